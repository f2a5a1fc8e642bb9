/*
 * Supplies the fixed, localized body text of the unsubscribe confirmation. The host is only
 * null-checked and no product data is used, so one stateless INSTANCE is shared by every dialog.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class UnsubscribeMessage extends Lambda implements Function1 {

    public static final UnsubscribeMessage INSTANCE = new UnsubscribeMessage();

    UnsubscribeMessage() {
        super(1);
    }

    public final String getMessage(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$message");
        return StringResources.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe_from_product);
    }

    @Override
    public Object invoke(Object host) {
        return getMessage((DialogHost) host);
    }

}
