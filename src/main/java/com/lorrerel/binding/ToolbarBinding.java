/*
 * Binds an existing Toolbar view to typed fields for its back and language buttons, title text,
 * logo and a LinearLayout. Unlike the dialog bindings in this package, it has only bind and no
 * inflate, so the caller supplies a view that is already built. That view must itself be the
 * Toolbar. bind checks five children by id and throws, naming the first one absent, if any is not
 * found.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorrerel.cfitradex.R;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
    /**
     * root and toolbar always hold the same Toolbar, because bind passes the one view for both.
     */
    private final Toolbar root;
    public final ImageButton backButton;
    public final Button langButton;
    public final Toolbar toolbar;
    public final TextView toolbarText;
    public final ImageView logo;
    public final LinearLayout llConnectionsWrapper;

    private ToolbarBinding(Toolbar root, ImageButton imageButton, Button button, Toolbar toolbar2, TextView textView,
            ImageView logo, LinearLayout llConnectionsWrapper) {
        this.root = root;
        this.backButton = imageButton;
        this.langButton = button;
        this.toolbar = toolbar2;
        this.toolbarText = textView;
        this.logo = logo;
        this.llConnectionsWrapper = llConnectionsWrapper;
    }

    /**
     * The cast of view to Toolbar comes after the two button lookups. A non-Toolbar view that has
     * both buttons therefore fails with a ClassCastException, not the NullPointerException. i
     * keeps the id being looked up, for use in the message.
     */
    public static ToolbarBinding bind(View view) {
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) view.findViewById(i);
        if (imageButton != null) {
            i = R.id.btnLang;
            Button button = (Button) view.findViewById(i);
            if (button != null) {
                Toolbar toolbar = (Toolbar) view;
                i = R.id.toolbarText;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.logo;
                    ImageView logo = (ImageView) view.findViewById(i);
                    if (logo != null) {
                        i = R.id.llConnectionsWrapper;
                        LinearLayout llConnectionsWrapper = (LinearLayout) view.findViewById(i);
                        if (llConnectionsWrapper != null) {
                            return new ToolbarBinding(toolbar, imageButton, button, toolbar, textView, logo,
                                    llConnectionsWrapper);
                        }
                    }
                }

            }
        }
        // Names the resource id held in i, which is the first child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the Toolbar passed to bind, which is the same object as the public toolbar field.
     */
    @Override
    public Toolbar getRoot() {
        return this.root;
    }
}
