/*
 * Builds the summary cells for a group of positions on one symbol. buildInfo picks a builder for
 * the requested PositionSummaryField, and that builder aggregates the group's positions into a
 * keyed SingleKeyItem. buildInfo then stamps the field's resource ids and the field itself onto
 * the item. Quantities are summed as BigDecimal and formatted with the group symbol, and prices
 * are amount-weighted averages. Profit figures are summed either in one account's currency or in
 * the current asset's currency. The stored Context resolves theme colors here and, through
 * getContext, for the three sign-color callbacks.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.PositionGroup;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DoubleUtils;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class PositionGroupValues {
    /**
     * Used for theme attribute lookups here and handed to the updater callbacks through
     * getContext.
     */
    private final Context context;

    public PositionGroupValues(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Static accessor that lets GrossPlValueUpdater, NetPlValueUpdater and ProfitValueUpdater read
     * the private context when they color by sign.
     */
    public static final Context getContext(PositionGroupValues positionGroupValues) {
        return positionGroupValues.context;
    }

    /**
     * Sums every amount as given, with no sign change for sells, so 3 bought plus 1 sold shows 4;
     * buildNetQtyInfo is the signed variant.
     */
    private final SingleKeyItem buildTotalQtyInfo(PositionGroup group) {
        final SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setKey(AppResources.INSTANCE.getString(PositionDetailField.QUANTITY.getStrResId()));
        BigDecimal sum = BigDecimal.ZERO;
        for (Position3 position3 : group.getPositionList()) {
            sum = sum.add(position3.getAmount());
        }
        // position whose symbol has the highest quantity precision
        Iterator<Position3> iterator = group.getPositionList().iterator();
        if (!iterator.hasNext()) {
            // An empty position list throws here, after the sum has already run.
            throw new NoSuchElementException();
        }
        Position3 maxPosition = iterator.next();
        // A lone position is taken without computing its precision. Otherwise a later position
        // replaces the pick only when its quantity decimals are strictly higher, so ties keep the
        // earlier one. For example, precisions 2, 4, 4 select the second position. A position
        // without SymbolInfo counts as 0.
        if (iterator.hasNext()) {
            SymbolInfo symbol = maxPosition.getSymbolInfo();
            int maxPrecision = symbol != null ? symbol.getQtyDecimalsFor(Integer.valueOf(maxPosition.getTypeId())) : 0;
            do {
                Position3 next = iterator.next();
                SymbolInfo nextSymbol = next.getSymbolInfo();
                int precision;
                if (nextSymbol != null) {
                    precision = nextSymbol.getQtyDecimalsFor(Integer.valueOf(next.getTypeId()));
                } else {
                    precision = 0;
                }
                if (maxPrecision < precision) {
                    maxPosition = next;
                    maxPrecision = precision;
                }
            } while (iterator.hasNext());
        }
        // Only the chosen position's type id is used, and it goes to formatForInstrument together
        // with the group's own symbol, not the chosen position's symbol.
        int accountId = maxPosition.getTypeId();
        // The sum is scaled by the group symbol's quantity multiplier first; for example, a total
        // of 4 with a multiplier of 100 formats 400.
        String strFormatForInstrument = NumberUtils.formatForInstrument(sum.multiply(group.getSymbol().getQtyMultiplier()), group.getSymbol(), Integer.valueOf(accountId));
        Intrinsics.checkNotNullExpressionValue(strFormatForInstrument, "formatQuantityPrecisionB\u2026nGroup.symbol, accountID)");
        singleKeyItem.setValue(strFormatForInstrument);
        // The color comes from the color_quantity_short attribute whatever the total is.
        singleKeyItem.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_quantity_short, null, false, 6, null));
        return singleKeyItem;
    }

    // true if consecutive positions share the same group id; a missing id resets the comparison
    private final boolean allSameGroupId(List<Position3> positionList) {
        // Worked cases: ids [5, 5] and [null, 7, 7] give true, while [5, 7] gives false. [5, null]
        // also gives false, because a present id is compared with the missing one; only the
        // position after a missing id skips the check. An empty or one-element list gives true.
        Integer primaryGroupId = null;
        for (Position3 position3 : positionList) {
            if (primaryGroupId != null) {
                Position position = position3.resolveMarketType();
                AccountMetrics primaryGroup;
                QuoteSnapshot position2;
                // The id is read through resolveMarketType, the primary group and its position,
                // and a null at any link counts as a null id.
                if (!Intrinsics.areEqual(primaryGroupId, (position == null || (primaryGroup = position.getPrimaryGroup()) == null || (position2 = primaryGroup.getPosition()) == null) ? null : position2.getAccountId())) {
                    return false;
                }
            }
            Position position4 = position3.resolveMarketType();
            AccountMetrics primaryGroup2;
            QuoteSnapshot position5;
            if (position4 == null || (primaryGroup2 = position4.getPrimaryGroup()) == null || (position5 = primaryGroup2.getPosition()) == null) {
                primaryGroupId = null;
                continue;
            }
            primaryGroupId = position5.getAccountId();
        }
        return true;
    }

    /**
     * Uses the same precision-based pick of a type id as buildTotalQtyInfo.
     */
    private final SingleKeyItem buildNetQtyInfo(PositionGroup group) {
        final SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setKey(AppResources.INSTANCE.getString(PositionDetailField.QUANTITY.getStrResId()));
        // position whose symbol has the highest quantity precision
        Iterator<Position3> iterator = group.getPositionList().iterator();
        if (!iterator.hasNext()) {
            // Here the empty check runs before any summing.
            throw new NoSuchElementException();
        }
        Position3 maxPosition = iterator.next();
        if (iterator.hasNext()) {
            SymbolInfo symbol = maxPosition.getSymbolInfo();
            int maxPrecision = symbol != null ? symbol.getQtyDecimalsFor(Integer.valueOf(maxPosition.getTypeId())) : 0;
            do {
                Position3 next = iterator.next();
                SymbolInfo nextSymbol = next.getSymbolInfo();
                int precision;
                if (nextSymbol != null) {
                    precision = nextSymbol.getQtyDecimalsFor(Integer.valueOf(next.getTypeId()));
                } else {
                    precision = 0;
                }
                if (maxPrecision < precision) {
                    maxPosition = next;
                    maxPrecision = precision;
                }
            } while (iterator.hasNext());
        }
        int accountId = maxPosition.getTypeId();
        BigDecimal sum = BigDecimal.ZERO;
        for (Position3 position3 : group.getPositionList()) {
            boolean isShort = position3.isSell();
            BigDecimal quantity = position3.getAmount();
            // Sell amounts are negated, so 3 bought and 1 sold gives 2, and a net short group
            // shows a negative value.
            if (isShort) {
                quantity = quantity.negate();
            }
            sum = sum.add(quantity);
        }
        String strFormatForInstrument = NumberUtils.formatForInstrument(sum.multiply(group.getSymbol().getQtyMultiplier()), group.getSymbol(), Integer.valueOf(accountId));
        Intrinsics.checkNotNullExpressionValue(strFormatForInstrument, "formatQuantityPrecisionB\u2026nGroup.symbol, accountID)");
        singleKeyItem.setValue(strFormatForInstrument);
        // Uses the same color attribute as the total quantity, whatever the sign of the net
        // quantity.
        singleKeyItem.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_quantity_short, null, false, 6, null));
        return singleKeyItem;
    }

    /**
     * Amount-weighted average of open prices in double arithmetic, with sell amounts not negated.
     * For example, 2 at 10 and 3 at 20 give (20 + 60) / 5 = 16.
     */
    private final SingleKeyItem buildOpenPriceInfo(PositionGroup group) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setKey(AppResources.INSTANCE.getString(PositionDetailField.OPEN_PRICE.getStrResId()));
        double price2 = 0.0d;
        double d = 0.0d;
        for (Position3 position3 : group.getPositionList()) {
            price2 += position3.getOpenPrice() * position3.getAmount().doubleValue();
            d += position3.getAmount().doubleValue();
        }
        // An empty list or amounts summing to zero make this division 0/0 or x/0, and the result
        // goes to formatPrice as is.
        singleKeyItem.setValue(group.getSymbol().formatPrice(price2 / d, true, true, CoverageLevel.NONE));
        return singleKeyItem;
    }

    /**
     * Same weighted average as buildOpenPriceInfo, but over current prices.
     */
    private final SingleKeyItem buildCurrentPriceInfo(PositionGroup group) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setKey(AppResources.INSTANCE.getString(PositionDetailField.CURRENT_PRICE.getStrResId()));
        double price2 = 0.0d;
        double d = 0.0d;
        for (Position3 position3 : group.getPositionList()) {
            price2 += position3.getCurrentPrice() * position3.getAmount().doubleValue();
            d += position3.getAmount().doubleValue();
        }
        double decimals = price2 / d;
        // The average also chooses its own display precision through getPrecisionFor.
        // ProfitValueUpdater is handed to formatNumber so the item's color can follow the sign of
        // the value it receives.
        singleKeyItem.setValue(NumberFormatter.formatNumber(decimals, group.getSymbol().getPrecisionFor(decimals), new ProfitValueUpdater(singleKeyItem, this)));
        return singleKeyItem;
    }

    /**
     * Picks one of two sources. When allSameGroupId holds, the currency and precision come from
     * the first position's primary group and per-position net values are summed. Otherwise the
     * current asset in account settings supplies them and the base-currency net values are summed.
     */
    private final SingleKeyItem buildNetPlInfo(PositionGroup group) {
        Triple<String, Integer, Double> triple;
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setKey(AppResources.INSTANCE.getString(PositionDetailField.NET_PL.getStrResId()));
        boolean sameGroup = allSameGroupId(group.getPositionList());
        double sum = 0.0d;
        if (sameGroup) {
            // first throws NoSuchElementException on an empty list, which allSameGroupId lets
            // through as true.
            Position position = CollectionsKt.first(group.getPositionList()).getPosition();
            Integer precision = null;
            AccountMetrics primaryGroup;
            QuoteSnapshot position2;
            // This path reads through getPosition, while allSameGroupId reads through
            // resolveMarketType. A null at any link leaves the currency null.
            String currency = (position == null || (primaryGroup = position.getPrimaryGroup()) == null || (position2 = primaryGroup.getPosition()) == null) ? null : position2.getCurrency();
            Position firstPosition = CollectionsKt.first(group.getPositionList()).getPosition();
            if (firstPosition != null) {
                AccountMetrics firstGroup = firstPosition.getPrimaryGroup();
                if (firstGroup != null) {
                    precision = firstGroup.getPrecision();
                }
            }
            for (Position3 position3 : group.getPositionList()) {
                sum += position3.getNetValue();
            }
            triple = new Triple<>(currency, precision, Double.valueOf(sum));
        } else {
            // In this branch the currency and precision come from the current asset, so they do
            // not depend on any position.
            String currency = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getCurrency();
            Integer precision = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getPrecision();
            for (Position3 position3 : group.getPositionList()) {
                sum += position3.getNetValueInBase();
            }
            triple = new Triple<>(currency, precision, Double.valueOf(sum));
        }
        String strC = triple.getFirst();
        Integer numD = triple.getSecond();
        double dDoubleValue = triple.getThird().doubleValue();
        // A NaN total shows the no_value_one string. Otherwise the total is formatted with the
        // found precision, or 2 when it is null, and then decorated with the currency at
        // CoverageLevel.SIMPLE.
        singleKeyItem.setValue(DoubleUtils.isNotNaN(dDoubleValue) ? CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(dDoubleValue, numD != null ? numD.intValue() : 2, new NetPlValueUpdater(singleKeyItem, this)), strC, CoverageLevel.SIMPLE) : AppResources.INSTANCE.getString(R.string.no_value_one));
        return singleKeyItem;
    }

    /**
     * Mirrors buildNetPlInfo step by step. It sums getProfit in the shared-group case and
     * getBaseProfit otherwise, and colors through GrossPlValueUpdater.
     */
    private final SingleKeyItem buildGrossPlInfo(PositionGroup group) {
        Triple<String, Integer, Double> triple;
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setKey(AppResources.INSTANCE.getString(PositionDetailField.GROSS_PL.getStrResId()));
        boolean sameGroup = allSameGroupId(group.getPositionList());
        double sum = 0.0d;
        if (sameGroup) {
            Position position = CollectionsKt.first(group.getPositionList()).getPosition();
            Integer precision = null;
            AccountMetrics primaryGroup;
            QuoteSnapshot position2;
            String currency = (position == null || (primaryGroup = position.getPrimaryGroup()) == null || (position2 = primaryGroup.getPosition()) == null) ? null : position2.getCurrency();
            Position firstPosition = CollectionsKt.first(group.getPositionList()).getPosition();
            if (firstPosition != null) {
                AccountMetrics firstGroup = firstPosition.getPrimaryGroup();
                if (firstGroup != null) {
                    precision = firstGroup.getPrecision();
                }
            }
            for (Position3 position3 : group.getPositionList()) {
                sum += position3.getProfit();
            }
            triple = new Triple<>(currency, precision, Double.valueOf(sum));
        } else {
            String currency = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getCurrency();
            Integer precision = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset().getPrecision();
            for (Position3 position3 : group.getPositionList()) {
                sum += position3.getBaseProfit();
            }
            triple = new Triple<>(currency, precision, Double.valueOf(sum));
        }
        String strC = triple.getFirst();
        Integer numD = triple.getSecond();
        double dDoubleValue = triple.getThird().doubleValue();
        // Same NaN guard and default of 2 decimals as the net P/L cell.
        singleKeyItem.setValue(DoubleUtils.isNotNaN(dDoubleValue) ? CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(dDoubleValue, numD != null ? numD.intValue() : 2, new GrossPlValueUpdater(singleKeyItem, this)), strC, CoverageLevel.SIMPLE) : AppResources.INSTANCE.getString(R.string.no_value_one));
        return singleKeyItem;
    }

    /**
     * Each case builds a fresh item, so no item is shared between calls.
     */
    public final DataColumn buildInfo(PositionSummaryField positionGroupData, PositionGroup positionGroup) {
        Intrinsics.checkNotNullParameter(positionGroupData, "positionGroupData");
        Intrinsics.checkNotNullParameter(positionGroup, "positionGroup");
        SingleKeyItem singleKeyItemBuildOpenPriceInfo;
        switch (positionGroupData) {
            case TOTAL_QTY:
                singleKeyItemBuildOpenPriceInfo = buildTotalQtyInfo(positionGroup);
                break;
            case NET_QTY:
                singleKeyItemBuildOpenPriceInfo = buildNetQtyInfo(positionGroup);
                break;
            case GROSS_PL:
                singleKeyItemBuildOpenPriceInfo = buildGrossPlInfo(positionGroup);
                break;
            case NET_PL:
                singleKeyItemBuildOpenPriceInfo = buildNetPlInfo(positionGroup);
                break;
            case OPEN_PRICE:
                singleKeyItemBuildOpenPriceInfo = buildOpenPriceInfo(positionGroup);
                break;
            case CURRENT_PRICE:
                singleKeyItemBuildOpenPriceInfo = buildCurrentPriceInfo(positionGroup);
                break;
            default:
                // Reached only by a constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
        // Every returned item carries the field's key and value resource ids and has the field
        // itself as its data object.
        singleKeyItemBuildOpenPriceInfo.setIds(positionGroupData.getKeyResId(), positionGroupData.getValueResId());
        singleKeyItemBuildOpenPriceInfo.setDataObject(positionGroupData);
        return singleKeyItemBuildOpenPriceInfo;
    }
}
