package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.codec.FixField;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Order message, optionally built from an {@link Order}.
 */
public final class OrderMessage2 extends MessageBase {

    public OrderMessage2() {
        setMsgType(47);
    }

    /**
     * Builds an order message from an {@link Order}.
     *
     * @param order source order
     */
    public OrderMessage2(Order order) {
        // Sets the same type code as the no-arg constructor, then copies the order fields.
        super();
        setMsgType(47);
        // The side id is narrowed to a byte, so ids above 127 wrap, for example 200 becomes -56.
        setSide((byte) order.getSide());
        // This id is replaced by the open time later when the period type is 4.
        setId(order.getTicketId());
        // Calls getTime() on the expire date, so an order without an expire date throws
        // NullPointerException.
        setExpireDate(order.getExpireDate());
        // For order types 4 and 100, the order's limit price goes into the stop price field.
        if (order.getOrderType() == 4 || order.getOrderType() == 100) {
            BigDecimal limitPrice = order.getLimitPrice();
            if (limitPrice != null) {
                setStopPrice(limitPrice.doubleValue());
            }
        }

        // The stop loss is written to the volume field only when a target price is present and the
        // settings allow it.
        BigDecimal targetPrice = order.getTargetPrice();
        if (targetPrice != null) {
            setAverage(targetPrice.doubleValue());
            BigDecimal stopLossPrice = order.getStopLossPrice();
            Double slE = stopLossPrice != null ? stopLossPrice.doubleValue() : null;
            Position account = ApiManager.INSTANCE.getSessionManager().getSettings().getPrimaryAccount();
            if ((slE != null) && account != null && account.getDetails().isSltpEnabled()) {
                setVolume(slE);
            }
        }

        // For any type except 5, the block below may overwrite the stop-loss value in the volume
        // field. For type 1 that happens only when a finite quote is found; other types always
        // write the close price.
        if (order.getOrderType() != 5) {
            if (order.getOrderType() == 1) {
                // If the symbol is not in the cache, the volume field keeps whatever was set
                // above.
                SymbolInfo symbolInfo = order.getSymbolInfo();
                if (symbolInfo != null) {
                    QuoteData quoteData = symbolInfo.getPrimaryCalc();
                    int priceStatus = order.getPriceStatusCode();
                    Double bid;
                    // set when the quoted price is infinite or NaN
                    boolean bB = true;
                    // Price status 1 reads the bid side; every other status reads the ask side.
                    if (priceStatus == 1) {
                        Position position = order.getPosition();
                        bid = QuoteData.getBidPriceAt$default(quoteData, position != null ? position.evaluate(order.getSymbolInfo()) : null, false, 2, null);
                        // Unboxing throws NullPointerException if the quote helper returned null.
                        double bidE = bid;
                        if (!(Double.isInfinite(bidE) || Double.isNaN(bidE))) {
                            bB = false;
                        }
                        // A non-finite quote becomes null, so the volume field is left unchanged.
                        bid = (bB ? (Double) null : bid);
                        if (bid != null) {
                            double volume = bid;
                            setVolume(volume);
                        }
                    } else {
                        Position position = order.getPosition();
                        bid = QuoteData.getAskPriceAt$default(quoteData, position != null ? position.evaluate(order.getSymbolInfo()) : null, false, 2, null);
                        double bidE = bid;
                        if (!(Double.isInfinite(bidE) || Double.isNaN(bidE))) {
                            bB = false;
                        }
                        bid = (bB ? (Double) null : bid);
                        if (bid != null) {
                            double volume = bid;
                            setVolume(volume);
                        }
                    }
                }
            } else {
                // The close price must be non-null here. Converting BigDecimal to double can lose
                // precision.
                double volume = order.getClosePrice().doubleValue();
                setVolume(volume);
            }
        }
        // The order volume is written to the limit price field, and the filled amount to the
        // amount field.
        double volume = order.getVolume().doubleValue();
        setLimitPrice(volume);
        double fillE = order.getFilledAmount().doubleValue();
        setAmount(fillE);
        // A period type of -1 leaves the condition field unset.
        if (order.getPeriodType() != -1) {
            setCondition((byte) order.getPeriodType());
            if (order.getPeriodType() == 4) {
                setId(order.getOpenTime2().getTime());
            }
        }
        // Type 100 orders report status 4; every other type sends its order type narrowed to a
        // byte.
        if (order.isType100())
            setStatus((byte) 4);
        else setStatus((byte) order.getOrderType());

        // A price status of -1 leaves the display mode unset.
        if (order.getPriceStatusCode() != -1) {
            setDisplayMode((byte) order.getPriceStatusCode());
        }

        // Time in force and stop type are written only with a fill price. Without one, the fill
        // field is set to NaN, so it is always present.
        BigDecimal fillPrice = order.getFillPrice();
        Double fillPrice_ = fillPrice != null ? fillPrice.doubleValue() : null;
        if (fillPrice_ != null) {
            OffsetType i = OffsetType.Companion.fromOrdinal(order.getTimeInForce());
            if (i != null) {
                setTimeInForce(i);
            }
            setFill(fillPrice_);
            PriceSide stopType = order.getStopType();
            if (stopType != null) {
                setStopType(stopType);
            }
        } else {
            setFill(Double.NaN);
        }

        // Unlike fill and remainder, trailing has no NaN fallback and stays unset when absent.
        BigDecimal trailing = order.getTrailingValue();
        Double trailingI = trailing != null ? trailing.doubleValue() : null;
        if (trailingI != null) {
            setTrailing(trailingI);
        }

        // Trigger and secondary types are written only with a remainder; otherwise the remainder
        // field is set to NaN.
        BigDecimal remainder = order.getRemainder();
        Double remainderI = remainder != null ? remainder.doubleValue() : null;
        if (remainderI != null) {
            OffsetType triggerType = order.getTriggerType();
            if (triggerType != null) {
                setTriggerType(triggerType);
            }
            PriceSide second = order.getSecondaryType();
            if (second != null) {
                setSecondaryType(second);
            }
            setRemainder(remainderI);
        } else {
            setRemainder(Double.NaN);
        }

        // The flag is written only when non-null, so the -1 branch of setFlag is not reached from
        // here.
        PriceSide flag = order.getFlag();
        if (flag != null) {
            setFlag(flag);
        }
    }

