/*
 * Holds one context-menu entry in final fields: an id, a title, an optional icon, a visibility
 * flag, a list of label strings, an optional color and the action to run. ContextMenu creates
 * these and filters them on the flag. equals, hashCode and toString all cover all seven fields.
 */
package com.lorrerel.view.customViews.contextMenu;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class ContextMenuItem {

    private final int itemId;

    private final String title;

    private final Drawable icon;

    private final boolean visible;

    private final List<String> errors;

    private final Integer color;

    private final Function0<Unit> action;

    /**
     * Throws if title, errors or action is null; icon and color may be null.
     */
    public ContextMenuItem(int itemId, String title, Drawable icon, boolean visible, List<String> errors, Integer color, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(errors, "errors");
        Intrinsics.checkNotNullParameter(action, "action");
        this.itemId = itemId;
        this.title = title;
        this.icon = icon;
        this.visible = visible;
        this.errors = errors;
        this.color = color;
        this.action = action;
    }

    // Kotlin-style default constructor: bit 0x20 of the mask drops the color.
    public ContextMenuItem(int itemId, String title, Drawable icon, boolean visible, List<String> errors, Integer color, Function0<Unit> action, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x20 is consulted. For example, new ContextMenuItem(id, title, icon, true,
        // labels, 5, action, 32, null) stores color null, and every other argument passes through
        // unchanged.
        this(itemId, title, icon, visible, errors, (mask & 0x20) != 0 ? null : color, action);
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<String> getErrors() {
        return errors;
    }

    public Integer getColor() {
        return color;
    }

    public Function0<Unit> getAction() {
        return action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test already rejects null, so other is known to be a ContextMenuItem past
        // this point.
        if (other == null || !(other instanceof ContextMenuItem)) return false;
        ContextMenuItem menuItem = (ContextMenuItem) other;
        if (this.getItemId() != menuItem.getItemId()) return false;
        if (!Intrinsics.areEqual(this.getTitle(), menuItem.getTitle())) return false;
        if (!Intrinsics.areEqual(this.getIcon(), menuItem.getIcon())) return false;
        if (this.isVisible() != menuItem.isVisible()) return false;
        if (!Intrinsics.areEqual(this.getErrors(), menuItem.getErrors())) return false;
        if (!Intrinsics.areEqual(this.getColor(), menuItem.getColor())) return false;
        // The action is compared with its own equals, so two entries built with distinct action
        // objects are unequal unless that type defines equality.
        if (!Intrinsics.areEqual(this.getAction(), menuItem.getAction())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 at each step. A null
        // icon or color adds 0, and true adds 1. For example, id 1 starts at 1, and the title step
        // gives 31 plus the title's hash.
        int result = Integer.hashCode(this.getItemId());
        result = 31 * result + this.getTitle().hashCode();
        result = 31 * result + (this.getIcon() == null ? 0 : Objects.hashCode(this.getIcon()));
        result = 31 * result + (this.isVisible() ? 1 : 0);
        result = 31 * result + this.getErrors().hashCode();
        result = 31 * result + (this.getColor() == null ? 0 : Objects.hashCode(this.getColor()));
        result = 31 * result + this.getAction().hashCode();
        return result;
    }

    @Override
    @SuppressWarnings("StringBuilderReplaceableByString")
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The labels follow the getter names, so the id field prints as id and the visibility
        // field prints as isVisible.
        stringBuilder.append("ContextMenuItem(id=");
        stringBuilder.append(this.getItemId());
        stringBuilder.append(", title=");
        stringBuilder.append(this.getTitle());
        stringBuilder.append(", icon=");
        stringBuilder.append(this.getIcon());
        stringBuilder.append(", isVisible=");
        stringBuilder.append(this.isVisible());
        stringBuilder.append(", errors=");
        stringBuilder.append(this.getErrors());
        stringBuilder.append(", color=");
        stringBuilder.append(this.getColor());
        stringBuilder.append(", action=");
        stringBuilder.append(this.getAction());
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
