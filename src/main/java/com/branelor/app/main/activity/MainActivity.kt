/*
 * Hosts the app's navigation graph and connects the startup and notifications view models to
 * navigation, badges, dialogs, toasts and activity lifecycle actions. setupViewsAndObservers
 * creates the NavController once and then subscribes every flow and LiveData, and most navigation
 * requests go through navigateTo, which chooses back-stack handling from fixed destination lists.
 * onCreate registers the back callback and restores currentDestination before super.onCreate, and
 * onSaveInstanceState writes it back under the same key. onResume either checks unread rooms or
 * the session, then installs any Play update that has already been downloaded. handlePushIntent
 * passes push extras to the view model and either registers a OneSignal click listener or opens an
 * item from stored extras.
 */
package com.branelor.app.main.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions

import app.main.ActivityActionLambda
import app.main.CheckSession
import app.main.CheckUnreadRooms
import app.main.DestinationChangeListener
import app.main.MainActivityCallback
import app.main.MainScreenStateCollector
import app.main.MainState
import app.main.NotificationClickListener
import app.main.PopUpToBuilder
import app.main.ResultToastCallback
import app.main.SectionsCollector
import app.main.SelectionFlowCollector
import app.main.SetOrganizationAliasAction
import app.main.StartDestination
import app.main.StartupViewModel
import app.main.SyncStatusCollector
import app.main.UpdateStateListener
import app.main.ViewEffectCollector
import app.main.collectLanguageChanges
import app.main.collectPendingAction
import app.main.handleSessionState
import app.main.showSectionSelection

import badges.BadgesNotifier

import com.branelor.core.ui.PushNotificationPermission
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.onesignal.OneSignal

import dagger.hilt.android.AndroidEntryPoint

import databinding.ActivityMainBinding

import extensions.orZero

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import organization.AliasUpdate

import timber.log.Timber

import permissions.PermissionsManager
import permissions.PermissionsManagerImpl

import pushtoken.PushTokenManager

