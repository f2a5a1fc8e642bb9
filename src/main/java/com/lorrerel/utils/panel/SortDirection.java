package com.lorrerel.utils.panel;

/**
 * Two sort directions and the rule for the next one when a column is picked.
 */
public enum SortDirection {
    SORT_DIRECTION_DOWN,
    SORT_DIRECTION_UP;

    /**
     * Another column keeps the current direction; the same column flips it, e.g. UP with columns 2
     * and 2 gives DOWN.
     */
    public final SortDirection getNewSortDirection(int columnIndex, int prevColumnIndex) {
        boolean isSameColumn = columnIndex == prevColumnIndex;
        if (!isSameColumn) {
            return this;
        }
        if (this == SORT_DIRECTION_UP) {
            return SORT_DIRECTION_DOWN;
        }
        return this == SORT_DIRECTION_DOWN ? SORT_DIRECTION_UP : SORT_DIRECTION_DOWN;
    }
}
