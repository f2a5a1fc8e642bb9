/*
 * Drives a sign-in screen: it wires the login and password fields, buttons and links to a
 * LoginPresenter and applies the presenter's view callbacks (visibility toggles, field text,
 * loading state, biometric prompts) back onto the layout binding. Setup happens in onViewCreated:
 * it fixes input behaviour, calls the presenter's startup steps, installs click listeners and ends
 * with tryLoginIfNeeded. Field end padding and link placement are recomputed whenever the
 * visibility of the buttons they depend on changes. A logo tap counter and the certificate dialogs
 * are the only state the fragment keeps beyond the binding.
 */
package com.lorrerel.view.login.signin

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.binding.LoginBinding
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.utils.BiometricHelper
import com.lorrerel.utils.extension.addTextChangeListener
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.maskPassword
import com.lorrerel.utils.extension.openUrl
import com.lorrerel.utils.extension.setEyeClosed
import com.lorrerel.utils.extension.setEyeOpen
import com.lorrerel.utils.extension.setPaddingEnd
import com.lorrerel.utils.extension.showPassword
import com.lorrerel.utils.extension.trimPastedText
import com.lorrerel.utils.extension.underline
import com.lorrerel.view.customViews.LoginButtonBackground

class SignInFragment : MvpFragment(R.layout.fragment_sign_in), SignInView {

    /**
     * View binding for the fragment layout, created with LoginBinding::bind through
     * autoClearedValue.
     */
    private val binding by autoClearedValue(LoginBinding::bind)

    /**
     * Resolved lazily from the scope on first use. createPresenter returns this same instance, so
     * the base class and this fragment talk to one presenter.
     */
    private val presenter: LoginPresenter by lazy {
        scope.get<LoginPresenter>(LoginPresenter::class, null, null)
    }

    override fun createPresenter() = presenter
    /**
     * While the login text is shown, the eye button shows its closed state; concealLogin reverses
     * both.
     */
    override fun revealLogin() {
        binding.loginWidgets.loginField.editText().showPassword()
        binding.loginWidgets.showLoginButton.setEyeClosed()
    }

    override fun concealLogin() {
        binding.loginWidgets.loginField.editText().maskPassword()
        binding.loginWidgets.showLoginButton.setEyeOpen()
    }

    override fun revealPassword() {
        binding.loginWidgets.passwordField.editText().showPassword()
        binding.loginWidgets.showPasswordButton.setEyeClosed()
    }

    override fun concealPassword() {
        binding.loginWidgets.passwordField.editText().maskPassword()
        binding.loginWidgets.showPasswordButton.setEyeOpen()
    }

    /**
     * Clears the password and also unchecks the save-password box, so an emptied field is not left
     * marked for saving.
     */
    override fun clearPassword() {
        binding.loginWidgets?.passwordField?.text = ""
        binding.loginWidgets?.savePasswordCheckBox?.isChecked = false
    }
    /**
     * Counts logo taps toward opening the app info; see setupExtraClickListeners.
     */
    private var pressCount = 0

