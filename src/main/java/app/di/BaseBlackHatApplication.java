/*
 * Application base class that creates the app-wide component and, on the first onCreate, fills
 * every injected field of the concrete application from that component's providers. The component
 * comes from ApplicationComponentManager, whose supplier constructs SingletonCImpl around this
 * application, and both generatedComponent and onCreate go through that same manager. Injection
 * also assembles a three-entry map from worker class names to worker providers and wraps it in a
 * worker factory. super.onCreate() is called after the injection block whether or not that block
 * ran.
 */
package app.di;

import android.app.Application;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.BlackHatApplication;

import tracking.EventTracker;

import common.SharedPreferencesManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import java.util.Objects;

import javax.inject.Provider;

import repository.SessionManager;

import collect.FixedMap;

import scope.AppScope;

public abstract class BaseBlackHatApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Set to true before any field is assigned, so a repeated onCreate skips injection and only
     * calls super.onCreate().
     */
    public boolean injected = false;

    /**
     * The component manager is created with the field initializer; the supplier that builds the app
     * component from this application is what it uses to build the component.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonCImpl(this));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ApplicationComponent component = (ApplicationComponent) componentManager.generatedComponent();
            // onCreate throws ClassCastException here if the running application is not a
            // BlackHatApplication, since every field assigned below belongs to that subclass.
            BlackHatApplication application = (BlackHatApplication) this;
            SingletonCImpl singletonCImpl = (SingletonCImpl) component;
            application.appScope = (AppScope) singletonCImpl.appScopeProvider.get();
            application.appConfig = (config.AppConfig) singletonCImpl.appConfigProvider.get();
            application.sessionManager = (SessionManager) singletonCImpl.sessionManagerProvider.get();
            // Not taken from a provider: each injection creates its own new observer.
            application.lifecycleObserver = new AppLifecycleObserver();
            application.eventTracker = (EventTracker) singletonCImpl.eventTrackerProvider.get();
            application.appPreferences = (SharedPreferencesManager) singletonCImpl.appPreferencesProvider.get();
            application.appIdentifier = (String) singletonCImpl.appIdentifierProvider.get();
            Provider<Object> assignmentMessageThreadWorkerProvider = singletonCImpl.assignmentMessageThreadWorkerProvider;
            Provider<Object> markAnnouncementsAsSeenWorkerProvider = singletonCImpl.markAnnouncementsAsSeenWorkerProvider;
            Provider<Object> messageThreadWorkerProvider = singletonCImpl.messageThreadWorkerProvider;
            // A null worker provider fails here with a NullPointerException whose message names
            // the worker class, before the map is built.
            Objects.requireNonNull(assignmentMessageThreadWorkerProvider, "null value in entry: com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker=null");
            Objects.requireNonNull(markAnnouncementsAsSeenWorkerProvider, "null value in entry: com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker=null");
            Objects.requireNonNull(messageThreadWorkerProvider, "null value in entry: com.branelor.chat.ui.worker.MessageThreadWorker=null");
            // Worker providers keyed by worker class name.
            FixedMap workerProviders = FixedMap.fromEntries(3,
                    new Object[]{"com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker", assignmentMessageThreadWorkerProvider,
                    "com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker", markAnnouncementsAsSeenWorkerProvider,
                    "com.branelor.chat.ui.worker.MessageThreadWorker", messageThreadWorkerProvider}, null);
            // The factory receives the map keyed by exactly those three class names; a worker
            // class outside them has no entry in it.
            application.workerFactory = new work.MappedWorkerFactory(workerProviders);
        }
        super.onCreate();
    }
}
