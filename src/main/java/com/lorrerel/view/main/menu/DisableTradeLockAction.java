/*
 * One of the two actions toggleTradeLock hands to SymbolChecker.check: it switches trading off in
 * the session's settings box and then plays the TRADE_LOCK sound.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.EventType;

final class DisableTradeLockAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DisableTradeLockAction INSTANCE = new DisableTradeLockAction();

    DisableTradeLockAction() {
        super(0);
    }

    public final void run() {
        ApiManager.INSTANCE.getSessionManager().getSettingsBox().setTradeAllowed(false);
        // The sound comes after the setting, so it plays only if setTradeAllowed returns normally.
        SoundManager.INSTANCE.play(EventType.TRADE_LOCK);
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
