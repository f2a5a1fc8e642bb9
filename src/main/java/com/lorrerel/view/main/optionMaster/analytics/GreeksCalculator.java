/*
 * Totals option analytics over a list of paper positions at one underlying price. calculate walks
 * each position once: PayoffCalculator.applyPosition at time zero supplies price and intrinsic
 * value, BlackScholes supplies delta, gamma, vega, theta and rho for options (a non-option adds
 * only its signed quantity as delta), and a second step computes the one quantity chosen by
 * chartType after PayoffCalculator.adjustTimeAndVolatility has shifted time and volatility using
 * optionsInfoFields. Each contribution is scaled by the position's quantity and a sign, then added
 * into one new GreeksSummary. The class keeps no state of its own, so calls through INSTANCE do
 * not affect one another.
 */
package com.lorrerel.view.main.optionMaster.analytics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.profinanceapi.model2.OptionGreeks;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.utils.BlackScholes;
import com.lorrerel.utils.panel.OptionGreek;

import java.math.BigDecimal;
import java.util.List;

public final class GreeksCalculator {
    /**
     * Only instance, since the constructor is private.
     */
    public static final GreeksCalculator INSTANCE = new GreeksCalculator();

    private GreeksCalculator() {
    }

    /**
     * Throws on a null list, fields object or chartType, and returns a fresh summary each call.
     * Fields that are not marked NaN start at 0.0 and are pure sums over the positions. For
     * example, two option positions with delta contributions of -120 and +50 give a summary delta
     * of -70. The order inside the loop matters because greekHolder is shared between the payoff
     * read and the five greek reads.
     */
    public final GreeksSummary calculate(List<OptionGreeks> paperPositions, OptionsInfoFields optionsInfoFields, OptionGreek chartType, double underlyingPrice) {
        boolean isCall;
        SymbolInfo singleSymbol;
        boolean isOption;
        double deltaSettlementPrice;
        double gammaSettlementPrice;
        double vegaSettlementPrice;
        double thetaSettlementPrice;
        double rhoSettlementPrice;
        double sign;
        Intrinsics.checkNotNullParameter(paperPositions, "paperPositions");
        Intrinsics.checkNotNullParameter(optionsInfoFields, "optionsInfoFields");
        Intrinsics.checkNotNullParameter(chartType, "chartType");
        GreeksSummary summary = new GreeksSummary();
        boolean greeksAvailable = false;
        // Greeks are undefined for an empty list or a single position whose known symbol is not an option
        if (!(paperPositions.isEmpty() || (paperPositions.size() == 1 && (singleSymbol = CollectionsKt.first(paperPositions).getInstrument()) != null && !singleSymbol.isOptions()))) {
            greeksAvailable = true;
        }
        // NaN is written before the loop because NaN plus anything stays NaN, so a field marked
        // here stays NaN even though the loop may still add to it.
        if (!greeksAvailable) {
            summary.setGamma(Double.NaN);
            summary.setVega(Double.NaN);
            summary.setTheta(Double.NaN);
            summary.setRho(Double.NaN);
            // An empty list never enters the loop, so every field of the summary comes back NaN.
            if (paperPositions.size() == 0) {
                summary.setDelta(Double.NaN);
                summary.setIntrinsicValue(Double.NaN);
                summary.setPrice(Double.NaN);
                summary.setChartValue(Double.NaN);
            } else if (chartType != OptionGreek.DELTA) {
                summary.setChartValue(Double.NaN);
            }
        }
        for (OptionGreeks paperPosition : paperPositions) {
            // Quantity is the absolute last value times the contract size, with a size of 1 when
            // the instrument or its size is null; for example, a last value of -3 with size 100
            // gives 300.
            BigDecimal amount = paperPosition.getLastValue().abs();
            Intrinsics.checkNotNullExpressionValue(amount, "amount");
            SymbolInfo symbol = paperPosition.getInstrument();
            BigDecimal contractSize = symbol == null ? null : symbol.getContractSize();
            if (contractSize == null) {
                contractSize = BigDecimal.ONE;
            }
            Intrinsics.checkNotNullExpressionValue(contractSize, "position.symbol?.lotSizeBD ?: BigDecimal.ONE");
            BigDecimal quantity = amount.multiply(contractSize);
            Intrinsics.checkNotNullExpressionValue(quantity, "this.multiply(other)");
            Double zero = Double.valueOf(0.0d);
            // timeHolder stays at zero, so the summary greeks are evaluated at the current time,
            // using the position's getValue as volatility.
            ValueHolder priceHolder = new ValueHolder(0.0d);
            ValueHolder greekHolder = new ValueHolder(0.0d);
            ValueHolder timeHolder = new ValueHolder(zero);
            ValueHolder volatilityHolder = new ValueHolder(Double.valueOf(paperPosition.getValue()));
            SymbolInfo typeSymbol = paperPosition.getInstrument();
            // Only OPTION_CALL_VANILLA is priced as a call; every other derivative type, and a
            // null instrument, goes to BlackScholes as a put.
            if ((typeSymbol == null ? null : typeSymbol.getDerivativeType()) == InstrumentType2.OPTION_CALL_VANILLA) {
                isCall = true;
            } else {
                isCall = false;
            }
            // applyPosition fills priceHolder and greekHolder. Both are read into price and
            // intrinsic value right away because greekHolder is overwritten by each greek below.
            PayoffCalculator.instance.applyPosition(priceHolder, greekHolder, paperPosition, underlyingPrice, ((Number) timeHolder.getValue()).doubleValue(), null);
            summary.setPrice(summary.getPrice() + ((Number) priceHolder.getValue()).doubleValue());
            summary.setIntrinsicValue(summary.getIntrinsicValue() + ((Number) greekHolder.getValue()).doubleValue());
            // A dayIndex of 1 flips the sign of every greek and chart contribution from this
            // position; any other value keeps it positive.
            if (paperPosition.getDayIndex() == 1) {
                sign = -1.0d;
            } else {
                sign = 1.0d;
            }
            SymbolInfo optionSymbol = paperPosition.getInstrument();
            if (optionSymbol != null && optionSymbol.isOptions()) {
                isOption = true;
            } else {
                isOption = false;
            }
            if (isOption) {
                BlackScholes blackScholes = BlackScholes.INSTANCE;
                // The time argument is 0 here, and days to expiry is truncated from long to int,
                // becoming 0 when the instrument is null.
                int deltaTime = (int) ((Number) timeHolder.getValue()).doubleValue();
                SymbolInfo deltaSymbol = paperPosition.getInstrument();
                if (deltaSymbol == null) {
                    deltaSettlementPrice = 0.0d;
                } else {
                    deltaSettlementPrice = deltaSymbol.getSettlementPrice();
                }
                SymbolInfo deltaExpirySymbol = paperPosition.getInstrument();
                int deltaDaysToExpiry = deltaExpirySymbol == null ? 0 : (int) deltaExpirySymbol.getDaysToExpiry();
                Double delta = Double.valueOf(blackScholes.delta(((Number) volatilityHolder.getValue()).doubleValue(), deltaDaysToExpiry, deltaTime, underlyingPrice, deltaSettlementPrice, paperPosition.getRate(), isCall));
                greekHolder.setValue(delta);
                // Contribution is sign × per-unit delta × quantity; with sign -1, delta 0.4 and
                // quantity 300 this adds -120.
                summary.setDelta(summary.getDelta() + sign * ((Number) greekHolder.getValue()).doubleValue() * quantity.doubleValue());
                int gammaTime = (int) ((Number) timeHolder.getValue()).doubleValue();
                SymbolInfo gammaSymbol = paperPosition.getInstrument();
                if (gammaSymbol == null) {
                    gammaSettlementPrice = 0.0d;
                } else {
                    gammaSettlementPrice = gammaSymbol.getSettlementPrice();
                }
                SymbolInfo gammaExpirySymbol = paperPosition.getInstrument();
                int gammaDaysToExpiry = gammaExpirySymbol == null ? 0 : (int) gammaExpirySymbol.getDaysToExpiry();
                Double gamma = Double.valueOf(blackScholes.gamma(((Number) volatilityHolder.getValue()).doubleValue(), gammaDaysToExpiry, gammaTime, underlyingPrice, gammaSettlementPrice, paperPosition.getRate()));
                greekHolder.setValue(gamma);
                summary.setGamma(summary.getGamma() + sign * ((Number) greekHolder.getValue()).doubleValue() * quantity.doubleValue());
                int vegaTime = (int) ((Number) timeHolder.getValue()).doubleValue();
                SymbolInfo vegaSymbol = paperPosition.getInstrument();
                if (vegaSymbol == null) {
                    vegaSettlementPrice = 0.0d;
                } else {
                    vegaSettlementPrice = vegaSymbol.getSettlementPrice();
                }
                SymbolInfo vegaExpirySymbol = paperPosition.getInstrument();
                int vegaDaysToExpiry = vegaExpirySymbol == null ? 0 : (int) vegaExpirySymbol.getDaysToExpiry();
                Double vega = Double.valueOf(blackScholes.vega(((Number) volatilityHolder.getValue()).doubleValue(), vegaDaysToExpiry, vegaTime, underlyingPrice, vegaSettlementPrice, paperPosition.getRate()));
                greekHolder.setValue(vega);
                summary.setVega(summary.getVega() + sign * ((Number) greekHolder.getValue()).doubleValue() * quantity.doubleValue());
                int thetaTime = (int) ((Number) timeHolder.getValue()).doubleValue();
                SymbolInfo thetaSymbol = paperPosition.getInstrument();
                if (thetaSymbol == null) {
                    thetaSettlementPrice = 0.0d;
                } else {
                    thetaSettlementPrice = thetaSymbol.getSettlementPrice();
                }
                SymbolInfo thetaExpirySymbol = paperPosition.getInstrument();
                int thetaDaysToExpiry = thetaExpirySymbol == null ? 0 : (int) thetaExpirySymbol.getDaysToExpiry();
                Double theta = Double.valueOf(blackScholes.theta(((Number) volatilityHolder.getValue()).doubleValue(), thetaDaysToExpiry, thetaTime, underlyingPrice, thetaSettlementPrice, paperPosition.getRate(), isCall));
                greekHolder.setValue(theta);
                summary.setTheta(summary.getTheta() + sign * ((Number) greekHolder.getValue()).doubleValue() * quantity.doubleValue());
                int rhoTime = (int) ((Number) timeHolder.getValue()).doubleValue();
                SymbolInfo rhoSymbol = paperPosition.getInstrument();
                if (rhoSymbol == null) {
                    rhoSettlementPrice = 0.0d;
                } else {
                    rhoSettlementPrice = rhoSymbol.getSettlementPrice();
                }
                SymbolInfo rhoExpirySymbol = paperPosition.getInstrument();
                int rhoDaysToExpiry = rhoExpirySymbol == null ? 0 : (int) rhoExpirySymbol.getDaysToExpiry();
                Double rho = Double.valueOf(blackScholes.rho(((Number) volatilityHolder.getValue()).doubleValue(), rhoDaysToExpiry, rhoTime, underlyingPrice, rhoSettlementPrice, paperPosition.getRate(), isCall));
                greekHolder.setValue(rho);
                summary.setRho(summary.getRho() + sign * ((Number) greekHolder.getValue()).doubleValue() * quantity.doubleValue());
            } else {
                // A non-option counts one unit of delta per unit of quantity, so 300 units with
                // sign -1 add -300. Gamma, vega, theta and rho get nothing from it.
                greekHolder.setValue(Double.valueOf(quantity.doubleValue() * sign));
                summary.setDelta(summary.getDelta() + ((Number) greekHolder.getValue()).doubleValue());
            }
            // Chart holders are new for every position, so time and volatility changes from one
            // position never carry over to the next.
            ValueHolder chartPriceHolder = new ValueHolder(zero);
            ValueHolder optionGreek = new ValueHolder(zero);
            ValueHolder chartTimeHolder = new ValueHolder(zero);
            SymbolInfo expirySymbol = paperPosition.getInstrument();
            long daysToExpiry = expirySymbol == null ? 0L : expirySymbol.getDaysToExpiry();
            ValueHolder chartVolatilityHolder = new ValueHolder(Double.valueOf(paperPosition.getValue()));
            // May rewrite chartTimeHolder and chartVolatilityHolder from chartType,
            // optionsInfoFields and the days to expiry, so it must run before the switch reads
            // them.
            PayoffCalculator.instance.adjustTimeAndVolatility(chartTimeHolder, chartVolatilityHolder, chartType, optionsInfoFields, (int) daysToExpiry);
            SymbolInfo chartSymbol = paperPosition.getInstrument();
            if (chartSymbol != null && chartSymbol.isOptions()) {
                // Starts at 0 for each position and is set only inside the chosen case.
                double chartSettlementPrice = 0.0d;
                switch (chartType) {
                    case P_L:
                        // The P_L value is the second value applyPosition writes, computed with
                        // the adjusted time and volatility rather than the zero-time inputs used
                        // above.
                        PayoffCalculator.instance.applyPosition(chartPriceHolder, optionGreek, paperPosition, underlyingPrice, ((Number) chartTimeHolder.getValue()).doubleValue(), (Double) chartVolatilityHolder.getValue());
                        Object profitLoss = optionGreek.getValue();
                        optionGreek.setValue(Double.valueOf(((Number) profitLoss).doubleValue() * sign));
                        break;
                    case DELTA:
                        BlackScholes deltaBlackScholes = BlackScholes.INSTANCE;
                        int chartDeltaTime = (int) ((Number) chartTimeHolder.getValue()).doubleValue();
                        SymbolInfo chartDeltaSymbol = paperPosition.getInstrument();
                        if (chartDeltaSymbol != null) {
                            chartSettlementPrice = chartDeltaSymbol.getSettlementPrice();
                        }
                        SymbolInfo chartDeltaExpirySymbol = paperPosition.getInstrument();
                        int chartDeltaDaysToExpiry = chartDeltaExpirySymbol == null ? 0 : (int) chartDeltaExpirySymbol.getDaysToExpiry();
                        Double chartDelta = Double.valueOf(deltaBlackScholes.delta(((Number) chartVolatilityHolder.getValue()).doubleValue(), chartDeltaDaysToExpiry, chartDeltaTime, underlyingPrice, chartSettlementPrice, paperPosition.getRate(), isCall));
                        optionGreek.setValue(chartDelta);
                        break;
                    case GAMMA:
                        BlackScholes gammaBlackScholes = BlackScholes.INSTANCE;
                        int chartGammaTime = (int) ((Number) chartTimeHolder.getValue()).doubleValue();
                        SymbolInfo chartGammaSymbol = paperPosition.getInstrument();
                        if (chartGammaSymbol != null) {
                            chartSettlementPrice = chartGammaSymbol.getSettlementPrice();
                        }
                        SymbolInfo chartGammaExpirySymbol = paperPosition.getInstrument();
                        int chartGammaDaysToExpiry = chartGammaExpirySymbol == null ? 0 : (int) chartGammaExpirySymbol.getDaysToExpiry();
                        Double chartGamma = Double.valueOf(gammaBlackScholes.gamma(((Number) chartVolatilityHolder.getValue()).doubleValue(), chartGammaDaysToExpiry, chartGammaTime, underlyingPrice, chartSettlementPrice, paperPosition.getRate()));
                        optionGreek.setValue(chartGamma);
                        break;
                    case VEGA:
                        BlackScholes vegaBlackScholes = BlackScholes.INSTANCE;
                        int chartVegaTime = (int) ((Number) chartTimeHolder.getValue()).doubleValue();
                        SymbolInfo chartVegaSymbol = paperPosition.getInstrument();
                        if (chartVegaSymbol != null) {
                            chartSettlementPrice = chartVegaSymbol.getSettlementPrice();
                        }
                        SymbolInfo chartVegaExpirySymbol = paperPosition.getInstrument();
                        int chartVegaDaysToExpiry = chartVegaExpirySymbol == null ? 0 : (int) chartVegaExpirySymbol.getDaysToExpiry();
                        Double chartVega = Double.valueOf(vegaBlackScholes.vega(((Number) chartVolatilityHolder.getValue()).doubleValue(), chartVegaDaysToExpiry, chartVegaTime, underlyingPrice, chartSettlementPrice, paperPosition.getRate()));
                        optionGreek.setValue(chartVega);
                        break;
                    case THETA:
                        BlackScholes thetaBlackScholes = BlackScholes.INSTANCE;
                        int chartThetaTime = (int) ((Number) chartTimeHolder.getValue()).doubleValue();
                        SymbolInfo chartThetaSymbol = paperPosition.getInstrument();
                        if (chartThetaSymbol != null) {
                            chartSettlementPrice = chartThetaSymbol.getSettlementPrice();
                        }
                        SymbolInfo chartThetaExpirySymbol = paperPosition.getInstrument();
                        int chartThetaDaysToExpiry = chartThetaExpirySymbol == null ? 0 : (int) chartThetaExpirySymbol.getDaysToExpiry();
                        Double chartTheta = Double.valueOf(thetaBlackScholes.theta(((Number) chartVolatilityHolder.getValue()).doubleValue(), chartThetaDaysToExpiry, chartThetaTime, underlyingPrice, chartSettlementPrice, paperPosition.getRate(), isCall));
                        optionGreek.setValue(chartTheta);
                        break;
                    case RHO:
                        BlackScholes rhoBlackScholes = BlackScholes.INSTANCE;
                        int chartRhoTime = (int) ((Number) chartTimeHolder.getValue()).doubleValue();
                        SymbolInfo chartRhoSymbol = paperPosition.getInstrument();
                        if (chartRhoSymbol != null) {
                            chartSettlementPrice = chartRhoSymbol.getSettlementPrice();
                        }
                        SymbolInfo chartRhoExpirySymbol = paperPosition.getInstrument();
                        int chartRhoDaysToExpiry = chartRhoExpirySymbol == null ? 0 : (int) chartRhoExpirySymbol.getDaysToExpiry();
                        Double chartRho = Double.valueOf(rhoBlackScholes.rho(((Number) chartVolatilityHolder.getValue()).doubleValue(), chartRhoDaysToExpiry, chartRhoTime, underlyingPrice, chartSettlementPrice, paperPosition.getRate(), isCall));
                        optionGreek.setValue(chartRho);
                        break;
                    // Any other chartType leaves the position's chart contribution at zero.
                    default:
                        break;
                }
                Object greekValue = optionGreek.getValue();
                // Greek results are per unit, so they are multiplied by quantity. P_L already
                // comes from applyPosition for the whole position, so its multiplier is 1.
                optionGreek.setValue(Double.valueOf(((Number) greekValue).doubleValue() * sign * (chartType == OptionGreek.P_L ? 1.0d : quantity.doubleValue())));
            } else if (chartType == OptionGreek.DELTA) {
                optionGreek.setValue(Double.valueOf(quantity.doubleValue() * sign));
            }
            // Accumulates across positions; a chart value seeded with NaN above stays NaN.
            summary.setChartValue(summary.getChartValue() + ((Number) optionGreek.getValue()).doubleValue());
        }
        return summary;
    }
}
