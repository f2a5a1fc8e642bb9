/*
 * Requests a secret, a QR image and a link for one user through the API's auth connector and
 * exposes them as LiveData. It then verifies the entered code and reports the outcome as one-shot
 * events. createSecretCode should run before pressLogIn so that the user id is set, and the code
 * must first be stored with setCodeText.
 */
package com.lorrerel.view.login.googleauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.types.AuthType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class GoogleAuthViewModel : ViewModel() {
    private var selectedUserId: Int? = null
    private val disposables = CompositeDisposable()
    /**
     * The last code entered; pressLogIn verifies and connects with this value.
     */
    private var codeText: String = ""

    private val mutableSecretKey = MutableLiveData<String?>(null)
    val secretKey: LiveData<String?> get() = mutableSecretKey

    /**
     * Starts as an empty array, and a null image from the server also becomes an empty array, so
     * observers never receive null.
     */
    private val mutableQrCode = MutableLiveData(ByteArray(0))
    val qrCode: LiveData<ByteArray> get() = mutableQrCode

    private val mutableLink = MutableLiveData("")
    val link: LiveData<String> get() = mutableLink

    sealed class GoogleAuthEvent {
        object Succeeded : GoogleAuthEvent()
        object Failed : GoogleAuthEvent()
    }

    /**
     * With no replay, an event emitted while nothing is collecting is lost.
     */
    private val eventFlow = MutableSharedFlow<GoogleAuthEvent>(replay = 0)
    val events: SharedFlow<GoogleAuthEvent> = eventFlow.asSharedFlow()

    fun createSecretCode(userId: Int?) = viewModelScope.launch {
        // Only the first call with a non-null id sends the request, and later calls do nothing.
        // The id is stored right after sending, not when the callback arrives.
        if (selectedUserId == null) {
            if (userId != null) {
                ApiManager.INSTANCE.sessionManager.authConnector.sendTwoFactorRequest(userId) { secret, code, link ->
                    mutableSecretKey.postValue(secret)
                    mutableQrCode.postValue(code ?: ByteArray(0))
                    mutableLink.postValue(link)
                }
                selectedUserId = userId
            }
        }
    }

    fun setCodeText(text: String) {
        codeText = text
    }

    private fun sendEvent(event: GoogleAuthEvent) = viewModelScope.launch {
        eventFlow.emit(event)
    }

    fun pressLogIn() = viewModelScope.launch {
        val connector = ApiManager.INSTANCE.sessionManager.authConnector
        // Without an earlier createSecretCode request, the id sent is -1.
        connector.verifyOtp(selectedUserId ?: -1, codeText) { isSuccess ->
            if (isSuccess) {
                // On success, the same code is used to connect with the authenticator type before
                // the success event is sent.
                ApiManager.INSTANCE.sessionManager.authConnector.connect(
                    codeText,
                    AuthType.GOOGLE_AUTHENTICATOR,
                )
                sendEvent(GoogleAuthEvent.Succeeded)
            } else {
                sendEvent(GoogleAuthEvent.Failed)
            }
        }
    }

    fun clearDisposables() {
        // clear disposes the current subscriptions but keeps the container usable for new ones.
        disposables.clear()
    }
}
