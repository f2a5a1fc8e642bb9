/*
 * Resolves the color_account_statement_info_quantity attribute on demand; ExtendedSignColorsImpl
 * uses it as the source for primaryColor.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;

final class InfoColorSource extends Lambda<Integer> implements Function0<Integer> {
    InfoColorSource(Context context) {
        super(0);
        this.context = context;
    }

    public final Integer invoke() {
        // Returns whatever Integer the ContextKt helper yields for this attribute and context.
        return ContextKt.resolveAttributeData$default(context,
                R.attr.color_account_statement_info_quantity, null, false, 6, null);
    }

    final Context context;
}
