package com.lorrerel.view.main.heatmap.treemap.colors;

public interface HeatmapColors {
    int accentBright();

    int backgroundBlue();

    int backgroundDark();

    int borderColor();

    int colorFor(Double change, double step);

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
        // Picks a shade by how many steps of size step the magnitude of the change spans.
        public static int colorFor(HeatmapColors heatmapColors, Double change, double step) {
            double magnitude;
            // Null and NaN both give neutral, as does any magnitude below one step.
            if (change == null) {
                return heatmapColors.neutral();
            }
            double doubleValue = change.doubleValue();
            double oneStep = 1 * step;
            double twoSteps = 2 * step;
            double threeSteps = 3 * step;
            if (Double.isNaN(doubleValue)) {
                return heatmapColors.neutral();
            }
            double abs = Math.abs(doubleValue);
            magnitude = abs;
            if (magnitude < oneStep) {
                return heatmapColors.neutral();
            }
            // Values not above zero take the negative shades. With step = 1, magnitude 1.5 gives
            // positiveLight or negativeLight, 2.5 gives positiveStrong or negativeMid, and 3 or
            // more gives accentBright or negativeStrong.
            if (doubleValue > 0.0) {
                return magnitude < twoSteps ? heatmapColors.positiveLight() : magnitude < threeSteps ? heatmapColors.positiveStrong() : heatmapColors.accentBright();
            }
            return magnitude < twoSteps ? heatmapColors.negativeLight() : magnitude < threeSteps ? heatmapColors.negativeMid() : heatmapColors.negativeStrong();
        }
    }
}
