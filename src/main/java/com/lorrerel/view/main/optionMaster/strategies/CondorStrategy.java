/*
 * Builds a four-leg condor from an option chain and stores the opened legs as this strategy's
 * positions. selectLegs closes the current orders and gets candidate rows from buildLegs. It then
 * finds the first row whose settlement price is above the underlying's last price and takes four
 * adjacent rows around it: for calls, one row below it through two above; for puts, that row and
 * the next three. The option type and side (set through setters, toggles or reset) choose which
 * symbol of each row is used and which 0/1 value each leg passes to openOrder. After a full set of
 * legs opens, the positions list is replaced in slot order, and each new leg keeps the price of
 * the leg held before in the same slot.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CondorStrategy implements OptionStrategy {

    /**
     * Starting type and side; reset restores both values together with an empty positions list.
     */
    private InstrumentType2 optionType = InstrumentType2.OPTION_CALL_VANILLA;
    private int direction = 0;
    /**
     * Fixed leg count, reported by getMaxLegs; it matches the four slots that selectLegs fills.
     */
    private final int legCount = 4;
    /**
     * The single list that getPositions returns, so callers and the shared helpers work on this
     * same instance. Slots 0 to 3 hold the low wing, low body, high body and high wing.
     */
    private final List<OptionMaster> positions = new ArrayList<>();

    /**
     * The flip and adjust flags are constant true for this strategy.
     */
    @Override public int getMaxLegs() { return legCount; }
    @Override public InstrumentType2 getOptionType() { return optionType; }
    @Override public int getSide() { return direction; }
    @Override public List<OptionMaster> getPositions() { return positions; }
    @Override public boolean canFlip() { return true; }
    @Override public boolean canAdjust() { return true; }

    @Override
    public void reset() {
        // Positions are cleared through the shared helper before the type and side are set back to
        // their defaults.
        OptionStrategy.OptionStrategyKt.clearPositions(this);
        setOptionType(InstrumentType2.OPTION_CALL_VANILLA);
        setSide(0);
    }

    @Override public String getDescription() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_description_condor);
    }

    @Override public int getIconRes() { return R.drawable.ic_strategy_condor; }
    @Override public int getChartAttr() { return R.attr.option_master_strategy_chart_condor; }
    /**
     * The label and toggle methods pass this instance to the shared OptionStrategyKt helpers
     * instead of keeping their own logic.
     */
    @Override public String getTypeLabel() { return OptionStrategy.OptionStrategyKt.getTypeLabel(this); }
    @Override public String getSideLabel() { return OptionStrategy.OptionStrategyKt.getSideLabel(this); }
    @Override public void toggleType() { OptionStrategy.OptionStrategyKt.toggleType(this); }
    @Override public void toggleSide() { OptionStrategy.OptionStrategyKt.toggleSide(this); }
    @Override public void setOptionType(InstrumentType2 type) { this.optionType = type; }
    @Override public void setSide(int side) { this.direction = side; }
    /**
     * Returns true only when sell is false.
     */
    @Override public boolean accepts(boolean sell) { return !sell; }

    /**
     * selectLegs takes adjacent entries of this list, so the condor's strikes are neighbours in
     * the order that collectCandidates returns. The search for the first settlement price above
     * the last price marks a boundary only if that order is ascending.
     */
    public List<OptionSymbol> buildLegs(SymbolInfo underlying, Instrument strikeValuesDateRelation, OptionSeries selectedRow) {
        return OptionStrategy.OptionStrategyKt.collectCandidates(this, underlying, strikeValuesDateRelation, selectedRow);
    }

    @Override
    public StrategyResult selectLegs(OptionsMasterPapersPresenter papers,
                                     SymbolInfo underlying,
                                     Instrument strikeValuesDateRelation,
                                     List<OptionSeries> series,
                                     OptionSeries selectedRow) {
        // Runs before every check, so existing orders are closed even when the method later
        // returns Failure. The positions list is not cleared on those paths.
        papers.closeAllOrders();

        List<OptionSymbol> legs = buildLegs(underlying, strikeValuesDateRelation, selectedRow);

        // A null underlying returns Success with no orders opened and the positions unchanged.
        if (underlying == null) {
            return StrategyResult.Success.INSTANCE;
        }

        // The boxed value is unboxed below; infinite or NaN prices are rejected first because they
        // cannot be compared meaningfully with settlement prices.
        Double lastPrice = underlying.getPrimaryCalc().getLastPrice();

        if (Double.isInfinite(lastPrice) || Double.isNaN(lastPrice)) {
            return new StrategyResult.Failure(
                    StringResources.INSTANCE.getString(R.string.fragment_option_master_no_last));
        }

        double last = lastPrice;

        OptionMaster bodyLongSym;
        OptionMaster bodyShortSym;
        OptionMaster wingLongSym;
        OptionMaster wingShortSym;

        // Read once. Its value and the side pick one of four branches, and any other combination
        // fails.
        InstrumentType2 type = getOptionType();

        // Call condor, side 0. The wing legs open with 0 and the body legs with 1.
        if (type == InstrumentType2.OPTION_CALL_VANILLA && getSide() == 0) {
            // index of the first strike above the last price, -1 if there is none
            int atmIndex = -1;
            for (int i = 0; i < legs.size(); i++) {
                SymbolInfo bPrice = legs.get(i).getSymbolCall();
                if (bPrice == null) bPrice = legs.get(i).getSymbolPut();

                // A row with neither a call nor a put symbol counts as Double.MAX_VALUE, so it is
                // above any finite last price and ends the search at that row.
                double strike = bPrice != null ? bPrice.getSettlementPrice()
                        : Double.MAX_VALUE;

                // The comparison is strict. With last 100 and settlement prices 95, 100, 105,
                // atmIndex is 2, not 1.
                if (strike > last) {
                    atmIndex = i;
                    break;
                }
            }

            // The window runs from one row below atmIndex to two rows above it. With prices 90,
            // 95, 100, 105, 110 and last 98, atmIndex is 2 and the legs are 95, 100, 105, 110. If
            // atmIndex is 0 or -1, the lower index is negative, getOrNull returns null, and the
            // method fails.
            OptionSymbol wingLow  = CollectionsKt.getOrNull(legs, atmIndex - 1);
            OptionSymbol bodyLow = CollectionsKt.getOrNull(legs, atmIndex);
            OptionSymbol bodyHigh = CollectionsKt.getOrNull(legs, atmIndex + 1);
            OptionSymbol wingHigh = CollectionsKt.getOrNull(legs, atmIndex + 2);

            // Fails when the chain has too few rows on either side of atmIndex.
            if (wingLow == null || bodyLow == null || bodyHigh == null || wingHigh == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            // Only the call symbol of each row is used here. A row that has just a put leaves a
            // null id and causes Failure below.
            SymbolID wingLowId = wingLow.getSymbolCall() != null ? wingLow.getSymbolCall().getSymbolId() : null;
            SymbolID bodyLowId = bodyLow.getSymbolCall() != null ? bodyLow.getSymbolCall().getSymbolId() : null;
            SymbolID bodyHighId = bodyHigh.getSymbolCall() != null ? bodyHigh.getSymbolCall().getSymbolId() : null;
            SymbolID wingHighId = wingHigh.getSymbolCall() != null ? wingHigh.getSymbolCall().getSymbolId() : null;

            if (wingLowId == null || bodyLowId == null || bodyHighId == null || wingHighId == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            // Orders open one by one in slot order. If a later call returns null, the orders
            // opened before it stay open and the method returns Failure.
            wingLongSym = papers.openOrder(wingLowId, 0);
            bodyShortSym = papers.openOrder(bodyLowId, 1);
            bodyLongSym = papers.openOrder(bodyHighId, 1);
            wingShortSym = papers.openOrder(wingHighId, 0);

        } else if (type == InstrumentType2.OPTION_CALL_VANILLA && getSide() == 1) {
            int atmIndex = -1;
            for (int i = 0; i < legs.size(); i++) {
                SymbolInfo bPrice = legs.get(i).getSymbolCall();
                if (bPrice == null) bPrice = legs.get(i).getSymbolPut();

                double strike = bPrice != null ? bPrice.getSettlementPrice()
                        : Double.MAX_VALUE;
                if (strike > last) {
                    atmIndex = i;
                    break;
                }
            }

            OptionSymbol wingLow  = CollectionsKt.getOrNull(legs, atmIndex - 1);
            OptionSymbol bodyLow = CollectionsKt.getOrNull(legs, atmIndex);
            OptionSymbol bodyHigh = CollectionsKt.getOrNull(legs, atmIndex + 1);
            OptionSymbol wingHigh = CollectionsKt.getOrNull(legs, atmIndex + 2);

            if (wingLow == null || bodyLow == null || bodyHigh == null || wingHigh == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            SymbolID wingLowId = wingLow.getSymbolCall() != null ? wingLow.getSymbolCall().getSymbolId() : null;
            SymbolID bodyLowId = bodyLow.getSymbolCall() != null ? bodyLow.getSymbolCall().getSymbolId() : null;
            SymbolID bodyHighId = bodyHigh.getSymbolCall() != null ? bodyHigh.getSymbolCall().getSymbolId() : null;
            SymbolID wingHighId = wingHigh.getSymbolCall() != null ? wingHigh.getSymbolCall().getSymbolId() : null;

            if (wingLowId == null || bodyLowId == null || bodyHighId == null || wingHighId == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            // Mirror of the side-0 call orders.
            wingLongSym = papers.openOrder(wingLowId, 1);
            bodyShortSym = papers.openOrder(bodyLowId, 0);
            bodyLongSym = papers.openOrder(bodyHighId, 0);
            wingShortSym = papers.openOrder(wingHighId, 1);

        } else if (type == InstrumentType2.OPTION_PUT_VANILLA && getSide() == 0) {
            int atmIndex = -1;
            for (int i = 0; i < legs.size(); i++) {
                SymbolInfo bPrice = legs.get(i).getSymbolCall();
                if (bPrice == null) bPrice = legs.get(i).getSymbolPut();

                double strike = bPrice != null ? bPrice.getSettlementPrice()
                        : Double.MAX_VALUE;
                if (strike > last) {
                    atmIndex = i;
                    break;
                }
            }

            // With prices 90, 95, 100, 105, 110, 115 and last 98, atmIndex is 2 and the legs are
            // 100, 105, 110, 115. Without the 115 row, index 5 is missing and the method fails.
            // atmIndex -1 gives index -1 for the low wing, which also fails.
            OptionSymbol wingLow  = CollectionsKt.getOrNull(legs, atmIndex);
            OptionSymbol bodyLow = CollectionsKt.getOrNull(legs, atmIndex + 1);
            OptionSymbol bodyHigh = CollectionsKt.getOrNull(legs, atmIndex + 2);
            OptionSymbol wingHigh = CollectionsKt.getOrNull(legs, atmIndex + 3);

            if (wingLow == null || bodyLow == null || bodyHigh == null || wingHigh == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            // Put symbols are used in this branch. A row without a put leaves a null id and fails.
            SymbolID wingLowId = wingLow.getSymbolPut() != null ? wingLow.getSymbolPut().getSymbolId() : null;
            SymbolID bodyLowId = bodyLow.getSymbolPut() != null ? bodyLow.getSymbolPut().getSymbolId() : null;
            SymbolID bodyHighId = bodyHigh.getSymbolPut() != null ? bodyHigh.getSymbolPut().getSymbolId() : null;
            SymbolID wingHighId = wingHigh.getSymbolPut() != null ? wingHigh.getSymbolPut().getSymbolId() : null;

            if (wingLowId == null || bodyLowId == null || bodyHighId == null || wingHighId == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            // Same 0/1 pattern as the side-0 call condor.
            wingLongSym = papers.openOrder(wingLowId, 0);
            bodyShortSym = papers.openOrder(bodyLowId, 1);
            bodyLongSym = papers.openOrder(bodyHighId, 1);
            wingShortSym = papers.openOrder(wingHighId, 0);

        } else if (type == InstrumentType2.OPTION_PUT_VANILLA && getSide() == 1) {
            int atmIndex = -1;
            for (int i = 0; i < legs.size(); i++) {
                SymbolInfo bPrice = legs.get(i).getSymbolCall();
                if (bPrice == null) bPrice = legs.get(i).getSymbolPut();

                double strike = bPrice != null ? bPrice.getSettlementPrice()
                        : Double.MAX_VALUE;
                if (strike > last) {
                    atmIndex = i;
                    break;
                }
            }

            OptionSymbol wingLow  = CollectionsKt.getOrNull(legs, atmIndex);
            OptionSymbol bodyLow = CollectionsKt.getOrNull(legs, atmIndex + 1);
            OptionSymbol bodyHigh = CollectionsKt.getOrNull(legs, atmIndex + 2);
            OptionSymbol wingHigh = CollectionsKt.getOrNull(legs, atmIndex + 3);

            if (wingLow == null || bodyLow == null || bodyHigh == null || wingHigh == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            SymbolID wingLowId = wingLow.getSymbolPut() != null ? wingLow.getSymbolPut().getSymbolId() : null;
            SymbolID bodyLowId = bodyLow.getSymbolPut() != null ? bodyLow.getSymbolPut().getSymbolId() : null;
            SymbolID bodyHighId = bodyHigh.getSymbolPut() != null ? bodyHigh.getSymbolPut().getSymbolId() : null;
            SymbolID wingHighId = wingHigh.getSymbolPut() != null ? wingHigh.getSymbolPut().getSymbolId() : null;

            if (wingLowId == null || bodyLowId == null || bodyHighId == null || wingHighId == null) {
                return new StrategyResult.Failure(
                        StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
            }

            // Wings open with 1 and the body with 0.
            wingLongSym = papers.openOrder(wingLowId, 1);
            bodyShortSym = papers.openOrder(bodyLowId, 0);
            bodyLongSym = papers.openOrder(bodyHighId, 0);
            wingShortSym = papers.openOrder(wingHighId, 1);

        } else {
            // Reached for any option type other than vanilla call or put, or for a side other than
            // 0 or 1.
            return new StrategyResult.Failure(
                    StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
        }

        // If createLeg returns null for any leg, no position is added and the method returns
        // Failure.
        if (wingLongSym != null && bodyShortSym != null && bodyLongSym != null && wingShortSym != null) {
            // Each new leg takes the price of the position already held in the same slot (0 to 3),
            // if that position has a non-null price. These reads must run before the inserts
            // below, because the old entries are removed there.
            OptionMaster previousWingLong = CollectionsKt.getOrNull(getPositions(), 0);
            // A slot that held no position, or held one without an order or price, leaves the new
            // leg's price as openOrder set it.
            Order wingLongPrice = previousWingLong != null ? previousWingLong.getOrder() : null;
            if (wingLongPrice != null) {
                if (wingLongPrice.getPrice() != null) wingLongSym.setPrice(wingLongPrice.getPrice());
            }

            // Slot 1 pairs the new low body with the low body held before.
            OptionMaster previousBodyShort = CollectionsKt.getOrNull(getPositions(), 1);
            Order bodyShortPrice = previousBodyShort != null ? previousBodyShort.getOrder() : null;
            if (bodyShortPrice != null) {
                if (bodyShortPrice.getPrice() != null) bodyShortSym.setPrice(bodyShortPrice.getPrice());
            }

            // Slot 2 pairs the new high body with the high body held before.
            OptionMaster previousBodyLong = CollectionsKt.getOrNull(getPositions(), 2);
            Order bodyLongPrice = previousBodyLong != null ? previousBodyLong.getOrder() : null;
            if (bodyLongPrice != null) {
                if (bodyLongPrice.getPrice() != null) bodyLongSym.setPrice(bodyLongPrice.getPrice());
            }

            // Slot 3 pairs the new high wing with the high wing held before.
            OptionMaster previousWingShort = CollectionsKt.getOrNull(getPositions(), 3);
            Order wingShortPrice = previousWingShort != null ? previousWingShort.getOrder() : null;
            if (wingShortPrice != null) {
                if (wingShortPrice.getPrice() != null) wingShortSym.setPrice(wingShortPrice.getPrice());
            }

            // Earlier entries are removed first, so the new legs fill slots 0 to 3. The slot order
            // (low wing, low body, high body, high wing) must stay in step with the price lookups
            // above.
            getPositions().clear();
            // After clear(), each index passed equals the current size, so these calls append in
            // slot order.
            getPositions().add(0, wingLongSym);
            getPositions().add(1, bodyShortSym);
            getPositions().add(2, bodyLongSym);
            getPositions().add(3, wingShortSym);
        } else {
            return new StrategyResult.Failure(
                    StringResources.INSTANCE.getString(R.string.fragment_option_master_cannot_find_suitable_legs));
        }

        // Reached after the four legs are stored, or early when the underlying is null.
        return StrategyResult.Success.INSTANCE;
    }

    @Override public String toString() {
        // The localized strategy name, used wherever the strategy is shown as text.
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_strategy_condor);
    }
}
