/*
 * Catalog of drawing tools, each carrying a key string, the DrawingGroup it belongs to, a name
 * string resource and an icon drawable. DrawingGroup.getDrawings reads the group field to build
 * its per-group lists, and findByKey maps a key string back to a constant, falling back to NONE.
 * Every key equals its constant's name, but lookup compares the key field and not name(), so a
 * renamed constant still resolves as long as its key string is kept.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import com.lorrerel.cfitradex.R;

import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum DrawingType {
    /**
     * NONE belongs to group NONE, so DrawingGroup.NONE.getDrawings() returns only this constant.
     * It uses the polygon group's name resource and the horizontal line icon.
     */
    NONE("NONE", DrawingGroup.NONE, R.string.drawing_group_polygon, R.drawable.ic_drawings_horizontal_line),
    HORIZONTAL_LINE("HORIZONTAL_LINE", DrawingGroup.LINES, R.string.drawing_lines_horizontal, R.drawable.ic_drawings_horizontal_line),
    VERTICAL_LINE("VERTICAL_LINE", DrawingGroup.LINES, R.string.drawing_lines_vertical, R.drawable.ic_drawings_vertical_line),
    LINE("LINE", DrawingGroup.LINES, R.string.drawing_lines_line, R.drawable.ic_drawings_line),
    PRICE_CHANNEL("PRICE_CHANNEL", DrawingGroup.LINES, R.string.drawing_lines_price_channel, R.drawable.ic_drawings_price_channel),
    ANDREWS_PITCH_FORK("ANDREWS_PITCH_FORK", DrawingGroup.LINES, R.string.drawing_lines_andrews_pitchfork, R.drawable.ic_drawings_andrew_pitchfork),
    RECTANGLE("RECTANGLE", DrawingGroup.POLYGON, R.string.drawing_polygon_rectangle, R.drawable.ic_drawings_rectangle),
    TRIANGLE("TRIANGLE", DrawingGroup.POLYGON, R.string.drawing_polygon_triangle, R.drawable.ic_drawings_triangle),
    FIBONACCI_RETRACEMENT("FIBONACCI_RETRACEMENT", DrawingGroup.FIBONACCI, R.string.drawing_fibonacci_retracement, R.drawable.ic_drawings_fibonacci_retracement),
    FIBONACCI_EXPANSION("FIBONACCI_EXPANSION", DrawingGroup.FIBONACCI, R.string.drawing_fibonacci_expansion, R.drawable.ic_drawings_fibonacci_expantion),
    FIBONACCI_FANS("FIBONACCI_FANS", DrawingGroup.FIBONACCI, R.string.drawing_fibonacci_fans, R.drawable.ic_drawings_fibonacci_fans),
    FIBONACCI_PHI_CHANNEL("FIBONACCI_PHI_CHANNEL", DrawingGroup.FIBONACCI, R.string.drawing_fibonacci_phi, R.drawable.ic_drawings_fibonacci_phi_channel),
    FIBONACCI_TIME_GOAL("FIBONACCI_TIME_GOAL", DrawingGroup.FIBONACCI, R.string.drawing_fibonacci_time_goal, R.drawable.ic_drawings_fibonacci_time_goal),
    GANN_LINE("GANN_LINE", DrawingGroup.GAN, R.string.drawing_gan_line, R.drawable.ic_drawings_gann_line),
    GANN_FAN("GANN_FAN", DrawingGroup.GAN, R.string.drawing_gan_fans, R.drawable.ic_drawings_gann_fan),
    GANN_GRID("GANN_GRID", DrawingGroup.GAN, R.string.drawing_gan_grid, R.drawable.ic_drawings_gann_grid),
    LONG_POSITION("LONG_POSITION", DrawingGroup.PREDICTION, R.string.drawing_long_position, R.drawable.ic_drawing_long_poisition),
    SHORT_POSITION("SHORT_POSITION", DrawingGroup.PREDICTION, R.string.drawing_short_position, R.drawable.ic_drawing_short_position),
    ELLIOTT_IMPULSE_WAVE_12345("ELLIOTT_IMPULSE_WAVE_12345", DrawingGroup.ELLIOTT_WAVE, R.string.drawing_elliott_impulse_wave_12345, R.drawable.ic_elliot_impulse_wave_12345),
    ELLIOTT_CORRECTION_WAVE_ABC("ELLIOTT_CORRECTION_WAVE_ABC", DrawingGroup.ELLIOTT_WAVE, R.string.drawing_elliott_correction_wave_abc, R.drawable.ic_elliot_correction_wave_abc),
    ELLIOTT_TRIANGLE_WAVE_ABCDE("ELLIOTT_TRIANGLE_WAVE_ABCDE", DrawingGroup.ELLIOTT_WAVE, R.string.drawing_elliott_triangle_wave_abcde, R.drawable.ic_elliot_treangle_wave_abcde),
    ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ("ELLIOTT_TRIPLE_COMBO_WAVE_WXYXZ", DrawingGroup.ELLIOTT_WAVE, R.string.drawing_elliott_triple_combo_wave_wxyxz, R.drawable.ic_elliot_triple_combo_wave_wxyxz),
    ELLIOTT_DOUBLE_COMBO_WAVE_WXY("ELLIOTT_DOUBLE_COMBO_WAVE_WXY", DrawingGroup.ELLIOTT_WAVE, R.string.drawing_elliott_double_combo_wave_wxy, R.drawable.ic_elliot_double_combo_wave_wxy);
    
    public static final Companion Companion = new Companion(null);
    /**
     * All key strings are distinct, so the first match in findByKey is the only possible match.
     */
    private final String key;
    private final int nameResId;
    private final DrawingGroup type;
    private final int iconResId;

    /**
     * Arguments run key, group, name resource, icon, the same order every constant above passes
     * them.
     */
    DrawingType(String key, DrawingGroup type, int nameResId, int iconResId) {
        this.key = key;
        this.type = type;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * The localized text is looked up through StringResources on every call and is not cached.
     */
    public final String getName() {
        return StringResources.INSTANCE.getString(this.nameResId);
    }

    /**
     * Returns the group, not a drawing type; DrawingGroup.getDrawings filters on this value.
     */
    public final DrawingGroup getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Returns the drawing type with the given key, or {@link DrawingType#NONE} if there is none. */
        public final DrawingType findByKey(String key) {
            DrawingType drawingType;
            // A null key throws here, while any key that matches no constant resolves to NONE.
            Intrinsics.checkNotNullParameter(key, "key");
            DrawingType[] values = DrawingType.values();
            int length = values.length;
            int i = 0;
            // Linear scan in declaration order. It breaks at the first key match with drawingType
            // set, or sets drawingType to null once every element has been checked.
            while (true) {
                if (i >= length) {
                    drawingType = null;
                    break;
                }
                drawingType = values[i];
                // The comparison is exact and case-sensitive, so "line" does not match LINE and
                // falls back to NONE.
                if (Intrinsics.areEqual((Object) drawingType.getKey(), (Object) key)) {
                    break;
                }
                i++;
            }
            // drawingType is null only when nothing matched. For example, findByKey("GANN_FAN")
            // returns GANN_FAN and findByKey("ARROW") returns NONE.
            return drawingType == null ? DrawingType.NONE : drawingType;
        }
    }
}
