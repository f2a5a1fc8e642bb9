/*
 * Runs a three-step password recovery screen: login and email, then the emailed code, then the new
 * password twice. onChangeAction stores each step's typed values and recomputes a button state on
 * stateFlow, pressAction moves screenFlow forward or calls the password service, and pressBack
 * moves it back. One-shot results go out on messageFlow, and password visibility lives in
 * LiveData. pressAction reads only the stored fields, so onChangeAction must have run for the
 * current step first or empty values are sent.
 */
package com.lorrerel.view.login.recoverpassword

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.cfitradex.R
import com.lorrerel.core.crypto.AesGcmCipher
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.types.PasswordStatus
import com.lorrerel.utils.Validator
import com.lorrerel.utils.extension.isNetworkAvailable
import com.lorrerel.utils.extension.toPasswordChangeMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The application context is used only for the network check in emailButtonState.
 */
class RecoverPasswordViewModel(applicationContext: Context) : ViewModel() {

    /**
     * Which input page is shown; screenChannel starts at EmailStep and only pressAction and
     * pressBack change it.
     */
    sealed class Step {
        object EmailStep : Step()
        object CodeStep : Step()
        object PasswordStep : Step()
    }

    /**
     * Events for messageFlow: Text carries a user-facing string, and Idle is sent after a success
     * and on back from the first step.
     */
    sealed class Message {
        object Idle : Message()
        data class Text(val text: String) : Message() {
            override fun toString(): String = "MESSAGE(text=$text)"
        }
    }

    /**
     * Disabled means a required field is empty or invalid, Error means the input is filled but
     * wrong or the device is offline, and Enabled means the step can be submitted.
     */
    sealed class ButtonState {
        object Disabled : ButtonState()
        object Enabled : ButtonState()
        data class Error(val text: String) : ButtonState() {
            override fun toString(): String = "ERROR(text=$text)"
        }
    }

    /**
     * Each action carries the latest raw values of one step's fields; onChangeAction stores them
     * and revalidates that step.
     */
    sealed class Action {
        data class SubmitEmail(val login: String, val email: String) : Action() {
            override fun toString(): String = "Step1(login=$login, email=$email)"
        }

        data class SubmitCode(val code: String) : Action() {
            override fun toString(): String = "Step2(code=$code)"
        }

        data class SubmitPassword(val password: String, val confirmPassword: String) : Action() {
            override fun toString(): String =
                "Step3(password=$password, confirmPassword=$confirmPassword)"
        }
    }

    /**
     * isVisible comes from branding, while the two show flags are flipped by togglePassword and
     * toggleConfirmPassword.
     */
    data class ShowPasswordState(
        val isVisible: Boolean,
        val showPassword: Boolean,
        val showConfirmPassword: Boolean
    )

    private val context = applicationContext
    private val store = io.reactivex.disposables.CompositeDisposable()

    /**
     * Starts Enabled, so the button is enabled until the first validate call replaces it.
     */
    private val stateChannel =
        MutableStateFlow<ButtonState>(ButtonState.Enabled)
    val stateFlow = stateChannel.asStateFlow()

    private val screenChannel =
        MutableStateFlow<Step>(Step.EmailStep)
    val screenFlow = screenChannel.asStateFlow()

    /**
     * isVisible is read once from the branding at construction and is never updated by this class.
     */
    private val passwordStateMutable =
        MutableLiveData(
            ShowPasswordState(
                ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isAllowPasswordPreview(),
                false,
                false
            )
        )

    val passwordState = passwordStateMutable as LiveData<ShowPasswordState>

    private var login = ""
    private var email = ""

    private var code = ""

    // Passwords are kept only in encrypted form
    private var encryptedPassword = ""

    private var encryptedConfirmPassword = ""

    /**
     * With replay = 0, a message emitted while nobody collects is lost and new collectors see only
     * later events.
     */
    private val messageChannel = MutableSharedFlow<Message>(replay = 0)
    val messageFlow = messageChannel.asSharedFlow()

    /**
     * Launching lets the plain, non-suspending service callbacks below emit without suspending
     * themselves.
     */
    private fun sendEvent(message: Message): Job =
        viewModelScope.launch {
            messageChannel.emit(message)
        }

    private fun setPassword(password: String) {
        encryptedPassword = AesGcmCipher.wrapValue(password)
    }

    private fun setConfirmPassword(password: String) {
        encryptedConfirmPassword = AesGcmCipher.wrapValue(password)
    }

    private fun decryptPassword(): String = AesGcmCipher.unwrapValue(encryptedPassword)

    private fun decryptConfirmPassword(): String = AesGcmCipher.unwrapValue(encryptedConfirmPassword)

    /**
     * Checks run in order, and the first failure wins. A valid login with email "abc" gives the
     * incorrect-email error, and a valid email while offline gives the no-internet error.
     */
    private fun emailButtonState(): ButtonState {
        if (!(Validator.instance.isValidLogin(login) && Validator.instance.isNotBlank(email))) {
            return ButtonState.Disabled
        }

        if (!Validator.instance.isValidEmail(email)) {
            return ButtonState.Error(
                StringResources.getString(R.string.password_recovery_enter_correct_email)
            )
        }

        if (!context.isNetworkAvailable()) {
            return ButtonState.Error(
                StringResources.getString(R.string.password_recovery_no_internet)
            )
        }

        return ButtonState.Enabled
    }

