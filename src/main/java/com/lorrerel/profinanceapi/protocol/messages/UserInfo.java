package com.lorrerel.profinanceapi.protocol.messages;

import com.lorrerel.profinanceapi.messages2.Countable;

/**
 * Message type 28: the trading rate and limit of a user.
 */
public final class UserInfo implements Countable {
    private float rate;
    private float limit;
    private int userId;

    @Override
    public int count() {
        return 28;
    }

    public final void setRate(float rate) {
        this.rate = rate;
    }

    public final void setLimit(float limit) {
        this.limit = limit;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }
}
