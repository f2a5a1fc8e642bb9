/*
 * Stands in for a TradeManager through one shared instance, routing each call to an optional
 * static delegate that is read fresh every time. isReady tells whether a delegate is present.
 * clear calls the delegate's own clear before dropping the reference, after which calls fall back
 * to the behaviour listed on the class.
 */
package com.lorrerel.core.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.manager.trade.TradeManager;
import com.lorrerel.profinanceapi.model2.Position2;

/**
 * Forwards each TradeManager call to delegate when one is set. Without one, login and trade
 * report success at once, requestUserId and release do nothing, isBlocked answers false, and error
 * callbacks are never called.
 */
public final class SessionManager implements TradeManager {

    public static final SessionManager instance = new SessionManager();

    /**
     * Static rather than per object, and the only state the class keeps; the single instance reads
     * it on every call.
     */
    @Nullable
    private static TradeManager delegate = null;

    private SessionManager() {
    }

    public final boolean isReady() {
        return delegate != null;
    }

    @Override
    public void clear() {
        // Copied to a local before the null check, so the test and the call use the same reference
        // even if the field changes between them.
        TradeManager redirectManager = delegate;
        if (redirectManager != null) {
            redirectManager.clear();
        }
        // Dropped only after the delegate's clear has run, so isReady answers false afterwards;
        // with no delegate this changes nothing.
        delegate = null;
    }

    public final void bindActivity(@NonNull AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void login(@NonNull String userId, @Nullable Function0<Unit> successCallback, @Nullable Function0<
                    Unit> errorCallback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        TradeManager redirectManager = delegate;
        if (redirectManager != null) {
            redirectManager.login(userId, successCallback, errorCallback);
        } else {
            // Without a delegate the login counts as done, and the success callback, if given,
            // runs at once on the caller's thread.
            if (successCallback != null) {
                successCallback.invoke();
            }
        }
    }

    @Override
    public void requestUserId(@NonNull String userId, @Nullable Function1<? super String, Unit> successCallback, @Nullable Function0<Unit> errorCallback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        TradeManager redirectManager = delegate;
        if (redirectManager != null) {
            redirectManager.requestUserId(userId, successCallback, errorCallback);
        }
    }

    @Override
    public void trade(@NonNull String userId, @NonNull Position2 marketOperation, @Nullable Function0<Unit> successCallback, @Nullable Function0<
            Unit> errorCallback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(marketOperation, "marketOperation");
        TradeManager redirectManager = delegate;
        if (redirectManager != null) {
            redirectManager.trade(userId, marketOperation, successCallback, errorCallback);
        } else {
            if (successCallback != null) {
                successCallback.invoke();
            }
        }
    }

    @Override
    public boolean isBlocked(@NonNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        TradeManager redirectManager = delegate;
        if (redirectManager != null) {
            return redirectManager.isBlocked(id);
        }
        return false;
    }

    @Override
    public void release(@NonNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        TradeManager redirectManager = delegate;
        if (redirectManager != null) {
            redirectManager.release(id);
        }
    }
}
