/*
 * Collects the one-time code for the authenticator step. The input is numeric, and each text
 * change is passed to GoogleAuthViewModel.setCodeText. The same view model emits events, and a
 * Failed event shows a wrong-code message under the field. The next edit hides the message again,
 * so it reflects only the latest failed check.
 */
package com.lorrerel.view.login.externalLogin.googleLogin.step3

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.binding.CodeInputBinding
import com.lorrerel.utils.extension.addTextChangeListenerWhenFocused
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.view.login.googleauth.GoogleAuthViewModel
import com.lorrerel.view.login.di.LoginScopeProvider
import kotlinx.coroutines.launch

class GoogleAuthStep3Fragment : BaseFragment2(R.layout.fragment_google_auth_step_3) {

    // Resolved from the login scope, linked to this fragment's scope
    private val viewModel: GoogleAuthViewModel by lazy {
        val loginScope = LoginScopeProvider.INSTANCE.createScope()
        loginScope.linkTo(scope)
        loginScope.get<GoogleAuthViewModel>()
    }

    private val binding: CodeInputBinding by autoClearedValue(CodeInputBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wizard's pager adds its pages without a container: the page shows in the pager,
        // not as a dialog of its own.
        showsDialog = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switches the field to a numeric keyboard, since the expected code is made of digits.
        binding.edCode.setNumericInputType()
        binding.edCode.addTextChangeListenerWhenFocused {
            // Clears any earlier error as soon as the user edits the code.
            binding.txtError.visibility = View.GONE
            viewModel.setCodeText(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps the collector running from view creation until the view is destroyed,
            // including while the page is stopped. A Failed event that arrives off screen still
            // sets the error.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect {
                    // Only Failed is handled here; every other event is ignored by this page.
                    if (it == GoogleAuthViewModel.GoogleAuthEvent.Failed) {
                        binding.txtError.visibility = View.VISIBLE
                        binding.txtError.text = AppResources.getString(R.string.google_auth_wrong_otp)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments; the code and its result both travel through the view model.
         */
        fun create(): GoogleAuthStep3Fragment = GoogleAuthStep3Fragment()

    }

}
