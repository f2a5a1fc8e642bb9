/*
 * Holds one header button's configuration: icon, tint and block-update flags, an error-text
 * supplier that may be null, an id, and suppliers for badge count, visibility and the press
 * action. The last three are functions, so whoever invokes them gets a value at that moment.
 * equals and hashCode cover all eight fields. The function fields compare through the function
 * objects' own equals, so the shared default singletons are equal to themselves. The
 * default-arguments constructor uses tint true, block update false, error null, id 0, a zero badge
 * count, always visible, and a press that does nothing.
 */
package com.lorrerel.investing.ui.header;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeaderButton {
    private final int iconResId;
    /**
     * The only function field whose default is null. equals and hashCode handle it as null.
     */
    private final Function0<String> error;
    private final boolean withBlockUpdate;
    private final int id;
    private Function0<Integer> budgeCount;
    private final Function0<Boolean> isVisible;
    private final boolean withTint;
    private final Function0<Unit> onPress;

    public HeaderButton(int iconResId, boolean withTint, boolean withBlockUpdate, Function0<String> error, int id, Function0<Integer> budgeCount, Function0<Boolean> isVisible, Function0<Unit> onPress) {
        this.iconResId = iconResId;
        this.withTint = withTint;
        this.withBlockUpdate = withBlockUpdate;
        this.error = error;
        this.id = id;
        this.budgeCount = budgeCount;
        this.isVisible = isVisible;
        this.onPress = onPress;
    }

    // Default-arguments form: each set bit of the mask replaces that argument by its default
    public HeaderButton(int iconResId, boolean withTint, boolean withBlockUpdate, Function0 error, int id, Function0 budgeCount, Function0 isVisible, Function0 onPress, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so iconResId is always taken as passed. Example: a mask of 0x60
        // swaps in ZeroBadgeCountProvider and AlwaysVisibleProvider and keeps every other
        // argument. id checks whether its bit is clear rather than set, with the same effect.
        this(iconResId, (mask & 2) != 0 ? true : withTint, (mask & 4) != 0 ? false : withBlockUpdate, (mask & 8) != 0 ? null : error,
                (mask & 0x10) == 0 ? id : 0, (mask & 0x20) != 0 ? (Function0) ZeroBadgeCountProvider.INSTANCE : budgeCount,
                (mask & 0x40) != 0 ? (Function0) AlwaysVisibleProvider.INSTANCE : isVisible, (mask & 0x80) != 0 ? (Function0) NoOpPressHandler.INSTANCE : onPress);
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final boolean getWithTint() {
        return this.withTint;
    }

    public final boolean getWithBlockUpdate() {
        return this.withBlockUpdate;
    }

    public final kotlin.jvm.functions.Function0<java.lang.String> getError() {
        return this.error;
    }

    public final int getId() {
        return this.id;
    }

    public final kotlin.jvm.functions.Function0<java.lang.Integer> getBudgeCount() {
        return this.budgeCount;
    }

    public final kotlin.jvm.functions.Function0<java.lang.Boolean> getIsVisible() {
        return this.isVisible;
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnPress() {
        return this.onPress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeaderButton)) {
            return false;
        }
        HeaderButton other = (HeaderButton) o;
        if (iconResId != other.iconResId) {
            return false;
        }
        if (withTint != other.withTint) {
            return false;
        }
        if (withBlockUpdate != other.withBlockUpdate) {
            return false;
        }
        // Objects.equals returns true when both errors are null.
        if (!Objects.equals(error, other.error)) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        // Lambdas are compared by their equals, so two separately made lambdas that behave the
        // same can still differ.
        if (!Objects.equals(budgeCount, other.budgeCount)) {
            return false;
        }
        if (!Objects.equals(isVisible, other.isVisible)) {
            return false;
        }
        if (!Objects.equals(onPress, other.onPress)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31, booleans as 1 or 0, and a null error as 0.
        // Example: iconResId 5 with withTint true gives 5*31+1 = 156 before the next field.
        int result = Integer.hashCode(iconResId);
        result = result * 31 + (withTint ? 1 : 0);
        result = result * 31 + (withBlockUpdate ? 1 : 0);
        result = result * 31 + (error == null ? 0 : error.hashCode());
        result = result * 31 + Integer.hashCode(id);
        result = result * 31 + budgeCount.hashCode();
        result = result * 31 + isVisible.hashCode();
        result = result * 31 + onPress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The function fields print through their own toString.
        return "InvestingHeaderButton(iconResId=" + iconResId + ", withTint=" + withTint + ", withBlockUpdate=" + withBlockUpdate + ", error=" + error
                + ", id=" + id + ", budgeCount=" + budgeCount + ", isVisible=" + isVisible + ", onPress=" + onPress + ")";
    }
}
