/*
 * Supplies the title of the risk disclosure alert; the shared instance resolves the risk
 * disclosure title string resource each time it is called, so creating the instance does not touch
 * string resources.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class RiskDisclosureTitle extends Lambda<String> implements Function1<DialogHost, String> {
    public static final RiskDisclosureTitle INSTANCE = new RiskDisclosureTitle();

    RiskDisclosureTitle() {
        super(1);
    }

    public final String invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$title");
        return StringResources.INSTANCE.getString(R.string.trading_ideas_risk_disclosure_title);
    }
}
