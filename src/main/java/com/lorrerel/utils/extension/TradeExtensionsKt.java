/*
 * Helpers that read a symbol's quotes, tick groups, margin settings and route matrix to derive
 * prices, rounding, volume text, product types, order types and validities for order entry. The
 * route matrix, keyed by order type and then by validity with a Boolean flag, backs
 * getDefaultValidity, getValidityOptions and isValidityAllowed, and all three read pseudo order
 * type 100 through the row for type 4. The product-type helpers work from the per-account map of
 * trade type to margin settings. whenReady makes sure the symbol is cached and tradable,
 * requesting it if needed, before running a callback.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.InstrumentUpdater;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.PositionMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DoubleUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.BitmapIcons;
import com.lorrerel.utils.ThreadUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.panel.AppType;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TradeExtensionsKt {
    /**
     * Side 0 prefers the bid and falls back to the ask; any other side prefers the ask and falls
     * back to the bid. If both are NaN the last price is used, and if that is NaN too the default
     * tick group's point size is returned, so the result is never NaN from these steps. Example:
     * side 0, ask 101.2, bid NaN gives 101.2.
     */
    public static final double resolvePrice(SymbolInfo symbolInfo, Position position, int side) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        double adjustedAsk = symbolInfo.getPrimaryCalc().getPriceForRequest(position);
        double adjustedBid = symbolInfo.getPrimaryCalc().getBidPriceForRequest(position);
        if (side == 0) {
            if (!Double.isNaN(adjustedBid)) {
                adjustedAsk = adjustedBid;
            }
        } else if (Double.isNaN(adjustedAsk)) {
            adjustedAsk = adjustedBid;
        }
        if (Double.isNaN(adjustedAsk)) {
            adjustedAsk = symbolInfo.getPrimaryCalc().getLastPrice();
        }
        if (!Double.isNaN(adjustedAsk)) {
            return adjustedAsk;
        }
        return symbolInfo.getDefaultTickGroup().getPointSize();
    }

    /**
     * Same fallback chain as resolvePrice, but the side test is reversed: here side 1 takes the
     * bid first, and every other side takes the ask first with the bid as fallback.
     */
    public static final double resolveBoundPrice(SymbolInfo symbolInfo, Position position, int side) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        double ask = symbolInfo.getPrimaryCalc().getPriceForRequest(position);
        double bid = symbolInfo.getPrimaryCalc().getBidPriceForRequest(position);
        if (side == 1) {
            if (!Double.isNaN(bid)) {
                ask = bid;
            }
        } else if (Double.isNaN(ask)) {
            ask = bid;
        }
        if (Double.isNaN(ask)) {
            ask = symbolInfo.getPrimaryCalc().getLastPrice();
        }
        if (!Double.isNaN(ask)) {
            return ask;
        }
        return symbolInfo.getDefaultTickGroup().getPointSize();
    }

    /**
     * The tick group is looked up at price itself, so rounding uses the step that applies at that
     * price.
     */
    public static final double roundToTick(SymbolInfo symbolInfo, double price) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        return NumberUtils.roundNearestToStep(price, symbolInfo.getPriceValueFor(price).getPointSize());
    }

    /**
     * The step comes from the tick group that covers price; when there is none, the price is
     * rounded to whole units with a step of ONE.
     */
    public static final BigDecimal roundPriceToTick(SymbolInfo symbolInfo, BigDecimal price) {
        BigDecimal step;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(price, "price");
        PriceValue tickGroupAtPrice = symbolInfo.getTickGroupFor(price);
        if (tickGroupAtPrice != null) {
            // Going through String.valueOf keeps the short decimal form of the double, for example
            // 0.01, instead of the exact binary expansion that new BigDecimal(double) would
            // produce.
            step = new BigDecimal(String.valueOf(tickGroupAtPrice.getPointSize()));
        } else {
            step = BigDecimal.ONE;
        }
        BigDecimal rounded = NumberUtils.roundHalfUpToStep(price, step);
        Intrinsics.checkNotNullExpressionValue(rounded, "roundingToTickSize(price, step)");
        return rounded;
    }

    /**
     * Bit 16 of mask puts roundToStep back to its default of true, and bit 32 does the same for
     * allowZero; the caller's values for the other arguments are passed through unchanged.
     */
    public static /* synthetic */ String formatVolume$default(SymbolInfo symbolInfo, BigDecimal bigDecimal, boolean inLots, int accountId, TradeType tradeType, boolean roundToStep, boolean allowZero, int mask, Object marker) {
        if ((mask & 16) != 0) {
            roundToStep = true;
        }
        if ((mask & 32) != 0) {
            allowZero = true;
        }
        return formatVolume(symbolInfo, bigDecimal, inLots, accountId, tradeType, roundToStep, allowZero);
    }

    public static final String formatVolume(SymbolInfo symbolInfo, BigDecimal volume, boolean inLots, int accountId, TradeType productType, boolean roundToStep, boolean allowZero) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(volume, "volume");
        Intrinsics.checkNotNullParameter(productType, "productType");
        OrderVolumeCalculator orderVolumeCalculator = OrderVolumeCalculator.INSTANCE;
        // The volume is first normalized by OrderVolumeCalculator, which gets inLots, account,
        // product type, roundToStep and allowZero, with mask 64 taking the default for the
        // argument passed as null. The result is then formatted with the instrument's quantity
        // precision for that account.
        String formatted = NumberUtils.formatForInstrument(OrderVolumeCalculator.normalizeVolume$default(orderVolumeCalculator, volume, symbolInfo, inLots, accountId, productType, roundToStep, null, allowZero, 64, null), symbolInfo, Integer.valueOf(accountId));
        Intrinsics.checkNotNullExpressionValue(formatted, "formatQuantityPrecisionB\u2026dVolume, this, accountID)");
        return formatted;
    }

    /**
     * True only when all of these hold: an account is given, the symbol has margin settings for
     * that account and product type, those settings use the price-based multiple coefficient, the
     * instrument's position mode equals the MULTIPLE_POSITION ordinal, and the pending orders of
     * the settings are not empty. A null account gives false.
     */
    public static final boolean isMultiplePositionProduct(SymbolInfo symbolInfo, TradeType productType, Integer accountId) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(productType, "productType");
        boolean multiple = false;
        if (accountId != null) {
            accountId.intValue();
            Map<TradeType, MarginSettings> quotesFor = symbolInfo.getQuoteMap(accountId.intValue());
            if (quotesFor != null) {
                MarginSettings settings = quotesFor.get(productType);
                if (settings != null && settings.isMarginPriceBasedMultipleCoef()
                        && symbolInfo.getInstrument().getPositionMode() == (byte) PositionMode.MULTIPLE_POSITION.ordinal()
                        && !settings.getPendingOrders().isEmpty()) {
                    multiple = true;
                }
            }
        }
        return multiple;
    }

    /**
     * Returns the first validity in the list below whose flag in the matrix row is exactly true; a
     * missing row, a missing flag or a false flag all fall through to 1. Example: a row of {3:
     * true, 5: true} gives 3, because 1, 2 and 4 are skipped.
     */
    public static final int getDefaultValidity(SymbolInfo symbolInfo, int orderType) {
        Integer found;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        int validity = 1;
        Map<Integer, Map<Integer, Boolean>> validitiesByType = symbolInfo.getRoute().getMatrix();
        // order type 100 is a stop order placed through the stop-limit route
        Map<Integer, Boolean> map = orderType == 100 ? validitiesByType.get(4) : validitiesByType.get(Integer.valueOf(orderType));
        // validities in order of preference
        Iterator it = ((Iterable) kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{1, 2, 4, 3, 5, 9})).iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            int candidate = ((Number) next).intValue();
            if (map != null ? Intrinsics.areEqual((Object) map.get(Integer.valueOf(candidate)), (Object) true) : false) {
                found = (Integer) next;
                break;
            }
        }
        if (found != null) {
            validity = found.intValue();
        }
        return validity;
    }

    /**
     * Returns two parallel lists in which the label at each index names the type at the same
     * index, in the fixed order market, limit, stop, stop-limit, trailing stop. A type is offered
     * only when the symbol allows it for the current account and it is in the set allowed for the
     * app type.
     */
    public static final Pair<ArrayList<String>, ArrayList<Integer>> getOrderTypeOptions(SymbolInfo symbolInfo) {
        Set allowedTypes;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        Position position = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        // The investing app types are limited to market, limit and stop; stop-limit and trailing
        // stop are left out.
        if (AppSettings.INSTANCE.getAppType() == AppType.INVESTING_APP || AppSettings.INSTANCE.getAppType() == AppType.INVESTING_PORTFOLIO_APP) {
            allowedTypes = kotlin.collections.SetsKt.setOf(new Integer[]{1, 3, 2});
        } else {
            allowedTypes = kotlin.collections.SetsKt.setOf(new Integer[]{1, 3, 2, 4, 5});
        }
        if (symbolInfo.isAllowedForOrderType(1, position) && allowedTypes.contains(1)) {
            labels.add(StringResources.INSTANCE.getString(R.string.or_type_market));
            types.add(1);
        }
        if (symbolInfo.isAllowedForOrderType(3, position) && allowedTypes.contains(3)) {
            labels.add(StringResources.INSTANCE.getString(R.string.or_type_limit));
            types.add(3);
        }
        // Plain stop type 2 is offered only when stop-limit mode is off, so a single stop label
        // never appears twice.
        if (symbolInfo.isAllowedForOrderType(2, position) && allowedTypes.contains(2) && !AppSettings.INSTANCE.getUseStopLimit()) {
            labels.add(StringResources.INSTANCE.getString(R.string.or_type_stop));
            types.add(2);
        }
        if (symbolInfo.isAllowedForOrderType(4, position) && allowedTypes.contains(4)) {
            // Pseudo type 100 is added only when type 4 itself is allowed, and it comes just
            // before the stop-limit entry.
            if (AppSettings.INSTANCE.getUseStopLimit()) {
                // stop offered through the stop-limit route as pseudo type 100
                labels.add(StringResources.INSTANCE.getString(R.string.or_type_stop));
                types.add(100);
            }
            labels.add(StringResources.INSTANCE.getString(R.string.or_type_stoplimit));
            types.add(4);
        }
        if (symbolInfo.isAllowedForOrderType(5, position) && allowedTypes.contains(5)) {
            labels.add(StringResources.INSTANCE.getString(R.string.or_type_trailingstop));
            types.add(5);
        }
        return new Pair<>(labels, types);
    }

    /**
     * Lists the validities whose flag in the matrix row is exactly true, in the display order 1,
     * 2, 3, 5, 4, 9, which is not the preference order used by getDefaultValidity. A missing row
     * gives two empty lists.
     */
    public static final Pair<ArrayList<String>, ArrayList<Integer>> getValidityOptions(SymbolInfo symbolInfo, int orderType) {
        Map<Integer, Boolean> map;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Integer> validities = new ArrayList<>();
        Map<Integer, Map<Integer, Boolean>> validitiesByType = symbolInfo.getRoute().getMatrix();
        if (orderType == 100) {
            map = validitiesByType.get(4);
            if (map == null) {
                return new Pair<>(labels, validities);
            }
        } else {
            map = validitiesByType.get(Integer.valueOf(orderType));
            if (map == null) {
                return new Pair<>(labels, validities);
            }
        }
        if (Intrinsics.areEqual((Object) map.get(1), (Object) true)) {
            labels.add(TradeLabels.getValidityLabel(1));
            validities.add(1);
        }
        if (Intrinsics.areEqual((Object) map.get(2), (Object) true)) {
            labels.add(TradeLabels.getValidityLabel(2));
            validities.add(2);
        }
        if (Intrinsics.areEqual((Object) map.get(3), (Object) true)) {
            labels.add(TradeLabels.getValidityLabel(3));
            validities.add(3);
        }
        if (Intrinsics.areEqual((Object) map.get(5), (Object) true)) {
            labels.add(TradeLabels.getValidityLabel(5));
            validities.add(5);
        }
        if (Intrinsics.areEqual((Object) map.get(4), (Object) true)) {
            labels.add(TradeLabels.getValidityLabel(4));
            validities.add(4);
        }
        if (Intrinsics.areEqual((Object) map.get(9), (Object) true)) {
            labels.add(TradeLabels.getValidityLabel(9));
            validities.add(9);
        }
        return new Pair<>(labels, validities);
    }

    /**
     * Returns the key set of the account's margin map, so its iteration order and any later
     * changes follow that map; without a map it returns a new empty set.
     */
    public static final Set<TradeType> getProductTypes(SymbolInfo symbolInfo, int accountId) {
        Set<TradeType> keySet;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Map<TradeType, MarginSettings> quotesFor = symbolInfo.getQuoteMap(accountId);
        if (quotesFor != null && (keySet = quotesFor.keySet()) != null) {
            return keySet;
        }
        return new LinkedHashSet<>();
    }

    /**
     * True when the quote map for the id read from the current account holds a non-null entry for
     * INTRADAY.
     */
    public static final boolean hasIntradayProduct(SymbolInfo symbolInfo) {
        MarginSettings marginSettings;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Map<TradeType, MarginSettings> quotesFor = symbolInfo.getQuoteMap(AppSettings.INSTANCE.getAccountSettings().getCurrentAccount().getSymbolId());
        if (quotesFor == null || (marginSettings = quotesFor.get(TradeType.INTRADAY)) == null) {
            return false;
        }
        return true;
    }

    /**
     * Same test as hasIntradayProduct, but for the DELIVERY entry.
     */
    public static final boolean hasDeliveryProduct(SymbolInfo symbolInfo) {
        MarginSettings marginSettings;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Map<TradeType, MarginSettings> quotesFor = symbolInfo.getQuoteMap(AppSettings.INSTANCE.getAccountSettings().getCurrentAccount().getSymbolId());
        if (quotesFor == null || (marginSettings = quotesFor.get(TradeType.DELIVERY)) == null) {
            return false;
        }
        return true;
    }

    /**
     * Keeps productType when the account offers it, and otherwise returns the first available type
     * in the key set's iteration order. Kotlin's first throws NoSuchElementException when the
     * account has no product types at all.
     */
    public static final TradeType pickProductType(SymbolInfo symbolInfo, TradeType productType, int accountId) {
        Set<TradeType> keySet;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(productType, "productType");
        Map<TradeType, MarginSettings> quotesFor = symbolInfo.getQuoteMap(accountId);
        if (quotesFor == null || (keySet = quotesFor.keySet()) == null) {
            keySet = new LinkedHashSet<>();
        }
        if (!keySet.contains(productType)) {
            return (TradeType) kotlin.collections.CollectionsKt.first((Iterable) keySet);
        }
        return productType;
    }

    /**
     * Walks priority in order and returns the first type the account offers. If none match, it
     * returns the first available type, and an empty set makes first throw NoSuchElementException.
     */
    public static final TradeType pickPriorityProductType(SymbolInfo symbolInfo, List<? extends TradeType> priority, int accountId) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(priority, "priority");
        Set<TradeType> productTypes = getProductTypes(symbolInfo, accountId);
        for (TradeType tradeType : priority) {
            if (productTypes.contains(tradeType)) {
                return tradeType;
            }
        }
        return (TradeType) kotlin.collections.CollectionsKt.first((Iterable) productTypes);
    }

    /**
     * Null for every symbol that is neither a future nor an option, even if it has an expiry time.
     */
    public static final Date getExpirationDate(SymbolInfo symbolInfo) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        if (!symbolInfo.isFutures() && !symbolInfo.isOptions()) {
            return null;
        }
        return symbolInfo.getExpiryTime();
    }

    /**
     * The spread is counted in ticks, the ask's tick count minus the bid's, so it is not a price
     * difference. Example: ask at 10052 ticks and bid at 10050 ticks gives 2. It is null when
     * either side is NaN.
     */
    public static final Long getSpreadTicks(SymbolInfo symbolInfo, Position position) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        double adjustedAsk = symbolInfo.getPrimaryCalc().getPriceForRequest(position);
        double adjustedBid = symbolInfo.getPrimaryCalc().getBidPriceForRequest(position);
        if (DoubleUtils.isNotNaN(adjustedAsk) && DoubleUtils.isNotNaN(adjustedBid)) {
            return Long.valueOf(symbolInfo.getTicksForPrice(adjustedAsk) - symbolInfo.getTicksForPrice(adjustedBid));
        }
        return null;
    }

    /**
     * The name shown for the symbol: its display name, or its description when it has none.
     */
    public static final String getDisplayName(SymbolInfo symbolInfo) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        return symbolInfo.getDisplayNameOrDescription();
    }

    /**
     * The key the symbol's logo is cached under: a hash of the instrument description, so symbols
     * sharing a description share the logo.
     */
    public static final String getLogoCacheKey(SymbolInfo symbolInfo) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        String description = symbolInfo.getInstrument().getDescription();
        // A null description is hashed as an empty string, so it shares a key with an empty
        // description.
        return StringUtils.sha256Hex(description == null ? "" : description);
    }

    /**
     * With asPrice false the tick count itself is formatted with no decimals. Otherwise it is
     * converted to a price using the default tick and shown with the default tick group's
     * precision. Mask 6 leaves the formatter's other two arguments at their defaults.
     */
    public static final String formatPrice(SymbolInfo symbolInfo, BigDecimal ticks, boolean asPrice) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(ticks, "ticks");
        if (!asPrice) {
            return NumberFormatter.formatNumber(ticks, 0, null, null, 6, null);
        }
        return NumberFormatter.formatNumber(symbolInfo.ticksToPriceWithDefaultTick(ticks), symbolInfo.getDefaultTickGroup().getPrecision(), null, null, 6, null);
    }

    /**
     * The icon letter is the first character of the display name or description, upper-cased. If
     * that text is empty, the first character of the display price is used after any '[' is
     * trimmed from both ends. When both are empty the letter is an empty string.
     */
    public static final Bitmap createSymbolIcon(SymbolInfo symbolInfo, Context context, int size, Function1<? super String, Unit> generateIconTitle) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(generateIconTitle, "generateIconTitle");
        Character firstChar = kotlin.text.StringsKt.firstOrNull((CharSequence) symbolInfo.getDisplayNameOrDescription());
        String title = firstChar != null ? String.valueOf(firstChar.charValue()) : null;
        if (title == null) {
            Character fallbackChar = kotlin.text.StringsKt.firstOrNull((CharSequence) kotlin.text.StringsKt.trim(symbolInfo.getDisplayPrice(), new char[]{'['}));
            title = fallbackChar != null ? String.valueOf(fallbackChar.charValue()) : null;
        }
        String upperTitle = title != null ? title.toUpperCase() : null;
        if (upperTitle == null) {
            upperTitle = "";
        }
        // The callback gets the chosen letter before the bitmap is drawn, so the caller can use it
        // even while the icon is still being built.
        generateIconTitle.invoke(upperTitle);
        BitmapIcons.Companion companion = BitmapIcons.Companion;
        int textColor = ContextKt.resolveAttributeData$default(context, R.attr.color_symbol_icon_text, null, false, 6, null);
        // The fill and text colors come from the context's theme attributes, with the fill color
        // passed before the text color.
        return companion.createRoundIconBitmap(upperTitle, ContextKt.resolveAttributeData$default(context, R.attr.color_symbol_icon_fill, null, false, 6, null), textColor, size, NumberFormatter.dpToPx(4));
    }

    public static final String getVolumeStep(SymbolInfo symbolInfo) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        // Instruments traded in fractions of a lot step by the default tick group's step.
        return symbolInfo.getLotDecimals() > 0 ? symbolInfo.getDefaultTickGroup().formatPointSize() : "1";
    }

    /**
     * The action is held only through a weak reference, so a pending request does not keep it
     * alive. If it is collected before the reply comes, nothing runs.
     */
    public static final void whenReady(final SymbolInfo symbolInfo, final Function1<? super SymbolID, Unit> action) {
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        final WeakReference<? extends Function1<? super SymbolID, Unit>> ref = AnyExtensionKt.weakReference(action);
        SymbolInfo cachedSymbol = ApiManager.INSTANCE.getSessionManager().getSymbolCache().getPositionsByKey().get(symbolInfo.getSymbolId());
        if (cachedSymbol == null || !cachedSymbol.isTradable()) {
            // request the symbol first, then call back on the UI thread
            ApiManager.INSTANCE.getSessionManager().getInstrumentUpdater().requestInstruments(symbolInfo.getSymbolId().getLongValue(), Integer.valueOf(symbolInfo.getSymbolId().getId()), null, new Function1<Countable, Unit>() {
                @Override
                public Unit invoke(Countable countable) {
                    onLoaded(countable);
                    return Unit.INSTANCE;
                }

                // The reply's content is not checked: any reply leads to the action running with
                // the original symbol id, whether the instrument was found or not.
                public final void onLoaded(Countable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    ThreadUtils.runOnUiThread(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            notifyAction();
                            return Unit.INSTANCE;
                        }

                        public final void notifyAction() {
                            Function1 function1 = ref.get();
                            if (function1 != null) {
                                function1.invoke(symbolInfo.getSymbolId());
                            }
                        }
                    });
                }
            });
        } else {
            // Reached only when the symbol is cached and tradable, so no request is made.
            Function1<? super SymbolID, Unit> function1 = ref.get();
            if (function1 != null) {
                function1.invoke(symbolInfo.getSymbolId());
            }
        }
    }

    /**
     * False when the matrix has no row for the order type or no flag for the validity. Otherwise
     * it returns the stored flag, so an entry set to false also gives false.
     */
    public static final boolean isValidityAllowed(SymbolInfo symbolInfo, int orderType, int validity) {
        Boolean bool;
        Intrinsics.checkNotNullParameter(symbolInfo, "<this>");
        Map<Integer, Map<Integer, Boolean>> validitiesByType = symbolInfo.getRoute().getMatrix();
        if (orderType == 100) {
            Map<Integer, Boolean> map = validitiesByType.get(4);
            if (map == null) {
                return false;
            }
            bool = map.get(Integer.valueOf(validity));
            if (bool == null) {
                return false;
            }
        } else {
            Map<Integer, Boolean> map2 = validitiesByType.get(Integer.valueOf(orderType));
            if (map2 == null) {
                return false;
            }
            bool = map2.get(Integer.valueOf(validity));
            if (bool == null) {
                return false;
            }
        }
        return bool.booleanValue();
    }
}
