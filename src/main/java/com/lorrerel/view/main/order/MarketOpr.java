/*
 * Backs an order-entry form built around one Position2 operation. Several setters parse the user's
 * text, normalize it against the instrument's volume or tick rules and write it into that
 * operation, while getters format the operation's values back into display text. The instrument
 * comes from the operation's symbol info, and the session position is looked up in the position
 * cache by the operation's type id, so symbol info and type id must be set before any size or
 * price method runs; getInstrument throws while no symbol info is present. Default stop-loss,
 * stop-limit and take-profit values are worked out in ticks from a given price or the current
 * quote, stepping away from it by the buy or sell side. Alongside the operation the class keeps
 * form-only state (labels, tooltips, flags, a percent-or-fixed position-size value) and reads
 * global AppSettings, which setQuantityType also writes.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.CurrencySymbols;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.profinanceapi.utils.StringUnescaper.Decimals;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DecimalUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.OrderUtils;
import com.lorrerel.utils.panel.StopLevelKind;
import com.lorrerel.utils.panel.ValueMode;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderExtensionsKt;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values that belong to the order (amount, price, category, unit, multiplier, symbol) live in
 * marketOperation and are read live from it, while the fields below hold form-only state that is
 * never copied into the operation.
 */
public class MarketOpr extends OrderEntryProperties {
    public static final Companion companion = new Companion(null);
    private boolean isPriceHidden;
    private boolean isSpreadLocked;
    private boolean isReduceOnly;
    private boolean isMaxLotsShown;
    private boolean isConfirmed;
    private boolean isDisclosed;
    private boolean isReversed;
    private boolean isAutoVolume;
    private boolean isHedged;
    private boolean isFixedSize;
    private boolean isRounded;
    private boolean isTrailing;
    private boolean isTrailingAmount;
    private boolean isBalanceAlert;
    private String expiryText;
    private String validityText;
    private String sourceText;
    private String channelText;
    private String tagText;
    private boolean isAmountLocked;
    private String bidLabel;
    private String askLabel;
    private String bidTooltip;
    private String askTooltip;
    private String amountText;
    /**
     * Holds a percentage of free margin while percentMode is PERCENT and a money amount while it
     * is FIXED; togglePercentFixed converts the number whenever the mode flips, so the two fields
     * must always change together.
     */
    private BigDecimal percentValue;
    private String note;
    private ValueMode percentMode;
    private String stopLossText;
    private String takeProfitText;
    private boolean isStopLimit;
    private String stopLimitText;
    private boolean isSlEnabled;
    private String slLimitText;
    private boolean isTpEnabled;
    private String tpLimitText;
    private String slPips;
    private String tpPips;
    private boolean isLimitEnabled;
    private boolean isOcoActive;
    /**
     * Starts at -1 and is only changed through setPendingId.
     */
    private int pendingId;
    private List<? extends TradeType> groups;
    private int multiplier;
    private Date createdAt;
    private PriceSide openSide;
    private PriceSide closeSide;
    /**
     * Stays null until setDecimals is called; nothing in this class derives it.
     */
    private Short decimals;
    private String _hinttext;
    private boolean isMarketOrder;
    /**
     * Shared with callers through getMarketOperation and getOperationRef and changed in place by
     * the setters, so edits made here are visible to every holder of the same Position2.
     */
    private final Position2 marketOperation;
    private final boolean readOnly;
    private final boolean allowLimits;
    /**
     * Snapshot of the operation's open time taken at construction; it does not follow later
     * changes to the operation.
     */
    private final long operationId;
    /**
     * Starts as the operation's side but is then changed only through setState and toggleState, so
     * it can drift from marketOperation.getSide(); applyCalculatedValue uses this value, while the
     * default-value methods use the operation's side.
     */
    private int state;

    public MarketOpr(Position2 marketOperation, boolean readOnly, boolean allowLimits) {
        Intrinsics.checkNotNullParameter(marketOperation, "marketOperation");
        this.marketOperation = marketOperation;
        this.readOnly = readOnly;
        this.allowLimits = allowLimits;
        this.operationId = marketOperation.getOpenTime();
        this.state = marketOperation.getSide();
        amountText = "";
        // The double constructor is used here; 2.0 is exactly representable, so the stored value
        // is exactly 2.
        percentValue = new BigDecimal(2.0);
        note = "";
        percentMode = ValueMode.PERCENT;
        stopLossText = "";
        takeProfitText = "";
        stopLimitText = "";
        slLimitText = "";
        tpLimitText = "";
        slPips = "";
        tpPips = "";
        pendingId = -1;
        groups = new ArrayList<>();
        multiplier = 1;
        createdAt = new Date();
        // When no open or close option can be resolved from the operation, both sides fall back to
        // ASK rather than staying null, so the getters below never return null.
        PriceSide openOption = OrderExtensionsKt.resolveOrderOption(marketOperation);
        openSide = openOption == null ? PriceSide.ASK : openOption;
        PriceSide closeOption = OrderExtensionsKt.resolveAltOrderOption(marketOperation);
        closeSide = closeOption == null ? PriceSide.ASK : closeOption;
    }

