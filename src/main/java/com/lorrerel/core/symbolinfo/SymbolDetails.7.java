package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.MultiKeyItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.commission.CommissionType;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.AsmLongTermStage;
import com.lorrerel.profinanceapi.types.AsmShortTermStage;
import com.lorrerel.profinanceapi.types.MarginModel;
import com.lorrerel.profinanceapi.types.PriceLimitType;
import com.lorrerel.profinanceapi.types.SurveillanceStatus;
import com.lorrerel.profinanceapi.messages.CalcParams;
import com.lorrerel.profinanceapi.utils.extensions.NumberUtils;
import com.lorrerel.utils.extension.EnumLabelsKt;
import java.util.Arrays;
import kotlin.Pair;

/**
 * Builds the symbol information screen entries.
 */
public class SymbolDetails {

    private final String infinitySign;

    private final String currencyLabel;
    /**
     * Must be set before any row method runs, since they dereference it without a null check.
     */
    private SymbolInfo symbolInfo;

    private Position account;

    /**
     * Selects which price limit row is built: the percent type yields only the low limit row and
     * the ticks type only the high limit row.
     */
    private PriceLimitType symbolData;

    private MarginSettings intradayPosition;

    /**
     * Maps a commission type id to its display label and whether the value is a percentage. Only
     * the three volume-percent types set the flag. An unknown id yields an empty label with the
     * flag false, so callers must handle an empty label.
     */
    private final Pair<String, Boolean> feeLabel(int id) {
        String label;
        boolean isPercent = false;
        if (id == CommissionType.PERLOT.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_lot);
        else if (id == CommissionType.ORDER_PERLOT.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_order_per_lot);
        else if (id == CommissionType.PERFILL.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_fill);
        else if (id == CommissionType.PERTRANSACTION.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_transaction);
        else if (id == CommissionType.PERPHONETRANSACTION.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_per_phone_transaction);
        else if (id == CommissionType.VAT.getId()) label = StringResources.INSTANCE.getString(R.string.si_fee_VAT);
        else if (id == (CommissionType.PERCENT.getId())) {
            label = StringResources.INSTANCE.getString(R.string.si_fee_volume);
            isPercent = true;
        } else if (id == CommissionType.ORDER_VOLUME_PERCENT.getId()) {
            label = StringResources.INSTANCE.getString(R.string.si_fee_order_volume_percent);
            isPercent = true;
        } else if (id == CommissionType.PERCENT_WITH_MIN_PD.getId()) {
            label = StringResources.INSTANCE.getString(R.string.si_fee_fill_volume_with_min_PD);
            isPercent = true;
        } else if (id == CommissionType.OPTION_EXERCISE.getId())
            label = StringResources.INSTANCE.getString(R.string.commission_optionExercise);
        else if (id == CommissionType.ORDER_PER_LOT_WITH_FIXED_PART.getId())
            label = StringResources.INSTANCE.getString(R.string.commission_order_per_lot_with_fixed_part);
        else if (id == 31) label = StringResources.INSTANCE.getString(R.string.si_fee_add_liquidity_rebate);
        else if (id == 32) label = StringResources.INSTANCE.getString(R.string.si_fee_remove_liquidity_rebate);
        else label = "";
        return new Pair<>(label, isPercent);
    }

