/*
 * Gives the number of auto-invest entries in the current session, read again on each call;
 * MenuAutoInvest uses its shared INSTANCE as the default badge count.
 */
package com.lorrerel.core.menu;

import com.lorrerel.profinanceapi.ApiManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AutoInvestCountSupplier extends Lambda<Integer> implements Function0<Integer> {

    public static final AutoInvestCountSupplier INSTANCE = new AutoInvestCountSupplier();

    AutoInvestCountSupplier() {
        super(0);
    }

    /**
     * Count auto-invest entries of the current session.
     * */
    @Override
    public Integer invoke() {
        return ApiManager.INSTANCE.getSessionManager().getSession().getAutoInvests().size();
    }
}
