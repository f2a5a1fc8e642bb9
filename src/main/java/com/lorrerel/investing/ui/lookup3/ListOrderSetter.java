package com.lorrerel.investing.ui.lookup3;

import com.lorrerel.profinanceapi.ApiManager;

/** Holds API call for ListOrderSetter. */
public final class ListOrderSetter {

    /** Wraps the API call. */
    public final void setOrder(int listId, int position) {
        // listId is passed boxed as Integer; position stays a primitive int.
        ApiManager.INSTANCE.getHeartbeatManager().sendIfEnabledWithId(Integer.valueOf(listId), position);
    }
}
