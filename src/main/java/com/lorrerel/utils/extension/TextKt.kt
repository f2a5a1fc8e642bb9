@file:JvmName("TextKt")

package com.lorrerel.utils.extension

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import androidx.core.text.HtmlCompat
import com.lorrerel.utils.CustomTagHandler
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The default locale is read only when this is created, so a later locale change needs a new
 * createDecimalFormat().
 */
var decimalFormat: DecimalFormat = createDecimalFormat()

/** Returns the string with the first occurrence of [subString] colored with [color]. */
fun String.highlightSubstring(subString: String, color: Int): SpannableString {
  return SpannableString(this).apply {
    // A subString that does not occur leaves the string uncolored.
    val startIndex = this@highlightSubstring.indexOf(subString)
    if (startIndex >= 0) setSpan(
      ForegroundColorSpan(color),
      startIndex,
      startIndex + subString.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }
}

fun formatDouble(double: Double): String {
  return decimalFormat.format(double)
}

fun String.stripHtml(): String {

  var result = HtmlCompat.fromHtml(this,
    HtmlCompat.FROM_HTML_MODE_COMPACT, null, CustomTagHandler(
      setOf("img", "style", "script")
    )
  ).toString().trim()

  // Runs after trim, so tabs inside the text are removed too.
  result = result.replace(Regex("\t"), "")
  return result
}

fun BigDecimal.formatDecimal(): String {
  return decimalFormat.format(this)
}

fun createDecimalFormat(): DecimalFormat {
  return (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat).apply {
    // parse returns BigDecimal, so parseBigDecimal keeps every digit. An unlimited fraction count
    // means format never rounds away decimals.
    isParseBigDecimal = true
    maximumFractionDigits = Int.MAX_VALUE
  }
}

fun isValidUrl(url: String?): Boolean {
  return Patterns.WEB_URL.matcher(url ?: "").matches()
}

fun String?.parseBigDecimal(): BigDecimal {
  val safeValue = this?.trim() ?: ""
  // Partial input such as "-" or a lone decimal separator counts as zero instead of failing to
  // parse.
  if (safeValue.isEmpty() || safeValue == "-" || safeValue == decimalFormat.decimalFormatSymbols.decimalSeparator.toString()) {
    return BigDecimal.ZERO
  }

  // Text with no leading number gives ZERO. DecimalFormat stops at the first bad character, so
  // "12abc" gives 12.
  val number = runCatching { decimalFormat.parse(safeValue) ?: return BigDecimal.ZERO }.getOrNull()
  return if (number != null) {
    BigDecimal(number.toString())
  } else {
    BigDecimal.ZERO
  }
}

fun String?.parseDouble(): Double {
  val safeValue = this?.trim() ?: ""
  if (safeValue.isEmpty() || safeValue == "-" || safeValue == decimalFormat.decimalFormatSymbols.decimalSeparator.toString()) {
    return 0.0
  }
  // Unlike parseBigDecimal, text with no leading number throws ParseException here.
  return decimalFormat.parse(safeValue)?.toDouble() ?: 0.0
}

fun String.copyString(): String {
  return "" + this
}

fun String?.parseColorOrNull(): Int? {
  return try {
    // Any failure, including null or an unknown name, gives null.
    Color.parseColor(this)
  } catch (e: Exception) {
    null
  }
}

// The names other screens use for the same text helpers.

/** Formats a number with the shared decimal format (the same as formatDouble). */
fun toLocalString(value: Double): String = formatDouble(value)

/** Parses a decimal, zero when the text is not a number (the same as parseBigDecimal). */
fun toSafeBigDecimal(text: String?): BigDecimal = text.parseBigDecimal()

/** Parses a decimal, zero when the text is not a number (the same as parseBigDecimal). */
fun parseDecimal(text: String?): BigDecimal = text.parseBigDecimal()

/** Prepares server text for Html.fromHtml: line breaks become <br>. */
fun prepareHtml(text: String?): String = text.orEmpty().replace("\r\n", "<br>").replace("\n", "<br>")
