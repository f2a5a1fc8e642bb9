/*
 * Singleton check for whether trading ideas are allowed for the user state's selected position. It
 * returns false when no position is selected or the position has no details; otherwise it returns
 * the details' isInvestingTradingIdeas flag, read fresh on each call.
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.jvm.functions.Function0;

final class IdeasEnabledProvider implements Function0<Boolean> {
    public static final IdeasEnabledProvider INSTANCE = new IdeasEnabledProvider();

    IdeasEnabledProvider() {
    }

    public final Boolean enabled() {
        RuleSettings permissions;
        Position position = ApiManager.INSTANCE.getSessionManager().getUserState().getSelectedPosition();
        return Boolean.valueOf((position == null || (permissions = position.getDetails()) == null) ? false : permissions.isInvestingTradingIdeas());
    }

    @Override
    public Boolean invoke() {
        return enabled();
    }
}
