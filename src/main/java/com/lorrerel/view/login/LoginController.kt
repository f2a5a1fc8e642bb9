package com.lorrerel.view.login

import android.content.Context
import android.content.pm.PackageManager
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.session.SessionManager
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.storage.SecurePrefs
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.VerificationFields
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.types.AuthType
import com.lorrerel.profinanceapi.types.Broker
import com.lorrerel.profinanceapi.types.PermissionState
import com.lorrerel.profinanceapi.messages2.UserProfile
import com.lorrerel.utils.extension.FunctionConsumer
import com.lorrerel.utils.extension.isDeviceSecure
import com.lorrerel.utils.extension.isNetworkAvailable
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.openAppInStore
import com.lorrerel.utils.extension.openUrl
import com.lorrerel.utils.panel.AppType
import com.lorrerel.utils.panel.CalendarPeriod
import com.lorrerel.utils.panel.PreferenceKey
import com.lorrerel.utils.security.EmulatorChecker
import com.lorrerel.utils.security.SecurityChecker
import com.lorrerel.utils.security.RootChecker
import com.lorrerel.view.dialogs.TextInputDialog
import com.lorrerel.view.main.news.NewsPeriodSelector
import dalvik.system.DexClassLoader
import java.io.File

/**
 * Gates each login attempt behind network, emulator, root, version, lockscreen and hooking checks,
 * then passes credentials to the cache manager. It also turns connection events from the event bus
 * into callbacks, dialogs and router navigation. The callbacks exist only after a start method has
 * stored them, so events that arrive earlier are ignored.
 */
class LoginController(private val router: LoginRouter, private val context: Context) {
    /**
     * Holds the single event bus subscription made in init; dispose() clears it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set by startLoginFlow and startLoginFlowWithParams; each call replaces the previous
     * callbacks, so only the most recent caller receives connection events.
     */
    private var onDoneCallback: (() -> Unit)? = null
    private var onErrorCallback: (() -> Unit)? = null
    private var onLoadingCallback: ((Boolean) -> Unit)? = null

    /**
     * True while the root check still has to run; it is lowered only for the duration of a
     * permitted re-entry into a start method.
     */
    private var securityCheckPending: Boolean = true
    /**
     * Set when the user acknowledges the lockscreen alert, so later calls on this instance skip
     * that alert.
     */
    private var versionWarningShown: Boolean = false
    /**
     * Same role as securityCheckPending, but for the emulator check.
     */
    private var emulatorCheckPending: Boolean = true

    /**
     * Companion state belongs to the class, not the instance, so an accepted certificate stays
     * accepted for every controller created later in the process.
     */
    private companion object {
        // the user accepted the server certificate warning (cert_error_descr) in this run
        var certificateAccepted: Boolean = false
    }

