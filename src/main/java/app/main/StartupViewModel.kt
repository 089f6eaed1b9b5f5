/*
 * Backs the main screen: it turns session, class, section and badge flows into StateFlows and
 * LiveData for the activity, handles screen actions through onAction and queued events through
 * handleEvent, and routes push deep links. Classes are grouped under school headers, the current
 * section feeds both the selected and current section, and the session and readiness are mirrored
 * into one MainState. A deep link can re-initialise the organisation, pick a target from the push
 * payload, and either set the ward directly when signed in or store it and send the user to the
 * login screen. The two init blocks and the property initializers run in declaration order, so
 * each block only touches properties declared above it.
 */
package app.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import repository.AuthRepository
import badges.BadgesNotifier
import base.BaseViewModel
import classes.ClassesRepository
import com.branelor.app.main.activity.PushNotificationMapper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.events.ActionEvent
import common.FixedValue
import common.SharedPreferencesManager
import common.StateHolder
import currentschool.GetCurrentSchoolUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.Section
import navigation.PushTarget
import notificationgroups.GetNotificationGroupsUseCase
import notifications.CreateNotificationDeviceUseCase
import notifications.GroupSubscriptionUseCase
import notifications.SubscriptionError
import notifications.SubscriptionFailure
import preferences.GetSubscriptionsUseCase
import preferences.SetPreferredLanguageUseCase
import result.Failure
import result.Success
import resource.Event
import schools.GetCurrentSectionUseCase
import schools.GetDefaultSchoolIdUseCase
import schools.GetSchoolsUseCase
import schools.InitOrganizationUseCase
import schools.SetCurrentSchoolUseCase
import schools.SetCurrentSectionUseCase
import screens.ClassesScreen
import settings.SettingsMapper
import sections.SectionsMapper
import timber.log.Timber
import util.isEmptyText
import extensions.orZero
import wards.SetCurrentWardUseCase

/**
 * View model of the main screen. It uses the session and current school ([AuthRepository]), the
 * classes ([ClassesRepository]), preferences ([SharedPreferencesManager]), the badge counts
 * ([BadgesNotifier]), two mappers ([SettingsMapper] for notification groups, [SectionsMapper] for
 * sections) and these use cases: [InitOrganizationUseCase], [GetSchoolsUseCase],
 * [GetSubscriptionsUseCase], [GetCurrentSchoolUseCase], [GetCurrentSectionUseCase],
 * [GetNotificationGroupsUseCase], [GroupSubscriptionUseCase], [CreateNotificationDeviceUseCase],
 * [SetCurrentWardUseCase], [SetPreferredLanguageUseCase], [SetCurrentSchoolUseCase],
 * [GetDefaultSchoolIdUseCase] and [SetCurrentSectionUseCase].
 */
