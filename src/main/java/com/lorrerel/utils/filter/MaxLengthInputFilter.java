/*
 * Input filter that caps text length at a limit read from a string resource. It shows a toast with
 * that limit whenever an edit has to be cut.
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

public final class MaxLengthInputFilter implements InputFilter{
    private final Context context;
    private final int maxLength;

    public MaxLengthInputFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Integer parsedLength = StringsKt.toIntOrNull(StringResources.INSTANCE.getString(R.string.sign_in_login_max_symbols_login));
        // If the resource text does not parse as an integer, there is effectively no limit.
        this.maxLength = parsedLength != null ? parsedLength : Integer.MAX_VALUE;
    }

    private void showMaxLengthToast() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String message = String.format(StringResources.INSTANCE.getString(R.string.max_sybols), Arrays.copyOf(new Object[] {maxLength}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        ToastKt.showToast(context, message);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The edit is kept unchanged when the resulting length fits, or when the edit does not
        // grow the text. Deletions and same-size replacements therefore always pass, even in an
        // over-long field.
        if (dest.length() - (dend - dstart) + (end - start) <= maxLength || (end - start) <= (dend - dstart)) {
            return null;
        }
        showMaxLengthToast();
        // Keeps only the characters that still fit. With limit 10, an 8-character field and 5
        // typed characters, 2 are kept; a field already past the limit keeps none.
        return source.subSequence(start, start + Math.max(0, maxLength - (dest.length() - (dend - dstart))));
    }
}
