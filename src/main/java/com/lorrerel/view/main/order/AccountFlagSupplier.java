/*
 * Reports whether the current session's position has position sizing enabled in its rule settings.
 * One shared zero-argument Kotlin function supplies the answer.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

final class AccountFlagSupplier extends Lambda implements Function0
{
    public static final AccountFlagSupplier INSTANCE;

    static {
        INSTANCE = new AccountFlagSupplier();
    }

    AccountFlagSupplier() {
        super(0);
    }

    // false when there is no position or it carries no rule settings
    public final Boolean defaultValue() {
        // The session is read again on every call, so the result follows whatever position is
        // current at that moment rather than a cached one.
        final Position position = ApiManager.INSTANCE.getSessionManager().getSession().getPosition();
        final RuleSettings details = (position != null) ? position.getDetails() : null;
        return details != null && details.isPositionSizing();
    }

    @Override
    public Object invoke() {
        return defaultValue();
    }
}
