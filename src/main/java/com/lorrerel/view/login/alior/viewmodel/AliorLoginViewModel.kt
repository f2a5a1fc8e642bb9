/*
 * Drives a login screen that authenticates against an external broker by pairing the device with
 * it. start subscribes to bus messages on the main thread and then calls checkBranding, which
 * selects a server and fetches branding. When branding is updated for Broker.ALIOR,
 * requestDefinesMode asks whether the installation is paired and sets state to BIOMETRIC, PIN,
 * UNLINK or ERROR; for any other broker a NavigateEvent is sent instead. The screen's mode is
 * exposed through the state LiveData, and one-shot effects go out through the events flow. For
 * teardown, call disposeSubscriptions and then release.
 */
package com.lorrerel.view.login.alior.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.model.ServerConnectionsData
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.types.Broker
import com.lorrerel.profinanceapi.types.PairState
import com.lorrerel.utils.extension.FunctionConsumer
import com.lorrerel.utils.extension.isNetworkAvailable
import com.lorrerel.view.login.LoginController
import com.lorrerel.view.login.aliorauth.AuthStep
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

// region Presentation layer

class AliorLoginViewModel(
    private val loginManager: LoginController,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Single-thread dispatcher for every sendEvent and for the work in the pairing callbacks, so
     * that work runs one step at a time on one thread.
     */
    private val scope: ExecutorCoroutineDispatcher =
        Executors.newFixedThreadPool(1).asCoroutineDispatcher()
    /**
     * There is no replay, so an event emitted while nothing collects events is lost.
     */
    private val eventChannel = MutableSharedFlow<ViewEvent>()
    val events = eventChannel.asSharedFlow()
    /**
     * The screen starts in UNLINK until a pairing answer arrives.
     */
    private val mutableState = MutableLiveData(AuthType.UNLINK)
    val state: LiveData<AuthType> = mutableState
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun sendEvent(event: ViewEvent) = viewModelScope.launch(scope) {
        eventChannel.emit(event)
    }

    private fun checkBranding() {
        if (applicationContext.isNetworkAvailable()) {
            sendEvent(ViewEvent.LoadingEvent(true))
            // Prefer the second server connection, falling back to the first one
            val connection: ServerConnectionsData =
                AppSettings.INSTANCE.serverConnections.getOrNull(1) ?: AppSettings.INSTANCE.serverConnections.first()
            AppSettings.INSTANCE.setCurrentServer(connection)
            // Nothing comes back from this call; the result arrives later as a BRANDING_UPDATED or
            // BRANDING_ERROR message handled in start.
            ApiManager.INSTANCE.sessionManager.chartBox.fetchBranding()
        } else {
            sendEvent(ViewEvent.LoadingEvent(false))
            // Setting value directly requires the main thread. Callers reach this from start, from
            // onContinue or from the main-thread bus handler.
            mutableState.value = AuthType.NO_BRANDING
        }
    }

    private fun requestDefinesMode() {
        if (applicationContext.isNetworkAvailable()) {
            sendEvent(ViewEvent.LoadingEvent(true))
            // The first lambda handles a failed request and the second one handles a pair state.
            // Both run their work through scope, which is why they use postValue and not value.
            ApiManager.INSTANCE.sessionManager.externalBox.checkInstallation(
                AppSettings.INSTANCE.sessionToken,
                AppSettings.INSTANCE.deviceModel,
                { viewModelScope.launch(scope) {
                    sendEvent(ViewEvent.LoadingEvent(false))
                    mutableState.postValue(AuthType.ERROR)
                } },
                {
                    when (it) {
                        PairState.PAIRED -> viewModelScope.launch(scope) {
                            sendEvent(ViewEvent.LoadingEvent(false))
                            // The value is compared with true because isBiometricUser may return
                            // null, and a null result falls through to PIN.
                            if (AppSettings.INSTANCE.isBiometricUser(AppSettings.INSTANCE.savedLogin) == true) {
                                mutableState.postValue(AuthType.BIOMETRIC)
                                sendEvent(ViewEvent.BiometricEvent)
                            } else {
                                mutableState.postValue(AuthType.PIN)
                            }
                        }
                        else -> viewModelScope.launch(scope) {
                            sendEvent(ViewEvent.LoadingEvent(false))
                            // Any state other than PAIRED wipes the stored pin, password and
                            // biometric flag before the unlink screen is shown.
                            clearCredentials()
                            mutableState.postValue(AuthType.UNLINK)
                        }
                    }
                })
        } else {
            sendEvent(ViewEvent.LoadingEvent(false))
            mutableState.value = AuthType.NO_INTERNET
        }
    }

    private fun unpairUser() {
        ApiManager.INSTANCE.sessionManager.externalBox.removeInstallation(
            AppSettings.INSTANCE.sessionToken,
            AppSettings.INSTANCE.deviceModel
        ) {
            viewModelScope.launch(scope) {
                when (it) {
                    // Credentials are cleared only when removal is confirmed. Any other answer
                    // keeps them and shows a retry error.
                    PairState.UNPAIRED -> {
                        mutableState.postValue(AuthType.UNLINK)
                        clearCredentials()
                    }
                    else -> {
                        sendEvent(
                            ViewEvent.ErrorEvent(
                                title = StringResources.getString(R.string.alior_auth_retry),
                                message = StringResources.getString(R.string.alior_auth_unpair_error)
                            )
                        )
                    }
                }
            }
        }
    }

    private fun clearCredentials() {
        // Turns off biometrics for the saved login and blanks the pin and password, so no stored
        // secret can start a login afterwards.
        AppSettings.INSTANCE.setBiometricUser(AppSettings.INSTANCE.savedLogin, false)
        AppSettings.setPin("")
        AppSettings.INSTANCE.setPassword("")
    }

    fun login(pin: String) {
        // The pin is entered once, so the same value goes into both value and confirmation.
        val step = AuthStep.PinStep().apply {
            value = pin
            confirmation = pin
        }
        // A non-null result is the rejection message and is shown as an error. A null result
        // starts the login flow.
        step.validate()?.let {
            sendEvent(
                ViewEvent.ErrorEvent(message = it)
            )
        } ?: run {
            loginManager.startLoginFlowWithParams(
                AppSettings.INSTANCE.savedLogin,
                pin,
                extResource = ApiManager.INSTANCE.sessionManager.brandingSettings.externalAuthentication,
                onError = { sendEvent(ViewEvent.LoadingEvent(false)) },
                onDone = { loginManager.resumeLogin() },
                onLoading = { sendEvent(ViewEvent.LoadingEvent(it)) },
            )
        }
    }

    fun start() {
        sendEvent(ViewEvent.LoadingEvent(true))
        // observeOn places this handler on the main thread, so requestDefinesMode and sendEvent
        // can be called from it directly.
        val handleEvents: (TypedMessage) -> Unit = {
            when (it.type) {
                ClientEvent.BRANDING_UPDATED -> if (ApiManager.INSTANCE.sessionManager.brandingSettings.externalAuthentication == Broker.ALIOR) {
                    requestDefinesMode()
                } else {
                    sendEvent(ViewEvent.NavigateEvent)
                }
                ClientEvent.BRANDING_ERROR -> viewModelScope.launch(scope) {
                    mutableState.postValue(AuthType.NO_BRANDING)
                    sendEvent(ViewEvent.LoadingEvent(false))
                }
                else -> {}
            }
        }
        // Every call to start adds one more subscription to disposables, and they stay until
        // disposeSubscriptions clears them.
        disposables.add(
            EventBus.INSTANCE.eventsOfType(
                TypedMessage::class.java
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionConsumer { handleEvents(it as TypedMessage) })
        )
        // The subscription is made first, so a branding message produced by this call cannot be
        // missed.
        checkBranding()
    }

    fun disposeSubscriptions() {
        disposables.clear()
    }

    /**
     * The view model comes from a Koin factory, not a ViewModelProvider, so onCleared never runs;
     * the fragment calls this when it is destroyed.
     */
    fun release() {
        scope.close()
    }

    fun loginWithBiometric() {
        // Uses the stored password instead of a typed pin. clearCredentials blanks this value
        // whenever pairing is lost.
        loginManager.startLoginFlowWithParams(
            AppSettings.INSTANCE.savedLogin,
            AppSettings.INSTANCE.password,
            extResource = ApiManager.INSTANCE.sessionManager.brandingSettings.externalAuthentication,
            onError = { sendEvent(ViewEvent.LoadingEvent(false)) },
            onDone = { loginManager.resumeLogin() },
            onLoading = { sendEvent(ViewEvent.LoadingEvent(it)) },
        )
    }

    fun onContinue() {
        // Example: in NO_INTERNET the pairing check is retried, and in BIOMETRIC the user switches
        // to pin entry. PIN, ERROR and null do nothing.
        when (mutableState.value) {
            AuthType.UNLINK -> sendEvent(ViewEvent.UnlinkEvent)
            AuthType.NO_INTERNET -> requestDefinesMode()
            AuthType.NO_BRANDING -> checkBranding()
            AuthType.BIOMETRIC -> mutableState.value = AuthType.PIN
            else -> {}
        }
    }

    fun unpairDevice() {
        unpairUser()
    }

    fun retry() {
        // LiveData notifies observers on every assignment, so setting the same value again redraws
        // the current mode without changing it.
        mutableState.value = mutableState.value
    }

    fun resetPin() {
        // Disables biometrics and clears the token while keeping the pairing, then returns to pin
        // entry.
        AppSettings.INSTANCE.setBiometricUser(AppSettings.INSTANCE.savedLogin, false)
        AppSettings.setToken("")
        mutableState.value = AuthType.PIN
    }

    // region Presentation layer interfaces

    sealed interface ViewEvent {
        class LoadingEvent(val isLoading: Boolean) : ViewEvent
        data class ErrorEvent(val title: String? = null, val message: String) : ViewEvent {
            /**
             * Replaces the generated data-class text with an ERROR(...) form.
             */
            override fun toString() = "ERROR(title=$title, message=$message)"
        }
        object UnlinkEvent : ViewEvent
        object BiometricEvent : ViewEvent
        object NavigateEvent : ViewEvent
    }
// endregion
}
// endregion
