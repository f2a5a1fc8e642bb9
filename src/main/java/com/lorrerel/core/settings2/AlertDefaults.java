/*
 * Stores per-user default values for new alerts as integers in SecurePrefs, one key per field.
 * Each getter returns the stored value or, if nothing is stored, the id of a fixed enum constant.
 * Setters write the given integer without checking that it is a valid id.
 */
package com.lorrerel.core.settings2;

import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.utils.panel.PreferenceKey;

public final class AlertDefaults {

    public AlertDefaults() {
    }

    /**
     * getUser reads the user-scoped store, as opposed to the getCommon store that
     * DialogPreferences uses.
     */
    public final int getDefaultAlertType() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.DEFAULT_ALERT_TYPE.getKey(), QuoteField.LAST.getId());
    }

    public final void setDefaultAlertType(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.DEFAULT_ALERT_TYPE.getKey(), type);
    }

    /**
     * The fallback combines POPUP and SOUND into one bitmask through the NotificationType3
     * companion, so this value holds a set of notification kinds rather than a single id.
     */
    public final int getDefaultNotificationType() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.DEFAULT_NOTIFICATION_TYPE.getKey(),
                NotificationType3.Companion.toBitmask(kotlin.collections.CollectionsKt.listOf(new NotificationType3[]{NotificationType3.POPUP, NotificationType3.SOUND})));
    }

    public final void setDefaultNotificationType(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.DEFAULT_NOTIFICATION_TYPE.getKey(), type);
    }

    public final int getDefaultCondition() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.DEFAULT_CONDITION.getKey(), ConditionType.MORE.getId());
    }

    public final void setDefaultCondition(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.DEFAULT_CONDITION.getKey(), type);
    }

    public final int getDefaultImportance() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.DEFAULT_IMPORTANCE.getKey(), PriorityLevel.MEDIUM.getId());
    }

    public final void setDefaultImportance(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.DEFAULT_IMPORTANCE.getKey(), type);
    }

    public final int getDefaultAfterExecute() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.DEFAULT_AFTER_EXECUTE.getKey(), ActivityState.REMOVE.getId());
    }

    public final void setDefaultAfterExecute(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.DEFAULT_AFTER_EXECUTE.getKey(), type);
    }

}
