/*
 * Contract for ApiManager's trade slot: trading, login, per-user block and release, and user-id
 * lookup. Apart from isBlocked, results come back through Kotlin callbacks rather than return
 * values. The nested dispatcher forwards a trade call, nulling the callbacks that its bit mask
 * selects.
 */
package com.lorrerel.profinanceapi.manager.trade;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.lorrerel.profinanceapi.manager.Manager;
import com.lorrerel.profinanceapi.model2.Position2;

public interface TradeManager extends Manager {
    void trade(String userId, Position2 marketOperation, Function0<Unit> onSuccess, Function0<Unit> onFailure);
    void login(String userId, Function0<Unit> onSuccess, Function0<Unit> onFailure);
    void clear();
    boolean isBlocked(String user);
    void release(String user);
    void requestUserId(String user, Function1<? super String, Unit> onUserIdReceived, Function0<Unit> onFailure);
    final class RequestDispatcher {
        /**
         * Calls trade, replacing the callbacks flagged in the mask with null.
         */
        public static void executeTrade(TradeManager manager, String userId, Position2 marketOperation, Function0 onSuccess, Function0 onFailure, int mask, Object superCall) {
            // Any non-null superCall is rejected, so only plain dispatch through the interface is
            // supported.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trade");
            }
            // Bit 4 drops onSuccess and bit 8 drops onFailure. For example, mask 12 passes null
            // for both, mask 4 passes null success but keeps failure, and mask 0 forwards both
            // unchanged.
            manager.trade(userId, marketOperation, (mask & 4) != 0 ? null : onSuccess, (mask & 8) != 0 ? null : onFailure);
        }
    }


}
