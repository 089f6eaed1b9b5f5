/*
 * Component for a single view model that keeps the singleton and retained parent components and
 * the settings mapper and saved state of that view model. It also holds one provider for each of
 * the 56 keys in the activity component's view model map, in the same order. Five of those
 * providers are SwitchingProviders built in the constructor around this component and the
 * singleton; the other fifty-one are AbsentProvider instances named by their key. The long
 * constructor delegates to the two-argument one, so the providers always exist, and then replaces
 * the default settings mapper and saved state with the ones passed in.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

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

import javax.inject.Provider;

import settings.SettingsMapper;

/**
 * One view model component implements every per-screen injector interface, so a single instance
 * can serve injection for any of the view models keyed in the activity component's map.
 */
public final class ViewModelCImpl implements S4.ScreenInjector, ListInjector, DetailInjector, DialogInjector, Z4.ScreenInjector, SheetInjector, SettingsInjector, EditorInjector, ViewerInjector, screens.ScreenInjector, screens.ListInjector, Q5.ScreenInjector, PickerInjector, PageInjector, TabInjector, OverviewInjector, T5.ScreenInjector, W5.ScreenInjector, a6.ScreenInjector, FormInjector, g6.ScreenInjector, J6.ScreenInjector, O6.ScreenInjector, O6.ListInjector, O6.DetailInjector, PreviewInjector, pages.ScreenInjector, p7.ScreenInjector, p7.ListInjector, SearchInjector, p7.DetailInjector, z7.ScreenInjector, I7.ScreenInjector, Q7.ScreenInjector, a8.ScreenInjector, i8.ScreenInjector, l8.ScreenInjector, FeedInjector, w8.ScreenInjector, F8.ScreenInjector, N8.ScreenInjector, R8.ScreenInjector, Y8.ScreenInjector, g9.ScreenInjector, t9.ScreenInjector, MenuInjector, J9.ScreenInjector, J9.ListInjector, J9.DetailInjector, PanelInjector, CardInjector, HeaderInjector, R9.ScreenInjector, views.ScreenInjector, W9.ScreenInjector, W9.ListInjector, sections.ScreenInjector, modules.ScreenInjector, modules.ListInjector, ea.ScreenInjector, ea.ListInjector, ea.DetailInjector, GridInjector, sa.ScreenInjector, GalleryInjector, Ta.ScreenInjector, eb.ScreenInjector, eb.ListInjector, SummaryInjector, FilterInjector, factories.ViewModelFactoryEntryPoint, dagger.hilt.internal.GeneratedComponent {

    /**
     * Passed to every SwitchingProvider created in the constructor, together with this component.
     */
    public final SingletonCImpl singletonCImpl;

    /**
     * Stored as given; the providers created in the constructor are not handed it directly.
     */
    public final RetainedCImpl activityRetainedCImpl;

    /** The settings mapper and saved state of the view model this component builds. */
    public SettingsMapper settingsMapper = new SettingsMapper(12);

    /**
     * Starts as an empty SavedStateHandle, which the two-argument constructor keeps; the field is
     * not final so the long constructor can replace it after delegating.
     */
    public SavedStateHandle savedStateHandle = new SavedStateHandle();

