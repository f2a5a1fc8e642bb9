package com.lorrerel.view.main.alerts;

import com.lorrerel.core.items.ListItem;

import java.util.List;

/**
 * Contract for Settings Section
 */
public interface SettingsSection {

    String getSectionId();

    ListItem.HeaderItem getHeader();

    List<ListItem<?>> getItems();

    boolean isVisible();

    // Default implementations shared by the sections
    final class DefaultImpls {
        /**
         * Sections that delegate here are always visible; the section argument is never consulted.
         */
        public static boolean isVisible(SettingsSection section) {
            return true;
        }
    }

}
