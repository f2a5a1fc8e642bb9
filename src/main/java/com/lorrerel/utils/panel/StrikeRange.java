/*
 * Lists strike-range choices, each with a count, and gives each choice a display title.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

import com.lorrerel.core.resources.AppResources;

public enum StrikeRange {
    ALL(Integer.MAX_VALUE),
    RANGE_10(10),
    RANGE_20(20),
    RANGE_30(30),
    RANGE_40(40),
    RANGE_50(50);
    
    private final int count;

    private StrikeRange(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getTitle() {
        // ALL holds Integer.MAX_VALUE, so it shows a localized string instead of that number. The
        // other values show their count, so RANGE_20 gives "20".
        if (this == ALL) {
            return AppResources.StringResources.INSTANCE.getString(R.string.fragment_option_master_strike_range_all);
        }
        return String.valueOf(this.count);
    }
}
