package com.lorrerel.view.login.signin

import android.content.Context
import android.view.View
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.logging.LogLevel
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.ServerConnectionsData
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Version
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.types.Broker
import com.lorrerel.profinanceapi.types.ClickAction
import com.lorrerel.utils.extension.DateStyle
import com.lorrerel.utils.extension.ListingProvider
import com.lorrerel.utils.extension.defaultAlignment
import com.lorrerel.utils.extension.formatDate
import com.lorrerel.utils.extension.isValidUrl
import com.lorrerel.utils.extension.openUrl
import com.lorrerel.view.login.LoginActivity
import com.lorrerel.view.login.LoginController
import com.lorrerel.view.login.LoginRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/**
 * Presenter for the sign-in screen that orchestrates login actions and view updates.
 *
 * @property context Used to access resources and to open links.
 * @property router Performs navigation when the presenter requests a screen change.
 * @property loginManager Runs the login flows started by this presenter.
 * @property disposables Tracks event bus subscriptions until they are cleared.
 * @property autoLoginPending Whether a saved password is still waiting to be consumed.
 * @property biometricEnabled Reflects the latest known biometric state.
 * @property sectionExpanded Stores whether the expandable sign-in section is open.
 * @property alternateExpanded Stores whether the alternate sign-in block should be shown.
 */
