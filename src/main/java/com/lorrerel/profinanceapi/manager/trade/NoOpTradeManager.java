/*
 * TradeManager that performs no work: it checks that required arguments are non-null, immediately
 * reports success through any callback it is given, and never calls a failure callback. ApiManager
 * uses it until configure installs another trade manager.
 */
package com.lorrerel.profinanceapi.manager.trade;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.lorrerel.profinanceapi.model2.Position2;

public final class NoOpTradeManager implements TradeManager {
    @Override
    public boolean isBlocked(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // No id is ever reported as blocked.
        return false;
    }

    @Override
    public void login(String userId, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // A null callback is skipped. onFailure is never invoked, so callers waiting on it would
        // wait forever.
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public void release(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
    }

    @Override
    public void requestUserId(String userId, Function1<? super String, Unit> onResult, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (onResult != null) {
            // Answers at once on the calling thread with an empty string.
            onResult.invoke("");
        }
    }

    @Override
    public void trade(String userId, Position2 marketOperation, Function0<Unit> onSuccess, Function0<Unit> onFailure) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(marketOperation, "marketOperation");
        // Succeeds immediately, whatever the operation contains.
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }


}
