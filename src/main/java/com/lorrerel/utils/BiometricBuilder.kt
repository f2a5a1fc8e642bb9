package com.lorrerel.utils

/**
 * What a biometric prompt shows and what happens after it. The texts are computed when the prompt
 * is built; each callback runs at most once per prompt.
 */
class BiometricBuilder {
    internal var titleText: (BiometricBuilder.() -> String)? = null
    internal var descriptionText: (BiometricBuilder.() -> String)? = null
    internal var successAction: (() -> Unit)? = null
    internal var failureAction: (() -> Unit)? = null
    internal var cancelAction: (() -> Unit)? = null
    internal var fallbackAction: (() -> Unit)? = null
    internal var errorAction: (() -> Unit)? = null

    fun title(text: BiometricBuilder.() -> String) {
        titleText = text
    }

    fun description(text: BiometricBuilder.() -> String) {
        descriptionText = text
    }

    /** The user was recognised. */
    fun onSuccess(action: () -> Unit) {
        successAction = action
    }

    /** The prompt ended without recognising the user (too many attempts, sensor error...). */
    fun onFailure(action: () -> Unit) {
        failureAction = action
    }

    /** The user closed the prompt. */
    fun onCancel(action: () -> Unit) {
        cancelAction = action
    }

    /**
     * The user chose the prompt's other way in (enter the password); without this action the
     * prompt's button only cancels.
     */
    fun onFallback(action: () -> Unit) {
        fallbackAction = action
    }

    /**
     * The biometric data changed or cannot be used any more; without this action onFailure runs.
     */
    fun onError(action: () -> Unit) {
        errorAction = action
    }
}
