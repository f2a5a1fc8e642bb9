package com.lorrerel.core.app.features;

import com.lorrerel.profinanceapi.model2.Position;

/**
 * Process-wide holder of the prop-firm trading state; the order entry records here the position it
 * last selected.
 */
public final class PropFirmsFeatures {
    public static final PropFirmsFeatures.Companion Companion = new PropFirmsFeatures.Companion();
    private static final PropFirmsFeatures instance = new PropFirmsFeatures();

    private Position lastPosition;

    private PropFirmsFeatures() {
    }

    public final void setLastPosition(Position lastPosition) {
        this.lastPosition = lastPosition;
    }

    public static final class Companion {
        private Companion() {
        }

        public final PropFirmsFeatures getInstance() {
            return PropFirmsFeatures.instance;
        }
    }
}
