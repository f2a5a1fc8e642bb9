/*
 * Zero-argument function that decides whether the settings menu entry shows the unable-to-change
 * warning. It returns that string only for a non-guest session whose active position details allow
 * changes logging; in every other case it returns null. MenuInvestingSettings uses the shared
 * INSTANCE as its title function.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SettingsWarningProvider extends Lambda<String> implements Function0<String> {
    public static final SettingsWarningProvider INSTANCE = new SettingsWarningProvider();

    SettingsWarningProvider() {
        super(0);
    }

    /**
     * Returns the warning that settings can't be changed, or null when it doesn't apply.
     */
    public final String computeMessage() {
        // The string is fetched before the decision and discarded when it does not apply.
        String message = StringResources.INSTANCE.getString(R.string.fragment_settings_unable_to_change);
        boolean showMessage;
        if (!ApiManager.INSTANCE.getCacheManager().isGuest()) {
            Position position = ApiManager.INSTANCE.getSessionManager().getAccountData().getActivePosition();
            RuleSettings ruleSettings = position != null ? position.getDetails() : null;
            // A missing position or missing details counts as false. For example, a non-guest
            // session with no active position returns null.
            showMessage = (ruleSettings != null ? ruleSettings.isAllowChangesLogging() : false) ? true : false;
        } else {
            showMessage = false;
        }
        if (!showMessage) {
            message = null;
        }
        return message;
    }

    @Override
    public String invoke() {
        return this.computeMessage();
    }
}