    init {
        // Events are observed on the Android main thread because the handlers show dialogs and
        // call UI callbacks.
        disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer { event ->
                when ((event as TypedMessage).type) {
                    ClientEvent.CONNECTION_STOP -> notifyLoadingState(false)
                    ClientEvent.CONNECTION_START -> notifyLoadingState(true)
                    ClientEvent.CONNECTION_FINISH -> invokeOnDone()
                    // The loading indicator is cleared before the error callback runs, so the
                    // error handler sees a finished state.
                    ClientEvent.CONNECTION_LOST -> {
                        notifyLoadingState(false)
                        invokeOnError()
                    }
                    // Verification and activation requests both open the same code input dialog;
                    // handleAuthResult chooses its texts from the payload.
                    ClientEvent.REQUEST_VERIFICATION,
                    ClientEvent.REQUEST_ACTIVATION -> handleAuthResult(event)
                    ClientEvent.REQUEST_GOOGLE_AUTH -> {
                        // If the payload is not a UserProfile or has no requestId, the lambda
                        // returns Unit and the event is dropped without any UI.
                        val message = (event.payload as? UserProfile)?.requestId ?: return@FunctionConsumer Unit
                        router.showGoogleAuth(message)
                    }
                    // After an SSL loss, connect() reconnects at once if a connection or an
                    // accepted certificate exists; otherwise it first asks the user to accept the
                    // certificate warning.
                    ClientEvent.CONNECTION_LOST_SSL -> {
                        notifyLoadingState(false)
                        connect()
                    }
                    ClientEvent.PASSWORD_CHANGE_FORCE -> router.showChangePassword()
                    else -> {}
                }
            }))
    }

    /**
     * Builds the title and hint for the code dialog. Example: null authType with
     * REQUEST_ACTIVATION gives the need-activation title and the activation hint. AUTH_TYPE_TOKEN
     * on a non-SOCOPA broker gives the additional-verification format filled with the token name,
     * plus the generic hint.
     */
    private fun buildAuthPrompt(authType: AuthType?, eventType: ClientEvent): VerificationFields {
        val result = VerificationFields()
        // A null auth type means the server asked for activation or verification without naming a
        // method.
        if (authType == null) {
            result.title = StringResources.getString(R.string.authentification_need_activation)
            when (eventType) {
                ClientEvent.REQUEST_VERIFICATION -> {
                    result.hint = StringResources.getString(R.string.authentification_SetVerification)
                    return result
                }
                ClientEvent.REQUEST_ACTIVATION -> {
                    result.hint = StringResources.getString(R.string.authentification_activation_title)
                    return result
                }
                else -> {}
            }
        } else {
            when (ApiManager.INSTANCE.cacheManager.broker) {
                // SOCOPA sets only the title and does not return, so it falls through to the empty
                // hint at the end.
                Broker.SOCOPA -> {
                    result.title = StringResources.getString(R.string.authentification_additional_verification_empty)
                }
                else -> {
                    result.hint = StringResources.getString(R.string.authentification_hint)
                    // Each known auth type fills the format string's placeholder with its method
                    // name; any other type gets the plain empty-variant title.
                    result.title = when (authType) {
                        AuthType.AUTH_TYPE_FIXED_PASS -> String.format(
                                StringResources.getString(R.string.authentification_additional_verification),
                                StringResources.getString(R.string.authentification_fixed_pass))
                        AuthType.AUTH_TYPE_SMS_ONE_TIME_PASS -> String.format(
                                StringResources.getString(R.string.authentification_additional_verification),
                                StringResources.getString(R.string.authentification_type_sms_one_time_pass))
                        AuthType.AUTH_TYPE_TOKEN -> String.format(
                                StringResources.getString(R.string.authentification_additional_verification),
                                StringResources.getString(R.string.authentification_a2ft_token))
                        AuthType.AUTH_TYPE_EMAIL_ONE_TIME_PASS -> String.format(
                                StringResources.getString(R.string.authentification_additional_verification),
                                StringResources.getString(R.string.authentification_email_onetime_pass))
                        AuthType.AUTH_TYPE_SMS_PLUS_EMAIL_ONE_TIME_PASS -> String.format(
                                StringResources.getString(R.string.authentification_additional_verification),
                                StringResources.getString(R.string.authentification_method_sms_email))
                        else -> StringResources.getString(R.string.authentification_additional_verification_empty)
                    }
                    return result
                }
            }
        }
        // Reached for SOCOPA, or for a null auth type with an event other than verification or
        // activation; both cases get an empty hint.
        result.hint = ""
        return result
    }

    /**
     * Loads the Xposed bridge jar from its fixed system path with a DexClassLoader and calls its
     * static getXposedVersion by reflection. Returns null if the file is absent or if any step
     * throws, including a failed cast of the result to Int; exceptions are only logged at debug
     * level.
     */
    private fun readXposedVersion(context: Context): Int? {
        try {
            val xposedFile = File("/system/framework/XposedBridge.jar")
            if (xposedFile.exists()) {
                // getDir returns an app-private directory named with an "app_" prefix and creates
                // it if missing; DexClassLoader writes its optimized output there.
                val dir: File = context.getDir("dex", Context.MODE_PRIVATE)
                val classLoader = DexClassLoader(xposedFile.path, dir.path, null,
                        ClassLoader.getSystemClassLoader())
                val method = classLoader.loadClass("de.robv.android.xposed.XposedBridge")
                        .getDeclaredMethod("getXposedVersion")
                if (!method.isAccessible) {
                    method.isAccessible = true
                }
                // The receiver is null because getXposedVersion is invoked as a static method.
                return method.invoke(null) as Int
            }
        } catch (exception: Exception) {
            AppLogger.INSTANCE.logDebug(javaClass.name, "Exception : $exception")
        }
        return null
    }

    /**
     * Boolean `or` does not short-circuit, so all three probes run on every call; any single hit
     * makes the result true.
     */
    private fun hasSecurityThreat(): Boolean {
        val hasXposedRuntimeHooks = this.readXposedVersion(context) != null
        val hasXposedInstaller = isXposedInstallerEnabled(context)
        val hasStackTraceHooks = detectHooking()
        return hasXposedRuntimeHooks or hasXposedInstaller or hasStackTraceHooks
    }

    /**
     * The null-safe invokes in this and the next two wrappers make events that arrive before a
     * start method runs into no-ops.
     */
    private fun invokeOnDone() {
        onDoneCallback?.invoke()
    }

    private fun invokeOnError() {
        onErrorCallback?.invoke()
    }

    private fun notifyLoadingState(loading: Boolean) {
        onLoadingCallback?.invoke(loading)
    }

    /**
     * Returns the enabled flag of the installer package; if the package is not installed, the
     * lookup throws NameNotFoundException and the method returns false.
     */
    private fun isXposedInstallerEnabled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo(
                    "de.robv.android.xposed.installer", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.INSTANCE.logDebug(javaClass.name, "Exception : $e")
            false
        }
    }

    /**
     * Applies the branding root policy. ALLOWED runs onAllowed whether or not the device is
     * rooted. NOT_ALLOWED only shows an alert when rooted and never runs onAllowed.
     * CONFIRMATION_REQUIRED asks the user on a rooted device and runs onAllowed only after
     * confirmation. Any other state does nothing.
     */
    private fun checkSecurityAndRun(onAllowed: () -> Unit) {
        // The root check and the emulator check read this same branding field, so one policy
        // governs both.
        val permissionState = ApiManager.INSTANCE.sessionManager.brandingSettings.rootEmulatorValidationState
        val isRooted = RootChecker.isRooted()

        when (permissionState) {
            PermissionState.ALLOWED -> {
                securityCheckPending = false
                onAllowed()
            }

            PermissionState.NOT_ALLOWED -> {
                if (isRooted) {
                    showMessage(StringResources.getString(R.string.te_state_not_allowed))
                }
            }

            PermissionState.CONFIRMATION_REQUIRED -> {
                if (isRooted) {
                    if (isRooted) {
                        DialogManager.createConfirmation {
                            message { StringResources.getString(R.string.te_state_required) }
                            askAgain { PreferenceKey.DIALOG_CONFIRMATION_RE_VALIDATION }
                            confirmText { StringResources.getString(R.string.dialog_accept) }
                            onConfirm {
                                // Records the user's acceptance of an unsecure device in secure
                                // preferences before continuing.
                                SecurePrefs.instance.putCommon(PreferenceKey.IS_UNSECURE_DEVICE_ACEPTED.key, true)
                                securityCheckPending = false
                                onAllowed()
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Mirrors checkSecurityAndRun for emulators. One difference: confirming here stores nothing in
     * preferences.
     */
    private fun checkEmulatorAllowed(onAllowed: () -> Unit) {
        val permissionState = ApiManager.INSTANCE.sessionManager.brandingSettings.rootEmulatorValidationState
        // A null result from EmulatorChecker is treated as not an emulator.
        val isEmulator = EmulatorChecker.check(context)?.isEmulator ?: false

        when (permissionState) {
            PermissionState.ALLOWED -> {
                emulatorCheckPending = false
                onAllowed()
            }

            PermissionState.NOT_ALLOWED -> {
                if (isEmulator) {
                    showMessage(StringResources.getString(R.string.te_emulator_state_not_allowed))
                }
            }

            PermissionState.CONFIRMATION_REQUIRED -> {
                if (isEmulator) {
                    if (isEmulator) {
                        DialogManager.createConfirmation {
                            message { StringResources.getString(R.string.te_emulator_state_required) }
                            askAgain { PreferenceKey.DIALOG_CONFIRMATION_RE_VALIDATION }
                            confirmText { StringResources.getString(R.string.dialog_accept) }
                            onConfirm {
                                emulatorCheckPending = false
                                onAllowed()
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Runs after a session is restored. It resets the news period to today and stores the current
     * app type, then routes on that type. Trading and portfolio types open the main screen. The
     * investing app opens the investing screen on phones. Any other type is refused with a
     * message.
     */
    private fun checkClientAndNavigate() {
        NewsPeriodSelector.instance.selectPeriod(CalendarPeriod.TODAY)
        AppSettings.FeatureFlags.setAppType((AppType.Companion as AppType.Companion).currentApp)

        when (AppSettings.FeatureFlags.appType) {
            AppType.INVESTING_PORTFOLIO_APP,
            AppType.TRADING_PORTFOLIO_APP,
            AppType.TRADING_APP -> {}

            AppType.INVESTING_APP -> {
                // A tablet may continue to the main screen only if a trading or trading-portfolio
                // app is among the available apps.
                val tabletAllowed = (AppType.Companion as AppType.Companion).availableApps
                // a tablet allowed to run a trading app goes on to the main screen
                if (!(isTablet() && (tabletAllowed.contains(AppType.TRADING_APP) or
                                tabletAllowed.contains(AppType.TRADING_PORTFOLIO_APP)))) {
                    // A tablet without such an app gets an error; a phone goes to the investing
                    // activity. Either way, the main screen is not opened.
                    if (isTablet()) {
                        showMessage(StringResources.getString(R.string.connect_error_tablet_not_allowed))
                    } else {
                        router.openInvestingActivity()
                    }
                    return
                }
            }

            else -> {
                showMessage(
                    StringResources.getString(R.string.connect_error_client_type_not_alloew))
                return
            }
        }

        router.openMainActivity()
    }

    /**
     * Compares the server's required minimum Android version with the constant compiled into this
     * build; any greater requirement marks this build as outdated.
     */
    private fun isVersionOutdated(): Boolean = ApiManager.INSTANCE.sessionManager.brandingSettings.androidMinimalVersion > 3615

    /**
     * The OK action opens the configured force-update URL when it is not blank; otherwise it falls
     * back to the app's store page.
     */
    private fun showUnsupportedVersionAlert() {
        DialogManager.createAlert {
            message(false) {
                String.format(
                        StringResources.getString(R.string.login_wrong_version),
                        "3.117.4")
            }
            onOk {
                val url = StringResources.getString(R.string.force_update_url)
                when {
                    url.isNotBlank() -> {
                        context.openUrl(url)
                    }
                    else -> context.openAppInStore()
                }
            }
        }
    }

    /**
     * Throws and catches an exception only to capture the current call stack, then scans its
     * frames for hooking frameworks. Returns true at the first hit and false if no frame matches.
     */
    private fun detectHooking(): Boolean {
        try {
            throw Exception()
        } catch (exception: Exception) {
            // Counts ZygoteInit frames: the first increments the counter to 1 and continues, and a
            // second raises it to 2 and reports Substrate.
            var substrateHit = 0
            for (stackTraceElement in exception.stackTrace) {
                when {
                    stackTraceElement.className == "com.android.internal.os.ZygoteInit" -> {
                        substrateHit++
                        if (substrateHit == 2) {
                            AppLogger.INSTANCE.logDebug(javaClass.name, "Substrate is active on the device.")
                            return true
                        }
                    }
                    stackTraceElement.className == "com.saurik.substrate.MS\$2" // Substrate
                            && (stackTraceElement.methodName == "invoked") -> {
                        AppLogger.INSTANCE.logDebug(javaClass.name,
                                "A method on the stack trace has been hooked using Substrate.")
                        return true
                    }
                    stackTraceElement.className == "de.robv.android.xposed.XposedBridge" // Xposed
                            && (stackTraceElement.methodName == "main") -> {
                        AppLogger.INSTANCE.logDebug(javaClass.name, "Xposed is active on the device.")
                        return true
                    }
                    stackTraceElement.className == "de.robv.android.xposed.XposedBridge"
                            && (stackTraceElement.methodName == "handleHookedMethod") -> {
                        AppLogger.INSTANCE.logDebug(javaClass.name,
                                "A method on the stack trace has been hooked using Xposed.")
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Shows a plain alert with the given text; no action is attached to dismissing it.
     */
    private fun showMessage(message: String) {
        DialogManager.createAlert {
            message(false) { message }
        }
    }

    /**
     * Auto-login with saved credentials. Checks run in this order: network, emulator, root, then
     * version. Any check that blocks returns without logging in. Unlike startLoginFlowWithParams,
     * this path has no lockscreen or hooking checks.
     */
    fun startLoginFlow(
        extResource: Broker,
        onError: () -> Unit,
        onDone: () -> Unit,
        onLoading: (Boolean) -> Unit,
    ) {
        onDoneCallback = onDone
        onErrorCallback = onError
        onLoadingCallback = onLoading

        val isEmulator = EmulatorChecker.check(context)?.isEmulator ?: false

        when {
            !context.isNetworkAvailable() ->
                showMessage(StringResources.getString(R.string.main_internet_not_connected))

            // When the emulator is permitted, the method re-enters with the flag lowered so this
            // branch is skipped. Once that call returns, the flag is raised again, so the next
            // attempt checks again.
            isEmulator && emulatorCheckPending -> {
                checkEmulatorAllowed {
                    startLoginFlow(extResource = extResource,
                            onError = onError,
                            onDone = onDone,
                            onLoading = onLoading)
                    emulatorCheckPending = true
                }
            }

            // The root branch is skipped on emulators, so a device reported as both emulator and
            // rooted only goes through the emulator policy.
            RootChecker.isRooted() && securityCheckPending && !isEmulator -> {
                checkSecurityAndRun {
                    startLoginFlow(extResource = extResource,
                            onError = onError,
                            onDone = onDone,
                            onLoading = onLoading)
                    securityCheckPending = true
                }
            }

            isVersionOutdated() -> showUnsupportedVersionAlert()
            else -> {
                // Missing saved values become empty strings and are still sent, flagged as an
                // auto-login.
                val lastLogin = AppSettings.FeatureFlags.savedLogin ?: ""
                val lastPassword = AppSettings.FeatureFlags.password ?: ""
                login(lastLogin, lastPassword, extResource = extResource, isAutoLogin = true)
            }
        }
    }

    /**
     * Login with explicit credentials or a session token. Branches that handle themselves return
     * early. Branches that only assign message fall through to the single showMessage call at the
     * end. Order: network, emulator, root, version, lockscreen, threat, Velocity sign-in, empty
     * login, empty password, then login.
     */
    fun startLoginFlowWithParams(
        userLogin: String?,
        userPassword: String?,
        token: String? = null,
        extResource: Broker,
        onError: () -> Unit,
        onDone: () -> Unit,
        onLoading: (Boolean) -> Unit,
    ) {
        onDoneCallback = onDone
        onErrorCallback = onError
        onLoadingCallback = onLoading

        // Declared without a value; Kotlin's definite-assignment rule makes every branch that
        // reaches showMessage assign it first.
        val message: String

        val isEmulator = EmulatorChecker.check(context)?.isEmulator ?: false
        when {
            !context.isNetworkAvailable() ->
                message = StringResources.getString(R.string.main_internet_not_connected)

            isEmulator && emulatorCheckPending -> {
                checkEmulatorAllowed {
                    startLoginFlowWithParams(
                            userLogin = userLogin,
                            userPassword = userPassword,
                            token = token,
                            extResource = extResource,
                            onError = onError,
                            onDone = onDone,
                            onLoading = onLoading)
                    emulatorCheckPending = true
                }
                return
            }

            RootChecker.isRooted() && securityCheckPending && !isEmulator -> {
                checkSecurityAndRun {
                    startLoginFlowWithParams(
                            userLogin = userLogin,
                            userPassword = userPassword,
                            token = token,
                            extResource = extResource,
                            onError = onError,
                            onDone = onDone,
                            onLoading = onLoading)
                    securityCheckPending = true
                }
                return
            }

            isVersionOutdated() -> {
                showUnsupportedVersionAlert()
                return
            }

            // Warns once per controller about a device with no lockscreen security. Pressing OK
            // marks the warning as shown and re-enters, so the remaining checks and the login
            // proceed.
            !context.isDeviceSecure() && AppSettings.FeatureFlags.isLockscreenMessageEnabled &&
                    !versionWarningShown -> {
                DialogManager.createAlert {
                    message(false) {
                        StringResources.getString(R.string.alert_unsecure_device_lockscreen)
                    }
                    onOk {
                        versionWarningShown = true
                        startLoginFlowWithParams(
                                userLogin = userLogin,
                                userPassword = userPassword,
                                token = token,
                                extResource = extResource,
                                onError = onError,
                                onDone = onDone,
                                onLoading = onLoading)
                    }
                }
                return
            }

            // Either a hooking signal or the external insecurity check blocks login with the
            // secure warning.
            hasSecurityThreat() ||
                    SecurityChecker.isDeviceInsecure(context) ->
                message = StringResources.getString(R.string.secure_warning)

            // For Velocity, a call with no token and no credentials at all opens the dedicated
            // sign-in screen instead of logging in.
            token == null &&
                    userLogin == null &&
                    userPassword == null &&
                    extResource == Broker.VELOCITY -> {
                router.showSignInVelocity()
                return
            }

            // Only an empty string is rejected; a null login passes here and becomes "" at the
            // login call.
            userLogin != null && userLogin.isEmpty() ->
                message = StringResources.getString(R.string.empty_login)

            userPassword != null && userPassword.isEmpty() ->
                message = StringResources.getString(R.string.empty_password)

            else -> {
                // The token is passed through as the session id.
                login(userLogin ?: "", userPassword ?: "", sessionId = token, extResource = extResource)
                return
            }
        }

        showMessage(message)
    }

    /**
     * Hands credentials to the cache manager. Velocity without a session id is sent as
     * Broker.NONE: for example, VELOCITY with null gives NONE, while VELOCITY with a session id
     * stays VELOCITY.
     */
    fun login(
        login: String,
        password: String,
        isAutoLogin: Boolean = false,
        sessionId: String? = null,
        extResource: Broker,
    ) {
        val resCheck = if (extResource == Broker.VELOCITY && sessionId == null) {
            Broker.NONE
        } else {
            extResource
        }
        // the server's explore account never trades (ConnectionManager.isExploreMode)
        val exploreLogin = AppSettings.instance.currentServerConnection.exploreLogin
        // Explore mode is set before the login call so the new session uses it. It is on only when
        // the server defines a non-empty explore login equal to the entered login.
        ApiManager.INSTANCE.cacheManager.setExploreMode(!exploreLogin.isNullOrEmpty() && exploreLogin == login)
        ApiManager.INSTANCE.cacheManager.login(login, password, resCheck, isAutoLogin, sessionId)
    }

    /**
     * Connects directly when already connected or when the certificate warning was accepted
     * earlier in the process. Otherwise it shows that warning, and confirming both records
     * acceptance and connects.
     */
    fun connect() {
        if (ApiManager.INSTANCE.cacheManager.isConnected() or certificateAccepted) {
            ApiManager.INSTANCE.cacheManager.connect()
        } else {
            DialogManager.createConfirmation {
                message { StringResources.getString(R.string.cert_error_descr) }
                onConfirm {
                    certificateAccepted = true
                    ApiManager.INSTANCE.cacheManager.connect()
                }
            }
        }
    }

    /**
     * Logs in again with the cached session id; success routes through checkClientAndNavigate, and
     * failure asks the cache manager to reconnect.
     */
    fun resumeLogin() {
        SessionManager.instance.login(
                ApiManager.INSTANCE.cacheManager.sessionId,
                {
                    checkClientAndNavigate()
                },
                {
                    ApiManager.INSTANCE.cacheManager.reconnect()
                })
    }

    fun dispose() {
        // clear() disposes the event subscription, so the controller stops reacting to connection
        // events; the stored callbacks are left in place.
        disposables.clear()
    }

    /**
     * Opens a password-type input dialog for a verification or activation code, with the payload's
     * device id as the message, or nothing when it is absent.
     */
    private fun handleAuthResult(event: TypedMessage) {
        val response = event.payload as? UserProfile
        val authType = response?.authType
        val prompt = buildAuthPrompt(authType, event.type)
        val currentResponse = event.payload as? UserProfile

        DialogManager.createInputText {
            withTitle { prompt.title }
            appendMessage { currentResponse?.deviceId ?: "" }
            withHint { prompt.hint }
            withInputType { TextInputDialog.InputType.PASSWORD }
            // The code is sent to the auth connector together with the auth type, which may be
            // null for activation requests. The validator always returns true.
            withValidator { code ->
                ApiManager.INSTANCE.sessionManager.authConnector.connect(code, authType)
                true
            }
            // Cancelling only clears the loading indicator; no code is sent.
            onCancel { notifyLoadingState(false) }
        }
    }
}
