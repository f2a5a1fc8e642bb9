/*
 * Withdrawal entry of the menu, with a fixed title and menu id, an icon field holding -1 instead
 * of a drawable resource, a badge provider that starts at zero and can be replaced, and the press
 * callback from the constructor. Its isAvailable reads the position from the session's state, not
 * from the storage's current position as the statement and trading-central entries do. Equality
 * and hashing use only the press callback.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Withdrawal entry, whose availability comes from the current account's withdrawal rule.
 */
public final class MenuWithdrawal extends MenuItem.ResourceMenuItem {

    /**
     * Backs isSelected; it starts false and no method here assigns it.
     */
    private boolean enabled;

    @NotNull
    private Function0<Unit> onPress;
    private int menuId = R.id.id_menu_withdrawal;
    private final int titleRes = R.string.account_menu_title_withdrawal;
    /**
     * Backs isHighlighted, so this entry always reports itself highlighted.
     */
    private final boolean visible = true;
    private final int iconRes = -1;

    @NotNull
    private Function0<Integer> badgeCount = MenuWithdrawalZeroProvider.INSTANCE;
    private long id = 2131362880L;

    public MenuWithdrawal(@NotNull Function0<Unit> onPress) {
        Intrinsics.checkNotNullParameter(onPress, "onPress");
        this.onPress = onPress;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setBadgeCount(@NotNull Function0<Integer> badgeCount) {
        // The Kotlin check throws on null, so getBadgeCount never hands out null.
        Intrinsics.checkNotNullParameter(badgeCount, "<set-?>");
        this.badgeCount = badgeCount;
    }

    @Override
    public boolean isAvailable() {
        // The account's withdrawal rule decides; no state or no rule details hides the entry.
        Position position = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        if (position != null) {
            RuleSettings details = position.getDetails();
            if (details != null) {
                // Example: details returning true from isReserverWithdrawal show the entry, and
                // false hides it.
                return details.isReserverWithdrawal();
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
    public Function0<Integer> getBadgeCount() {
        return this.badgeCount;
    }

    @Override
    public Function0<Unit> getAction() {
        return this.onPress;
    }

    @Override
    public boolean isHighlighted() {
        return this.visible;
    }

    @Override
    public boolean isSelected() {
        return this.enabled;
    }

    @Override
    public int hashCode() {
        // Matches equals, which ignores badge, highlight and selection state.
        return getAction().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuWithdrawal)) {
            return false;
        }
        if (!Intrinsics.areEqual(getAction(), ((MenuWithdrawal) other).getAction())) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MenuWithdrawal(onPress=" + getAction() + ')';
    }
}
