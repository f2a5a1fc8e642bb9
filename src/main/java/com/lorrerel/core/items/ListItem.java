/*
 * Models the rows of a list UI. Each item has an int view id, returned by getViewType, and holds
 * mostly suppliers (Function0) and callbacks (Function1 or Function0), so values are produced when
 * read rather than copied in. The abstract base keeps state shared by every row: a random uuid,
 * visible, hidden and active suppliers, a typed onChange callback and optional decorations, all
 * starting at no-op or neutral defaults. Each nested final class adds the fields of one row kind,
 * and its mask constructors fill in defaults for masked arguments before delegating. Nested equals
 * and hashCode cover only the view id and the fields set from the main constructor.
 */
package com.lorrerel.core.items;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;

import androidx.fragment.app.Fragment;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.utils.panel.DataPoint;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for list items.
 */
public abstract class ListItem<T> {
    /**
     * The uuid is a random UUID made once per instance. No equals or hashCode in this file reads it,
     * so two items that are equal still return different uuids from getUuid.
     */
    private final UUID uuid;
    /**
     * The constructor sets the default supplier () -> true. DelayItem, ButtonItem, GroupObject and
     * NumberItem override getVisible and setVisible with a field of their own. For those items
     * this field keeps its default, and the base accessors never reach it.
     */
    private Function0<Boolean> visible;
    /**
     * Starts as () -> false and is independent of visible. Nothing in this class combines the two,
     * so an item can report visible and hidden as true at the same time. How that pair is resolved
     * is left to whoever reads them.
     */
    private Function0<Boolean> hidden;
    /**
     * Starts as () -> true. getEnabled and setEnabled read and write this same field, and the
     * lambda from isEnabled invokes it, so one supplier drives all three.
     */
    private Function0<Boolean> active;
    /**
     * Has no default and stays null until setExtra is called, so readers must handle null.
     */
    private Function0<SnapshotEntry> extra;
    /**
     * Declared with ? super T, so a callback written for a wider type such as Object can be stored
     * for any T. It starts as a no-op returning Unit.INSTANCE and can be invoked without a null
     * check. SliderItem, ExpandableItem, ButtonItem and ButtonItemWithInfo hand out this same
     * callback under getter names of their own.
     */
    private Function1<? super T, Unit> onChange;
    /**
     * Null by default. No equals or hashCode in this file reads it.
     */
    private String tag;
    /**
     * Null until setFooter is called. Like extra and tag, it plays no part in any item's equality.
     */
    private Function0<Unit> footer;

    public final UUID getUuid() {
        return uuid;
    }

    /**
     * The view id the item was built with (its view type), which the row binders give the row.
     */
    public final int getId() {
        // Dispatches to the subclass's getViewType, which in every nested class here returns that
        // class's id field. For ChoiceItem2 the result therefore follows setId.
        return getViewType();
    }

    public Function0<Boolean> getVisible() {
        // Never null in the base class: the constructor sets it and setVisible rejects null.
        // Subclasses that override getVisible return their own field instead.
        return this.visible;
    }

    public void setVisible(Function0<Boolean> visible) {
        // Throws at once when given null, naming "<set-?>" as the parameter in the message. That
        // lets readers invoke the field without a null check. The same guard appears on the other
        // non-null setters in this file.
        Intrinsics.checkNotNullParameter(visible, "<set-?>");
        this.visible = visible;
    }

    public Function0<Boolean> getHidden() {
        // Never null, for the same reason as visible: the constructor gives a default and
        // setHidden checks for null.
        return this.hidden;
    }

    public void setHidden(Function0<Boolean> hidden) {
        Intrinsics.checkNotNullParameter(hidden, "<set-?>");
        // Replacing this supplier has no effect on equality, because no equals in this file reads
        // hidden.
        this.hidden = hidden;
    }

    public Function0<Boolean> getActive() {
        // Read by getEnabled and by the lambda that isEnabled returns, so a change here shows
        // through both.
        return this.active;
    }

    public void setActive(Function0<Boolean> active) {
        Intrinsics.checkNotNullParameter(active, "<set-?>");
        // setEnabled delegates here, so passing null to either setter fails in the same way.
        this.active = active;
    }

    public Function0<SnapshotEntry> getExtra() {
        // Returns null when no supplier was set.
        return this.extra;
    }

    public void setExtra(Function0<SnapshotEntry> extra) {
        // No null check: passing null removes a supplier set earlier.
        this.extra = extra;
    }

    public Function1<T, Unit> getOnChange() {
        // The stored callback accepts some supertype of T, so it accepts any T as well. The
        // unchecked cast only narrows the declared parameter type and cannot make an invocation
        // with a T fail.
        return (Function1<T, Unit>) this.onChange;
    }

    public void setOnChange(Function1<? super T, Unit> onChange) {
        // Rejecting null keeps the no-op default's guarantee: onChange is non-null from
        // construction onward and can be invoked unconditionally.
        Intrinsics.checkNotNullParameter(onChange, "<set-?>");
        this.onChange = onChange;
    }

    public String getTag() {
        // Null unless setTag was called.
        return this.tag;
    }

    public void setTag(String tag) {
        // Accepts null.
        this.tag = tag;
    }

    public Function0<Unit> getFooter() {
        return this.footer;
    }

    public void setFooter(Function0<Unit> footer) {
        // Accepts null, which clears the footer action.
        this.footer = footer;
    }

    // Row attributes shared by the settings and order-entry rows. All start unset: a row is not
    // locked, has no locked-click action, no content description, no tooltip, no colour provider
    // and no click action of its own.
    private Function0<Boolean> locked = () -> false;
    /**
     * No equals or hashCode in this file reads any of these six row attributes, so setting them
     * never changes whether two items compare equal.
     */
    private Function0<Unit> onLockedClick;
    private String contentDescription;
    private Function0<String> tooltip;
    private Function0<Integer> colorProvider;
    private Function0<Unit> onClick;

    /** Whether the row is shown locked (visible but not editable; a click runs onLockedClick). */
    public Function0<Boolean> getLocked() {
        // Never null: the field starts as () -> false and setLocked rejects null.
        return this.locked;
    }

    public void setLocked(Function0<Boolean> locked) {
        Intrinsics.checkNotNullParameter(locked, "<set-?>");
        // After this call getLocked returns exactly the supplier passed in. The supplier is
        // invoked by its reader, not here, so its answer can change between reads.
        this.locked = locked;
    }

    /** Runs when a locked row is clicked; null = nothing happens. */
    public Function0<Unit> getOnLockedClick() {
        return this.onLockedClick;
    }

    public void setOnLockedClick(Function0<Unit> onLockedClick) {
        // Accepts null, which returns the row to having no locked-click action.
        this.onLockedClick = onLockedClick;
    }

    /** Accessibility description of the row's control; null = the view's own. */
    public String getContentDescription() {
        return this.contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        // Stored as given. Null restores the unset state.
        this.contentDescription = contentDescription;
    }

    /** Text of the row's info tooltip; null = the row has no tooltip button. */
    public Function0<String> getTooltip() {
        return this.tooltip;
    }

    public void setTooltip(Function0<String> tooltip) {
        // Accepts null. The supplier is stored, not invoked, so its text is produced only when a
        // reader calls it.
        this.tooltip = tooltip;
    }

    /** Colour of the row's value; null = the row's default colour. */
    public Function0<Integer> getColorProvider() {
        return this.colorProvider;
    }

    public void setColorProvider(Function0<Integer> colorProvider) {
        // Accepts null. Like the tooltip, the colour is computed only when the supplier is
        // invoked.
        this.colorProvider = colorProvider;
    }

    /** The row's own click action; null = the row's default behaviour. */
    public Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public void setOnClick(Function0<Unit> onClick) {
        // Accepts null. The lambda from isEnabled checks this field each time it runs, so clearing
        // it makes that lambda return false.
        this.onClick = onClick;
    }

    /** Whether the row is enabled: the same supplier as getActive()/setActive(). */
    public Function0<Boolean> getEnabled() {
        // Returns the same object as getActive, so after setEnabled(s) both getters return s.
        return getActive();
    }

    public void setEnabled(Function0<Boolean> enabled) {
        // Goes through setActive rather than writing the field directly, so the null check there
        // also guards this setter.
        setActive(enabled);
    }

    /**
     * Whether a click on a choice row runs the row's own action instead of opening its choice: an
     * enabled row that has a click action of its own.
     */
    public Function0<Boolean> isEnabled() {
        // Each call builds a new lambda, and the checks run when that lambda is invoked, not here,
        // so it sees later setOnClick or setActive calls. Because && short-circuits, the active
        // supplier is not invoked while onClick is null. Example: with onClick set and active ()
        // -> true the result is true; with onClick null it is false whatever active returns.
        return () -> getOnClick() != null && getActive().invoke();
    }

    /** The id the row's main view gets: the view id the item was built with. */
    public int getViewId() {
        // Same value as getId, since both defer to getViewType.
        return getViewType();
    }

    private ListItem() {
        // A fresh random UUID for each instance, independent of the item's fields, so it does not
        // follow what equals decides.
        this.uuid = UUID.randomUUID();
        // The fields are written directly rather than through setVisible and the other setters.
        // Several subclasses override setVisible, and an overridden method called from here would
        // run before the subclass's own fields had been assigned.
        this.visible = () -> true;
        this.hidden = () -> false;
        this.active = () -> true;
        // The no-op default makes onChange non-null from construction onward.
        this.onChange = value -> Unit.INSTANCE;
    }

    public ListItem(DefaultConstructorMarker marker) {
        // Every nested class calls this constructor with null. The marker is not read; it only
        // gives this public constructor a signature distinct from the private no-argument one it
        // delegates to.
        this();
    }

    /**
     * Each nested class returns its id field here. getId, getViewId and every nested equals rely
     * on this value.
     */
    public abstract int getViewType();

    /**
     * A row with nothing but a view id, so two dividers are equal exactly when their ids match.
     */
    public static final class DividerObject extends ListItem<Object> {
        /**
         * Not final, but there is no setter, so the id is fixed after construction.
         */
        private int id;

        @Override
        public int getViewType() {
            // Also the value that getId and getViewId return for a divider.
            return this.id;
        }

        public DividerObject(int id) {
            super(null);
            // Any int is accepted, including -1, the value the mask constructor uses as its
            // default.
            this.id = id;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public DividerObject(int id, int mask, DefaultConstructorMarker marker) {
            // Bit 1 stands for the id argument. Example: mask 1 turns any passed id into -1, while
            // mask 0 keeps the id as passed. Higher bits match no argument and change nothing.
            this((mask & 1) != 0 ? -1 : id);
        }

        @Override
        public boolean equals(Object other) {
            // Checks identity first, then type. The class is final, so instanceof matches only
            // DividerObject itself.
            if (this == other) {
                return true;
            } else if (!(other instanceof DividerObject)) {
                return false;
            } else {
                DividerObject that = (DividerObject) other;
                // Compares view ids through getViewType rather than the field. For this class both
                // give the same int.
                return this.getViewType() == that.getViewType();
            }
        }

        @Override
        public int hashCode() {
            // Integer.hashCode(int) returns its argument, so a divider with id 5 hashes to 5.
            // Equal ids give equal hashes, as equals requires.
            return Integer.hashCode(this.getViewType());
        }

        @Override
        public String toString() {
            // Log output shows only the id.
            return "DividerObject(id=" + this.getViewType() + ')';
        }

        public DividerObject() {
            // Passes 0 with mask 1, so the 0 is replaced and the divider's id is -1.
            this(0, 1, null);
        }
    }

    /**
     * T is the element type of the supplied list, not the onChange type. This class extends
     * ListItem<Object>, so its onChange takes Object.
     */
    public static final class ItemsObject<T> extends ListItem<Object> {
        private int id;
        /**
         * Required and never null, because both the constructor and setItemList reject null. A new
         * list comes back each time the supplier is invoked, as the supplier decides.
         */
        private Function0<? extends List<? extends T>> itemList;
        /**
         * Fixed at construction. Null when omitted or masked out.
         */
        private Integer valueColor;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final Function0<List<T>> getItemList() {
            // The unchecked cast only narrows wildcards. Elements read from the returned list are
            // T or a subtype of T.
            return (Function0<List<T>>) this.itemList;
        }

        public final void setItemList(Function0<? extends List<? extends T>> itemList) {
            // itemList is part of both equals and hashCode, so replacing the supplier changes the
            // item's hash. Avoid doing so while the item is a key in a hash-based collection.
            Intrinsics.checkNotNullParameter(itemList, "<set-?>");
            this.itemList = itemList;
        }

        public ItemsObject(int id, Function0<? extends List<? extends T>> itemList, Integer valueColor) {
            super(null);
            // Only itemList is checked: id is primitive and valueColor may be null.
            Intrinsics.checkNotNullParameter(itemList, "itemList");
            this.id = id;
            this.itemList = itemList;
            this.valueColor = valueColor;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public ItemsObject(int id, Function0 itemList, Integer valueColor, int mask, DefaultConstructorMarker marker) {
            // Bit 1 is id (default -1) and bit 4 is valueColor (default null). Bit 2, itemList,
            // has no default, so a null passed there still fails the check in the main
            // constructor. Example: mask 5 yields id -1 and no valueColor, with the given
            // itemList.
            this((mask & 1) != 0 ? -1 : id, itemList, (mask & 4) != 0 ? null : valueColor);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ItemsObject)) {
                return false;
            } else {
                ItemsObject<?> that = (ItemsObject<?>) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemList, that.itemList)) {
                    return false;
                } else {
                    // areEqual treats two nulls as equal, so two items without a valueColor match
                    // on this field.
                    return Intrinsics.areEqual(this.valueColor, that.valueColor);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            // A fold with multiplier 31 over id, itemList and valueColor, where null counts as 0.
            // Example: id 2, itemList hash h and no colour give (2*31 + h)*31 + 0.
            return (result * 31 + this.itemList.hashCode()) * 31 + (this.valueColor == null ? 0 : this.valueColor.hashCode());
        }

        @Override
        public String toString() {
            // Prints the supplier objects, not the contents of the list.
            return "ItemsObject(id=" + this.getViewType() + ", itemList=" + this.itemList + ", valueColor=" + this.valueColor + ')';
        }
    }

