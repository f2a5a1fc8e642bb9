/*
 * Singleton check for whether notifications are allowed for the user state's selected position. It
 * returns false when no position is selected or it has no details; otherwise it returns
 * isInvestingNotificationsFlag, read fresh on each call.
 */
package com.lorrerel.investing.ui.header;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.jvm.functions.Function0;

final class NotificationsEnabledProvider implements Function0<Boolean> {
    public static final NotificationsEnabledProvider INSTANCE = new NotificationsEnabledProvider();

    NotificationsEnabledProvider() {
    }

    public final Boolean enabled() {
        RuleSettings permissions;
        Position position = ApiManager.INSTANCE.getSessionManager().getUserState().getSelectedPosition();
        return Boolean.valueOf((position == null || (permissions = position.getDetails()) == null) ? false : permissions.isInvestingNotificationsFlag());
    }

    @Override
    public Boolean invoke() {
        return enabled();
    }
}
