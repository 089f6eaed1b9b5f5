package app.di;

import J9.CardInjector;
import J9.HeaderInjector;
import J9.PanelInjector;

import Q5.PickerInjector;
import Q5.PageInjector;
import Q5.TabInjector;
import Q5.OverviewInjector;

import R6.PreviewInjector;

import Ra.GalleryInjector;

import S4.DetailInjector;
import S4.DialogInjector;
import S4.ListInjector;

import Z4.SheetInjector;
import Z4.SettingsInjector;
import Z4.EditorInjector;
import Z4.ViewerInjector;

import d6.FormInjector;

import ea.GridInjector;

import eb.SummaryInjector;
import eb.FilterInjector;

import l8.FeedInjector;

import p7.SearchInjector;

import z9.MenuInjector;

/**
 * One view model component implements every per-screen injector interface, so a single instance
 * can serve injection for any of the view models keyed in the activity-retained map.
 */
public final class ViewModelCImpl implements S4.ScreenInjector, ListInjector, DetailInjector, DialogInjector, Z4.ScreenInjector, SheetInjector, SettingsInjector, EditorInjector, ViewerInjector, screens.ScreenInjector, screens.ListInjector, Q5.ScreenInjector, PickerInjector, PageInjector, TabInjector, OverviewInjector, T5.ScreenInjector, W5.ScreenInjector, a6.ScreenInjector, FormInjector, g6.ScreenInjector, J6.ScreenInjector, O6.ScreenInjector, O6.ListInjector, O6.DetailInjector, PreviewInjector, pages.ScreenInjector, p7.ScreenInjector, p7.ListInjector, SearchInjector, p7.DetailInjector, z7.ScreenInjector, I7.ScreenInjector, Q7.ScreenInjector, a8.ScreenInjector, i8.ScreenInjector, l8.ScreenInjector, FeedInjector, w8.ScreenInjector, F8.ScreenInjector, N8.ScreenInjector, R8.ScreenInjector, Y8.ScreenInjector, g9.ScreenInjector, t9.ScreenInjector, MenuInjector, J9.ScreenInjector, J9.ListInjector, J9.DetailInjector, PanelInjector, CardInjector, HeaderInjector, R9.ScreenInjector, views.ScreenInjector, W9.ScreenInjector, W9.ListInjector, sections.ScreenInjector, modules.ScreenInjector, modules.ListInjector, ea.ScreenInjector, ea.ListInjector, ea.DetailInjector, GridInjector, sa.ScreenInjector, GalleryInjector, Ta.ScreenInjector, eb.ScreenInjector, eb.ListInjector, SummaryInjector, FilterInjector, factories.ViewModelFactoryEntryPoint, components.GeneratedComponentMarker {

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Holds only the two parent components; anything it supplies comes from them, since it keeps
     * no state of its own.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;

    }
}
