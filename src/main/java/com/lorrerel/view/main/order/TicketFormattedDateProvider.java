/*
 * Provider that returns the market operation's date formatted in the SHORT style, or null unless
 * the operation's int value equals 4.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class TicketFormattedDateProvider extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TicketFormattedDateProvider(final PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final String formatDate() {
        // mask 6 leaves the locale and the time zone at their defaults
        final String string = DateExtensionsKt.formatDate$default((Date) this.viewModel.getMarketOperation().getDate(), DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null);
        // The date is formatted before the check, so formatting runs even when the result is
        // dropped; e.g. an int value of 2 still formats but returns null.
        boolean b = false;
        if (this.viewModel.getMarketOperation().getIntValue() == 4) {
            b = true;
        }
        String s;
        if (b) {
            s = string;
        } else {
            s = null;
        }
        return s;
    }

    @Override
    public Object invoke() {
        return formatDate();
    }
}
