package com.lorrerel.core.settings2;

import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.utils.panel.PreferenceKey;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DialogPreferences {

    public DialogPreferences() {
    }

    public final void setFlag(@NotNull PreferenceKey key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SecurePrefs.INSTANCE.putCommon(key.getKey(), value);
    }

    public final void setPositionSizeHelpShown(boolean value) {
        SecurePrefs.INSTANCE.putCommon(PreferenceKey.DIALOG_POSITION_SIZE_HELP.getKey(), value);
    }

    public final boolean isPositionSizeHelpShown() {
        return SecurePrefs.INSTANCE.getCommon(PreferenceKey.DIALOG_POSITION_SIZE_HELP.getKey(), true);
    }

    public final boolean isFlagSet(@NotNull PreferenceKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return SecurePrefs.INSTANCE.getCommon(key.getKey(), false);
    }

}
