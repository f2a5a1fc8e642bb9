/*
 * Computes option-strategy payoff and Greek curves for charting. buildChartSeries builds a price
 * window from the first position's underlying price and every position's settlement price, then
 * samples it in 500 steps. For P&L it calls calcTotals at each price; calcTotals runs
 * applyPosition twice per position, the second time after adjustTimeAndVolatility has shifted days
 * and volatility by the user's change fields. For Greeks it evaluates BlackScholes per position
 * inline, using the same two-pass scheme. reportRange later turns one series into loss and profit
 * bounds handed to a callback; intermediate results travel through ValueHolder out-parameters.
 */
package com.lorrerel.view.main.optionMaster.analytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.profinanceapi.model2.OptionGreeks;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.profinanceapi.utils.BlackScholes;
import com.lorrerel.utils.panel.OptionGreek;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class PayoffCalculator {

    /**
     * Single shared instance. The private constructor below stops other code from creating more,
     * and the class has no instance fields, so callers share no mutable state through it.
     */
    public static final PayoffCalculator instance = new PayoffCalculator();

    private PayoffCalculator() {
    }


    /**
     * Evaluates PAPER P&L and other totals for given parameters.
     */
    public Pair<Double, double[]> calcTotals(double settlement, @NotNull OptionGreek chartTypeModel, @NotNull List<OptionGreeks> poses, @NotNull OptionsInfoFields optionsInfoFields) {
        Pair<Double, double[]> result;
        // Starts as NaN rather than 0 so that "no position produced a value" stays distinct from a
        // real zero total. It becomes 0 on the first non-NaN contribution.
        double totalReal = Double.NaN;
        // Index 0 collects the unadjusted model value and index 1 the scenario value, with the
        // same NaN-until-first-value rule.
        double[] totals = new double[2];
        Arrays.fill(totals, Double.NaN);
        for (OptionGreeks position : poses) {
            // Payoff holder shared by both passes for this position; only the value left after
            // pass 0 is added to totalReal.
            ValueHolder<Double> a = new ValueHolder<>(0.0);
            ValueHolder<Double>[] nlhh = new ValueHolder[2];
            for (int i = 0; i < 2; ++i) {
                nlhh[i] = new ValueHolder<>(Double.NaN);
            }
            // Pass 0 uses the position's own volatility and no day shift, and pass 1 applies the
            // scenario from optionsInfoFields. Fresh holders each pass keep the scenario shift out
            // of pass 0.
            for (int iSc = 0; iSc < 2; ++iSc) {
                boolean isScenario = iSc > 0;
                int timeToExpiry;
                ValueHolder<Double> variance = new ValueHolder<>(0.0);
                SymbolInfo leg = position.getInstrument();
                if (leg != null) {
                    // The cast truncates the day count to int. A missing instrument counts as zero
                    // days, which in P&L mode caps any day shift at 0.
                    timeToExpiry = (int) leg.getDaysToExpiry();
                } else {
                    timeToExpiry = 0;
                }
                ValueHolder<Double> volatility = new ValueHolder<>(position.getValue());
                if (isScenario) {
                    adjustTimeAndVolatility(variance, volatility, chartTypeModel, optionsInfoFields, timeToExpiry);
                }
                // Passing null as volatility on pass 0 makes applyPosition fall back to
                // position.getValue().
                applyPosition(a, nlhh[iSc], position, settlement, variance.getValue(), isScenario ? volatility.getValue() : null);
                // Only pass 0 feeds totalReal. Pass 1 recomputes the payoff in a from the same
                // settlement and quantity, so adding it as well would count each position twice.
                if (!isScenario && !Double.isNaN(a.getValue())) {
                    if (Double.isNaN(totalReal)) {
                        totalReal = 0;
                    }
                    totalReal += a.getValue();
                }
                if (!Double.isNaN(nlhh[iSc].getValue())) {
                    if (Double.isNaN(totals[iSc])) {
                        totals[iSc] = 0;
                    }
                    totals[iSc] += nlhh[iSc].getValue();
                }
            }
        }
        result = new Pair<Double, double[]>(totalReal, totals);
        return result;
    }

    /**
     * Returns the series for the chart over a price range around the base price,
     * in the order: unadjusted, paper (filled for P&L only), adjusted scenario.
     * Returns null when there are no positions or no base price.
     */
    @Nullable
    public List<OptionDataSeries> buildChartSeries(@NotNull OptionGreek chartTypeModel, @NotNull List<OptionGreeks> paperPos, @NotNull OptionsInfoFields optionsInfoFields,
                                                   @NotNull ValueHolder<Double> basePrice) {
        // Reset first so that every early null return leaves the caller's base price at 0 rather
        // than a stale value.
        basePrice.setValue(0.0);
        // An empty list is treated as having no positions and yields null.
        List<OptionGreeks> poses = (paperPos.isEmpty() ? null : paperPos);
        if (poses == null) {
            return null;
        }
        double realPrice, priceStep, fromPrice, toPrice;
        OptionGreeks firstPos = CollectionsKt.firstOrNull(poses);
        if (firstPos == null) {
            return null;
        }
        SymbolInfo leg = firstPos.getInstrument();
        if (leg == null) {
            return null;
        }
        Position fp0 = firstPos.getPeriod();
        if (fp0 == null) {
            return null;
        }
        // The reference price comes from the parent symbol when there is one, otherwise from the
        // leg itself. It is read at the bar chosen by the first position's period.
        SymbolInfo so = leg.getParentSymbol();
        if (so == null) {
            so = leg;
        }
        realPrice = so.getPrimaryCalc().getCurrentBarPrice(fp0.evaluate(so));
        if (Double.isNaN(realPrice)) {
            return null;
        }
        basePrice.setValue(realPrice);
        // -1 marks "unset". For fromPrice the explicit check handles it; for toPrice, any price
        // above -1 replaces it on the first pass.
        fromPrice = -1;
        toPrice = -1;
        for (OptionGreeks pp : poses) {
            SymbolInfo p = pp.getInstrument();
            // A position whose instrument is missing, or whose settlement price is infinite or
            // NaN, contributes the base price instead. This keeps both bounds finite.
            boolean hasSettlement = (p != null && !Double.isInfinite(p.getSettlementPrice()) && !Double.isNaN(p.getSettlementPrice()));
            double positionPrice = (hasSettlement ? p.getSettlementPrice() : basePrice.getValue());
            if ((positionPrice < fromPrice) || (fromPrice == -1)) {
                fromPrice = positionPrice;
            }
            if (positionPrice > toPrice) {
                toPrice = positionPrice;
            }
        }
        // Stretches the window to include the base price. Only one side can need it, because
        // fromPrice above the base means toPrice is above it too.
        if (fromPrice > basePrice.getValue()) {
            fromPrice = basePrice.getValue();
        } else if (toPrice < basePrice.getValue()) {
            toPrice = basePrice.getValue();
        }
        // Sets the window to half and one and a half times its centre. Example: settlements 90 and
        // 110 with base 100 give avg 100 and a window of 50..150, so 500 steps make priceStep 0.2.
        // A single price p gives 0.5p..1.5p.
        if (fromPrice == toPrice) {
            fromPrice -= 0.5 * fromPrice;
            toPrice += 0.5 * toPrice;
        } else {
            double avgPrice = (fromPrice + toPrice) / 2;
            fromPrice = avgPrice - (0.5 * avgPrice);
            toPrice = avgPrice + (0.5 * avgPrice);
        }
        // Fixed sample count. The loops add priceStep repeatedly, so there are roughly count + 1
        // points, subject to floating rounding at the upper end.
        int count = 500;
        priceStep = (toPrice - fromPrice)
                / count;
        OptionDataSeries paperSeries = new OptionDataSeries();
        OptionDataSeries shadowSeries1 = new OptionDataSeries();
        OptionDataSeries shadowSeries2 = new OptionDataSeries();
        // P&L mode fills all three series from calcTotals. Other modes compute Greeks inline and
        // leave paperSeries with no items.
        if (chartTypeModel == OptionGreek.P_L) {
            for (double price = fromPrice; price <= toPrice; price += priceStep) {
                //paper pl:
                paperSeries.setValue(calcTotals(0, chartTypeModel, poses, optionsInfoFields).getFirst());
                // The first element is the payoff total at this price; the second holds the
                // unadjusted and scenario model totals.
                Pair<Double, double[]> totalPair = calcTotals(price, chartTypeModel, poses, optionsInfoFields);
                paperSeries.getItems().add(new OptionDataSeriesItem(price, totalPair.getFirst(), null, 4, null));
                shadowSeries1.getItems().add(new OptionDataSeriesItem(price, totalPair.getSecond()[0], null, 4, null));
                shadowSeries2.getItems().add(new OptionDataSeriesItem(price, totalPair.getSecond()[1], null, 4, null));
            }
        } else {
            for (double price = fromPrice; price <= toPrice;
                 price += priceStep) {
                // Per-price sums for the unadjusted (0) and scenario (1) passes, NaN until some
                // position contributes.
                double[] total = new double[2];
                Arrays.fill(total, Double.NaN);
                for (OptionGreeks pos : poses) {
                    double[] nl2 = new double[2];
                    Arrays.fill(nl2, Double.NaN);
                    // Pass 1 shifts days and volatility through adjustTimeAndVolatility's Greek
                    // rules. There, days reset to 0 when they reach expiry, and volatility is kept
                    // when the shift would not leave it positive.
                    for (int scenario = 0; scenario < 2; ++scenario) {
                        boolean isScenario = (scenario > 0);
                        ValueHolder<Double> srok = new ValueHolder<Double>(0.0);
                        SymbolInfo s = pos.getInstrument();
                        int timeToExpiration = (int) (s != null ? s.getDaysToExpiry() : 0);
                        ValueHolder<Double> IV = new ValueHolder<Double>(pos.getValue());
                        if (isScenario) {
                            adjustTimeAndVolatility(srok, IV, chartTypeModel, optionsInfoFields, timeToExpiration);
                        }
                        // Quantity is multiplied by contract size only for instruments excluded
                        // from standard orders, and a missing contract size counts as 1.
                        // applyPosition instead scales by the effective lot size.
                        BigDecimal quantity = pos.getLastValue();
                        SymbolInfo symbol = pos.getInstrument();
                        if (symbol != null && symbol.isExcludedFromStandardOrders()) {
                            SymbolInfo it = pos.getInstrument();
                            BigDecimal size = (it != null ? it.getContractSize() : null);
                            if (size == null)
                                size = BigDecimal.ONE;
                            quantity = quantity.multiply(size);
                        }
                        SymbolInfo symbolInfo = pos.getInstrument();
                        // Options get the Black-Scholes Greek scaled by absolute quantity; the
                        // side is applied after the switch.
                        if (symbolInfo != null && Boolean.valueOf(symbolInfo.isOptions()).booleanValue()) {
                            SymbolInfo symbolInfo1 = pos.getInstrument();
                            InstrumentType2 instrumentType2 = ((symbolInfo1 != null) ? symbolInfo1.getDerivativeType() : null);
                            boolean isCall = (instrumentType2 == InstrumentType2.OPTION_CALL_VANILLA);
                            // There is no default branch: any other chart type leaves nl2 at NaN,
                            // so the position adds nothing to the total.
                            switch (chartTypeModel) {
                                case DELTA:
                                    nl2[scenario] = BlackScholes.INSTANCE.delta(IV.getValue(), pos.getInstrument() != null ? (int) pos.getInstrument().getDaysToExpiry() : 0,
                                            (int) srok.getValue().doubleValue(), price,
                                            pos.getInstrument() != null ? pos.getInstrument().getSettlementPrice() : 0.0,
                                            pos.getRate(), isCall) *
                                            Math.abs(quantity.doubleValue());
                                    break;
                                case GAMMA:
                                    nl2[scenario] = BlackScholes.INSTANCE.gamma(IV.getValue(), pos.getInstrument() != null ? (int) pos.getInstrument().getDaysToExpiry() : 0,
                                            (int) srok.getValue().doubleValue(), price,
                                            pos.getInstrument() != null ? pos.getInstrument().getSettlementPrice() : 0.0,
                                            pos.getRate()) *
                                            Math.abs(quantity.doubleValue());
                                    break;
                                case VEGA:
                                    nl2[scenario] = BlackScholes.INSTANCE.vega(IV.getValue(), pos.getInstrument() != null ? (int) pos.getInstrument().getDaysToExpiry() : 0,
                                            (int) srok.getValue().doubleValue(), price,
                                            pos.getInstrument() != null ? pos.getInstrument().getSettlementPrice() : 0.0,
                                            pos.getRate()) *
                                            Math.abs(quantity.doubleValue());
                                    break;
                                case THETA:
                                    nl2[scenario] = BlackScholes.INSTANCE.theta(IV.getValue(), pos.getInstrument() != null ? (int) pos.getInstrument().getDaysToExpiry() : 0,
                                            (int) srok.getValue().doubleValue(), price,
                                            pos.getInstrument() != null ? pos.getInstrument().getSettlementPrice() : 0.0,
                                            pos.getRate(), isCall) *
                                            Math.abs(quantity.doubleValue());
                                    break;
                                case RHO:
                                    nl2[scenario] = BlackScholes.INSTANCE.rho(IV.getValue(), pos.getInstrument() != null ? (int) pos.getInstrument().getDaysToExpiry() : 0,
                                            (int) srok.getValue().doubleValue(), price,
                                            pos.getInstrument() != null ? pos.getInstrument().getSettlementPrice() : 0.0,
                                            pos.getRate(), isCall) *
                                            Math.abs(quantity.doubleValue());
                                    break;
                            }
                            // dayIndex 1 flips the sign, in line with the negated payoff
                            // applyPosition uses for that index.
                            if (pos.getDayIndex() == 1) {
                                nl2[scenario] *= -1;
                            }
                        } else if (chartTypeModel == OptionGreek.DELTA) {
                            nl2[scenario] = 1 *
                                    Math.abs(quantity.doubleValue()) * ((pos.getDayIndex() == 1) ? -1 :
                                    1);
                            //delta for non-option instruments

                        }
                        if (!Double.isNaN(nl2[scenario])) {
                            if (Double.isNaN(total[scenario])) {
                                total[scenario] = 0;
                            }
                            total[scenario] += nl2[scenario];
                        }
                    }
                }
                shadowSeries1.getItems().add(new OptionDataSeriesItem(price, total[0], null, 4, null));
                shadowSeries2.getItems().add(new OptionDataSeriesItem(price, total[1], null, 4, null));
            }
        }
        return CollectionsKt.listOf(new OptionDataSeries[]{
            shadowSeries1,
            paperSeries,
            shadowSeries2,
        });
    }

    /**
     * Writes one position's results into the holders: a gets the payoff from the settlement's
     * distance to the instrument's settlement price, and nl gets the Black-Scholes price. Both are
     * net of position.getVolatility() times absolute quantity. dayIndex 0 adds the value and
     * subtracts that amount, dayIndex 1 negates the value and adds it back, and any other index
     * gives 0. srok and IV feed only nl.
     */
    public void applyPosition(ValueHolder<Double> a, ValueHolder<Double> nl, OptionGreeks position, double settlement, double srok, Double IV) {
        IV = (IV != null) ? IV : position.getValue();
        SymbolInfo symbolInfo = position.getInstrument();
        Long daysToExpiry = (symbolInfo != null ? symbolInfo.getDaysToExpiry() : null);
        SymbolInfo lotSymbol = position.getInstrument();
        BigDecimal lotSize = (lotSymbol != null ? lotSymbol.getEffectiveLotSize() : null);
        // Quantity is lots times effective lot size. Without a lot size it becomes 0, which zeroes
        // every term that uses it.
        Double quantity = position.getLastValue().doubleValue() * ((lotSize != null) ? lotSize.doubleValue() : 0.0);
        SymbolInfo symbolInfo1 = position.getInstrument();
        if (symbolInfo1 != null && Boolean.valueOf(symbolInfo1.isOptions()).booleanValue()) {
            SymbolInfo symbolInfo2 = position.getInstrument();
            InstrumentType2 instrumentType2 = ((symbolInfo2 != null) ? symbolInfo2.getDerivativeType() : null);
            if (instrumentType2 == InstrumentType2.OPTION_CALL_VANILLA) {
                if (position.getDayIndex() == 0) {
                    double intrinsicValue;
                    SymbolInfo symbolInfo3 = position.getInstrument();
                    // Example: settlement 110, instrument settlement price 100, quantity 2 and
                    // getVolatility 3 give a = (110 - 100) * 2 - 2 * 3 = 14. At settlement 95 the
                    // intrinsic part is 0 and a = -6.
                    if (settlement - ((symbolInfo3 != null) ? symbolInfo3.getSettlementPrice() : 0.0) > 0) {
                        SymbolInfo symbolInfo4 = position.getInstrument();
                        intrinsicValue = (settlement - ((symbolInfo4 != null) ? symbolInfo4.getSettlementPrice() : 0.0)) * Math.abs(quantity);
                    } else {
                        intrinsicValue = 0;
                    }
                    a.setValue(Double.valueOf(intrinsicValue - Math.abs(quantity) * position.getVolatility()));
                    nl.setValue(Double.valueOf(BlackScholes.INSTANCE.price(true, srok, settlement, ((position.getInstrument() != null) ? position.getInstrument().getSettlementPrice() : 0.0), (daysToExpiry != null) ? (int) daysToExpiry.longValue() : 0, IV, position.getRate()) * Math.abs(quantity) - Math.abs(quantity) * position.getVolatility()));
                } else if (position.getDayIndex() == 1) {
                    SymbolInfo symbolInfo3 = position.getInstrument();
                    // The two ifs below cover complementary cases, so exactly one sets a. Above
                    // the instrument price the payoff is negated; at or below it only the amount
                    // is added back.
                    if (settlement - ((symbolInfo3 != null) ? symbolInfo3.getSettlementPrice() : 0.0) > 0) {
                        SymbolInfo symbolInfo4 = position.getInstrument();
                        a.setValue(Double.valueOf(-1 * (settlement - ((symbolInfo4 != null) ? symbolInfo4.getSettlementPrice() : 0.0)) * Math.abs(quantity) + Math.abs(quantity) * position.getVolatility()));
                    }
                    SymbolInfo symbolInfo5 = position.getInstrument();
                    if (settlement - ((symbolInfo5 != null) ? symbolInfo5.getSettlementPrice() : 0.0) <= 0) {
                        a.setValue(Double.valueOf(0 + Math.abs(quantity) * position.getVolatility()));
                    }
                    // Negates the model price for dayIndex 1, in line with the payoff branch
                    // above.
                    double isRealMoney_Bumaga2 = -1;
                    nl.setValue(Double.valueOf(
                            isRealMoney_Bumaga2 * BlackScholes.INSTANCE.price(true, srok, settlement, ((position.getInstrument() != null) ? position.getInstrument().getSettlementPrice() : 0.0), (daysToExpiry != null) ? (int) daysToExpiry.longValue() : 0, IV, position.getRate())
                                    * Math.abs(quantity)
                                    + Math.abs(quantity)
                                    * position.getVolatility()));
                } else {
                    a.setValue(Double.valueOf(0.0));
                    nl.setValue(Double.valueOf(0.0));
                }
            }
            // The type is read again, so a call handled above fails this check. An option of
            // neither type leaves both holders as the caller passed them.
            SymbolInfo symbolInfo6 = position.getInstrument();
            if (symbolInfo6 != null)
                instrumentType2 = symbolInfo6.getDerivativeType();
            else instrumentType2 = null;
            if (instrumentType2 == InstrumentType2.OPTION_PUT_VANILLA) {
                if (position.getDayIndex() == 0) {
                    SymbolInfo symbolInfo3 = position.getInstrument();
                    // Puts pay below the instrument price. Example: settlement 90 against 100,
                    // quantity 2 and getVolatility 3 give a = -(90 - 100) * 2 - 6 = 14.
                    if (settlement - ((symbolInfo3 != null) ? symbolInfo3.getSettlementPrice() : 0.0) < 0) {
                        SymbolInfo symbolInfo4 = position.getInstrument();
                        a.setValue(Double.valueOf(-1 * (settlement - ((symbolInfo4 != null) ? symbolInfo4.getSettlementPrice() : 0.0)) * Math.abs(quantity) - Math.abs(quantity) * position.getVolatility()));
                    }
                    SymbolInfo symbolInfo5 = position.getInstrument();
                    if (settlement - ((symbolInfo5 != null) ? symbolInfo5.getSettlementPrice() : 0.0) >= 0) {
                        a.setValue(Double.valueOf(0 - Math.abs(quantity) * position.getVolatility()));
                    }
                    nl.setValue(Double.valueOf(BlackScholes.INSTANCE.price(false, srok, settlement, ((position.getInstrument() != null) ? position.getInstrument().getSettlementPrice() : 0.0), (daysToExpiry != null) ? (int) daysToExpiry.longValue() : 0, IV, position.getRate()) * Math.abs(quantity) - Math.abs(quantity) * position.getVolatility()));
                } else if (position.getDayIndex() == 1) {
                    SymbolInfo symbolInfo3 = position.getInstrument();
                    if (settlement - ((symbolInfo3 != null) ? symbolInfo3.getSettlementPrice() : 0.0) < 0) {
                        SymbolInfo symbolInfo4 = position.getInstrument();
                        a.setValue(Double.valueOf((settlement - ((symbolInfo4 != null) ? symbolInfo4.getSettlementPrice() : 0.0)) * Math.abs(quantity) + Math.abs(quantity) * position.getVolatility()));
                    }
                    SymbolInfo symbolInfo5 = position.getInstrument();
                    if (settlement - ((symbolInfo5 != null) ? symbolInfo5.getSettlementPrice() : 0.0) >= 0) {
                        a.setValue(Double.valueOf(0 + Math.abs(quantity) * position.getVolatility()));
                    }
                    int isRealMoney_Bumaga = -1;
                    nl.setValue(Double.valueOf(
                            isRealMoney_Bumaga * BlackScholes.INSTANCE.price(false, srok, settlement, ((position.getInstrument() != null) ? position.getInstrument().getSettlementPrice() : 0.0), (daysToExpiry != null) ? (int) daysToExpiry.longValue() : 0, IV, position.getRate())
                                    * Math.abs(quantity) + Math.abs(quantity)
                                    * position.getVolatility()));
                } else {
                    a.setValue(Double.valueOf(0.0));
                    nl.setValue(Double.valueOf(0.0));
                }
            }
        } else {
            // Non-options use settlement minus getVolatility(), times absolute quantity and the
            // instrument's price multiplier (1 without an instrument), signed by dayIndex. nl
            // copies a, so both passes give the same figure.
            if (position.getDayIndex() == 0) {
                SymbolInfo multiplierSymbol = position.getInstrument();
                a.setValue((settlement - position.getVolatility()) * Math.abs(quantity) * ((multiplierSymbol != null) ? multiplierSymbol.getPriceMultiplier() : 1.0));
            } else if (position.getDayIndex() == 1) {
                SymbolInfo multiplierSymbol = position.getInstrument();
                a.setValue(-1 * (settlement - position.getVolatility()) * Math.abs(quantity) * ((multiplierSymbol != null) ? multiplierSymbol.getPriceMultiplier() : 1.0));
            } else {
                a.setValue(0.0);
            }
            nl.setValue(a.getValue());
        }
        // The division is done in double arithmetic, so a zero multiplier gives infinity or NaN
        // instead of throwing.
        nl.setValue(Double.valueOf(nl.getValue() / position.getMultiplier()));
        a.setValue(Double.valueOf(a.getValue() / position.getMultiplier()));
    }

    /**
     * Turns the user's change fields into a day shift in srok and a volatility shift in IV, in
     * place. The change type picks which field is the day shift, and the other, divided by 100, is
     * added to IV. With neither change type selected, the time change fills both roles.
     */
    public void adjustTimeAndVolatility(ValueHolder<Double> srok, ValueHolder<Double> IV, OptionGreek chartTypeModel, OptionsInfoFields optionsInfoFields, int ourDTE) {
        // A NaN volatility is reset to 0 so that the shift below yields a number.
        if (Double.isNaN(IV.getValue())) {
            IV.setValue(0.0);
        }
        srok.setValue(Double.valueOf((optionsInfoFields.getChangeType() == ChangeType.VOLATILITY_CHANGE) ? optionsInfoFields.getVolatilityChange() : optionsInfoFields.getTimeChange()));
        double shadowChange = (optionsInfoFields.getChangeType() == ChangeType.TIME_CHANGE) ? optionsInfoFields.getVolatilityChange() : optionsInfoFields.getTimeChange();
        // P&L: days are capped at the position's days to expiry and volatility is floored at 0.
        // Example: IV 0.25 with a shift of 10 gives 0.35, and a shift of -30 gives 0.
        if (chartTypeModel == OptionGreek.P_L) {
            if ((srok.getValue() > ourDTE)) {
                srok.setValue(Double.valueOf(ourDTE + 0.0));
            }
            IV.setValue((IV.getValue() + shadowChange / 100 > 0) ? IV.getValue() + shadowChange / 100 : 0.0);
        } else {
            // Greeks: a day shift that reaches expiry drops to 0. A volatility shift that would
            // not leave IV positive is ignored, so IV 0.25 with -30 stays 0.25.
            if ((srok.getValue() >= ourDTE)) {
                srok.setValue(0.0);
            }
            if (IV.getValue() + shadowChange / 100 > 0) {
                IV.setValue(IV.getValue() + shadowChange / 100);
            }
        }
    }

    /**
     * Passes the lower and upper bounds of the series to {@code values}; a bound becomes
     * infinite when the series keeps moving in that direction at its last point.
     */
    public void reportRange(OptionDataSeries series, Function2<? super Double, ? super Double, Unit> values) {
        Double toProfit;
        Double toLoss;
        Double min;
        Double max;
        // Maximum Y across items, or null when the series or its items are missing or empty. A NaN
        // Y makes the result NaN, because Math.max propagates it.
        if (series != null && series.getItems() != null) {
            Iterator<OptionDataSeriesItem> it = series.getItems().iterator();
            if (it.hasNext()) {
                double max3 = it.next().getY();
                while (it.hasNext()) {
                    max3 = Math.max(max3, it.next().getY());
                }
                max = Double.valueOf(max3);
            } else {
                max = null;
            }
        } else {
            max = null;
        }
        // Minimum Y, with the same null and NaN behaviour.
        if (series != null && series.getItems() != null) {
            Iterator<OptionDataSeriesItem> it2 = series.getItems().iterator();
            if (it2.hasNext()) {
                double min3 = it2.next().getY();
                while (it2.hasNext()) {
                    min3 = Math.min(min3, it2.next().getY());
                }
                min = Double.valueOf(min3);
            } else {
                min = null;
            }
        } else {
            min = null;
        }
        // With fewer than two points there is no trend to test, so the raw extremes are reported.
        if ((series == null) || (series.getItems() == null) || (series.getItems().isEmpty()) || (series.getItems().size() < 2)) {
            toLoss = min;
            toProfit = max;
        } else {
            if (min != null) {
                double toLoss2 = min;
                // The series' reference value (the payoff total at settlement 0 in P&L mode)
                // lowers the loss bound when it is below every point.
                Double value = series.getValue();
                toLoss = Math.min(value != null ? value : toLoss2, toLoss2);
            } else {
                toLoss = null;
            }
            // A curve that falls at its last point keeps losing beyond the window, so the loss
            // bound becomes negative infinity, overriding the value above.
            if ((series.getItems().get(series.getItems().size() - 2)).getY() > (series.getItems().get(series.getItems().size() - 1)).getY()) {
                toLoss = Double.NEGATIVE_INFINITY;
            }
            if (max != null) {
                double toProfit2 = max;
                Double value2 = series.getValue();
                toProfit = Math.max(value2 != null ? value2 : toProfit2, toProfit2);
            } else {
                toProfit = null;
            }
            // A rising last point likewise makes profit unbounded. Example: Ys -5, 2, 8 with value
            // 10 give toLoss -5 and, since 2 < 8, toProfit positive infinity.
            if ((series.getItems().get(series.getItems().size() - 2)).getY() < (series.getItems().get(series.getItems().size() - 1)).getY()) {
                toProfit = Double.POSITIVE_INFINITY;
            }
        }
        // Either argument may be null when the series has no points.
        values.invoke(toLoss, toProfit);
    }
}
