/*
 * Supplies the OK button label of the risk disclosure alert; the shared instance looks up the
 * trading ideas OK string resource on each call instead of caching it, so the label is only
 * resolved when the dialog asks.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class RiskDisclosureOkTitle extends Lambda<String> implements Function1<DialogHost, String> {
    public static final RiskDisclosureOkTitle INSTANCE = new RiskDisclosureOkTitle();

    RiskDisclosureOkTitle() {
        super(1);
    }

    public final String invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$okTitle");
        return StringResources.INSTANCE.getString(R.string.trading_ideas_dialog_ok_title);
    }
}
