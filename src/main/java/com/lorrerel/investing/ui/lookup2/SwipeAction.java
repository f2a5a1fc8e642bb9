/*
 * Lists the swipe buttons offered on a lookup row, each bound to a background drawable, an icon
 * drawable, a label string and a view id, with its own rule for whether it shows for a given
 * symbol. The rules for MARKET_DEPTH and ORDER_ENTRY read the current session's position from the
 * ApiManager singleton on each call, so their answer follows session state at that moment; CHART
 * always shows.
 */
package com.lorrerel.investing.ui.lookup2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.SymbolChecker;

public enum SwipeAction {
    /**
     * Hidden for index symbols; otherwise SymbolChecker decides from the symbol and the current
     * session position.
     */
    MARKET_DEPTH(R.drawable.btn_swipe_market_depth, R.drawable.ic_market_depth, R.string.list_btn_market_depth, R.id.id_lookup_market_depth, null) {
        @Override
        public boolean isVisible(SymbolInfo symbol) {
            Intrinsics.checkNotNullParameter(symbol, "symbol");
            return !symbol.isIndices() && SymbolChecker.isMarketDepthAvailable$default(SymbolChecker.INSTANCE, symbol,
                    ApiManager.INSTANCE.getSessionManager().getCurrentSession().getCurrentPosition(), null, null, 12, null);
        }
    },
    ORDER_ENTRY(R.drawable.btn_swipe_order_entry, R.drawable.ic_order_entry, R.string.list_btn_order_entry, R.id.id_lookup_order_entry, null) {
        @Override
        public boolean isVisible(SymbolInfo symbol) {
            Intrinsics.checkNotNullParameter(symbol, "symbol");
            // True only when the symbol is not an index, a current position exists, its details
            // are non-null and isAdvancedFeatureDisabled returns true; every other path falls
            // through to false.
            boolean indices = symbol.isIndices();
            boolean result = true;
            if (!indices) {
                Position position = ApiManager.INSTANCE.getSessionManager().getCurrentSession().getCurrentPosition();
                RuleSettings details;
                if (position != null && (details = position.getDetails()) != null && details.isAdvancedFeatureDisabled()) {
                    return result;
                }
            }
            return false;
        }
    },
    CHART(R.drawable.btn_swipe_chart, R.drawable.ic_chart, R.string.list_btn_chart, R.id.id_lookup_chart, null) {
        @Override
        public boolean isVisible(SymbolInfo symbol) {
            Intrinsics.checkNotNullParameter(symbol, "symbol");
            return true;
        }
    };

    private final int background;
    private final int icon;
    private final int id;
    private final int text;

    /**
     * Forwards to the four-argument constructor; the marker is not used.
     */
    SwipeAction(int background, int icon, int text, int id, DefaultConstructorMarker marker) {
        this(background, icon, text, id);
    }

    public abstract boolean isVisible(SymbolInfo symbolInfo);

    /**
     * Parameters arrive as background, icon, text, id, the same order in which each constant lists
     * its resources.
     */
    SwipeAction(int background, int icon, int text, int id) {
        this.background = background;
        this.icon = icon;
        this.text = text;
        this.id = id;
    }

    public final int getBackground() {
        return this.background;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final int getText() {
        return this.text;
    }
}
