/*
 * Resolves the panel column name color: the scheme's string parsed as a color, or the default
 * palette's panel column name color when it is null or fails to parse.
 */
package com.lorrerel.utils.palette;

import com.lorrerel.core.model.ColorScheme;
import com.lorrerel.utils.extension.TextKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ValueFallback09 extends Lambda implements Function0 {
    final ColorScheme scheme;
    final DefaultThemeValues themeValues;

    ValueFallback09(ColorScheme scheme, DefaultThemeValues defaultThemeValues) {
        super(0);
        this.scheme = scheme;
        themeValues = defaultThemeValues;
    }

    public final Integer resolve() {
        String value = scheme.getPanelColumnName();
        int intValue;
        Integer num;
        // Example: a scheme that leaves this value null never calls the parser and returns the
        // default's color directly.
        if (value != null && (num = TextKt.parseColorOrNull(value)) != null) {
            intValue = num.intValue();
        } else {
            intValue = DefaultThemeValues.getDefaults(themeValues).getPanelColumnName();
        }
        return intValue;
    }

    /**
     * Run by the getValue14 Lazy on the first getPanelColumnName call.
     */
    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return resolve();
    }
}