    /**
     * Sets the status field.
     *
     * @param value status code
     */
    public final void setStatus(byte value) {
        set(FixField.FIELD_STATUS, value);
    }

    /**
     * Sets the volume field.
     *
     * @param value volume value
     */
    public final void setVolume(double value) {
        set(FixField.FIELD_VOLUME, value);
    }

    /**
     * Sets the source id field.
     *
     * @param value source id
     */
    public final void setSourceId(int value) {
        set(FixField.FIELD_SOURCE_ID, value);
    }

    /**
     * Sets the id field.
     *
     * @param value id value
     */
    public final void setId(long value) {
        set(FixField.FIELD_ID, value);
    }

    /**
     * Sets the stop type field; -1 when no value is given.
     *
     * @param value stop type or null
     */
    public final void setStopType(PriceSide value) {
        set(FixField.FIELD_STOP_TYPE, (value == null ? (byte) -1 : (byte) value.getKey()));
    }

    /**
     * Sets the time in force field.
     *
     * @param value time in force
     */
    public final void setTimeInForce(OffsetType value) {
        set(FixField.FIELD_TIME_IN_FORCE, (byte) value.ordinal());
    }

    /**
     * Sets the expire date field as epoch milliseconds.
     *
     * @param value expire date
     */
    public final void setExpireDate(Date value) {
        set(FixField.FIELD_EXPIRE_DATE, value.getTime());
    }

    /**
     * Sets the display mode field.
     *
     * @param value display mode
     */
    public final void setDisplayMode(byte value) {
        set(FixField.FIELD_DISPLAY_MODE, value);
    }

    /**
     * Sets the stop price field.
     *
     * @param value stop price
     */
    public final void setStopPrice(double value) {
        set(FixField.FIELD_STOP_PRICE, value);
    }

    /**
     * Sets the secondary type field; -1 when no value is given.
     *
     * @param value secondary type or null
     */
    public final void setSecondaryType(PriceSide value) {
        set(FixField.FIELD_SECONDARY_TYPE, (value == null ? (byte) -1 : (byte) value.getKey()));
    }

    /**
     * Sets the trigger type field.
     *
     * @param value trigger type
     */
    public final void setTriggerType(OffsetType value) {
        set(FixField.FIELD_TRIGGER_TYPE, (byte) value.ordinal());
    }

    /**
     * Sets the condition field.
     *
     * @param value condition code
     */
    public final void setCondition(byte value) {
        set(FixField.FIELD_CONDITION, value);
    }

    /**
     * Sets the limit price field.
     *
     * @param value limit price
     */
    public final void setLimitPrice(double value) {
        set(FixField.FIELD_LIMIT_PRICE, value);
    }

    /**
     * Sets the flag field; -1 when no value is given.
     *
     * @param value flag or null
     */
    public final void setFlag(PriceSide value) {
        set(FixField.FIELD_FLAG, (value == null ? (byte) -1 : (byte) value.getKey()));
    }

    /**
     * Sets the side field.
     *
     * @param value side code
     */
    public final void setSide(byte value) {
        set(FixField.FIELD_SIDE, value);
    }

    /**
     * Sets the amount field.
     *
     * @param value amount
     */
    public final void setAmount(double value) {
        set(FixField.FIELD_AMOUNT, value);
    }

    /**
     * Sets the average field.
     *
     * @param value average value
     */
    public final void setAverage(double value) {
        set(FixField.FIELD_AVERAGE, value);
    }

    /**
     * Sets the fill field.
     *
     * @param value fill value
     */
    public final void setFill(double value) {
        set(FixField.FIELD_FILL, value);
    }

    /**
     * Sets the trailing field.
     *
     * @param value trailing value
     */
    public final void setTrailing(double value) {
        set(FixField.FIELD_TRAILING, value);
    }

    /**
     * Sets the remainder field.
     *
     * @param value remainder value
     */
    public final void setRemainder(double value) {
        set(FixField.FIELD_REMAINDER, value);
    }
}
