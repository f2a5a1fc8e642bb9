/*
 * Stateless title provider for the risk-disclosure alert, shared as a single INSTANCE; each call
 * null-checks the DialogHost and returns the trading_ideas_risk_disclosure_title string from
 * AppResources, looked up at call time rather than stored.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.view.dialogs.DialogHost;

final class RiskDisclosureTitle extends Lambda implements Function1 {
    public static final RiskDisclosureTitle INSTANCE = new RiskDisclosureTitle();

    RiskDisclosureTitle() {
        super(1);
    }

    public final String titleText (DialogHost title) {
        Intrinsics.checkNotNullParameter((Object) title, "$this$title");
        return AppResources.StringResources.INSTANCE.getString(R.string.trading_ideas_risk_disclosure_title);
    }

    @Override
    public Object invoke(Object dialogHost) {
        return titleText((DialogHost) dialogHost);
    }
}
