/*
 * Follows the AlertDefaults pattern under separate CHART_ keys: integers in the user-scoped
 * SecurePrefs, enum-id fallbacks and setters that do no checking. Because the keys differ, chart
 * values change without touching the general alert defaults.
 */
package com.lorrerel.core.settings2;

import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.utils.panel.PreferenceKey;

public final class ChartDefaults {

    public ChartDefaults() {
    }

    /**
     * The fallback is the same POPUP plus SOUND bitmask as the general alert default.
     */
    public final int getChartNotificationType() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.CHART_NOTIFICATION_TYPE.getKey(),
                NotificationType3.Companion.toBitmask(kotlin.collections.CollectionsKt.listOf(new NotificationType3[]{NotificationType3.POPUP, NotificationType3.SOUND})));
    }

    public final void setChartNotificationType(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.CHART_NOTIFICATION_TYPE.getKey(), type);
    }

    public final int getChartImportance() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.CHART_IMPORTANCE.getKey(), PriorityLevel.MEDIUM.getId());
    }

    public final void setChartImportance(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.CHART_IMPORTANCE.getKey(), type);
    }

    public final int getChartAfterExecute() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.CHART_AFTER_EXECUTE.getKey(), ActivityState.REMOVE.getId());
    }

    public final void setChartAfterExecute(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.CHART_AFTER_EXECUTE.getKey(), type);
    }

}
