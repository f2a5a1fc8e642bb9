/*
 * Portfolio tabs, each with a title string resource and a slider button view id, and each deciding
 * for itself whether it is shown. POSITIONS is always visible. The other two read the rules of the
 * session's active account on every call and are hidden when there is no active account.
 */
package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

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
            // Read from the active account's rules on every call, so the answer follows the
            // current account rather than a value fixed at start.
            RuleSettings rules = activeRules();
            return rules != null && rules.isPositionBalance();
        }
    },
    ASSETS(R.string.pl_assets, R.id.assets_button_slider_id, null) {
        @Override
        public boolean isVisible() {
            RuleSettings rules = activeRules();
            return rules != null && rules.isAssets();
        }
    };

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /** The rules of the active account, or null before an account is known. */
    private static RuleSettings activeRules() {
        // Goes from the API singleton through the session to the account data. When there is no
        // active account it returns null, and the isVisible overrides treat null as hidden.
        Position account = ApiManager.INSTANCE.getSessionManager().getAccountData().getActiveAccount();
        return account == null ? null : account.getDetails();
    }
    private final int titleResId;
    private final int id;

    public final int getTitleResId() {
        return this.titleResId;
    }

    public final int getId() {
        return id;
    }

    /**
     * Each constant supplies its own body, so the answer is decided per constant.
     */
    public abstract boolean isVisible();

    PortfolioTab(int titleResId, int id) {
        this.titleResId = titleResId;
        this.id = id;
    }

    /**
     * Each constant is built through this form with a null marker, which only forwards to the
     * two-argument constructor.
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
