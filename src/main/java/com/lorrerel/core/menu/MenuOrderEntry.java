/*
 * Defines the order-entry menu entry: its resources, callback and zero badge are stored at
 * construction, and it starts marked as selected. Availability is computed on each call from a
 * feature flag and the current session's rule settings, in two checks whose order matters: the
 * managed-statistics check runs first and can veto the entry before the second check is consulted.
 * Equality and hashing depend only on the callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuOrderEntry extends MenuItem.ResourceMenuItem {
    private final int titleResId;
    private final int iconResId;
    private int viewId;
    private final boolean selected;
    private boolean visible;
    private long id;
    private Function0<Integer> badgeCountProvider;
    private Function0<Unit> onPress;

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setBadgeCount(Function0<Integer> badgeCountProvider) {
        Intrinsics.checkNotNullParameter(badgeCountProvider, "<set-?>");
        this.badgeCountProvider = badgeCountProvider;
    }

    @Override
    public boolean isAvailable() {
        boolean available;
        // With the restriction enabled, managed statistics hide order entry
        if (AppSettings.FeatureFlags.isManagedStatisticsRestricted()) {
            Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
            boolean managedStatistics;
            if (state != null) {
                RuleSettings details = state.getDetails();
                if (details != null) {
                    managedStatistics = details.isManagedStatistics();
                    // A null state or null settings here does not block; control falls through to
                    // the second check, which reads the session again.
                    if (managedStatistics) {
                        available = false;
                        return available;
                    }
                }
            }
        }

        // The session state is fetched a second time rather than reused from the first check.
        Position currentState = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        boolean advancedFeatureDisabled;
        if (currentState != null) {
            RuleSettings currentDetails = currentState.getDetails();
            if (currentDetails != null) {
                // The entry is available only when isAdvancedFeatureDisabled() returns true; for
                // example, with the restriction flag off and that setting true the result is true,
                // while a false setting gives false.
                advancedFeatureDisabled = currentDetails.isAdvancedFeatureDisabled();
                available = false;
                if (advancedFeatureDisabled) {
                    available = true;
                }

                return available;
            }
        }

        // No state or no settings means unavailable.
        available = false;
        return available;
    }

    @Override
    public int getMenuId() {
        return this.viewId;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public Function0<Unit> getOnPress() {
        return this.onPress;
    }

    @Override
    public boolean isHighlighted() {
        // visible is never assigned in this class, so this returns false.
        return this.visible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof com.lorrerel.core.menu.MenuOrderEntry)) {
            return false;
        } else {
            com.lorrerel.core.menu.MenuOrderEntry item = (com.lorrerel.core.menu.MenuOrderEntry) other;
            // Only the callback takes part in equality, matching hashCode.
            return Intrinsics.areEqual(this.getOnPress(), item.getOnPress());
        }
    }

    @Override
    public int hashCode() {
        return this.getOnPress().hashCode();
    }

    @Override
    public int getTitleRes() {
        return this.titleResId;
    }

    @Override
    public int getIconRes() {
        return this.iconResId;
    }

    @Override
    public Function0<Integer> getBadgeCount() {
        return this.badgeCountProvider;
    }

    @Override
    public String toString() {
        return "MenuOrderEntry(onPress=" + this.getOnPress() + ")";
    }

    public MenuOrderEntry(Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.titleResId = R.string.menu_title_order_entry;
        this.iconResId = R.drawable.ic_menu_order_entry;
        this.viewId = R.id.id_menu_order_entry;
        // selected is final and set to true here, so isSelected always reports true for this
        // entry.
        this.selected = true;
        // No badge by default
        this.badgeCountProvider = () -> 0;
        // This fixed id differs from those set by the other menu classes shown.
        this.id = 2131362864L;
    }
}
