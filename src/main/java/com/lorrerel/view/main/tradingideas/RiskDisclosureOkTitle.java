/*
 * Stateless label provider for the risk-disclosure alert's OK button, shared as a single INSTANCE;
 * each call null-checks the DialogHost and looks up the trading_ideas_dialog_ok_title string
 * through AppResources at call time rather than storing it.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.view.dialogs.DialogHost;

final class RiskDisclosureOkTitle extends Lambda implements Function1 {
    public static final RiskDisclosureOkTitle INSTANCE = new RiskDisclosureOkTitle();

    RiskDisclosureOkTitle() {
        super(1);
    }

    public final String okText (DialogHost okTitle) {
        Intrinsics.checkNotNullParameter((Object) okTitle, "$this$okTitle");
        return AppResources.StringResources.INSTANCE.getString(R.string.trading_ideas_dialog_ok_title);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return okText((DialogHost) dialogHost);
    }
}
