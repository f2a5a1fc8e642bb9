/*
 * Defines a fixed menu entry built around a single press callback: the constructor fills in its
 * title, icon and view ids from resources, marks it available and highlighted, and gives it a zero
 * badge. The getters return these stored values unchanged. Equality, hash code and string form
 * depend only on the callback, so the badge provider and the flags never affect comparison.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuMore extends MenuItem.ResourceMenuItem {
    private final int titleResId;
    private final int iconResId;
    private int viewId;
    private boolean selected;
    private final boolean available;
    private final boolean visible;
    private long id;
    private Function0<Integer> badgeCountProvider;
    private Function0<Unit> onPress;

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setBadgeCount(Function0<Integer> badgeCountProvider) {
        // Kotlin's null check throws on a null argument, so the badge provider can never become
        // null after construction.
        Intrinsics.checkNotNullParameter(badgeCountProvider, "<set-?>");
        this.badgeCountProvider = badgeCountProvider;
    }

    @Override
    public boolean isAvailable() {
        return this.available;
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
        // isHighlighted reports the visible field, which the constructor sets to true.
        return this.visible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof com.lorrerel.core.menu.MenuMore)) {
            return false;
        } else {
            com.lorrerel.core.menu.MenuMore item = (com.lorrerel.core.menu.MenuMore) other;
            // Two entries are equal exactly when their callbacks compare equal through
            // Intrinsics.areEqual; title, badge and flags are ignored, which keeps equals
            // consistent with hashCode below.
            return Intrinsics.areEqual(this.getOnPress(), item.getOnPress());
        }
    }

    @Override
    public int hashCode() {
        // Cannot hit a null callback because the constructor rejects one.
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
        return "MenuMore(onPress=" + this.getOnPress() + ")";
    }

    public MenuMore(Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
        this.titleResId = R.string.menu_title_more;
        this.iconResId = R.drawable.ic_menu_more;
        this.viewId = R.id.id_menu_more;
        this.available = true;
        this.visible = true;
        // No badge by default
        this.badgeCountProvider = () -> 0;
        // This fixed id differs from those set by the other menu classes shown.
        this.id = 2131362860L;
    }
}
