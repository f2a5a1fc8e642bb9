/*
 * Passes the current theme text color and 38 to withAlphaPercent, reading the theme registry each
 * time it is called.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.extension.withAlphaPercent
import com.lorrerel.utils.theme.ThemeRegistry

object PriceMaxDigitsProvider : () -> Int {
    override fun invoke(): Int = withAlphaPercent(ThemeRegistry.INSTANCE.themeColors.text, 38)
}
