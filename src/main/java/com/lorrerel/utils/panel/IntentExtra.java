/*
 * Maps each intent extra the panel uses to the string key it is stored under.
 */
package com.lorrerel.utils.panel;

public enum IntentExtra {
    PANEL_ACTION("panel_action"),
    NOTIFICATION_ID("ID");

    private final String key;

    IntentExtra(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
