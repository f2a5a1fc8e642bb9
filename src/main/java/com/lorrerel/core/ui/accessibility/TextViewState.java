/*
 * Holds a text view's current text colour and content description as two strings with fixed JSON
 * names; capture overwrites both from a live TextView and a caller-supplied description.
 */
package com.lorrerel.core.ui.accessibility;

import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.core.chart.RefreshableJsonState;

public final class TextViewState extends RefreshableJsonState {

    @SerializedName("textColor")
    private String textColor = "";

    @SerializedName("contentDescription")
    private String contentDescription = "";

    // Stores the current text colour as #RRGGBB together with the given content description.
    public final void capture(TextView view, CharSequence realContentDescription) {
        // The 0xFFFFFF mask drops the alpha byte, and %06X pads to six upper-case hex digits, so
        // 0x800000FF becomes #0000FF.
        String textColorStr = String.format("#%06X", (0xFFFFFF & view.getCurrentTextColor()));
        this.textColor = textColorStr;
        this.contentDescription = realContentDescription.toString();
    }
}
