/*
 * Shared stateless provider of the confirmation dialog's title, the risk disclosure title string,
 * read from string resources on each call; it ignores the DialogHost argument.
 */
package com.lorrerel.investing.ui.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class TitleProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final TitleProvider INSTANCE = new TitleProvider();

    TitleProvider() {
        super(1);
    }

    @Override
    public String invoke(DialogHost dialog) {
        return StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.investing_trading_ideas_risk_disclosure_title);
    }
}
