/*
 * Keeps cross-rate chains in the session cache's name-to-CrossRate map under keys like "EUR/USD".
 * updateCrossRates fills that map and emits a ready status; computeRate and getConversionRate read
 * it. Lookups try the direct key first and fall back to the reversed key, returning the
 * reciprocal. Until a pair has been received, lookups for it give NaN from computeRate and null
 * from getConversionRate.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.PriceSource;
import com.lorrerel.profinanceapi.types.QuoteSide;
import com.lorrerel.profinanceapi.model.StatusReady;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.messages.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.ChildItemsMessage;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.NumberUtils;

import java.math.BigDecimal;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CrossRateConverter {
    /**
     * Shared session cache supplying both the pair map and the asset-id-to-snapshot lookup used to
     * name pairs.
     */
    private final SessionCache setupData;

    public CrossRateConverter(SessionCache setupDataCache) {
        this.setupData = setupDataCache;
    }

    // Default-argument bridge: bit 4 of the mask means "inverse" was not given
    public static double computeRate$default(CrossRateConverter crossRateConverter, String exp1, String exp2, boolean inverse, int mask, Object marker) {
        if ((mask & 4) != 0) {
            inverse = false;
        }
        return crossRateConverter.computeRate(exp1, exp2, inverse);
    }

    /**
     * For "EUR"/"USD" it reads "EUR/USD"; if that is absent it reads "USD/EUR" and returns 1 /
     * resolveInverseRate, so an inverse rate of 0.8 gives 1.25. No position is passed, so no
     * spread plan applies.
     */
    public final double computeRate(String exp1, String exp2, boolean inverse) {
        // Equal currencies convert at 1, as in getConversionRate; no pair is registered for them.
        if (Intrinsics.areEqual((Object) exp1, (Object) exp2)) {
            return 1.0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(exp1);
        sb.append('/');
        sb.append(exp2);
        CrossRate normal = this.setupData.getChannelsByName().get(sb.toString());
        Double rate = null;
        if (normal == null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(exp2);
            sb2.append('/');
            sb2.append(exp1);
            CrossRate reverse = this.setupData.getChannelsByName().get(sb2.toString());
            if (reverse != null) {
                rate = Double.valueOf(1 / reverse.resolveInverseRate(null, inverse));
            }
        } else {
            rate = Double.valueOf(normal.resolveRate(null, inverse));
        }
        // NaN, not an exception, signals that neither key is registered.
        return rate == null ? Double.NaN : rate.doubleValue();
    }

    /**
     * Dispatches on the instrument's price source: DEFAULT delegates to computeRate,
     * LATEST_BID_ASK picks a side from the price argument, and any other source returns null,
     * which callers must handle.
     */
    public final BigDecimal getConversionRate(Position position, SymbolInfo symbol, int price, String exp1, String exp2) {
        if (Intrinsics.areEqual((Object) exp1, (Object) exp2)) {
            return BigDecimal.ONE;
        }
        if (symbol.getInstrument().getPriceSource() == PriceSource.DEFAULT) {
            // This path ignores both the position and the price argument.
            return NumberUtils.doubleToBigDecimal(computeRate$default(this, exp1, exp2, false, 4, null));
        }
        if (symbol.getInstrument().getPriceSource() == PriceSource.LATEST_BID_ASK) {
            StringBuilder sb = new StringBuilder();
            sb.append(exp1);
            sb.append('/');
            sb.append(exp2);
            CrossRate cNormal = this.setupData.getChannelsByName().get(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append(exp2);
            sb2.append('/');
            sb2.append(exp1);
            CrossRate cReverse = this.setupData.getChannelsByName().get(sb2.toString());
            QuoteSnapshot dealingRule = symbol.getInstrument().getDealingRule();
            // True when the instrument has no dealing rule or its currency differs from the target
            // currency; it becomes the inverse flag that steers REVERSE legs.
            boolean market = !Intrinsics.areEqual(dealingRule != null ? dealingRule.getCurrency() : null, (Object) exp2);
            // The position is only taken into account when its settings ask for the spread plan
            Position ruleSet = null;
            if (position != null) {
                RuleSettings settings = position.getSettings();
                if (settings != null && settings.isUseSpreadPlanForCrossRates()) {
                    ruleSet = position;
                }
            }
            BigDecimal bigDecimal = null;
            BigDecimal rate;
            // price 0 takes the ask product of the direct pair, anything else the bid product
            if (price == 0) {
                if (cNormal == null) {
                    rate = null;
                } else {
                    // The reverse pair is tried only when the direct pair produced no rate.
                    rate = NumberUtils.doubleToBigDecimal(cNormal.computeAskProduct(ruleSet, market));
                }
                if (rate == null) {
                    // With market set, the reciprocal of the reverse pair's bid product is used,
                    // otherwise that of its ask product; a bid product of 0.8 gives 1.25.
                    if (market) {
                        if (cReverse != null) {
                            bigDecimal = NumberUtils.doubleToBigDecimal(1 / cReverse.computeBidProduct(ruleSet, market));
                        }
                    } else if (cReverse != null) {
                        bigDecimal = NumberUtils.doubleToBigDecimal(1 / cReverse.computeAskProduct(ruleSet, market));
                    }
                    rate = bigDecimal;
                }
                // Still null when neither key is registered.
                return rate;
            }
            // Any nonzero price reads the bid product, and the reverse fallback swaps sides
            // relative to the price-0 branch.
            if (cNormal == null) {
                rate = null;
            } else {
                rate = NumberUtils.doubleToBigDecimal(cNormal.computeBidProduct(ruleSet, market));
            }
            if (rate == null) {
                if (market) {
                    if (cReverse != null) {
                        bigDecimal = NumberUtils.doubleToBigDecimal(1 / cReverse.computeAskProduct(ruleSet, market));
                    }
                } else if (cReverse != null) {
                    bigDecimal = NumberUtils.doubleToBigDecimal(1 / cReverse.computeBidProduct(ruleSet, market));
                }
                rate = bigDecimal;
            }
            return rate;
        }
        return null;
    }

    /**
     * Each part names its pair by name and second name, or, when the name is missing, by the
     * currencies of its two asset ids. Existing CrossRate objects are reused so legs and price
     * source persist across messages. Leg 0 comes from the part itself and leg 1 from its first
     * nested instrument.
     */
    public final void updateCrossRates(ChildItemsMessage crossRatesMessage) {
        for (InstrumentInfo crossPart : crossRatesMessage.getChildItems()) {
            String codeUniq = crossPart.getName();
            String inverseCodeUniq = crossPart.getSecondName();
            if (codeUniq == null) {
                QuoteSnapshot quoteSnapshot = this.setupData.getPortfoliosById().get(crossPart.getAssetId());
                if (quoteSnapshot != null) {
                    codeUniq = quoteSnapshot.getCurrency();
                }
                QuoteSnapshot quoteSnapshot2 = this.setupData.getPortfoliosById().get(crossPart.getAssetId2());
                if (quoteSnapshot2 != null) {
                    inverseCodeUniq = quoteSnapshot2.getCurrency();
                }
            }
            // Parts whose pair cannot be named are skipped.
            if (codeUniq == null || inverseCodeUniq == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(codeUniq);
            sb.append('/');
            sb.append(inverseCodeUniq);
            String codeUniq2 = sb.toString();
            CrossRate crossRate = this.setupData.getChannelsByName().get(codeUniq2);
            if (crossRate == null) {
                crossRate = new CrossRate();
            }
            QuoteSide marketType = crossPart.getMarketType();
            if (marketType == null) {
                // A part without a market type keeps the pair's current price source.
                marketType = crossRate.getPriceSource();
            }
            crossRate.setPriceSource(marketType);
            crossRate.updateLeg(0, crossPart);
            // With no nested instruments this passes null, and updateLeg leaves leg 1 untouched.
            crossRate.updateLeg(1, CollectionsKt.firstOrNull(crossPart.getInstruments()));
            this.setupData.getChannelsByName().put(codeUniq2, crossRate);
        }
        // Fired once per message, even when every part was skipped.
        ApiManager.INSTANCE.getNotificationManager().onEvent(StatusReady.INSTANCE);
    }
}
