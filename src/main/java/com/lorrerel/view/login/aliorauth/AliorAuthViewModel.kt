package com.lorrerel.view.login.aliorauth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.PartnerRequestData
import com.lorrerel.profinanceapi.types.OtpResult
import com.lorrerel.profinanceapi.types.RecoveryQuestion
import com.lorrerel.utils.extension.isNetworkAvailable
import com.lorrerel.utils.extension.showBiometricStatus
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.Executors

class AliorAuthViewModel(private val applicationContext: Context) : ViewModel() {

    sealed class Event {
        object Start : Event()
        data class ERROR(val text: String) : Event()
        object Close : Event()
    }

    data class ControlStatus(val enableBack: Boolean, val enableNext: Boolean)

    /**
     * Used as a stack: push and peek work on the head, so peek always returns the most recently
     * pushed step.
     */
    private val backStack = LinkedList<AuthStep>()

    private val mutableState = MutableLiveData<AuthStep?>(null)
    val state: LiveData<AuthStep?> = mutableState

    private val mutableControlStatus = MutableLiveData(ControlStatus(true, true))
    val controlStatus: LiveData<ControlStatus> = mutableControlStatus

    /**
     * No replay and no buffer: an event emitted while nobody collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Event>(0)
    val events: SharedFlow<Event> = mutableEvents.asSharedFlow()

    /**
     * A single thread, so coroutines launched on it never run in parallel with each other.
     */
    private val scope = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    private fun sentEvent(event: Event) = viewModelScope.launch(scope) {
        mutableEvents.emit(event)
    }

    /**
     * Null when the stack is empty or the top step passes validation; otherwise it holds the error
     * text that submit shows.
     */
    val currentCode get() = backStack.peek()?.validate()

    /**
     * saves the given step values to app settings
     */
    private fun saveCredentials(caption: String?, value: String?) {
        value?.let { AppSettings.FeatureFlags.setPassword(it) }
        caption?.let { AppSettings.FeatureFlags.setSavedLogin(it) }
    }

    private fun handleLoginStatus(
        caption: String?,
        value: String?,
        status: OtpResult,
    ) {
        val prevState = backStack.peek()
        val state = when {
            // Checked first, so a 2FA activation request overrides every step-based transition
            // below.
            status == OtpResult.ACTIVATE_2FA ->
                AuthStep.ActivationCodeStep()
            prevState is AuthStep.PeselStep ->
                AuthStep.MotherMaidenNameStep()
            // Foreign passport is only offered when the mother's maiden name path was not taken.
            !backStack.any { it is AuthStep.MotherMaidenNameStep } && prevState is AuthStep.CifStep ->
                AuthStep.ForeignPassportStep()
            prevState is AuthStep.ActivationCodeStep && status == OtpResult.SUCCESS ->
                AuthStep.PinStep()
            prevState is AuthStep.ForeignPassportStep && status == OtpResult.SUCCESS ->
                AuthStep.PinStep()
            prevState is AuthStep.PinStep && status == OtpResult.SUCCESS ->
                AuthStep.OptionalStep()
            else -> AuthStep.PlainStep()
        }
        // If the answer omits caption or value, the previous step's ones carry forward.
        state.apply {
            this.caption = caption ?: prevState?.caption
            this.hint = value ?: prevState?.hint
        }
        backStack.push(state)

        // When biometrics are not offered, the optional step is pushed but never shown; handleBack
        // saves its caption and hint and closes.
        if (state is AuthStep.OptionalStep && !applicationContext.showBiometricStatus()) {
            handleBack()
        } else {
            mutableState.postValue(state)
        }
    }

    private fun clearSession() {
        backStack.clear()
        // Keeps the remembered login but turns remembering off, then wipes the stored login,
        // password and pin.
        AppSettings.FeatureFlags.setBiometricUser(AppSettings.FeatureFlags.savedLogin, false)
        AppSettings.FeatureFlags.setPassword("")
        AppSettings.FeatureFlags.setSavedLogin("")
        AppSettings.setPin("")
    }

    private fun handleBack() {
        // Peek before clearing, or the credentials to save would be gone.
        val prevState = backStack.peek()
        saveCredentials(prevState?.caption, prevState?.hint)
        backStack.clear()
        sentEvent(Event.Close)
    }

    /**
     * sends the current step's data to the auth service and handles the answer
     */
    private fun requestNextStep() {
        viewModelScope.launch(scope) {
            if (!applicationContext.isNetworkAvailable()) {
                sentEvent(Event.ERROR(StringResources.getString(R.string.main_internet_not_connected)))
                return@launch
            }

            val requestData = buildAuthRequest()
            // Back stays disabled while a pin is submitted; Next is disabled until either callback
            // re-enables both.
            val allowBack = backStack.peek() !is AuthStep.PinStep
            mutableControlStatus.postValue(ControlStatus(allowBack, false))
            ApiManager.INSTANCE.sessionManager.externalBox.sendDeviceRegistration(
                requestData,
                {
                    mutableControlStatus.postValue(ControlStatus(true, true))
                },
                { caption, status, value ->
                    mutableControlStatus.postValue(ControlStatus(true, true))
                    if (status == OtpResult.OTP_NOT_VALID) {
                        // An invalid code reposts the same step without pushing, so the user can
                        // retry it.
                        mutableState.postValue(backStack.peek())
                        sentEvent(
                            Event.ERROR(StringResources.getString(R.string.alior_auth_activation_code_invalid))
                        )
                    } else if (backStack.peek() is AuthStep.ActivationCodeStep &&
                        status == OtpResult.FAKE_ONBOARDING
                    ) {
                        // From an activation step, this status is neither SUCCESS nor
                        // ACTIVATE_2FA, so a PlainStep is pushed, and submitting that step shows
                        // the same error again.
                        handleLoginStatus(caption, value, status)
                        sentEvent(
                            Event.ERROR(StringResources.getString(R.string.alior_auth_activation_code_invalid))
                        )
                    } else {
                        handleLoginStatus(caption, value, status)
                    }
                }
            )
        }
    }

