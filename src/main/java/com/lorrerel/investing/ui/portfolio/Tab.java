/*
 * Describes the tabs of the portfolio screen: each nested subclass pairs a title string resource
 * and a menu view id with a factory for its page fragment and a check of whether the current
 * session may show it. isEnabled reads the session state from ApiManager on every call, so its
 * answer follows the live session and is false while no state or rule details exist. The presenter
 * builds one instance of each subclass and keeps the enabled ones, and the adapter turns those
 * into titles, ids and fragments.
 */
package com.lorrerel.investing.ui.portfolio;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.accounts.OperationsFragment;
import com.lorrerel.investing.ui.assets.AssetsFragment;
import com.lorrerel.investing.ui.orders.OrdersFragment;
import com.lorrerel.investing.ui.positions.PositionsFragment;
import com.lorrerel.investing.ui.positionsBalance.PositionsBalanceFragment;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.utils.panel.OrderTab;

import java.io.Serializable;

/**
 * Base of all tabs; its two fields are set once through the constructor and read through getters
 * that each subclass overrides to return its own copies.
 */
public abstract class Tab implements Serializable {
    private final int id;
    private final int titleResId;

    /**
     * Called by the adapter to build the page shown for this tab.
     */
    public abstract Fragment createFragment();

    /**
     * Decides whether the presenter keeps this tab in its list; each implementation looks the
     * answer up in the session's rule details.
     */
    public abstract boolean isEnabled();

    private Tab(int titleResId, int id) {
        this.titleResId = titleResId;
        this.id = id;
    }

    /**
     * The only constructor open to subclasses; the marker argument carries nothing, and every
     * subclass here passes null.
     */
    public Tab(int titleResId, int id, DefaultConstructorMarker marker) {
        this(titleResId, id);
    }

    public int getTitleResId() {
        return this.titleResId;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Tab for the positions page, shown when the session rules allow positions.
     */
    public static final class PositionsTab extends Tab {
        /**
         * Own copies of id and title, returned by the overridden getters below; they hold the same
         * values that were handed to the base class.
         */
        private final int id;
        private final int titleResId;

        public PositionsTab() {
            // Mask 3 sets both low bits, so both arguments are replaced by their defaults and the
            // zeros passed here are ignored.
            this(0, 0, 3, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PositionsTab)) {
                return false;
            }
            PositionsTab positionsTab = (PositionsTab) other;
            // Equal when both title resource and id match, so two tabs built with defaults compare
            // equal.
            return getTitleResId() == positionsTab.getTitleResId() && getId() == positionsTab.getId();
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself; for example, title 2 and id 5 give 2 * 31
            // + 5 = 67.
            return (Integer.hashCode(getTitleResId()) * 31) + Integer.hashCode(getId());
        }

        @Override
        public String toString() {
            return "POSITIONS(titleResId=" + getTitleResId() + ", id=" + getId() + ')';
        }

        public PositionsTab(int titleResId, int id) {
            super(titleResId, id, null);
            this.titleResId = titleResId;
            this.id = id;
        }

        // Bits of defaultsMask select which arguments take their default value.
        public PositionsTab(int titleResId, int id, int defaultsMask, DefaultConstructorMarker marker) {
            // Bit 1 picks the default title and bit 2 the default id; for example, mask 2 keeps
            // the given title but uses R.id.investing_id_menu_positions.
            this((defaultsMask & 1) != 0 ? R.string.menu_title_position : titleResId, (defaultsMask & 2) != 0 ? R.id.investing_id_menu_positions : id);
        }

        @Override
        public int getTitleResId() {
            return this.titleResId;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public Fragment createFragment() {
            return PositionsFragment.companion.newInstance();
        }

        @Override
        public boolean isEnabled() {
            RuleSettings details;
            // The session state is read fresh on each call; a missing state or missing rule
            // details both leave the tab disabled.
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            if (state == null || (details = state.getDetails()) == null) {
                return false;
            }
            return details.isPositionsAllowed();
        }
    }

    /**
     * Tab for the assets page, enabled by the assets flag of the session rules.
     */
    public static final class AssetsTab extends Tab {
        private final int id;
        private final int titleResId;

        public AssetsTab() {
            // Same default scheme as the positions tab: mask 3 takes the assets title and the
            // assets menu id.
            this(0, 0, 3, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AssetsTab)) {
                return false;
            }
            AssetsTab assetsTab = (AssetsTab) other;
            return getTitleResId() == assetsTab.getTitleResId() && getId() == assetsTab.getId();
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(getTitleResId()) * 31) + Integer.hashCode(getId());
        }

