package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.symbol.SymbolID;

/**
 * Data record for an instrument.
 */
public final class InstrumentMessage extends IndexedRecord {
    /**
     * Set only by the constructor and never reassigned; it is null if the caller passed null.
     */
    private final SymbolID symbolId;
    /**
     * All fields are boxed and stay null until their setters run, so an absent value is distinct
     * from 0.
     */
    private Double ask;
    private Integer volume;
    private Long orderCount;
    private Short code;
    private Double bid;
    private Long expiry;
    private Short flags;

    /**
     * Creates a new record for the provided instrument.
     *
     * @param symbolID the instrument identifier
     */
    public InstrumentMessage(SymbolID symbolID) {
        symbolId = symbolID;
        // Record index for instrument messages.
        setIndex(103);
    }

    /**
     * Updates the bid field of the instrument record.
     *
     * @param value the bid value
     */
    public final void setBid(Double value) {
        bid = value;
    }

    /**
     * Updates the volume field of the instrument record.
     *
     * @param value the volume value
     */
    public final void setVolume(Integer value) {
        volume = value;
    }

    /**
     * Updates the order count field of the instrument record.
     *
     * @param value the order count
     */
    public final void setOrderCount(Long value) {
        orderCount = value;
    }

    /**
     * Assigns the code of the instrument record.
     *
     * @param value the code
     */
    public final void setCode(Short value) {
        code = value;
    }

    /**
     * Returns the instrument identifier of this message.
     *
     * @return the related symbol identifier
     */
    public final SymbolID getSymbolId() {
        return symbolId;
    }

    /**
     * Updates the ask field of the instrument record.
     *
     * @param value the ask value
     */
    public final void setAsk(Double value) {
        ask = value;
    }

    /**
     * Sets the expiry value.
     *
     * @param value the expiry value
     */
    public final void setExpiry(Long value) {
        expiry = value;
    }

    /**
     * Sets the flags of the instrument record.
     *
     * @param value the flag bit field
     */
    public final void setFlags(Short value) {
        // Stored as given; no bits are interpreted here.
        flags = value;
    }

    /**
     * Returns the code contained in the instrument record.
     *
     * @return the code or null
     */
    public final Short getCode() {
        return code;
    }

    /**
     * Returns the bid value contained in the instrument record.
     *
     * @return bid value or null
     */
    public final Double getBid() {
        // Unboxing a null result into a primitive double throws NullPointerException, so check for
        // null first.
        return bid;
    }

    /**
     * Returns the ask value contained in the instrument record.
     *
     * @return ask value or null
     */
    public final Double getAsk() {
        return ask;
    }

    /**
     * Returns the volume contained in the instrument record.
     *
     * @return volume or null
     */
    public final Integer getVolume() {
        return volume;
    }

    /**
     * Returns the order count contained in the instrument record.
     *
     * @return order count or null
     */
    public final Long getOrderCount() {
        return orderCount;
    }

    /**
     * Returns the flags of the instrument record.
     *
     * @return the flags bitmask or null
     */
    public final Short getFlags() {
        return flags;
    }

    /**
     * Returns the expiry value contained in the instrument record.
     *
     * @return expiry value or null
     */
    public final Long getExpiry() {
        return expiry;
    }

    /** The trade's status (venue) code: the code the mapper sets. */
    public final Short getStatusCode() {
        return code;
    }
}
