/*
 * Builds the multi-line overnight warning text for a price record. It finds the matching position
 * in the session's accounts, picks a margin base, and lists the position's symbol name, the
 * record's two prices and their difference under localized headings. It returns null when no
 * position matches.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.messages2.PriceRecord;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class OvernightMessageKt {
    public static final String buildOvernightMessage(PriceRecord priceRecord) {
        double renewMargin;
        Intrinsics.checkNotNullParameter(priceRecord, "<this>");
        // The position is looked up with the record's getPrecision value; without a match, no
        // message is built.
        Position position = ApiManager.INSTANCE.getSessionManager().getAccounts().findPosition(priceRecord.getPrecision());
        if (position == null) {
            return null;
        }
        double secureRate = 0.0d;
        Byte rateType = position.getRateType();
        // A position whose rate type equals the MULTI_ASSET ordinal keeps a base of 0. Any other
        // type uses its primary group's equity base when it has a primary group.
        if (!(rateType != null && rateType.byteValue() == AccountCategory.MULTI_ASSET.ordinal())) {
            AccountMetrics primaryGroup = position.getPrimaryGroup();
            if (primaryGroup != null) {
                secureRate = primaryGroup.getEquityBase();
            }
        }
        // A base of 0, whether from a multi-asset type, a missing group or an equity base of
        // exactly 0, falls back to getPriceA.
        if (secureRate == 0.0d) {
            renewMargin = priceRecord.getPriceA();
        } else {
            renewMargin = secureRate;
        }
        double preMargin = renewMargin;
        // Example: a base of 0, getPriceA 1500 and getPriceB 1200 give a difference of 300.
        double difMargin = preMargin - priceRecord.getPriceB();
        StringBuilder builder = new StringBuilder();
        // getTimestamp is read as epoch milliseconds, and the time is shown in the short style
        // inside the localized warning.
        Date date = new java.sql.Date(priceRecord.getTimestamp());
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = AppResources.INSTANCE.getString(R.string.overnight_warning);
        Object[] args = {DateExtensionsKt.formatTime$default(date, DateStyle.SHORT, null, null, 6, null)};
        String warning = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(warning, "format(format, *args)");
        builder.append(warning).append("\n");
        builder.append("\n");
        builder.append(AppResources.INSTANCE.getString(R.string.oe_account)).append(": ").append(position.getSymbolName()).append("\n");
        builder.append(AppResources.INSTANCE.getString(R.string.overnight_available_margin)).append(": ").append(NumberUtils.formatWithDigits(priceRecord.getPriceA(), 2, 2)).append("\n");
        builder.append(AppResources.INSTANCE.getString(R.string.overnight_maitenance_margin)).append(": ").append(NumberUtils.formatWithDigits(priceRecord.getPriceB(), 2, 2)).append("\n");
        builder.append(AppResources.INSTANCE.getString(R.string.overnight_margin)).append(": ").append(NumberUtils.formatWithDigits(difMargin, 2, 2)).append("\n");
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "StringBuilder().apply(builderAction).toString()");
        return sb;
    }
}