import shared.NotificationsViewModel
import shared.collectWithLifecycle

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    override val layoutResId = 2131558587
    /**
     * Created on the first onResume and reused on every later resume.
     */
    var appUpdateManager: AppUpdateManager? = null
    lateinit var navController: NavController

    /**
     * Last destination reached through the non-back-stack branch of navigateTo, handed to
     * backStackOnlyIds destinations as "destination"; null means none recorded.
     */
    private var currentDestination: Int? = null

    @Inject
    lateinit var pushTokenManager: PushTokenManager

    @Inject
    lateinit var permissionsManager: PermissionsManager

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    /**
     * In onResume, being at one of these destinations suppresses the CheckSession event.
     */
    private val topLevelDestinationIds = listOf(
        2131362630,
        2131363119,
        2131362600,
        2131362220
    )

    private val drawerDestinationIds = listOf(
        2131362481,
        2131362193,
        2131362618,
        2131362745,
        2131362361,
        2131361948,
        2131363054,
        2131362290,
        2131362448,
        2131362447,
        2131362768,
        2131362817,
        2131362308
    )

    private val bottomBarDestinationIds = listOf(
        2131362630,
        2131362177,
        2131362688,
        2131363067,
        2131362667,
        2131362175,
        2131362016,
        2131362908,
        2131362757
    )

    /**
     * Built once at construction with drawer ids first and bottom bar ids after; the two lists
     * share no id, so it holds 22 distinct entries.
     */
    val allDestinationIds = ArrayList<Int>().apply {
        addAll(drawerDestinationIds)
        addAll(bottomBarDestinationIds)
    }

    val mainViewModel: StartupViewModel by viewModels()

    val notificationsViewModel: NotificationsViewModel by viewModels()

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultToastCallback(this))

    // Launches Play's update flow; its outcome arrives again through the install state listener.
    val updateResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        Timber.d("Check Update: flow ended with result %d", result.resultCode)
    }

    var lastAppliedState: MainState? = null

    var isFirstLaunch = false

    private val notificationClickListener = NotificationClickListener(this)

    private val updateStateListener = UpdateStateListener(this)

    val pushNotificationPermission = PushNotificationPermission(
        this,
        PopUpToBuilder.NO_OP,
        PopUpToBuilder.NO_OP
    )

    /**
     * Returns the same UpdateStateListener instance each time, so registering and unregistering
     * refer to one object.
     */
    val installStateUpdatedListener get() = updateStateListener

    val managerFunctions = ManagerFunctions()

    /**
     * Created enabled, so while registered it takes over back presses from the default behaviour.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = ActivityActionLambda(this@MainActivity, 3).invoke()
    }

    // Current destinations from which leaving hides the rooms badge
    private val roomsMenuIds = listOf(
        2131362630,
        2131362341
    )

    // Destinations opened with the previous destination passed as an argument
    private val backStackOnlyIds = listOf(
        2131362673,
        2131362913,
        2131362672,
        2131362912
    )

    override fun setupViewsAndObservers() {
        window.setBackgroundDrawable(null)

        // The graph is inflated and set only when no controller exists yet; later calls keep the
        // existing controller and its back stack.
        if (!::navController.isInitialized) {
            val navHost =
                supportFragmentManager
                    .findFragmentById(2131362640) as NavHostFragment
            navController = navHost.navController
            val graph = navController.navInflater.inflate(2131820561)
            navController.setGraph(graph, null)
        }

        binding.headerSwitch.setSwitchChangedListener { checked ->
            mainViewModel.onSwitchChanged(checked)
        }

        // Each state emission is handled by a new MainScreenStateCollector bound to this activity.
        mainViewModel.state.collectWithLifecycle(this) { state ->
            MainScreenStateCollector(this).collect(state)
        }

        mainViewModel.dialogRequests.observe(this) { dialog ->
            dialog.show(supportFragmentManager, null)
        }

        // These three collectors run as separate coroutines in lifecycleScope, so they stop when
        // the activity is destroyed.
        lifecycleScope.launch {
            SyncStatusCollector(this@MainActivity).collect()
        }

        lifecycleScope.launch {
            SectionsCollector(this@MainActivity).collect()
        }

        lifecycleScope.launch {
            SelectionFlowCollector(this@MainActivity).collect()
        }

        // Registered after the graph is set, so the listener sees destinations from the
        // controller's configured graph.
        navController.addOnDestinationChangedListener(DestinationChangeListener(this))

        // This source, the notification targets, navigationEvent and destinationRequests all
        // navigate through navigateTo with no bundle.
        mainViewModel.navigationEvents.collectWithLifecycle(this) { destinationId ->
            navigateTo(destinationId, null)
        }

        mainViewModel.firstLaunchEvents.collectWithLifecycle(this) { firstLaunch ->
            isFirstLaunch = firstLaunch
        }

        notificationsViewModel.navigationTargets.collectWithLifecycle(this) { destinationId ->
            navigateTo(destinationId, null)
        }

        mainViewModel.hasSectionBadges.observe(this) { hasUnread ->
            binding.roomsMenuBadgeView.visibility = if (hasUnread) View.VISIBLE else View.GONE
        }
        mainViewModel.message.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }

        lifecycleScope.launch {
            collectPendingAction()
        }

        mainViewModel.closeEvents.collectWithLifecycle(this) {
            finish()
        }

        mainViewModel.recreateEvents.collectWithLifecycle(this) {
            recreate()
        }
        mainViewModel.navigationEvent.observe(this@MainActivity) { navigateTo(it, null) }

        binding.actionButton.setOnClickListener {
            mainViewModel.isMenuOpen.value = true
        }

        // Each config change invalidates the options menu so it is rebuilt from the new state.
        mainViewModel.configState.collectWithLifecycle(
            this@MainActivity,
            Lifecycle.State.CREATED
        ) {
            invalidateOptionsMenu()
        }

        mainViewModel.destinationRequests.observe(this@MainActivity) { navigateTo(it.destinationId, null) }

        mainViewModel.totalBadgeCount.collectWithLifecycle(this@MainActivity) { count ->
            badgesNotifier.update(count)
        }

        lifecycleScope.launch {
            collectLanguageChanges()
        }

        mainViewModel.sessionEvents.collectWithLifecycle(this@MainActivity) { handleSessionState(it) }

        mainViewModel.sectionSelectionRequests.collectWithLifecycle(this@MainActivity) { showSectionSelection(it) }

        mainViewModel.effects.collectWithLifecycle(this@MainActivity) { ViewEffectCollector(it, this@MainActivity).collect() }

        // The banner shows while loading; once hidden, an app update is looked for.
        mainViewModel.isLoading.observe(this@MainActivity) { MainActivityCallback(this@MainActivity, 1)(it) }

        badgesNotifier.shown.collectWithLifecycle(this@MainActivity) { MainActivityCallback(this@MainActivity, 8)(it) }

        // The cast lets the SetOrganizationAliasAction object be used as onEach's suspend action;
        // launchIn ties collection to lifecycleScope.
        @Suppress("UNCHECKED_CAST")
        mainViewModel.authRepository.aliasUpdates
            .onEach(SetOrganizationAliasAction(this@MainActivity, null) as suspend (AliasUpdate) -> Unit)
            .launchIn(lifecycleScope)
    }

    override fun bindViewModel() {
        binding.viewModel = mainViewModel
    }

    /**
     * Ids in backStackOnlyIds are pushed onto the back stack with the previous destination as an
     * argument, and the caller's bundle is dropped. Every other id replaces the stack. For
     * example, from 2131362630 to 2131362177 the badge hides, CheckUnreadRooms is sent, and the
     * whole graph is popped inclusively. From any other current destination the navigation is
     * single-top and pops back to the graph root. The menu is closed in every case.
     */
    fun navigateTo(destinationId: Int, bundle: Bundle?) {
        // With no current destination this becomes 0, which is in no list, so the single-top
        // branch runs.
        val currentId = navController.currentDestination?.id.orZero()
        if (destinationId in backStackOnlyIds) {
            val navBundle = Bundle().apply {
                // When no destination was recorded, the bundle stays empty.
                currentDestination?.let {
                    putInt("destination", it)
                }
            }
            navController.navigate(destinationId, navBundle, null, null)
        } else {
            currentDestination = destinationId
            if (currentId in roomsMenuIds) {
                // Going to 2131362631 leaves the rooms badge and unread check untouched.
                if (destinationId != 2131362631) {
                    binding.roomsMenuBadgeView.visibility = View.GONE
                    mainViewModel.handleEvent(CheckUnreadRooms)
                }
                navController.navigate(
                    destinationId,
                    bundle,
                    navOptions {
                        // Inclusive popping also removes the graph's start entry, so the new
                        // destination becomes the only entry on the stack.
                        popUpTo(navController.graph.id) {
                            inclusive = true
                        }
                    },
                    null
                )
            } else {
                currentDestination = destinationId
                navController.navigate(
                    destinationId,
                    bundle,
                    navOptions {
                        launchSingleTop = true
                        popUpTo(navController.graph.id)
                    },
                    null
                )
            }
        }

        mainViewModel.isMenuOpen.value = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only a successful result closes the menu.
        if (resultCode == Activity.RESULT_OK) {
            mainViewModel.isMenuOpen.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // A recreated activity gets back the destination it saved (0 when none was recorded).
        currentDestination = savedInstanceState?.getInt("currentDestination")?.takeIf { it != 0 }
        super.onCreate(savedInstanceState)

        // The permission helper observes the activity lifecycle from creation onward.
        lifecycle.addObserver(pushNotificationPermission)

        // A fresh start shows the initial destination; a restored one keeps its back stack.
        if (savedInstanceState == null) {
            navigateToInitialDestination(this)
        }

        // The cast requires the injected PermissionsManager to be a PermissionsManagerImpl; any
        // other implementation throws ClassCastException here.
        mainViewModel.hasNotificationPermission =
            (permissionsManager as PermissionsManagerImpl).hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onDestroy() {
        // Releases the badge notifier, and the guarded click-listener removal mirrors the guarded
        // registration in handlePushIntent.
        badgesNotifier.release()
        if (OneSignal.isInitialized) {
            OneSignal.Notifications.removeClickListener(notificationClickListener)
        }
        super.onDestroy()
    }

    override fun onResume() {
        // Finished login, logged in and a false config flag together trigger CheckUnreadRooms.
        // Otherwise CheckSession is sent unless the current destination is top-level; a null
        // destination is in no list, so it also sends CheckSession.
        val isFinishedLogin = mainViewModel.state.value.isFinishedLogin
        if (isFinishedLogin && mainViewModel.state.value.isLoggedIn && !mainViewModel.configState.value.data.get()) {
            mainViewModel.handleEvent(CheckUnreadRooms)
        } else {
            val destinationId = navController.currentDestination?.id
            if (destinationId !in topLevelDestinationIds) {
                mainViewModel.handleEvent(CheckSession)
            }
        }
        super.onResume()
        val updateManager = appUpdateManager ?: AppUpdateManagerFactory.create(applicationContext)
        appUpdateManager = updateManager
        // Whenever an update has already been downloaded, it is installed on the next resume.
        updateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                updateManager.completeUpdate()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null destination is saved as 0, and onCreate maps 0 back to null.
        outState.putInt("currentDestination", currentDestination.orZero())
        super.onSaveInstanceState(outState)
    }

    override fun handlePushIntent() {
        // Missing extras become empty strings, so initializeFromDeepLink never receives null.
        val organizationId = intent.getStringExtra("secondary_organization_id") ?: ""
        val payload = intent.getStringExtra("content") ?: ""
        val type = intent.getStringExtra("content_type") ?: ""
        mainViewModel.initializeFromDeepLink(organizationId, payload, type)

        // When OneSignal is running, targets come from its click listener's notification data. This
        // activity's one listener is added here and removed when it is destroyed. Otherwise the stored
        // push extras are used, preferring announcementId over chatThreadId. Either lookup may yield null.
        if (OneSignal.isInitialized) {
            OneSignal.Notifications.addClickListener(notificationClickListener)
        } else {
            val pushExtras = mainViewModel.extras
            notificationsViewModel.openItem(
                pushExtras?.getString("announcementId")
                    ?: pushExtras?.getString("chatThreadId")
            )
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun navigateToInitialDestination(activity: MainActivity) {
            val arguments = Bundle()
            if (activity.mainViewModel.currentSection.value == null && !activity.mainViewModel.configState.value.data.get()) {
                activity.mainViewModel.pendingOrganizationId.value = null
            }
            val initialDestination = activity.mainViewModel.currentSection.value?.type?.destinationId
                ?: StartDestination.HOME.destinationId
            activity.navigateTo(initialDestination, arguments)
        }
    }
}
