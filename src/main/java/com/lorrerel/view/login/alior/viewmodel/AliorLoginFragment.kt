/*
 * Drives a login screen whose controls are rebuilt from an AuthType state and which reacts to
 * one-time events from AliorLoginViewModel. onViewCreated registers an event collector, a state
 * observer and the click listeners, then calls viewModel.start(). Each state goes to updateState,
 * which resets every control and then applies that state's layout. Biometric results are passed
 * back to the view model. On teardown, subscriptions are disposed with the view and the view model
 * is released with the fragment.
 */
package com.lorrerel.view.login.alior.viewmodel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.binding.LoginFormBinding
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.BiometricHelper
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dialNumber
import com.lorrerel.utils.extension.hideSoftKeyboard
import com.lorrerel.utils.extension.isValidUrl
import com.lorrerel.utils.extension.setImeActionListener
import com.lorrerel.utils.extension.openUrl
import com.lorrerel.view.customViews.LoginButtonBackground
import com.lorrerel.view.login.LoginActivity
import kotlinx.coroutines.launch

class AliorLoginFragment: BaseFragment2(R.layout.fragment_alior_log_in) {
    companion object {
        fun newInstance(): AliorLoginFragment = AliorLoginFragment()
    }

    private val binding by autoClearedValue(LoginFormBinding::bind)
    /**
     * The lazy delegate resolves the view model from scope() on first access, so every callback in
     * this fragment instance uses that same object.
     */
    private val viewModel: AliorLoginViewModel by lazy { scope().get<AliorLoginViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as LoginActivity).setBackButtonVisible(false)

