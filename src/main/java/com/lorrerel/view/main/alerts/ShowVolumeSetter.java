/*
 * Writes the volume flag through setVolume on chart settings when the volume row changes and posts
 * no event. A null argument fails when the cast Boolean is unboxed.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ShowVolumeSetter extends Lambda implements Function1 {
    public static final ShowVolumeSetter INSTANCE = new ShowVolumeSetter();

    ShowVolumeSetter() {
        super(1);
    }

    public final void set(boolean enabled) {
        AppSettings.INSTANCE.getChartSettings().setVolume(enabled);
    }

    @Override
    public Object invoke(Object value) {
        set((Boolean)value);
        return Unit.INSTANCE;
    }
}