    /**
     * Holds a fragment through a WeakReference, so this item does not keep the fragment reachable.
     * get() on the reference can return null once the fragment has been collected, and readers
     * must allow for that.
     */
    public static final class FragmentItem extends ListItem<Object> {
        private int id;
        /**
         * Not null-checked, so the reference itself may be null. hashCode counts a null reference
         * as 0.
         */
        private WeakReference<Fragment> fragment;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final WeakReference<Fragment> getFragment() {
            // Returns the stored reference, not the fragment.
            return this.fragment;
        }

        public FragmentItem(int id, WeakReference<Fragment> fragment) {
            super(null);
            this.id = id;
            // Stores the reference object as passed; it is not wrapped again.
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FragmentItem)) {
                return false;
            } else {
                FragmentItem that = (FragmentItem) other;
                // WeakReference does not override equals, so two items are equal only when they
                // share the same reference object. Two separate references to one fragment make
                // the items unequal.
                return this.getViewType() != that.getViewType() ? false : Intrinsics.areEqual(this.fragment, that.fragment);
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            // Matches equals: the identity hash of the reference object, or 0 when it is null.
            return result * 31 + (this.fragment == null ? 0 : this.fragment.hashCode());
        }

        @Override
        public String toString() {
            // Log output labels this item FragmentObject.
            return "FragmentObject(id=" + this.getViewType() + ", fragment=" + this.fragment + ')';
        }
    }

    /**
     * A text header row: one required string supplier plus optional size, four margins, colour and
     * gravity, each null when not given.
     */
    public static final class HeaderItem extends ListItem<Object> {
        private int id;
        /**
         * The only required value. The constructor and setValue both reject null.
         */
        private Function0<String> value;
        /**
         * All seven layout fields are boxed Integers, so a reader can tell a missing value (null)
         * from 0.
         */
        private Integer size;
        private Integer marginTop;
        private Integer marginBottom;
        private Integer marginLeft;
        private Integer marginRight;
        private Integer color;
        private Integer gravity;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final void setValue(Function0<String> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // value is part of equals and hashCode, so replacing it changes the item's hash. Don't
            // do so while the item is a key in a hash-based collection.
            this.value = value;
        }

        public final Integer getSize() {
            return this.size;
        }

        public final Integer getMarginTop() {
            return this.marginTop;
        }

        public final Integer getMarginBottom() {
            return this.marginBottom;
        }

        public final Integer getMarginLeft() {
            return this.marginLeft;
        }

        public final Integer getColor() {
            return this.color;
        }

        public final Integer getGravity() {
            return this.gravity;
        }

        public HeaderItem(int id, Function0<String> value, Integer size, Integer marginTop, Integer marginBottom, Integer marginLeft, Integer marginRight, Integer color, Integer gravity) {
            super(null);
            // Only value is checked. The seven Integer arguments may each be null.
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.value = value;
            this.size = size;
            this.marginTop = marginTop;
            this.marginBottom = marginBottom;
            this.marginLeft = marginLeft;
            this.marginRight = marginRight;
            this.color = color;
            this.gravity = gravity;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public HeaderItem(int id, Function0 value, Integer size, Integer marginTop, Integer marginBottom, Integer marginLeft, Integer marginRight, Integer color, Integer gravity, int mask, DefaultConstructorMarker marker) {
            // Bits 1 (id) and 2 (value) have no default and are passed through. Bits 4 to 256 set
            // size, marginTop, marginBottom, marginLeft, marginRight, color and gravity to null,
            // in that order. Example: mask 132 (4 + 128) clears size and color and keeps the rest.
            this(id, value, (mask & 4) != 0 ? null : size, (mask & 8) != 0 ? null : marginTop, (mask & 16) != 0 ? null : marginBottom, (mask & 32) != 0 ? null : marginLeft, (mask & 64) != 0 ? null : marginRight, (mask & 128) != 0 ? null : color, (mask & 256) != 0 ? null : gravity);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HeaderItem)) {
                return false;
            } else {
                HeaderItem that = (HeaderItem) other;
                // Compares the cheap int first, then each field in declaration order, returning on
                // the first difference.
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    // value is compared as a supplier object, not by the text it returns.
                    return false;
                } else if (!Intrinsics.areEqual(this.size, that.size)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.marginTop, that.marginTop)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.marginBottom, that.marginBottom)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.marginLeft, that.marginLeft)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.marginRight, that.marginRight)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.color, that.color)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.gravity, that.gravity);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            // Folds all nine fields with multiplier 31, where null counts as 0. The multiply by 31
            // at the end of each line prepares for the next field's addition.
            result = (result * 31 + this.value.hashCode()) * 31;
            result = (result + (this.size == null ? 0 : this.size.hashCode())) * 31;
            result = (result + (this.marginTop == null ? 0 : this.marginTop.hashCode())) * 31;
            result = (result + (this.marginBottom == null ? 0 : this.marginBottom.hashCode())) * 31;
            result = (result + (this.marginLeft == null ? 0 : this.marginLeft.hashCode())) * 31;
            result = (result + (this.marginRight == null ? 0 : this.marginRight.hashCode())) * 31;
            result = (result + (this.color == null ? 0 : this.color.hashCode())) * 31;
            return result + (this.gravity == null ? 0 : this.gravity.hashCode());
        }

        @Override
        public String toString() {
            // Log output labels this item TextObject.
            return "TextObject(id=" + this.getViewType() + ", value=" + this.value + ", size=" + this.size + ", marginTop=" + this.marginTop + ", marginBottom=" + this.marginBottom + ", marginLeft=" + this.marginLeft + ", marginRight=" + this.marginRight + ", color=" + this.color + ", gravity=" + this.gravity + ')';
        }
    }

    /**
     * A colour row. It extends ListItem<Integer>, so its onChange is invoked with an Integer.
     */
    public static final class ColorItem extends ListItem<Integer> {
        private int id;
        /**
         * Final and non-null, since the constructor checks it.
         */
        private final String title;
        /**
         * Optional; null when not given or masked out.
         */
        private Function0<Integer> titleColor;
        /**
         * Required Integer supplier, fixed after construction.
         */
        private Function0<Integer> value;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getValue() {
            return this.value;
        }

        public ColorItem(int id, String title, Function0<Integer> titleColor, Function0<Integer> value) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            // title and value are required; titleColor may be null.
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public ColorItem(int id, String title, Function0 titleColor, Function0 value, int mask, DefaultConstructorMarker marker) {
            // titleColor is the third argument, so its bit is 4, and no other argument has a
            // default. Example: mask 4 drops any passed titleColor.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ColorItem)) {
                return false;
            } else {
                ColorItem that = (ColorItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    // Two null titleColors compare equal.
                    return false;
                } else {
                    return Intrinsics.areEqual(this.value, that.value);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            // A missing titleColor adds 0 before the multiply.
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            return result + this.value.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item ColorPickObject.
            return "ColorPickObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ')';
        }
    }

    /**
     * A row for choosing a side. As a ListItem<DataPoint>, its onChange receives a DataPoint.
     */
    public static final class SliderItem extends ListItem<DataPoint> {
        private int id;
        /**
         * Optional and settable after construction. It takes part in equals and hashCode.
         */
        private Function0<Integer> titleColor;
        /**
         * Required Integer supplier, read through both getValue and getSelectedType.
         */
        private Function0<Integer> value;

        @Override
        public int getViewType() {
            return this.id;
        }

        /** The selected side's operation type (same supplier as getValue()). */
        public final Function0<Integer> getSelectedType() {
            // Returns the very same supplier as getValue, so a setValue call shows through both
            // getters.
            return getValue();
        }

        /** Called with the chosen side (same action as the base onChange). */
        public final Function1<DataPoint, Unit> getOnSelect() {
            // Returns the base onChange callback itself, typed for DataPoint, so setOnChange
            // changes what this returns.
            return getOnChange();
        }

        public final void setTitleColor(Function0<Integer> titleColor) {
            // No null check, since the field is nullable. It is part of equals and hashCode, so
            // changing it changes the hash.
            this.titleColor = titleColor;
        }

        public final Function0<Integer> getValue() {
            return this.value;
        }

        public final void setValue(Function0<Integer> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // value is part of equals and hashCode too.
            this.value = value;
        }

        public SliderItem(int id, Function0<Integer> titleColor, Function0<Integer> value) {
            super(null);
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.titleColor = titleColor;
            this.value = value;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public SliderItem(int id, Function0 titleColor, Function0 value, int mask, DefaultConstructorMarker marker) {
            // titleColor is the second argument, so its bit is 2 here rather than 4. Example: mask
            // 2 drops any passed titleColor.
            this(id, (mask & 2) != 0 ? null : titleColor, value);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SliderItem)) {
                return false;
            } else {
                SliderItem that = (SliderItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.value, that.value);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            // A null titleColor adds 0 before the final multiply.
            result = result * 31 + (this.titleColor == null ? 0 : this.titleColor.hashCode());
            return result * 31 + this.value.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item SliderSideObject.
            return "SliderSideObject(id=" + this.getViewType() + ", titleColor=" + this.titleColor + ", value=" + this.value + ')';
        }
    }

    /**
     * A header carrying a remove-all action, a supplier that decides whether that action is
     * offered, and a fixed add flag. As a ListItem<SymbolInfo>, its onChange receives a
     * SymbolInfo.
     */
    public static final class HeadObject extends ListItem<SymbolInfo> {
        private int id;
        /**
         * Final fields with no setters, so this item's equality is fixed once it is constructed.
         */
        private final Function0<Unit> onRemoveAll;
        private final Function0<Boolean> withRemoveAll;
        /**
         * A plain boolean fixed at construction, unlike the supplier above it, which is consulted
         * each time it is invoked.
         */
        private final boolean withAdd;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final Function0<Unit> getOnRemoveAll() {
            return this.onRemoveAll;
        }

        public final Function0<Boolean> getWithRemoveAll() {
            return this.withRemoveAll;
        }

        public final boolean getWithAdd() {
            return this.withAdd;
        }

        public HeadObject(int id, Function0<Unit> onRemoveAll, Function0<Boolean> withRemoveAll, boolean withAdd) {
            super(null);
            Intrinsics.checkNotNullParameter(onRemoveAll, "onRemoveAll");
            // Both callback arguments are required. There is no mask constructor for this class,
            // so every argument must be given explicitly.
            Intrinsics.checkNotNullParameter(withRemoveAll, "withRemoveAll");
            this.id = id;
            this.onRemoveAll = onRemoveAll;
            this.withRemoveAll = withRemoveAll;
            this.withAdd = withAdd;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HeadObject)) {
                return false;
            } else {
                HeadObject that = (HeadObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onRemoveAll, that.onRemoveAll)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.withRemoveAll, that.withRemoveAll)) {
                    return false;
                } else {
                    // The boolean is compared directly.
                    return this.withAdd == that.withAdd;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.onRemoveAll.hashCode()) * 31;
            result = (result + this.withRemoveAll.hashCode()) * 31;
            // true contributes 1 and false contributes 0.
            return result + (this.withAdd ? 1 : 0);
        }

        @Override
        public String toString() {
            // Log output labels this item AutoInvestAddSymbolObject.
            return "AutoInvestAddSymbolObject(id=" + this.getViewType() + ", onRemoveAll=" + this.onRemoveAll + ", withRemoveAll=" + this.withRemoveAll + ", withAdd=" + this.withAdd + ')';
        }
    }

    /**
     * Three required string suppliers, for a title, an allocation and an amount per instrument. As
     * a ListItem<SymbolInfo>, its onChange receives a SymbolInfo.
     */
    public static final class FundsAllocationInfoItem extends ListItem<SymbolInfo> {
        private int id;
        /**
         * None of the three suppliers has a setter, so they stay as constructed.
         */
        private Function0<String> title;
        private Function0<String> allocation;
        private Function0<String> amountPerInstrument;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final Function0<String> getTitle() {
            return this.title;
        }

        public final Function0<String> getAllocation() {
            return this.allocation;
        }

        public final Function0<String> getAmountPerInstrument() {
            return this.amountPerInstrument;
        }

        public FundsAllocationInfoItem(int id, Function0<String> title, Function0<String> allocation, Function0<String> amountPerInstrument) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(allocation, "allocation");
            // All three suppliers are required, and no mask constructor provides defaults.
            Intrinsics.checkNotNullParameter(amountPerInstrument, "amountPerInstrument");
            this.id = id;
            this.title = title;
            this.allocation = allocation;
            this.amountPerInstrument = amountPerInstrument;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FundsAllocationInfoItem)) {
                return false;
            } else {
                FundsAllocationInfoItem that = (FundsAllocationInfoItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.allocation, that.allocation)) {
                    return false;
                } else {
                    // Each supplier is compared as an object, not by the text it returns.
                    return Intrinsics.areEqual(this.amountPerInstrument, that.amountPerInstrument);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + this.allocation.hashCode()) * 31;
            // All fields are non-null, so the fold needs no null branch.
            return result + this.amountPerInstrument.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item AutoInvestFoundAllocationSymbolObject.
            return "AutoInvestFoundAllocationSymbolObject(id=" + this.getViewType() + ", title=" + this.title + ", allocation=" + this.allocation + ", amountPerInstrument=" + this.amountPerInstrument + ')';
        }
    }

    /**
     * An amount row for one instrument, with increase, decrease and remove actions and prefix,
     * postfix and input-filter suppliers. As a ListItem<BigDecimal>, its onChange receives a
     * BigDecimal.
     */
    public static final class FundsAllocationInstrumentItem extends ListItem<BigDecimal> {
        private int id;
        /**
         * The supplier is non-null, but the mask default returns null, so the SymbolInfo it yields
         * may be null.
         */
        private Function0<? extends SymbolInfo> symbol;
        private Function0<String> value;
        private Function0<Unit> increase;
        private Function0<Unit> decrease;
        private Function0<Unit> remove;
        private Function0<String> prefix;
        private Function0<String> postfix;
        /**
         * With the mask default, each invocation builds a new empty array. Equality looks only at
         * the supplier object.
         */
        private Function0<InputFilter[]> inputFilter;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final Function0<SymbolInfo> getSymbol() {
            // The unchecked cast narrows ? extends SymbolInfo to SymbolInfo. Values returned are
            // SymbolInfo or a subtype, so reading them is sound.
            return (Function0<SymbolInfo>) this.symbol;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final Function0<Unit> getIncrease() {
            return this.increase;
        }

        public final Function0<Unit> getDecrease() {
            return this.decrease;
        }

        public final Function0<Unit> getRemove() {
            return this.remove;
        }

        public final Function0<String> getPrefix() {
            return this.prefix;
        }

        public final Function0<String> getPostfix() {
            return this.postfix;
        }

        public final Function0<InputFilter[]> getInputFilter() {
            return this.inputFilter;
        }

        public FundsAllocationInstrumentItem(int id, Function0<? extends SymbolInfo> symbol, Function0<String> value, Function0<Unit> increase, Function0<Unit> decrease, Function0<Unit> remove, Function0<String> prefix, Function0<String> postfix, Function0<InputFilter[]> inputFilter) {
            super(null);
            Intrinsics.checkNotNullParameter(symbol, "symbol");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(increase, "increase");
            Intrinsics.checkNotNullParameter(decrease, "decrease");
            Intrinsics.checkNotNullParameter(remove, "remove");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            // All eight object arguments are required here; defaults exist only through the mask
            // constructor.
            Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
            this.id = id;
            this.symbol = symbol;
            this.value = value;
            this.increase = increase;
            this.decrease = decrease;
            this.remove = remove;
            this.prefix = prefix;
            this.postfix = postfix;
            this.inputFilter = inputFilter;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public FundsAllocationInstrumentItem(int id, Function0 symbol, Function0 value, Function0 increase, Function0 decrease, Function0 remove, Function0 prefix, Function0 postfix, Function0 inputFilter, int mask, DefaultConstructorMarker marker) {
            // Bit 2 (symbol) gives a supplier returning null. Bits 64 and 128 (prefix, postfix)
            // give suppliers of the empty string, and bit 256 gives a supplier of an empty
            // InputFilter array. value and the three actions, bits 4 to 32, have no default.
            // Example: mask 450 (2 + 64 + 128 + 256) keeps only the caller's value and actions.
            this(id, (mask & 2) != 0 ? (Function0<SymbolInfo>) () -> null : symbol, value, increase, decrease, remove, (mask & 64) != 0 ? (Function0<String>) () -> "" : prefix, (mask & 128) != 0 ? (Function0<String>) () -> "" : postfix, (mask & 256) != 0 ? (Function0<InputFilter[]>) () -> new InputFilter[0] : inputFilter);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FundsAllocationInstrumentItem)) {
                return false;
            } else {
                FundsAllocationInstrumentItem that = (FundsAllocationInstrumentItem) other;
                // Compares id first, then the eight suppliers in declaration order.
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.symbol, that.symbol)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.increase, that.increase)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.decrease, that.decrease)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.remove, that.remove)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.prefix, that.prefix)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.postfix, that.postfix)) {
                    return false;
                } else {
                    // Compares the suppliers, not the InputFilter arrays they produce.
                    return Intrinsics.areEqual(this.inputFilter, that.inputFilter);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            // Every field is non-null, so the fold has no null branches.
            result = (result * 31 + this.symbol.hashCode()) * 31;
            result = (result + this.value.hashCode()) * 31;
            result = (result + this.increase.hashCode()) * 31;
            result = (result + this.decrease.hashCode()) * 31;
            result = (result + this.remove.hashCode()) * 31;
            result = (result + this.prefix.hashCode()) * 31;
            result = (result + this.postfix.hashCode()) * 31;
            return result + this.inputFilter.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item AutoInvestSymbolObject.
            return "AutoInvestSymbolObject(id=" + this.getViewType() + ", symbol=" + this.symbol + ", value=" + this.value + ", increase=" + this.increase + ", decrease=" + this.decrease + ", remove=" + this.remove + ", prefix=" + this.prefix + ", postfix=" + this.postfix + ", inputFilter=" + this.inputFilter + ')';
        }
    }

    /**
     * A row with a value and an info part identified by infoViewId. As a ListItem<Unit>, its
     * onChange takes Unit and serves as a plain click callback.
     */
    public static final class ExpandableItem extends ListItem<Unit> {
        private int id;
        private final String title;
        private Function0<Integer> titleColor;
        private Function0<String> value;
        private Function0<String> valueInfo;
        /**
         * Set once at construction and compared in equals and hashCode.
         */
        private int infoViewId;
        /**
         * Starts as () -> true and is outside equals and hashCode, so replacing it leaves the
         * item's equality unchanged.
         */
        private Function0<Boolean> isInfoVisible;

        @Override
        public int getViewType() {
            return this.id;
        }

        /** Click on the row's value (same action as the base onChange). */
        public final Function1<Unit, Unit> getOnPrimaryClick() {
            // The same object as getOnChange, so setOnChange also changes this click action.
            return getOnChange();
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final Function0<String> getValueInfo() {
            return this.valueInfo;
        }

        public final void setValueInfo(Function0<String> valueInfo) {
            Intrinsics.checkNotNullParameter(valueInfo, "<set-?>");
            // valueInfo is part of equals and hashCode, so replacing it changes the hash.
            this.valueInfo = valueInfo;
        }

        public final Function0<Boolean> isInfoVisible() {
            return this.isInfoVisible;
        }

        public final void setIsInfoVisible(Function0<Boolean> isInfoVisible) {
            Intrinsics.checkNotNullParameter(isInfoVisible, "<set-?>");
            // Unlike valueInfo, this field plays no part in equals or hashCode.
            this.isInfoVisible = isInfoVisible;
        }

        public ExpandableItem(int id, String title, Function0<Integer> titleColor, Function0<String> value, Function0<String> valueInfo, int infoViewId) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            // title, value and valueInfo are required; titleColor may be null.
            Intrinsics.checkNotNullParameter(valueInfo, "valueInfo");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
            this.valueInfo = valueInfo;
            this.infoViewId = infoViewId;
            // Not a constructor argument, so every new item starts with the info shown until
            // setIsInfoVisible replaces the supplier.
            this.isInfoVisible = () -> true;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public ExpandableItem(int id, String title, Function0 titleColor, Function0 value, Function0 valueInfo, int infoViewId, int mask, DefaultConstructorMarker marker) {
            // Only titleColor (bit 4) has a default, which is null. infoViewId is passed through
            // as given.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value, valueInfo, infoViewId);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ExpandableItem)) {
                return false;
            } else {
                ExpandableItem that = (ExpandableItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.valueInfo, that.valueInfo)) {
                    return false;
                } else {
                    // The int is compared directly, after the suppliers.
                    return this.infoViewId == that.infoViewId;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.value.hashCode()) * 31;
            result = (result + this.valueInfo.hashCode()) * 31;
            // Integer.hashCode of infoViewId is the value itself.
            return result + Integer.hashCode(this.infoViewId);
        }

        @Override
        public String toString() {
            // Log output labels this item ButtonOEWithInfoObject and its last field infoViewID.
            return "ButtonOEWithInfoObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ", valueInfo=" + this.valueInfo + ", infoViewID=" + this.infoViewId + ')';
        }
    }

    /**
     * A row showing a title beside a symbol supplier. As a ListItem<Unit>, its onChange takes
     * Unit. It keeps its own visibility supplier in place of the base one.
     */
    public static final class DelayItem extends ListItem<Unit> {
        private int id;
        private final String title;
        private Function0<Integer> titleColor;
        private Function0<? extends SymbolInfo> symbol;
        /**
         * Starts as () -> true and plays no part in equals or hashCode.
         */
        private Function0<Boolean> visibleCheck;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            // May be null; no default colour is applied here.
            return this.titleColor;
        }

        public final void setTitleColor(Function0<Integer> titleColor) {
            // Accepts null. titleColor is part of equals and hashCode, so changing it changes the
            // hash.
            this.titleColor = titleColor;
        }

        public final Function0<SymbolInfo> getSymbol() {
            // The unchecked cast narrows ? extends SymbolInfo, so values read are SymbolInfo or a
            // subtype.
            return (Function0<SymbolInfo>) this.symbol;
        }

        public final void setSymbol(Function0<? extends SymbolInfo> symbol) {
            Intrinsics.checkNotNullParameter(symbol, "<set-?>");
            // Rejects null. symbol is part of equals and hashCode.
            this.symbol = symbol;
        }

        public DelayItem(int id, String title, Function0<Integer> titleColor, Function0<? extends SymbolInfo> symbol) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            // title and symbol are required; titleColor may be null.
            Intrinsics.checkNotNullParameter(symbol, "symbol");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.symbol = symbol;
            this.visibleCheck = () -> true;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public DelayItem(int id, String title, Function0 titleColor, Function0 symbol, int mask, DefaultConstructorMarker marker) {
            // titleColor is bit 4, with a null default.
            this(id, title, (mask & 4) != 0 ? null : titleColor, symbol);
        }

        @Override
        public Function0<Boolean> getVisible() {
            // Overrides the base getter, so callers of ListItem.getVisible get this field while
            // the base visible field keeps its default.
            return this.visibleCheck;
        }

        @Override
        public void setVisible(Function0<Boolean> visibleCheck) {
            Intrinsics.checkNotNullParameter(visibleCheck, "<set-?>");
            // Writes only this class's field. The base setVisible is not called, so the base field
            // is left untouched.
            this.visibleCheck = visibleCheck;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof DelayItem)) {
                return false;
            } else {
                DelayItem that = (DelayItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else {
                    // symbol is compared as a supplier object. visibleCheck is not compared.
                    return Intrinsics.areEqual(this.symbol, that.symbol);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            return result + this.symbol.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item SymbolObject.
            return "SymbolObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", symbol=" + this.symbol + ')';
        }
    }

    /**
     * A row with a title and a value. As a ListItem<Unit>, its onChange takes Unit. Like
     * DelayItem, it keeps its own visibility supplier.
     */
    public static final class ButtonItem extends ListItem<Unit> {
        private int id;
        private final String title;
        private Function0<Integer> titleColor;
        private Function0<String> value;
        /**
         * Starts as () -> true and is excluded from equals and hashCode.
         */
        private Function0<Boolean> visibleCheck;

        @Override
        public int getViewType() {
            return this.id;
        }

        /** Click on the row's value (same action as the base onChange). */
        public final Function1<Unit, Unit> getOnValueClick() {
            // The same object as getOnChange, so setOnChange replaces this click action.
            return getOnChange();
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final void setValue(Function0<String> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // value is part of equals and hashCode, so replacing it changes the hash.
            this.value = value;
        }

        public ButtonItem(int id, String title, Function0<Integer> titleColor, Function0<String> value) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
            // Set here rather than taken as an argument, so every ButtonItem starts visible.
            this.visibleCheck = () -> true;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public ButtonItem(int id, String title, Function0 titleColor, Function0 value, int mask, DefaultConstructorMarker marker) {
            // titleColor, at bit 4, defaults to null.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value);
        }

        @Override
        public Function0<Boolean> getVisible() {
            // Overrides the base getter, so the base visible field is never returned for this
            // class.
            return this.visibleCheck;
        }

        @Override
        public void setVisible(Function0<Boolean> visibleCheck) {
            Intrinsics.checkNotNullParameter(visibleCheck, "<set-?>");
            // Replaces only this class's supplier; the base field is not written.
            this.visibleCheck = visibleCheck;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ButtonItem)) {
                return false;
            } else {
                ButtonItem that = (ButtonItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.value, that.value);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            return result + this.value.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item ButtonObject.
            return "ButtonObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ')';
        }
    }

    /**
     * A button row with an info view id. It does not override getVisible, so the base visible
     * supplier applies.
     */
    public static final class ButtonItemWithInfo extends ListItem<Unit> {
        private int id;
        private final String title;
        private Function0<Integer> titleColor;
        private Function0<String> value;
        private int infoViewId;
        /**
         * Assigned only in the constructor and given no setter, so isInfoVisible hands out a
         * supplier that returns true for every instance.
         */
        private Function0<Boolean> isInfoVisible;

        @Override
        public int getViewType() {
            return this.id;
        }

        /** Click on the row's value (same action as the base onChange). */
        public final Function1<Unit, Unit> getOnPrimaryClick() {
            // The same object as getOnChange.
            return getOnChange();
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final void setValue(Function0<String> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // value is part of equals and hashCode.
            this.value = value;
        }

        public final Function0<Boolean> isInfoVisible() {
            return this.isInfoVisible;
        }

        public ButtonItemWithInfo(int id, String title, Function0<Integer> titleColor, Function0<String> value, int infoViewId) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
            this.infoViewId = infoViewId;
            // The info part starts shown, and nothing in this class changes that.
            this.isInfoVisible = () -> true;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public ButtonItemWithInfo(int id, String title, Function0 titleColor, Function0 value, int infoViewId, int mask, DefaultConstructorMarker marker) {
            // Only titleColor, bit 4, has a default (null). infoViewId, bit 16, is passed through
            // unchanged.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value, infoViewId);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ButtonItemWithInfo)) {
                return false;
            } else {
                ButtonItemWithInfo that = (ButtonItemWithInfo) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else {
                    // The int is compared last, directly.
                    return this.infoViewId == that.infoViewId;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.value.hashCode()) * 31;
            return result + Integer.hashCode(this.infoViewId);
        }

        @Override
        public String toString() {
            // Log output labels this item ButtonWithInfoObject.
            return "ButtonWithInfoObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ", infoViewID=" + this.infoViewId + ')';
        }
    }

    /**
     * A row for choosing several items. Its onChange is typed for List<? extends T>, so it
     * receives a list of T. The item titles, the items and the current selection come from three
     * separate suppliers.
     */
    public static final class AlertListItem<T> extends ListItem<List<? extends T>> {
        private int id;
        private final String title;
        private Function0<Integer> titleColor;
        /**
         * Supplier of display strings, fixed after construction.
         */
        private Function0<? extends List<String>> itemTitleList;
        private Function0<? extends List<? extends T>> itemList;
        /**
         * Supplier of the current selection, replaceable through setItemsSelected.
         */
        private Function0<? extends List<? extends T>> itemsSelected;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<List<String>> getItemTitleList() {
            // The unchecked casts in these getters only narrow wildcards, so lists read through
            // them yield String or T values as declared.
            return (Function0<List<String>>) this.itemTitleList;
        }

        public final Function0<List<T>> getItemList() {
            return (Function0<List<T>>) this.itemList;
        }

        public final Function0<List<T>> getItemsSelected() {
            return (Function0<List<T>>) this.itemsSelected;
        }

        public final void setItemsSelected(Function0<? extends List<? extends T>> itemsSelected) {
            Intrinsics.checkNotNullParameter(itemsSelected, "<set-?>");
            // itemsSelected is part of equals and hashCode, so swapping it changes the item's
            // hash.
            this.itemsSelected = itemsSelected;
        }

        public AlertListItem(int id, String title, Function0<Integer> titleColor, Function0<? extends List<String>> itemTitleList, Function0<? extends List<? extends T>> itemList, Function0<? extends List<? extends T>> itemsSelected) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(itemTitleList, "itemTitleList");
            Intrinsics.checkNotNullParameter(itemList, "itemList");
            // title and all three list suppliers are required; titleColor may be null.
            Intrinsics.checkNotNullParameter(itemsSelected, "itemsSelected");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.itemTitleList = itemTitleList;
            this.itemList = itemList;
            this.itemsSelected = itemsSelected;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public AlertListItem(int id, String title, Function0 titleColor, Function0 itemTitleList, Function0 itemList, Function0 itemsSelected, int mask, DefaultConstructorMarker marker) {
            // titleColor (bit 4) defaults to null. The list suppliers have no default.
            this(id, title, (mask & 4) != 0 ? null : titleColor, itemTitleList, itemList, itemsSelected);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof AlertListItem)) {
                return false;
            } else {
                AlertListItem<?> that = (AlertListItem<?>) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemTitleList, that.itemTitleList)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemList, that.itemList)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.itemsSelected, that.itemsSelected);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            // The multiply by 31 for this field happens at the start of the next line rather than
            // at the end of this one. The sum is the same as in the other classes' folds.
            result = result + (this.titleColor == null ? 0 : this.titleColor.hashCode());
            result = result * 31 + this.itemTitleList.hashCode();
            result = result * 31 + this.itemList.hashCode();
            return result * 31 + this.itemsSelected.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item ListWithCheckObject.
            return "ListWithCheckObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", itemTitleList=" + this.itemTitleList + ", itemList=" + this.itemList + ", itemsSelected=" + this.itemsSelected + ')';
        }
    }

    /**
     * A row grouping child items. It is visible only while its child list is non-empty, unless
     * setVisible replaces that rule.
     */
    public static final class GroupObject extends ListItem<Object> {
        private int id;
        /**
         * Stored as passed, without a copy, and there is no setter. The group therefore sees later
         * changes made to that same list object by whoever else holds it.
         */
        private List<? extends ListItem<?>> dynamicObjects;
        private Function0<Boolean> visibleCheck;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final List<ListItem<?>> getDynamicObjects() {
            // The unchecked cast narrows the wildcard; elements read are ListItem instances.
            return (List<ListItem<?>>) this.dynamicObjects;
        }

        @Override
        public Function0<Boolean> getVisible() {
            // Overrides the base getter. Until setVisible is called, the returned supplier checks
            // the list each time it is invoked.
            return this.visibleCheck;
        }

        @Override
        public void setVisible(Function0<Boolean> visibleCheck) {
            Intrinsics.checkNotNullParameter(visibleCheck, "<set-?>");
            // Replaces the emptiness rule entirely; the new supplier is used as given.
            this.visibleCheck = visibleCheck;
        }

        public GroupObject(int id, List<? extends ListItem<?>> dynamicObjects) {
            super(null);
            // The child list is required. An empty list is accepted and makes the group invisible.
            Intrinsics.checkNotNullParameter(dynamicObjects, "dynamicObjects");
            this.id = id;
            this.dynamicObjects = dynamicObjects;
            // A group is shown only while it has children.
            this.visibleCheck = () -> !this.getDynamicObjects().isEmpty();
        }

        // Fills in the default for each argument whose bit is set in mask.
        public GroupObject(int id, List dynamicObjects, int mask, DefaultConstructorMarker marker) {
            // Bit 1 gives id -1. The list is passed through, so a null list still fails the check
            // above.
            this((mask & 1) != 0 ? -1 : id, dynamicObjects);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GroupObject)) {
                return false;
            } else {
                GroupObject that = (GroupObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else {
                    // List equality compares children pairwise, in order, using each child's
                    // equals. Reordering the children makes two groups unequal.
                    return Intrinsics.areEqual(this.dynamicObjects, that.dynamicObjects);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            // The list hash combines each child's hashCode, so changing a child's hashed fields
            // also changes the group's hash.
            return result * 31 + this.dynamicObjects.hashCode();
        }

        @Override
        public String toString() {
            // Prints each child's toString.
            return "GroupObject(id=" + this.getViewType() + ", dynamicObjects=" + this.dynamicObjects + ')';
        }
    }

    /**
     * A key-value row whose content comes from a DataColumn supplier, with optional sizes, two
     * bold flags and a colour. Its onChange takes Object.
     */
    public static final class KeyValueItem extends ListItem<Object> {
        private int id;
        /**
         * The supplier is non-null, but the mask default returns null, so the DataColumn it yields
         * may be null.
         */
        private Function0<? extends DataColumn> keyItem;
        private Integer keySize;
        /**
         * keyBolt and valueBolt are plain booleans, and the mask default for both is false.
         */
        private boolean keyBolt;
        private Integer valueSize;
        private boolean valueBolt;
        private Integer color;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final Function0<DataColumn> getKeyItem() {
            // The unchecked cast narrows ? extends DataColumn.
            return (Function0<DataColumn>) this.keyItem;
        }

        public KeyValueItem(int id, Function0<? extends DataColumn> keyItem, Integer keySize, boolean keyBolt, Integer valueSize, boolean valueBolt, Integer color) {
            super(null);
            // Only keyItem is checked; the Integers may be null.
            Intrinsics.checkNotNullParameter(keyItem, "keyItem");
            this.id = id;
            this.keyItem = keyItem;
            this.keySize = keySize;
            this.keyBolt = keyBolt;
            this.valueSize = valueSize;
            this.valueBolt = valueBolt;
            this.color = color;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public KeyValueItem(int id, Function0 keyItem, Integer keySize, boolean keyBolt, Integer valueSize, boolean valueBolt, Integer color, int mask, DefaultConstructorMarker marker) {
            // One bit per argument: 1 id (-1), 2 keyItem (a supplier of null), 4 keySize, 16
            // valueSize and 64 color (null), 8 keyBolt and 32 valueBolt (false). Example: mask 6
            // keeps the id and gives a null-returning keyItem and no keySize.
            this((mask & 1) != 0 ? -1 : id, (mask & 2) != 0 ? (Function0<DataColumn>) () -> null : keyItem, (mask & 4) != 0 ? null : keySize, (mask & 8) != 0 ? false : keyBolt, (mask & 16) != 0 ? null : valueSize, (mask & 32) != 0 ? false : valueBolt, (mask & 64) != 0 ? null : color);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof KeyValueItem)) {
                return false;
            } else {
                KeyValueItem that = (KeyValueItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.keyItem, that.keyItem)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.keySize, that.keySize)) {
                    return false;
                } else if (this.keyBolt != that.keyBolt) {
                    return false;
                } else if (!Intrinsics.areEqual(this.valueSize, that.valueSize)) {
                    return false;
                } else if (this.valueBolt != that.valueBolt) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.color, that.color);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.keyItem.hashCode()) * 31;
            result = (result + (this.keySize == null ? 0 : this.keySize.hashCode())) * 31;
            // true adds 1 and false adds 0.
            result = (result + (this.keyBolt ? 1 : 0)) * 31;
            result = (result + (this.valueSize == null ? 0 : this.valueSize.hashCode())) * 31;
            result = (result + (this.valueBolt ? 1 : 0)) * 31;
            return result + (this.color == null ? 0 : this.color.hashCode());
        }

        @Override
        public String toString() {
            // Log output labels this item KeyItemObject.
            return "KeyItemObject(id=" + this.getViewType() + ", keyItem=" + this.keyItem + ", keySize=" + this.keySize + ", keyBolt=" + this.keyBolt + ", valueSize=" + this.valueSize + ", valueBolt=" + this.valueBolt + ", color=" + this.color + ')';
        }

        public final Integer getKeySize() {
            return this.keySize;
        }

        public final void setKeySize(Integer keySize) {
            // This setter and the ones below change fields that equals and hashCode read. Mutate
            // them only while the item is not a key in a hash-based collection.
            this.keySize = keySize;
        }

        public final boolean getKeyBolt() {
            return this.keyBolt;
        }

        public final void setKeyBolt(boolean keyBolt) {
            this.keyBolt = keyBolt;
        }

        public KeyValueItem() {
            // Mask 127 sets all seven bits, so every passed value is ignored. The result has id
            // -1, a keyItem that returns null, null sizes and color, and both flags false.
            this(0, null, null, false, null, false, null, 127, null);
        }

        public final Integer getValueSize() {
            return this.valueSize;
        }

        public final void setValueSize(Integer valueSize) {
            this.valueSize = valueSize;
        }

        public final boolean getValueBolt() {
            return this.valueBolt;
        }

        public final void setValueBolt(boolean valueBolt) {
            this.valueBolt = valueBolt;
        }

        public final Integer getColor() {
            return this.color;
        }

        public final void setKeyItem(Function0<? extends DataColumn> keyItem) {
            Intrinsics.checkNotNullParameter(keyItem, "<set-?>");
            // Rejects null, though the supplier itself may still return null.
            this.keyItem = keyItem;
        }
    }

    /**
     * A single-line text input row with a title, prefix, postfix, hint and filters. As a
     * ListItem<String>, its onChange receives a String.
     */
    public static final class InputObject extends ListItem<String> {
        private int id;
        /**
         * Not final, but there is no setter, so it is fixed after construction.
         */
        private String title;
        private Function0<Integer> titleColor;
        private Function0<String> value;
        private Function0<String> prefix;
        private Function0<String> postfix;
        private Function0<String> hint;
        private Function0<Integer> hintColor;
        private Function0<Boolean> isEditable;
        private Function0<InputFilter[]> inputFilter;
        /**
         * A Boolean callback, a no-op by default and not part of equals.
         */
        private Function1<? super Boolean, Unit> onChangeValue;

        @Override
        public int getViewType() {
            return this.id;
        }

        /**
         * The edit listener starts as a no-op, so it can be invoked without a null check. It plays
         * no part in equals or hashCode.
         */
        private Function1<? super String, Unit> valueChangedListener = text -> Unit.INSTANCE;

        /** Called with the field's text on every edit while the field has focus (default: nothing). */
        public final Function1<String, Unit> getValueChangedListener() {
            // The listener accepts any supertype of String, so handing it a String is safe.
            return (Function1<String, Unit>) this.valueChangedListener;
        }

        public final void setValueChangedListener(Function1<? super String, Unit> valueChangedListener) {
            Intrinsics.checkNotNullParameter(valueChangedListener, "<set-?>");
            // Rejects null, which keeps that no-null guarantee.
            this.valueChangedListener = valueChangedListener;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final void setTitleColor(Function0<Integer> titleColor) {
            // Accepts null. titleColor is part of equals and hashCode.
            this.titleColor = titleColor;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final void setValue(Function0<String> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // value, prefix, postfix, hint, isEditable and inputFilter all take part in equals and
            // hashCode. Their setters reject null, and each change alters the hash.
            this.value = value;
        }

        public final Function0<String> getPrefix() {
            return this.prefix;
        }

        public final void setPrefix(Function0<String> prefix) {
            Intrinsics.checkNotNullParameter(prefix, "<set-?>");
            this.prefix = prefix;
        }

        public final Function0<String> getPostfix() {
            return this.postfix;
        }

        public final void setPostfix(Function0<String> postfix) {
            Intrinsics.checkNotNullParameter(postfix, "<set-?>");
            this.postfix = postfix;
        }

        public final Function0<String> getHint() {
            return this.hint;
        }

        public final void setHint(Function0<String> hint) {
            Intrinsics.checkNotNullParameter(hint, "<set-?>");
            this.hint = hint;
        }

        public final Function0<Integer> getHintColor() {
            return this.hintColor;
        }

        public final void setHintColor(Function0<Integer> hintColor) {
            // Accepts null, the same as omitting hintColor at construction.
            this.hintColor = hintColor;
        }

        public final Function0<Boolean> isEditable() {
            return this.isEditable;
        }

        public final void setEditable(Function0<Boolean> isEditable) {
            Intrinsics.checkNotNullParameter(isEditable, "<set-?>");
            this.isEditable = isEditable;
        }

        public final Function0<InputFilter[]> getInputFilter() {
            return this.inputFilter;
        }

        public final void setInputFilter(Function0<InputFilter[]> inputFilter) {
            Intrinsics.checkNotNullParameter(inputFilter, "<set-?>");
            this.inputFilter = inputFilter;
        }

        public final Function1<Boolean, Unit> getOnChangeValue() {
            // The unchecked cast narrows ? super Boolean to Boolean, which a caller can always
            // pass.
            return (Function1<Boolean, Unit>) this.onChangeValue;
        }

        public final void setOnChangeValue(Function1<? super Boolean, Unit> onChangeValue) {
            Intrinsics.checkNotNullParameter(onChangeValue, "<set-?>");
            this.onChangeValue = onChangeValue;
        }

        public InputObject(int id, String title, Function0<Integer> titleColor, Function0<String> value, Function0<String> prefix, Function0<String> postfix, Function0<String> hint, Function0<Integer> hintColor, Function0<Boolean> isEditable, Function0<InputFilter[]> inputFilter) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            Intrinsics.checkNotNullParameter(hint, "hint");
            Intrinsics.checkNotNullParameter(isEditable, "isEditable");
            // Seven arguments are required; titleColor and hintColor may be null.
            Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
            this.prefix = prefix;
            this.postfix = postfix;
            this.hint = hint;
            this.hintColor = hintColor;
            this.isEditable = isEditable;
            this.inputFilter = inputFilter;
            // The Boolean callback starts as a no-op.
            this.onChangeValue = changed -> Unit.INSTANCE;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public InputObject(int id, String title, Function0 titleColor, Function0 value, Function0 prefix, Function0 postfix, Function0 hint, Function0 hintColor, Function0 isEditable, Function0 inputFilter, int mask, DefaultConstructorMarker marker) {
            // Bits by argument: 4 titleColor (null), 16 prefix, 32 postfix and 64 hint (empty
            // string), 128 hintColor (null), 256 isEditable (true), 512 inputFilter (empty array).
            // id, title and value have no default. Example: mask 52 (4 + 16 + 32) clears
            // titleColor and blanks prefix and postfix.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value, (mask & 16) != 0 ? (Function0<String>) () -> "" : prefix, (mask & 32) != 0 ? (Function0<String>) () -> "" : postfix, (mask & 64) != 0 ? (Function0<String>) () -> "" : hint, (mask & 128) != 0 ? null : hintColor, (mask & 256) != 0 ? (Function0<Boolean>) () -> true : isEditable, (mask & 512) != 0 ? (Function0<InputFilter[]>) () -> new InputFilter[0] : inputFilter);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof InputObject)) {
                return false;
            } else {
                InputObject that = (InputObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.prefix, that.prefix)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.postfix, that.postfix)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.hint, that.hint)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.hintColor, that.hintColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isEditable, that.isEditable)) {
                    return false;
                } else {
                    // Filters are compared by supplier object.
                    return Intrinsics.areEqual(this.inputFilter, that.inputFilter);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.value.hashCode()) * 31;
            result = (result + this.prefix.hashCode()) * 31;
            result = (result + this.postfix.hashCode()) * 31;
            result = (result + this.hint.hashCode()) * 31;
            result = (result + (this.hintColor == null ? 0 : this.hintColor.hashCode())) * 31;
            result = (result + this.isEditable.hashCode()) * 31;
            // A fold over the ten constructor fields. valueChangedListener and onChangeValue are
            // left out, matching equals.
            return result + this.inputFilter.hashCode();
        }

        @Override
        public String toString() {
            // Log output prints the supplier objects, not the text they return.
            return "InputObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ", prefix=" + this.prefix + ", postfix=" + this.postfix + ", hint=" + this.hint + ", hintColor=" + this.hintColor + ", isEditable=" + this.isEditable + ", inputFilter=" + this.inputFilter + ')';
        }
    }

    /**
     * A text input row like InputObject but without prefix, postfix or an edit listener. No
     * setters are declared, so every field stays as constructed.
     */
    public static final class InputTextObject extends ListItem<String> {
        private int id;
        private String title;
        private Function0<Integer> titleColor;
        private Function0<String> value;
        private Function0<String> hint;
        private Function0<Integer> hintColor;
        private Function0<Boolean> isEditable;
        private Function0<InputFilter[]> inputFilter;
        /**
         * A Boolean callback, a no-op by default and outside equals.
         */
        private Function1<? super Boolean, Unit> onChangeValue;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final Function0<Boolean> isEditable() {
            return this.isEditable;
        }

        public final Function0<InputFilter[]> getInputFilter() {
            return this.inputFilter;
        }

        public final Function1<Boolean, Unit> getOnChangeValue() {
            // The unchecked cast narrows ? super Boolean.
            return (Function1<Boolean, Unit>) this.onChangeValue;
        }

        public InputTextObject(int id, String title, Function0<Integer> titleColor, Function0<String> value, Function0<String> hint, Function0<Integer> hintColor, Function0<Boolean> isEditable, Function0<InputFilter[]> inputFilter) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(hint, "hint");
            Intrinsics.checkNotNullParameter(isEditable, "isEditable");
            // title, value, hint, isEditable and inputFilter are required.
            Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
            this.hint = hint;
            this.hintColor = hintColor;
            this.isEditable = isEditable;
            this.inputFilter = inputFilter;
            this.onChangeValue = changed -> Unit.INSTANCE;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public InputTextObject(int id, String title, Function0 titleColor, Function0 value, Function0 hint, Function0 hintColor, Function0 isEditable, Function0 inputFilter, int mask, DefaultConstructorMarker marker) {
            // Bits: 4 titleColor (null), 16 hint (empty string), 32 hintColor (null), 64
            // isEditable (true), 128 inputFilter (empty array). Example: mask 208 (16 + 64 + 128)
            // gives an empty hint, an editable field and no filters.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value, (mask & 16) != 0 ? (Function0<String>) () -> "" : hint, (mask & 32) != 0 ? null : hintColor, (mask & 64) != 0 ? (Function0<Boolean>) () -> true : isEditable, (mask & 128) != 0 ? (Function0<InputFilter[]>) () -> new InputFilter[0] : inputFilter);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof InputTextObject)) {
                return false;
            } else {
                InputTextObject that = (InputTextObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.hint, that.hint)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.hintColor, that.hintColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isEditable, that.isEditable)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.inputFilter, that.inputFilter);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.value.hashCode()) * 31;
            result = (result + this.hint.hashCode()) * 31;
            result = (result + (this.hintColor == null ? 0 : this.hintColor.hashCode())) * 31;
            result = (result + this.isEditable.hashCode()) * 31;
            return result + this.inputFilter.hashCode();
        }

        @Override
        public String toString() {
            return "InputTextObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ", hint=" + this.hint + ", hintColor=" + this.hintColor + ", isEditable=" + this.isEditable + ", inputFilter=" + this.inputFilter + ')';
        }
    }

    /**
     * A free-text row with an optional DigitsKeyListener, an editable flag and filters. As a
     * ListItem<String>, its onChange receives a String.
     */
    public static final class MessageObject extends ListItem<String> {
        private int id;
        private Function0<String> value;
        /**
         * Nullable. It is compared with areEqual, so two items without a listener match.
         */
        private DigitsKeyListener keyListener;
        private Function0<Boolean> isEditable;
        private Function0<InputFilter[]> inputFilter;
        private Function0<Boolean> visibleCheck;
        /**
         * A no-op by default.
         */
        private Function1<? super Boolean, Unit> onChecked;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final void setValue(Function0<String> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // value is part of equals and hashCode.
            this.value = value;
        }

        public final Function0<Boolean> isEditable() {
            return this.isEditable;
        }

        public final Function0<InputFilter[]> getInputFilter() {
            return this.inputFilter;
        }

        public final Function1<Boolean, Unit> getOnChecked() {
            // The unchecked cast narrows ? super Boolean.
            return (Function1<Boolean, Unit>) this.onChecked;
        }

        public MessageObject(int id, Function0<String> value, DigitsKeyListener keyListener, Function0<Boolean> isEditable, Function0<InputFilter[]> inputFilter) {
            super(null);
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(isEditable, "isEditable");
            // value, isEditable and inputFilter are required; keyListener may be null.
            Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
            this.id = id;
            this.value = value;
            this.keyListener = keyListener;
            this.isEditable = isEditable;
            this.inputFilter = inputFilter;
            this.visibleCheck = () -> true;
            // onChecked starts as a no-op, so callers can invoke it unconditionally.
            this.onChecked = checked -> Unit.INSTANCE;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public MessageObject(int id, Function0 value, DigitsKeyListener keyListener, Function0 isEditable, Function0 inputFilter, int mask, DefaultConstructorMarker marker) {
            // Bits: 4 keyListener (null), 8 isEditable (true), 16 inputFilter (empty array).
            // Example: mask 24 gives an editable field with no filters and keeps the listener.
            this(id, value, (mask & 4) != 0 ? null : keyListener, (mask & 8) != 0 ? (Function0<Boolean>) () -> true : isEditable, (mask & 16) != 0 ? (Function0<InputFilter[]>) () -> new InputFilter[0] : inputFilter);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MessageObject)) {
                return false;
            } else {
                MessageObject that = (MessageObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.keyListener, that.keyListener)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isEditable, that.isEditable)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.inputFilter, that.inputFilter);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.value.hashCode()) * 31;
            // A missing keyListener adds 0.
            result = (result + (this.keyListener == null ? 0 : this.keyListener.hashCode())) * 31;
            result = (result + this.isEditable.hashCode()) * 31;
            return result + this.inputFilter.hashCode();
        }

        @Override
        public String toString() {
            return "MessageObject(id=" + this.getViewType() + ", value=" + this.value + ", keyListener=" + this.keyListener + ", isEditable=" + this.isEditable + ", inputFilter=" + this.inputFilter + ')';
        }
    }

    /**
     * A numeric entry row with a title, a value, a calculated value in a separate view, a checked
     * supplier and filters, plus many callbacks and decorations set after construction. Its
     * onChange takes Object.
     */
    public static final class NumberItem extends ListItem<Object> {
        /**
         * No default; null until setValueSupplier is called.
         */
        private Function0<String> valueSupplier;
        /**
         * Plain text, null until set and not part of equals.
         */
        private String valueText;
        private int id;
        private String title;
        private Function0<Integer> titleColor;
        /**
         * Part of equals and hashCode, and returned by both getCalcValueViewId and getCalcId.
         */
        private int calcValueViewId;
        private Function0<String> value;
        private Function0<String> calcValue;
        /**
         * Holds the constructor's isChecked argument. toString prints it under the name isChecked.
         */
        private Function0<Boolean> onChecked;
        private Function0<InputFilter[]> inputFilter;
        /**
         * Starts as () -> true and replaces the base visibility for this class.
         */
        private Function0<Boolean> visibleCheck;
        /**
         * A text callback, a no-op by default.
         */
        private Function1<? super String, Unit> onChangeValue;
        /**
         * A no-op by default.
         */
        private Function0<Unit> action;
        /**
         * A Boolean callback, a no-op by default.
         */
        private Function1<? super Boolean, Unit> onCheckedChanged;

        @Override
        public int getViewType() {
            return this.id;
        }

        /**
         * These three are null until set and play no part in equals.
         */
        private String infoText;
        private Function0<Unit> onChangeSide;
        private Function0<String> postfix;
        // Title supplier set by the order entry's binder (the symbol's display name).
        private Function0<String> titleSupplier = () -> title;

        /**
         * Non-null unless setTitle is given null. The default reads the title field when invoked,
         * so it returns the constructor's title.
         */
        public final Function0<String> getTitleSupplier() { return titleSupplier; }
        /**
         * Replaces the supplier only; the title String used by getTitle, equals and hashCode stays
         * as constructed. There is no null check here.
         */
        public final void setTitle(Function0<String> titleSupplier) { this.titleSupplier = titleSupplier; }

        /** Text of the row's info button; null = no info button. Read when the row is bound. */
        public final String getInfoText() {
            return this.infoText;
        }

        public final void setInfoText(String infoText) {
            // Accepts null.
            this.infoText = infoText;
        }

        /** Runs when the side switch next to the value is pressed; null = no switch action. */
        public final Function0<Unit> getOnChangeSide() {
            return this.onChangeSide;
        }

        public final void setOnChangeSide(Function0<Unit> onChangeSide) {
            // Accepts null.
            this.onChangeSide = onChangeSide;
        }

        /** Text after the value (a unit); null = none. */
        public final Function0<String> getPostfix() {
            return this.postfix;
        }

        public final void setPostfix(Function0<String> postfix) {
            // Accepts null.
            this.postfix = postfix;
        }

        /** View id of the calculated value (same as getCalcValueViewId()). */
        public final int getCalcId() {
            // The same value as getCalcValueViewId.
            return getCalcValueViewId();
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final void setTitleColor(Function0<Integer> titleColor) {
            // Accepts null. titleColor is part of equals and hashCode.
            this.titleColor = titleColor;
        }

        public final int getCalcValueViewId() {
            return this.calcValueViewId;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final void setValue(Function0<String> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // value and calcValue are both part of equals and hashCode, so replacing either
            // changes the hash.
            this.value = value;
        }

        public final Function0<String> getCalcValue() {
            return this.calcValue;
        }

        public final void setCalcValue(Function0<String> calcValue) {
            Intrinsics.checkNotNullParameter(calcValue, "<set-?>");
            this.calcValue = calcValue;
        }

        public final Function0<InputFilter[]> getInputFilter() {
            return this.inputFilter;
        }

        public final void setInputFilter(Function0<InputFilter[]> inputFilter) {
            Intrinsics.checkNotNullParameter(inputFilter, "<set-?>");
            // inputFilter takes part in equality as a supplier object.
            this.inputFilter = inputFilter;
        }

        public final Function1<String, Unit> getOnChangeValue() {
            // The unchecked cast narrows ? super String.
            return (Function1<String, Unit>) this.onChangeValue;
        }

        public final void setOnChangeValue(Function1<? super String, Unit> onChangeValue) {
            Intrinsics.checkNotNullParameter(onChangeValue, "<set-?>");
            this.onChangeValue = onChangeValue;
        }

        public final Function0<Unit> getAction() {
            return this.action;
        }

        public final void setAction(Function0<Unit> action) {
            Intrinsics.checkNotNullParameter(action, "<set-?>");
            // Rejects null; the default action is a no-op.
            this.action = action;
        }

        public final Function1<Boolean, Unit> getOnCheckedChanged() {
            return (Function1<Boolean, Unit>) this.onCheckedChanged;
        }

        public final void setOnCheckedChanged(Function1<? super Boolean, Unit> onCheckedChanged) {
            Intrinsics.checkNotNullParameter(onCheckedChanged, "<set-?>");
            this.onCheckedChanged = onCheckedChanged;
        }

        public NumberItem(int id, String title, Function0<Integer> titleColor, int calcValueViewId, Function0<String> value, Function0<String> calcValue, Function0<Boolean> isChecked, Function0<InputFilter[]> inputFilter) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(calcValue, "calcValue");
            Intrinsics.checkNotNullParameter(isChecked, "isChecked");
            // Five arguments are null-checked. titleColor may be null, and the two ints need no
            // check.
            Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.calcValueViewId = calcValueViewId;
            this.value = value;
            this.calcValue = calcValue;
            this.onChecked = isChecked;
            this.inputFilter = inputFilter;
            this.visibleCheck = () -> true;
            this.onChangeValue = text -> Unit.INSTANCE;
            this.action = () -> Unit.INSTANCE;
            // onChangeValue, action and onCheckedChanged start as no-ops and need no null check
            // when invoked. onChangeSide, infoText, postfix and valueSupplier start null.
            this.onCheckedChanged = checked -> Unit.INSTANCE;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public NumberItem(int id, String title, Function0 titleColor, int calcValueViewId, Function0 value, Function0 calcValue, Function0 isChecked, Function0 inputFilter, int mask, DefaultConstructorMarker marker) {
            // Bits: 4 titleColor (null), 64 isChecked (a supplier of false), 128 inputFilter
            // (empty array). Example: mask 196 (4 + 64 + 128) leaves no title colour, an unchecked
            // state and no filters.
            this(id, title, (mask & 4) != 0 ? null : titleColor, calcValueViewId, value, calcValue, (mask & 64) != 0 ? (Function0<Boolean>) () -> false : isChecked, (mask & 128) != 0 ? (Function0<InputFilter[]>) () -> new InputFilter[0] : inputFilter);
        }

        @Override
        public Function0<Boolean> getVisible() {
            // Overrides the base getter, so ListItem.getVisible returns this field for number
            // rows.
            return this.visibleCheck;
        }

        @Override
        public void setVisible(Function0<Boolean> visibleCheck) {
            Intrinsics.checkNotNullParameter(visibleCheck, "<set-?>");
            // Writes only this class's field; the base field keeps its default.
            this.visibleCheck = visibleCheck;
        }

        public final Function0<String> getValueSupplier() {
            // May be null.
            return this.valueSupplier;
        }

        public final void setValueSupplier(Function0<String> valueSupplier) {
            // Accepts null.
            this.valueSupplier = valueSupplier;
        }

        /**
         * Compares only the eight constructor fields. valueSupplier, valueText, titleSupplier, the
         * decorations and every callback are ignored.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NumberItem)) {
                return false;
            } else {
                NumberItem that = (NumberItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (this.calcValueViewId != that.calcValueViewId) {
                    // The int is compared directly.
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.calcValue, that.calcValue)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onChecked, that.onChecked)) {
                    // The checked supplier (field onChecked) is compared as an object.
                    return false;
                } else {
                    return Intrinsics.areEqual(this.inputFilter, that.inputFilter);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + Integer.hashCode(this.calcValueViewId)) * 31;
            result = (result + this.value.hashCode()) * 31;
            result = (result + this.calcValue.hashCode()) * 31;
            result = (result + this.onChecked.hashCode()) * 31;
            // A fold over the same eight fields that equals uses.
            return result + this.inputFilter.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item InputAccountRiskObject and the checked field isChecked.
            return "InputAccountRiskObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", calcValueViewID=" + this.calcValueViewId + ", value=" + this.value + ", calcValue=" + this.calcValue + ", isChecked=" + this.onChecked + ", inputFilter=" + this.inputFilter + ')';
        }

        public final String getValueText() {
            // valueText has no null check and no default.
            return this.valueText;
        }

        public final void setValueText(String valueText) {
            this.valueText = valueText;
        }
    }

    /**
     * A quantity input row with an optional button, an amount-type picker and many decorations. As
     * a ListItem<String>, its onChange receives a String. The fourteen constructor fields define
     * equality; nothing set later takes part in it.
     */
    public static final class InputQuantityObject extends ListItem<String> {
        /**
         * Null until set.
         */
        private Function0<Integer> titleColorSupplier;
        private int id;
        /**
         * The title here is a replaceable supplier, unlike the String titles of most other rows.
         */
        private Function0<String> title;
        private Function0<Integer> titleColor;
        private Function0<String> value;
        private Function0<Boolean> isEditable;
        private Function0<InputFilter[]> inputFilter;
        /**
         * A supplier deciding whether the button shows; false by mask default.
         */
        private Function0<Boolean> isVisibleButton;
        /**
         * -1 by mask default.
         */
        private int buttonViewID;
        /**
         * A nullable resource id; null by mask default.
         */
        private Integer buttonResID;
        /**
         * A no-op by mask default.
         */
        private Function0<Unit> onPress;
        /**
         * The amount types come as a titles supplier and an objects supplier, plus the selected
         * type and a change callback. All four are required and have no mask default.
         */
        private Function0<? extends List<String>> amountTypeTitles;
        private Function0<? extends List<? extends QuantityMode>> amountTypesObjects;
        private Function0<? extends QuantityMode> amountTypeSelected;
        private Function1<? super QuantityMode, Unit> onChangeAmountType;
        private Function0<Boolean> editableCheck;
        /**
         * A no-op by default.
         */
        private Function1<? super Boolean, Unit> onChangeIsEditable;
        /**
         * These four suppliers start with fixed results: empty value and hint strings, a null
         * button text and a hidden button. All their setters reject null.
         */
        private Function0<String> valueSupplier;
        private Function0<String> hintSupplier;
        private Function0<String> buttonSupplier;
        private Function0<Boolean> isVisibleButtonSupplier;
        // Unit/validity pickers and extra decorations of the quantity row, set by the order entry's binder.
        private Function1<? super Integer, Unit> onUnitSelected = unit -> Unit.INSTANCE;
        /**
         * onValiditySelected, like onUnitSelected above it, starts as a no-op.
         */
        private Function1<? super Integer, Unit> onValiditySelected = validity -> Unit.INSTANCE;
        /**
         * Null until set. The pair holds a String list and an Integer list.
         */
        private Function0<? extends kotlin.Pair<? extends List<String>, ? extends List<Integer>>> unitOptions;
        /**
         * Null until set, like selectedValidity.
         */
        private Function0<Integer> selectedUnit;
        private Function0<Integer> selectedValidity;
        /**
         * A no-op by default.
         */
        private Function0<Unit> onUnitsRefreshed = () -> Unit.INSTANCE;
        /**
         * Null until set.
         */
        private Function0<? extends InputFilter> percentInputFilter;
        /**
         * A no-op by default.
         */
        private Function0<Unit> onHelpClicked = () -> Unit.INSTANCE;
        /**
         * The supplier itself is non-null but returns null until replaced, so readers must check
         * its result.
         */
        private Function0<SingleKeyItem> secondaryText = () -> null;
        /**
         * These four colour and icon suppliers are null until set.
         */
        private Function0<Integer> hintColor;
        private Function0<Integer> secondaryTextColor;
        private Function0<Integer> checkboxIcon;
        private Function0<Integer> radioIcon;

        /**
         * Unlike the setters further down in this class, these one-line setters do not reject
         * null. Passing null for a callback such as onUnitSelected leaves a field that throws
         * NullPointerException when invoked.
         */
        public final Function1<? super Integer, Unit> getOnUnitSelected() { return onUnitSelected; }
        public final void setOnUnitSelected(Function1<? super Integer, Unit> onUnitSelected) { this.onUnitSelected = onUnitSelected; }
        public final Function1<? super Integer, Unit> getOnValiditySelected() { return onValiditySelected; }
        public final void setOnValiditySelected(Function1<? super Integer, Unit> onValiditySelected) { this.onValiditySelected = onValiditySelected; }
        /**
         * Nullable, so callers must check before invoking.
         */
        public final Function0<? extends kotlin.Pair<? extends List<String>, ? extends List<Integer>>> getUnitOptions() { return unitOptions; }
        public final void setUnitOptions(Function0<? extends kotlin.Pair<? extends List<String>, ? extends List<Integer>>> unitOptions) { this.unitOptions = unitOptions; }
        public final Function0<Integer> getSelectedUnit() { return selectedUnit; }
        public final void setSelectedUnit(Function0<Integer> selectedUnit) { this.selectedUnit = selectedUnit; }
        public final Function0<Integer> getSelectedValidity() { return selectedValidity; }
        public final void setSelectedValidity(Function0<Integer> selectedValidity) { this.selectedValidity = selectedValidity; }
        public final Function0<Unit> getOnUnitsRefreshed() { return onUnitsRefreshed; }
        public final void setOnUnitsRefreshed(Function0<Unit> onUnitsRefreshed) { this.onUnitsRefreshed = onUnitsRefreshed; }
        public final Function0<? extends InputFilter> getPercentInputFilter() { return percentInputFilter; }
        public final void setPercentInputFilter(Function0<? extends InputFilter> percentInputFilter) { this.percentInputFilter = percentInputFilter; }
        public final Function0<Unit> getOnHelpClicked() { return onHelpClicked; }
        public final void setOnHelpClicked(Function0<Unit> onHelpClicked) { this.onHelpClicked = onHelpClicked; }
        public final Function0<SingleKeyItem> getSecondaryText() { return secondaryText; }
        public final void setSecondaryText(Function0<SingleKeyItem> secondaryText) { this.secondaryText = secondaryText; }
        public final Function0<Integer> getHintColor() { return hintColor; }
        public final void setHintColor(Function0<Integer> hintColor) { this.hintColor = hintColor; }
        public final Function0<Integer> getSecondaryTextColor() { return secondaryTextColor; }
        public final void setSecondaryTextColor(Function0<Integer> secondaryTextColor) { this.secondaryTextColor = secondaryTextColor; }
        public final Function0<Integer> getCheckboxIcon() { return checkboxIcon; }
        public final void setCheckboxIcon(Function0<Integer> checkboxIcon) { this.checkboxIcon = checkboxIcon; }
        public final Function0<Integer> getRadioIcon() { return radioIcon; }
        public final void setRadioIcon(Function0<Integer> radioIcon) { this.radioIcon = radioIcon; }

        @Override
        public int getViewType() {
            return this.id;
        }

        public InputQuantityObject(int id, Function0<String> title, Function0<Integer> titleColor, Function0<String> value, Function0<Boolean> isEditable, Function0<InputFilter[]> inputFilter, Function0<Boolean> isVisibleButton, int buttonViewID, Integer buttonResID, Function0<Unit> onPress, Function0<? extends List<String>> amountTypeTitles, Function0<? extends List<? extends QuantityMode>> amountTypesObjects, Function0<? extends QuantityMode> amountTypeSelected, Function1<? super QuantityMode, Unit> onChangeAmountType) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(isEditable, "isEditable");
            Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
            Intrinsics.checkNotNullParameter(isVisibleButton, "isVisibleButton");
            Intrinsics.checkNotNullParameter(onPress, "onPress");
            Intrinsics.checkNotNullParameter(amountTypeTitles, "amountTypeTitles");
            Intrinsics.checkNotNullParameter(amountTypesObjects, "amountTypesObjects");
            Intrinsics.checkNotNullParameter(amountTypeSelected, "amountTypeSelected");
            // Ten object arguments are checked. titleColor and buttonResID may be null, and
            // buttonViewID is a primitive.
            Intrinsics.checkNotNullParameter(onChangeAmountType, "onChangeAmountType");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
            this.isEditable = isEditable;
            this.inputFilter = inputFilter;
            this.isVisibleButton = isVisibleButton;
            this.buttonViewID = buttonViewID;
            this.buttonResID = buttonResID;
            this.onPress = onPress;
            this.amountTypeTitles = amountTypeTitles;
            this.amountTypesObjects = amountTypesObjects;
            this.amountTypeSelected = amountTypeSelected;
            this.onChangeAmountType = onChangeAmountType;
            this.editableCheck = () -> true;
            this.onChangeIsEditable = editable -> Unit.INSTANCE;
            this.valueSupplier = () -> "";
            this.hintSupplier = () -> "";
            this.buttonSupplier = () -> null;
            // Defaults for fields outside the constructor and outside equals.
            this.isVisibleButtonSupplier = () -> false;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public InputQuantityObject(int id, Function0 title, Function0 titleColor, Function0 value, Function0 isEditable, Function0 inputFilter, Function0 isVisibleButton, int buttonViewID, Integer buttonResID, Function0 onPress, Function0 amountTypeTitles, Function0 amountTypesObjects, Function0 amountTypeSelected, Function1 onChangeAmountType, int mask, DefaultConstructorMarker marker) {
            // Bits: 4 titleColor (null), 16 isEditable (true), 32 inputFilter (empty array), 64
            // isVisibleButton (false), 128 buttonViewID (-1), 256 buttonResID (null), 512 onPress
            // (no-op). Bits 1024 and up have no defaults. Example: mask 1008 gives an editable
            // field with no filter and no button.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value, (mask & 16) != 0 ? (Function0<Boolean>) () -> true : isEditable, (mask & 32) != 0 ? (Function0<InputFilter[]>) () -> new InputFilter[0] : inputFilter, (mask & 64) != 0 ? (Function0<Boolean>) () -> false : isVisibleButton, (mask & 128) != 0 ? -1 : buttonViewID, (mask & 256) != 0 ? null : buttonResID, (mask & 512) != 0 ? (Function0<Unit>) () -> Unit.INSTANCE : onPress, amountTypeTitles, amountTypesObjects, amountTypeSelected, onChangeAmountType);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof InputQuantityObject)) {
                return false;
            } else {
                InputQuantityObject that = (InputQuantityObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isEditable, that.isEditable)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.inputFilter, that.inputFilter)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isVisibleButton, that.isVisibleButton)) {
                    return false;
                } else if (this.buttonViewID != that.buttonViewID) {
                    return false;
                } else if (!Intrinsics.areEqual(this.buttonResID, that.buttonResID)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onPress, that.onPress)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.amountTypeTitles, that.amountTypeTitles)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.amountTypesObjects, that.amountTypesObjects)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.amountTypeSelected, that.amountTypeSelected)) {
                    return false;
                } else {
                    // Even the change callback is compared, as an object.
                    return Intrinsics.areEqual(this.onChangeAmountType, that.onChangeAmountType);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.value.hashCode()) * 31;
            result = (result + this.isEditable.hashCode()) * 31;
            result = (result + this.inputFilter.hashCode()) * 31;
            result = (result + this.isVisibleButton.hashCode()) * 31;
            result = (result + Integer.hashCode(this.buttonViewID)) * 31;
            result = (result + (this.buttonResID == null ? 0 : this.buttonResID.hashCode())) * 31;
            result = (result + this.onPress.hashCode()) * 31;
            result = (result + this.amountTypeTitles.hashCode()) * 31;
            result = (result + this.amountTypesObjects.hashCode()) * 31;
            result = (result + this.amountTypeSelected.hashCode()) * 31;
            // A fold over all fourteen constructor fields, in order.
            return result + this.onChangeAmountType.hashCode();
        }

        public final Function0<String> getTitle() {
            return this.title;
        }

        public final void setTitle(Function0<String> title) {
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            // title is part of equals and hashCode, so replacing it changes the hash.
            this.title = title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final void setTitleColor(Function0<Integer> titleColor) {
            // Accepts null.
            this.titleColor = titleColor;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final void setValue(Function0<String> value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            this.value = value;
        }

        public final Function0<Boolean> isEditable() {
            return this.isEditable;
        }

        public final void setEditable(Function0<Boolean> isEditable) {
            Intrinsics.checkNotNullParameter(isEditable, "<set-?>");
            this.isEditable = isEditable;
        }

        public final Function0<InputFilter[]> getInputFilter() {
            return this.inputFilter;
        }

        public final void setInputFilter(Function0<InputFilter[]> inputFilter) {
            Intrinsics.checkNotNullParameter(inputFilter, "<set-?>");
            this.inputFilter = inputFilter;
        }

        public final Function0<Boolean> isVisibleButton() {
            return this.isVisibleButton;
        }

        public final void setVisibleButton(Function0<Boolean> isVisibleButton) {
            Intrinsics.checkNotNullParameter(isVisibleButton, "<set-?>");
            // isVisibleButton is part of equality; isVisibleButtonSupplier below is not.
            this.isVisibleButton = isVisibleButton;
        }

        public final int getButtonViewID() {
            return this.buttonViewID;
        }

        public final Integer getButtonResID() {
            return this.buttonResID;
        }

        public final Function0<Unit> getOnPress() {
            return this.onPress;
        }

        public final void setOnPress(Function0<Unit> onPress) {
            Intrinsics.checkNotNullParameter(onPress, "<set-?>");
            this.onPress = onPress;
        }

        public final Function0<List<String>> getAmountTypeTitles() {
            // The unchecked casts here only narrow wildcards for reading.
            return (Function0<List<String>>) this.amountTypeTitles;
        }

        public final void setAmountTypeTitles(Function0<? extends List<String>> amountTypeTitles) {
            Intrinsics.checkNotNullParameter(amountTypeTitles, "<set-?>");
            this.amountTypeTitles = amountTypeTitles;
        }

        public final Function0<List<QuantityMode>> getAmountTypesObjects() {
            return (Function0<List<QuantityMode>>) this.amountTypesObjects;
        }

        public final void setAmountTypesObjects(Function0<? extends List<? extends QuantityMode>> amountTypesObjects) {
            Intrinsics.checkNotNullParameter(amountTypesObjects, "<set-?>");
            this.amountTypesObjects = amountTypesObjects;
        }

        public final Function0<QuantityMode> getAmountTypeSelected() {
            return (Function0<QuantityMode>) this.amountTypeSelected;
        }

        public final void setAmountTypeSelected(Function0<? extends QuantityMode> amountTypeSelected) {
            Intrinsics.checkNotNullParameter(amountTypeSelected, "<set-?>");
            // amountTypeSelected is part of equality, so replacing it changes the hash.
            this.amountTypeSelected = amountTypeSelected;
        }

        public final Function1<QuantityMode, Unit> getOnChangeAmountType() {
            return (Function1<QuantityMode, Unit>) this.onChangeAmountType;
        }

        public final void setOnChangeAmountType(Function1<? super QuantityMode, Unit> onChangeAmountType) {
            Intrinsics.checkNotNullParameter(onChangeAmountType, "<set-?>");
            this.onChangeAmountType = onChangeAmountType;
        }

        public final Function1<Boolean, Unit> getOnChangeIsEditable() {
            return (Function1<Boolean, Unit>) this.onChangeIsEditable;
        }

        public final void setOnChangeIsEditable(Function1<? super Boolean, Unit> onChangeIsEditable) {
            Intrinsics.checkNotNullParameter(onChangeIsEditable, "<set-?>");
            this.onChangeIsEditable = onChangeIsEditable;
        }

        public final Function0<Integer> getTitleColorSupplier() {
            return this.titleColorSupplier;
        }

        public final void setTitleColorSupplier(Function0<Integer> titleColorSupplier) {
            // Accepts null.
            this.titleColorSupplier = titleColorSupplier;
        }

        public final Function0<String> getValueSupplier() {
            return this.valueSupplier;
        }

        public final void setValueSupplier(Function0<String> valueSupplier) {
            Intrinsics.checkNotNullParameter(valueSupplier, "<set-?>");
            this.valueSupplier = valueSupplier;
        }

        public final Function0<String> getHintSupplier() {
            return this.hintSupplier;
        }

        public final void setHintSupplier(Function0<String> hintSupplier) {
            Intrinsics.checkNotNullParameter(hintSupplier, "<set-?>");
            this.hintSupplier = hintSupplier;
        }

        public final Function0<String> getButtonSupplier() {
            return this.buttonSupplier;
        }

        public final void setButtonSupplier(Function0<String> buttonSupplier) {
            Intrinsics.checkNotNullParameter(buttonSupplier, "<set-?>");
            this.buttonSupplier = buttonSupplier;
        }

        public final Function0<Boolean> isVisibleButtonSupplier() {
            return this.isVisibleButtonSupplier;
        }

        public final void setIsVisibleButtonSupplier(Function0<Boolean> isVisibleButtonSupplier) {
            Intrinsics.checkNotNullParameter(isVisibleButtonSupplier, "<set-?>");
            this.isVisibleButtonSupplier = isVisibleButtonSupplier;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The builder is split over two statements. The output lists the fourteen constructor
            // fields in the order equals compares them.
            builder.append("InputQuantityObject(id=").append(this.getViewType()).append(", title=").append(this.title).append(", titleColor=").append(this.titleColor).append(", value=").append(this.value).append(", isEditable=").append(this.isEditable).append(", inputFilter=").append(this.inputFilter).append(", isVisibleButton=").append(this.isVisibleButton).append(", buttonViewID=").append(this.buttonViewID).append(", buttonResID=").append(this.buttonResID).append(", onPress=").append(this.onPress).append(", amountTypeTitles=").append(this.amountTypeTitles).append(", amountTypesObjects=");
            builder.append(this.amountTypesObjects).append(", amountTypeSelected=").append(this.amountTypeSelected).append(", onChangeAmountType=").append(this.onChangeAmountType).append(')');
            return builder.toString();
        }
    }

    /**
     * A checkable input row that also shows a profit figure from a SingleKeyItem supplier. As a
     * ListItem<String>, its onChange receives a String.
     */
    public static final class InputPlusProfitObject extends ListItem<String> {
        /**
         * Null until set.
         */
        private Function0<Integer> titleColorSupplier;
        private int id;
        private Function0<String> title;
        private Function0<Integer> titleColor;
        /**
         * A required SingleKeyItem supplier, replaceable through setProfit.
         */
        private Function0<SingleKeyItem> profit;
        /**
         * Nullable. Two null listeners compare equal.
         */
        private DigitsKeyListener keyListener;
        private Function0<Boolean> isChecked;
        private Function0<InputFilter[]> inputFilter;
        private Function0<Boolean> isEditable;
        /**
         * A plain boolean fixed at construction; true by mask default.
         */
        private boolean isVisibleCheckBox;
        private Function1<? super Boolean, Unit> onChecked;
        /**
         * The constructor gives both Boolean callbacks and the value supplier their defaults.
         */
        private Function1<? super Boolean, Unit> onCheckedChanged;
        private Function0<String> valueSupplier;

        @Override
        public int getViewType() {
            return this.id;
        }

        /**
         * Null until setButtonDrawable is called.
         */
        private Function0<Integer> buttonDrawable;

        /** Drawable resource of the check button; null = the default button. */
        public final Function0<Integer> getButtonDrawable() {
            return this.buttonDrawable;
        }

        public final void setButtonDrawable(Function0<Integer> buttonDrawable) {
            this.buttonDrawable = buttonDrawable;
        }

        public final Function0<String> getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final void setTitleColor(Function0<Integer> titleColor) {
            this.titleColor = titleColor;
        }

        public final Function0<SingleKeyItem> getProfit() {
            return this.profit;
        }

        public final void setProfit(Function0<SingleKeyItem> profit) {
            Intrinsics.checkNotNullParameter(profit, "<set-?>");
            // profit is part of equals and hashCode.
            this.profit = profit;
        }

        public final Function0<Boolean> isChecked() {
            return this.isChecked;
        }

        public final void setIsChecked(Function0<Boolean> isChecked) {
            Intrinsics.checkNotNullParameter(isChecked, "<set-?>");
            this.isChecked = isChecked;
        }

        public final Function0<InputFilter[]> getInputFilter() {
            return this.inputFilter;
        }

        public final void setInputFilter(Function0<InputFilter[]> inputFilter) {
            Intrinsics.checkNotNullParameter(inputFilter, "<set-?>");
            this.inputFilter = inputFilter;
        }

        public final Function0<Boolean> isEditable() {
            return this.isEditable;
        }

        public final void setEditable(Function0<Boolean> isEditable) {
            Intrinsics.checkNotNullParameter(isEditable, "<set-?>");
            this.isEditable = isEditable;
        }

        public final boolean isVisibleCheckBox() {
            return this.isVisibleCheckBox;
        }

        public final Function0<Integer> getTitleColorSupplier() {
            return this.titleColorSupplier;
        }

        public final void setTitleColorSupplier(Function0<Integer> titleColorSupplier) {
            this.titleColorSupplier = titleColorSupplier;
        }

        public final Function1<Boolean, Unit> getOnChecked() {
            return (Function1<Boolean, Unit>) this.onChecked;
        }

        public final void setOnChecked(Function1<? super Boolean, Unit> onChecked) {
            Intrinsics.checkNotNullParameter(onChecked, "<set-?>");
            // Rejects null. onChecked plays no part in equality.
            this.onChecked = onChecked;
        }

        public final Function1<Boolean, Unit> getOnCheckedChanged() {
            return (Function1<Boolean, Unit>) this.onCheckedChanged;
        }

        public final void setOnCheckedChanged(Function1<? super Boolean, Unit> onCheckedChanged) {
            Intrinsics.checkNotNullParameter(onCheckedChanged, "<set-?>");
            this.onCheckedChanged = onCheckedChanged;
        }

        public final Function0<String> getValueSupplier() {
            // Never null: it starts as a supplier of "" and the setter rejects null.
            return this.valueSupplier;
        }

        public final void setValueSupplier(Function0<String> value) {
            // The null check names the parameter "value".
            Intrinsics.checkNotNullParameter(value, "value");
            // The field is assigned before the supplier runs. If the supplier throws, the setter
            // throws with the new supplier already stored. The returned string is discarded.
            this.valueSupplier = value;
            // The new supplier is evaluated once right away.
            value.invoke();
        }

        public InputPlusProfitObject(int id, Function0<String> title, Function0<Integer> titleColor, Function0<SingleKeyItem> profit, DigitsKeyListener keyListener, Function0<Boolean> isChecked, Function0<InputFilter[]> inputFilter, Function0<Boolean> isEditable, boolean isVisibleCheckBox) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(profit, "profit");
            Intrinsics.checkNotNullParameter(isChecked, "isChecked");
            Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
            // title, profit, isChecked, inputFilter and isEditable are required; titleColor and
            // keyListener may be null.
            Intrinsics.checkNotNullParameter(isEditable, "isEditable");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.profit = profit;
            this.keyListener = keyListener;
            this.isChecked = isChecked;
            this.inputFilter = inputFilter;
            this.isEditable = isEditable;
            this.isVisibleCheckBox = isVisibleCheckBox;
            this.onChecked = checked -> Unit.INSTANCE;
            this.onCheckedChanged = checked -> Unit.INSTANCE;
            // Callback and value defaults; none of them takes part in equality.
            this.valueSupplier = () -> "";
        }

        // Fills in the default for each argument whose bit is set in mask.
        public InputPlusProfitObject(int id, Function0 title, Function0 titleColor, Function0 profit, DigitsKeyListener keyListener, Function0 isChecked, Function0 inputFilter, Function0 isEditable, boolean isVisibleCheckBox, int mask, DefaultConstructorMarker marker) {
            // Bits: 4 titleColor (null), 16 keyListener (null), 32 isChecked (false), 64
            // inputFilter (empty array), 128 isEditable (true), 256 isVisibleCheckBox (true).
            // Example: mask 256 shows the check box even when false was passed.
            this(id, title, (mask & 4) != 0 ? null : titleColor, profit, (mask & 16) != 0 ? null : keyListener, (mask & 32) != 0 ? (Function0<Boolean>) () -> false : isChecked, (mask & 64) != 0 ? (Function0<InputFilter[]>) () -> new InputFilter[0] : inputFilter, (mask & 128) != 0 ? (Function0<Boolean>) () -> true : isEditable, (mask & 256) != 0 ? true : isVisibleCheckBox);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof InputPlusProfitObject)) {
                return false;
            } else {
                InputPlusProfitObject that = (InputPlusProfitObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.profit, that.profit)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.keyListener, that.keyListener)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isChecked, that.isChecked)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.inputFilter, that.inputFilter)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.isEditable, that.isEditable)) {
                    return false;
                } else {
                    return this.isVisibleCheckBox == that.isVisibleCheckBox;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.profit.hashCode()) * 31;
            result = (result + (this.keyListener == null ? 0 : this.keyListener.hashCode())) * 31;
            result = (result + this.isChecked.hashCode()) * 31;
            result = (result + this.inputFilter.hashCode()) * 31;
            result = (result + this.isEditable.hashCode()) * 31;
            // The boolean adds 1 or 0.
            return result + (this.isVisibleCheckBox ? 1 : 0);
        }

        @Override
        public String toString() {
            return "InputPlusProfitObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", profit=" + this.profit + ", keyListener=" + this.keyListener + ", isChecked=" + this.isChecked + ", inputFilter=" + this.inputFilter + ", isEditable=" + this.isEditable + ", isVisibleCheckBox=" + this.isVisibleCheckBox + ')';
        }
    }

    /**
     * A check row. As a ListItem<Boolean>, its onChange receives a Boolean.
     */
    public static final class CheckObject extends ListItem<Boolean> {
        private int id;
        private String title;
        /**
         * A required Boolean supplier.
         */
        private Function0<Boolean> value;
        /**
         * Optional, and placed after value in the argument list.
         */
        private Function0<Integer> titleColor;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Boolean> getValue() {
            return this.value;
        }

        public CheckObject(int id, String title, Function0<Boolean> value, Function0<Integer> titleColor) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            // title and value are required.
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.title = title;
            this.value = value;
            this.titleColor = titleColor;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public CheckObject(int id, String title, Function0 value, Function0 titleColor, int mask, DefaultConstructorMarker marker) {
            // titleColor is the fourth argument here, so its bit is 8, not the 4 that most rows
            // use. Example: mask 8 drops the titleColor, while mask 4 would leave it.
            this(id, title, value, (mask & 8) != 0 ? null : titleColor);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CheckObject)) {
                return false;
            } else {
                CheckObject that = (CheckObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.titleColor, that.titleColor);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + this.value.hashCode()) * 31;
            // The fold follows field order: title, value, then titleColor.
            return result + (this.titleColor == null ? 0 : this.titleColor.hashCode());
        }

        @Override
        public String toString() {
            return "CheckObject(id=" + this.getViewType() + ", title=" + this.title + ", value=" + this.value + ", titleColor=" + this.titleColor + ')';
        }
    }

    /**
     * A titled Boolean row. As a ListItem<Boolean>, its onChange receives a Boolean. Its Boolean
     * supplier is read through getValueEnabled.
     */
    public static final class CheckBoxItem extends ListItem<Boolean> {
        private int id;
        private String title;
        private Function0<Integer> titleColor;
        private Function0<Boolean> value;

        @Override
        public int getViewType() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Boolean> getValueEnabled() {
            // Returns the field named value.
            return this.value;
        }

        public CheckBoxItem(int id, String title, Function0<Integer> titleColor, Function0<Boolean> value) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public CheckBoxItem(int id, String title, Function0 titleColor, Function0 value, int mask, DefaultConstructorMarker marker) {
            // titleColor is the third argument, bit 4, and defaults to null.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CheckBoxItem)) {
                return false;
            } else {
                CheckBoxItem that = (CheckBoxItem) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.value, that.value);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            return result + this.value.hashCode();
        }

        @Override
        public String toString() {
            // Log output labels this item EyeObject.
            return "EyeObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ')';
        }
    }

    /**
     * A single-choice row. Its onChange is typed T, so it receives the chosen item. Titles, items
     * and the current selection come from suppliers, and many display options can be set later
     * without changing equality.
     */
    public static final class ChoiceItem2<T> extends ListItem<T> {
        /**
         * Null until set.
         */
        private Function0<String> overrideTitleSupplier;
        /**
         * Changeable through setId, unlike the id of other rows.
         */
        private int id;
        private final String title;
        private Function0<Integer> titleColor;
        private Function0<? extends List<String>> itemTitleList;
        private Function0<? extends List<? extends T>> itemList;
        /**
         * A required supplier of the current selection.
         */
        private Function0<? extends T> itemSelected;
        /**
         * A non-null supplier whose result may be null; the mask default returns null.
         */
        private Function0<String> overrideItemTitle;
        /**
         * A nullable colour.
         */
        private Integer itemSelectedColor;
        /**
         * A nullable supplier of any type, and part of equals.
         */
        private Function0<?> any;
        /**
         * Both start as () -> true in the constructor.
         */
        private Function0<Boolean> onChecked;
        private Function0<Boolean> onCheckedChanged;
        // Estimate shown under the choice (money result of the chosen SL/TP trigger), set by the binder.
        private Function0<SingleKeyItem> secondaryText = () -> null;

        /**
         * No null check. The default supplier returns null.
         */
        public final Function0<SingleKeyItem> getSecondaryText() { return secondaryText; }
        public final void setSecondaryText(Function0<SingleKeyItem> secondaryText) { this.secondaryText = secondaryText; }

        @Override
        public int getViewType() {
            return this.id;
        }

        private Function0<String> valueText;
        /**
         * Null until set. Neither field takes part in equals.
         */
        private Integer valueColor;

        /** Text shown as the row's value; null = the selected item's title. */
        public final Function0<String> getValueText() {
            return this.valueText;
        }

        public final void setValueText(Function0<String> valueText) {
            // Accepts null. Replaces only valueText, not overrideItemTitle.
            this.valueText = valueText;
        }

        /** Colour of the value text; null = default. */
        public final Integer getValueColor() {
            return this.valueColor;
        }

        public final void setValueColor(Integer valueColor) {
            this.valueColor = valueColor;
        }

        public void setId(int id) {
            // id feeds getViewType, getId, getViewId, equals and hashCode, so changing it changes
            // all of them.
            this.id = id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final void setTitleColor(Function0<Integer> titleColor) {
            // Accepts null. titleColor is part of equality.
            this.titleColor = titleColor;
        }

        public final Function0<List<String>> getItemTitleList() {
            return (Function0<List<String>>) this.itemTitleList;
        }

        public final void setItemTitleList(Function0<? extends List<String>> itemTitleList) {
            Intrinsics.checkNotNullParameter(itemTitleList, "<set-?>");
            this.itemTitleList = itemTitleList;
        }

        public final Function0<List<T>> getItemList() {
            return (Function0<List<T>>) this.itemList;
        }

        public final void setItemList(Function0<? extends List<? extends T>> itemList) {
            Intrinsics.checkNotNullParameter(itemList, "<set-?>");
            this.itemList = itemList;
        }

        public final Function0<T> getItemSelected() {
            return (Function0<T>) this.itemSelected;
        }

        public final void setItemSelected(Function0<? extends T> itemSelected) {
            Intrinsics.checkNotNullParameter(itemSelected, "<set-?>");
            this.itemSelected = itemSelected;
        }

        public final Function0<String> getOverrideItemTitle() {
            return this.overrideItemTitle;
        }

        public final void setOverrideItemTitle(Function0<String> overrideItemTitle) {
            Intrinsics.checkNotNullParameter(overrideItemTitle, "<set-?>");
            // Updates overrideItemTitle only. valueText keeps the supplier it was given earlier,
            // at construction or by setValueText, so call setValueText too if the shown text
            // should change.
            this.overrideItemTitle = overrideItemTitle;
        }

        public final Integer getItemSelectedColor() {
            return this.itemSelectedColor;
        }

        public final void setItemSelectedColor(Integer itemSelectedColor) {
            // Accepts null. The colour is part of equality.
            this.itemSelectedColor = itemSelectedColor;
        }

        public final Function0<Object> getAny() {
            // The unchecked cast is to Function0<Object>. Any result is an Object, so reading it
            // is sound.
            return (Function0<Object>) this.any;
        }

        public final void setAny(Function0<?> any) {
            // No null check. Null is the masked default and counts as 0 in hashCode.
            this.any = any;
        }

        public final Function0<String> getOverrideTitleSupplier() {
            return this.overrideTitleSupplier;
        }

        public final void setOverrideTitleSupplier(Function0<String> overrideTitleSupplier) {
            this.overrideTitleSupplier = overrideTitleSupplier;
        }

        public final Function0<Boolean> getOnChecked() {
            return this.onChecked;
        }

        public final void setOnChecked(Function0<Boolean> onChecked) {
            Intrinsics.checkNotNullParameter(onChecked, "<set-?>");
            this.onChecked = onChecked;
        }

        public final Function0<Boolean> getOnCheckedChanged() {
            return this.onCheckedChanged;
        }

        public final void setOnCheckedChanged(Function0<Boolean> onCheckedChanged) {
            Intrinsics.checkNotNullParameter(onCheckedChanged, "<set-?>");
            this.onCheckedChanged = onCheckedChanged;
        }

        public ChoiceItem2(int id, String title, Function0<Integer> titleColor, Function0<? extends List<String>> itemTitleList, Function0<? extends List<? extends T>> itemList, Function0<? extends T> itemSelected, Function0<String> overrideItemTitle, Integer itemSelectedColor, Function0<?> any) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(itemTitleList, "itemTitleList");
            Intrinsics.checkNotNullParameter(itemList, "itemList");
            Intrinsics.checkNotNullParameter(itemSelected, "itemSelected");
            // title, the three item suppliers and overrideItemTitle are required.
            Intrinsics.checkNotNullParameter(overrideItemTitle, "overrideItemTitle");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.itemTitleList = itemTitleList;
            this.itemList = itemList;
            this.itemSelected = itemSelected;
            this.overrideItemTitle = overrideItemTitle;
            // the row shows that text in place of the selected key's title (ChoiceDelegate reads it as the value text)
            this.valueText = overrideItemTitle;
            this.itemSelectedColor = itemSelectedColor;
            this.any = any;
            this.onChecked = () -> true;
            this.onCheckedChanged = () -> true;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public ChoiceItem2(int id, String title, Function0 titleColor, Function0 itemTitleList, Function0 itemList, Function0 itemSelected, Function0 overrideItemTitle, Integer itemSelectedColor, Function0 any, int mask, DefaultConstructorMarker marker) {
            // Bits: 4 titleColor (null), 64 overrideItemTitle (a supplier of null), 128
            // itemSelectedColor (null), 256 any (null). With bit 64 set, valueText receives that
            // same null-returning supplier. Example: mask 452 (4 + 64 + 128 + 256) keeps only id,
            // title and the three item suppliers.
            this(id, title, (mask & 4) != 0 ? null : titleColor, itemTitleList, itemList, itemSelected, (mask & 64) != 0 ? (Function0<String>) () -> null : overrideItemTitle, (mask & 128) != 0 ? null : itemSelectedColor, (mask & 256) != 0 ? null : any);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ChoiceItem2)) {
                return false;
            } else {
                ChoiceItem2<?> that = (ChoiceItem2<?>) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemTitleList, that.itemTitleList)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemList, that.itemList)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemSelected, that.itemSelected)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.overrideItemTitle, that.overrideItemTitle)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.itemSelectedColor, that.itemSelectedColor)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.any, that.any);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.itemTitleList.hashCode()) * 31;
            result = (result + this.itemList.hashCode()) * 31;
            result = (result + this.itemSelected.hashCode()) * 31;
            result = (result + this.overrideItemTitle.hashCode()) * 31;
            result = (result + (this.itemSelectedColor == null ? 0 : this.itemSelectedColor.hashCode())) * 31;
            return result + (this.any == null ? 0 : this.any.hashCode());
        }

        @Override
        public String toString() {
            // Log output labels this item ListObject.
            return "ListObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", itemTitleList=" + this.itemTitleList + ", itemList=" + this.itemList + ", itemSelected=" + this.itemSelected + ", overrideItemTitle=" + this.overrideItemTitle + ", itemSelectedColor=" + this.itemSelectedColor + ", any=" + this.any + ')';
        }
    }

    /**
     * A date row with suppliers for the current and minimum dates. As a ListItem<Date>, its
     * onChange receives a Date.
     */
    public static final class DateObject extends ListItem<Date> {
        /**
         * A String supplier, null until set.
         */
        private Function0<String> titleColorSupplier;
        private int id;
        private final String title;
        private Function0<Integer> titleColor;
        private Function0<String> value;
        /**
         * Both date suppliers are required, and the values read are Date or a subtype.
         */
        private Function0<? extends Date> nowDate;
        private Function0<? extends Date> minDate;
        /**
         * Both start as () -> true and have no setters.
         */
        private Function0<Boolean> onNow;
        private Function0<Boolean> onMin;

        @Override
        public int getViewType() {
            return this.id;
        }

        /**
         * Null until set.
         */
        private Function0<String> infoText;
        /**
         * Starts true, and its setter rejects null.
         */
        private Function0<Boolean> clickable = () -> true;

        /** Text of the row's info button; null = no info button. */
        public final Function0<String> getInfoText() {
            return this.infoText;
        }

        public final void setInfoText(Function0<String> infoText) {
            // Accepts null.
            this.infoText = infoText;
        }

        /** Whether a click opens the date picker. */
        public final Function0<Boolean> getClickable() {
            return this.clickable;
        }

        public final void setClickable(Function0<Boolean> clickable) {
            Intrinsics.checkNotNullParameter(clickable, "<set-?>");
            this.clickable = clickable;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Function0<Integer> getTitleColor() {
            return this.titleColor;
        }

        public final Function0<String> getValue() {
            return this.value;
        }

        public final Function0<Date> getNowDate() {
            // The unchecked cast narrows ? extends Date.
            return (Function0<Date>) this.nowDate;
        }

        public final Function0<Date> getMinDate() {
            return (Function0<Date>) this.minDate;
        }

        public final Function0<String> getTitleColorSupplier() {
            return this.titleColorSupplier;
        }

        public final void setTitleColorSupplier(Function0<String> titleColorSupplier) {
            this.titleColorSupplier = titleColorSupplier;
        }

        public final Function0<Boolean> getOnNow() {
            return this.onNow;
        }

        public final Function0<Boolean> getOnMin() {
            return this.onMin;
        }

        public DateObject(int id, String title, Function0<Integer> titleColor, Function0<String> value, Function0<? extends Date> nowDate, Function0<? extends Date> minDate) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(nowDate, "nowDate");
            // title, value and both date suppliers are required.
            Intrinsics.checkNotNullParameter(minDate, "minDate");
            this.id = id;
            this.title = title;
            this.titleColor = titleColor;
            this.value = value;
            this.nowDate = nowDate;
            this.minDate = minDate;
            this.onNow = () -> true;
            this.onMin = () -> true;
        }

        // Fills in the default for each argument whose bit is set in mask.
        public DateObject(int id, String title, Function0 titleColor, Function0 value, Function0 nowDate, Function0 minDate, int mask, DefaultConstructorMarker marker) {
            // titleColor (bit 4) defaults to null. The date suppliers have no default.
            this(id, title, (mask & 4) != 0 ? null : titleColor, value, nowDate, minDate);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof DateObject)) {
                return false;
            } else {
                DateObject that = (DateObject) other;
                if (this.getViewType() != that.getViewType()) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.titleColor, that.titleColor)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.value, that.value)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.nowDate, that.nowDate)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.minDate, that.minDate);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.getViewType());
            result = (result * 31 + this.title.hashCode()) * 31;
            result = (result + (this.titleColor == null ? 0 : this.titleColor.hashCode())) * 31;
            result = (result + this.value.hashCode()) * 31;
            result = (result + this.nowDate.hashCode()) * 31;
            return result + this.minDate.hashCode();
        }

        @Override
        public String toString() {
            return "DateObject(id=" + this.getViewType() + ", title=" + this.title + ", titleColor=" + this.titleColor + ", value=" + this.value + ", nowDate=" + this.nowDate + ", minDate=" + this.minDate + ')';
        }
    }
}
