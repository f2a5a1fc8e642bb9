/*
 * Assembles an outgoing alert-update message of type 484. It sets the same PFixField entries as
 * AlertCreate except the alert id. The byte and int setters box their primitives before writing,
 * while the Long, Integer, Double and String setters pass their argument through unchanged.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.OrderMessage2;
import com.lorrerel.profinanceapi.messages.SymbolAllocation;

/**
 * Builds an alert update; setters write single fields, while setOrder and addAllocation append child
 * records, so repeated calls add children rather than replace them.
 */
public final class AlertUpdate extends MessageBase {
    public final void setAlertType(byte value) {
        setField((PFixField) PFixField.FIELD_ALERT_TYPE, Byte.valueOf(value));
    }

    public final void setAlertStatus(int value) {
        // A primitive int means the status is always written as a concrete number, whereas
        // setLevel and setPriority can pass null on to setField.
        setField((PFixField) PFixField.FIELD_ALERT_STATUS, Integer.valueOf(value));
    }

    public final void setBaseId(Long value) {
        setField((PFixField) PFixField.FIELD_BASE_ID, value);
    }

    public final void setText(String text) {
        setField((PFixField) PFixField.FIELD_TEXT, text);
    }

    public final void setRelation(byte value) {
        setField((PFixField) PFixField.FIELD_RELATION, Byte.valueOf(value));
    }

    public final void setLevel(Integer value) {
        setField((PFixField) PFixField.FIELD_LEVEL, value);
    }

    public final void setRefValue(Long value) {
        setField((PFixField) PFixField.FIELD_REF_VALUE, value);
    }

    public final void setAlertValue(Double value) {
        setField((PFixField) PFixField.FIELD_ALERT_VALUE, value);
    }

    public final void setAlertCount(Integer value) {
        setField((PFixField) PFixField.FIELD_COUNT, value);
    }

    public final void setFlagMode(byte value) {
        setField((PFixField) PFixField.FIELD_FLAG_MODE, Byte.valueOf(value));
    }

    public final void setPriority(Integer value) {
        setField((PFixField) PFixField.FIELD_PRIORITY, value);
    }

    public final void setOp(byte value) {
        setField((PFixField) PFixField.FIELD_OP, Byte.valueOf(value));
    }

    public final void setAlertState(byte value) {
        setField((PFixField) PFixField.FIELD_ALERT_STATE, Byte.valueOf(value));
    }

    public final void setDisabled(byte value) {
        setField((PFixField) PFixField.FIELD_DISABLED, Byte.valueOf(value));
    }

    public final void setOrder(OrderMessage2 order) {
        super.addChild((Record) order);
    }

    public final void addAllocation(AutoInvestPlan.InstrumentAllocation value) {
        // Each SymbolAllocation holds the instrument's SymbolID as its child and the plan value as
        // its allocation. Sending a whole plan therefore means calling this once per instrument.
        SymbolAllocation allocation = new SymbolAllocation();
        allocation.addChild(value.getSymbolID());
        allocation.setAllocation(value.getValue());
        super.addChild((Record) allocation);
    }

    public AlertUpdate() {
        // Setting 484 after the inherited constructor has assigned the request id gives the record
        // both header fields before any setter runs.
        setMsgType(484);
    }
}
