package com.branelor.app.application

import androidx.lifecycle.ProcessLifecycleOwner
import app.di.BaseBlackHatApplication
import common.SharedPreferencesManager
import config.AppConfig
import repository.SessionManager
import scope.AppScope
import tracking.EventTracker
import work.MappedWorkerFactory

/**
 * The application Android creates from the manifest. Its base builds the app component and sets
 * these fields before onCreate goes on.
 */
class BlackHatApplication : BaseBlackHatApplication() {
    /**
     * Each field is null until the base class sets it; read them only after super.onCreate.
     */
    @JvmField var appScope: AppScope? = null
    @JvmField var appConfig: AppConfig? = null
    @JvmField var sessionManager: SessionManager? = null
    @JvmField var lifecycleObserver: AppLifecycleObserver? = null
    @JvmField var eventTracker: EventTracker? = null
    @JvmField var appPreferences: SharedPreferencesManager? = null
    @JvmField var appIdentifier: String? = null
    @JvmField var workerFactory: MappedWorkerFactory? = null

    override fun onCreate() {
        super.onCreate()
        // This must follow super.onCreate, which sets lifecycleObserver. The !! throws if it was
        // never set.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver!!)
    }
}
