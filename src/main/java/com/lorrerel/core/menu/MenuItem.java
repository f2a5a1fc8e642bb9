package com.lorrerel.core.menu;

import android.graphics.Bitmap;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.SliderBoxElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an abstract base class for menu items.
 * 
 * Each {@code MenuItem} has an ID, a menu ID, an action performed when it is pressed,
 * and boolean flags indicating whether the item is available, enabled, selected and highlighted.
 * 
 * There are four kinds of {@code MenuItem}:
 * - {@link ResourceMenuItem}: Menu items with resources (string and icon from Android resources).
 * - {@link BitmapMenuItem}: Menu items with custom text and images represented by a {@code Bitmap}.
 * - {@link GroupMenuItem}: Menu items that hold a list of child menu items.
 * - {@link ActionMenuItem}: Menu items with a callback, items supplier, and selected item provider.
 */
public abstract class MenuItem {

    /**
     * Private, so only isSelected here reads it; the base result is false, and several subclasses
     * override isSelected with their own field.
     */
    private boolean selected;

    /**
     * Defaults to a shared no-op so getExtraAction() can be invoked without a null check; passing
     * null to setExtraAction puts null back in its place.
     */
    private Function0<Unit> extraAction = NoOpSupplier.INSTANCE;

    /**
     * Nothing in this class replaces it, so unless a subclass overrides getTitle, callers get the
     * shared supplier, which returns null when invoked.
     */
    private Function0<String> title = NullSupplier.INSTANCE;

    // Only the nested classes may extend this class directly.
    private MenuItem() {
    }

    /**
     * @return The unique ID of the menu item.
     */
    public abstract long getId();
    
    /**
     * @return The menu resource ID of the menu item.
     */
    public abstract int getMenuId();

    /**
     * Sets the checked state of the menu item, typically used for toggle menu items.
     * 
     * @param checked The checked state to set.
     */
    public abstract void setChecked(boolean checked);

    /**
     * @return {@code true} if the menu item is checked, {@code false} otherwise.
     */
    public abstract boolean isChecked();

    /**
     * @return {@code true} if the menu item is available, {@code false} otherwise.
     */
    public abstract boolean isAvailable();

    /**
     * Indicates whether the menu item is enabled. The default implementation returns {@code true}.
     * 
     * @return {@code true} if the menu item is enabled, {@code false} otherwise.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * @return {@code true} if the menu item is selected, {@code false} otherwise.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @return {@code true} if the menu item is highlighted, {@code false} otherwise.
     */
    public abstract boolean isHighlighted();

    /**
     * Represents the action associated with a menu item. This action is triggered when the item is pressed.
     * 
     * @return A function that represents the action to be performed when the menu item is pressed.
     */
    public Function0<Unit> getOnPress() {
        return getAction();
    }

    /**
     * The same action as {@link #getOnPress()}, under the name that some items and callers use;
     * each item overrides one of the two.
     */
    public Function0<Unit> getAction() {
        return getOnPress();
    }

    /**
     * Sets an additional action of the menu item.
     * 
     * @param extraAction The additional action.
     */
    public void setExtraAction(Function0<Unit> extraAction) {
        this.extraAction = extraAction;
    }

    /**
     * Provides an additional action of the menu item. Default implementation is a no-op.
     * 
     * @return The additional action of the menu item.
     */
    public Function0<Unit> getExtraAction() {
        return extraAction;
    }

    /**
     * Provides the title of the menu item. Default implementation returns a null title.
     * 
     * @return A function that returns the title of the menu item as a string, or null if no title is available.
     */
    public Function0<String> getTitle() {
        return title;
    }

    /**
     * @return The category or section of the menu item. Defaults to {@link MenuSection#MAIN}.
     */
    public MenuSection getCategory() {
        return MenuSection.MAIN;
    }

    /**
     * Retrieves the label of the menu item. For different types of menu items, the label is fetched accordingly:
     * - For {@link ResourceMenuItem}, it retrieves the string resource.
     * - For {@link BitmapMenuItem}, it retrieves the text.
     * - For {@link GroupMenuItem}, it retrieves the group title.
     * 
     * @return The label of the menu item as a string.
     */
    public final String getLabel() {
        // The four nested kinds all extend MenuItem directly, so at most one branch matches;
        // ActionMenuItem and any other kind fall through to the empty string.
        if (this instanceof ResourceMenuItem) {
            // The resource is looked up on every call rather than cached in the item.
            return StringResources.INSTANCE.getString(((ResourceMenuItem) this).getTitleRes());
        } else if (this instanceof BitmapMenuItem) {
            return ((BitmapMenuItem) this).getText();
        } else if (this instanceof GroupMenuItem) {
            return ((GroupMenuItem) this).getGroupTitle();
        } else {
            // Empty rather than null, so callers can use the label without a null check.
            return "";
        }
    }

