/*
 * Mutable, serializable record of one instrument's data. The pip value is fixed by the
 * constructor. The instrument, name, code, label, hint, bounds, precision, dates and request id
 * are nullable and set later through setters. findConfig uses the instrument to look up its
 * settings in the session manager's positions map, and getTaxRate reuses maxValue. The Date
 * setters keep the caller's object, so later changes to that Date show here.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public final class SymbolInfo2 implements Serializable {
    private final double pipValue;

    private Date updatedDate;

    private SymbolID instrument;

    private String name;

    private String code;

    /**
     * Both bounds stay null until set; a change to maxValue also changes getTaxRate.
     */
    private Double minValue;

    private Double maxValue;

    private String label;

    private String hint;

    private Integer precision;

    private Date firstDate;

    private Date lastDate;

    private Date startDate;

    private Date endDate;

    /**
     * Boxed, so null can mean that no request id has been set.
     */
    private Long requestId;

    /**
     * A pip value of 0.0 is accepted; no range is checked.
     */
    public SymbolInfo2(double pipValue) {
        this.pipValue = pipValue;
    }

    public final double getPipValue() {
        return pipValue;
    }

    public final Long getRequestId() {
        return requestId;
    }

    public final void setRequestId(Long value) {
        requestId = value;
    }

    public final Date getUpdatedDate() {
        return updatedDate;
    }

    public final void setUpdatedDate(Date date) {
        updatedDate = date;
    }

    public final SymbolID getInstrument() {
        return instrument;
    }

    public final void setInstrument(SymbolID symbolID) {
        instrument = symbolID;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getCode() {
        return code;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final String getHint() {
        return hint;
    }

    public final void setCode(String value) {
        code = value;
    }

    public final void setHint(String value) {
        hint = value;
    }

    public final Double getMinValue() {
        return minValue;
    }

    public final void setMinValue(Double value) {
        minValue = value;
    }

    public final Double getMaxValue() {
        return maxValue;
    }

    public final void setMaxValue(Double value) {
        maxValue = value;
    }

    public final void setPrecision(Integer value) {
        precision = value;
    }

    public final Date getStartDate() {
        return startDate;
    }

    public final void setStartDate(Date date) {
        startDate = date;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final void setEndDate(Date date) {
        endDate = date;
    }

    public final Date getFirstDate() {
        return firstDate;
    }

    public final void setFirstDate(Date date) {
        firstDate = date;
    }

    public final Date getLastDate() {
        return lastDate;
    }

    public final void setLastDate(Date date) {
        lastDate = date;
    }

    public final SymbolInfo findConfig() {
        // Returns null both when no instrument is set and when the positions map has no entry for
        // it; the lookup relies on SymbolID's equals and hashCode.
        return instrument == null ? null : (SymbolInfo) ((Map) ApiManager.INSTANCE.getSessionManager().getSettings().getPositionsByKey()).get(getInstrument());
    }

    public final String getLabel() {
        return this.label;
    }

    /** The taxation rate of a dividend (percent): the rate the mapper keeps as maxValue. */
    public final Double getTaxRate() {
        return this.maxValue;
    }
}
