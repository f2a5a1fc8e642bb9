/*
 * Lists the drawing tools a chart offers, each tied to a DrawingGroup, a string resource for its
 * name and a drawable resource for its icon. Tools are grouped by the group value, and
 * DataCacheTool.Companion.create maps each constant to a concrete drawing state. NONE is the only
 * constant that create does not list, so it gets the default there.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingGroup;

public enum EDrawing {
    /**
     * Uses DrawingGroup.NONE but takes the polygon group string and the horizontal line icon as
     * its name and icon.
     */
    NONE(
            DrawingGroup.NONE,
            R.string.drawing_group_polygon,
            R.drawable.ic_drawings_horizontal_line
    ),
    HORIZONTAL_LINE(
            DrawingGroup.LINES,
            R.string.drawing_lines_horizontal,
            R.drawable.ic_drawings_horizontal_line
    ),
    VERTICAL_LINE(
            DrawingGroup.LINES,
            R.string.drawing_lines_vertical,
            R.drawable.ic_drawings_vertical_line
    ),
    LINE(DrawingGroup.LINES, R.string.drawing_lines_line, R.drawable.ic_drawings_line),
    PRICE_CHANNEL(
            DrawingGroup.LINES,
            R.string.drawing_lines_price_channel,
            R.drawable.ic_drawings_price_channel
    ),
    ANDREWS_PITCH_FORK(
            DrawingGroup.LINES,
            R.string.drawing_lines_andrews_pitchfork,
            R.drawable.ic_drawings_andrew_pitchfork
    ),
    RECTANGLE(
            DrawingGroup.POLYGON,
            R.string.drawing_polygon_rectangle,
            R.drawable.ic_drawings_rectangle
    ),
    TRIANGLE(
            DrawingGroup.POLYGON,
            R.string.drawing_polygon_triangle,
            R.drawable.ic_drawings_triangle
    ),
    FIBONACCI_RETRACEMENT(
            DrawingGroup.FIBONACCI,
            R.string.drawing_fibonacci_retracement,
            R.drawable.ic_drawings_fibonacci_retracement
    ),
    FIBONACCI_EXPANSION(
            DrawingGroup.FIBONACCI,
            R.string.drawing_fibonacci_expansion,
            R.drawable.ic_drawings_fibonacci_expantion
    ),
    FIBONACCI_FANS(
            DrawingGroup.FIBONACCI,
            R.string.drawing_fibonacci_fans,
            R.drawable.ic_drawings_fibonacci_fans
    ),
    FIBONACCI_PHI_CHANNEL(
            DrawingGroup.FIBONACCI,
            R.string.drawing_fibonacci_phi,
            R.drawable.ic_drawings_fibonacci_phi_channel
    ),
    FIBONACCI_TIME_GOAL(
            DrawingGroup.FIBONACCI,
            R.string.drawing_fibonacci_time_goal,
            R.drawable.ic_drawings_fibonacci_time_goal
    ),
    GANN_LINE(DrawingGroup.GAN, R.string.drawing_gan_line, R.drawable.ic_drawings_gann_line),
    GANN_FAN(DrawingGroup.GAN, R.string.drawing_gan_fans, R.drawable.ic_drawings_gann_fan),
    GANN_GRID(DrawingGroup.GAN, R.string.drawing_gan_grid, R.drawable.ic_drawings_gann_grid),
    LONG_POSITION(
            DrawingGroup.PREDICTION,
            R.string.drawing_long_position,
            R.drawable.ic_drawing_long_poisition
    ),
    SHORT_POSITION(
            DrawingGroup.PREDICTION,
            R.string.drawing_short_position,
            R.drawable.ic_drawing_short_position
    ),
    ELLIOTT_IMPULSE_WAVE_12345(
            DrawingGroup.ELLIOTT_WAVE,
            R.string.drawing_elliott_impulse_wave_12345,
            R.drawable.ic_elliot_impulse_wave_12345
    ),
    ELLIOTT_CORRECTION_WAVE_ABC(
            DrawingGroup.ELLIOTT_WAVE,
            R.string.drawing_elliott_correction_wave_abc,
            R.drawable.ic_elliot_correction_wave_abc
    ),
    ELLIOTT_TRIANGLE_WAVE_ABCDE(
            DrawingGroup.ELLIOTT_WAVE,
            R.string.drawing_elliott_triangle_wave_abcde,
            R.drawable.ic_elliot_treangle_wave_abcde
    ),
    ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ(
            DrawingGroup.ELLIOTT_WAVE,
            R.string.drawing_elliott_triple_combo_wave_wxyxz,
            R.drawable.ic_elliot_triple_combo_wave_wxyxz
    ),
    ELLIOTT_DOUBLE_COMBO_WAVE_WXY(
            DrawingGroup.ELLIOTT_WAVE,
            R.string.drawing_elliott_double_combo_wave_wxy,
            R.drawable.ic_elliot_double_combo_wave_wxy
    );

    /**
     * Group this tool belongs to, read through getType.
     */
    private final DrawingGroup type;
    /**
     * Android string resource id; it is turned into text only in getName.
     */
    private final int nameResId;
    /**
     * Android drawable resource id, returned as is.
     */
    private final int iconResId;

    EDrawing(DrawingGroup type, int nameResId, int iconResId) {
        this.type = type;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public final String getName() {
        // Looks up the string through StringResources on every call, with no caching in the enum.
        return StringResources.INSTANCE.getString(nameResId);
    }

    public final DrawingGroup getType() {
        return type;
    }
}
