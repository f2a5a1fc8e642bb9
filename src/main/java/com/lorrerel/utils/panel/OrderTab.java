/*
 * Three order-list tabs, each holding a key, a string resource for its title and a view id for its
 * slider button.
 */
package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;

public enum OrderTab {
    WORKING(0, R.string.ol_active, R.id.orderList_active_button_slider_id),
    FILLED(1, R.string.ol_filled, R.id.orderList_filled_button_slider_id),
    BOOK(2, R.string.ol_all, R.id.orderList_all_button_slider_id);

    public static final Companion Companion = new Companion(null);
    private final int key;
    private final int nameResID;
    private final int resID;

    public final int getResID() {
        return this.resID;
    }

    public final int getNameResID() {
        return this.nameResID;
    }

    public final int getKey() {
        return this.key;
    }


    OrderTab(int key, int nameResID, int resID) {
        this.key = key;
        this.nameResID = nameResID;
        this.resID = resID;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Looks up by position in values(), not by key, though here each key equals its position.
         * An index below 0 or at least 3, such as -1 or 5, falls back to WORKING.
         */
        public final OrderTab fromIndex(int index) {
            return index >= 0 && index < (OrderTab.values()).length ? OrderTab.values()[index] : OrderTab.WORKING;
        }
    }
}