        // Start coroutine to collect one-time events
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view lifecycle reaches CREATED and is cancelled when
            // the view is destroyed, so events are still handled while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { event ->
                    when (event) {
                        AliorLoginViewModel.ViewEvent.NavigateEvent -> {
                            (requireActivity() as LoginActivity).viewState.showSignInFragment(false)
                        }
                        AliorLoginViewModel.ViewEvent.BiometricEvent -> {
                            triggerBiometricPrompt()
                        }
                        AliorLoginViewModel.ViewEvent.UnlinkEvent -> {
                            (requireActivity() as LoginActivity).viewState.showAliorAuth()
                        }
                        is AliorLoginViewModel.ViewEvent.LoadingEvent -> {
                            // Loading and the controls are mutually exclusive: true shows the
                            // progress bar and hides groupControls, and false reverses both.
                            val isLoading = event.isLoading
                            binding.progressBar.isVisible = isLoading
                            binding.groupControls.isGone = isLoading
                        }
                        is AliorLoginViewModel.ViewEvent.ErrorEvent -> {
                            DialogManager.createAlert {
                                // A null title is shown as an empty string.
                                title { event.title ?: "" }
                                message(false) { event.message }
                            }
                        }
                    }
                }
            }
        }

        // Every emission rebuilds the whole screen through updateState, which ties it to the view
        // lifecycle instead of the fragment's.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }

        // the login field (customViews.TextInput) filters the forbidden login symbols itself

        binding.btnOurOffer.setOnClickListener {
            // A null companyUrl falls back to an empty string, and the browser opens only when
            // isValidUrl accepts the value.
            val url = ApiManager.INSTANCE.sessionManager.brandingSettings.companyUrl ?: ""
            if (isValidUrl(url)) {
                requireContext().openUrl(url)
            }
        }

        binding.imgFingerprint.setOnClickListener {
            triggerBiometricPrompt()
        }

        binding.btnRemove.setOnClickListener {
            viewModel.unpairDevice()
        }

        binding.btnDemo.setOnClickListener {
            (requireActivity() as LoginActivity).viewState.showSignInFragment(true)
        }

        binding.btnContract.setOnClickListener {
            // A null phone becomes an empty string here. updateState shows this button only when
            // the phone is non-empty.
            val phoneNumber = ApiManager.INSTANCE.sessionManager.brandingSettings.phone ?: ""
            requireActivity().dialNumber(phoneNumber)
        }

        // Called last, after the event collector, the state observer and all listeners are
        // registered.
        viewModel.start()
    }

    override fun initData() {
        // Builds the action button background from the application context, not the activity
        // context.
        binding.btnAction.background = LoginButtonBackground.INSTANCE.getBackground(requireContext().applicationContext)
    }

    /**
     * Resets every control to a common baseline before applying the state, because the same views
     * are reused. Without the reset, switching from PIN to UNLINK would leave the PIN field
     * visible.
     */
    private fun updateState(state: AuthType) {
        binding.contentContainer.isVisible = true
        binding.contentContainer.gravity = Gravity.TOP
        binding.btnAction.isVisible = true

        binding.btnOurOffer.isVisible = false
        binding.btnDemo.isVisible = false
        binding.btnContract.isVisible = false
        binding.btnRemove.isVisible = false
        binding.txtText.isVisible = true
        binding.edText.isVisible = false
        binding.imgFingerprint.isVisible = false

        binding.btnDemo.text = StringResources.getString(R.string.alior_auth_demo)
        binding.btnRemove.text = StringResources.getString(R.string.alior_auth_remove)
        binding.btnContract.text = StringResources.getString(R.string.alior_auth_contact)
        binding.btnOurOffer.text = StringResources.getString(R.string.alior_auth_our_offer)

        // Default action for every state. The PIN branch replaces this listener with a login call.
        binding.btnAction.setOnClickListener {
            viewModel.onContinue()
        }

        when (state) {
            // These three failure states share one retry layout with the content aligned to the
            // bottom. They all show the same no-internet text.
            AuthType.ERROR,
            AuthType.NO_INTERNET,
            AuthType.NO_BRANDING -> {
                binding.contentContainer.gravity = Gravity.BOTTOM
                binding.btnAction.text = StringResources.getString(R.string.alior_auth_retry)
                binding.txtText.text = StringResources.getString(R.string.alior_auth_no_internet)
            }

            AuthType.UNLINK -> {
                binding.contentContainer.gravity = Gravity.BOTTOM
                // Our-offer appears only when a company URL is configured, and the contact button
                // only when a phone is configured.
                binding.btnOurOffer.isVisible = ApiManager.INSTANCE.sessionManager.brandingSettings.companyUrl.isNullOrEmpty().not()
                binding.btnDemo.isVisible = true
                binding.btnContract.isVisible = ApiManager.INSTANCE.sessionManager.brandingSettings.phone.isNullOrEmpty().not()
                binding.txtText.text = StringResources.getString(R.string.alior_auth_require_activation)
                binding.btnAction.text = StringResources.getString(R.string.alior_auth_activate_application)
            }

            // The action button keeps the default onContinue listener but is labelled as PIN
            // login, while the fingerprint icon opens the prompt.
            AuthType.BIOMETRIC -> {
                binding.btnRemove.isVisible = true
                binding.btnDemo.isVisible = true
                binding.btnContract.isVisible = ApiManager.INSTANCE.sessionManager.brandingSettings.phone.isNullOrEmpty().not()
                binding.imgFingerprint.isVisible = true
                binding.txtText.text = StringResources.getString(R.string.alior_auth_scan_fingerprint)
                binding.btnAction.text = StringResources.getString(R.string.alior_auth_log_in_pin)
            }

            AuthType.PIN -> {
                binding.btnRemove.isVisible = true
                binding.btnDemo.isVisible = true
                binding.btnContract.isVisible = ApiManager.INSTANCE.sessionManager.brandingSettings.phone.isNullOrEmpty().not()
                binding.edText.isVisible = true
                // Restricts the field to numeric input for the PIN.
                binding.edText.editText().setNumericInputType()
                binding.edText.hint = StringResources.getString(R.string.alior_auth_pin_code)
                binding.txtText.text = StringResources.getString(R.string.alior_auth_enter_pin)
                binding.btnAction.text = StringResources.getString(R.string.alior_auth_log_in)
                // The keyboard's next action submits the PIN: it hides the keyboard and then logs
                // in. The button path logs in without hiding the keyboard.
                binding.edText.editText().setImeActionListener(EditorInfo.IME_ACTION_NEXT) {
                    binding.edText.editText().hideSoftKeyboard()
                    viewModel.login(binding.edText.text)
                }
                binding.btnAction.setOnClickListener {
                    viewModel.login(binding.edText.text)
                }
            }
        }
    }

    /**
     * Reached from BiometricEvent and from tapping the fingerprint icon. Success logs in
     * biometrically. Failure shows the security-change alert and calls resetPin on the view model.
     */
    private fun triggerBiometricPrompt() {
        BiometricHelper.showAuthBiometric(this) {
            title {
                StringResources.getString(R.string.biometric_sign_in)
            }
            onSuccess {
                viewModel.loginWithBiometric()
            }
            onFailure {
                DialogManager.createAlert {
                    message(false) {
                        StringResources.getString(R.string.biometric_security_change)
                    }
                }
                viewModel.resetPin()
            }
        }
    }

    /**
     * Retry requests from the base fragment are forwarded to the view model.
     */
    override fun onRetryRequested() {
        viewModel.retry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are disposed when the view goes, while the view model itself lives until
        // onDestroy calls release before super.
        viewModel.disposeSubscriptions()
    }

    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }
}
