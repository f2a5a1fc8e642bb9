/*
 * Single shared Function0 that MenuSetting hands out from getTitle. Each invoke reads the current
 * position from the session storage and returns either the localized message or null.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Gives the "unable to change" message when the current position's settings are locked, otherwise null.
final class MenuSettingSubtitleProvider extends Lambda<String> implements Function0<String> {

    public static final MenuSettingSubtitleProvider INSTANCE = new MenuSettingSubtitleProvider();

    MenuSettingSubtitleProvider() {
        super(0);
    }

    public final String invoke() {
        boolean settingsLocked;
        // The string is looked up before any check, so the resource is read on every call, even
        // when null is returned.
        String message = StringResources.INSTANCE.getString(R.string.fragment_settings_unable_to_change);
        // The connection manager has no "unrestricted" flag: every session counts as restricted.
        boolean unrestricted = false;
        // Starts true, and each branch that finds no lock clears it.
        boolean showMessage = true;
        // Null comes back when there is no current position, or when settingsLocked ends false for
        // the position found.
        if (!unrestricted) {
            Position position = ApiManager.INSTANCE.getSessionManager().getStorage().getCurrentPosition();
            if (position != null) {
                RuleSettings details = position.getDetails();
                if (details != null) {
                    // Account rules carry no settings-lock flag.
                    settingsLocked = false;
                } else {
                    settingsLocked = false;
                }
                if (!settingsLocked) {
                    showMessage = false;
                }
            } else {
                showMessage = false;
            }
        } else {
            showMessage = false;
        }
        if (!showMessage) {
            return null;
        }
        return message;
    }
}