    private fun buildAuthRequest(): PartnerRequestData {
        val requestData =
            PartnerRequestData(
                AppSettings.FeatureFlags.sessionToken,
                AppSettings.FeatureFlags.deviceModel
            )
        val prevState = backStack.peek()
        if (prevState is AuthStep.PeselStep) {
            requestData.sessionToken = prevState.caption
            requestData.userAgent = prevState.value
        } else if (prevState is AuthStep.CifStep) {
            // The recovery answer type depends on whether a mother's maiden name step was passed
            // earlier.
            val answerType = if (backStack.any { it is AuthStep.MotherMaidenNameStep })
                RecoveryQuestion.MOTHER_MAIDEN_NAME else RecoveryQuestion.APPLICATION_ACTIVATION_SCREEN

            requestData.sessionToken = prevState.value
            requestData.account = answerType
        } else if (prevState is AuthStep.MotherMaidenNameStep) {
            requestData.sessionToken = prevState.caption
            requestData.language = prevState.value?.trim()
        } else if (prevState is AuthStep.ForeignPassportStep) {
            requestData.sessionToken = prevState.caption
            requestData.timeZone = prevState.value?.lowercase()
        } else if (prevState is AuthStep.ActivationCodeStep) {
            requestData.sessionToken = prevState.caption
            requestData.deviceId = prevState.value
        } else if (prevState is AuthStep.PinStep) {
            requestData.sessionToken = prevState.caption
            requestData.osVersion = prevState.value
            // The last assignment wins, so a pin request carries the current session's token.
            requestData.sessionToken = ApiManager.INSTANCE.cacheManager.sessionId
        }
        return requestData
    }

    fun onChangeMainField(text: String) =
        viewModelScope.launch(scope) {
            (mutableState.value as? AuthStep.AuthStepInput)?.setValue(text)
        }

    fun pressBack() = viewModelScope.launch(scope) {
        val prevState = backStack.peek()
        // Outside the optional step, back wipes the stored session; from the optional step the
        // credentials are kept.
        if (prevState !is AuthStep.OptionalStep) {
            clearSession()
            sentEvent(Event.Close)
        } else {
            handleBack()
        }
    }

    fun setEnteredText(text: String) {
        val authStep = mutableState.value as? AuthStep.PinStep
        authStep?.confirmation = text
    }

    fun startLogin() {
        // Uses setValue, so this must run on the main thread.
        mutableControlStatus.value = ControlStatus(true, true)
        backStack.add(AuthStep.PeselStep())
        mutableState.value = backStack.peek()
        sentEvent(Event.Start)
    }

    fun reset() {
        backStack.clear()
        mutableState.value = null
    }

    fun submit() {
        val error = currentCode
        if (error != null) {
            sentEvent(Event.ERROR(error))
            return
        }
        if (backStack.peek() is AuthStep.PlainStep) {
            mutableState.value = backStack.peek()
            sentEvent(Event.ERROR(StringResources.getString(R.string.alior_auth_activation_code_invalid)))
        } else if (backStack.peek() is AuthStep.OptionalStep) {
            handleBack()
        } else {
            requestNextStep()
        }
    }

    fun pushActivationState() {
        val prevState = backStack.peek()

        val state =
            when {
                prevState is AuthStep.PeselStep -> AuthStep.CifStep()
                prevState is AuthStep.MotherMaidenNameStep &&
                    backStack.any { it is AuthStep.PeselStep } -> {
                    AuthStep.CifStep()
                }
                else -> AuthStep.PlainStep()
            }
        state.apply { caption = prevState?.caption }
        // The new step inherits only the caption; the previous hint is not carried.
        backStack.push(state)
        mutableState.postValue(state)
    }

    /**
     * saves the value of the last pin step and remembers its caption
     */
    fun saveActivationCode() {
        // Push adds at the head, so lastOrNull picks the pin step pushed earliest. Nothing is
        // saved if it lacks a value or caption.
        val pinState = backStack.filterIsInstance(AuthStep.PinStep::class.java)
            .lastOrNull() ?: return
        val pin = pinState.value ?: return
        val login = pinState.caption ?: return
        AppSettings.setPin(pin)
        AppSettings.FeatureFlags.setBiometricUser(login, true)
    }

    /**
     * stores the value of the last pin step with remembering turned off
     */
    fun saveTemporaryLogin() {
        val pin = backStack.filterIsInstance(AuthStep.PinStep::class.java)
            .lastOrNull()
            ?.value ?: return
        AppSettings.FeatureFlags.setBiometricUser(pin, false)
    }
}
