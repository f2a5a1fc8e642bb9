/*
 * Builds the text and colour shown for a price alert. formatAlertValue is the shared step: it
 * picks a price, quantity or plain number format from the alert's quote field and its instrument.
 * formatAlertSummary, formatAlertWithName and shareAlertText each join that value with labels from
 * QuoteTypeLabels. shareAlertText stores its text on the alert instead of returning it.
 * getAlertColor maps the alert's priority to one of three theme colours, resolved through the
 * application context.
 */
package com.lorrerel.utils.extension;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.MainApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.utils.QuoteTypeLabels;

import java.math.BigDecimal;
import java.util.Arrays;

public final class AlertExtensionsKt {
    /**
     * Writes the text into the alert through setAlertMessage rather than returning it. The order is
     * symbol, quote field, condition, value, then the account text. A missing symbol or account
     * becomes an empty string, so the separating spaces stay.
     */
    public static final void shareAlertText(Alert alert) {
        String symbolName;
        String accountName;
        Intrinsics.checkNotNullParameter(alert, "<this>");
        SymbolInfo symbolInfo = alert.getInstrument();
        // getDisplayName giving null is handled the same way as a missing instrument.
        if (symbolInfo == null || (symbolName = TradeExtensionsKt.getDisplayName(symbolInfo)) == null) {
            symbolName = "";
        }
        String quoteFieldLabel = QuoteTypeLabels.ValueFormatter.getLabel(alert.getAlertType());
        String conditionLabel = QuoteTypeLabels.ValueFormatter.getLabel(alert.getCondition());
        String formatAlertValue = formatAlertValue(alert);
        // The localized alerts_for_account string is used as a String.format pattern that gets one
        // argument, the account's symbol name.
        String string = StringResources.INSTANCE.getString(R.string.alerts_for_account);
        Object[] formatArgs = new Object[1];
        Position position = alert.getAccount();
        if (position == null || (accountName = position.getSymbolName()) == null) {
            accountName = "";
        }
        formatArgs[0] = accountName;
        String format = String.format(string, Arrays.copyOf(formatArgs, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        alert.setAlertMessage(symbolName + " " + quoteFieldLabel + " " + conditionLabel + " " + formatAlertValue + " " + format);
    }

    /**
     * Short form without the symbol: it uses getShortLabel for the condition where the other
     * builders use getLabel.
     */
    public static final String formatAlertSummary(Alert alert) {
        Intrinsics.checkNotNullParameter(alert, "<this>");
        return QuoteTypeLabels.ValueFormatter.getLabel(alert.getAlertType()) + " " + QuoteTypeLabels.ValueFormatter.getShortLabel(alert.getCondition()) + " " + formatAlertValue(alert);
    }

    public static final String formatAlertWithName(Alert alert) {
        Intrinsics.checkNotNullParameter(alert, "<this>");
        SymbolInfo symbolInfo = alert.getInstrument();
        // Unlike shareAlertText, a missing instrument empties the whole text here, not only the
        // symbol part.
        if (symbolInfo == null) {
            return "";
        }
        return TradeExtensionsKt.getDisplayName(symbolInfo) + " " + QuoteTypeLabels.ValueFormatter.getLabel(alert.getAlertType()) + " " + QuoteTypeLabels.ValueFormatter.getLabel(alert.getCondition()) + " " + formatAlertValue(alert);
    }

    /**
     * The alert's description in notifications: symbol, quote field, condition and value (the same
     * as formatAlertWithName).
     */
    public static final String getDescription(Alert alert) {
        return formatAlertWithName(alert);
    }

    public static final int getAlertColor(Alert alert) {
        Intrinsics.checkNotNullParameter(alert, "<this>");
        // All three colours are resolved on every call, though only one of them is returned.
        int color = ContextKt.resolveAttributeData$default(MainApp.appAccess.getContext(), R.attr.color_alerts_notification_red, null, false, 6, (Object) null);
        int yellowColor = ContextKt.resolveAttributeData$default(MainApp.appAccess.getContext(), R.attr.color_alerts_notification_yellow, null, false, 6, (Object) null);
        int greenColor = ContextKt.resolveAttributeData$default(MainApp.appAccess.getContext(), R.attr.color_alerts_notification_green, null, false, 6, (Object) null);
        PriorityLevel priority = alert.getImportance();
        // HIGH keeps the red colour and LOW gives green. Every other priority falls to the default
        // branch and gets yellow.
        switch (priority) {
            case HIGH:
                break;
            case LOW:
                color = greenColor;
                break;
            default:
                color = yellowColor;
                break;
        }
        return color;
    }

    public static final String formatAlertValue(Alert alert) {
        String formattedValue;
        Intrinsics.checkNotNullParameter(alert, "<this>");
        SymbolInfo symbolInfo = alert.getInstrument();
        // Without an instrument there is no symbol-specific formatting, so the raw value is
        // printed with String.valueOf.
        if (symbolInfo == null) {
            return String.valueOf(alert.getValue());
        }
        QuoteField quoteField = alert.getAlertType();
        switch (quoteField) {
            case ASK:
            case BID:
            case LAST:
                // ASK, BID and LAST are prices, so the instrument formats them in its own price
                // style.
                formattedValue = symbolInfo.formatPriceWithType(alert.getValue());
                break;
            case CHANGE:
                // CHANGE and NONE share the same NumberFormatter call.
                formattedValue = NumberFormatter.formatNumber(alert.getValue(), 2, null, 2, (Object) null);
                break;
            case VOLUME:
                // The value reaches BigDecimal through its string form. The alert's account id is
                // passed along to the instrument's quantity formatting.
                formattedValue = symbolInfo.formatQtyFromAbsolute(new BigDecimal(String.valueOf(alert.getValue())), Integer.valueOf(alert.getAccountId()), false);
                break;
            case NONE:
                formattedValue = NumberFormatter.formatNumber(alert.getValue(), 2, null, 2, (Object) null);
                break;
            default:
                // Any quote field outside the listed cases throws NoWhenBranchMatchedException
                // instead of returning a value.
                throw new NoWhenBranchMatchedException();
        }
        return formattedValue;
    }
}