    /**
     * A menu item that is resource-based, where the title and icon are defined by Android resources.
     * This class allows configuring a badge count that can display a numerical value on the menu item.
     */
    public static abstract class ResourceMenuItem extends MenuItem {

        private boolean checked;

        private boolean highlighted;

        /**
         * The shared default reports a badge of 0. Subclasses that override both setBadgeCount and
         * getBadgeCount keep their own field instead, and this one is then never read for them.
         */
        private Function0<Integer> badgeCount = ZeroIntSupplier.INSTANCE;

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Sets the badge count for this menu item. The badge count is an integer value that can be displayed as a badge on the menu item.
         * 
         * @param badgeCount A function that returns the badge count as an integer.
         */
        public void setBadgeCount(Function0<Integer> badgeCount) {
            this.badgeCount = badgeCount;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public boolean isHighlighted() {
            return highlighted;
        }

        /**
         * Returns the resource ID for the title of the menu item.
         * This resource ID is used to fetch a string resource from Android resources.
         * 
         * @return The string resource ID for the menu item's title.
         */
        public abstract int getTitleRes();

        /**
         * Returns the resource ID for the icon of the menu item.
         * This resource ID is used to fetch an icon from Android resources.
         * 
         * @return The icon resource ID for the menu item.
         */
        public abstract int getIconRes();

        public Function0<Integer> getBadgeCount() {
            return badgeCount;
        }
    }

    /**
     * A menu item that is bitmap-based, where the title and icon are provided directly via custom data (text and a {@link Bitmap}).
     */
    public static abstract class BitmapMenuItem extends MenuItem {

        private boolean checked;

        private boolean highlighted;

        private Function0<Boolean> visibilityProvider = TrueSupplier.INSTANCE;

        /** The address the item opens (a link's page), null when it opens none. */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Where the address opens (the link's target: "_blank" is the phone's browser), null for the app's browser. */
        private String target;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public boolean isHighlighted() {
            return highlighted;
        }

        /**
         * Returns the text label of the menu item.
         * 
         * @return The text label of the menu item.
         */
        public abstract String getText();

        /**
         * Returns the icon of the menu item as a {@link Bitmap}.
         * 
         * @return The {@link Bitmap} icon of the menu item.
         */
        public abstract Bitmap getIcon();

        public abstract String getSubtitle();

        public abstract String getDescription();

        public abstract boolean isExpandable();
    }

    /**
     * A menu item that acts as a group container for other menu items (submenu).
     */
    public static abstract class GroupMenuItem extends MenuItem {

        /**
         * Starts as an empty list so getItems() returns non-null before setItems is ever called.
         */
        private List<MenuItem> items = new ArrayList<>();

        /**
         * Sets the list of child menu items.
         * 
         * @param items A list of {@link MenuItem} objects representing the items in this group.
         */
        public void setItems(List<MenuItem> items) {
            // The reference is stored as given, not copied: later changes to the caller's list
            // show through getItems(), and passing null makes getItems() return null.
            this.items = items;
        }

        /**
         * Returns the title of the group.
         * 
         * @return The title of the group as a string.
         */
        public abstract String getGroupTitle();

        /**
         * Returns the list of child menu items.
         * 
         * @return A list of {@link MenuItem} objects that belong to this group.
         */
        public List<MenuItem> getItems() {
            return items;
        }
    }

    /**
     * Represents a menu item controlled by an external callback, items supplier, and selected item provider.
     */
    public static abstract class ActionMenuItem extends MenuItem {

        private boolean checked;

        private boolean highlighted;

        // Default no-op action
        private Function0<Unit> onPress = NoOpAction.INSTANCE;

        /**
         * Fixed at TOOLS, so every action item reports that section instead of the base MAIN.
         */
        private final MenuSection category = MenuSection.TOOLS;

        /**
         * By default there are no choices to offer.
         */
        private Function0<List<SliderBoxElement>> itemsProvider = EmptyItemsSupplier.INSTANCE;

        /**
         * By default nothing is selected, so readers of getSelectedItem() must accept a null
         * element.
         */
        private Function0<SliderBoxElement> selectedItem = NullItemSupplier.INSTANCE;

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public Function0<Unit> getOnPress() {
            return onPress;
        }

        @Override
        public boolean isHighlighted() {
            return highlighted;
        }

        @Override
        public MenuSection getCategory() {
            return category;
        }

        /**
         * Returns the callback to handle the selected menu item.
         * 
         * @return The callback to handle selected items.
         */
        public abstract Function1<SliderBoxElement, Unit> getCallback();

        /**
         * Returns the provider for the list of selectable items.
         * 
         * @return A function that provides a list of {@link SliderBoxElement} objects.
         */
        public Function0<List<SliderBoxElement>> getItemsProvider() {
            return itemsProvider;
        }

        /**
         * Returns the provider for the currently selected item.
         * 
         * @return A function that provides the currently selected {@link SliderBoxElement}.
         */
        public Function0<SliderBoxElement> getSelectedItem() {
            return selectedItem;
        }
    }
}
