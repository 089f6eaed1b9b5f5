package app.di;

import android.app.Application;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;
import com.google.android.gms.internal.measurement.v1_2;

import tracking.EventTracker;

import collect.FixedMap;

import scope.AppScope;

/**
 * Base application that owns the app-wide component and injects the concrete application's fields
 * once, before the platform's onCreate runs.
 */
public abstract class BaseBlackHatApplication extends Application implements components.ComponentHolder {

    public boolean injected = false;

    /**
     * The component manager is created with the field initializer; the callback with index 17 and
     * this application is what it uses to build the component.
     */
    public final dagger.hilt.android.internal.managers.g_2 componentManager =
            new dagger.hilt.android.internal.managers.g_2(new callbacks.IndexedCallback(17, this));

    @Override
    public final Object generatedComponent() {
        return componentManager.c();
    }

    @Override
    public void onCreate() {
        // The flag makes injection happen at most once even if onCreate runs again on the same
        // instance.
        if (!injected) {
            injected = true;
            ApplicationComponent component = (ApplicationComponent) componentManager.c();
            // This cast assumes every subclass is the concrete application class; any other
            // subclass fails here with a ClassCastException.
            BlackHatApplication application = (BlackHatApplication) this;
            SingletonCImpl singletonCImpl = (SingletonCImpl) component;
            application.appScope = (AppScope) singletonCImpl.appScopeProvider.get();
            application.appConfig = (config.AppConfig) singletonCImpl.appConfigProvider.get();
            application.sessionManager = (session.SessionManager) singletonCImpl.sessionManagerProvider.get();
            application.lifecycleObserver = new AppLifecycleObserver();
            application.eventTracker = (EventTracker) singletonCImpl.eventTrackerProvider.get();
            application.appPreferences = (prefs.AppPreferences) singletonCImpl.appPreferencesProvider.get();
            application.appIdentifier = (String) singletonCImpl.appIdentifierProvider.get();
            inject.ValueProvider assignmentMessageThreadWorkerProvider = singletonCImpl.assignmentMessageThreadWorkerProvider;
            inject.ValueProvider markAnnouncementsAsSeenWorkerProvider = singletonCImpl.markAnnouncementsAsSeenWorkerProvider;
            inject.ValueProvider messageThreadWorkerProvider = singletonCImpl.messageThreadWorkerProvider;
            // Each worker provider is checked against its class-name key before the map is built,
            // so a missing provider fails here instead of when the worker is created.
            v1_2.g("com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentMessageThreadWorkerProvider);
            v1_2.g("com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", markAnnouncementsAsSeenWorkerProvider);
            v1_2.g("com.branelor.chat.ui.worker.MessageThreadWorker", messageThreadWorkerProvider);
            // Worker providers keyed by worker class name.
            FixedMap workerProviders = FixedMap.fromEntries(3,
                    new Object[]{"com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentMessageThreadWorkerProvider,
                    "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", markAnnouncementsAsSeenWorkerProvider,
                    "com.branelor.chat.ui.worker.MessageThreadWorker", messageThreadWorkerProvider}, null);
            // The worker factory looks up providers by the exact class-name strings above, so
            // renaming or moving a worker class requires updating its key.
            application.workerFactory = new work.MappedWorkerFactory(workerProviders);
        }
        // Fields are assigned before super.onCreate so they are already set when the platform's
        // onCreate runs.
        super.onCreate();
    }
}
