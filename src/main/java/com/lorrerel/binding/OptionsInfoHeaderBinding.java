/*
 * Builds the header from R.layout.element_options_info_header, whose root is a LinearLayout, and
 * resolves its title and value text views. getRoot returns that LinearLayout rather than a
 * ConstraintLayout, and container is the same object.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class OptionsInfoHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout container;
    public final TextView txtTitle;
    public final TextView txtValue;

    private OptionsInfoHeaderBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.txtTitle = textView;
        this.txtValue = textView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false and attaches through addView only when z is true, which
     * needs a non-null viewGroup.
     */
    public static OptionsInfoHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_options_info_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException before any lookup.
     * After that, txtTitle is checked and then txtValue, with i naming whichever was searched last
     * when the exception is built.
     */
    public static OptionsInfoHeaderBinding bind(View view) {
        LinearLayout linearLayout2 = (LinearLayout) view;
        int i = R.id.txtTitle;
        TextView textView2 = (TextView) view.findViewById(R.id.txtTitle);
        if (textView2 != null) {
            i = R.id.txtValue;
            TextView textView3 = (TextView) view.findViewById(R.id.txtValue);
            if (textView3 != null) {
                return new OptionsInfoHeaderBinding(linearLayout2, linearLayout2, textView2, textView3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
