/*
 * Supplies the message text set on the trading-tools grid dialog, read from trading_tools_title
 * through StringResources on each call.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class TradingToolsTitle extends Lambda<String> implements Function1<DialogHost, String> {
    public static final TradingToolsTitle INSTANCE = new TradingToolsTitle();

    TradingToolsTitle() {
        super(1);
    }

    public final String get(DialogHost title) {
        Intrinsics.checkNotNullParameter(title, "$this$title");
        // showTradingTools passes this to setMessage before adding any tile; the host is only
        // null-checked.
        return StringResources.INSTANCE.getString(R.string.trading_tools_title);
    }

    @Override
    public String invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
