/*
 * Gives the text of the indicator limit alert, a localized string resource read through
 * AppResources. The DialogHost receiver is only checked for null.
 */
package com.lorrerel.view.main.chart.indicators3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.view.dialogs.DialogHost;

final class LimitMessageBuilder extends Lambda implements Function1 {
    public static final LimitMessageBuilder INSTANCE = new LimitMessageBuilder();

    LimitMessageBuilder() {
        super(1);
    }

    public final String createMessage(DialogHost message) {
        Intrinsics.checkNotNullParameter(message, "$this$message");
        // The string comes from the resource id, so its wording follows the device locale.
        return AppResources.INSTANCE.getString(R.string.alert_indicator_limit_reached);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return this.createMessage((DialogHost)dialogHost);
    }
}
