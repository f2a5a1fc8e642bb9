/*
 * Resolves the table header text colour resource via ContextCompat.getColor with the held Context.
 * ResourceColorPalette calls it through a synchronized lazy, so the lookup happens only on the
 * first getTableHeaderTextColor call.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TableHeaderTextColorSupplier extends Lambda implements Function0 {
    final Context context;

    TableHeaderTextColorSupplier(Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return Integer.valueOf(ContextCompat.getColor(this.context, R.color.list_table_header_text_color));
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
