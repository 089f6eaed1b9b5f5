/*
 * Drives the app under Robolectric for the auth screen tests. It takes the sign-in service, auth
 * repository and session manager from the application's generated component, registers accounts
 * with that service, and starts MainActivity from a message deep link. host, destination and
 * screen read the NavHostFragment of that activity, so they work only after start has set
 * activity. Work posted by the activity, by clicks and by view models runs only when idle drains
 * the paused main looper, so every step that triggers work is followed by idle before state is
 * read.
 */
package app.auth.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.SingletonCImpl
import backend.BranelorBackend
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import models.CurrentUser
import models.Student
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AuthRepository
import repository.SessionManager
import signin.SignInService

/**
 * The app as it starts: the application's own component, and MainActivity opened signed out by a
 * deep link to a message of organization 12 for ward s2, which leads to the login screen.
 */
class AuthScreens {
    val app = RuntimeEnvironment.getApplication() as BlackHatApplication
    /**
     * The cast to SingletonCImpl exposes the providers; every property below reads from this one
     * component, the one the application itself holds.
     */
    private val component = app.generatedComponent() as SingletonCImpl
    val service = component.signInServiceProvider.get() as SignInService
    val repository = component.authRepositoryProvider.get() as AuthRepository
    val sessionManager = component.sessionManagerProvider.get() as SessionManager
    /**
     * Set by start; reading host, destination or screen before start throws, because the property
     * is still uninitialized.
     */
    lateinit var activity: MainActivity

    /**
     * Takes the first NavHostFragment among the activity's fragments; first throws
     * NoSuchElementException if there is none.
     */
    private val host get() = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
    val destination get() = host.navController.currentDestination!!.id
    /**
     * The primary navigation fragment is the one the nav host shows now; the !! throws while none
     * is set.
     */
    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * The user id and email are built from the name, so accounts with different names get
     * different ids; the display name is the name in upper case.
     */
    fun user(name: String) = CurrentUser("urn:vendor:global:sso:user:$name", "$name@school.test", name.uppercase(), "UTC", listOf("media"))

    /**
     * Building an account also registers it with the service. Every account gets wards s1 and s2,
     * each with its own class list, and a null key holding one more list.
     */
    fun account(name: String, role: String, organizationId: Long = 12L, termsAccepted: Boolean = false) =
        SignInService.Account(
            name, "pw-$name", role, organizationId, user(name), "en", termsAccepted,
            listOf(Student("s1", "Sam"), Student("s2", "Sue")),
            mapOf("s1" to listOf("Math"), "s2" to listOf("Art"), null to listOf("Staff room")),
        ).also { service.addAccount(it) }

    /**
     * The organization is added to the backend before the activity is built, so the organization
     * named by the deep link already exists when MainActivity reads the intent.
     */
    fun start(): LoginFragment {
        (component.branelorBackendProvider.get() as BranelorBackend)
            .addOrganization(BranelorBackend.Organization(12L, "school", emptyList(), emptyList()))
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("secondary_organization_id", "12")
            .putExtra("content", """{"class_id":"3","wards_ids":["s2"]}""")
            .putExtra("content_type", "message")
        // setup takes the activity through create, start and resume. The cast that follows idle
        // throws ClassCastException if the deep link led to any screen other than the login
        // fragment.
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return screen as LoginFragment
    }

    /** Types into the login screen and presses its button. */
    fun logIn(username: String, password: String, rememberMe: Boolean = false): LoginFragment {
        val login = screen as LoginFragment
        login.binding!!.usernameInput.setText(username)
        login.binding!!.passwordInput.setText(password)
        login.binding!!.rememberMe.isChecked = rememberMe
        // The click's effects run only at the next idle, so the fragment is returned after they
        // have run.
        login.binding!!.loginButton.performClick()
        idle()
        return login
    }

    /**
     * Runs every task the paused main looper holds that is due now.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts shown anywhere in the activity's window, as a snackbar's. */
    fun textsOnScreen(view: View = activity.window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOnScreen(view.getChildAt(it)) }
        else -> emptyList()
    }
}
