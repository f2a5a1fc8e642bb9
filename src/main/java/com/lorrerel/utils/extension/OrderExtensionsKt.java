/*
 * Turns orders and open positions into what the order panels show: estimated profit at an SL, TP
 * or trailing level, formatted stop, offset and take-profit text, and messages that check volume,
 * lot quantity, cash amount and disclosed quantity. calculateSlTpValue works out the account, the
 * size, the open price and the level price. It reads the level price directly, or rebuilds it from
 * a tick offset added to or taken from a base price, then hands everything to calculateProfit.
 * calculateProfit picks the settlement currency and cross-rate plan before estimateProfit does the
 * arithmetic. The formatters branch on whether the receiver is a Position3 or an Order and on its
 * offset mode, and read AppSettings.FeatureFlags to choose points or ticks and lots or units. The
 * private helpers near the end read an order's levels and offsets and derive the lot and cash
 * steps the validators share.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.ConversionKt;
import com.lorrerel.profinanceapi.cache.PricingPlanCache;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.types.InstrumentField;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.messages.ExchangeRateTable;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.OrderUtils;
import com.lorrerel.utils.panel.StopLevelKind;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Extension helpers over Position2, Order and Position3 for profit estimates, SL/TP display text
 * and entry validation. Validators return a localized message, or null when the value passes or
 * cannot be checked.
 */
public final class OrderExtensionsKt {
    /**
     * Returns volume times a factor whose form depends on the cross-rate plan mode. Volume is
     * amount × lot size × price multiplier, e.g. 2 × 100 × 1 = 200. calculateProfit passes the
     * same cross rate as both openCross and closeCross.
     */
    private static final double estimateProfit(double amount, double openPrice, double closePrice, int side, byte mode,
            double lotSize, double planRate, double priceMultiplier, double openCross, double closeCross) {
        // Side 0 is a buy; any other value is treated as a sell.
        boolean isBuy = side == 0;
        double volume = amount * lotSize * priceMultiplier;
        double value;
        double factor;
        // Mode 0 puts the price move into the factor. For a buy with planRate 0 and both cross
        // rates 1, opening at 1.10 and closing at 1.12 gives value 200 and factor 1.12 − 1.10 =
        // 0.02, so a profit of 4. A non-zero planRate shrinks the close leg of a buy and grows
        // that of a sell.
        if (mode == 0) {
            value = volume * (isBuy ? 1 : -1);
            factor = (openCross - (isBuy ? 1 : -1) * planRate * openCross) * closePrice - openPrice * closeCross;
        } else {
            // Any other mode carries the price move in value and converts it with the cross rate
            // cut by planRate for a gain (zero included) and raised by it for a loss. A move of
            // 0.02 on volume 200 gives 4; with planRate 0.01 and cross 1 the result is 3.96.
            value = volume * (closePrice - openPrice) * (isBuy ? 1 : -1);
            factor = value >= 0.0 ? openCross - openCross * planRate : openCross + openCross * planRate;
        }
        return value * factor;
    }

    /**
     * Picks the unit for SL/TP inputs, and a Position3 never has one. Order types 23 and 5 always
     * use points or lots. Otherwise an OFFSET mode on either level wins over PERCENT. With
     * neither, the configured default unit is used, or null when none is set.
     */
    public static final QuantityUnit getSlTpUnit(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        QuantityUnit unit = null;
        if (position instanceof Position3) {
            return null;
        }
        if (position.getMultiplier() != 23 && position.getMultiplier() != 5) {
            if (position.getStopLossMode() != OffsetType.OFFSET && position.getTakeProfitMode() != OffsetType.OFFSET) {
                if (position.getStopLossMode() != OffsetType.PERCENT && position.getTakeProfitMode() != OffsetType.PERCENT) {
                    // With neither mode set, the configured unit is used only when the
                    // SL/TP-in-offset flag is on; with the flag off the result is null.
                    if (AppSettings.FeatureFlags.getSlTpInOffset()) {
                        unit = AppSettings.FeatureFlags.getOffsetType();
                    }
                    return unit;
                }
                return QuantityUnit.PERCENT;
            }
            // An OFFSET mode on either level lands here and yields POINTS, or LOTS when the points
            // flag is off.
            if (AppSettings.FeatureFlags.isPointsOffset()) {
                return QuantityUnit.POINTS;
            }
        } else if (AppSettings.FeatureFlags.isPointsOffset()) {
            return QuantityUnit.POINTS;
        }
        unit = QuantityUnit.LOTS;
        return unit;
    }

