/*
 * Builds the text of the cancel-request dialog by filling a localized format string with three
 * values taken from the product: its creation time, a label for its status, and its code. The
 * placeholders in the format string must take those arguments in that order, or String.format may
 * throw or put them in the wrong places.
 */
package com.lorrerel.view.main.ad.entitlement;

import java.util.Arrays;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.EntitlementLabelsKt;
import com.lorrerel.view.dialogs.DialogHost;

final class CancelRequestMessage extends Lambda implements Function1 {

    final ProductInfo product;

    CancelRequestMessage(ProductInfo product) {
        super(1);
        this.product = product;
    }

    public final String getMessage(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$message");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = StringResources.INSTANCE.getString(R.string.fragment_entitlement_do_you_want_cancel_request);
        // The argument order is fixed: index 0 is the creation date-time, 1 is the status label
        // and 2 is the product code.
        Object[] args = new Object[3];
        Date createdDate = product.getCreatedDate();
        // Falls back to the current time when the request has no creation date
        args[0] = DateExtensionsKt.formatDateTime$default(createdDate == null ? new Date() : createdDate, DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null);
        args[1] = EntitlementLabelsKt.getActionLabel(product.getStatus());
        args[2] = product.getCode();
        // Arrays.copyOf passes a copy of the three-element array as the varargs, which gives the
        // same result as passing args directly.
        String message = String.format(format, Arrays.copyOf(args, 3));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        return message;
    }

    @Override
    public Object invoke(Object host) {
        return getMessage((DialogHost) host);
    }
}
