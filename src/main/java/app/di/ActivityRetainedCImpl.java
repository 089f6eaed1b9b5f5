/*
 * Activity-level component that fills the main activity's injected fields from the singleton
 * component's providers and hands out a view model factory. Each call to viewModelFactories builds
 * a fresh map of view model keys. It also builds a fresh component builder that carries the
 * singleton and retained components, so the view model components made from it can reach both. The
 * constructor stores both parents before creating its one cached provider, and both methods read
 * those parents later, so they must be set before either method runs.
 */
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

public final class ActivityRetainedCImpl implements HostActivityInjector, activities.ActivityInjector, ScreenActivityInjector, factories.ActivityFactoryEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {

    public final ActivityRetainedCImpl self = this;

    /**
     * App-wide component; every provider that injectMainActivity reads comes from here.
     */
    public final SingletonCImpl singletonCImpl;

    /**
     * Retained parent, handed unchanged to the view model component builder; despite the field's
     * name it is a different object from this instance.
     */
    public final RetainedCImpl activityRetainedCImpl;

    public final Provider<Object> viewModelCProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl, RetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;

        // DoubleCheck.provider wraps the provider so that the first get() builds the value once
        // and every later get() returns that same cached object.
        this.viewModelCProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this, 0, 0));
    }

    /**
     * Sets the host activity's injected fields from the app-wide component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // Each cast narrows the provider's result to the field type; a binding of another type
        // throws ClassCastException here, before the later fields are set.
        mainActivity.pushTokenManager = (pushtoken.PushTokenManager) singletonCImpl.pushTokenManagerProvider.get();
        mainActivity.permissionsManager = (permissions.PermissionsManager) singletonCImpl.permissionsManagerProvider.get();
        mainActivity.badgesNotifier = (badges.BadgesNotifier) singletonCImpl.badgesNotifierProvider.get();
    }

    /**
     * Returns a new ViewModelFactory on every call; nothing is cached in a field, so two calls
     * give two factories built from equal maps.
     */
    @Override
    public final ViewModelProvider.Factory viewModelFactories() {
        // The builder is sized with 56, the number of entries put below, so adding or removing a key
        // means changing the number.
        MapBuilder builder = new MapBuilder(56);
        // Keys are view model class names; the values only mark presence.
        Boolean trueValue = Boolean.TRUE;
        builder.put("Ta.h", trueValue);
        builder.put("J9.c", trueValue);
        builder.put("z7.l", trueValue);
        builder.put("S4.a", trueValue);
        builder.put("S4.K", trueValue);
        builder.put("ea.s", trueValue);
        builder.put("sa.i", trueValue);
        builder.put("g6.r", trueValue);
        builder.put("I7.n", trueValue);
        builder.put("J9.j", trueValue);
        builder.put("Q7.k", trueValue);
        builder.put("p7.f", trueValue);
        builder.put("p7.q", trueValue);
        builder.put("p7.T", trueValue);
        builder.put("l8.l", trueValue);
        builder.put("a8.k", trueValue);
        builder.put("l8.V", trueValue);
        builder.put("w8.l", trueValue);
        builder.put("i8.r", trueValue);
        builder.put("F8.q", trueValue);
        builder.put("X6.w", trueValue);
        builder.put("Z4.o", trueValue);
        builder.put("N8.j", trueValue);
        builder.put("Z4.Z", trueValue);
        builder.put("app.main.StartupViewModel", trueValue);
        builder.put("Q5.v", trueValue);
        builder.put("J9.n", trueValue);
        builder.put("T5.v", trueValue);
        builder.put("W5.h", trueValue);
        builder.put("Q5.W", trueValue);
        builder.put("Q5.i1", trueValue);
        builder.put("Y8.n", trueValue);
        builder.put("W9.r", trueValue);
        builder.put("g9.i", trueValue);
        builder.put("J9.K", trueValue);
        builder.put("z9.G", trueValue);
        builder.put("R6.J", trueValue);
        builder.put("O6.w", trueValue);
        builder.put("d6.Y", trueValue);
        builder.put("t9.m", trueValue);
        builder.put("R8.v", trueValue);
        builder.put("J9.p0", trueValue);
        builder.put("u6.E", trueValue);
        builder.put("R9.q", trueValue);
        builder.put("Ra.y", trueValue);
        builder.put("eb.s", trueValue);
        builder.put("eb.Q", trueValue);
        builder.put("Z4.s0", trueValue);
        builder.put("a6.u", trueValue);
        builder.put("J9.y0", trueValue);
        builder.put("Z4.K0", trueValue);
        builder.put("J6.n", trueValue);
        builder.put("shared.NotificationsViewModel", trueValue);
        builder.put("app.auth.ui.LoginViewModel", trueValue);
        builder.put("app.auth.ui.TermsOfUseViewModel", trueValue);
        builder.put("app.auth.ui.TranslationsOnboardingViewModel", trueValue);
        // Built only after all 56 puts; a new map is made on each call rather than kept between
        // calls.
        FixedMap map = builder.build();
        // The builder receives the singleton and retained components through its fields; this
        // activity component itself is not passed on.
        ViewModelComponentBuilderImpl componentBuilder = new ViewModelComponentBuilderImpl();
        componentBuilder.singletonCImpl = singletonCImpl;
        componentBuilder.activityRetainedCImpl = this.activityRetainedCImpl;
        return new ViewModelFactory(0, map, componentBuilder);
    }
}