        @Override
        public String toString() {
            return "ASSETS(titleResId=" + getTitleResId() + ", id=" + getId() + ')';
        }

        public AssetsTab(int titleResId, int id) {
            super(titleResId, id, null);
            this.titleResId = titleResId;
            this.id = id;
        }

        // Bits of defaultsMask select which arguments take their default value.
        public AssetsTab(int titleResId, int id, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? R.string.menu_title_assets : titleResId, (defaultsMask & 2) != 0 ? R.id.investing_id_menu_assets : id);
        }

        @Override
        public int getTitleResId() {
            return this.titleResId;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public Fragment createFragment() {
            return AssetsFragment.Companion.create();
        }

        @Override
        public boolean isEnabled() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            if (state == null || (details = state.getDetails()) == null) {
                return false;
            }
            return details.isAssetsAllowed();
        }
    }

    /**
     * Tab for the orders page; unlike the others, it also carries an optional OrderTab panel that
     * is passed on to the fragment.
     */
    public static final class OrdersTab extends Tab {
        private final int id;
        private final int titleResId;
        /**
         * May be null, which is its default; it is handed unchanged to OrdersFragment.
         */
        private OrderTab panel;

        public OrdersTab() {
            // Mask 7 sets all three bits, so title, id and panel all take their defaults and the
            // panel ends up null.
            this(0, 0, null, 7, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrdersTab)) {
                return false;
            }
            OrdersTab ordersTab = (OrdersTab) other;
            // Panels compare by identity, not with equals.
            return getTitleResId() == ordersTab.getTitleResId() && getId() == ordersTab.getId() && this.panel == ordersTab.panel;
        }

        @Override
        public int hashCode() {
            // Extends the two-field hash with one more multiply by 31 and adds the panel's hash,
            // or 0 for a null panel; title 2, id 5 and no panel give (2 * 31 + 5) * 31 = 2077.
            int hashCode = ((Integer.hashCode(getTitleResId()) * 31) + Integer.hashCode(getId())) * 31;
            OrderTab orderTab = this.panel;
            return hashCode + (orderTab == null ? 0 : orderTab.hashCode());
        }

        @Override
        public String toString() {
            return "ORDERS(titleResId=" + getTitleResId() + ", id=" + getId() + ", panel=" + this.panel + ')';
        }

        public OrdersTab(int titleResId, int id, OrderTab orderTab) {
            super(titleResId, id, null);
            this.titleResId = titleResId;
            this.id = id;
            this.panel = orderTab;
        }

        // Bits of defaultsMask select which arguments take their default value.
        public OrdersTab(int titleResId, int id, OrderTab orderTab, int defaultsMask, DefaultConstructorMarker marker) {
            // Bit 4 forces the panel to null; the presenter passes mask 3, so the panel it
            // supplies survives while title and id take their defaults.
            this((defaultsMask & 1) != 0 ? R.string.menu_title_orders : titleResId,
                    (defaultsMask & 2) != 0 ? R.id.investing_id_menu_orders : id,
                    (defaultsMask & 4) != 0 ? null : orderTab);
        }

        @Override
        public int getTitleResId() {
            return this.titleResId;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public Fragment createFragment() {
            return OrdersFragment.Companion.newInstance(this.panel);
        }

        @Override
        public boolean isEnabled() {
            RuleSettings details;
            RuleSettings details2;
            boolean ordersAllowed = false;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            boolean historyAllowed = true;
            // The orders permission is looked up first, and it stays false when there is no state
            // or no details.
            if (!(state == null || (details2 = state.getDetails()) == null)) {
                ordersAllowed = details2.isOrdersAllowed();
            }
            if (!ordersAllowed) {
                // The state is read again only when orders are not allowed, to check order
                // history. The tab is enabled if either flag is true, and disabled only when both
                // are false or no details exist.
                Position state2 = ApiManager.INSTANCE.getSessionManager().getSession().getState();
                if (state2 == null || (details = state2.getDetails()) == null || !details.isOrdersHistoryAllowed()) {
                    historyAllowed = false;
                }
                if (!historyAllowed) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Read by the presenter to carry the panel into the newly built orders tab.
         */
        public final OrderTab getPanel() {
            return this.panel;
        }
    }

    /**
     * Tab for the positions balance page, enabled by its own rule flag.
     */
    public static final class PositionsBalanceTab extends Tab {
        private final int id;
        private final int titleResId;

        public PositionsBalanceTab() {
            this(0, 0, 3, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PositionsBalanceTab)) {
                return false;
            }
            PositionsBalanceTab positionsBalanceTab = (PositionsBalanceTab) other;
            return getTitleResId() == positionsBalanceTab.getTitleResId() && getId() == positionsBalanceTab.getId();
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(getTitleResId()) * 31) + Integer.hashCode(getId());
        }

        @Override
        public String toString() {
            return "POSITIONS_BALANCE(titleResId=" + getTitleResId() + ", id=" + getId() + ')';
        }

        public PositionsBalanceTab(int titleResId, int id) {
            super(titleResId, id, null);
            this.titleResId = titleResId;
            this.id = id;
        }

        // Bits of defaultsMask select which arguments take their default value.
        public PositionsBalanceTab(int titleResId, int id, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? R.string.positions_balance_title : titleResId, (defaultsMask & 2) != 0 ? R.id.investing_id_menu_positions_balance : id);
        }

        @Override
        public int getTitleResId() {
            return this.titleResId;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public Fragment createFragment() {
            return PositionsBalanceFragment.Companion.newInstance();
        }

        @Override
        public boolean isEnabled() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            if (state == null || (details = state.getDetails()) == null) {
                return false;
            }
            return details.isPositionsBalanceAllowed();
        }
    }

    /**
     * Tab for the account operations page, enabled by the operations rule flag.
     */
    public static final class OperationsTab extends Tab {
        private final int id;
        private final int titleResId;

        public OperationsTab() {
            this(0, 0, 3, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OperationsTab)) {
                return false;
            }
            OperationsTab operationsTab = (OperationsTab) other;
            return getTitleResId() == operationsTab.getTitleResId() && getId() == operationsTab.getId();
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(getTitleResId()) * 31) + Integer.hashCode(getId());
        }

        @Override
        public String toString() {
            return "OPERATIONS(titleResId=" + getTitleResId() + ", id=" + getId() + ')';
        }

        public OperationsTab(int titleResId, int id) {
            super(titleResId, id, null);
            this.titleResId = titleResId;
            this.id = id;
        }

        // Bits of defaultsMask select which arguments take their default value.
        public OperationsTab(int titleResId, int id, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) != 0 ? R.string.investing_operations_title : titleResId, (defaultsMask & 2) != 0 ? R.id.investing_id_menu_operations : id);
        }

        @Override
        public int getTitleResId() {
            return this.titleResId;
        }

        @Override
        public int getId() {
            return this.id;
        }

        @Override
        public Fragment createFragment() {
            return OperationsFragment.Companion.newInstance();
        }

        @Override
        public boolean isEnabled() {
            RuleSettings details;
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            if (state == null || (details = state.getDetails()) == null) {
                return false;
            }
            return details.isOperationsAllowed();
        }
    }
}
