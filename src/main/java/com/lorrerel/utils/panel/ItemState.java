/*
 * Four constants without fields; callers tell them apart by identity.
 */
package com.lorrerel.utils.panel;

public enum ItemState {
    STATE_OPEN,
    STATE_CLOSE,
    ITEM_OPEN,
    ITEM_SELECT;

    ItemState() {
    }
}
