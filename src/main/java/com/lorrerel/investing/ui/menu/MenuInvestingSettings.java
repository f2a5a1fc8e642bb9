/*
 * Menu entry for the investing settings screen. It is built from fixed title, icon and menu id
 * resources and the caller's press action. Its title function is SettingsWarningProvider, which
 * yields a warning or null depending on account state. equals, hashCode and toString depend only
 * on the action, so two instances sharing an onPress are equal whatever their checked state.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingSettings extends MenuItem.ResourceMenuItem {
    private final int titleRes;
    private final int iconRes;
    private Function0<String> tooltipProvider;
    private Function0<Unit> onPress;
    private int menuId;
    private boolean selected;
    private long itemId;
    private final boolean enabled;

    public MenuInvestingSettings(Function0<Unit> onPress) {
        super();
        Intrinsics.checkNotNullParameter(onPress, "onPress");

        this.onPress = onPress;
        this.titleRes = R.string.investing_menu_title_settings;
        this.iconRes = R.drawable.investing_ic_settings;
        this.menuId = R.id.investing_id_menu_settings;
        // Fixed value returned by getId.
        this.itemId = 2131363701L;
        // The entry is always reported as available.
        this.enabled = true;
        // The provider is stored, not invoked, so its message is recomputed every time the
        // returned function is called.
        tooltipProvider = SettingsWarningProvider.INSTANCE;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public void setChecked(boolean checked) {
        // The checked state is mutable but is left out of equals and hashCode.
        this.selected = checked;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public boolean isAvailable() {
        return enabled;
    }

    @Override
    public int getMenuId() {
        return menuId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuInvestingSettings)) return false;

        MenuInvestingSettings that = (MenuInvestingSettings) other;
        if (!Intrinsics.areEqual(getAction(), that.getAction())) return false;
        return true;
    }

    @Override
    public Function0<Unit> getAction() {
        return onPress;
    }

    @Override
    public int hashCode() {
        int result = getAction().hashCode();
        return result;
    }

    @Override
    public Function0<String> getTitle() {
        return tooltipProvider;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MenuInvestingSettings(");
        sb.append("onPress=");
        sb.append(getAction());
        sb.append(')');
        return sb.toString();
    }
}
