/*
 * Normalises order quantities for a symbol: it converts between units and lots with the contract
 * size and snaps to the lot step. It can also clamp the volume to a minimum default quantity and
 * to the smaller of the symbol's fallback lot limit and the primary account's lot size.
 * calculateAmount fills in defaults through normalizeVolume$default, which forwards to
 * normalizeVolume. volumeInUnits does only the step snapping and returns units as a double.
 */
package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.TradeType;

import java.math.BigDecimal;

public final class OrderVolumeCalculator {
    public static final OrderVolumeCalculator INSTANCE;
    private OrderVolumeCalculator() {
    }

    // Applies the default arguments selected by the mask bits
    public static BigDecimal normalizeVolume$default(OrderVolumeCalculator calculator, BigDecimal volume, SymbolInfo symbolInfo, boolean applyStep, int decimals, TradeType productType, boolean limitBasedOnPosition, BigDecimal minDefaultQty, boolean unitsValues, int mask, Object marker) {
        return calculator.normalizeVolume(volume, symbolInfo, applyStep, decimals, productType,
                (mask & 0x20) != 0 ? true : limitBasedOnPosition,
                (mask & 0x40) != 0 ? null : minDefaultQty,
                (mask & 0x80) != 0 ? true : unitsValues);
    }

    public final double volumeInUnits(BigDecimal value, SymbolInfo symbol, final int decimals){
        BigDecimal lotStep = symbol.getMaxQtyDefault(decimals).stripTrailingZeros();
        BigDecimal contractSize = symbol.getContractSize();
        // When the quote manager reports amounts in lots, value is already in lots; otherwise it
        // is divided by the contract size to get lots. The result is multiplied back afterwards,
        // so 1500 units with contract size 100 become 15 lots, then 1500 again if 15 lies on the
        // step.
        BigDecimal correctValue = ApiManager.INSTANCE.getQuoteManager().getAmountInLots() ? value : StringUnescaper.NumberUtils.divideHalfUp(value,contractSize);
        correctValue = NumberUtils.roundHalfUpToStep(correctValue,lotStep);
        correctValue = correctValue.multiply(contractSize);
        return correctValue.doubleValue();
    }

    /**
     * A typed quantity (lots or units, as inLots says) normalized as MarketOpr.setOperationAmount
     * does: snapped to the lot step and kept in the unit it was typed in.
     */
    public static BigDecimal calculateAmount(BigDecimal value, SymbolInfo symbolInfo, boolean inLots, int decimals, TradeType productType, boolean limitBasedOnPosition) {
        // Mask 192 is 0x40 | 0x80, so minDefaultQty becomes null and unitsValues true, while
        // limitBasedOnPosition keeps the caller's value. inLots is passed as applyStep, so a false
        // inLots means the value is in units.
        return normalizeVolume$default(INSTANCE, value, symbolInfo, inLots, decimals, productType, limitBasedOnPosition, null, false, 192, null);
    }

    public final BigDecimal normalizeVolume(BigDecimal volume, SymbolInfo symbolInfo, boolean applyStep, int decimals, TradeType productType, boolean limitBasedOnPosition, BigDecimal minDefaultQty, boolean unitsValues) {
        BigDecimal volumeValue = volume;
        BigDecimal lotStep = symbolInfo.getMaxQtyDefault(decimals).stripTrailingZeros();
        BigDecimal lotSize = symbolInfo.getContractSize();

        // A zero or negative volume becomes zero, which also skips the division below.
        if (volume.compareTo(BigDecimal.ZERO) <= 0) {
            volumeValue = BigDecimal.ZERO;
        }

        // applyStep false means the input is in units: it is converted to lots here and multiplied
        // back at the end.
        if (!applyStep && volumeValue.compareTo(BigDecimal.ZERO) > 0) {
            volumeValue = StringUnescaper.NumberUtils.divideHalfUp(volumeValue, lotSize);
        }

        if (unitsValues) {
            volumeValue = NumberUtils.roundHalfUpToStep(volumeValue, lotStep);
        }



        if (limitBasedOnPosition) {

            Position position = ApiManager.INSTANCE.getSessionManager().getSettings().getPrimaryAccount();
            Integer maxQty = symbolInfo.getFallbackLotsFor(decimals, productType);

            // A missing fallback lot count leaves the upper limit at Double.MAX_VALUE, which acts
            // as no limit.
            double maxOrderSize = (maxQty == null) ? Double.MAX_VALUE : maxQty;

            double positionLimit;
            // With no primary account or no account lot size, the position limit equals
            // maxOrderSize, so only the symbol limit applies.
            if ((position == null ? null : position.getLotSize()) == null) {
                positionLimit = maxOrderSize;
            } else {
                Integer lotSize2 = position.getLotSize();
                positionLimit = (lotSize2 == null) ? Double.NaN : lotSize2;
            }

            BigDecimal mQty = minDefaultQty;

            if (mQty == null) {
                mQty = symbolInfo.getDefaultQty(decimals, productType, null, false);
            }


            BigDecimal maxLots = BigDecimal.valueOf(Math.min(maxOrderSize, positionLimit));

            if (volumeValue.compareTo(mQty) < 0) {

                volumeValue = NumberUtils.roundHalfUpToStep(mQty, lotStep);

                // Snapping can land below the minimum, so one step is added to keep the volume at
                // or above mQty.
                if (volumeValue.compareTo(mQty) < 0) {

                    volumeValue = volumeValue.add(lotStep);
                }
            }

            // A non-positive maxLots turns off the upper clamp.
            if (volumeValue.compareTo(maxLots) > 0 && maxLots.compareTo(BigDecimal.ZERO) > 0) {

                volumeValue = NumberUtils.roundHalfUpToStep(maxLots, lotStep);

                // If snapping lands above the limit, one step is subtracted to bring the volume
                // back under it.
                if (volumeValue.compareTo(maxLots) > 0) {

                    volumeValue = volumeValue.subtract(lotStep);
                }
            }
        }
        if (!applyStep) {

            volumeValue = volumeValue.multiply(lotSize);
        }
        return volumeValue;
    }

    static {
        INSTANCE = new OrderVolumeCalculator();
    }
}
