/*
 * Two kinds of TextWatcher are attached here. attachNumberFormatter rewrites an EditText after
 * every edit into the default locale's number format, keeping leading zeros, typed decimal places
 * and a trailing decimal separator, then shifts the caret by the change in length. The NumberInput
 * extensions instead pass the clamped value of the text to a listener, from onTextChanged or
 * afterTextChanged, but only while the view has focus.
 */
package com.lorrerel.view.customViews

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.utils.extension.parseBigDecimal
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun EditText.attachNumberFormatter() {
    addTextChangedListener(object : TextWatcher {
        // Caret end and text captured in beforeTextChanged are read in afterTextChanged to place
        // the caret and to detect a deleted separator.
        private var selectionEndBefore = 0
        private var decimalShown = false
        private val groupingSeparator = DecimalFormatSymbols.getInstance().groupingSeparator.toString()
        private val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
        private var previousText: String = ""
        private val numberFormat = NumberFormat.getInstance(Locale.getDefault()).apply {
            // Grouping is read from the feature flag once, when the formatter is attached.
            isGroupingUsed = AppSettings.FeatureFlags.isNumberGroupingEnabled()
        }

        override fun beforeTextChanged(p0: CharSequence, start: Int, count: Int, after: Int) {
            selectionEndBefore = selectionEnd
            previousText = p0.toString()
        }

        override fun onTextChanged(p0: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(p0: Editable) {
            var string = p0.toString()
            // A lone minus sign is left unformatted so a negative number can be typed digit by
            // digit.
            if (string.isEmpty() || string.isBlank() || string == "-") return
            decimalShown = string.contains(decimalSeparator)

            val intAndDec = string.split(decimalSeparator)
            val intDigits = intAndDec.getOrNull(0)?.count { it.isDigit() } ?: 0
            val decDigits = intAndDec.getOrNull(1)?.count() ?: 0
            // Taking the digit counts from the input keeps what was typed: with '.' as decimal
            // separator, "007" stays "007" and "1.50" keeps both decimals instead of becoming
            // "1.5".
            numberFormat.minimumIntegerDigits = intDigits
            numberFormat.minimumFractionDigits = decDigits
            numberFormat.maximumFractionDigits = decDigits

            // Detach while rewriting the text to avoid re-entering this watcher
            removeTextChangedListener(this)

            // A parse or cast failure is swallowed and leaves the text as typed.
            try {
                (numberFormat as DecimalFormat).isDecimalSeparatorAlwaysShown = decimalShown

                // If the edit deleted the grouping separator at the caret, the character before
                // the caret is also removed. Otherwise deleting a separator would be undone by
                // reformatting.
                if (previousText.getOrNull(selectionStart).toString() == groupingSeparator && string == previousText.removeRange(selectionStart, selectionStart + 1)) {
                    // Example: caret just after the comma in "1,234" and backspace gives "1234"
                    // with caret 1; the old text had the separator at index 1, so the digit before
                    // it goes too and the text becomes "234".
                    string = string.removeRange(selectionStart - 1..selectionStart - 1)
                }

                val bigDecimal = string.parseBigDecimal()
                val formatted = numberFormat.format(bigDecimal)
                setText(formatted, TextView.BufferType.EDITABLE)

                // Typing 5 at the end of "1234" (caret 4) formats to "12,345", so the caret goes
                // to 4 + 6 - 4 = 6, capped at the text length and floored at 0.
                val caretPosition = minOf(selectionEndBefore + formatted.length - previousText.length, formatted.length)
                val newCaretPosition = maxOf(0, caretPosition)
                setSelection(newCaretPosition)
            } catch (_: Exception) {
            }

            decimalShown = true
            addTextChangedListener(this)
        }
    })
}

fun NumberInput.addFocusedListenerAfterChange(listener: ((BigDecimal) -> Unit)) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(p0: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(p0: Editable) {
            // Changes made while unfocused, such as a programmatic setText, never reach the
            // listener.
            if (this@addFocusedListenerAfterChange.isFocused) {
                listener.invoke(this@addFocusedListenerAfterChange.clampNumber(p0.toString()))
            }
        }
    })
}

fun NumberInput.addFocusedListenerOnChange(listener: ((BigDecimal) -> Unit)) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(p0: CharSequence, start: Int, before: Int, count: Int) {
            // Fires from onTextChanged, which runs before any watcher's afterTextChanged, so the
            // listener sees the text before the formatter rewrites it.
            if (this@addFocusedListenerOnChange.isFocused) {
                listener.invoke(this@addFocusedListenerOnChange.clampNumber(p0.toString()))
            }
        }

        override fun afterTextChanged(p0: Editable) {
        }
    })
}