class StartupViewModel(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
    val settingsMapper: SettingsMapper,
    badgesNotifier: BadgesNotifier,
    val initOrganizationUseCase: InitOrganizationUseCase,
    val getSchoolsUseCase: GetSchoolsUseCase,
    val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    val sectionsMapper: SectionsMapper,
    val setCurrentWardUseCase: SetCurrentWardUseCase,
    val setPreferredLanguage: SetPreferredLanguageUseCase,
    val setCurrentSchool: SetCurrentSchoolUseCase,
    private val getDefaultSchoolId: GetDefaultSchoolIdUseCase,
    val setCurrentSection: SetCurrentSectionUseCase,
) : BaseViewModel<StartupUiState, StartupAction>() {

    /**
     * Mirrors authRepository.loggingOut through the collector in the first init block, and is
     * passed to logout() in onAction and switchOrganization.
     */
    private var isLoggingOut = false
    /**
     * Created on the first deep link if still null; it then carries chatThreadId or announcementId
     * for the screen opened after login.
     */
    var extras: Bundle? = null
    /**
     * Holds the last organisation id from a deep link, with 0 when the id is not numeric. Passing
     * the same id again skips re-initialising the organisation.
     */
    var selectedOrgId = 0L
    val pendingOrganizationId = MutableLiveData<Long?>()
    /**
     * Stored by initializeFromDeepLink together with navigationTarget; hasPendingContent needs
     * both to be non-blank.
     */
    var pendingContentType: String = ""
    var navigationTarget: String = ""

    /**
     * Eagerly shared, so a read before the first emission sees the initial holder, which reads as
     * signed out. checkSession and initializeFromDeepLink cast data.value() to Boolean, so the
     * session flow must carry a Boolean there.
     */
    val sessionState: StateFlow<StateHolder> = authRepository.session.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        StateHolder(FixedValue(false), false),
    )

    /**
     * Identical consecutive users are collapsed, so observers are not re-notified for a repeated
     * value.
     */
    val currentUser = authRepository.currentUser.asLiveData().distinctUntilChanged()

    /**
     * Written from getCurrentSectionUseCase by the first init block and reset to null by
     * clearSelectedClass.
     */
    private val _selectedSection = MutableStateFlow<MainSection?>(null)
    val selectedSection: StateFlow<MainSection?> = _selectedSection.asStateFlow()

    /**
     * A null section from the use case stays null; otherwise it is mapped to its navigation form.
     * Being eager, the value is kept even with no collector.
     */
    val currentSection: StateFlow<MainSection?> = getCurrentSectionUseCase()
        .map { it?.let(sectionsMapper::sectionToNavigation) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Stays null until the first class list has been grouped. After that, each new class list is
     * regrouped and also fetches the schools again.
     */
    val groupedSections = classesRepository.classes
        .map { groupItemsBySchool(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Set to the destination id of every screen that classesRepository.screens emits (second init
     * block).
     */
    private val _navigationEvent = MutableLiveData<Int>()
    val navigationEvent: LiveData<Int> = _navigationEvent

    /**
     * Has no buffer or replay. handleEvent emits SetAppLanguage here, and an emit made while
     * nothing collects is lost.
     */
    val viewEffects = MutableSharedFlow<ViewEffect>()
    val effects: SharedFlow<ViewEffect> = viewEffects

    val refreshRequests = MutableSharedFlow<Any>()
    /**
     * Equal consecutive requests are collapsed before sharing, so sending the same object twice in
     * a row reaches subscribers once. With replay 0, late subscribers see only requests sent after
     * they subscribe.
     */
    val refreshEvents = refreshRequests
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Starts true and turns false after the first grouping by the first init block finishes. That
     * holds even when the schools fail and the grouping is empty.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asLiveData().distinctUntilChanged()

    val message = MutableLiveData<Int>()

    /**
     * Starts true and markReady only sets true. Because it is a StateFlow, setting the same value
     * again does not re-emit. The second init block copies it into MainState.isReady.
     */
    @JvmField
    val readyFlow = MutableStateFlow(true)
    val isReady: StateFlow<Boolean> = readyFlow
    /** Each time readiness turns true, the first value included. */
    val ready = readyFlow.filter { it }

    /**
     * Forces the default view and stores false for is_rooms_view on every construction, before any
     * deep link can turn rooms view on.
     */
    init {
        setRoomsView(false)
        // Uses map only for its side effect of copying each logging-out value into isLoggingOut.
        authRepository.loggingOut
            .map { isLoggingOut = it }
            .launchIn(viewModelScope)
        // Falls back to OneSignal as the push provider
        if ("".isEmptyText()) {
            authRepository.pushProvider = "onesignal"
        }
        // Collected separately from groupedSections only so the loading flag drops after the first
        // grouping.
        classesRepository.classes
            .map { groupItemsBySchool(it) }
            .onEach { _isLoading.value = false }
            .launchIn(viewModelScope)
        // Keeps _selectedSection in step with the use case, while clearSelectedClass can still
        // null it out between emissions.
        getCurrentSectionUseCase()
            .map { it?.let(sectionsMapper::sectionToNavigation) }
            .onEach { _selectedSection.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Written only by initializeFromDeepLink, when a target arrives while signed out.
     */
    private val _selectedTab = MutableStateFlow<StartupTab?>(null)
    val selectedTab: StateFlow<StartupTab?> = _selectedTab

    /**
     * Null counts are skipped and any positive count reads as true: 3 gives true and 0 gives
     * false. Repeats are collapsed.
     */
    val hasSectionBadges = badgesNotifier.sectionBadgeCount
        .filterNotNull()
        .map { it > 0 }
        .asLiveData()
        .distinctUntilChanged()

    /**
     * combine emits only after both sources have emitted, so until then the value is the initial
     * 0. For example, 2 unread plus 5 badges gives 7.
     */
    val totalBadgeCount = combine(
        classesRepository.unreadCount,
        badgesNotifier.badgeCount,
    ) { unread, badges -> unread + badges }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * The base state has no loading or refreshing, the default view, no connection entries and
     * offline.
     */
    override fun initialState(): StartupUiState {
        return StartupUiState(
            isLoading = false,
            isRefreshingData = false,
            isActionLoading = false,
            viewState = DefaultView,
            isOnline = false,
            connectionState = emptyList(),
        )
    }

    /**
     * Walks the schools in the order getSchoolsUseCase returns them and puts a Section built from
     * the school's name and id before that school's sections, which keep their input order.
     * Schools without sections get no header, and sections whose schoolId matches no school are
     * dropped. If the schools lookup fails, the result is empty. Example: A(school 1), B(2), C(1)
     * with schools [1, 2] gives [header 1, A, C, header 2, B].
     */
    suspend fun groupItemsBySchool(items: List<Section>): List<Section> {
        val groupedItems = mutableListOf<Section>()
        val schools = getSchoolsUseCase()
        if (schools !is Success) return groupedItems

        schools.data.forEach { school ->
            val sectionItems = items.filter { it.schoolId == school.id }
            if (sectionItems.isNotEmpty()) {
                groupedItems.add(
                    Section(
                        school.name,
                        school.id
                    )
                )
                groupedItems.addAll(sectionItems)
            }
        }

        return groupedItems
    }

    /**
     * Most actions start a coroutine. ConfirmLogout hides the dialog and logs out synchronously,
     * passing the current isLoggingOut.
     */
    override fun onAction(action: StartupAction) {
        when (action) {
            StartupAction.ShowLogoutDialog -> {
                viewModelScope.launch {
                    authRepository.logoutDialogVisible.value = true
                }
            }
            StartupAction.Dismiss -> Unit
            StartupAction.RefreshSession -> {
                viewModelScope.launch {
                    selectDefaultSchool()
                }
            }
            StartupAction.RegisterDevice -> {
                viewModelScope.launch {
                    createNotificationDeviceUseCase()
                }
            }
            StartupAction.ConfirmLogout -> {
                with(authRepository) {
                    logoutDialogVisible.value = false
                    logout(isLoggingOut)
                }
            }

            is StartupAction.SwitchOrganization -> switchOrganization(action)
            // The translations onboarding closed: back to home.
            DefaultAction -> viewModelScope.launch { NavigateToHomeCollector(this@StartupViewModel).collect(this) }
            // The menu is hidden on the logout screen and shown again when it is left.
            LogoutScreenEntered -> {
                // The buffer of one lets tryEmit succeed without suspending while it has room;
                // with no subscriber the value is dropped.
                _firstLaunchEvents.tryEmit(true)
                viewModelScope.launch { HideMenuCollector(this@StartupViewModel).collect(this) }
            }
            LogoutScreenLeft -> {
                _firstLaunchEvents.tryEmit(false)
                viewModelScope.launch { RefreshEffectCollector(this@StartupViewModel).collect(this) }
            }
        }
    }

    /**
     * Organisation init runs on Dispatchers.IO in its own coroutine, and the dialog is hidden and
     * logout called right away, without waiting for that init to finish.
     */
    private fun switchOrganization(action: StartupAction.SwitchOrganization) {
        viewModelScope.launch(Dispatchers.IO) {
            initOrganizationUseCase(action.organizationId)
        }
        with(authRepository) {
            logoutDialogVisible.value = false
            logout(isLoggingOut)
        }
    }

    /**
     * Only triggers the notification groups lookup; this method stores nothing from its result.
     */
    fun refreshSession() {
        viewModelScope.launch {
            getNotificationGroupsUseCase()
        }
    }

    /**
     * first() suspends until the default school id flow emits, and only that first value is used.
     */
    suspend fun selectDefaultSchool() {
        val schoolId = getDefaultSchoolId().first()
        setCurrentSchool(schoolId)
    }

    /**
     * Parses the payload first and then decides between applying the target now or storing it for
     * after login. The preferred language is set at the end on every call.
     */
    fun initializeFromDeepLink(
        secondaryOrgId: String,
        content: String,
        contentType: String
    ) {
        if (extras == null) {
            extras = Bundle()
        }

        // A non-numeric id parses as 0. Example: selectedOrgId 0 and "42" differ, so the view
        // resets and organisation 42 is initialised. A second call with "42" skips this block.
        if (selectedOrgId != (secondaryOrgId.toLongOrNull() ?: 0L)) {
            setRoomsView(false)
            selectedOrgId = secondaryOrgId.toLongOrNull() ?: 0L

            viewModelScope.launch {
                initOrganizationUseCase(selectedOrgId)
            }
        }

        pendingContentType = contentType
        navigationTarget = content

        // Blank content parses to null and content that is not JSON is read as null too.
        val payload = try {
            Gson().fromJson(content, PushNotificationMapper.Content::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        // The content type picks the first PushContent whose types contain it, and only when the
        // payload parsed. A missing payload or an unmatched type gives no target. Missing ids
        // become empty strings, and only the first ward is used.
        val target: PushTarget? =
            when (if (payload == null) null else PushContent.values().firstOrNull { it.types.contains(contentType) }) {
                PushContent.MESSAGES -> MessageTarget(
                    payload?.classId ?: "",
                    payload?.resourceId ?: "",
                    payload?.wards?.firstOrNull(),
                )
                PushContent.CLASSWORK -> ClassworkTarget(
                    payload?.classId ?: "",
                    payload?.wards?.firstOrNull(),
                )
                PushContent.ANNOUNCEMENTS -> StreamTarget(
                    payload?.classId ?: "",
                    payload?.streamId ?: "",
                    payload?.wards?.firstOrNull(),
                )
                null -> null
            }

        // Any target switches on rooms view. Signed in, the ward is set at once. Signed out, the
        // ward and class are stored in preferences, the tab and last screen are set for the target
        // kind, and the app navigates to LOGIN.
        target?.let {
            setRoomsView(true)
            if (sessionState.value.data.value() as Boolean) {
                viewModelScope.launch {
                    setCurrentWardUseCase(it, false)
                }
            } else {
                sharedPreferencesManager.putString("last_selected_ward", it.resolveDetails())
                sharedPreferencesManager.putString("last_selected_class", it.resolveClassId())
                when (it) {
                    is MessageTarget -> {
                        extras?.putString("chatThreadId", it.threadId)
                        classesRepository.lastScreen = ClassesScreen.MESSAGES
                        _selectedTab.value = StartupTab.MESSAGES
                    }
                    is ClassworkTarget -> {
                        classesRepository.lastScreen = ClassesScreen.CLASSWORK
                        _selectedTab.value = StartupTab.CLASSWORK
                    }
                    is StreamTarget -> {
                        extras?.putString("announcementId", it.streamId)
                        classesRepository.lastScreen = ClassesScreen.STREAMS
                        _selectedTab.value = StartupTab.STREAMS
                    }
                    else -> {}
                }
                classesRepository.navigate(ClassesScreen.LOGIN)
            }
        }

        Timber.d(
            "Initialize App: $secondaryOrgId, $content, $contentType",
        )

        viewModelScope.launch {
            setPreferredLanguage()
        }
    }

    /**
     * Updates the base view state, from which configState is derived, and also persists the flag
     * as is_rooms_view.
     */
    fun setRoomsView(isRoomsView: Boolean) {
        mutableViewState.update {
            it.copy(
                viewState = if (isRoomsView) RoomsView else DefaultView,
            )
        }
        sharedPreferencesManager.putBoolean("is_rooms_view", isRoomsView)
    }

    /**
     * Whitespace-only values count as blank.
     */
    fun hasPendingContent(): Boolean {
        return pendingContentType.isNotBlank() && navigationTarget.isNotBlank()
    }

    fun markReady() {
        readyFlow.value = true
    }

    fun loadFeatures() {
        viewModelScope.launch {
            ScreenStateCollector(this@StartupViewModel)()
        }
    }

    /**
     * Falls back to LOGIN when no last screen is stored.
     */
    fun navigateToLastScreen() {
        val lastScreen = classesRepository.lastScreen
        classesRepository.navigate(lastScreen ?: ClassesScreen.LOGIN)
    }

    /**
     * Works out which sections to add and which to drop, calling groupSubscriptionUseCase with
     * false for additions and true for removals. Example: old [A, B] and new [B, C] add C and drop
     * A. With noWard, nothing is added and every old section is dropped.
     */
    suspend fun syncSubscriptions(
        wardSections: List<Section>,
        oldWardSections: List<Section>,
        noWard: Boolean,
    ): result.Outcome<Int> {
        var deviceNotFound = false

        val sectionsToSubscribe = if (!noWard) {
            wardSections.filter { !oldWardSections.contains(it) }
        } else {
            emptyList()
        }

        val sectionsToUnsubscribe = if (!noWard) {
            oldWardSections.filter { !wardSections.contains(it) }
        } else {
            oldWardSections
        }

        // After a NOT_FOUND failure, return@forEach skips the rest of the additions without making
        // more calls.
        sectionsToSubscribe.forEach { section ->
            if (deviceNotFound) return@forEach
            val response = groupSubscriptionUseCase(section.id, false)
            if (response is SubscriptionFailure && response.reason == SubscriptionError.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        // The first NOT_FOUND here also stops the loop. Other failures are ignored and the loop
        // moves on.
        for (section in sectionsToUnsubscribe) {
            if (deviceNotFound) break
            val response = groupSubscriptionUseCase(section.id, true)
            if (response is SubscriptionFailure) {
                if (response.reason == SubscriptionError.NOT_FOUND) {
                    deviceNotFound = true
                    break
                }
            }
        }

        // A missing device is created again. After that, only the drop list is replayed, and the
        // first failure in the replay returns the error resource.
        if (deviceNotFound) {
            val response = createNotificationDeviceUseCase()
            if (response !is Success) {
                // String resource of the error message
                return Failure(2132018116)
            }

            sectionsToUnsubscribe.forEach { section ->
                if (groupSubscriptionUseCase(section.id, true) is SubscriptionFailure) {
                    return Failure(2132018116)
                }
            }
        }

        // String resource of the success message, or 0 when nothing was added
        return Success((if (sectionsToSubscribe.isNotEmpty()) 2132018151 else null).orZero())
    }

    /**
     * Starts with the media product and no sections waiting. It is updated by the session and
     * readiness mirrors, onSwitchChanged and onSectionHandled.
     */
    val mutableState = MutableStateFlow(MainState(false, false, false, MediaProduct, false, emptyList()))
    val state: StateFlow<MainState> = mutableState.asStateFlow()

    /** The rooms-view flag ([setRoomsView]) as a state. */
    val configState: StateFlow<StateHolder> = viewState
        .map { StateHolder(FixedValue(it.viewState == RoomsView), true) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, StateHolder(FixedValue(false), false))

    /** Events that [handleEvent] handles, also from the view model's own jobs. */
    val events = MutableSharedFlow<MainEvent>()

    /**
     * The buffer of one lets handleEvent emit without waiting for the activity to collect.
     */
    private val _sessionEvents = MutableSharedFlow<ActionEvent>(extraBufferCapacity = 1)
    /** Results of [CheckSession], for the activity's handleSessionState. */
    val sessionEvents: SharedFlow<ActionEvent> = _sessionEvents.asSharedFlow()

    /**
     * tryEmit succeeds while the single buffer slot is free; a request made while the slot is full
     * is dropped.
     */
    private val _sectionSelectionRequests = MutableSharedFlow<ActionEvent>(extraBufferCapacity = 1)
    /** Requests to open the notification groups sheet, for the activity's showSectionSelection. */
    val sectionSelectionRequests: SharedFlow<ActionEvent> = _sectionSelectionRequests.asSharedFlow()

    val destinationRequests = MutableLiveData<MainDestination>()

    private val _firstLaunchEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /** True while the logout screen is shown, false once it is left. */
    val firstLaunchEvents: SharedFlow<Boolean> = _firstLaunchEvents.asSharedFlow()

    // Outlets of the activity (navigate to an id, finish, recreate, show a dialog); no job of this
    // view model emits into them.
    val navigationEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val closeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val recreateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dialogRequests = MutableLiveData<androidx.fragment.app.DialogFragment>()

    /**
     * Written by setActive.
     */
    val isMenuOpen = MutableLiveData(false)

    var hasNotificationPermission = false

    /**
     * Compared by isSelectedElement against the id it is given.
     */
    var selectedElementId = ""
    var selectedElementName = ""
    val selectedElement = MutableLiveData<Any?>()

    /**
     * Starts as a successful false and is replaced by each loadStudentRegistration result.
     */
    val studentRegistrationState = MutableStateFlow(RegistrationState(Success(false)))

    /** Destination of the current section. */
    val currentDestination: StateFlow<MainDestination?> = currentSection
        .map { it?.type }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A missing section or a non-numeric id gives null.
     */
    val currentSectionId: Long?
        get() = currentSection.value?.id?.toLongOrNull()

    /**
     * Runs after every property above is initialised; moving it above sessionState, readyFlow,
     * events or mutableState would read them before they are set.
     */
    init {
        // The session and readiness are mirrored into the main state.
        sessionState
            .onEach { session -> mutableState.update { it.copy(isFinishedLogin = session.isFinished, data = session.data) } }
            .launchIn(viewModelScope)
        readyFlow
            .onEach { ready -> mutableState.update { it.copy(isReady = ready) } }
            .launchIn(viewModelScope)
        events.onEach { handleEvent(it) }.launchIn(viewModelScope)
        // Each screen the repository emits is turned into its destination id for navigationEvent
        // observers.
        classesRepository.screens
            .onEach { _navigationEvent.value = it.destination.destinationId }
            .launchIn(viewModelScope)
        // The login's request for the language picker is the main state's picker flag.
        MainViewModelFlow(authRepository.showLanguageSelection.asFlow(), this, 6).launchIn(viewModelScope)
    }

    /** The header switch picks the rooms product when checked, else the media product. */
    fun onSwitchChanged(checked: Boolean) {
        // The product change and the stored rooms-view flag are applied together, so MainState and
        // the view state agree.
        mutableState.update { it.copy(currentProduct = if (checked) RoomsProduct else MediaProduct) }
        setRoomsView(checked)
    }

    /**
     * Each event runs in its own coroutine, so a slow event does not hold back later ones.
     */
    fun handleEvent(event: MainEvent) {
        viewModelScope.launch {
            when (event) {
                is LocaleChanged -> syncLocale(this@StartupViewModel, event.locale)
                is LanguageSelected -> viewEffects.emit(SetAppLanguage(event.language))
                CheckUnreadRooms -> classesRepository.refresh()
                // The session outcome is wrapped in an Event before it is handed to the activity.
                CheckSession -> _sessionEvents.emit(Event(checkSession()))
            }
        }
    }

    /** Signed in gives success; signed out an error with code -1. */
    private fun checkSession(): result.Outcome<Boolean> =
        if (sessionState.value.data.value() as Boolean) Success(true) else Failure(false, -1)

    /**
     * Sends a successful Unit wrapped in an Event; the payload only marks that a request was made.
     */
    fun requestSectionSelection() {
        _sectionSelectionRequests.tryEmit(Event(Success(Unit)))
    }

    fun isSelectedElement(elementId: String): Boolean = elementId == selectedElementId

    fun setActive(active: Boolean) {
        isMenuOpen.value = active
    }

    fun clearSelectedClass() {
        _selectedSection.value = null
    }

    /**
     * Removes the first entry equal to the section; if none matches, the list is unchanged and
     * canNavigateToSection stays false.
     */
    fun onSectionHandled(section: MainSection) {
        mutableState.update { it.copy(sectionsToNavigate = it.sectionsToNavigate - section) }
    }

    /** A section is picked only while none waits to be navigated to. */
    fun canNavigateToSection(): Boolean = state.value.sectionsToNavigate.isEmpty()

    /**
     * The repository result replaces the state as a whole, including failures.
     */
    fun loadStudentRegistration() {
        viewModelScope.launch {
            studentRegistrationState.value = RegistrationState(classesRepository.studentRegistration())
        }
    }

    /**
     * The repository refresh is called synchronously; the secondary refresh runs afterwards in a
     * coroutine.
     */
    fun refresh() {
        classesRepository.refresh()
        viewModelScope.launch { emitSecondaryRefresh() }
    }
}
