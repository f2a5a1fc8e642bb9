/*
 * Builds the menu entry view tree from R.layout.element_menu and resolves its badge, gradient,
 * icon, divider line, title and a guideline. A missing required child makes bind fail at once.
 * Callers then use the public fields; getRoot and container return the same ConstraintLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomBadget;

public final class MenuItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CustomBadget badge;
    public final ConstraintLayout container;
    /**
     * May be null: bind looks it up without a null check and does not treat its absence as an
     * error.
     */
    public final Guideline guidelineVerticalCenter;
    public final View imgGradient;
    public final ImageView imgIcon;
    public final View line;
    public final TextView txtTitle;

    private MenuItemBinding(ConstraintLayout rootView, CustomBadget customBadget, ConstraintLayout constraintLayout, Guideline guideline, View view, ImageView imageView, View view2, TextView textView) {
        this.rootView = rootView;
        this.badge = customBadget;
        this.container = constraintLayout;
        this.guidelineVerticalCenter = guideline;
        this.imgGradient = view;
        this.imgIcon = imageView;
        this.line = view2;
        this.txtTitle = textView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout parameters. The view is
     * then added by hand only when z is true, and z true with a null viewGroup throws at addView.
     */
    public static MenuItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_menu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Required children are checked in the order badge, imgGradient, imgIcon, line, txtTitle, and
     * i is set before each lookup. For example, with badge and imgGradient present but imgIcon
     * missing, i is R.id.imgIcon when the message is built. The guideline lookup sits between them
     * but never changes i, so it can never be named in the error.
     */
    public static MenuItemBinding bind(View view) {
        int i = R.id.badge;
        CustomBadget customBadget2 = (CustomBadget) view.findViewById(R.id.badge);
        if (customBadget2 != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            Guideline guideline = (Guideline) view.findViewById(R.id.guidelineVerticalCenter);
            i = R.id.imgGradient;
            View findViewById = view.findViewById(R.id.imgGradient);
            if (findViewById != null) {
                i = R.id.imgIcon;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.imgIcon);
                if (imageView2 != null) {
                    i = R.id.line;
                    View findViewById2 = view.findViewById(R.id.line);
                    if (findViewById2 != null) {
                        i = R.id.txtTitle;
                        TextView textView2 = (TextView) view.findViewById(R.id.txtTitle);
                        if (textView2 != null) {
                            return new MenuItemBinding(constraintLayout, customBadget2, constraintLayout, guideline, findViewById, imageView2, findViewById2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
