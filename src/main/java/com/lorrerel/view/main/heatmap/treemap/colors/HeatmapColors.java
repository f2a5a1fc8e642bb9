package com.lorrerel.view.main.heatmap.treemap.colors;

public interface HeatmapColors {
    int accentBright();

    int backgroundBlue();

    int backgroundDark();

    int borderColor();

    int colorFor(Double d, double d2);

    int negativeLight();

    int negativeMid();

    int negativeStrong();

    int neutral();

    int positiveLight();

    int positiveStrong();

    int textInverse();

    int textPrimary();

    int textSecondary();

    /** The roles the painter and the view draw with, on the palette above. */
    default int getSectorColor() {
        return backgroundDark();
    }

    default int getIndustryColor() {
        return backgroundBlue();
    }

    default int getSectorTextColor() {
        return textInverse();
    }

    default int getPrimaryTextColor() {
        return textPrimary();
    }

    default int getSecondaryTextColor() {
        return textSecondary();
    }

    /** Shows between the tiles. */
    default int background() {
        return borderColor();
    }

    public static final class DefaultImpls {
        // Picks a shade by how many steps of size d2 the magnitude of the change spans.
        public static int colorFor(HeatmapColors heatmapColors, Double d, double d2) {
            double magnitude;
            // Null and NaN both give neutral, as does any magnitude below one step.
            if (d == null) {
                return heatmapColors.neutral();
            }
            double doubleValue = d.doubleValue();
            double d3 = 1 * d2;
            double d4 = 2 * d2;
            double d5 = 3 * d2;
            if (Double.isNaN(doubleValue)) {
                return heatmapColors.neutral();
            }
            double abs = Math.abs(doubleValue);
            magnitude = abs;
            if (magnitude < d3) {
                return heatmapColors.neutral();
            }
            // Values not above zero take the negative shades. With d2 = 1, magnitude 1.5 gives
            // positiveLight or negativeLight, 2.5 gives positiveStrong or negativeMid, and 3 or
            // more gives accentBright or negativeStrong.
            if (doubleValue > 0.0) {
                return magnitude < d4 ? heatmapColors.positiveLight() : magnitude < d5 ? heatmapColors.positiveStrong() : heatmapColors.accentBright();
            }
            return magnitude < d4 ? heatmapColors.negativeLight() : magnitude < d5 ? heatmapColors.negativeMid() : heatmapColors.negativeStrong();
        }
    }
}
