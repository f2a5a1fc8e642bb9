package com.lorrerel.profinanceapi.protocol.messages;

import com.lorrerel.profinanceapi.messages2.Countable;

/**
 * Message type 119: the rules of an exchange session, which order types and operations it allows.
 */
public final class ExchangeRules implements Countable {
    private long id;
    private String name;
    private boolean[] allowedOrderTypes;
    private boolean[] allowedOperations;
    private boolean onlyPositionCount;

    @Override
    public int count() {
        return 119;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final boolean[] getAllowedOrderTypes() {
        return allowedOrderTypes;
    }

    public final boolean[] getAllowedOperations() {
        return allowedOperations;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setAllowedOrderTypes(boolean[] allowedOrderTypes) {
        this.allowedOrderTypes = allowedOrderTypes;
    }

    public final void setAllowedOperations(boolean[] allowedOperations) {
        this.allowedOperations = allowedOperations;
    }

    public final void setOnlyPositionCount(boolean onlyPositionCount) {
        this.onlyPositionCount = onlyPositionCount;
    }
}
