package app.main

/** Actions the main screen sends to [StartupViewModel.onAction]. */
sealed class StartupAction {
    object ShowLogoutDialog : StartupAction()
    object Dismiss : StartupAction()
    object RefreshSession : StartupAction()
    object RegisterDevice : StartupAction()
    object ConfirmLogout : StartupAction()
    class SwitchOrganization(val organizationId: Long) : StartupAction()
}

/** Sent when the translations onboarding closes. */
object DefaultAction : StartupAction()

/**
 * LogoutScreenEntered, LogoutScreenLeft and DefaultAction are top-level, but they are still
 * StartupAction subtypes that an exhaustive when must cover.
 */
object LogoutScreenEntered : StartupAction()

object LogoutScreenLeft : StartupAction()

/** The tab a push target opens. */
typealias StartupTab = classes.ClassTab
