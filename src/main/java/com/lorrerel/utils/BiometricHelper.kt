package com.lorrerel.utils

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources

/**
 * Shows the system biometric prompt (strong biometrics) over a fragment.
 */
object BiometricHelper {

    fun showAuthBiometric(fragment: Fragment, init: BiometricBuilder.() -> Unit) {
        val builder = BiometricBuilder().apply(init)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                builder.successAction?.invoke()
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
                        (builder.fallbackAction ?: builder.cancelAction)?.invoke()
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED ->
                        builder.cancelAction?.invoke()
                    BiometricPrompt.ERROR_NO_BIOMETRICS, BiometricPrompt.ERROR_HW_NOT_PRESENT,
                    BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED ->
                        (builder.errorAction ?: builder.failureAction)?.invoke()
                    else -> builder.failureAction?.invoke()
                }
            }
        }
        val prompt = BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()), callback)
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(builder.titleText?.invoke(builder) ?: StringResources.INSTANCE.getString(R.string.biometric))
            .setDescription(builder.descriptionText?.invoke(builder))
            .setNegativeButtonText(
                StringResources.INSTANCE.getString(
                    if (builder.fallbackAction != null) R.string.biometric_enter_password else R.string.dialog_cancel
                )
            )
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        prompt.authenticate(info)
    }
}
