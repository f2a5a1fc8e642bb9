/*
 * Defines the news menu entry, storing its press callback, resource ids and a zero badge, while
 * its availability is decided on every call from the current session's rule settings. A missing
 * session state or missing settings makes the entry unavailable. Equality and hashing rest only on
 * the callback. The constructor sets neither selected nor visible, so both keep their default
 * false.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuNews extends MenuItem.ResourceMenuItem {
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
        // Read fresh on each call rather than cached; getState() and getDetails() can each be
        // null, and each is checked before use.
        Position state = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        boolean available;
        if (state != null) {
            RuleSettings details = state.getDetails();
            if (details != null) {
                // With settings present, their news flag alone decides availability.
                available = details.isNews();
                result = available;
                return result;
            }
        }
        // No state or no settings means unavailable, so the entry cannot appear before a session
        // provides rule settings.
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
        } else if (!(other instanceof com.lorrerel.core.menu.MenuNews)) {
            return false;
        } else {
            com.lorrerel.core.menu.MenuNews item = (com.lorrerel.core.menu.MenuNews) other;
            // Only the callback takes part in equality, keeping equals consistent with hashCode.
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
        return "MenuNews(onPress=" + this.getOnPress() + ")";
    }

    public MenuNews(Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.titleResId = R.string.menu_title_news;
        this.iconResId = R.drawable.ic_menu_news;
        this.viewId = R.id.id_menu_news;
        // No badge by default
        this.badgeCountProvider = () -> 0;
        // This fixed id differs from those set by the other menu classes shown.
        this.id = 2131362862L;
    }
}
