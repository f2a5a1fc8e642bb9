package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.utils.theme.ThemeRegistry

object LotStepProvider {

    /**
     * Reads tintColor from the current theme colors on every call; nothing is cached.
     */
    fun getLotStep(): Int {
        return ThemeRegistry.INSTANCE.themeColors.tintColor
    }
}