class LoginPresenter(
    private val context: Context,
    private val router: LoginRouter,
    private val loginManager: LoginController,
) : BasePresenter<SignInView>() {

    private var biometricEnabled = false
    private var sectionExpanded = false
    private val disposables = CompositeDisposable()
    /**
     * Starts as the inverse of the show_sign_in_show_login resource. onResume recomputes it the
     * same way, so a toggleAlternate choice lasts only until the next resume.
     */
    private var alternateExpanded = !context.resources.getBoolean(R.bool.show_sign_in_show_login)
    /**
     * True only when password saving is on and a non-empty password is stored. Once
     * consumePendingAutoLogin clears it, nothing in this class sets it again. While it is true,
     * updateAutoLoginVisibility keeps the remember-password option hidden.
     */
    private var autoLoginPending =
        AppSettings.instance.isSavePassword &&
            AppSettings.instance.password.isNotEmpty()

    /**
     * Resolves the active login type for the current provider configuration.
     *
     * @return [Broker.NONE] for the ALIOR provider, otherwise the configured broker type.
     */
    private fun getLoginType() =
        if (defaultAlignment() == ListingProvider.ALIOR)
            /**
             * For ALIOR the branding login type is ignored, so updateLoginOptions never shows the
             * Velocity option.
             */
            Broker.NONE
        else
            ApiManager.INSTANCE.sessionManager.brandingSettings.externalAuthentication

    /**
     * Reloads configured accounts and exposes account selection when needed.
     */
    private fun refreshAccounts() {
        val accounts = arrayListOf<ServerConnectionsData>()

        // For ALIOR the first configured connection is always selected and becomes the only
        // account, so the selector stays hidden. This requires at least one configured connection,
        // since index 0 is read directly.
        if (defaultAlignment() == ListingProvider.ALIOR) {
            AppSettings.instance.setCurrentServer(AppSettings.instance.allServerConnections[0])
            accounts.add(AppSettings.instance.currentServerConnection)
        } else
            accounts.addAll(AppSettings.instance.allServerConnections)

        // The selector appears only with two or more accounts. Zero or one account hides it.
        if (accounts.size > 1) {
            view?.setConnectionsVisible(true)
            // A null connection name is shown as an empty string.
            view?.setcheckBiometricTxt(
                AppSettings.instance.currentServerConnection.serverName ?: "",
            )
        } else {
            view?.setConnectionsVisible(false)
        }
    }

    /**
     * Pushes the full screen state into the attached view.
     */
    private fun updateView() {
        val loginData = AppSettings.instance.savedLogin
        // isBiometricEnabled returns a nullable value. Only an explicit true counts here, so a
        // null (no record for this login) is treated as disabled.
        val isUsernameValid = AppSettings.instance.isBiometricUser(loginData) == true
        view?.setForgotPasswordVisible(
            ApiManager.INSTANCE.sessionManager.brandingSettings.stateForgotButton != ClickAction.HIDE,
        )
        val subTitle = ApiManager.INSTANCE.sessionManager.brandingSettings.loginLink
        view?.setLink1(
            subTitle.resolveName(AppResources.StringResources.getString(R.string.sign_in_url_button)),
            isValidUrl(subTitle.url),
        )
        val secondTitle = ApiManager.INSTANCE.sessionManager.brandingSettings.demoRegistrationLink
        view?.setLink2(secondTitle.resolveName(null), isValidUrl(secondTitle.url))
        // Uses the cached flag from the last login callback, not the stored per-user setting.
        updateLoginOptions(biometricEnabled)
        view?.setBiometricVisible(isUsernameValid)
        // Setup is offered only when branding supports biometrics and the saved user has not
        // enabled them. Login and setup are therefore never visible together.
        view?.setPasswordVisible(AppSettings.instance.biometricAccessEnabled && !isUsernameValid)
        updateAutoLoginVisibility()
        updateExpandState()
        updateAlternateState()
    }

    /**
     * Offers biometric setup for the logged-in user when possible, otherwise continues the login flow.
     */
    private fun tryAutoLogin() {
        // Any stored decision for this login, true or false, counts as already answered because
        // the check is `!= null`, so setup is not offered again.
        val isCredential = AppSettings.instance.isBiometricUser(ApiManager.INSTANCE.cacheManager.login) != null
        val isSkipUsername = ApiManager.INSTANCE.cacheManager.password.isEmpty()
        val isCredentialSaved = AppSettings.instance.biometricAccessEnabled
        val isSessionExpired = ApiManager.INSTANCE.cacheManager.isSessionExpired

        // Any one of these conditions resumes login at once. The setup prompt needs four things
        // together: no stored choice, a cached password, biometrics available and a live session.
        if (isCredential || isSkipUsername || !isCredentialSaved || isSessionExpired)
            loginManager.resumeLogin()
        else {
            view?.showBiometricSetup()
            // Clears the pending flag that tryLoginIfNeeded requires, so that method will not
            // prompt again afterwards.
            AppSettings.instance.saveBiometricLoginPending(false)
        }
    }

    /**
     * Reflects the expanded state in the view layer.
     */
    private fun updateExpandState() {
        if (sectionExpanded) {
            view?.revealPassword()
        } else {
            view?.concealPassword()
        }
    }

    /**
     * Reflects the alternate login block visibility in the view layer.
     */
    private fun updateAlternateState() {
        if (alternateExpanded) {
            view?.revealLogin()
        } else {
            view?.concealLogin()
        }
    }

    /**
     * Reacts to global session events that should refresh sign-in UI state.
     *
     * @param value Event payload emitted by the shared event bus.
     */
    private fun handleSessionEvent(value: TypedMessage) {
        // Only BRANDING_UPDATED is handled. Every other message type is ignored.
        when (value.getType()) {
            ClientEvent.BRANDING_UPDATED -> {
                refreshAccounts()
                updateView()
            }

            else -> {}
        }
    }

    /**
     * Stores the chosen account and forces a full refresh of all sign-in state.
     *
     * @param item Selected account chosen from the presented list.
     */
    private fun onAccountSelected(item: ServerConnectionsData) {
        // The connection is stored first so that refreshAccounts, the branding update and the
        // login and button state below all read the new selection.
        AppSettings.instance.setCurrentServer(item)
        refreshAccounts()
        ApiManager.INSTANCE.sessionManager.chartBox.fetchBranding()
        updateView()
        updateSavedLogin()
        updateLoginButtonState()
        onRefreshComplete()
    }

    /**
     * Shows the connections toolbar block and resets the screen title.
     *
     * @param animated Forwarded to the activity's back button visibility.
     */
    fun showLoginScreen(animated: Boolean) {
        ((view?.fragmentActivity) as LoginActivity).binding.includedBinding.llConnectionsWrapper.setVisibility(
            View.VISIBLE,
        )
        ((view?.fragmentActivity) as LoginActivity).setBackButtonVisible(animated)
        view?.showTitle("")
        updateLoginOptions(biometricEnabled)
    }

    /**
     * Shows the biometric option when it is enabled, otherwise the default login options.
     *
     * @param enabled `true` when biometric login is enabled.
     */
    private fun updateLoginOptions(enabled: Boolean) {
        if (enabled) {
            view?.showLoading()
        } else {
            // When enabled is true this branch is skipped, so Velocity visibility keeps its
            // previous value.
            val version = ApiManager.INSTANCE.sessionManager.brandingSettings.externalAuthenticationVersion
            // Velocity login needs the VELOCITY login type and an external authentication version of at least
            // 3.117.4. A result of 0 from compareVersion (equal versions) also qualifies.
            view?.hideLoading(
                getLoginType() == Broker.VELOCITY &&
                    version.compareVersion(Version("3.117.4")) >= 0,
            )
        }
    }

    /**
     * Caches and applies the latest biometric flag.
     *
     * @param value `true` when biometric login is enabled.
     */
    private fun setBiometricEnabled(value: Boolean) {
        // The view is updated before the field is cached. updateView and showLoginScreen later
        // reuse the cached value.
        updateLoginOptions(value)
        biometricEnabled = value
    }

    /**
     * Consumes the saved password once and resets the password field.
     */
    fun consumePendingAutoLogin() {
        // Runs at most once. It also needs password saving to still be on; otherwise nothing
        // happens and the flag stays set.
        if (autoLoginPending && AppSettings.instance.isSavePassword) {
            autoLoginPending = false
            AppSettings.instance.clearPassword()
            // The second argument is read after clearSavedPassword has run.
            view?.setLogin("", AppSettings.instance.isSavePassword)
        }
    }

    /**
     * Resets the presenter state, subscribes to session events and refreshes the screen.
     */
    fun onResume() {
        // Every resume resets both toggles to their defaults.
        sectionExpanded = false
        alternateExpanded = !context.resources.getBoolean(R.bool.show_sign_in_show_login)
        // Clearing before subscribing keeps repeated resumes without a pause from stacking
        // duplicate subscriptions. CompositeDisposable.clear disposes the current entries but
        // leaves the container reusable.
        disposables.clear()
        disposables.add(
            EventBus.instance
                .eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleSessionEvent(it)
                },
        )
        // Accounts are refreshed before the branding update and the view refresh, so the selector
        // matches the current connection.
        refreshAccounts()
        ApiManager.INSTANCE.sessionManager.chartBox.fetchBranding()
        updateView()
    }

    /**
     * Clears active subscriptions.
     */
    fun onPause3() {
        // Uses clear rather than dispose. A disposed CompositeDisposable would reject the
        // subscription onResume adds later.
        disposables.clear()
    }

    /**
     * Handles hidden debug commands typed into the login screen.
     *
     * @param text Raw text entered by the user.
     */
    fun handleSpecialCommand(text: String) {
        when {
            // Branches are tried in order and only the first match runs. Text matching none is
            // ignored. Kotlin's `and` evaluates both operands, so the resource is read even when
            // the text does not match.
            text.contains("*connections#") and context.resources.getBoolean(
                R.bool.show_change_connections,
            ) -> {
                text.replace("*connections#", "")
                DialogManager.createChangeConnections {
                    setOnSave {
                        onAccountSelected(it)
                    }
                }
            }

            // Unlike "*logs#", this does not check isLogsEnabled. It is limited to INFO and ERROR
            // levels.
            text.contains("*systemlogs#") -> {
                router.showTradingLogs(
                    listOf(LogLevel.INFO, LogLevel.ERROR),
                )
            }

            text.contains("*logs#") and AppSettings.instance.isLogsEnabled -> {
                router.showTradingLogs(LogLevel.values().toList())
            }

        }
    }

    /**
     * Convenience overload for login commands without the optional third value.
     *
     * @param login Username entered by the user.
     * @param password Password entered by the user.
     */
    fun login(login: String, password: String) = loginWithCredentials(login, password)

    /**
     * Starts the login flow using the supplied credentials.
     *
     * @param username Username entered by the user.
     * @param pin Password entered by the user.
     * @param token Optional value forwarded to the login manager.
     */
    fun loginWithCredentials(
        username: String?, pin: String?,
        token: String? = null,
    ) {
        // The callbacks are, in order: login failed (clears biometric), login completed (biometric
        // setup or resume), and biometric state changed (caches the flag).
        loginManager.startLoginFlowWithParams(username, pin, token, getLoginType(), {
            setBiometricEnabled(false)
        }, {
            tryAutoLogin()
        }, {
            setBiometricEnabled(it)
        })
    }

    /**
     * Marks the password as remembered and stores the given value.
     *
     * @param value Value that should be stored for reuse.
     */
    fun saveLastUsername(value: String) {
        // The remember flag is set before the value is stored through savePassword.
        AppSettings.instance.isSavePassword = true
        AppSettings.instance.password = value
    }

    /**
     * Persists the given connection name.
     *
     * @param value Connection name to store.
     */
    fun saveConnectionName(value: String) {
        AppSettings.instance.savedLogin = value
    }

    /**
     * Saves the password, enables biometric login for the current user and continues the login flow.
     *
     * @param password Password to persist.
     */
    fun savePasswordAndLogin(password: String) {
        // All three settings are written before resumeLogin continues the flow.
        val login = ApiManager.INSTANCE.cacheManager.login
        AppSettings.instance.saveBiometricLoginPending(false)
        AppSettings.instance.password = password
        AppSettings.instance.setBiometricUser(login, true)
        loginManager.resumeLogin()
    }

    /**
     * Enables the login button only when the selected connection has both login and password.
     */
    fun updateLoginButtonState() {
        // Both fields must be non-null and non-empty.
        view?.setLogInButton(
            AppSettings.instance.currentServerConnection.exploreLogin.isNullOrEmpty().not() &&
                AppSettings.instance.currentServerConnection.explorePassword.isNullOrEmpty().not(),
        )
    }

    /**
     * Starts the login flow without credentials for the current provider configuration.
     */
    fun showLoginPrompt() {
        // Both credentials are null and the token keeps its default of null.
        loginManager.startLoginFlowWithParams(
            null,
            null,
            extResource = getLoginType(),
            onError = {
                setBiometricEnabled(false)
            },
            onDone = {
                tryAutoLogin()
            },
            onLoading = {
                setBiometricEnabled(it)
            },
        )
    }

    /**
     * Runs the forgot-password action specified by the active server configuration.
     */
    fun handleOpenAction() {
        // HIDE and any other action do nothing. OPEN_URL does nothing when the URL is null.
        when (ApiManager.INSTANCE.sessionManager.brandingSettings.stateForgotButton) {
            ClickAction.OPEN_SCREEN -> {
                router.showRecoverPassword()
            }

            ClickAction.OPEN_URL -> {
                ApiManager.INSTANCE.sessionManager.brandingSettings.forgotPwdUrl?.let { url ->
                    context.openUrl(url)
                }
            }

            else -> {}
        }
    }

    /**
     * Starts the login flow for the current broker type.
     */
    /**
     * Logs on with the explore account of the selected server (the explore button is shown only
     * when the connection has one; LoginController.login sets the explore mode from it).
     */
    fun onExploreClick() {
        val connection = AppSettings.instance.currentServerConnection
        loginWithCredentials(connection.exploreLogin, connection.explorePassword)
    }

    fun showAuthDialog() {
        loginManager.startLoginFlow(getLoginType(), {
            setBiometricEnabled(false)
        }, {
            tryAutoLogin()
        }, {
            setBiometricEnabled(it)
        })
    }

    /**
     * Opens the sign-in link.
     */
    fun updateTitle() {
        // A null URL is passed as an empty string.
        view?.setPassword(ApiManager.INSTANCE.sessionManager.brandingSettings.loginLink.url ?: "")
    }

    /**
     * Opens the secondary link.
     */
    fun updateSubtitle() {
        view?.setPassword(ApiManager.INSTANCE.sessionManager.brandingSettings.demoRegistrationLink.url ?: "")
    }

    fun onRefreshComplete() {
    }

    /**
     * Refreshes the visible credentials and chooses whether the saved password is shown.
     */
    fun updateSavedLogin() {
        val username = AppSettings.instance.savedLogin
        view?.setLoginText(username)
        val isPasswordSaved = AppSettings.instance.isSavePassword
        // The saved password is shown only when saving is on and biometrics are not explicitly
        // enabled for that user. Users with biometrics enabled get the field hidden.
        if (isPasswordSaved and
            (AppSettings.instance.isBiometricUser(username) != true)
        ) {
            val savedPassword = AppSettings.instance.password
            // An empty saved password is still set, but with the flag false.
            if (savedPassword.isEmpty())
                view?.setLogin(savedPassword, false)
            else
                view?.setLogin(savedPassword, true)
        } else {
            view?.clearPassword()
        }
    }

    /**
     * Clears the persisted remember-password flag without touching stored credentials.
     */
    fun disableRememberMe() {
        AppSettings.instance.isSavePassword = false
    }

    /**
     * Declines biometric login for the current user and continues the login flow.
     */
    fun switchAccount() {
        val login = ApiManager.INSTANCE.cacheManager.login
        AppSettings.instance.saveBiometricLoginPending(false)
        AppSettings.instance.setBiometricUser(login, false)
        loginManager.resumeLogin()
    }

    /**
     * Shows the remember-password option only when it is enabled and no saved password is pending.
     */
    fun updateAutoLoginVisibility() {
        // Hidden while a saved password is waiting to be consumed.
        view?.setRememberMeVisible(
            ApiManager.INSTANCE.sessionManager.brandingSettings.isAllowSavePassword && autoLoginPending.not(),
        )
    }

    /**
     * Opens the connection chooser.
     */
    fun showConnectionChooser() {
        // Resets the biometric option before the chooser opens.
        setBiometricEnabled(false)
        DialogManager.AlertDialogs.createChoiceItem {
            itemDefault {
                AppSettings.instance.currentServerConnection
            }
            itemsTitle {
                // Titles and values come from the same list, so their indices line up. Null names
                // become empty strings.
                AppSettings.instance.allServerConnections.map {
                    it.serverName ?: ""
                }
            }
            itemsValue {
                AppSettings.instance.allServerConnections
            }
            onItemClick {
                onAccountSelected(it)
            }
        }
    }

    /**
     * Shows the debug/about dialog with build and backend connection details.
     */
    fun showAppInfo() {
        val host = AppSettings.instance.serverConfig.baseUri
        val isSsl = AppSettings.instance.serverConfig.secure
        val aboutText =
            "App version: 3.117.4 " +
                "\n\nVersion build: 3615 " +
                "\n\nDate of build: ${
                    Date(1747768051538L).formatDate(DateStyle.SHORT)
                }" +
                " \n\nServerURL: $host" +
                " \n\nServer is SSL: $isSsl"
        DialogManager.AlertDialogs.createAlert {
            message(false) { aboutText }
        }
    }

    /**
     * Shows the biometric prompt when biometric login is enabled and a password is saved.
     */
    fun showPasswordPrompt() {
        val login = AppSettings.instance.savedLogin
        val password = AppSettings.instance.password
        // Needs an explicit true and a non-empty saved password. Otherwise nothing is shown.
        if (AppSettings.instance.isBiometricUser(login) == true &&
            password.isNotEmpty()
        ) {
            view?.showBiometricSignIn()
        }
    }

    /**
     * Collapses or expands the login section and refreshes the rendered state.
     */
    fun toggleSectionExpanded() {
        sectionExpanded = !sectionExpanded
        updateExpandState()
    }

    /**
     * Toggles visibility of the alternate login method block and refreshes the UI.
     */
    fun toggleAlternate() {
        alternateExpanded = !alternateExpanded
        updateAlternateState()
    }

    /**
     * Shows a warning that the biometric security settings have changed.
     */
    fun showBiometricChangeAlert() {
        DialogManager.AlertDialogs.createAlert {
            message(false) { AppResources.StringResources.getString(R.string.biometric_security_change) }
        }
        // Refreshes the view after the alert so biometric visibility matches the current settings.
        updateView()
    }

    /**
     * Logs in with saved credentials through the broker-aware manager flow.
     */
    fun loginWithSavedCredentials() {
        val username = AppSettings.instance.savedLogin
        val password = AppSettings.instance.password
        // Saved values are passed as they are, even when empty.
        loginManager.startLoginFlowWithParams(
            username,
            password,
            null,
            getLoginType(),
            {
                setBiometricEnabled(false)
            },
            {
                tryAutoLogin()
            },
            {
                setBiometricEnabled(it)
            },
        )
    }

    /**
     * Shows the pending biometric prompt once when biometric login is enabled for the saved user.
     */
    fun tryLoginIfNeeded() {
        val login = AppSettings.instance.savedLogin
        // The pending flag is cleared after showPasswordPrompt runs, even when that method shows
        // nothing because the password is empty.
        if (AppSettings.instance.isBiometricUser(login) == true && AppSettings.instance.isBiometricLoginPending
        ) {
            showPasswordPrompt()
            AppSettings.instance.saveBiometricLoginPending(false)
        }
    }

    fun navigateHome() {
        // Pops exactly one back-stack entry.
        router.back(1, 1)
    }

}
