/*
 * Shared base for the two MAM summary menu entries. It holds the title, icon, menu id, fixed id
 * and a mutable checked flag that the subclasses reuse. Subclasses pass their press callback up
 * and override getAction and isAvailable, each with its own rule for which menu shows the summary.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class MenuInvestingMAMSummary extends MenuItem.ResourceMenuItem {
    private Function0<Unit> onPress;
    private long itemId;
    private final int iconRes;
    private int menuId;
    private boolean available;
    private final int titleRes;
    private boolean checked;
    private boolean visible;

    public MenuInvestingMAMSummary(Function0<Unit> onPress) {
        super();
        this.onPress = onPress;
        this.titleRes = R.string.account_manager_mam_summery;
        this.iconRes = R.drawable.ic_mam_summary;
        this.itemId = 2131363691L;
        this.menuId = R.id.investing_id_menu_mam_summary;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isAvailable() {
        // Reads a field that keeps its default of false in this class. MenuInvestingMAMSummaryMain
        // and MenuInvestingMAMSummaryMore override this method to supply the real rule.
        return this.available;
    }

    @Override
    public boolean isHighlighted() {
        return this.visible;
    }

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
    }

    @Override
    public long getId() {
        return this.itemId;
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
    public int getTitleRes() {
        return this.titleRes;
    }
}
