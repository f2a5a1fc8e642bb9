/*
 * Shared stateless provider of the dialog's OK button text, read from string resources on each
 * call; it ignores the DialogHost argument, so the single INSTANCE serves every dialog.
 */
package com.lorrerel.investing.ui.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class OkTitleProvider extends Lambda<String> implements Function1<DialogHost, String> {
    public static final OkTitleProvider INSTANCE = new OkTitleProvider();

    OkTitleProvider() {
        super(1);
    }

    @Override
    public String invoke(DialogHost dialog) {
        return StringResources.INSTANCE.getString(com.lorrerel.cfitradex.R.string.trading_ideas_dialog_ok_title);
    }
}
