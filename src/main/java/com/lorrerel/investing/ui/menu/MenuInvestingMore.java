/*
 * Menu entry that opens the "more" menu, holding a press callback and constant display data. It is
 * always available and always highlighted, since both flags are final and set to true. Its checked
 * flag is the only state that changes after construction, through setChecked. Equality and hashing
 * depend only on the press callback.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuInvestingMore extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private final boolean available;
    private int menuId;
    private long itemId;
    /**
     * Returned by isHighlighted, so this entry always reports itself as highlighted.
     */
    private final boolean visible;
    private final int iconRes;
    private boolean checked;
    private final int titleRes;

    public MenuInvestingMore(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.titleRes = R.string.investing_menu_title_more;
        this.iconRes = R.drawable.investing_ic_menu_more;
        this.menuId = R.id.investing_id_menu_more;
        this.available = true;
        this.itemId = 2131363692L;
        this.visible = true;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public long getId() {
        return this.itemId;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public String toString() {
        return "MenuInvestingMore(onPress=" + this.getAction() + ")";
    }

    @Override
    public boolean isAvailable() {
        return this.available;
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
    public boolean isHighlighted() {
        return this.visible;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int hashCode() {
        // Needs a non-null onPress, because the callback's own hash is returned.
        return this.getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MenuInvestingMore)) {
            return false;
        } else {
            MenuInvestingMore item = (MenuInvestingMore) other;
            return !Intrinsics.areEqual(this.getAction(), item.getAction()) ? false : true;
        }
    }
}
