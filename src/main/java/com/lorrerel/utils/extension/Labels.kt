package com.lorrerel.utils.extension

import android.content.Context
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.profinanceapi.types.AccountStatus
import com.lorrerel.profinanceapi.types.AccountType
import com.lorrerel.profinanceapi.types.ActiveState
import com.lorrerel.profinanceapi.types.ErrorCode
import com.lorrerel.profinanceapi.types.PasswordStatus
import com.lorrerel.profinanceapi.types.PriceSide
import com.lorrerel.profinanceapi.types.QuantityMode
import com.lorrerel.profinanceapi.types.QuantityUnit
import com.lorrerel.profinanceapi.types.ScreenerSort

/*
 * Kotlin forms of EnumLabelsKt's and AccountModeKt's labels, for Kotlin callers that use them as
 * extensions.
 */

fun ScreenerSort.toInvestingTab(): SliderBoxElement = EnumLabelsKt.toInvestingTab(this)

fun AccountType.toAccountTypeLabel(): String = EnumLabelsKt.toAccountTypeLabel(this)

fun AccountType.colorForAccountMode(): Int = AccountModeKt.colorForAccountMode(this)

fun ErrorCode.toErrorMessage(context: Context): String = EnumLabelsKt.toErrorMessage(this, context)

fun QuantityUnit.toPriceUnitLabel(): String = EnumLabelsKt.toPriceUnitLabel(this)

/** Without a default message, an unknown status reads "UNKNOWN ERROR CODE" and its key. */
fun PasswordStatus.toPasswordChangeMessage(
    passwordMinLength: Int = 8,
    passwordMaxLength: Int = 128,
    defaultMessage: String? = null,
): String =
    EnumLabelsKt.toPasswordChangeMessage(this, passwordMinLength, passwordMaxLength, defaultMessage ?: "", if (defaultMessage == null) 4 else 0, null)

fun PriceSide.toOrderSideLabel(): String = EnumLabelsKt.toOrderSideLabel(this)

fun AccountStatus.toTradingStatusLabel(): String = EnumLabelsKt.toTradingStatusLabel(this)

fun ActiveState.toAlertStatusLabel(): String = EnumLabelsKt.toAlertStatusLabel(this)

fun QuantityMode.toQuantityOrCashLabel(): String = EnumLabelsKt.toQuantityOrCashLabel(this)

fun QuantityMode.toQuantityOrCashHint(): String = EnumLabelsKt.toQuantityOrCashHint(this)

fun QuantityMode.toQuantityOrCashName(): String = EnumLabelsKt.toQuantityOrCashName(this)
