/*
 * Builds one display cell for a growth data point, and the GrowthSortOrder column decides what the
 * cell holds. For the date column it is a day-month-year date made from the point's id. For the
 * balance column it is the point's price, formatted as currency in the current asset. createRow
 * picks the builder and then stamps the sort order's label and view ids onto the result. The
 * context is held only to resolve the primary text colour attribute.
 */
package com.lorrerel.core.portfolio.performance;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.PriceTimestamp;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.Date;

public class GrowthRowFactory {
    private final Context context;

    public GrowthRowFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * A null sortOrder returns a blank item, and so would any order other than the two handled
     * here, because only those two branches set the key and ids. portfolioGrowthData must not be
     * null even when sortOrder is null, since its check runs first.
     */
    public final DataColumn createRow(GrowthSortOrder sortOrder, PriceTimestamp portfolioGrowthData) {
        Intrinsics.checkNotNullParameter(portfolioGrowthData, "portfolioGrowthData");
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        if (sortOrder != null) {
            if (sortOrder == GrowthSortOrder.DATE) {
                singleKeyItem = buildDateRow(portfolioGrowthData);
                // The label and both view ids are set after building, because the builders leave
                // them empty.
                singleKeyItem.setKey(AppResources.StringResources.INSTANCE.getString(sortOrder.getStrResId()));
                singleKeyItem.setKeyId(sortOrder.getKeyResId());
                singleKeyItem.setValueId(sortOrder.getValueResId());
            } else if (sortOrder == GrowthSortOrder.PORTFOLIO_BALANCE) {
                singleKeyItem = buildBalanceRow(portfolioGrowthData);
                singleKeyItem.setKey(AppResources.StringResources.INSTANCE.getString(sortOrder.getStrResId()));
                singleKeyItem.setKeyId(sortOrder.getKeyResId());
                singleKeyItem.setValueId(sortOrder.getValueResId());
            }
        }
        return singleKeyItem;
    }

    /**
     * The id is treated as milliseconds since the epoch and shown in the primary text colour.
     */
    private final SingleKeyItem buildDateRow(PriceTimestamp portfolioGrowthData) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_primary_text, null, false, 6, null));
        singleKeyItem.setValue(DateExtensionsKt.formatWithPattern$default(new Date(portfolioGrowthData.getId()), DatePattern.ddMMyyyy, null, null, 6, null));
        return singleKeyItem;
    }

    /**
     * The current asset is read from AppSettings on every call, so switching assets changes the
     * next row built. The price is formatted to that asset's precision before the currency
     * formatting for that asset is applied.
     */
    private final SingleKeyItem buildBalanceRow(PriceTimestamp portfolioGrowthData) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        AccountMetrics metrics = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        singleKeyItem.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(portfolioGrowthData.getPrice(), metrics.getPrecision(), null, 2, null), metrics, CoverageLevel.SIMPLE));
        singleKeyItem.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_primary_text, null, false, 6, null));
        return singleKeyItem;
    }
}