    // Kotlin default-argument bridge: bit 0 of mask means the price was omitted
    public static String defaultValueForSL(MarketOpr marketOpr, Double price, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultValueForSL");
        }
        // For example, a call with mask 1 discards the passed price and sends null, which makes
        // defaultValueForSL start from the current quote price instead.
        return marketOpr.defaultValueForSL((mask & 1) != 0 ? null : price);
    }

    // Kotlin default-argument bridge: bit 0 of mask means the price was omitted
    public static String defaultValueForSLL(MarketOpr marketOpr, Double price, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultValueForSLL");
        }
        // Same masking as above: with bit 0 set, defaultValueForSLL receives null and works from
        // the current quote price.
        return marketOpr.defaultValueForSLL((mask & 1) != 0 ? null : price);
    }

    // Kotlin default-argument bridge: bit 0 of mask means the price was omitted
    public static String defaultValueForTP(MarketOpr marketOpr, Double price, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: defaultValueForTP");
        }
        // Same masking as above: with bit 0 set, defaultValueForTP receives null and works from
        // the current quote price.
        return marketOpr.defaultValueForTP((mask & 1) != 0 ? null : price);
    }

    // Only an Order carries a disclosed quantity and a cash quantity; other operations have none.
    private void setDisclosedQty(BigDecimal amount) {
        if (marketOperation instanceof Order) {
            ((Order) marketOperation).setDisclosedQty(amount);
        }
    }

    /**
     * A missing disclosed quantity, or an operation that is not an Order, reads as zero, so
     * getFormattedDisclosed can always multiply the result.
     */
    private BigDecimal getDisclosedQty() {
        BigDecimal qty = marketOperation instanceof Order ? ((Order) marketOperation).getDisclosedQty() : null;
        return qty != null ? qty : BigDecimal.ZERO;
    }

    /**
     * Unlike getDisclosedQty this returns null for a non-Order or an unset value;
     * getFormattedAmount turns that case into an empty string.
     */
    private BigDecimal getCashQuantity() {
        return marketOperation instanceof Order ? ((Order) marketOperation).getCashQuantity() : null;
    }

    private final boolean isHedgeAllowed() {
        return OrderExtensionsKt.isMcxCommodity(this.marketOperation);
    }

    /**
     * Maps a multiplier to the offset type used for stop levels: when the SL/TP-in-offset setting
     * is off, any other value gives null; when it is on, PERCENT if the percent-offset setting is
     * also on, otherwise OFFSET. changeUnit compares the result before and after a change.
     */
    private final OffsetType resolveUnit(int multiplier) {
        boolean flatSl = (AppSettings.INSTANCE.getSlTpInOffset());
        // these two values always resolve to an offset
        if (multiplier != 23 && multiplier != 5) {
            return flatSl && AppSettings.INSTANCE.isPercentOffset() ? OffsetType.PERCENT : flatSl ? OffsetType.OFFSET : null;
        } else {
            return OffsetType.OFFSET;
        }
    }

    public String getStopLimitText() {
        return stopLimitText;
    }

    public String getSlLimitText() {
        return slLimitText;
    }

    public String getTpLimitText() {
        return tpLimitText;
    }

    public String getSlPips() {
        return slPips;
    }

    public String getTpPips() {
        return tpPips;
    }

    public int getPendingId() {
        return pendingId;
    }

    public List<TradeType> getGroups() {
        // Unchecked cast of the wildcard list; the list returned is the field itself, so changes a
        // caller makes to it change this object's groups.
        return (List<TradeType>) groups;
    }

    public Short getDecimals() {
        return decimals;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public final int getOperationUnit() {
        return marketOperation.getMultiplier();
    }

    public PriceSide getOpenSide() {
        return openSide;
    }

    public PriceSide getCloseSide() {
        return closeSide;
    }

    public final boolean isSell() {
        return marketOperation.isSell();
    }

    public boolean isAmountLockedFlag() {
        return isAmountLocked;
    }

    public boolean isSlEnabledFlag() {
        return isSlEnabled;
    }

    public boolean isTpEnabledFlag() {
        return isTpEnabled;
    }

    public boolean isTrailing() {
        return isTrailing;
    }

    public boolean isStopLimitFlag() {
        return isStopLimit;
    }

    public boolean isLimitEnabledFlag() {
        return isLimitEnabled;
    }

    public boolean isOcoActiveFlag() {
        return isOcoActive;
    }

    public boolean isPriceHiddenFlag() {
        return isPriceHidden;
    }

    public boolean isMarketOrderFlag() {
        return isMarketOrder;
    }

    public boolean isSpreadLockedFlag() {
        return isSpreadLocked;
    }

    public boolean isReduceOnlyFlag() {
        return isReduceOnly;
    }

    public boolean isMaxLotsShownFlag() {
        return isMaxLotsShown;
    }

    public final Position2 getMarketOperation() {
        return marketOperation;
    }

    /**
     * Delegates the stop-level calculation for the given kind to OrderExtensionsKt using the whole
     * operation; the result may be null.
     */
    public Double getDefaultValue(StopLevelKind orderEntrySlTpType) {
        Intrinsics.checkNotNullParameter(orderEntrySlTpType, "orderEntrySlTpType");
        return OrderExtensionsKt.calculateSlTpValue(marketOperation, orderEntrySlTpType);
    }

    /**
     * Money result of the order's stop loss (null when it cannot be resolved): the amount the
     * position size puts at risk, shown under the size fields.
     */
    public final Double getEstimatedAmount() {
        return getDefaultValue(StopLevelKind.SL);
    }

    /**
     * Default stop-loss text: starts from the given price or the current quote for the operation's
     * side and moves one tick against the trade. For a buy at tick count 10050 the start is 10049
     * ticks; for a sell it is 10051.
     */
    public final String defaultValueForSL(Double price) {
        double resolvedPrice = price != null ? price.doubleValue() : TradeExtensionsKt.resolvePrice(getInstrument(), getSelectedInstrument(), marketOperation.getSide());
        // The start price is computed before the unit check even though the PERCENT, POINTS and
        // LOTS branches do not use it; an unresolvable quote price still goes through these calls.
        BigDecimal beginPrice = (getInstrument().ticksToPrice(new BigDecimal(getInstrument().getTicksForPrice(resolvedPrice) - (marketOperation.isSell() ? -1 : 1))));
        QuantityUnit unit = getPriceUnit();
        // With a non-null stop-level unit, a fixed default is returned instead of a price: 1 with
        // two decimals for PERCENT, the point size for POINTS, and "1" for LOTS. A null unit, or
        // any other enum value, falls through to price formatting.
        if (unit != null) {
            switch (unit) {
                case PERCENT:
                    BigDecimal bigDecimal = BigDecimal.ONE;
                    Intrinsics.checkNotNullExpressionValue(bigDecimal, "ONE");
                    return NumberFormatter.formatNumber(bigDecimal, 2, null, null, 6, null);
                case POINTS:
                    return getInstrument().getDefaultTickGroup().formatPointSize();
                case LOTS:
                    return "1";
            }
        }
        // Precision is taken for this specific price, so the minimum and maximum fraction digits
        // are equal and the text keeps trailing zeros.
        byte precision = (getInstrument().getPriceDecimalsFor(beginPrice));
        String result = (NumberUtils.formatDecimalRange(beginPrice, precision, precision, false));
        Intrinsics.checkNotNullExpressionValue(result, "formatNumber(beginPrice,…precision.toInt(), false)");
        return result;
    }

    public void setState(int state) {
        this.state = state;
    }

    public final void setActionSource(ActionSource value) {
        Intrinsics.checkNotNullParameter(value, "value");
        marketOperation.setMobType(value);
    }

    public void setOpenSide(PriceSide openSide) {
        Intrinsics.checkNotNullParameter(openSide, "<set-?>");
        this.openSide = openSide;
    }

    public final void setCategory(TradeType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        marketOperation.setCategory(value);
    }

    /**
     * Writes the unit into the operation first and then into AppSettings, so every QuantityMode
     * set through this method also becomes the saved global choice.
     */
    public final void setQuantityType(QuantityMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The mode is also saved in AppSettings as the last quantity mode, so the choice carries
        // over beyond this form.
        marketOperation.setUnit(value);
        AppSettings.INSTANCE.setAmountInputType(value);
    }

    /**
     * A null position is ignored. Otherwise the type id is switched first, because the category
     * and unit checks below read the operation after that change: getAvailableUnits finds the
     * session position by this type id.
     */
    public final void applyInstrument(Position position) {
        if (position != null) {
            marketOperation.setTypeId(position.getSymbolId());
            // A category not offered for the new instrument is replaced by the first offered one,
            // or GENERAL when none are offered; a category that is still valid is kept.
            if (!getCategories().contains(marketOperation.getCategory())) {
                Position2 operation = marketOperation;
                TradeType typeType = CollectionsKt.firstOrNull(getCategories());
                if (typeType == null) {
                    typeType = TradeType.GENERAL;
                }
                operation.setCategory(typeType);
            }

            // Same fallback for the quantity unit, with QUANTITY as the last resort. The list
            // always starts with QUANTITY, so the fallback to QUANTITY below is only a guard.
            if (!getAvailableUnits().contains(marketOperation.getUnit())) {
                QuantityMode unit = CollectionsKt.firstOrNull(getAvailableUnits());
                if (unit == null) {
                    unit = QuantityMode.QUANTITY;
                }
                // setQuantityType also stores the unit as the last used quantity mode in
                // AppSettings.
                setQuantityType(unit);
            }

        }
    }

    /**
     * Only the symbol info is copied from the new operation; amount, price and all other fields of
     * the current operation stay as they are. When the new operation has no symbol info the
     * current instrument is written back, which leaves it unchanged.
     */
    public void applyOperation(Position2 newMarketOperation) {
        Intrinsics.checkNotNullParameter(newMarketOperation, "newMarketOperation");
        SymbolInfo symbolInfo1 = newMarketOperation.getSymbolInfo();

        SymbolInfo symbolInfo = symbolInfo1 == null ? getInstrument() : symbolInfo1;

        setInstrument(symbolInfo);
    }

    public final void setInstrument(SymbolInfo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        marketOperation.setSymbolInfo(value);
    }

    public void setDecimals(Short decimals) {
        this.decimals = decimals;
    }

    /**
     * The raw text is kept in amountText, while the parsed value goes to the operation's
     * commission. An empty string clears the commission to null instead of being parsed.
     */
    public final void setAmount(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        amountText = value;
        boolean conditionResult = value.length() > 0;
        String nonEmptyValue = conditionResult ? value : null;
        BigDecimal bigDecimal = nonEmptyValue != null ? TextKt.parseDecimal(nonEmptyValue) : null;
        marketOperation.setCommission(bigDecimal);
    }

    public final void setPercent(BigDecimal percentValue) {
        Intrinsics.checkNotNullParameter(percentValue, "<set-?>");
        this.percentValue = percentValue;
    }

    public void setCreatedAt(Date createdAt) {
        Intrinsics.checkNotNullParameter(createdAt, "<set-?>");
        this.createdAt = createdAt;
    }

    public void setPriceHidden(boolean priceHidden) {
        isPriceHidden = priceHidden;
    }

    /**
     * QUANTITY is always offered and always first. CASH is added only when the instrument has
     * quotes for the session position, the form is not reversed, it is not read-only and limits
     * are allowed.
     */
    public final List<QuantityMode> getAvailableUnits() {
        List<QuantityMode> units = new ArrayList<>();
        units.add(QuantityMode.QUANTITY);
        if (isCashAvailable() && !isReversed() && !readOnly && allowLimits) {
            units.add(QuantityMode.CASH);
        }
        return units;
    }

    public Position2 getOperationRef() {
        return marketOperation;
    }

    /**
     * Raises the amount by the instrument's default maximum quantity for this type id, then
     * normalizes it against the instrument, type id and category. The disclosed quantity is set to
     * the same normalized amount, so a stepper change always overwrites any disclosed value typed
     * before.
     */
    public final void addAmount() {
        BigDecimal bigDecimal = marketOperation.getAmount().add(getInstrument().getMaxQtyDefault(Integer.valueOf(marketOperation.getTypeId())));
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "this.add(other)");
        BigDecimal amount = (OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, bigDecimal, getInstrument(), true, marketOperation.getTypeId(), marketOperation.getCategory(), true, null, false, 192, null));
        marketOperation.setAmount(amount);
        setDisclosedQty(amount);
    }

    /**
     * Mirror of addAmount: lowers the amount by the same step and normalizes it. Any lower bound
     * the result may have comes from normalizeVolume, not from this method, and the disclosed
     * quantity is again overwritten with the result.
     */
    public final void subtractAmount() {
        BigDecimal bigDecimal = marketOperation.getAmount().subtract(getInstrument().getMaxQtyDefault(Integer.valueOf(marketOperation.getTypeId())));
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "this.subtract(other)");
        BigDecimal amount = (OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, bigDecimal, getInstrument(), true, marketOperation.getTypeId(), marketOperation.getCategory(), true, null, false, 192, null));
        marketOperation.setAmount(amount);
        setDisclosedQty(amount);
    }

    /**
     * Only 0 maps to 1; any other state, such as 1 or 2, becomes 0.
     */
    public final void toggleState() {
        setState(getState() == 0 ? 1 : 0);
    }

    /**
     * Looks up the order message matching this operation. Its amount is formatted through the
     * instrument only when it is finite; no match, infinity or NaN all give the placeholder string
     * resource.
     */
    public final String getFormattedValue() {
        OrderMessage order1 = OrderUtils.findMatchingEntry(marketOperation);
        if (order1 != null) {
            Double amount2 = order1.getAmount();
            double doubleValue = amount2.doubleValue();
            boolean isFinite = (!Double.isInfinite(doubleValue) && !Double.isNaN(doubleValue));
            if (isFinite) {
                // The double goes through String.valueOf so that the BigDecimal keeps its short
                // decimal text (0.1 stays 0.1) rather than the binary expansion of the double.
                BigDecimal bigDecimal = (new BigDecimal(String.valueOf(doubleValue)));
                return getInstrument().formatQtyFromAbsolute(bigDecimal, Integer.valueOf(marketOperation.getTypeId()), false);
            }
        }
        return StringResources.INSTANCE.getString(R.string.no_value_one);
    }

    /**
     * Runs only while the stop-loss flag is set and overwrites the operation's price with the
     * current quote price for the side held in state, not for the operation's side.
     */
    public void applyCalculatedValue() {
        if (isSlEnabledFlag()) {
            marketOperation.setPrice(new BigDecimal(String.valueOf(TradeExtensionsKt.resolvePrice(getInstrument(), getSelectedInstrument(), getState()))));
        }
    }

    public boolean isConfirmedFlag() {
        return isConfirmed;
    }

    public final QuantityUnit getPriceUnit() {
        return OrderExtensionsKt.getSlTpUnit(marketOperation);
    }

    /**
     * Flips position sizing between a percentage of free margin and a fixed money amount. Free
     * margin is 0 when the session position or its primary group is missing.
     */
    public void togglePercentFixed() {
        Position instrument = getSelectedInstrument();
        AccountMetrics details;
        double freeMargin = ((instrument == null ||
                (details = instrument.getPrimaryGroup()) == null) ? 0.0 : details.getFreeMargin());

        BigDecimal freeMarginAmount = new BigDecimal(String.valueOf(freeMargin));
        BigDecimal newAmount = new BigDecimal(100.0);

        // FIXED to PERCENT: percent = amount × 100 ÷ free margin, half-up, two decimals. For
        // example 250 with a free margin of 1000 gives 25.00. With a free margin of zero the
        // result is 0, which also avoids dividing by zero.
        if (percentMode == ValueMode.FIXED) {
            if (DecimalUtils.isEqual(freeMarginAmount, BigDecimal.ZERO)) {
                newAmount = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(newAmount, "{\n                BigDecimal.ZERO\n            }");
            } else {

                BigDecimal product = percentValue.multiply(newAmount);
                Intrinsics.checkNotNullExpressionValue(product, "this.multiply(other)");
                BigDecimal percent = NumberFormatter.scale(Decimals.divideHalfUp(product, freeMarginAmount), 2, null, 2, null);
                // the percentage is capped at 100
                if (percent.compareTo(newAmount) <= 0) newAmount = percent;

            }

            percentValue = newAmount;
            percentMode = ValueMode.PERCENT;
        } else {
            // PERCENT to FIXED: amount = free margin × percent ÷ 100, scaled to the account
            // group's precision, or to 2 when it is unknown. For example 25 percent of 1000 gives
            // 250.
            BigDecimal product = freeMarginAmount.multiply(percentValue);
            Intrinsics.checkNotNullExpressionValue(product, "this.multiply(other)");

            BigDecimal fixedAmount = Decimals.divideHalfUp(product, newAmount);

            Position position2 = getSelectedInstrument();
            AccountMetrics metrics = null;
            if (position2 != null) metrics = position2.getPrimaryGroup();
            int precision = metrics == null ? 2 : metrics.getPrecision();
            fixedAmount = NumberFormatter.scale(fixedAmount, precision, null, 2, null);

            percentValue = fixedAmount;
            percentMode = ValueMode.FIXED;
        }

    }

    /**
     * Always returns an empty string.
     */
    public String getPlaceholder() {
        return "";
    }

    /**
     * Left empty here; nothing in this class is reset by it.
     */
    public void onReset() {
    }

    public boolean isDisclosed() {
        return isDisclosed;
    }

    public boolean isReversed() {
        return isReversed;
    }

    public boolean isAutoVolume() {
        return isAutoVolume;
    }

    public boolean isHedged() {
        return isHedged;
    }

    public boolean isFixedSize() {
        return isFixedSize;
    }

    public boolean isRounded() {
        return isRounded;
    }

    public boolean isTrailingAmount() {
        return isTrailingAmount;
    }

    public boolean isBalanceAlert() {
        return isBalanceAlert;
    }

    public String getExpiryText() {
        return expiryText;
    }

    public String getValidityText() {
        return validityText;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getChannelText() {
        return channelText;
    }

    public String getTagText() {
        return tagText;
    }

    /**
     * All three must hold: the session's current position has position sizing enabled in its
     * rules, AppSettings shows amounts in lots, and the instrument is traded in lots. A missing
     * position or missing rules gives false.
     */
    public final boolean canUseFixedLots() {
        Position position = ApiManager.INSTANCE.getSessionManager().getAccountState().getCurrentPosition();
        boolean positionSizing = false;
        RuleSettings rules;
        if (position != null && (rules = position.getRules()) != null) {
            if (rules.isPositionSizing()) positionSizing = true;
        }
        return positionSizing && AppSettings.INSTANCE.getAmountInLots() && getInstrument().getInstrument().isTradedInLots();
    }

    /**
     * Gives the point size of the default tick group when offsets are set in points, otherwise the
     * text "1".
     */
    public final String formatLots() {
        if (AppSettings.INSTANCE.isPointsOffset()) {
            return getInstrument().getDefaultTickGroup().formatPointSize();
        } else {
            return "1";
        }
    }

    /**
     * Checks only when the form is reversed and sizing is FIXED; in any other case there is no
     * error. It flags a fixed amount larger than free margin, with free margin taken as 0 when
     * unknown, so any positive amount fails then.
     */
    public final String getSizeError() {
        if (!isReversed() || percentMode != ValueMode.FIXED) {
            return null;
        }
        BigDecimal amount = percentValue;
        Position position = getSelectedInstrument();
        AccountMetrics metrics;
        double freeMargin;
        freeMargin = (position == null) || (metrics = position.getPrimaryGroup()) == null
                ? (0.0)
                : (metrics.getFreeMargin());

        if (amount.compareTo((new BigDecimal(String.valueOf(freeMargin)))) > 0) {
            return StringResources.INSTANCE.getString(R.string.fragment_position_size_error_more_than_av_funds);
        } else {
            return null;
        }
    }

    public final void clearLabels() {
        bidLabel = null;
        askLabel = null;
        bidTooltip = null;
        askTooltip = null;
    }

    /**
     * Requires the global disclosed-quantity setting, a positive isMcxCommodity check on the
     * operation and the QUANTITY unit; switching to CASH turns it off.
     */
    public final boolean canSubmitQuantity() {
        return AppSettings.INSTANCE.isShowDisclosedQuantity() && isHedgeAllowed() && this.getQuantityType() == QuantityMode.QUANTITY;
    }

    /**
     * Categories are the keys of the instrument's quote map for the market-type position resolved
     * from the operation. It is empty when that position or map is missing, which makes
     * applyInstrument fall back to GENERAL.
     */
    public final Set<TradeType> getCategories() {
        Position position = marketOperation.resolveMarketType();
        if (position == null) return SetsKt.emptySet();
        int quote = position.getSymbolId();
        Map<TradeType, MarginSettings> quotes = getInstrument().getQuoteMap(quote);
        return quotes != null ? quotes.keySet() : SetsKt.emptySet();
    }

    /**
     * Gives false only when trading is not enabled for the session position (or the position or
     * its rules are missing) and, at the same time, either server protective orders are off or
     * this form allows limits. Otherwise it gives true.
     */
    public final boolean isEnabledForSide() {
        Position position = getSelectedInstrument();
        RuleSettings rules;
        boolean tradingEnabled;

        tradingEnabled = ((null != position) && (rules = position.getRules()) != null && rules.isTradingEnabled());
        if (!tradingEnabled && (!ApiManager.INSTANCE.getSessionManager().getServerRules().getProtectiveOrders() || allowLimits)) return false;
        return true;
    }

    /**
     * Uses the session position looked up by type id, not resolveMarketType, so this check and
     * getCategories can disagree for the same operation.
     */
    public final boolean isCashAvailable() {
        Position position = getSelectedInstrument();
        if (position == null) return false;
        int quote = (position.getSymbolId());
        return getInstrument().getQuoteMap(quote) != null;
    }

    /**
     * Default stop-limit text. With a non-null stop-level unit, the configured limit offset itself
     * is returned, as a tick price in points mode or as a whole number otherwise.
     */
    public final String defaultValueForSLL(Double price) {
        String defaultValue;

        BigDecimal raw = BigDecimal.valueOf(AppSettings.INSTANCE.getLimitOffset());
        Intrinsics.checkNotNullExpressionValue(raw, "valueOf(this)");
        boolean isDefaultUnit = getPriceUnit() != null;

        if (isDefaultUnit) {
            defaultValue = AppSettings.INSTANCE.isPointsOffset() ? (NumberUtils.formatDecimalRange(getInstrument()
                    .ticksToPriceWithDefaultTick(raw), getInstrument().getPriceDecimals(), getInstrument()
                    .getPriceDecimals(), false)) : (NumberFormatter.formatNumber(raw, 0, null, null, 6, null));
            Intrinsics.checkNotNullExpressionValue(defaultValue, "{\n            if (Settin…)\n            }\n        }");
            return defaultValue;
        }

        BigDecimal directionalValue;
        BigDecimal intermediateValue;
        BigDecimal resolver;
        // Without a price the current quote for the operation's side is used, matching
        // defaultValueForSL.
        if (price != null) {
            resolver = BigDecimal.valueOf(getInstrument().getTicksForPrice(price.doubleValue()));
            Intrinsics.checkNotNullExpressionValue(resolver, "valueOf(this)");
        } else {
            resolver = BigDecimal.valueOf(getInstrument().getTicksForPrice(TradeExtensionsKt.resolvePrice(getInstrument()
                    , getSelectedInstrument(), marketOperation.getSide())));
            Intrinsics.checkNotNullExpressionValue(resolver, "valueOf(this)");
        }

        BigDecimal step;
        if (!isSell()) {
            step = BigDecimal.ONE;
        } else {
            BigDecimal bigDecimal = BigDecimal.ONE;
            Intrinsics.checkNotNullExpressionValue(bigDecimal, "ONE");
            step = bigDecimal.negate();
            Intrinsics.checkNotNullExpressionValue(step, "this.negate()");
        }
        Intrinsics.checkNotNullExpressionValue(step, "if (this@MarketOpr.isSel…l.ONE else BigDecimal.ONE");
        // For a buy the result is ticks − 1 − offset; for a sell the step and offset are both
        // negated, giving ticks + 1 + offset. For example, at 1000 ticks with an offset of 5, a
        // buy gives 994 and a sell gives 1006.
        intermediateValue = resolver.subtract(step);
        Intrinsics.checkNotNullExpressionValue(intermediateValue, "this.subtract(other)");
        if (isSell()) {
            raw = raw.negate();
            Intrinsics.checkNotNullExpressionValue(raw, "this.negate()");
        }
        directionalValue = intermediateValue.subtract(raw);
        Intrinsics.checkNotNullExpressionValue(directionalValue, "this.subtract(other)");

        defaultValue = getInstrument().formatPriceWithType(getInstrument().ticksToPrice(directionalValue)
                .doubleValue());
        return defaultValue;
    }

    /**
     * Raises any value below the default tick group's price to that price, then rounds it to the
     * instrument's tick. For example, with a minimum of 0.01, a value of 0.004 becomes 0.01.
     */
    public final BigDecimal clampToMinimum(BigDecimal value) {
        Intrinsics.checkNotNullParameter(value, "value");
        BigDecimal minimum = getInstrument().getDefaultTickGroup().getPriceBD();
        BigDecimal clamped = value.compareTo(minimum) < 0 ? minimum : value;
        return TradeExtensionsKt.roundPriceToTick(getInstrument(), clamped);
    }

    public void setPendingId(int pendingId) {
        this.pendingId = pendingId;
    }

    public void setCloseSide(PriceSide closeSide) {
        Intrinsics.checkNotNullParameter(closeSide, "<set-?>");
        this.closeSide = closeSide;
    }

    /**
     * Parses the text, normalizes it using the lots setting and the read-only flag, then divides
     * by the lot size coefficient before storing it. getFormattedLots multiplies by the same
     * coefficient, so with a coefficient of 100, a displayed 500 is stored as 5 and shown again as
     * 500.
     */
    public final void setOperationAmount(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        BigDecimal amount = TextKt.parseDecimal(value);
        amount = (OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, amount, getInstrument(), AppSettings.INSTANCE.getAmountInLots(), marketOperation.getTypeId(), marketOperation.getCategory(), readOnly, null, false, 192, null));
        amount = Decimals.divideHalfUp(amount, getInstrument().getLotSizeCoefficient());
        marketOperation.setAmount(amount);
    }

    public void setSpreadLocked(boolean spreadLocked) {
        isSpreadLocked = spreadLocked;
    }

    public final boolean getReadOnly() {
        return readOnly;
    }

    public final String defaultValueForTP(Double price) {
        double resolvedPrice = price != null ? price.doubleValue() : TradeExtensionsKt.resolvePrice(getInstrument(), getSelectedInstrument(), marketOperation.getSide());
        BigDecimal beginPrice = (getInstrument().ticksToPrice(new BigDecimal(getInstrument().getTicksForPrice(resolvedPrice) - (marketOperation.isSell() ? 1 : -1))));
        QuantityUnit unit = getPriceUnit();
        if (unit != null) {
            switch (unit) {
                case PERCENT:
                    BigDecimal bigDecimal = BigDecimal.ONE;
                    Intrinsics.checkNotNullExpressionValue(bigDecimal, "ONE");
                    return NumberFormatter.formatNumber(bigDecimal, 2, null, null, 6, null);
                case POINTS:
                    return getInstrument().getDefaultTickGroup().formatPointSize();
                case LOTS:
                    return "1";
            }
        }
        byte precision = (getInstrument().getPriceDecimalsFor(beginPrice));
        String result = (NumberUtils.formatDecimalRange(beginPrice, precision, precision, false));
        Intrinsics.checkNotNullExpressionValue(result, "formatNumber(beginPrice,…precision.toInt(), false)");
        return result;
    }

    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    /**
     * Same parse, normalize and divide steps as setOperationAmount, but the result goes to the
     * disclosed quantity, which is dropped when the operation is not an Order.
     */
    public final void setDisclosedAmount(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        BigDecimal amount = TextKt.parseDecimal(value);
        amount = (OrderVolumeCalculator.normalizeVolume$default(OrderVolumeCalculator.INSTANCE, amount, getInstrument(), AppSettings.INSTANCE.getAmountInLots(), marketOperation.getTypeId(), marketOperation.getCategory(), readOnly, null, false, 192, null));

        amount = (Decimals.divideHalfUp(amount, getInstrument().getLotSizeCoefficient()));

        setDisclosedQty(amount);
    }

    public void setReduceOnly(boolean reduceOnly) {
        isReduceOnly = reduceOnly;
    }

    public final boolean getAllowLimits() {
        return allowLimits;
    }

    public long getOperationId() {
        return operationId;
    }

    /**
     * The resolved offset type is compared before and after the multiplier change. Only a change
     * of type clears the hidden-price and spread-lock flags and the bid/ask labels and tooltips;
     * for example, going from 23 to 5 keeps OFFSET and keeps them.
     */
    public final void changeUnit(int value) {
        OffsetType oldValue = resolveUnit(marketOperation.getMultiplier());
        marketOperation.setMultiplier(value);
        OffsetType newUnit = resolveUnit(marketOperation.getMultiplier());
        if (oldValue != newUnit) {
            setPriceHidden(false);
            setSpreadLocked(false);
            clearLabels();
        }
    }

    /**
     * The parsed text is clamped to the minimum tick price and rounded to the tick before it is
     * stored as the operation's price.
     */
    public final void setLimitValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        BigDecimal bigDecimal = TextKt.parseDecimal(value);
        BigDecimal price = clampToMinimum(bigDecimal);
        marketOperation.setPrice(price);
    }

    public void setMaxLotsShown(boolean maxLotsShown) {
        isMaxLotsShown = maxLotsShown;
    }

    /**
     * Returns the currency symbol for the currency of the resolved market-type position's primary
     * group snapshot. Any missing link in that chain gives the symbol for an empty currency code.
     */
    public final String getInstrumentName() {
        CurrencySymbols currencySymbols = CurrencySymbols.INSTANCE;
        Position instrument = marketOperation.resolveMarketType();
        AccountMetrics portfolioDetails;
        QuoteSnapshot position;
        String currency;
        if (instrument == null || (portfolioDetails = instrument.getPrimaryGroup()) == null
                || (position = portfolioDetails.getPosition()) == null || (currency = position.getCurrency()) == null) {
            currency = "";
        }
        return (currencySymbols.getSymbol(currency));
    }

    public final void setBidLabel(String bidLabel) {
        this.bidLabel = bidLabel;
    }

    public void setReversed(boolean reversed) {
        isReversed = reversed;
    }

    /**
     * Leverage levels offered for the current category, ascending; empty when none are offered.
     */
    public final List<Short> getLeverageLevels() {
        MarginSettings settings = getPriceLevel();
        List<Short> levels = new ArrayList<>();
        if (settings != null) {
            for (com.lorrerel.profinanceapi.messages.LeverageMessage level : settings.getPendingOrders()) {
                levels.add(level.getLeverage());
            }
        }
        // Natural Short ordering; duplicate levels are kept.
        java.util.Collections.sort(levels);
        return levels;
    }

    /**
     * With no session position, -1 is passed as the symbol id. The map entry is chosen by the
     * operation's current category, so changing the category changes the result.
     */
    public final MarginSettings getPriceLevel() {
        SymbolInfo instrument = getInstrument();
        Position position = getSelectedInstrument();
        Map<TradeType, MarginSettings> availableQuotes = instrument.getQuoteMap(position != null ? position.getSymbolId() : -1);
        return availableQuotes != null ? availableQuotes.get(getCategory()) : null;
    }

    public final void setAskLabel(String askLabel) {
        this.askLabel = askLabel;
    }

    /**
     * Throws when the operation has no symbol info, so every method that calls this requires
     * setInstrument or a symbol on the operation first.
     */
    public final SymbolInfo getInstrument() {
        SymbolInfo result = marketOperation.getSymbolInfo();
        Intrinsics.checkNotNull(result);
        return result;
    }

    public final void setBidTooltip(String bidTooltip) {
        this.bidTooltip = bidTooltip;
    }

    /**
     * May return null when the cache has no entry for the operation's type id; every caller in
     * this class checks for null.
     */
    public final Position getSelectedInstrument() {
        Position result = ApiManager.INSTANCE.getSessionManager().getPositionCache().findById(marketOperation.getTypeId());
        return result;
    }

    public final void setAskTooltip(String askTooltip) {
        this.askTooltip = askTooltip;
    }

    public final void setHintText(String hintText) {
        this._hinttext = hintText;
    }

    /**
     * Depends on the instrument's hasActiveQuote for the session position, which may be null here.
     */
    public final boolean isInstrumentTradable() {
        return getInstrument().hasActiveQuote(getSelectedInstrument());
    }

    public int getState() {
        return state;
    }

    public void setNote(String note) {
        Intrinsics.checkNotNullParameter(note, "<set-?>");
        this.note = note;
    }

    public final TradeType getCategory() {
        return marketOperation.getCategory();
    }

    public void setStopLossText(String stopLossText) {
        Intrinsics.checkNotNullParameter(stopLossText, "<set-?>");
        this.stopLossText = stopLossText;
    }

    /**
     * Formats the Order's cash quantity with the price scale of the session position's snapshot,
     * or 2 when it is unknown. Non-Orders, a missing cash quantity and a null format result all
     * give an empty string.
     */
    public final String getFormattedAmount() {
        BigDecimal amount = getCashQuantity();
        if (amount != null) {
            int fallback = 2;
            Position position = getSelectedInstrument();
            AccountMetrics details;
            QuoteSnapshot snapshot;
            int precision;
            precision = (position == null || (details = position.getPrimaryGroup()) == null
                    || (snapshot = details.getPosition()) == null
                    ? fallback
                    : snapshot.getPriceScale());
            String value = NumberFormatter.formatNumber(amount, precision, null, null, 6, null);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    public void setTakeProfitText(String takeProfitText) {
        Intrinsics.checkNotNullParameter(takeProfitText, "<set-?>");
        this.takeProfitText = takeProfitText;
    }

    /**
     * The stored amount is multiplied back by the lot size coefficient, undoing the division in
     * setOperationAmount, and is then formatted by the lots setting, type id, category and
     * read-only flag.
     */
    public final String getFormattedLots() {
        SymbolInfo instrument = getInstrument();
        BigDecimal amount = ((marketOperation.getAmount())).multiply(getInstrument().getLotSizeCoefficient());
        Intrinsics.checkNotNullExpressionValue(amount, "marketOperation.amount.m…lInfo.lotSizeCoefficient)");

        String result = TradeExtensionsKt.formatVolume$default(instrument, amount, AppSettings.INSTANCE.getAmountInLots(), marketOperation
                .getTypeId(), marketOperation.getCategory(), readOnly, false, 32, null);
        return result;
    }

    public void setStopLimitText(String stopLimitText) {
        Intrinsics.checkNotNullParameter(stopLimitText, "<set-?>");
        this.stopLimitText = stopLimitText;
    }

    /**
     * Same scaling and formatting as getFormattedLots, applied to the disclosed quantity; a
     * missing one shows as zero.
     */
    public final String getFormattedDisclosed() {
        SymbolInfo instrument = getInstrument();
        BigDecimal amount = ((getDisclosedQty()))
                .multiply(getInstrument().getLotSizeCoefficient());
        Intrinsics.checkNotNullExpressionValue(amount, "marketOperation.disclose…lInfo.lotSizeCoefficient)");

        String result = (TradeExtensionsKt.formatVolume$default(instrument, amount, AppSettings.INSTANCE.getAmountInLots(), marketOperation
                .getTypeId(), marketOperation.getCategory(), readOnly, false, 32, null));
        return result;
    }

    public void setSlLimitText(String slLimitText) {
        Intrinsics.checkNotNullParameter(slLimitText, "<set-?>");
        this.slLimitText = slLimitText;
    }

    public final QuantityMode getQuantityType() {
        return marketOperation.getUnit();
    }

    public void setTpLimitText(String tpLimitText) {
        Intrinsics.checkNotNullParameter(tpLimitText, "<set-?>");
        this.tpLimitText = tpLimitText;
    }

    /**
     * Shows the stored price when set. areEqual uses BigDecimal.equals, which also compares scale,
     * so only a zero whose scale matches BigDecimal.ZERO counts as unset here.
     */
    public final String getFormattedSl() {
        double value;
        boolean isPrice;
        SymbolInfo instrument;
        int precision;
        String result;
        BigDecimal price = marketOperation.getPrice();
        boolean isZeroPrice = (Intrinsics.areEqual(price, BigDecimal.ZERO));

        if (isZeroPrice) {
            // With an unset price on a stop-limit form, the current quote is moved by the limit
            // offset in ticks: down for a buy and up for a sell. The result is formatted as a
            // non-price value, while the other branches format it as a price.
            if (isStopLimitFlag()) {
                double resolvedPrice = TradeExtensionsKt.resolvePrice(getInstrument(), getSelectedInstrument(), marketOperation.getSide());
                long tick = getInstrument().getTicksForPrice(resolvedPrice);
                BigDecimal tickCountBetween = (BigDecimal.valueOf(tick - (isSell() ? -AppSettings.INSTANCE.getLimitOffset() : AppSettings.INSTANCE.getLimitOffset())));
                Intrinsics.checkNotNullExpressionValue(tickCountBetween, "valueOf(this)");

                value = (getInstrument().ticksToPrice(tickCountBetween)).doubleValue();
                instrument = getInstrument();
                isPrice = false;
                precision = 14;

            } else {
                instrument = getInstrument();
                // With an unset price on a plain form, the current quote for the operation's side
                // is shown.
                value = TradeExtensionsKt.resolvePrice(getInstrument(), getSelectedInstrument(), marketOperation.getSide());
                isPrice = true;
                precision = 12;
            }
        } else {
            instrument = getInstrument();
            value = marketOperation.getPrice().doubleValue();
            isPrice = true;
            precision = 12;

        }

        // The precision values set above do not go into this call; only the value and the isPrice
        // flag affect the formatting.
        result = (instrument.formatPriceWithType(value, isPrice, false));
        return result;
    }

    public void setSlPips(String slPips) {
        Intrinsics.checkNotNullParameter(slPips, "<set-?>");
        this.slPips = slPips;
    }

    public final String getBidLabel() {
        return bidLabel;
    }

    public void setTpPips(String tpPips) {
        Intrinsics.checkNotNullParameter(tpPips, "<set-?>");
        this.tpPips = tpPips;
    }

    public final String getAskLabel() {
        return askLabel;
    }

    public final String getBidTooltip() {
        return bidTooltip;
    }

    public final String getAskTooltip() {
        return askTooltip;
    }

    public final String getHintText() {
        return _hinttext;
    }

    public final BigDecimal getPercent() {
        return percentValue;
    }

    public String getNote() {
        return note;
    }

    public final ValueMode getPercentMode() {
        return percentMode;
    }

    public String getStopLossText() {
        return stopLossText;
    }

    public String getTakeProfitText() {
        return takeProfitText;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