    /**
     * The code is only checked for being non-blank here; it is first sent to the server together
     * with the new password.
     */
    private fun codeButtonState(): ButtonState {
        if (!(Validator.instance.isNotBlank(code))) {
            return ButtonState.Disabled
        }

        return ButtonState.Enabled
    }

    /**
     * Both fields are decrypted for each check. Passwords "abc" and "abd" are both non-blank, so
     * this returns the not-match error.
     */
    private fun passwordButtonState(): ButtonState {
        if (!(Validator.instance.isNotBlank(decryptPassword()) &&
                    Validator.instance.isNotBlank(decryptConfirmPassword()))) {
            return ButtonState.Disabled
        }

        if (!Validator.instance.passwordsMatch(decryptPassword(), decryptConfirmPassword())) {
            return ButtonState.Error(
                StringResources.getString(R.string.password_recovery_password_not_match)
            )
        }

        return ButtonState.Enabled
    }

    /**
     * StateFlow drops a value equal to the current one, and Error is a data class, so repeating
     * the same error text does not notify collectors again.
     */
    fun validate(screen: Step): Job =
        viewModelScope.launch(Dispatchers.IO) {
            when (screen) {
                Step.EmailStep -> stateChannel.emit(emailButtonState())
                Step.CodeStep -> stateChannel.emit(codeButtonState())
                Step.PasswordStep -> stateChannel.emit(passwordButtonState())
            }
        }

    /**
     * Fields are written on an IO thread, and validate then starts its own coroutine, so the
     * emitted state reflects the fields when that coroutine runs.
     */
    fun onChangeAction(action: Action): Job =
        viewModelScope.launch(Dispatchers.IO) {
            when (action) {
                is Action.SubmitEmail -> {
                    login = action.login
                    email = action.email
                    validate(Step.EmailStep)
                }

                is Action.SubmitCode -> {
                    code = action.code
                    validate(Step.CodeStep)
                }

                is Action.SubmitPassword -> {
                    setPassword(action.password)
                    setConfirmPassword(action.confirmPassword)
                    validate(Step.PasswordStep)
                }
            }
        }

    /**
     * The branch follows the current screen only; the button state is not rechecked here.
     */
    fun pressAction(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            when (screenChannel.value) {
                Step.EmailStep -> {
                    // The screen moves to CodeStep as soon as requestPasswordRecoveryCode returns.
                    ApiManager.INSTANCE.getSessionManager().getPasswordService().requestPasswordRecoveryCode(
                        login, email
                    )
                    screenChannel.emit(Step.CodeStep)
                }

                // The code is not verified at this point, so a wrong code shows up only as an
                // error after recoverPassword.
                Step.CodeStep -> {
                    screenChannel.emit(Step.PasswordStep)
                }

                Step.PasswordStep -> {
                    // The first callback always reports the generic error-code text; the second
                    // receives the server status plus the password length limits.
                    ApiManager.INSTANCE.getSessionManager().getPasswordService()
                        .recoverPassword(
                            login, code, decryptPassword(), {
                                sendEvent(
                                    Message.Text(
                                        StringResources.getString(R.string.password_recovery_error_code)
                                    )
                                )
                            },
                            { status, minLength, maxLength ->
                                if (status == PasswordStatus.STATUS_OK) {
                                    sendEvent(
                                        Message.Text(
                                            StringResources.getString(R.string.password_recovery_password_recovery_success)
                                        )
                                    )
                                    // Idle follows the success text as a separate event.
                                    sendEvent(Message.Idle)
                                } else {
                                    // The length limits and the error-code string are passed to
                                    // toPasswordChangeMessage, which builds the text for any
                                    // status other than OK.
                                    val message = status.toPasswordChangeMessage(
                                        minLength,
                                        maxLength,
                                        StringResources.getString(R.string.password_recovery_error_code)
                                    )
                                    sendEvent(Message.Text(message))
                                }
                            }
                        )
                }
            }
        }

    /**
     * Steps back one page; on EmailStep there is no earlier page, so Idle is sent instead.
     */
    fun pressBack(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            when (screenChannel.value) {
                Step.CodeStep -> screenChannel.emit(Step.EmailStep)
                Step.PasswordStep -> screenChannel.emit(Step.CodeStep)
                else -> sendEvent(Message.Idle)
            }
        }

    /**
     * This uses the LiveData value setter, so it must be called on the main thread. If the value
     * were null, the copy yields null and nothing flips.
     */
    fun togglePassword() {
        passwordStateMutable.value = passwordStateMutable.value?.copy(
            showPassword = !(passwordStateMutable.value?.showPassword ?: false)
        )
    }

    fun toggleConfirmPassword() {
        passwordStateMutable.value = passwordStateMutable.value?.copy(
            showConfirmPassword = !(passwordStateMutable.value?.showConfirmPassword ?: false)
        )
    }

    /**
     * Empties the CompositeDisposable, which can be done repeatedly since clear does not dispose
     * the container.
     */
    fun clearStore() {
        store.clear()
    }
}
