/*
 * Supplies the volume flag, read through getVolume on chart settings at each invoke, as the
 * checked state of the volume row.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ShowVolumeGetter extends Lambda implements Function0 {
    public static final ShowVolumeGetter INSTANCE = new ShowVolumeGetter();

    ShowVolumeGetter() {
        super(0);
    }

    public final Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getVolume();
    }

    @Override
    public Object invoke() {
        return get();
    }

}
