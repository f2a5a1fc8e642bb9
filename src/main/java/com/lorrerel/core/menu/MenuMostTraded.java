/*
 * Defines the most-traded menu entry, storing its press callback, resource ids and a zero badge,
 * while its availability is read live from the current session on every call. The session state's
 * rule settings decide whether it is offered, and a missing state or missing settings makes it
 * unavailable. Equality and hashing rest only on the callback. The constructor sets neither
 * selected nor visible, so both keep their default false.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuMostTraded extends MenuItem.ResourceMenuItem {
    private final int titleResId;
    private final int iconResId;
    private int viewId;
    private boolean selected;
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
        boolean result;
        // Queried on each call rather than cached, so the answer follows session changes;
        // getState() and getDetails() may both return null and are checked in turn.
        Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        boolean available;
        if (state != null) {
            RuleSettings details = state.getDetails();
            if (details != null) {
                // Once the settings exist, their most-traded flag is the whole answer.
                available = details.isMostTradedAlgorithm();
                result = available;
                return result;
            }
        }
        // Reached when there is no state or no settings, so the entry stays unavailable until a
        // session supplies them.
        available = false;
        result = available;
        return result;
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
        } else if (!(other instanceof com.lorrerel.core.menu.MenuMostTraded)) {
            return false;
        } else {
            com.lorrerel.core.menu.MenuMostTraded item = (com.lorrerel.core.menu.MenuMostTraded) other;
            // Equality uses only the callback, matching hashCode, so badge changes do not affect
            // it.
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
        return "MenuMostTraded(onPress=" + this.getOnPress() + ")";
    }

    public MenuMostTraded(Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.titleResId = R.string.fragment_most_traded;
        this.iconResId = R.drawable.ic_most_traded;
        this.viewId = R.id.id_menu_most_traded;
        // No badge by default
        this.badgeCountProvider = () -> 0;
        // This fixed id differs from those set by the other menu classes shown.
        this.id = 2131362861L;
    }
}
