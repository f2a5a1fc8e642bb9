/*
 * Holds the views of layout element_setting_check: a ConstraintLayout root with a check box and a
 * title text. inflate creates the root detached, adds it to the parent on request, then calls
 * bind, which requires both children and returns them with the root, stored as both rootView and
 * rootLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class SettingCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox chkValue;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView txtTitle;

    private SettingCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox, @NonNull ConstraintLayout rootLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.chkValue = checkBox;
        this.rootLayout = rootLayout;
        this.txtTitle = textView;
    }

    @NonNull
    public static SettingCheckBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_setting_check, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SettingCheckBinding bind(@NonNull View view) {
        // i starts at chkValue and is switched to txtTitle only after the check box was found, so
        // the exception names whichever child was missing first.
        int i = R.id.chkValue;
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.chkValue);
        if (checkBox != null) {
            // The root is cast only once the check box is found, so a root without chkValue throws
            // the NullPointerException even if it is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            TextView textView = (TextView) view.findViewById(R.id.txtTitle);
            if (textView != null) {
                return new SettingCheckBinding(constraintLayout, checkBox, constraintLayout, textView);
            }
            i = R.id.txtTitle;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
