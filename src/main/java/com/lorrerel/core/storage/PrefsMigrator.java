/*
 * Moves a user's saved list from one SharedPreferences store to another. sourcePrefs holds the
 * list under a key built from the cached account id, and migrate copies it into targetPrefs under
 * the USER_INSTRUMENT_LIST key. It then removes the source entry, so a second run finds nothing to
 * move.
 */
package com.lorrerel.core.storage;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.extension.SharedPreferencesKt;
import com.lorrerel.utils.panel.PreferenceKey;

public final class PrefsMigrator {

    private final SharedPreferences legacyPrefs;
    private final SharedPreferences sourcePrefs;
    private final SharedPreferences targetPrefs;

    public PrefsMigrator(@Nullable SharedPreferences legacyPrefs, @Nullable SharedPreferences sourcePrefs,
                                @Nullable SharedPreferences targetPrefs) {
        this.legacyPrefs = legacyPrefs;
        this.sourcePrefs = sourcePrefs;
        this.targetPrefs = targetPrefs;
    }

    private final void migrateUserList() {
        String userAccountId = String.valueOf(ApiManager.INSTANCE.getCacheManager().getUserAccountId());

        // Example: account id 42 gives the key "user_list:42".
        String cacheUserListKey = "user_list:" + userAccountId;
        SharedPreferences sp = this.sourcePrefs;
        boolean hasCacheUserList = sp != null && sp.contains(cacheUserListKey);

        if (hasCacheUserList) {
            String list = SharedPreferencesKt.getPreference(sp, cacheUserListKey, "");
            SharedPreferences tp = this.targetPrefs;
            if (tp != null) {
                String instrumentListKey = PreferenceKey.USER_INSTRUMENT_LIST.getKey();
                SharedPreferencesKt.putPreference(tp, instrumentListKey, list);
            }
            // Removed even when targetPrefs is null, in which case the value is kept nowhere.
            SharedPreferencesKt.removePreference(sp, cacheUserListKey);
        }
    }

    public final void migrate() {
        migrateUserList();
    }

}