    /**
     * Builds the margin rows for one set of settings. Null settings give an empty item, never
     * null. Without short selling or hedging, each tier gets one requirement row. Hedged only
     * gives day and overnight rows, and short selling only gives buy and sell rows.
     */
    private final MultiKeyItem marginRows(MarginSettings marginSettings) {
        MultiKeyItem margin = new MultiKeyItem();
        if (marginSettings == null) return margin;

        boolean isMarginEnabled = marginSettings.isShortSellAllowed();
        boolean isHedged = marginSettings.isHedged();

        String label;
        String value;

        MarginModel marginType = marginSettings.getMarginType();
        // a missing margin type is handled like the tiered models below
        if (marginType != null) {
            switch (marginType) {
                case MARGIN_CASH_ACC:
                    return margin;

                case MARGIN_STD_SHARES_DQC:
                case MARGIN_QCT_WO_SHARES:
                case MARGIN_QCT_WITH_SHARES:
                    label = StringResources.INSTANCE.getString(R.string.si_margin_req);
                    value = "100%";
                    margin.addEntry(label, value);
                    return margin;

                case MARGIN_PM_SPAN:
                    label = StringResources.INSTANCE.getString(R.string.si_margin_req);
                    value = StringResources.INSTANCE.getString(R.string.si_margin_lorrerel_risk_module);
                    margin.addEntry(label, value);
                    return margin;

                case MARGIN_SPAN_FRANCE:
                    label = StringResources.INSTANCE.getString(R.string.si_margin_req);
                    value = "-";
                    margin.addEntry(label, value);
                    return margin;
                // Any model not listed here, like a null model, goes on to the per-tier rows.
                default:
                    break;
            }
        }

        int tierIndexer = 0;
        for (CalcParams item : marginSettings.getTags()) {
            boolean hasOvernight = item.isEnabled();
            // With a single tag the prefix is empty. With several, tiers are numbered from 1 in
            // tag order, because tierIndexer starts at 0 and tierLabel adds one.
            String entryPrefix = tierLabel(tierIndexer++, marginSettings.getTags().size());
            double minPrice;
            double step;
            double maxPrice;
            if (!isMarginEnabled && !isHedged) {
                // For MARGIN_PFS_ACC the three values come from the session's current position,
                // not from the tag, so every tier shows the same numbers. If there is no position
                // or any of the three values is null, all three fall back to 0.0 rather than
                // skipping the row.
                if (marginType == MarginModel.MARGIN_PFS_ACC)
                {
                    // This local shadows the field of the same name; the field is not read in this
                    // method.
                    Position account = ApiManager.INSTANCE.getSessionManager().getSession().getPosition();
                    Double costPosition = account != null ? account.getYield() : null;
                    Double LongPosition = account != null ? account.getCost() : null;
                    Double requiredMargin = account != null ? account.getWeight() : null;
                    if (costPosition != null && LongPosition != null && requiredMargin != null) {
                        // costPosition holds getYield and LongPosition holds getCost, so the slots
                        // receive cost as min, weight as max and yield as step.
                        minPrice = LongPosition;
                        maxPrice = requiredMargin;
                        step = costPosition;
                    } else {
                        minPrice = 0.0;
                        maxPrice = 0.0;
                        step = 0.0;
                    }
                } else {
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                }

                label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_margin_req);
                value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                margin.addEntry(label, value);
            } else if (!isMarginEnabled && isHedged)
            {
                // Under MARGIN_NSE_VAR the day values are always scaled by applyLotCoefficient.
                // The overnight values are scaled only when the tag is not enabled and are passed
                // through unscaled when it is.
                if (marginType == MarginModel.MARGIN_NSE_VAR)
                {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day);
                    minPrice = applyLotCoefficient(item, item.getMinPrice());
                    maxPrice = applyLotCoefficient(item, item.getMaxPrice());
                    step = applyLotCoefficient(item, item.getStep());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    // hasOvernight comes from item.isEnabled(). It only picks raw or scaled
                    // overnight values; an overnight row is added either way.
                    if (hasOvernight) {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnigth);
                        minPrice = item.getRate();
                        maxPrice = item.getSpread();
                        step = item.getDiscount();
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);
                    } else {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnigth);
                        minPrice = applyLotCoefficient(item, item.getRate());
                        maxPrice = applyLotCoefficient(item, item.getSpread());
                        step = applyLotCoefficient(item, item.getDiscount());
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);
                    }
                } else {
                    // Models other than MARGIN_NSE_VAR pass every tag value through unscaled,
                    // whatever the tag's enabled state.
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day);
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnigth);
                    minPrice = item.getRate();
                    maxPrice = item.getSpread();
                    step = item.getDiscount();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                }
            } else if (isMarginEnabled && !isHedged)
            {
                if (marginType == MarginModel.MARGIN_NSE_VAR) {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_buy);
                    minPrice = applyLotCoefficient(item, item.getMinPrice());
                    maxPrice = applyLotCoefficient(item, item.getMaxPrice());
                    step = applyLotCoefficient(item, item.getStep());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_sell);
                    // The sell row reuses the min, max and step slots for the tag's fee, tax and
                    // margin values.
                    minPrice = applyLotCoefficient(item, item.getFee());
                    maxPrice = applyLotCoefficient(item, item.getTax());
                    step = applyLotCoefficient(item, item.getMargin());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                } else {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_buy);
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_sell);
                    minPrice = item.getFee();
                    maxPrice = item.getTax();
                    step = item.getMargin();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                }
            } else
            {
                // With both flags set each tier yields four rows in a fixed order: day buy, day
                // sell, overnight buy, overnight sell. The same NSE_VAR scaling rule applies as in
                // the hedged-only branch.
                if (marginType == MarginModel.MARGIN_NSE_VAR) {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_buy);
                    minPrice = applyLotCoefficient(item, item.getMinPrice());
                    maxPrice = applyLotCoefficient(item, item.getMaxPrice());
                    step = applyLotCoefficient(item, item.getStep());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_sell);
                    minPrice = applyLotCoefficient(item, item.getFee());
                    maxPrice = applyLotCoefficient(item, item.getTax());
                    step = applyLotCoefficient(item, item.getMargin());
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    if (hasOvernight) {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_buy);
                        minPrice = item.getRate();
                        maxPrice = item.getSpread();
                        step = item.getDiscount();
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);

                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_sell);
                        // The overnight sell row fills the min, max and step slots from premium,
                        // factor and offset.
                        minPrice = item.getPremium();
                        maxPrice = item.getFactor();
                        step = item.getOffset();
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);

                    } else {
                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_buy);
                        minPrice = applyLotCoefficient(item, item.getRate());
                        maxPrice = applyLotCoefficient(item, item.getSpread());
                        step = applyLotCoefficient(item, item.getDiscount());
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);

                        label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_sell);
                        minPrice = applyLotCoefficient(item, item.getPremium());
                        maxPrice = applyLotCoefficient(item, item.getFactor());
                        step = applyLotCoefficient(item, item.getOffset());
                        value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                        margin.addEntry(label, value);
                    }

                } else {
                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_buy);
                    minPrice = item.getMinPrice();
                    maxPrice = item.getMaxPrice();
                    step = item.getStep();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_day_sell);
                    minPrice = item.getFee();
                    maxPrice = item.getTax();
                    step = item.getMargin();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_buy);
                    minPrice = item.getRate();
                    maxPrice = item.getSpread();
                    step = item.getDiscount();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);

                    label = entryPrefix + StringResources.INSTANCE.getString(R.string.si_overnight_sell);
                    minPrice = item.getPremium();
                    maxPrice = item.getFactor();
                    step = item.getOffset();
                    value = formatMarginValues(marginSettings, minPrice, maxPrice, step, symbolInfo);
                    margin.addEntry(label, value);
                }
            }
        }
        return margin;

    }

    /**
     * Returns null when the symbol has no GSM status, so callers must skip null rows rather than
     * show an empty value.
     */
    private final SingleKeyItem gsmFlagRow() {
        SurveillanceStatus status = symbolInfo.getGsmFlag();
        if (status == null) return null;
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_gsm_flag), EnumLabelsKt.toGsmStageLabel(status), 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * A row is produced only for PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE; any other limit type, or a
     * NaN result, returns null. The reference is the average price if it is not NaN, otherwise the
     * session close.
     */
    private final SingleKeyItem lowLimitRow(PriceCalculator priceCalculator) {
        if (symbolData == PriceLimitType.PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE) {

            Double averageBasedRef = symbolInfo.getPrimaryCalc().getAveragePriceAt(priceCalculator);
            // A NaN average counts as missing, so the session close is used instead.
            averageBasedRef = NumberUtils.isNotNaN(averageBasedRef) ? averageBasedRef : null;

            double lastSessionClose;
            if (averageBasedRef != null) lastSessionClose = averageBasedRef;
            else lastSessionClose = symbolInfo.getPrimaryCalc().getSessionCloseAt(priceCalculator);

            // The limit is read as a percentage. For example, a reference of 200 and a limit of 5
            // give 200 * (1 - 5 / 100) = 190.
            double lowLimit = lastSessionClose * (1 - symbolInfo.getUpperLimit() / 100);
            if (NumberUtils.isNotNaN(lowLimit)) {
                String label = StringResources.INSTANCE.getString(R.string.si_low_limit);
                String value = symbolInfo.formatPriceWithType(lowLimit);
                return new SingleKeyItem(label, value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    /**
     * Returns an empty prefix when there is at most one tier. Otherwise it formats si_tier with
     * the 1-based index and adds a trailing space so the row label can follow directly, e.g. index
     * 0 of 3 is formatted with 1.
     */
    private final String tierLabel(int index, int totalTiers) {
        String label = "";
        if (totalTiers > 1) {
            String arg1 = String.format(StringResources.INSTANCE.getString(R.string.si_tier), Arrays.copyOf(new Object[]{(index + 1)}, 1));
            label = arg1 + " ";
        }
        return label;
    }

    private final String yesNo(boolean value) {
        return value ? StringResources.INSTANCE.getString(R.string.si_bool_yes) : StringResources.INSTANCE.getString(R.string.si_bool_no);
    }

    /**
     * Returns null when no long-term ASM stage is set; callers must drop the row.
     */
    private final SingleKeyItem longTermAsmFlagRow() {
        AsmLongTermStage stage = symbolInfo.getLongTermAsmFlag();
        if (stage == null) return null;
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_long_term_asm_flag), EnumLabelsKt.toLongAsmStageLabel(stage), 0, 0, 0, null, null, 0, null, 508, null);
    }

    /**
     * A row is produced only for TICKS_OFFSET_FROM_PREV_CLOSE_PRICE. The reference price is chosen
     * as in lowLimitRow, and the limit is shifted from it by applyTickOffset. A NaN result returns
     * null.
     */
    private final SingleKeyItem highLimitRow(PriceCalculator priceCalculator) {
        if (symbolData == PriceLimitType.TICKS_OFFSET_FROM_PREV_CLOSE_PRICE) {
            Double averageBasedRef = symbolInfo.getPrimaryCalc().getAveragePriceAt(priceCalculator);
            averageBasedRef = NumberUtils.isNotNaN(averageBasedRef) ? averageBasedRef : null;

            double lastSessionClose;
            if (averageBasedRef != null) lastSessionClose = averageBasedRef;
            else lastSessionClose = symbolInfo.getPrimaryCalc().getSessionCloseAt(priceCalculator);

            double highLimit = symbolInfo.applyTickOffset(lastSessionClose, symbolInfo.getLowerLimit());
            if (NumberUtils.isNotNaN(highLimit)) {
                String label = StringResources.INSTANCE.getString(R.string.si_high_limit);
                String value = symbolInfo.formatPriceWithType(highLimit);
                return new SingleKeyItem(label, value, 0, 0, 0, null, null, 0, null, 508, null);
            }
        }
        return null;
    }

    /**
     * Returns null when no short-term ASM stage is set; callers must drop the row.
     */
    private final SingleKeyItem shortTermAsmFlagRow() {
        AsmShortTermStage stage = symbolInfo.getShortTermAsmFlag();
        if (stage == null) return null;
        return new SingleKeyItem(StringResources.INSTANCE.getString(R.string.si_short_term_asm_flag), EnumLabelsKt.toShortAsmStageLabel(stage), 0, 0, 0, null, null, 0, null, 508, null);

    }

}