    override fun onSetupViews() {
        presenter.navigateHome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both count as false. newInstance stores this flag.
        val back = arguments?.getBoolean(BUNDLE_KEY_BACK, false) ?: false


        binding.loginWidgets.loginInfoButton.text =
            StringResources.getString(R.string.cf_certificate_ca_info)

        // A boolean resource decides whether the login eye button exists on this build. The login
        // padding is computed straight after because it depends on this visibility.
        binding.loginWidgets.showLoginButton.isVisible =
            resources.getBoolean(R.bool.show_sign_in_show_login)
        updateLoginPadding()
        binding.loginWidgets.passwordField.editText().maskPassword()

        // Focusing the password field hands any pending automatic login to the presenter.
        binding.loginWidgets.passwordField.editText().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.consumePendingAutoLogin()
            }
        }

        binding.loginWidgets.loginField.editText().trimPastedText()
        binding.loginWidgets.passwordField.editText().trimPastedText()

        binding.loginWidgets.passwordField.editText().addTextChangeListener {
            presenter.updateAutoLoginVisibility()
        }

        // The login text watcher is attached before the presenter's startup calls, so text the
        // presenter puts into the login field also updates the info button.
        observeLoginInput()
        presenter.onResume()
        presenter.updateSavedLogin()
        presenter.showLoginScreen(back)
        presenter.updateLoginButtonState()
        presenter.onRefreshComplete()

        // Looks up an id for the current login text. On success it shows the info in a
        // confirmation whose confirm button carries the delete text; confirming opens
        // showCertificateDialog. The empty failure callback means a failed lookup shows nothing.
        binding.loginWidgets.loginInfoButton.setOnClickListener {
            val login = binding.loginWidgets.loginField.text
            ApiManager.INSTANCE.tradeManager.requestUserId(login, { info ->
                DialogManager.createConfirmation {
                    title { StringResources.getString(R.string.cf_certificate_ca_info) }
                    message { info }
                    textAlignment { View.TEXT_ALIGNMENT_VIEW_START }
                    confirmText { StringResources.getString(R.string.dialog_delete) }
                    cancelText { StringResources.getString(R.string.dialog_ok) }
                    onConfirm {
                        showCertificateDialog(login)
                    }
                }
            },{})
        }

        // Steps run in a fixed order: store the connection name, then either the remember step or
        // disableRememberMe depending on the checkbox, then login. Null fields fall back to empty
        // strings.
        binding.btnLogIn.setOnClickListener {
            presenter.saveConnectionName(binding.loginWidgets?.loginField?.text ?: "")
            if (binding.loginWidgets?.savePasswordCheckBox?.isChecked == true) {
                presenter.saveLastUsername(binding.loginWidgets?.passwordField?.text ?: "")
            } else {
                presenter.disableRememberMe()
            }

            presenter.login(
                binding.loginWidgets?.loginField?.text ?: "",
                binding.loginWidgets?.passwordField?.text ?: "",
            )
        }

        binding.btnLogInAdditional.setOnClickListener {
            presenter.showLoginPrompt()
        }

        binding.loginWidgets?.forgotButton?.setOnClickListener {
            presenter.handleOpenAction()
        }

        binding.btnExploreNow.underline()
        binding.btnExploreNow.setOnClickListener {
            presenter.onExploreClick()
        }

        binding.btnLink1.underline()
        binding.btnLink1.setOnClickListener {
            presenter.updateTitle()
        }

        binding.btnLink2.underline()
        binding.btnLink2.setOnClickListener {
            presenter.updateSubtitle()
        }

        binding.loginWidgets?.connectionsBox?.setOnClickListener {
            presenter.showConnectionChooser()
        }

        // The biometric box and its label behave the same: both empty the password field before
        // asking the presenter for the password prompt.
        binding.loginWidgets?.biometricBox?.setOnClickListener {
            binding.loginWidgets?.passwordField?.text = ""
            presenter.showPasswordPrompt()
        }

        binding.loginWidgets?.biometricLabel?.setOnClickListener {
            binding.loginWidgets?.passwordField?.text = ""
            presenter.showPasswordPrompt()
        }

        // The eye buttons do not toggle masking here. They only notify the presenter, which then
        // calls the reveal or conceal methods.
        binding.loginWidgets.showPasswordButton.setOnClickListener {
            presenter.toggleSectionExpanded()
        }

        binding.loginWidgets.showLoginButton.setOnClickListener {
            presenter.toggleAlternate()
        }

        setupExtraClickListeners()
        // Runs last, after every listener is installed.
        presenter.tryLoginIfNeeded()
    }

    /**
     * On each change, the info button is visible only while isBlocked returns true for the new
     * text, and the text is then passed to handleSpecialCommand.
     */
    private fun observeLoginInput() {
        binding.loginWidgets?.loginField?.editText()?.let { editText ->
            editText.addTextChangeListener { newText ->
                binding.loginWidgets?.loginInfoButton?.isVisible =
                    ApiManager.INSTANCE.tradeManager.isBlocked(newText)
                presenter.handleSpecialCommand(newText)
            }
        }
    }

    /**
     * Offers biometrics for future logins. Success saves the current password field text and logs
     * in, cancel switches account, and an error shows the biometric change alert.
     */
    override fun showBiometricSetup() {
        BiometricHelper.showAuthBiometric(this) {
            title { StringResources.getString(R.string.biometric) }
            description { StringResources.getString(R.string.biometric_use_on_next_login) }

            onSuccess {
                presenter.savePasswordAndLogin(binding.loginWidgets?.passwordField?.text ?: "")
            }

            onCancel {
                presenter.switchAccount()
            }

            onError {
                presenter.showBiometricChangeAlert()
            }
        }
    }

    /**
     * Unlike showBiometricSetup, this prompt sets no error handler, so only success and cancel
     * reach the presenter.
     */
    override fun showBiometricSignIn() {
        BiometricHelper.showAuthBiometric(this) {
            title { StringResources.getString(R.string.biometric_sign_in) }

            onSuccess {
                presenter.loginWithSavedCredentials()
            }

            onCancel {
                presenter.switchAccount()
            }
        }
    }

    /**
     * Confirming releases the given login and hides the info button. The hide is applied directly
     * rather than waiting for the login field text to change.
     */
    private fun showCertificateDialog(login: String) {
        DialogManager.createConfirmation {
            message { StringResources.getString(R.string.cf_certificate_drop) }
            onConfirm {
                ApiManager.INSTANCE.tradeManager.release(login)
                binding.loginWidgets?.loginInfoButton?.isVisible = false
            }
        }
    }

    // Reserves room at the end of the login field for the visible eye button.
    private fun updateLoginPadding() {
        // Measured widths are only valid once the root has been laid out with no pending layout
        // request. Otherwise the computation waits for the next layout pass.
        val view = binding.root
        var endPadding = 0

        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {

            if (binding.loginWidgets.showLoginButton.isVisible) {
                endPadding += binding.loginWidgets.showLoginButton.measuredWidth
            }
            binding.loginWidgets.loginField.editText().setPaddingEnd(endPadding)

        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first makes it run once; left attached, it would fire
                    // on every later layout of the root.
                    v.removeOnLayoutChangeListener(this)

                    if (binding.loginWidgets.showLoginButton.isVisible) {
                        endPadding += binding.loginWidgets.showLoginButton.measuredWidth
                    }
                    binding.loginWidgets.loginField.editText().setPaddingEnd(endPadding)
                }
            })
        }
    }

    // Reserves room at the end of the password field for the visible eye and "forgot" buttons.
    private fun updatePasswordPadding() {
        // Both visible buttons are summed. For example, an eye 48px wide plus a forgot button
        // 120px wide gives 168px of end padding, and a hidden button contributes 0.
        val view = binding.root
        var endPadding = 0

        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            if (binding.loginWidgets.showPasswordButton.isVisible) {
                endPadding += binding.loginWidgets.showPasswordButton.measuredWidth
            }
            if (binding.loginWidgets.forgotButton.isVisible) {
                endPadding += binding.loginWidgets.forgotButton.measuredWidth
            }
            binding.loginWidgets.passwordField.editText().setPaddingEnd(endPadding)

        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)

                    if (binding.loginWidgets.showPasswordButton.isVisible) {
                        endPadding += binding.loginWidgets.showPasswordButton.measuredWidth
                    }
                    if (binding.loginWidgets.forgotButton.isVisible) {
                        endPadding += binding.loginWidgets.forgotButton.measuredWidth
                    }
                    binding.loginWidgets.passwordField.editText().setPaddingEnd(endPadding)
                }
            })
        }
    }

    // With both links shown they sit side by side around the divider, otherwise the visible one is centered.
    private fun updateLinkLayout() {
        // With both groups visible, link 1 gets bias 1 (pushed toward the divider from the start
        // side) and link 2 gets bias 0 (pushed toward it from the end side). If either group is
        // hidden, both get bias 0.5 and the divider is hidden.
        val topConstraint = binding.groupLink1.isVisible && binding.groupLink2.isVisible
        binding.linkDivider.isVisible = topConstraint

        val layoutParams1 = binding.btnLink1.layoutParams as ConstraintLayout.LayoutParams
        layoutParams1.horizontalBias = if (topConstraint) 1f else 0.5f
        // Assigning the params back makes the view apply the new bias.
        binding.btnLink1.layoutParams = layoutParams1

        val layoutParams2 = binding.btnLink2.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.horizontalBias = if (topConstraint) 0f else 0.5f
        binding.btnLink2.layoutParams = layoutParams2
    }

    /**
     * Does nothing while the fragment has no view. The additional login button appears only when
     * the presenter asks for it.
     */
    override fun hideLoading(isAdditionalVisible: Boolean) {
        if (view != null) {
            binding.progressBar.isVisible = false
            binding.loginContainer?.isVisible = true
            binding.btnLogIn.isVisible = true
            binding.btnLogInAdditional.isVisible = isAdditionalVisible
        }
    }

    /**
     * Swaps the form and both login buttons for the progress bar, with the same no-view guard as
     * hideLoading.
     */
    override fun showLoading() {
        if (view != null) {
            binding.progressBar.isVisible = true
            binding.loginContainer?.isVisible = false
            binding.btnLogIn.isVisible = false
            binding.btnLogInAdditional.isVisible = false
        }
    }

    /**
     * The eye button width is part of the password padding, so it is recomputed after every
     * visibility change.
     */
    override fun setPasswordVisible(isVisible: Boolean) {
        binding.loginWidgets.showPasswordButton.isVisible = isVisible
        updatePasswordPadding()
    }

    override fun setRememberMeVisible(isVisible: Boolean) {
        binding.loginWidgets?.savePasswordBox?.isVisible = isVisible
    }

    override fun setConnectionsVisible(isVisible: Boolean) {
        binding.loginWidgets?.connectionsBox?.isVisible = isVisible
    }

    override fun setBiometricVisible(isVisible: Boolean) {
        binding.loginWidgets?.biometricBox?.isVisible = isVisible
    }

    /**
     * Also recomputes the password padding, since the forgot button width counts toward it.
     */
    override fun setForgotPasswordVisible(isVisible: Boolean) {
        binding.loginWidgets?.forgotButton?.isVisible = isVisible
        updatePasswordPadding()
    }
    override fun setLogInButton(isVisible: Boolean) {
        binding.btnExploreNow.isVisible = isVisible
    }
    /**
     * Each link setter refreshes the shared layout, because one link's placement depends on
     * whether the other is visible.
     */
    override fun setLink1(name: String, isGroupVisible: Boolean) {
        binding.btnLink1.text = name
        binding.groupLink1.isVisible = isGroupVisible
        updateLinkLayout()
    }

    override fun setLink2(name: String, isVisible: Boolean) {
        binding.btnLink2.text = name
        binding.groupLink2.isVisible = isVisible
        updateLinkLayout()
    }

    /**
     * Opens the given address in the hosting activity via openUrl; requireActivity throws if the
     * fragment is detached.
     */
    override fun setPassword(url: String) {
        requireActivity().openUrl(url)
    }

    /**
     * Writes the value into the password field and sets the save checkbox as given.
     */
    override fun setLogin(
        value: String,
        isSaveChecked: Boolean,
    ) {
        binding.loginWidgets?.passwordField?.text = value
        binding.loginWidgets?.savePasswordCheckBox?.isChecked = isSaveChecked
    }

    override fun setLoginText(value: String) {
        binding.loginWidgets?.loginField?.text = value
    }

    override fun setcheckBiometricTxt(value: String) {
        binding.loginWidgets?.connectionsLabel?.text = value
    }

    /**
     * Both login buttons get their backgrounds from LoginButtonBackground using the application
     * context.
     */
    override fun initListeners() {
        val context = appContext
        binding.btnLogIn.background = LoginButtonBackground.INSTANCE.getBackground(context)
        binding.btnLogInAdditional.background = LoginButtonBackground.INSTANCE.getBackground(context)
    }

    private fun setupExtraClickListeners() {
        // Tapping the logo repeatedly opens the app info.
        binding.logoView.setOnClickListener {
            // The count starts at 0 and taps 1 to 15 raise it to 15. Tap 16 sees 15, resets the
            // count to 0 and shows the app info, so every sixteenth tap opens it.
            if (pressCount == 15) {
                pressCount = 0
                presenter.showAppInfo()
                return@setOnClickListener
            }
            pressCount++
        }
    }

    override fun onDestroyView() {
        // The presenter is notified before super runs, while the view still exists.
        presenter.onPause3()
        super.onDestroyView()
    }

    companion object {
        private const val BUNDLE_KEY_BACK = "BUNDLE_KEY_BACK"

        /**
         * The only place the back flag is written. Omitting it yields false.
         */
        fun newInstance(back: Boolean = false): SignInFragment {
            val fragment = SignInFragment()
            fragment.arguments = bundleOf(BUNDLE_KEY_BACK to back)
            return fragment
        }
    }

    /**
     * Reapplies every label and hint from viewContext string resources, restoring the layout's
     * default wording.
     */
    override fun onTeardown() {
        binding.loginWidgets?.forgotButton?.text = viewContext.getString(R.string.forgot_btn)
        binding.btnLogIn.text = viewContext.getString(R.string.log_in_btn)
        binding.btnLogInAdditional.text = viewContext.getString(R.string.log_in_additional_btn)
        binding.loginWidgets?.saveLabel?.text = viewContext.getString(R.string.save_password_tv)
        binding.btnExploreNow.text = viewContext.getString(R.string.Explore_the_app_txt)
        binding.loginWidgets?.loginField?.setHint(viewContext.getString(R.string.login_tv))
        binding.loginWidgets?.passwordField?.setHint(viewContext.getString(R.string.password_tv))
        binding.loginWidgets?.biometricLabel?.text = viewContext.getString(R.string.biometric_use)
    }
}
