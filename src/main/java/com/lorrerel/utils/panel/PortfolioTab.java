package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;

/**
 * Each tab decides its own visibility, and only POSITIONS is always shown.
 */
public enum PortfolioTab {

    POSITIONS(R.string.pl_positions, R.id.positions_button_slider_id, null) {
        @Override
        public boolean isVisible() {
            return true;
        }
    },
    POSITIONS_BALANCE(R.string.positions_balance_title, R.id.positions_balance_button_slider_id, null) {
        @Override
        public boolean isVisible() {
            // Read from the feature flags on every call, so the answer follows the current broker
            // settings rather than a value fixed at start.
            return AppSettings.FeatureFlags.getInstance().getSettings().getBroker().isPositionsBalanceEnabled();
        }
    },
    ASSETS(R.string.pl_assets, R.id.assets_button_slider_id, null) {
        @Override
        public boolean isVisible() {
            return AppSettings.FeatureFlags.getInstance().getSettings().getBroker().isAssetsEnabled();
        }
    };

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int titleResId;
    private final int id;

    public final int getTitleResId() {
        return this.titleResId;
    }

    public final int getId() {
        return id;
    }

    public abstract boolean isVisible();

    PortfolioTab(int titleResId, int id) {
        this.titleResId = titleResId;
        this.id = id;
    }

    /**
     * Only delegates; every entry passes null.
     */
    PortfolioTab(int titleResId, int id, DefaultConstructorMarker marker) {
        this(titleResId, id);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
