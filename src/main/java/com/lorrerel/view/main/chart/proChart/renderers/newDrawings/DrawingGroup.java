/*
 * Sorts drawing types into categories for display. getDrawings scans every DrawingType and keeps
 * those whose getType() is this group, so membership is decided in DrawingType and not here.
 * getNameString maps each group except NONE to a localized string through StringResources.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import com.lorrerel.cfitradex.R;

import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum DrawingGroup {
    NONE,
    ADD,
    RECENTLY,
    ELLIOTT_WAVE,
    LINES,
    POLYGON,
    GAN,
    FIBONACCI,
    PREDICTION;
    
    public static final Companion Companion = new Companion(null);

    /**
     * Builds a new list on each call by a linear scan of DrawingType.values(), so results keep the
     * enum's declaration order. No DrawingType points at ADD or RECENTLY, so those two return an
     * empty list, while NONE returns [NONE].
     */
    public final List<DrawingType> getDrawings() {
        DrawingType[] values = DrawingType.values();
        Collection arrayList = new ArrayList();
        int length = values.length;
        int i = 0;
        while (i < length) {
            DrawingType drawingType = values[i];
            i++;
            if (drawingType.getType() == this) {
                arrayList.add(drawingType);
            }
        }
        return (List) arrayList;
    }

    /**
     * i holds the string resource id that the matching case picks; each case resolves and returns
     * it straight away.
     */
    public final String getNameString() {
        int i;
        switch (this) {
            case ADD:
                i = R.string.drawing_group_added_drawings;
                return StringResources.INSTANCE.getString(i);
            case RECENTLY:
                i = R.string.drawing_group_recently;
                return StringResources.INSTANCE.getString(i);
            case ELLIOTT_WAVE:
                i = R.string.drawing_group_elliott_wave_drawings;
                return StringResources.INSTANCE.getString(i);
            case LINES:
                i = R.string.drawing_group_lines;
                return StringResources.INSTANCE.getString(i);
            case POLYGON:
                i = R.string.drawing_group_polygon;
                return StringResources.INSTANCE.getString(i);
            case GAN:
                i = R.string.drawing_group_gan;
                return StringResources.INSTANCE.getString(i);
            case FIBONACCI:
                i = R.string.drawing_group_fibonacci;
                return StringResources.INSTANCE.getString(i);
            case PREDICTION:
                i = R.string.drawing_group_prediction;
                return StringResources.INSTANCE.getString(i);
            // Only NONE reaches this branch, because every other constant has its own case, so
            // NONE yields an empty string.
            default:
                return "";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
