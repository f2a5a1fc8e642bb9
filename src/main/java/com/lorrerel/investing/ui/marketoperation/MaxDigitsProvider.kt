/*
 * Passes the current theme text color and 38 to withAlphaPercent, looking the theme up again on
 * every call.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.extension.withAlphaPercent
import com.lorrerel.utils.theme.ThemeRegistry

object MaxDigitsProvider : () -> Int {
    override fun invoke(): Int = withAlphaPercent(ThemeRegistry.INSTANCE.themeColors.text, 38)
}
