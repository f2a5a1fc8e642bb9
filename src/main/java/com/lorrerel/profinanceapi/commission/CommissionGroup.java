/*
 * Turns a fee schedule's rules into commission totals for each amount bracket. fillGroupBeans
 * flattens every rule into one or two CommissionValue entries and puts each nonzero starting
 * amount into a sorted set. calculate then cuts the amount axis at those starts into consecutive
 * CommissionInterval brackets. The last bracket is open-ended, marked by a to of -1. Each entry's
 * value is added, by operation side, into every bracket its range fully contains. calcType must be
 * set before fillGroupBeans and calculate run, because both branch on it.
 */
package com.lorrerel.profinanceapi.commission;

import kotlin.collections.CollectionsKt;

import com.lorrerel.profinanceapi.messages.CommissionRule;
import com.lorrerel.profinanceapi.messages.FeeSchedule;
import com.lorrerel.profinanceapi.model2.CommissionValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public final class CommissionGroup {
    private int groupIndex;
    /**
     * Compared against CommissionType ids; the value 12 (ORDER_PER_LOT_WITH_FIXED_PART) makes
     * fillGroupBeans split rules and makes accumulate add fixed parts.
     */
    private int calcType;
    @org.jetbrains.annotations.NotNull
    private final java.util.ArrayList<com.lorrerel.profinanceapi.model2.CommissionValue> groupBeans = new ArrayList<>();
    private int precision;
    @org.jetbrains.annotations.NotNull
    private final java.util.TreeSet<java.lang.Integer> positions = new TreeSet<>();
    @org.jetbrains.annotations.NotNull
    private final java.util.ArrayList<com.lorrerel.profinanceapi.commission.CommissionInterval> intervals = new ArrayList<>();
    /**
     * Set by accumulate once a buy, sell or short entry lands in any bracket; hasPosition does the
     * same for open and close entries, and ALL entries set neither flag.
     */
    private boolean hasTrade;
    private boolean hasPosition;

    public CommissionGroup() {
        super();
    }

    public final int getGroupIndex() {
        return groupIndex;
    }

    public final void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    /**
     * The side byte is matched against OrderSide ordinals (ALL 0, BUY 1, SHORT 2, SELL 3, OPEN 4,
     * CLOSE 5), not against displayOrder, so a byte of 2 means SHORT. A byte matching no ordinal
     * adds nothing to the side totals.
     */
    public final void accumulate(@org.jetbrains.annotations.NotNull
    com.lorrerel.profinanceapi.model2.CommissionValue grpBean, @org.jetbrains.annotations.NotNull
    com.lorrerel.profinanceapi.commission.CommissionInterval comInterval) {
        byte side = grpBean.getOperationType();
        if (OrderSide.BUY.ordinal() == side) {
            hasTrade = true;
            comInterval.addBuy(grpBean.getValue());
        } else if (OrderSide.SELL.ordinal() == side) {
            hasTrade = true;
            comInterval.addSell(grpBean.getValue());
        } else if (OrderSide.SHORT.ordinal() == side) {
            hasTrade = true;
            comInterval.addShort(grpBean.getValue());
        } else if (OrderSide.OPEN.ordinal() == side) {
            hasPosition = true;
            comInterval.addOpen(grpBean.getValue());
        } else if (OrderSide.CLOSE.ordinal() == side) {
            hasPosition = true;
            comInterval.addClose(grpBean.getValue());
        } else if (OrderSide.ALL.ordinal() == side) {
            comInterval.addAll(grpBean.getValue());
        }
        // Runs for any side, taking the fixed part from valueMax; addFixed ignores a null, so
        // entries without a fixed part leave the bracket's fixed amount untouched.
        if (calcType == CommissionType.ORDER_PER_LOT_WITH_FIXED_PART.getId()) {
            comInterval.addFixed(grpBean.getValueMax());
        }
    }

    /**
     * Every rule yields one entry, or two for ORDER_PER_LOT_WITH_FIXED_PART. All entries are
     * appended to groupBeans, so calling this twice adds duplicates.
     */
    public final void fillGroupBeans(@org.jetbrains.annotations.NotNull
    com.lorrerel.profinanceapi.messages.FeeSchedule comGrpBean) {
        Iterable<CommissionRule> rules = comGrpBean.getCommissionRules();
        Collection<CommissionValue> collection = new ArrayList<>();
        for (CommissionRule rule : rules) {
            List<CommissionValue> list;
            if (getCalcType() == CommissionType.ORDER_PER_LOT_WITH_FIXED_PART.getId()) {
                // Splits the rule into two ranges at the lot threshold
                CommissionValue[] values = new CommissionValue[2];
                byte side = rule.getOperationType();
                int from = rule.getFromAmount();
                // The rule's minimum value serves as the lot threshold; an infinite or NaN
                // threshold becomes null and so a bound of 0.
                java.lang.Double threshold = rule.getCommissionMinValue();
                double thresholdValue = threshold.doubleValue();
                if (Double.isInfinite(thresholdValue) || Double.isNaN(thresholdValue)) {
                    threshold = null;
                }
                // The cast truncates toward zero; a threshold of 10.7 gives a lower range ending
                // at 10, and the upper range starts at the same 10.
                int lowerTo = threshold == null ? 0 : (int) threshold.doubleValue();
                double value = rule.getCommissionValue();
                java.lang.Double lowerThreshold = rule.getCommissionMinValue();
                // The lower part carries the rule's raw minimum value and no fixed part. With from
                // 0, to -1 and a threshold of 10, the two parts cover 0..10 and 10..-1.
                values[0] = new CommissionValue(side, from, lowerTo, value, lowerThreshold, null);
                byte upperSide = rule.getOperationType();
                java.lang.Double upperThreshold = rule.getCommissionMinValue();
                double upperThresholdValue = upperThreshold.doubleValue();
                if (Double.isInfinite(upperThresholdValue) || Double.isNaN(upperThresholdValue)) {
                    upperThreshold = null;
                }
                int upperFrom = upperThreshold == null ? 0 : (int) upperThreshold.doubleValue();
                int to = rule.getToAmount();
                double upperValue = rule.getCommissionValue();
                java.lang.Double zero = 0.0;
                java.lang.Double fixedPart = rule.getCommissionMaxValue();
                double fixedPartValue = fixedPart.doubleValue();
                if (Double.isInfinite(fixedPartValue) || Double.isNaN(fixedPartValue)) {
                    fixedPart = null;
                }
                // The upper part gets a threshold of 0.0 and the rule's maximum value as its fixed
                // part, which accumulate later adds through addFixed.
                values[1] = new CommissionValue(upperSide, upperFrom, to, upperValue, zero, fixedPart);
                list = CollectionsKt.listOf(values);
            } else {
                // Other types copy the rule as a single entry, with a non-finite minimum or
                // maximum turned into null.
                byte side = rule.getOperationType();
                int from = rule.getFromAmount();
                int to = rule.getToAmount();
                double value = rule.getCommissionValue();
                java.lang.Double threshold = rule.getCommissionMinValue();
                double thresholdValue = threshold.doubleValue();
                if (Double.isInfinite(thresholdValue) || Double.isNaN(thresholdValue)) {
                    threshold = null;
                }
                java.lang.Double fixedPart = rule.getCommissionMaxValue();
                double fixedPartValue = fixedPart.doubleValue();
                if (Double.isInfinite(fixedPartValue) || Double.isNaN(fixedPartValue)) {
                    fixedPart = null;
                }
                list = CollectionsKt.listOf(new CommissionValue(side, from, to, value, threshold, fixedPart));
            }
            CollectionsKt.addAll(collection, list);
        }
        for (CommissionValue groupBean : collection) {
            // A start of 0 adds no cut because buildIntervals always begins its first bracket at
            // 0.
            if (groupBean.getFromAmount() != 0) {
                getPositions().add(groupBean.getFromAmount());
            }
            getGroupBeans().add(groupBean);
        }
    }

    /**
     * True when the entry's range [from, to] contains the whole bracket, with -1 as an open upper
     * end on either side. An open entry covers every bracket starting at or after from. A bounded
     * entry never covers the open last bracket, since that needs comInterval.getTo() other than
     * -1. For brackets [0,10] and [10,-1], entry [0,10] covers only the first and entry [10,-1]
     * only the second.
     */
    public final boolean covers(@org.jetbrains.annotations.NotNull
    com.lorrerel.profinanceapi.commission.CommissionInterval comInterval, int from, int to) {
        return from <= comInterval.getFrom() && (to == -1 || comInterval.getTo() != -1 && to >= comInterval.getTo());
    }

    public final int getCalcType() {
        return calcType;
    }

    public final void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public final int getPrecision() {
        return precision;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.ArrayList<com.lorrerel.profinanceapi.model2.CommissionValue> getGroupBeans() {
        return groupBeans;
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.TreeSet<java.lang.Integer> getPositions() {
        return positions;
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.ArrayList<com.lorrerel.profinanceapi.commission.CommissionInterval> getIntervals() {
        return intervals;
    }

    public final boolean hasTrade() {
        return hasTrade;
    }

    public final boolean hasPosition() {
        return hasPosition;
    }

    /**
     * Cut points {10, 50} give [0,10], [10,50] and [50,-1]; an empty set gives the single bracket
     * [0,-1].
     */
    public final void buildIntervals() {
        int from = 0;
        for (Integer position : positions) {
            ArrayList<CommissionInterval> intervals = this.intervals;
            int to = position;
            intervals.add(new CommissionInterval(from, to));
            from = position;
        }
        this.intervals.add(new CommissionInterval(from, -1));
    }

    /**
     * Each entry is tested against every bracket, so one entry can add into several brackets; the
     * work grows as entries times brackets.
     */
    public final void calculate() {
        buildIntervals();
        for (CommissionValue grpBean : groupBeans) {
            for (CommissionInterval comInterval : intervals) {
                int from = grpBean.getFromAmount();
                int to = grpBean.getToAmount();
                if (covers(comInterval, from, to)) {
                    accumulate(grpBean, comInterval);
                }
            }
        }
    }

    private int assetId;

    public final int getAssetId() {
        return this.assetId;
    }

    public final void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    private int mode;

    public final int getMode() {
        return this.mode;
    }
}
