package com.lorrerel.investing.ui.lookup3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Instrument;

/** Runs the order update only for a known list. */
public final class OrderUpdater {

    /** Calls onBefore, then the API, if the list is present. */
    public final void updateIfPresent(int listId, long instrumentId, Function0<Unit> onBefore) {
        Intrinsics.checkNotNullParameter(onBefore, "onBefore");
        // If the lookup yields null, neither onBefore nor the API call runs. A non-Instrument
        // value would fail the cast.
        if (((Instrument) ApiManager.INSTANCE.getSessionManager().getStorage().getInstruments().get(listId)) != null) {
            // This always runs before the API call.
            onBefore.invoke();
            ApiManager.INSTANCE.getHeartbeatManager().sendIntAndLong(listId, instrumentId);
        }
    }
}
