/*
 * Builds the dialog item from R.layout.element_popup_dialog and resolves an info image, an icon
 * and a title. inflate builds the tree and delegates to bind, which returns a binding only when
 * all three children exist.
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

/**
 * Binding for element_popup_dialog. rootView and layoutItem are the same ConstraintLayout.
 */
public final class PopupDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * bind attaches no click handling to this view; any listener must be set through the field.
     */
    public final ImageView btnInfo;
    public final ConstraintLayout layoutItem;
    public final ImageView imgIcon;
    public final TextView txtTitle;

    private PopupDialogBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, ImageView imageView2, TextView textView) {
        this.rootView = constraintLayout;
        this.btnInfo = imageView;
        this.layoutItem = constraintLayout2;
        this.imgIcon = imageView2;
        this.txtTitle = textView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so viewGroup supplies layout parameters, and adds the view only
     * when z is true; a null viewGroup with z true fails at addView.
     */
    public static PopupDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_popup_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up btnInfo first and casts the root only after it is found. It then checks imgIcon and
     * txtTitle, setting i before each lookup. For example, with btnInfo and imgIcon present but
     * txtTitle missing, the message names R.id.txtTitle.
     */
    public static PopupDialogBinding bind(View view) {
        int i = R.id.btnInfo;
        ImageView imageView3 = (ImageView) view.findViewById(R.id.btnInfo);
        if (imageView3 != null) {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) view;
            i = R.id.imgIcon;
            ImageView imageView4 = (ImageView) view.findViewById(R.id.imgIcon);
            if (imageView4 != null) {
                i = R.id.txtTitle;
                TextView textView2 = (TextView) view.findViewById(R.id.txtTitle);
                if (textView2 != null) {
                    return new PopupDialogBinding(constraintLayout3, imageView3, constraintLayout3, imageView4, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
