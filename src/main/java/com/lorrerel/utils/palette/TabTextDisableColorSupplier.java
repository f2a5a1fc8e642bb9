/*
 * Resolves the disabled tab text colour resource via ContextCompat.getColor with the held Context.
 * ResourceColorPalette runs it through a synchronized lazy, so the lookup happens only on the
 * first getTabTextDisableColor call.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TabTextDisableColorSupplier extends Lambda implements Function0 {
    final Context context;

    TabTextDisableColorSupplier(Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return Integer.valueOf(ContextCompat.getColor(this.context, R.color.main_tab_text_disable));
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
