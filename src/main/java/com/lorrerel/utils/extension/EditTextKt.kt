/*
 * Extension helpers for EditText: switching between plain and masked password display, binding one
 * IME action to a callback, focusing with the soft keyboard, and managing input filters keyed by
 * their class. setImeActionListener sets imeOptions and sends every editor action through
 * handleEditorAction, which decides whether the event is consumed.
 */
@file:JvmName("EditTextKt")

package com.lorrerel.utils.extension

import android.content.Context
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

internal fun EditText.showPassword() {

    transformationMethod = HideReturnsTransformationMethod.getInstance()
    // The cursor is moved to the end only while the field has focus.
    if (this.isFocused) {
        this.setSelection(text?.length ?: 0)
    }
}

internal fun EditText.maskPassword() {

    transformationMethod = PasswordTransformationMethod.getInstance()
    if (this.isFocused) {
        this.setSelection(text?.length ?: 0)
    }
}

private fun handleEditorAction(
    actionId: Int,
    passThrough: Boolean,
    v: TextView,
    imeAction: Int,
    listener: () -> Unit,
    event: KeyEvent?,
): Boolean {
    // With passThrough true the callback runs but false is returned, so the action is not
    // consumed; other action ids are never consumed.
    if (actionId == imeAction) {
        listener()
        return !passThrough
    }
    return false
}

@JvmOverloads
fun EditText.setImeActionListener(
    imeAction: Int,
    passThrough: Boolean = true,
    listener: () -> Unit,
) {
    imeOptions = imeAction
    setOnEditorActionListener { v, actionId, event ->
        handleEditorAction(
            actionId,
            passThrough,
            v,
            imeAction,
            listener,
            event,
        )
    }
}

fun EditText.focusAndShowKeyboard() {

    requestFocus()
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, 0)
    setSelection(this.text.length)
}

fun EditText.addInputFilter(
    value: InputFilter,
) {
    // Filters match by class, so adding a second LengthFilter replaces the existing one instead of
    // stacking.
    val newFilters = filters.filterNot { it.javaClass == value.javaClass }.toMutableList()
    newFilters.add(value)
    filters = newFilters.toTypedArray()
}

fun EditText.removeInputFilter(
    value: InputFilter,
) {
    // Removes every filter of the same class as value, not just that instance.
    filters = filters.filterNot { it.javaClass == value.javaClass }.toTypedArray()
}

/** Java callers pass the optional passThrough the way Kotlin's synthetic `$default` methods take it. */
@Suppress("UNCHECKED_CAST")
@JvmName("setImeActionListener\$default")
fun setImeActionListenerDefault(editText: EditText, imeAction: Int, passThrough: Boolean, listener: Any, mask: Int, marker: Any?) =
    editText.setImeActionListener(imeAction, if (mask and 2 != 0) true else passThrough, listener as () -> Unit)
