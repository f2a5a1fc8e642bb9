/*
 * Holds the views of layout element_time_and_sales, a LinearLayout row of four texts for price,
 * size, symbol name and time. inflate creates the row detached, attaches it to viewGroup only on
 * request, and hands it to bind. bind resolves txtPrice, txtSize, txtSymbolName and txtTime in
 * that order and stores them as price, size, symbolName and time. The root is kept as both
 * rootView and rootLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class TimeAndSalesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView symbolName;

    @NonNull
    public final TextView time;

    private TimeAndSalesBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.rootLayout = linearLayout2;
        this.price = textView;
        this.size = textView2;
        this.symbolName = textView3;
        this.time = textView4;
    }

    @NonNull
    public static TimeAndSalesBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_time_and_sales, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static TimeAndSalesBinding bind(@NonNull View view) {
        // The cast comes before every lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any child is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // Each step overwrites i before its lookup; if txtSize and txtTime are both absent, the
        // chain stops at txtSize and the message names that id, because later lookups never run.
        int i = R.id.txtPrice;
        TextView textView = (TextView) view.findViewById(R.id.txtPrice);
        if (textView != null) {
            i = R.id.txtSize;
            TextView textView2 = (TextView) view.findViewById(R.id.txtSize);
            if (textView2 != null) {
                i = R.id.txtSymbolName;
                TextView textView3 = (TextView) view.findViewById(R.id.txtSymbolName);
                if (textView3 != null) {
                    i = R.id.txtTime;
                    TextView textView4 = (TextView) view.findViewById(R.id.txtTime);
                    if (textView4 != null) {
                        // linearLayout is passed twice, so getRoot() and rootLayout refer to the
                        // same row.
                        return new TimeAndSalesBinding(linearLayout, linearLayout, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
