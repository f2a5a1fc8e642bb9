/*
 * Builds an authorization-code request URL and checks the redirect the browser reports.
 * loadAuthorizationPage makes a random nonce, sends it as the state parameter and publishes the
 * URL as LoadPage. handleRedirect accepts a localhost redirect only with a matching state, a code
 * and no error, then hands the code to LoginPresenter. Every localhost redirect ends with a
 * navigation back through the router.
 */
package com.lorrerel.view.login.signinbrowser

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.view.login.LoginRouter
import com.lorrerel.view.login.signin.LoginPresenter
import java.util.UUID
import kotlinx.coroutines.launch

class SignInVelocityViewModel(
    private val router: LoginRouter,
    private val signInPresenter: LoginPresenter
) : ViewModel() {

    /**
     * New for each authorization request; compared with the redirect's state parameter.
     */
    private var nonce: String? = null

    private val _state = MutableLiveData<UiState>(UiState.Idle)
    val state: LiveData<UiState> = _state

    interface UiState {
        object Idle : UiState
        data class LoadPage(val url: String) : UiState {
            override fun toString(): String = "LOAG_PAGE(url=$url)"
        }
    }

    fun handleRedirect(url: String) {
        val parsedUri = Uri.parse(url)
        // Any URL whose host is not localhost returns here with no effect.
        if (parsedUri.host == "localhost") {
            val error = parsedUri.getQueryParameter("error")
            val code = parsedUri.getQueryParameter("code")
            val nonce = parsedUri.getQueryParameter("state")
            // Example: localhost:4040?code=abc&state=<nonce> logs in with abc; adding
            // error=access_denied or a different state skips login, but goBack still runs.
            if (code != null && nonce == this.nonce && error == null) {
                signInPresenter.loginWithCredentials(null, null, code)
            }
            goBack()
        }
    }

    fun loadAuthorizationPage() =
        viewModelScope.launch {
            nonce = UUID.randomUUID().toString()
            // baseUrl gets the query appended directly, so it must already end in ? or &, as the
            // fallback does.
            val baseUrl: String = ApiManager.INSTANCE.getSessionManager().getBrandingSettings().getExternalAuthenticationUrl()
                ?: "https://sso.example/authorize?"

            val clientId: String = ApiManager.INSTANCE.getSessionManager().getBrandingSettings().getExternalAuthenticationAndroidClientId()
                ?: "your-client-id"

            val urlWithParams =
                "${baseUrl}client_id=${clientId}&" +
                        "redirect_uri=http%3A%2F%2Flocalhost%3A4040&" +
                        "scope=openid+email&" +
                        "response_type=code&" +
                        "state=$nonce"

            // viewModelScope runs on the main thread, so value can be set directly.
            _state.value = UiState.LoadPage(urlWithParams)
        }

    fun goBack() {
        router.back(1, 1)
    }

    companion object
}