    /**
     * Providers keyed in the view model factory, by the key's name. Only the view models this app
     * fragment contains are built; a key whose class it lacks answers with that class's name.
     */
    public final Provider<Object> taHProvider = new AbsentProvider("Ta.h");
    /**
     * Each AbsentProvider is built in its field initializer from a key string alone, so unlike the
     * five SwitchingProviders it needs neither parent component and can exist before the
     * constructor body runs.
     */
    public final Provider<Object> j9CProvider = new AbsentProvider("J9.c");
    public final Provider<Object> z7LProvider = new AbsentProvider("z7.l");
    public final Provider<Object> s4AProvider = new AbsentProvider("S4.a");
    public final Provider<Object> s4KProvider = new AbsentProvider("S4.K");
    public final Provider<Object> eaSProvider = new AbsentProvider("ea.s");
    public final Provider<Object> saIProvider = new AbsentProvider("sa.i");
    public final Provider<Object> g6RProvider = new AbsentProvider("g6.r");
    public final Provider<Object> i7NProvider = new AbsentProvider("I7.n");
    public final Provider<Object> j9JProvider = new AbsentProvider("J9.j");
    public final Provider<Object> q7KProvider = new AbsentProvider("Q7.k");
    public final Provider<Object> p7FProvider = new AbsentProvider("p7.f");
    public final Provider<Object> p7QProvider = new AbsentProvider("p7.q");
    public final Provider<Object> p7TProvider = new AbsentProvider("p7.T");
    public final Provider<Object> l8LProvider = new AbsentProvider("l8.l");
    public final Provider<Object> a8KProvider = new AbsentProvider("a8.k");
    public final Provider<Object> l8VProvider = new AbsentProvider("l8.V");
    public final Provider<Object> w8LProvider = new AbsentProvider("w8.l");
    public final Provider<Object> i8RProvider = new AbsentProvider("i8.r");
    public final Provider<Object> f8QProvider = new AbsentProvider("F8.q");
    public final Provider<Object> x6WProvider = new AbsentProvider("X6.w");
    public final Provider<Object> z4OProvider = new AbsentProvider("Z4.o");
    public final Provider<Object> n8JProvider = new AbsentProvider("N8.j");
    public final Provider<Object> z4ZProvider = new AbsentProvider("Z4.Z");
    /**
     * Declared without an initializer because a field initializer runs before the constructor body
     * assigns singletonCImpl; this and the other four SwitchingProviders are therefore assigned in
     * the constructor.
     */
    public final Provider<Object> startupViewModelProvider;
    public final Provider<Object> q5VProvider = new AbsentProvider("Q5.v");
    public final Provider<Object> j9NProvider = new AbsentProvider("J9.n");
    public final Provider<Object> t5VProvider = new AbsentProvider("T5.v");
    public final Provider<Object> w5HProvider = new AbsentProvider("W5.h");
    public final Provider<Object> q5WProvider = new AbsentProvider("Q5.W");
    public final Provider<Object> q5I1Provider = new AbsentProvider("Q5.i1");
    public final Provider<Object> y8NProvider = new AbsentProvider("Y8.n");
    public final Provider<Object> w9RProvider = new AbsentProvider("W9.r");
    public final Provider<Object> g9IProvider = new AbsentProvider("g9.i");
    public final Provider<Object> j9KProvider = new AbsentProvider("J9.K");
    public final Provider<Object> z9GProvider = new AbsentProvider("z9.G");
    public final Provider<Object> r6JProvider = new AbsentProvider("R6.J");
    public final Provider<Object> o6WProvider = new AbsentProvider("O6.w");
    public final Provider<Object> d6YProvider = new AbsentProvider("d6.Y");
    public final Provider<Object> t9MProvider = new AbsentProvider("t9.m");
    public final Provider<Object> r8VProvider = new AbsentProvider("R8.v");
    public final Provider<Object> j9P0Provider = new AbsentProvider("J9.p0");
    public final Provider<Object> u6EProvider = new AbsentProvider("u6.E");
    public final Provider<Object> r9QProvider = new AbsentProvider("R9.q");
    public final Provider<Object> raYProvider = new AbsentProvider("Ra.y");
    public final Provider<Object> ebSProvider = new AbsentProvider("eb.s");
    public final Provider<Object> ebQProvider = new AbsentProvider("eb.Q");
    public final Provider<Object> z4S0Provider = new AbsentProvider("Z4.s0");
    public final Provider<Object> a6UProvider = new AbsentProvider("a6.u");
    public final Provider<Object> j9Y0Provider = new AbsentProvider("J9.y0");
    public final Provider<Object> z4K0Provider = new AbsentProvider("Z4.K0");
    public final Provider<Object> j6NProvider = new AbsentProvider("J6.n");
    /**
     * The last four keys of the map, assigned in the constructor like startupViewModelProvider.
     */
    public final Provider<Object> notificationsViewModelProvider;
    public final Provider<Object> loginViewModelProvider;
    public final Provider<Object> termsOfUseViewModelProvider;
    /**
     * Last of the 56; its position matches the last entry put into the activity component's map.
     */
    public final Provider<Object> translationsOnboardingViewModelProvider;

    /**
     * Sets both parent fields before creating the SwitchingProviders, so by the time any of them
     * receives this, its parents are in place; settingsMapper and savedStateHandle keep their
     * initializer values.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
            RetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        // The five providers differ only in their last argument, counting 0 to 4 in field order,
        // and the third argument is 2 for all of them; unlike the activity component's provider,
        // none is wrapped in DoubleCheck here.
        this.startupViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2, 0);
        this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2, 1);
        this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2, 2);
        this.termsOfUseViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2, 3);
        this.translationsOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2, 4);
    }

    /**
     * The component the view model factory builds for one view model: the module instances carry
     * no state, so only the settings mapper and the view model's saved state are kept.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl, RetainedCImpl activityRetainedCImpl,
            app.helpers.SectionsMapper sectionsMapper, data.DataModule dataModule,
            com.branelor.app.main.activity.PushNotificationMapper pushNotificationMapper,
            sections.SectionsModule sectionsModule, domain.DomainModule domainModule,
            domain.DomainModule domainModule2, data.DataModule dataModule2, core.CoreModule coreModule,
            domain.DomainModule domainModule3, common.CommonModule commonModule, core.CoreModule coreModule2,
            core.CoreModule coreModule3, common.CommonModule commonModule2, sections.SectionsModule sectionsModule2,
            sections.SectionsModule sectionsModule3, SettingsMapper settingsMapper, shared.SharedModule sharedModule,
            SavedStateHandle savedStateHandle) {
        // Java requires the this(...) call first, so the providers and the default settingsMapper
        // and savedStateHandle exist before the two assignments below overwrite them.
        this(singletonCImpl, activityRetainedCImpl);
        // Stored exactly as passed, with no null check; a null argument replaces the default
        // mapper.
        this.settingsMapper = settingsMapper;
        // The same holds for the saved state; a component built through the two-argument
        // constructor alone keeps the empty handle.
        this.savedStateHandle = savedStateHandle;
    }
}