    /**
     * Estimates the profit, in the account's settlement currency, of amount moving from openPrice
     * to closePrice. Returns null when no conversion rate from the instrument currency can be
     * found. Side 0 is a buy.
     */
    public static final Double calculateProfit(Position2 position, double amount, double openPrice, double closePrice,
            SymbolInfo symbol, Position account, int side) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(account, "account");
        // The first asset group's currency is the default target; Kotlin's first throws
        // NoSuchElementException when the account has no groups.
        Collection<AccountMetrics> groups = account.getAccountGroups().values();
        Intrinsics.checkNotNullExpressionValue(groups, "account.assetAccountGroups.values");
        QuoteSnapshot asset = CollectionsKt.first(groups).getPosition();
        String currencyCode;
        if (asset == null || (currencyCode = asset.getCurrency()) == null) {
            currencyCode = "";
        }
        PricingPlanCache pricingPlanCache = ApiManager.INSTANCE.getSessionManager().getPricingPlanCache();
        // Multi-asset accounts settle in the instrument's own currency, so the conversion below
        // runs from that currency to itself.
        if (account.isMultiAsset()) {
            currencyCode = symbol.getInstrument().getCurrency();
        }
        // The direction flag passed to convert is 1 for a buy (side 0) and 0 for anything else.
        BigDecimal convert = ConversionKt.convert(symbol, account, side == 0 ? 1 : 0,
                symbol.getInstrument().getCurrency(), currencyCode);
        if (convert != null) {
            double crossRate = convert.doubleValue();
            // The cross-rate plan is keyed by the account's updatedAt and the instrument group.
            // Without a matching entry the estimate uses mode 0 and a zero plan rate, which is the
            // plain converted difference.
            ExchangeRateTable crossRatePlan = pricingPlanCache.findCrossRatePlanEntry(account.getUpdatedAt(),
                    (int) symbol.getInstrument().getGroupId());
            double planRate;
            byte mode;
            if (crossRatePlan != null) {
                mode = crossRatePlan.getCalculationMode();
                planRate = crossRatePlan.getRate(symbol.getInstrument().getCurrency(), currencyCode);
            } else {
                mode = 0;
                planRate = 0.0;
            }
            return estimateProfit(amount, openPrice, closePrice, side, mode, symbol.getEffectiveLotSize().doubleValue(),
                    planRate, symbol.getPriceMultiplier(), crossRate, crossRate);
        }
        return null;
    }

    /**
     * Estimates the profit or loss that the order or position would realize at its SL, TP or
     * trailing-stop level. Returns null when the account, symbol info, open price, level or offset
     * cannot be resolved, or when the receiver is neither a Position3 nor an Order.
     */
    public static final Double calculateSlTpValue(Position2 position, StopLevelKind slTpType) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Intrinsics.checkNotNullParameter(slTpType, "slTpType");
        // The account is found by typeId; without it there is no currency to convert into.
        Position findAccount = ApiManager.INSTANCE.getSessionManager().getAccountRepository()
                .findAccount(position.getTypeId());
        if (findAccount == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        Number quantity;
        // In QUANTITY mode the entered amount is the size. Otherwise the size comes from the
        // matching order message, or is zero when none matches, which yields an estimate of 0.
        if (position.getUnit() == QuantityMode.QUANTITY) {
            quantity = position.getAmount();
        } else {
            OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(position);
            quantity = findMatchingEntry != null ? Double.valueOf(findMatchingEntry.getAmount()) : BigDecimal.ZERO;
        }
        boolean isPosition = position instanceof Position3;
        Double openPrice;
        Double basePrice;
        // A position measures from its open price and applies offsets to its current price; an
        // order uses its own price for both.
        if (isPosition) {
            openPrice = ((Position3) position).getOpenPrice();
            basePrice = ((Position3) position).getCurrentPrice();
        } else {
            if (!(position instanceof Order)) {
                return null;
            }
            // Multiplier 5 orders take their price from computeTargetPrice against the resolved
            // account, and a null target makes the whole result null.
            if (position.getMultiplier() == 5) {
                BigDecimal targetPrice = ((Order) position).computeTargetPrice(position.resolveMarketType());
                if (targetPrice == null) {
                    openPrice = null;
                } else {
                    openPrice = targetPrice.doubleValue();
                }
            } else {
                openPrice = position.getPrice().doubleValue();
            }
            basePrice = openPrice;
        }
        BigDecimal levelPrice;
        Double closePrice;
        // Levels in price mode are read directly; offset modes and the trailing kind go through
        // the tick arithmetic below.
        if (!isOffsetMode(position, slTpType) && slTpType != StopLevelKind.TR_SL_OFFSET) {
            // SL prefers the stop-loss limit price, and any kind other than SL that reaches here
            // is treated as TP.
            if (slTpType == StopLevelKind.SL) {
                if (getSlLimitPrice(position) != null) {
                    levelPrice = getSlLimitPrice(position);
                } else {
                    levelPrice = position.computeStopLossPrice();
                }
            } else {
                levelPrice = position.computeTakeProfitPrice();
            }
            if (levelPrice != null) {
                closePrice = levelPrice.doubleValue();
            } else {
                closePrice = null;
            }
        } else {
            if (basePrice == null) {
                return null;
            }
            // Offsets are counted in ticks, so the base price becomes a tick count first and the
            // level is rebuilt from ticks at the end.
            double baseTicks = (double) symbolInfo.getTicksForPrice(basePrice.doubleValue());
            double offset;
            double targetTicks;
            if (slTpType == StopLevelKind.TP) {
                BigDecimal takeProfitOffset = computeTakeProfitOffset(position);
                if (takeProfitOffset == null) {
                    return null;
                }
                boolean isBuy = position.isBuy();
                offset = takeProfitOffset.doubleValue();
                // TP sits above the base for a buy and below it for a sell: a base of 11000 ticks
                // with offset 50 gives 11050 for a buy and 10950 for a sell.
                if (isBuy) {
                    targetTicks = baseTicks + offset;
                } else {
                    targetTicks = baseTicks - offset;
                }
            } else {
                BigDecimal stopLossOffset;
                Double stopLossValue;
                if (slTpType == StopLevelKind.SL) {
                    // With an SL limit price, the offset is the limit plus the stop-loss value,
                    // both taken as tick counts, and a missing part counts as zero.
                    if (getSlLimitPrice(position) != null) {
                        BigDecimal slLimitPrice = getSlLimitPrice(position);
                        if (slLimitPrice == null) {
                            slLimitPrice = BigDecimal.ZERO;
                        }
                        Intrinsics.checkNotNullExpressionValue(slLimitPrice, "this.slLimitPrice ?: BigDecimal.ZERO");
                        BigDecimal stopLossPrice = orderStopLoss(position);
                        if (stopLossPrice == null) {
                            stopLossPrice = BigDecimal.ZERO;
                        }
                        Intrinsics.checkNotNullExpressionValue(stopLossPrice, "this.stopLossPrice ?: BigDecimal.ZERO");
                        stopLossOffset = slLimitPrice.add(stopLossPrice);
                        Intrinsics.checkNotNullExpressionValue(stopLossOffset, "this.add(other)");
                        stopLossValue = stopLossOffset.doubleValue();
                    } else {
                        stopLossOffset = computeStopLossOffset(position);
                        if (stopLossOffset == null) {
                            stopLossValue = null;
                        } else {
                            stopLossValue = stopLossOffset.doubleValue();
                        }
                    }
                } else if (isPosition) {
                    // For the trailing kind, a position uses its stored stop ticks and an order
                    // uses its stop-loss offset.
                    stopLossOffset = ((Position3) position).getStopTicks();
                    if (stopLossOffset == null) {
                        stopLossValue = null;
                    } else {
                        stopLossValue = stopLossOffset.doubleValue();
                    }
                } else {
                    if (!(position instanceof Order)) {
                        return null;
                    }
                    stopLossOffset = computeStopLossOffset(position);
                    if (stopLossOffset == null) {
                        stopLossValue = null;
                    } else {
                        stopLossValue = stopLossOffset.doubleValue();
                    }
                }
                if (stopLossValue == null) {
                    return null;
                }
                offset = stopLossValue;
                // A trailing stop on a position follows the current price, so the base is
                // recomputed from it.
                if (slTpType == StopLevelKind.TR_SL_OFFSET && isPosition) {
                    baseTicks = (double) symbolInfo.getTicksForPrice(((Position3) position).getCurrentPrice());
                }
                // SL sits on the losing side: an offset of 30 from 11000 ticks gives 10970 for a
                // buy and 11030 for a sell.
                if (!position.isBuy()) {
                    targetTicks = baseTicks + offset;
                } else {
                    targetTicks = baseTicks - offset;
                }
            }
            // The tick count goes through its decimal string, so the BigDecimal holds e.g. 11050.0
            // rather than the exact binary expansion of the double.
            levelPrice = symbolInfo.ticksToPrice(new BigDecimal(String.valueOf(targetTicks)));
            closePrice = levelPrice.doubleValue();
        }
        // Both prices must be known. The receiver's own side sets the direction of the currency
        // conversion.
        if (openPrice != null && closePrice != null) {
            return calculateProfit(position, quantity.doubleValue(), openPrice.doubleValue(), closePrice.doubleValue(),
                    symbolInfo, findAccount, position.getSide());
        }
        return null;
    }

    /**
     * Reading the Lazy value looks up the string resource on first use only.
     */
    private static final String getTicksLabel(Lazy<String> lazy) {
        return lazy.getValue();
    }

    /**
     * Checks a proposed volume against the instrument minimum, then the lower of the instrument
     * and account maximums, then the lot step, and returns the first failure message or null.
     * Values are compared in lots or in units depending on the amount-in-lots setting, so
     * newVolume must be in that same unit.
     */
    public static final String validateVolume(Position2 position, BigDecimal newVolume) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Intrinsics.checkNotNullParameter(newVolume, "newVolume");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String result = null;
        if (symbolInfo == null) {
            return null;
        }
        Position account = position.resolveMarketType();
        if (account == null) {
            return null;
        }
        BigDecimal lotSize = symbolInfo.getContractSize();
        BigDecimal lotStep = lotStepFor(symbolInfo, position.getTypeId()).stripTrailingZeros();
        BigDecimal minQuantity = symbolInfo.getMaxQtyDefault(Integer.valueOf(position.getTypeId()));
        // The minimum is raised to the lot step, so a minimum of 0.005 with step 0.01 becomes
        // 0.01.
        if (minQuantity.compareTo(lotStep) < 0) {
            minQuantity = lotStep;
        }
        BigDecimal maxQuantity = symbolInfo.getMaxQty(position.getTypeId(), position.getCategory());
        Double accountMaxLots = account.getMaxOrderAmount();
        BigDecimal accountMaxQuantity;
        // Without an account limit, -1 makes the quotient below negative, so it does not cap the
        // maximum.
        if (accountMaxLots != null) {
            accountMaxQuantity = BigDecimal.valueOf(accountMaxLots.doubleValue());
        } else {
            accountMaxQuantity = new BigDecimal(-1);
        }
        // The quotient keeps fractions of a lot: 250 / 100 gives 2.5. Lot size must be non-zero
        // here, or divide throws.
        BigDecimal divide = accountMaxQuantity.divide(lotSize, MathContext.DECIMAL128);
        Intrinsics.checkNotNullExpressionValue(divide, "this.divide(other, RoundingMode.HALF_EVEN)");
        // A positive account cap in lots replaces the instrument maximum when smaller: a 500 unit
        // limit with lot size 100 gives 5 lots, which wins over a maximum of 10.
        if (divide.compareTo(BigDecimal.ZERO) > 0) {
            maxQuantity = divide.min(maxQuantity);
        }
        // In unit mode the step, minimum and maximum are scaled by the contract size: a step of
        // 0.01 lots with size 100000 becomes 1000 units.
        if (!AppSettings.FeatureFlags.getAmountInLots()) {
            lotStep = lotStep.multiply(lotSize);
            if (minQuantity == null) {
                return null;
            }
            minQuantity = minQuantity.multiply(lotSize);
            if (minQuantity == null) {
                return null;
            }
            maxQuantity = maxQuantity.multiply(lotSize);
        }
        String format;
        if (minQuantity != null && newVolume.compareTo(minQuantity) < 0) {
            String formattedVolume = TradeExtensionsKt.formatVolume$default(symbolInfo, minQuantity,
                    AppSettings.FeatureFlags.getAmountInLots(), position.getTypeId(), position.getCategory(), false, false,
                    32, null);
            format = String.format(StringResources.INSTANCE.getString(R.string.qty_less),
                    Arrays.copyOf(new Object[]{formattedVolume}, 1));
        } else {
            // A maximum of zero or less means no upper limit. The step is checked only then, or
            // when the volume is within the maximum.
            if (maxQuantity == null || newVolume.compareTo(maxQuantity) <= 0
                    || maxQuantity.compareTo(BigDecimal.ZERO) <= 0) {
                // The remainder test rejects volumes off the step grid: 0.015 with step 0.01
                // leaves 0.005 and produces the not-multiple message showing 0.01.
                if (newVolume.divideAndRemainder(lotStep)[1].compareTo(BigDecimal.ZERO) != 0) {
                    result = String.format(
                            StringResources.INSTANCE.getString(R.string.value_is_not_multiple_to_min_change),
                            Arrays.copyOf(new Object[]{lotStep.stripTrailingZeros().toPlainString()}, 1));
                    Intrinsics.checkNotNullExpressionValue(result, "format(format, *args)");
                }
                return result;
            }
            String formattedVolume = TradeExtensionsKt.formatVolume$default(symbolInfo, maxQuantity,
                    AppSettings.FeatureFlags.getAmountInLots(), position.getTypeId(), position.getCategory(), false, false,
                    32, null);
            format = String.format(StringResources.INSTANCE.getString(R.string.qty_more),
                    Arrays.copyOf(new Object[]{formattedVolume}, 1));
        }
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    /**
     * Formats a trailing-stop distance: the stop ticks of a Position3 whose primary order is type
     * 5, or the stop-loss value of an Order in TR_OFFSET mode; any other case gives null. With
     * withUnit false the bare number is returned, and with true a points or ticks label is
     * appended.
     */
    public static final String formatOffset(Position2 position, boolean withUnit) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        // Labels are resolved lazily, so the string resources are read only when a unit is
        // appended.
        Lazy<String> lazyTicksSuffix = LazyKt.lazy(TicksSuffixSupplier.INSTANCE);
        Lazy<String> lazyPointsSuffix = LazyKt.lazy(PointsSuffixSupplier.INSTANCE);
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String text = null;
        if (symbolInfo == null) {
            return null;
        }
        if (position instanceof Position3) {
            Position3 position2 = (Position3) position;
            Order primaryOrder = position2.getPrimaryOrder();
            if (primaryOrder != null && primaryOrder.getOrderType() == 5) {
                BigDecimal stopTicks = position2.getStopTicks();
                if (stopTicks != null) {
                    // In points mode the tick count becomes a price distance via the default tick
                    // and is shown at the symbol's price decimals. Otherwise the ticks are shown
                    // as a whole number, e.g. 25 ticks as "25" plus the ticks label.
                    if (AppSettings.FeatureFlags.isPointsOffset()) {
                        String formatDecimalRange = NumberUtils.formatDecimalRange(symbolInfo.ticksToPriceWithDefaultTick(stopTicks),
                                symbolInfo.getPriceDecimals(), symbolInfo.getPriceDecimals(), false);
                        if (!withUnit) {
                            text = formatDecimalRange;
                        }
                        return text == null ? formatDecimalRange + " " + getPointsSuffix(lazyPointsSuffix) : text;
                    }
                    String formatDecimalRange = NumberUtils.formatDecimalRange(stopTicks, 0, 0, false);
                    if (!withUnit) {
                        text = formatDecimalRange;
                    }
                    return text == null ? formatDecimalRange + " " + getTicksSuffix(lazyTicksSuffix) : text;
                }
            }
        } else if (position instanceof Order) {
            BigDecimal stopLossPrice = orderStopLoss(position);
            if (stopLossPrice != null && position.getStopLossMode() == OffsetType.TR_OFFSET) {
                if (AppSettings.FeatureFlags.isPointsOffset()) {
                    String formatDecimalRange = NumberUtils.formatDecimalRange(symbolInfo.ticksToPriceWithDefaultTick(stopLossPrice),
                            symbolInfo.getPriceDecimals(), symbolInfo.getPriceDecimals(), false);
                    if (!withUnit) {
                        text = formatDecimalRange;
                    }
                    return text == null ? formatDecimalRange + " " + getPointsSuffix(lazyPointsSuffix) : text;
                }
                String formatNumber = NumberFormatter.formatNumber(stopLossPrice, 0, null, null, 6, null);
                if (!withUnit) {
                    text = formatNumber;
                }
                if (text == null) {
                    text = formatNumber + " " + getTicksSuffix(lazyTicksSuffix);
                }
            }
        }
        return text;
    }

    public static String formatOffset$default(Position2 position, boolean withUnit, int mask, Object unused) {
        // Mask bit 1 stands for an omitted withUnit, which then defaults to false.
        return formatOffset(position, (mask & 1) != 0 ? false : withUnit);
    }

    /**
     * Formats the stop-loss side for display in priceUnit. For an Order it shows the stop-loss
     * value according to its mode. For a Position3 it shows the price of a type 2 primary order or
     * the stop price of a type 4 one, and null for other types.
     */
    public static final String formatOffsetInUnit(Position2 position, boolean withUnit, CoverageLevel priceUnit) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Intrinsics.checkNotNullParameter(priceUnit, "priceUnit");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String text = null;
        if (symbolInfo == null) {
            return null;
        }
        if (!(position instanceof Position3)) {
            if (position instanceof Order) {
                BigDecimal stopLossPrice = orderStopLoss(position);
                if (stopLossPrice != null) {
                    // Trailing stops are left to formatOffset, so this returns null for them.
                    if (position.getStopLossMode() == OffsetType.TR_OFFSET) {
                        return null;
                    }
                    QuantityUnit slTpUnit = getSlTpUnit(position);
                    String unitLabel;
                    // The unit label comes from getSlTpUnit, not from the stop-loss mode, and is
                    // empty when no unit applies.
                    if (slTpUnit == null || (unitLabel = EnumLabelsKt.toPriceUnitLabel(slTpUnit)) == null) {
                        unitLabel = "";
                    }
                    boolean isPointsMode = AppSettings.FeatureFlags.isPointsOffset();
                    OffsetType stopLossMode = position.getStopLossMode();
                    int modeIndex;
                    if (stopLossMode == null) {
                        modeIndex = -1;
                    } else {
                        // WhenMappings gives 1 for OFFSET, 2 for PERCENT and 0 for the other
                        // modes. A null mode becomes -1, and both 0 and -1 fall through to price
                        // formatting.
                        modeIndex = WhenMappings.$EnumSwitchMapping$0[stopLossMode.ordinal()];
                    }
                    String formatted;
                    if (modeIndex != 1) {
                        if (modeIndex != 2) {
                            return formatPriceDefault(symbolInfo, stopLossPrice.doubleValue(), true, false,
                                    priceUnit, 4, null);
                        }
                        // Percent values are shown with two decimals rounded half up, e.g. 1.255
                        // becomes 1.26.
                        formatted = NumberFormatter.formatNumber(stopLossPrice, 2, RoundingMode.HALF_UP,
                                null, 4, null);
                    } else if (isPointsMode) {
                        formatted = NumberUtils.formatDecimalRange(symbolInfo.ticksToPriceWithDefaultTick(stopLossPrice),
                                symbolInfo.getPriceDecimals(), symbolInfo.getPriceDecimals(), false);
                    } else {
                        formatted = NumberFormatter.formatNumber(stopLossPrice, 0, null, null, 6, null);
                    }
                    // withUnit false returns just the number. True appends a space and the unit
                    // label, which leaves a trailing space when the label is empty.
                    if (!withUnit) {
                        text = formatted;
                    }
                    if (text == null) {
                        text = formatted + " " + unitLabel;
                    }
                    return text;
                }
            }
            return text;
        }
        Position3 position2 = (Position3) position;
        Order primaryOrder = position2.getPrimaryOrder();
        BigDecimal price;
        if (primaryOrder != null && primaryOrder.getOrderType() == 2) {
            Order limitOrder = position2.getPrimaryOrder();
            if (limitOrder == null) {
                return text;
            }
            price = limitOrder.getPrice();
            if (price == null) {
                return text;
            }
        } else {
            Order stopOrder = position2.getPrimaryOrder();
            if (stopOrder == null || stopOrder.getOrderType() != 4) {
                return text;
            }
            Order stopLimitOrder = position2.getPrimaryOrder();
            if (stopLimitOrder == null) {
                return text;
            }
            price = stopLimitOrder.getStopPrice();
            if (price == null) {
                return text;
            }
        }
        // Mask 6 makes formatPrice use the variable tick and allow negatives, whatever the flags
        // passed here say.
        return formatPriceDefault(symbolInfo, price.doubleValue(), false, false, priceUnit, 6, null);
    }

    public static String formatOffsetInUnit$default(Position2 position, boolean withUnit, CoverageLevel priceUnit, int mask,
            Object unused) {
        // Bit 1 of mask means priceUnit was omitted and defaults to CoverageLevel.NONE.
        return formatOffsetInUnit(position, (mask & 1) != 0 ? false : withUnit,
                (mask & 2) != 0 ? CoverageLevel.NONE : priceUnit);
    }

    /**
     * Returns the take-profit trigger price side from settings, or null unless both the active
     * account's rules and the instrument allow a custom SL/TP trigger price.
     */
    public static final PriceSide resolveOrderOption(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        PriceSide orderOption = AppSettings.FeatureFlags.getBuyTpPriceTrigger();
        // A buy (side 0) uses the buy setting. A sell, or a buy with no buy setting, falls back to
        // the sell setting.
        if (position.getSide() != 0) {
            orderOption = null;
        }
        if (orderOption == null) {
            orderOption = AppSettings.FeatureFlags.getSellTpPriceTrigger();
        }
        Position currentAccount = ApiManager.INSTANCE.getSessionManager().getAccountData().getActiveAccount();
        RuleSettings accountRules;
        boolean accountAllows;
        // No active account, or no account details, counts as not allowed.
        if (currentAccount != null && (accountRules = currentAccount.getDetails()) != null) {
            accountAllows = accountRules.isUserAllowCustomSltpTriggerPrice();
        } else {
            accountAllows = false;
        }
        boolean allowed = false;
        if (accountAllows) {
            SymbolInfo symbolInfo = position.getSymbolInfo();
            Instrument instrument;
            if (symbolInfo != null && (instrument = symbolInfo.getInstrument()) != null) {
                allowed = instrument.isCustomSlTpTriggerEnabled();
            }
        }
        return allowed ? orderOption : null;
    }

    private static final String getPointsLabel(Lazy<String> lazy) {
        return lazy.getValue();
    }

    /**
     * Checks the receiver's own amount against the instrument minimum, maximum and lot step, and
     * returns the first failure message or null. Cash-mode entries are skipped. Unlike
     * validateVolume, no account order limit applies and the minimum is not raised to the step.
     */
    public static final String validateLotQuantity(Position2 position, boolean isModify) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        String stepMessage = null;
        if (position.getUnit() == QuantityMode.CASH) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        BigDecimal lotSize = symbolInfo.getContractSize();
        // A contract size of zero or less is taken as 1, so unit mode then compares the same
        // numbers as lot mode.
        if (lotSize.compareTo(BigDecimal.ZERO) <= 0) {
            lotSize = BigDecimal.ONE;
        }
        BigDecimal amountLot = position.getAmount();
        BigDecimal lotStep = lotStepFor(symbolInfo, position.getTypeId()).stripTrailingZeros();
        BigDecimal minLot = symbolInfo.getMaxQtyDefault(Integer.valueOf(position.getTypeId()));
        BigDecimal maxLot = symbolInfo.getMaxQty(position.getTypeId(), position.getCategory());
        if (!AppSettings.FeatureFlags.getAmountInLots()) {
            amountLot = amountLot.multiply(lotSize);
            Intrinsics.checkNotNullExpressionValue(amountLot, "amountLot.multiply(lotSize)");
            lotStep = lotStep.multiply(lotSize);
            minLot = minLot.multiply(lotSize);
            Intrinsics.checkNotNullExpressionValue(minLot, "minLot.multiply(lotSize)");
            maxLot = maxLot.multiply(lotSize);
            Intrinsics.checkNotNullExpressionValue(maxLot, "maxLot.multiply(lotSize)");
        }
        String format;
        if (amountLot.compareTo(minLot) < 0) {
            String formattedVolume = TradeExtensionsKt.formatVolume$default(symbolInfo, minLot,
                    AppSettings.FeatureFlags.getAmountInLots(), position.getTypeId(), position.getCategory(), false, false,
                    32, null);
            format = String.format(StringResources.INSTANCE.getString(R.string.qty_less),
                    Arrays.copyOf(new Object[]{formattedVolume}, 1));
        } else {
            // As in validateVolume, a maximum of zero or less turns off the upper check.
            if (amountLot.compareTo(maxLot) <= 0 || maxLot.compareTo(BigDecimal.ZERO) <= 0) {
                if (amountLot.divideAndRemainder(lotStep)[1].compareTo(BigDecimal.ZERO) != 0) {
                    stepMessage = String.format(
                            StringResources.INSTANCE.getString(R.string.value_is_not_multiple_to_min_change),
                            Arrays.copyOf(new Object[]{lotStep.stripTrailingZeros().toPlainString()}, 1));
                    Intrinsics.checkNotNullExpressionValue(stepMessage, "format(format, *args)");
                }
                return stepMessage;
            }
            String formattedVolume = TradeExtensionsKt.formatVolume$default(symbolInfo, maxLot,
                    AppSettings.FeatureFlags.getAmountInLots(), position.getTypeId(), position.getCategory(), false, false,
                    32, null);
            format = String.format(StringResources.INSTANCE.getString(R.string.qty_more),
                    Arrays.copyOf(new Object[]{formattedVolume}, 1));
        }
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    /**
     * Formats the stop-loss limit of an Order, or the price of a Position3's type 4 primary order.
     * A trailing stop-loss mode, a missing limit or another primary order type gives null.
     */
    public static final String formatStopPrice(Position2 position, boolean isMinimal, CoverageLevel priceUnit) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Intrinsics.checkNotNullParameter(priceUnit, "priceUnit");
        Lazy<String> lazyTicksLabel = LazyKt.lazy(TicksLabelSupplier.INSTANCE);
        Lazy<String> lazyPointsLabel = LazyKt.lazy(PointsLabelSupplier.INSTANCE);
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String text = null;
        if (symbolInfo == null) {
            return null;
        }
        double price;
        boolean flag;
        int mask;
        if (position instanceof Position3) {
            Position3 position2 = (Position3) position;
            Order primaryOrder = position2.getPrimaryOrder();
            if (primaryOrder == null || primaryOrder.getOrderType() != 4) {
                return null;
            }
            Order stopOrder = position2.getPrimaryOrder();
            if (stopOrder == null) {
                return null;
            }
            BigDecimal orderPrice = stopOrder.getPrice();
            if (orderPrice == null) {
                return null;
            }
            price = orderPrice.doubleValue();
            flag = false;
            mask = 6;
        } else {
            if (!(position instanceof Order)) {
                return null;
            }
            BigDecimal slLimitPrice = getSlLimitPrice(position);
            if (slLimitPrice == null) {
                return null;
            }
            boolean isPointsMode = AppSettings.FeatureFlags.isPointsOffset();
            // TR_OFFSET is handled by formatOffset; with it excluded, the offset branch below sees
            // only plain OFFSET.
            if (position.getStopLossMode() == OffsetType.TR_OFFSET) {
                return null;
            }
            // In offset mode the limit is a tick count. With isMinimal false only the number is
            // returned; with true the points or ticks label is appended.
            if (isOffsetMode(position, StopLevelKind.SL)) {
                BigDecimal slOffset = getSlLimitPrice(position);
                if (slOffset == null) {
                    return null;
                }
                if (isPointsMode) {
                    String formatDecimalRange = NumberUtils.formatDecimalRange(symbolInfo.ticksToPriceWithDefaultTick(slOffset),
                            symbolInfo.getPriceDecimals(), symbolInfo.getPriceDecimals(), false);
                    if (!isMinimal) {
                        text = formatDecimalRange;
                    }
                    return text == null ? formatDecimalRange + " " + getPointsLabel(lazyPointsLabel) : text;
                }
                String formatNumber = NumberFormatter.formatNumber(slOffset, 0, null, null, 6, null);
                if (!isMinimal) {
                    text = formatNumber;
                }
                return text == null ? formatNumber + " " + getTicksLabel(lazyTicksLabel) : text;
            }
            // A limit in price mode is formatted with mask 4, which allows negatives, and with the
            // variable tick.
            price = slLimitPrice.doubleValue();
            flag = true;
            mask = 4;
        }
        return formatPriceDefault(symbolInfo, price, flag, false, priceUnit, mask, null);
    }

    public static String formatStopPrice$default(Position2 position, boolean isMinimal, CoverageLevel priceUnit, int mask,
            Object unused) {
        // Same mask convention as formatOffsetInUnit$default: bit 1 for isMinimal, bit 2 for
        // priceUnit.
        return formatStopPrice(position, (mask & 1) != 0 ? false : isMinimal,
                (mask & 2) != 0 ? CoverageLevel.NONE : priceUnit);
    }

    /**
     * The stop-loss counterpart of resolveOrderOption: it uses the buy or sell SL trigger setting
     * with the same fallback and the same account and instrument checks.
     */
    public static final PriceSide resolveAltOrderOption(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        PriceSide altOrderOption = AppSettings.FeatureFlags.getBuySlPriceTrigger();
        if (position.getSide() != 0) {
            altOrderOption = null;
        }
        if (altOrderOption == null) {
            altOrderOption = AppSettings.FeatureFlags.getSellSlPriceTrigger();
        }
        Position currentAccount = ApiManager.INSTANCE.getSessionManager().getAccountData().getActiveAccount();
        RuleSettings accountRules;
        boolean accountAllows;
        if (currentAccount != null && (accountRules = currentAccount.getDetails()) != null) {
            accountAllows = accountRules.isUserAllowCustomSltpTriggerPrice();
        } else {
            accountAllows = false;
        }
        boolean allowed = false;
        if (accountAllows) {
            SymbolInfo symbolInfo = position.getSymbolInfo();
            Instrument instrument;
            if (symbolInfo != null && (instrument = symbolInfo.getInstrument()) != null) {
                allowed = instrument.isCustomSlTpTriggerEnabled();
            }
        }
        return allowed ? altOrderOption : null;
    }

    private static final String getTicksSuffix(Lazy<String> lazy) {
        return lazy.getValue();
    }

    /**
     * Formats the take-profit side. For an Order it shows the take-profit value by its mode, as
     * formatOffsetInUnit does for stop loss. For a Position3 it shows the price of its secondary
     * order, or null when there is none.
     */
    public static final String formatEntryOffset(Position2 position, boolean withUnit, CoverageLevel priceUnit) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Intrinsics.checkNotNullParameter(priceUnit, "priceUnit");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        String text = null;
        if (symbolInfo == null) {
            return null;
        }
        if (!(position instanceof Position3)) {
            if (position instanceof Order) {
                // Unlike the stop-loss formatter, a trailing mode is not excluded here; it maps to
                // 0 and is formatted as a price.
                BigDecimal takeProfitPrice = orderTakeProfit(position);
                if (takeProfitPrice != null) {
                    QuantityUnit slTpUnit = getSlTpUnit(position);
                    String unitLabel;
                    if (slTpUnit == null || (unitLabel = EnumLabelsKt.toPriceUnitLabel(slTpUnit)) == null) {
                        unitLabel = "";
                    }
                    boolean isPointsMode = AppSettings.FeatureFlags.isPointsOffset();
                    OffsetType takeProfitMode = position.getTakeProfitMode();
                    int modeIndex;
                    if (takeProfitMode == null) {
                        modeIndex = -1;
                    } else {
                        modeIndex = WhenMappings.$EnumSwitchMapping$0[takeProfitMode.ordinal()];
                    }
                    String formatted;
                    if (modeIndex != 1) {
                        if (modeIndex != 2) {
                            return formatPriceDefault(symbolInfo, takeProfitPrice.doubleValue(), true,
                                    false, priceUnit, 4, null);
                        }
                        formatted = NumberFormatter.formatNumber(takeProfitPrice, 2, RoundingMode.HALF_UP,
                                null, 4, null);
                    } else if (isPointsMode) {
                        formatted = NumberUtils.formatDecimalRange(symbolInfo.ticksToPriceWithDefaultTick(takeProfitPrice),
                                symbolInfo.getPriceDecimals(), symbolInfo.getPriceDecimals(), false);
                    } else {
                        formatted = NumberFormatter.formatNumber(takeProfitPrice, 0, null, null, 6, null);
                    }
                    if (!withUnit) {
                        text = formatted;
                    }
                    if (text == null) {
                        text = formatted + " " + unitLabel;
                    }
                }
            }
            return text;
        }
        Order secondaryOrder = ((Position3) position).getSecondaryOrder();
        if (secondaryOrder == null) {
            return null;
        }
        return formatPriceDefault(symbolInfo, secondaryOrder.getPrice().doubleValue(), false, false,
                priceUnit, 6, null);
    }

    public static String formatEntryOffset$default(Position2 position, boolean withUnit, CoverageLevel priceUnit, int mask,
            Object unused) {
        return formatEntryOffset(position, (mask & 1) != 0 ? false : withUnit,
                (mask & 2) != 0 ? CoverageLevel.NONE : priceUnit);
    }

    private static final String getPointsSuffix(Lazy<String> lazy) {
        return lazy.getValue();
    }

    /**
     * Returns true for receivers with multiplier 1 or 3 that are intraday orders or positions,
     * when the symbol is a future or option on the "MCX" exchange or is an equity. Everything else
     * gives false.
     */
    public static final boolean isMcxCommodity(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        boolean result = false;
        if (position.getMultiplier() == 1 || position.getMultiplier() == 3) {
            Order order;
            if (position instanceof Order) {
                order = (Order) position;
            } else {
                order = null;
            }
            // Non-intraday orders never reach the symbol checks.
            if ((order != null && order.getTradeType() == TradeType.INTRADAY) || position instanceof Position3) {
                SymbolInfo symbolInfo = position.getSymbolInfo();
                boolean isDerivative = symbolInfo != null && symbolInfo.isFutures();
                if (!isDerivative) {
                    SymbolInfo optionsInfo = position.getSymbolInfo();
                    isDerivative = optionsInfo != null && optionsInfo.isOptions();
                }
                if (isDerivative) {
                    String exchange = null;
                    SymbolInfo exchangeInfo = position.getSymbolInfo();
                    if (exchangeInfo != null) {
                        Instrument instrument = exchangeInfo.getInstrument();
                        if (instrument != null) {
                            exchange = instrument.getExchange();
                        }
                    }
                    if (Intrinsics.areEqual((Object) exchange, (Object) "MCX")) {
                        return true;
                    }
                }
                SymbolInfo equitiesInfo = position.getSymbolInfo();
                if (equitiesInfo == null || !equitiesInfo.isEquities()) {
                    return result;
                }
                result = true;
            }
        }
        return result;
    }

    // The names the trade notifications use for the same three formatters.

    /** The take-profit level as formatEntryOffset shows it. */
    public static final String formatTakeProfit(Position2 position, boolean withUnit, CoverageLevel priceUnit) {
        return formatEntryOffset(position, withUnit, priceUnit);
    }

    public static String formatTakeProfit$default(Position2 position, boolean withUnit, CoverageLevel priceUnit, int mask,
            Object unused) {
        return formatEntryOffset$default(position, withUnit, priceUnit, mask, unused);
    }

    /** The stop-loss limit as formatStopPrice shows it. */
    public static final String formatStopLossLimit(Position2 position, boolean isMinimal, CoverageLevel priceUnit) {
        return formatStopPrice(position, isMinimal, priceUnit);
    }

    public static String formatStopLossLimit$default(Position2 position, boolean isMinimal, CoverageLevel priceUnit,
            int mask, Object unused) {
        return formatStopPrice$default(position, isMinimal, priceUnit, mask, unused);
    }

    /** The trailing-stop distance as formatOffset shows it. */
    public static final String formatTrailingOffset(Position2 position, boolean withUnit) {
        return formatOffset(position, withUnit);
    }

    public static String formatTrailingOffset$default(Position2 position, boolean withUnit, int mask, Object unused) {
        return formatOffset$default(position, withUnit, mask, unused);
    }

    /**
     * The validity line of an order ("TIF: GTD 31/12/2025": the time-in-force label, with the
     * expiry date, its openTime2, for period type 4). Null for positions, which have no validity.
     */
    public static final String getValidityText(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        if (!(position instanceof Order)) {
            return null;
        }
        Order order = (Order) position;
        // The date uses the default locale's short date style, so its layout follows the device
        // settings.
        StringBuilder sb = new StringBuilder(StringResources.INSTANCE.getString(R.string.oe_tif));
        sb.append(": ").append(com.lorrerel.utils.TradeLabels.getValidityLabel(order.getPeriodType()));
        if (order.getPeriodType() == 4) {
            sb.append(' ').append(java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(order.getOpenTime2()));
        }
        return sb.toString();
    }

    /** The account of the order or position (the same as getOrderAccount). */
    public static final Position getAccountPortfolio(Position2 position) {
        return getOrderAccount(position);
    }

    public static final Position getOrderAccount(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        // Accounts are looked up by the receiver's typeId; the result is null when the repository
        // has no such account.
        return ApiManager.INSTANCE.getSessionManager().getAccountRepository().findAccount(position.getTypeId());
    }

    /**
     * Returns the number of decimals for money values. On a multi-asset account that is the
     * instrument's decimal places; otherwise it is the precision of the account's primary group.
     * It falls back to 2 when either is missing.
     */
    public static final int getDecimalPlaces(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Position account = position.resolveMarketType();
        // Multi-asset is detected by comparing the raw asset type with the MULTI_ASSET ordinal.
        boolean isMultiAsset = account != null && account.getAssetType() == AccountCategory.MULTI_ASSET.ordinal();
        int decimals = 2;
        if (isMultiAsset) {
            SymbolInfo symbolInfo = position.getSymbolInfo();
            if (symbolInfo != null) {
                Instrument instrument = symbolInfo.getInstrument();
                if (instrument != null) {
                    decimals = instrument.getDecimalPlaces();
                }
            }
        } else {
            Position positionAccount = position.resolveMarketType();
            if (positionAccount != null) {
                AccountMetrics primaryGroup = positionAccount.getPrimaryGroup();
                if (primaryGroup != null) {
                    decimals = primaryGroup.getPrecision();
                }
            }
        }
        return decimals;
    }

    /**
     * Formats the volume as amount times the symbol's quantity multiplier, e.g. 3 with multiplier
     * 100 gives 300. Returns null without symbol info.
     */
    public static final String formatVolumeValue(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        return NumberUtils.formatForInstrument(position.getAmount().multiply(symbolInfo.getQtyMultiplier()), symbolInfo,
                Integer.valueOf(position.getTypeId()));
    }

    /**
     * Formats an order's cash quantity at the account asset's price scale (2 when unknown), in the
     * operation's currency format. Returns null for positions and for orders without a cash
     * quantity.
     */
    public static final String formatCashAmount(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        Position account = position.resolveMarketType();
        AccountMetrics primaryGroup;
        QuoteSnapshot asset;
        int precision;
        if (account != null && (primaryGroup = account.getPrimaryGroup()) != null
                && (asset = primaryGroup.getPosition()) != null) {
            precision = asset.getPriceScale();
        } else {
            precision = 2;
        }
        BigDecimal cashAmount = (position instanceof Order ? ((Order) position).getCashQuantity() : null);
        if (cashAmount != null) {
            String formatted = NumberFormatter.formatNumber(cashAmount, precision, null, null, 6, null);
            if (formatted != null) {
                return CurrencyFormatKt.formatForOperation(formatted, position, CoverageLevel.SIMPLE);
            }
        }
        return null;
    }

    /**
     * Checks an order's cash quantity against the account asset's smallest cash step. An amount
     * below it gives the cash_less message, and one off its grid gives the not-multiple message.
     * Quantity-mode entries, positions and orders without a cash quantity pass.
     */
    public static final String validateCashAmount(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        if (position.getUnit() == QuantityMode.QUANTITY) {
            return null;
        }
        BigDecimal cashAmount = (position instanceof Order ? ((Order) position).getCashQuantity() : null);
        if (cashAmount == null) {
            return null;
        }
        Position account = position.resolveMarketType();
        AccountMetrics primaryGroup;
        QuoteSnapshot asset;
        BigDecimal minChange;
        if (account == null || (primaryGroup = account.getPrimaryGroup()) == null
                || (asset = primaryGroup.getPosition()) == null || (minChange = minCashChange(asset)) == null) {
            // When the account, group or asset is missing, the minimum becomes zero, which lets
            // any non-negative amount pass.
            minChange = BigDecimal.ZERO;
        }
        String format;
        if (cashAmount.compareTo(minChange) < 0) {
            format = String.format(StringResources.INSTANCE.getString(R.string.cash_less),
                    Arrays.copyOf(new Object[]{minChange.stripTrailingZeros().toPlainString()}, 1));
        } else {
            // A zero minimum step means there is no step to check against
            if (minChange.compareTo(BigDecimal.ZERO) == 0
                    || cashAmount.divideAndRemainder(minChange)[1].compareTo(BigDecimal.ZERO) == 0) {
                return null;
            }
            format = String.format(StringResources.INSTANCE.getString(R.string.cash_value_is_not_multiple_to_min_change),
                    Arrays.copyOf(new Object[]{minChange.stripTrailingZeros().toPlainString()}, 1));
        }
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    /**
     * Checks an order's disclosed quantity. It may not exceed the order amount, must reach at
     * least one lot step, and must reach the instrument's DISCLOSED_QTY ratio of the amount,
     * rounded up to the step. A later failure replaces an earlier message.
     */
    public static final String validateDisclosedQuantity(Position2 position) {
        Intrinsics.checkNotNullParameter(position, "<this>");
        BigDecimal amount = position.getAmount();
        BigDecimal disclosedQuantity = position instanceof Order ? ((Order) position).getDisclosedQty() : null;
        if (disclosedQuantity == null) {
            return null;
        }
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        String message;
        // The amount shown in the message is formatVolumeValue, i.e. amount times the quantity
        // multiplier.
        if (disclosedQuantity.compareTo(amount) > 0) {
            message = StringResources.INSTANCE.getString(R.string.dq_must_be_less) + " " + formatVolumeValue(position);
        } else {
            message = null;
        }
        {
            ConcurrentHashMap<InstrumentField, String> values = symbolInfo.getTagValues();
            if (values != null) {
                String ratioText = values.get(InstrumentField.DISCLOSED_QTY);
                if (ratioText != null) {
                    // A missing or non-numeric ratio tag skips the ratio checks and leaves only
                    // the upper bound.
                    BigDecimal ratio = StringsKt.toBigDecimalOrNull(ratioText);
                    if (ratio != null) {
                        BigDecimal minQuantity = amount.multiply(ratio);
                        Intrinsics.checkNotNullExpressionValue(minQuantity, "this.multiply(other)");
                        BigDecimal lotStep = lotStepFor(symbolInfo, position.getTypeId());
                        // The minimum is rounded up to the lot step: amount 1000 with ratio 0.13
                        // gives 130, raised to 150 with step 25, so a disclosed 120 fails.
                        BigDecimal roundedMinQuantity = NumberUtils.roundToStepMode(minQuantity, lotStep,
                                RoundingMode.UP);
                        // Below one lot step, the message shows the instrument's lot step value
                        // times the quantity multiplier instead of the ratio minimum.
                        if (disclosedQuantity.compareTo(lotStep) < 0) {
                            message = StringResources.INSTANCE.getString(R.string.dq_must_be_higher) + " "
                                    + NumberUtils.formatForInstrument(
                                            new BigDecimal(String.valueOf(symbolInfo.getInstrument().getLotStepValue()))
                                                    .multiply(symbolInfo.getQtyMultiplier()),
                                            symbolInfo, Integer.valueOf(position.getTypeId()));
                        } else if (disclosedQuantity.compareTo(roundedMinQuantity) < 0) {
                            String mustBeHigher = StringResources.INSTANCE.getString(R.string.dq_must_be_higher);
                            Intrinsics.checkNotNullExpressionValue(roundedMinQuantity, "roundedMinQuantity");
                            message = mustBeHigher + " " + symbolInfo.formatQtyFromAbsolute(roundedMinQuantity,
                                    Integer.valueOf(position.getTypeId()), false);
                        }
                    }
                }
            }
        }
        // An empty message counts as no error.
        if (message != null && message.length() > 0) {
            return message;
        }
        return null;
    }

    /**
     * Maps OffsetType ordinals to switch cases: 1 for OFFSET, 2 for PERCENT and 0 for every other
     * constant.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[OffsetType.values().length];
            // The try blocks let the table build even when a constant is absent from the runtime
            // enum; that constant's case then stays 0.
            try {
                mapping[OffsetType.OFFSET.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                mapping[OffsetType.PERCENT.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            $EnumSwitchMapping$0 = mapping;
        }
    }

    // Helpers over the order model: an order's protective levels, its SL limit and its offsets in
    // ticks, read from the fields the order updates fill.

    /** The stop-loss level of an order (price, offset or percent after its mode). */
    private static BigDecimal orderStopLoss(Position2 position) {
        if (position instanceof Order) {
            BigDecimal value = ((Order) position).getStopLossPrice();
            if (value != null) {
                return value;
            }
        }
        // Positions, and orders without a stop-loss price, fall back to getStopLossValue.
        return position.getStopLossValue();
    }

    /** The take-profit level of an order (price, offset or percent after its mode). */
    private static BigDecimal orderTakeProfit(Position2 position) {
        if (position instanceof Order) {
            BigDecimal value = ((Order) position).getTakeProfitPrice();
            if (value != null) {
                return value;
            }
        }
        return position.getTakeProfitValue();
    }

    /** The stop-loss limit price of an order; positions have none. */
    private static BigDecimal getSlLimitPrice(Position2 position) {
        return position instanceof Order ? ((Order) position).getStopLossLimitPrice() : null;
    }

    /** True when the level is given as a tick offset (plain or trailing) rather than a price. */
    private static boolean isOffsetMode(Position2 position, StopLevelKind kind) {
        // Any kind other than TP reads the stop-loss mode, so the trailing kind counts as SL here.
        OffsetType mode = kind == StopLevelKind.TP ? position.getTakeProfitMode() : position.getStopLossMode();
        return mode == OffsetType.OFFSET || mode == OffsetType.TR_OFFSET;
    }

    /** Distance in ticks between the order price and a level price. */
    private static BigDecimal ticksBetween(Position2 position, BigDecimal levelPrice) {
        SymbolInfo symbolInfo = position.getSymbolInfo();
        BigDecimal price = position.getPrice();
        if (symbolInfo == null || price == null || levelPrice == null) {
            return null;
        }
        // The absolute difference ignores which side the level is on: an order at 10050 ticks and
        // a level at 10020 give 30 either way.
        return symbolInfo.convertPriceToTicks(price).subtract(symbolInfo.convertPriceToTicks(levelPrice)).abs();
    }

    /** The stop-loss as a tick offset: the offset itself, or the distance to the stop-loss price. */
    private static BigDecimal computeStopLossOffset(Position2 position) {
        if (isOffsetMode(position, StopLevelKind.SL)) {
            return orderStopLoss(position);
        }
        return ticksBetween(position, position.computeStopLossPrice());
    }

    /** The take-profit as a tick offset: the offset itself, or the distance to the take-profit price. */
    private static BigDecimal computeTakeProfitOffset(Position2 position) {
        if (isOffsetMode(position, StopLevelKind.TP)) {
            return orderTakeProfit(position);
        }
        return ticksBetween(position, position.computeTakeProfitPrice());
    }

    /** The quantity step: the instrument's lot step, else the account's minimum lot, else one. */
    private static BigDecimal lotStepFor(SymbolInfo symbolInfo, int accountId) {
        BigDecimal step = symbolInfo.getInstrument().getLotStep();
        // The result is always positive, because each non-positive or null candidate falls through
        // to the next and the last one is 1.
        if (step == null || step.signum() <= 0) {
            step = symbolInfo.getMaxQtyDefault(Integer.valueOf(accountId));
        }
        if (step == null || step.signum() <= 0) {
            step = BigDecimal.ONE;
        }
        return step;
    }

    /** The smallest cash step of the account's asset: one unit of its last price digit. */
    private static BigDecimal minCashChange(QuoteSnapshot asset) {
        // Price scale 2 gives 0.01 and scale 0 gives 1. A negative scale is clamped to 0, so the
        // step is never above 1.
        return BigDecimal.ONE.movePointLeft(Math.max(asset.getPriceScale(), 0));
    }

    /**
     * SymbolInfo.formatPrice with Kotlin's default-argument mask: bit 2 keeps the variable tick,
     * bit 4 allows negatives and bit 8 drops the currency unit.
     */
    private static String formatPriceDefault(SymbolInfo symbolInfo, double price, boolean useVariableTick,
            boolean allowNegative, CoverageLevel type, int mask, Object unused) {
        // A null type also maps to CoverageLevel.NONE.
        return symbolInfo.formatPrice(price, (mask & 2) != 0 ? true : useVariableTick,
                (mask & 4) != 0 ? true : allowNegative, (mask & 8) != 0 || type == null ? CoverageLevel.NONE : type);
    }


    /** The same as resolveAltOrderOption. */
    public static final PriceSide resolveSecondaryOrderOption(Position2 position) {
        return resolveAltOrderOption(position);
    }

}
