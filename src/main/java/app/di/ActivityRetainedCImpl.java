package app.di;

import N4.HostActivityInjector;

import X6.ScreenActivityInjector;

import androidx.lifecycle.ViewModelProvider;

import builder.ViewModelComponentBuilderImpl;

import com.branelor.app.main.activity.MainActivity;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

import collect.MapBuilder;
import collect.FixedMap;

/**
 * Activity-retained component: it holds the singleton and retained components it was built from
 * and exposes the view model factory data for activities of this scope.
 */
public final class ActivityRetainedCImpl implements HostActivityInjector, activities.ActivityInjector, ScreenActivityInjector, factories.ActivityFactoryEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {

    public final ActivityRetainedCImpl self = this;

    public final SingletonCImpl singletonCImpl;

    public final RetainedCImpl activityRetainedCImpl;

    public final Provider<Object> viewModelCProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl, RetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;

        // Wrapped in a scoped provider so every request through this component returns the same
        // instance; the trailing 0, 0 select which binding the switching provider builds.
        this.viewModelCProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 0, 0));
    }

    /**
     * Sets the host activity's injected fields from the app-wide component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        mainActivity.pushTokenManager = (pushtoken.PushTokenManager) singletonCImpl.pushTokenManagerProvider.get();
        mainActivity.permissionsManager = (permissions.PermissionsManager) singletonCImpl.permissionsManagerProvider.get();
        mainActivity.badgesNotifier = (badges.BadgesNotifier) singletonCImpl.badgesNotifierProvider.get();
    }

    /**
     * Builds a fresh key map and component builder on each call; nothing here is cached.
     */
    @Override
    public final ViewModelProvider.Factory viewModelFactories() {
        // The builder is sized with 56, the number of entries put below, so adding or removing a key
        // means changing the number.
        MapBuilder builder = new MapBuilder(56);
        // Keys are view model class names; the values only mark presence.
        builder.put("Ta.h", Boolean.TRUE);
        builder.put("J9.c", Boolean.TRUE);
        builder.put("z7.l", Boolean.TRUE);
        builder.put("S4.a", Boolean.TRUE);
        builder.put("S4.K", Boolean.TRUE);
        builder.put("ea.s", Boolean.TRUE);
        builder.put("sa.i", Boolean.TRUE);
        builder.put("g6.r", Boolean.TRUE);
        builder.put("I7.n", Boolean.TRUE);
        builder.put("J9.j", Boolean.TRUE);
        builder.put("Q7.k", Boolean.TRUE);
        builder.put("p7.f", Boolean.TRUE);
        builder.put("p7.q", Boolean.TRUE);
        builder.put("p7.T", Boolean.TRUE);
        builder.put("l8.l", Boolean.TRUE);
        builder.put("a8.k", Boolean.TRUE);
        builder.put("l8.V", Boolean.TRUE);
        builder.put("w8.l", Boolean.TRUE);
        builder.put("i8.r", Boolean.TRUE);
        builder.put("F8.q", Boolean.TRUE);
        builder.put("X6.w", Boolean.TRUE);
        builder.put("Z4.o", Boolean.TRUE);
        builder.put("N8.j", Boolean.TRUE);
        builder.put("Z4.Z", Boolean.TRUE);
        builder.put("app.main.StartupViewModel", Boolean.TRUE);
        builder.put("Q5.v", Boolean.TRUE);
        builder.put("J9.n", Boolean.TRUE);
        builder.put("T5.v", Boolean.TRUE);
        builder.put("W5.h", Boolean.TRUE);
        builder.put("Q5.W", Boolean.TRUE);
        builder.put("Q5.i1", Boolean.TRUE);
        builder.put("Y8.n", Boolean.TRUE);
        builder.put("W9.r", Boolean.TRUE);
        builder.put("g9.i", Boolean.TRUE);
        builder.put("J9.K", Boolean.TRUE);
        builder.put("z9.G", Boolean.TRUE);
        builder.put("R6.J", Boolean.TRUE);
        builder.put("O6.w", Boolean.TRUE);
        builder.put("d6.Y", Boolean.TRUE);
        builder.put("t9.m", Boolean.TRUE);
        builder.put("R8.v", Boolean.TRUE);
        builder.put("J9.p0", Boolean.TRUE);
        builder.put("u6.E", Boolean.TRUE);
        builder.put("R9.q", Boolean.TRUE);
        builder.put("Ra.y", Boolean.TRUE);
        builder.put("eb.s", Boolean.TRUE);
        builder.put("eb.Q", Boolean.TRUE);
        builder.put("Z4.s0", Boolean.TRUE);
        builder.put("a6.u", Boolean.TRUE);
        builder.put("J9.y0", Boolean.TRUE);
        builder.put("Z4.K0", Boolean.TRUE);
        builder.put("J6.n", Boolean.TRUE);
        builder.put("shared.NotificationsViewModel", Boolean.TRUE);
        builder.put("app.auth.ui.LoginViewModel", Boolean.TRUE);
        builder.put("app.auth.ui.TermsOfUseViewModel", Boolean.TRUE);
        builder.put("app.auth.ui.TranslationsOnboardingViewModel", Boolean.TRUE);
        // The builder is frozen here; a duplicate key among the entries above is the case to watch
        // when editing the list.
        FixedMap map = builder.build();
        // The builder gets the singleton and retained components, not this one, so each view model
        // component it creates depends only on those two.
        ViewModelComponentBuilderImpl componentBuilder = new ViewModelComponentBuilderImpl();
        componentBuilder.singletonCImpl = singletonCImpl;
        componentBuilder.activityRetainedCImpl = this.activityRetainedCImpl;
        return new ViewModelFactory(0, map, componentBuilder);
    }
}
