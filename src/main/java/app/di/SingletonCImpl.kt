/*
 * Holds the app-wide bindings as lazily created providers and builds the activity-retained
 * component. Each scoped provider wraps a SwitchingProvider in DoubleCheck, so the object for an
 * id is made on the first get and the same one is returned after that. Three worker entries are
 * AbsentProviders that fail when asked. retainedComponentBuilder returns a builder whose build
 * makes a new RetainedCImpl on this component.
 */
package app.di

import android.app.Application
import android.content.Context
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app-wide component. Each binding below is built once, on first use, by the switching provider
 * (scope 1, the id given); the application and the activity-retained components read them.
 */
class SingletonCImpl(@JvmField val application: Application) :
    ApplicationComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Points at this object, so code that reads a singletonComponent field gets the same instance.
     */
    @JvmField val singletonComponent: SingletonCImpl = this

    /**
     * The ids run from 0 to 12 and then from 15 to 17. The switching provider chooses what to
     * build by id, so each id belongs to the field it is given here.
     */
    @JvmField val appScopeProvider: Provider<Any> = scoped(0)
    @JvmField val appConfigProvider: Provider<Any> = scoped(1)
    @JvmField val sessionManagerProvider: Provider<Any> = scoped(2)
    @JvmField val eventTrackerProvider: Provider<Any> = scoped(3)
    @JvmField val appPreferencesProvider: Provider<Any> = scoped(4)
    @JvmField val appIdentifierProvider: Provider<Any> = scoped(5)
    @JvmField val assignmentMessageThreadWorkerProvider: Provider<Any> =
        AbsentProvider("com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker")
    @JvmField val markAnnouncementsAsSeenWorkerProvider: Provider<Any> =
        AbsentProvider("com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker")
    @JvmField val messageThreadWorkerProvider: Provider<Any> =
        AbsentProvider("com.branelor.chat.ui.worker.MessageThreadWorker")
    @JvmField val branelorBackendProvider: Provider<Any> = scoped(6)
    @JvmField val authRepositoryProvider: Provider<Any> = scoped(7)
    @JvmField val classesRepositoryProvider: Provider<Any> = scoped(8)
    @JvmField val badgesNotifierProvider: Provider<Any> = scoped(9)
    @JvmField val pushTokenManagerProvider: Provider<Any> = scoped(10)
    @JvmField val permissionsManagerProvider: Provider<Any> = scoped(11)
    @JvmField val signInServiceProvider: Provider<Any> = scoped(12)
    @JvmField val studentsRepositoryProvider: Provider<Any> = scoped(15)
    @JvmField val analyticsProvider: Provider<Any> = scoped(16)
    @JvmField val userTrackerProvider: Provider<Any> = scoped(17)

    /** The app's shared preferences file, the one Android names after the package. */
    fun sharedPreferences() =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * DoubleCheck caches the first result, giving one instance per id for this component's life;
     * the 1 is the scope argument the switching provider receives.
     */
    private fun scoped(id: Int): Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, this, 1, id))

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            // The holder is not kept, and build below depends only on this component.
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

            override fun build(): ActivityRetainedComponent = RetainedCImpl(this@SingletonCImpl)
        }
}
