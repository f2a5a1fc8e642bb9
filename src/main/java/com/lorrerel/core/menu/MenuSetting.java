/*
 * Settings entry of the menu, which is available on every call and runs the press callback given
 * to the constructor. It reports a fixed title, icon, menu id and numeric id. It hands out a
 * badge-count provider and a subtitle provider as Function0 objects, so callers get fresh values
 * each time they invoke them rather than values fixed when the item was built. Equality, hashing
 * and the string form rest only on the press callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MenuSetting extends MenuItem.ResourceMenuItem {

    private boolean isHighlighted;
    private boolean isSelected;

    @NotNull
    private Function0<Unit> onPress;
    private final int titleRes = R.string.menu_title_settings;
    private final int iconRes = R.drawable.ic_menu_setting;
    private int menuId = R.id.id_menu_settings;

    @NotNull
    private Function0<Integer> badgeCount = MenuSettingZeroProvider.INSTANCE;
    /**
     * Fixed value returned by getId, different from the id of every other menu class here.
     */
    private long id = 2131362873L;
    private final boolean isAvailable = true;

    @NotNull
    private Function0<String> subtitle = MenuSettingSubtitleProvider.INSTANCE;

    public MenuSetting(@NotNull Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setBadgeCount(@NotNull Function0<Integer> badgeCount) {
        // The Kotlin check throws at once on a null provider, so getBadgeCount never hands out
        // null.
        Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
        this.badgeCount = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        return this.isAvailable;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public Function0<String> getTitle() {
        return this.subtitle;
    }

    @Override
    public int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public Function0<Integer> getBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isHighlighted() {
        return this.isHighlighted;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        // Hashes only the press callback to match equals, so two entries built with one callback
        // are equal whatever their badge providers are.
        return getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuSetting)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAction(), ((MenuSetting) other).getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MenuSetting(onPress=" + getAction() + ')';
    }
}
