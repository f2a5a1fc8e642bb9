/*
 * Statement entry of the menu, with a fixed title, icon, menu id and numeric id, a checked flag
 * that callers set and read, and a press callback given at construction. Unlike the other entries
 * it keeps no badge provider. Its visibility is decided on each call from the rule details of the
 * current position in the session storage. Equality and hashing use only the press callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.model2.Position;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MenuStatement extends MenuItem.ResourceMenuItem {

    @NotNull
    private Function0<Unit> onPress;
    private final int titleRes = R.string.statement_title;
    private final int iconRes = R.drawable.ic_statement;
    private boolean isSelected;
    private long id = 2131362874L;
    private int menuId = R.id.id_menu_statement;
    private boolean isChecked;

    public MenuStatement(@NotNull Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public boolean isChecked() {
        return this.isChecked;
    }

    @Override
    public boolean isAvailable() {
        boolean statementAllowed;
        Position position = ApiManager.INSTANCE.getSessionManager().getStorage().getCurrentPosition();
        if (position != null) {
            RuleSettings details = position.getDetails();
            // Shown only when a current position exists, it has rule details, and those details
            // enable the statement panel. A missing position or missing details both give false;
            // for example, details returning false from isStatementPanel hide the entry.
            if (details == null || !details.isStatementPanel()) {
                statementAllowed = false;
            } else {
                statementAllowed = true;
            }
            if (statementAllowed) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getMenuId() {
        return this.menuId;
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
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public int hashCode() {
        // Matches equals, so two MenuStatement objects sharing one callback are equal even if
        // their checked flags differ.
        return getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuStatement)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAction(), ((MenuStatement) other).getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MenuStatement(onPress=" + getAction() + ')';
    }
}
