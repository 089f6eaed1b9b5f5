package com.branelor.app.main.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.BaseBlackHatApplication
import app.di.SingletonCImpl
import backend.BranelorBackend
import model.SectionType
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import organization.School
import repository.AuthRepository
import repository.AuthState
import sections.Section

// What the main screen's tests share: the app's own components (as the manifest's application
// builds them), its backend stand-in, the activity and a few view look-ups.

val component get() = (RuntimeEnvironment.getApplication() as BaseBlackHatApplication).generatedComponent() as SingletonCImpl
/**
 * Taken from the app's own component, so tests reach the backend and auth through the same
 * providers the app uses.
 */
val backend get() = component.branelorBackendProvider.get() as BranelorBackend
val auth get() = component.authRepositoryProvider.get() as AuthRepository

/**
 * Runs the work posted to the main looper, which Robolectric's paused looper otherwise leaves
 * pending.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun start(intent: Intent? = null): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

val MainActivity.destination get() = navController.currentDestination?.id

/** Organization 7 ("North"): [before], then school 7 with [sections]; notification groups 1 (the default) and 2. */
fun addNorth(
    sections: List<Section> = listOf(Section(70, "News", SectionType.NOTIFICATIONS), Section(71, "Rooms", SectionType.ROOMS)),
    before: List<School> = emptyList(),
) = backend.addOrganization(
    BranelorBackend.Organization(
        7, "North", before + School(7, "North High", sections),
        listOf(BranelorBackend.Group(1, "General", 7), BranelorBackend.Group(2, "Sports", 7)),
    ),
)

/** The session of [user] as a finished login leaves it, with [org] current when given. */
fun signIn(user: String = "u1", org: Long? = 7) {
    // The state is set before the login is marked, so the account and organization are already
    // present when it is.
    auth.authState.value = AuthState(organizationId = org, accountId = user)
    auth.markLoggedIn()
}

/** The shown view under [root] whose text is [text], if any. */
fun find(root: View, text: String): View? = when {
    // Hidden views never match, so assertions pass only for text actually on screen.
    !root.isShown -> null
    root is TextView && root.text.toString() == text -> root
    // Depth-first, returning the first match in child order.
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
    else -> null
}

fun MainActivity.shows(text: String) = find(window.decorView, text) != null
