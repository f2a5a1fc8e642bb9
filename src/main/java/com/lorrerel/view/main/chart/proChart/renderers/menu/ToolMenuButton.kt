package com.lorrerel.view.main.chart.proChart.renderers.menu

import android.graphics.drawable.Drawable
import com.lorrerel.utils.canvas.PaintConfig
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ButtonBlock
import com.lorrerel.view.main.chart.proChart.renderers.drawingmenu.ToolMenu

/**
 * A button of a drawing tool's menu, as the drawing tools name its parts: icon, action, a line
 * sample (pen), a colour swatch, the current-choice mark (isSelected) and when it shows
 * (isVisible). tag names the button, e.g. "dashStyleBtn".
 */
class ToolMenuButton(
    toolMenu: ToolMenu,
    icon: (() -> Drawable?)? = null,
    action: () -> Boolean = { false },
    pen: (() -> PaintConfig)? = null,
    color: (() -> Int)? = null,
    isSelected: () -> Boolean = { false },
    isVisible: () -> Boolean = { true },
) : ButtonBlock(toolMenu, icon, action, pen, color, isVisible, isSelected) {

    var tag: String?
        get() = name
        set(value) {
            name = value
        }
}
