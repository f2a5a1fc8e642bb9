package com.lorrerel.utils.extension

import android.content.Context
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.types.ActionSource

/*
 * Kotlin forms of PositionExtensionsKt's helpers, for Kotlin callers that use them as extensions.
 */

fun DialogManager.closePosition(position: Position3, placeToClose: ActionSource) =
    PositionExtensionsKt.closePosition(this, position, placeToClose)

fun Position3.getCloseLevelLabels(): List<String> = PositionExtensionsKt.getCloseLevelLabels(this)

fun Position3.getStopLevelLabels(): List<String> = PositionExtensionsKt.getStopLevelLabels(this)

fun Position3.getCloseTargetLabels(): List<String> = PositionExtensionsKt.getCloseTargetLabels(this)

fun Position3.getFirstCloseLevelText(): String? = PositionExtensionsKt.getFirstCloseLevelText(this)

fun Position3.getMutualCloseInfo(): String = PositionExtensionsKt.getMutualCloseInfo(this)

fun Position3.getOrderDetailsText(): String = PositionExtensionsKt.getOrderDetailsText(this)

fun Position3.getStopPriceText(): String? = PositionExtensionsKt.getStopPriceText(this)

fun Position3.getTakeProfitPriceText(): String? = PositionExtensionsKt.getTakeProfitPriceText(this)

fun Position3.getTrailingPriceText(): String? = PositionExtensionsKt.getTrailingPriceText(this)

fun Position3.isCloseAllowed(): Boolean = PositionExtensionsKt.getCanClose(this)

fun Position3.isCloseButtonVisible(context: Context): Boolean = PositionExtensionsKt.getCanClose(this, context)

fun Position3.isModifyButtonVisible(context: Context): Boolean = PositionExtensionsKt.getCanModify(this, context)

fun Position3.exerciseConfirmationMessage(): String = PositionExtensionsKt.getExerciseMessage(this)

/** Option strategies are offered when the current account's rules allow them. */
fun isStrategyModeEnabled(): Boolean =
    com.lorrerel.core.settings.AppSettings.FeatureFlags.accountSettings.currentAccount?.details?.allowsStrategies() == true
