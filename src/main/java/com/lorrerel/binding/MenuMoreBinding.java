/*
 * Builds the "more" menu layout from R.layout.element_menu_more and resolves its badge, icon and
 * title once. inflate creates the tree and hands it to bind, which throws if any of the three
 * children is missing. getRoot and container expose the same root ConstraintLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomBadget;

public final class MenuMoreBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CustomBadget badge;
    public final ConstraintLayout container;
    public final ImageView imgIcon;
    public final TextView txtTitle;

    private MenuMoreBinding(ConstraintLayout constraintLayout, CustomBadget customBadget, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.badge = customBadget;
        this.container = constraintLayout2;
        this.imgIcon = imageView;
        this.txtTitle = textView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes attachToRoot false so inflation only borrows the parent's layout parameters.
     * Attaching happens through addView when z is true, which needs a non-null viewGroup.
     */
    public static MenuMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_menu_more, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up badge, imgIcon and txtTitle in that order, keeping i on the ID being searched, so a
     * missing imgIcon produces a message with imgIcon's resource name. The root is cast to
     * ConstraintLayout only after badge is found.
     */
    public static MenuMoreBinding bind(View view) {
        int i = R.id.badge;
        CustomBadget customBadget2 = (CustomBadget) view.findViewById(R.id.badge);
        if (customBadget2 != null) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = R.id.imgIcon;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imgIcon);
            if (imageView2 != null) {
                i = R.id.txtTitle;
                TextView textView = (TextView) view.findViewById(R.id.txtTitle);
                if (textView != null) {
                    return new MenuMoreBinding(constraintLayout2, customBadget2, constraintLayout2, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
