/*
 * Wraps layout element_setting_section, whose RelativeLayout root holds a single text found under
 * the id txtTitle and exposed as title. inflate creates and optionally attaches the root, then
 * bind casts it, looks up the text and returns a holder in which rootView and rootLayout are the
 * same object.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class SettingSectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView title;

    private SettingSectionBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.rootLayout = relativeLayout2;
        this.title = textView;
    }

    @NonNull
    public static SettingSectionBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_setting_section, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SettingSectionBinding bind(@NonNull View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // With only one required child no tracking variable is needed: a missing txtTitle is
        // reported below by its fixed id, after the root cast has already passed.
        TextView textView = (TextView) view.findViewById(R.id.txtTitle);
        if (textView != null) {
            return new SettingSectionBinding(relativeLayout, relativeLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txtTitle)));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
