/*
 * Input filter that strips every character listed in a string resource from entered text. It shows
 * a toast naming those characters whenever anything was stripped.
 */
package com.lorrerel.utils.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.ToastKt;

import java.util.Arrays;

public final class ForbiddenSymbolsInputFilter implements InputFilter {
    private final Context context;
    private final String forbiddenSymbols;

    public ForbiddenSymbolsInputFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Each character of this resource text is forbidden on its own.
        this.forbiddenSymbols = StringResources.INSTANCE.getString(R.string.sign_in_login_protect_symbols_login);
    }

    private void showForbiddenSymbolsToast() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String message = String.format(StringResources.INSTANCE.getString(R.string.forbid_symbols), Arrays.copyOf(new Object[] {StringResources.INSTANCE.getString(R.string.sign_in_login_protect_symbols_login)}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        ToastKt.showToast(context, message);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        StringBuilder filtered = new StringBuilder();
        int i;
        int length = source.length();
        for (i = 0; i < length; i = i + 1) {
            char c = source.charAt(i);
            // The whole of source is scanned, not just start..end, and the kept characters stay in
            // their original order.
            if (!StringsKt.contains((CharSequence) forbiddenSymbols, c, false)) {
                filtered.append(c);
            }
        }

        CharSequence result = filtered.toString();
        // If at least one character was removed, the result no longer contains source and the
        // toast is shown. An empty or fully allowed source stays silent. Example: with "#"
        // forbidden, "a#b" returns "ab" and shows the toast.
        if (!StringsKt.contains(result, source, false)) {
            showForbiddenSymbolsToast();
        }
        return result;
    }
}
