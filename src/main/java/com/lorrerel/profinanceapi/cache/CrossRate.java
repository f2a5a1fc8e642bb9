/*
 * Holds the conversion chain for one currency pair as a map of legs keyed by leg ordinal, each leg
 * being a placeholder symbol that updateLeg fills from incoming instrument info. computeBidProduct
 * and computeAskProduct multiply one rate per leg, taking a direct or reciprocal price according
 * to the leg's rate type and the inverse flag. resolveRate and resolveInverseRate pick the bid
 * product, the ask product or their mean from priceSource, which the caller sets before reading.
 * Any field absent from an update keeps its previous value on the leg.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.QuoteSide;
import com.lorrerel.profinanceapi.types.RateType;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.messages.InstrumentInfo;
import com.lorrerel.profinanceapi.messages.PriceValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class CrossRate {
    /**
     * An update for an ordinal already present changes that leg in place, and a new ordinal adds a
     * leg; with no legs both products come out as 1.0.
     */
    private Map<Integer, RateLeg> legs = new LinkedHashMap();
    /**
     * Starts as NONE, which both resolve methods treat like BID.
     */
    private QuoteSide priceSource;

    /**
     * One factor of the cross-rate product; its symbol owns the bid/ask quote and the instrument
     * scale and precision that updates write into.
     */
    public final class RateLeg {
        private RateType rateType;
        private final SymbolInfo symbol;

        public RateLeg() {
            // CONST_RATE until an update says otherwise, so a fresh leg contributes its stored bid
            // or ask without evaluating a position.
            this.rateType = RateType.CONST_RATE;
            SymbolInfo symbolInfo = new SymbolInfo(new OrderParams(), new Instrument(), new SymbolID(-1, -1L, false, 0, 12, null));
            // Set here so updateLeg can read and overwrite the point size without a null check.
            symbolInfo.setDefaultTickGroup(new PriceValue());
            Unit unit = Unit.INSTANCE;
            this.symbol = symbolInfo;
        }

        public final RateType getRateType() {
            return this.rateType;
        }

        public final void setRateType(RateType rateType) {
            this.rateType = rateType;
        }

        public final SymbolInfo getSymbol() {
            return this.symbol;
        }
    }

    public CrossRate() {
        QuoteSide quoteSide = QuoteSide.NONE;
        this.priceSource = quoteSide;
    }

    /**
     * For each leg: REVERSE with inverse gives 1/ask-at, REVERSE without inverse gives 1/bid-at,
     * SIMPLE gives bid-at, and any other type gives the stored bid. E.g. a SIMPLE leg at 1.2 and a
     * REVERSE leg at 0.8 with inverse false yield 1.2 × (1/0.8) = 1.5.
     */
    public final double computeBidProduct(Position position, boolean inverse) {
        Iterable legValues = this.legs.values();
        Collection rates = new ArrayList(CollectionsKt.collectionSizeOrDefault(legValues, 10));
        for (Object item : legValues) {
            RateLeg it = (RateLeg) item;
            // With no position, the price-at calls receive a null calculator.
            PriceCalculator evaluate = position == null ? null : position.evaluate(it.getSymbol());
            destinationAdd(rates, (it.getRateType() != RateType.REVERSE || !inverse) ? (it.getRateType() != RateType.REVERSE || inverse) ? (it.getRateType() == RateType.SIMPLE ? it.getSymbol().getPrimaryCalc().getBidPriceAt(evaluate, false) : it.getSymbol().getPrimaryCalc().getBidPrice()) : 1 / it.getSymbol().getPrimaryCalc().getBidPriceAt(evaluate, false) : 1 / it.getSymbol().getPrimaryCalc().getAskPriceAt(evaluate, false));
        }
        Iterable rateList = (List) rates;
        // Starts at 1.0 so an empty leg map yields 1.0.
        double product = 1.0d;
        for (Object element : rateList) {
            Number number = (Number) element;
            product *= number.doubleValue();
        }
        return product;
    }

    private static void destinationAdd(Collection rates, double rate) {
        rates.add(Double.valueOf(rate));
    }

    public final QuoteSide getPriceSource() {
        return this.priceSource;
    }

    /**
     * A null part is ignored, which lets callers pass an optional second leg directly. A missing
     * leg is created for the ordinal, and each field falls back to the value the leg already has.
     */
    public final void updateLeg(int legOrd, InstrumentInfo crossPart) {
        if (crossPart != null) {
            RateLeg leg = this.legs.get(Integer.valueOf(legOrd));
            RateLeg target = leg == null ? new RateLeg() : leg;
            RateType rateType = crossPart.getRateType();
            target.setRateType(rateType == null ? target.getRateType() : rateType);
            Integer scale = crossPart.getScale();
            int intValue = scale != null ? scale.intValue() : target.getSymbol().getInstrument().getScale();
            target.getSymbol().getInstrument().setScale(intValue);
            Integer precisionCode = crossPart.getPrecisionCode();
            int intValue2 = precisionCode != null ? precisionCode.intValue() : target.getSymbol().getInstrument().getPrecisionCode();
            target.getSymbol().getInstrument().setPrecisionCode(intValue2);
            QuoteData primaryCalc = target.getSymbol().getPrimaryCalc();
            Double askPrice = crossPart.getAsk();
            // Ask falls back first to the part's generic price, then to the existing ask; bid
            // follows the same chain below.
            if (askPrice == null) {
                askPrice = crossPart.getPrice();
            }
            if (askPrice == null) {
                askPrice = Double.valueOf(target.getSymbol().getPrimaryCalc().getAskPrice());
            }
            primaryCalc.setAskPrice(askPrice.doubleValue());
            QuoteData primaryCalc2 = target.getSymbol().getPrimaryCalc();
            Double bidPrice = crossPart.getBid();
            if (bidPrice == null) {
                bidPrice = crossPart.getPrice();
            }
            if (bidPrice == null) {
                bidPrice = Double.valueOf(target.getSymbol().getPrimaryCalc().getBidPrice());
            }
            primaryCalc2.setBidPrice(bidPrice.doubleValue());
            PriceValue defaultTickGroup = target.getSymbol().getDefaultTickGroup();
            Double pointSize = crossPart.getPointSize();
            defaultTickGroup.setPointSize(pointSize == null ? target.getSymbol().getDefaultTickGroup().getPointSize() : pointSize.doubleValue());
            // Needed for a newly created leg; for an existing one it stores the same object again.
            this.legs.put(Integer.valueOf(legOrd), target);
        }
    }

    public final void setPriceSource(QuoteSide quoteSide) {
        this.priceSource = quoteSide;
    }

    /**
     * Mirror of computeBidProduct with the sides swapped: REVERSE with inverse gives 1/bid-at,
     * REVERSE without inverse gives 1/ask-at, SIMPLE gives ask-at, and any other type gives the
     * stored ask.
     */
    public final double computeAskProduct(Position position, boolean inverse) {
        Iterable legValues = this.legs.values();
        Collection rates = new ArrayList(CollectionsKt.collectionSizeOrDefault(legValues, 10));
        for (Object item : legValues) {
            RateLeg it = (RateLeg) item;
            PriceCalculator evaluate = position == null ? null : position.evaluate(it.getSymbol());
            destinationAdd(rates, (it.getRateType() != RateType.REVERSE || !inverse) ? (it.getRateType() != RateType.REVERSE || inverse) ? (it.getRateType() == RateType.SIMPLE ? it.getSymbol().getPrimaryCalc().getAskPriceAt(evaluate, false) : it.getSymbol().getPrimaryCalc().getAskPrice()) : 1 / it.getSymbol().getPrimaryCalc().getAskPriceAt(evaluate, false) : 1 / it.getSymbol().getPrimaryCalc().getBidPriceAt(evaluate, false));
        }
        Iterable rateList = (List) rates;
        double product = 1.0d;
        for (Object element : rateList) {
            Number number = (Number) element;
            product *= number.doubleValue();
        }
        return product;
    }

    /**
     * BID and NONE use the bid product, ASK the ask product, and ASK_BID their mean, e.g. ask 1.6
     * and bid 1.4 give 1.5.
     */
    public final double resolveRate(Position position, boolean inverse) {
        switch (this.priceSource) {
            case BID:
            case NONE:
                return computeBidProduct(position, inverse);
            case ASK:
                return computeAskProduct(position, inverse);
            case ASK_BID:
                return (computeAskProduct(position, inverse) + computeBidProduct(position, inverse)) / 2;
            // Reached only for a price source outside the four handled constants.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Takes the opposite side to resolveRate; the converter uses it when it reads a pair through
     * its reversed key and takes the reciprocal.
     */
    public final double resolveInverseRate(Position position, boolean inverse) {
        switch (this.priceSource) {
            case BID:
            case NONE:
                return computeAskProduct(position, inverse);
            case ASK:
                return computeBidProduct(position, inverse);
            case ASK_BID:
                return (computeBidProduct(position, inverse) + computeAskProduct(position, inverse)) / 2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
