/*
 * Gives typed access to a layout rooted at a CardView and eight children found by resource ID. The
 * static bind method looks up the children in a fixed order, storing each ID in missingId before
 * its lookup so the single throw at the end names the first absent view. It casts the root partway
 * through the chain and passes that one CardView as both the private rootView returned by getRoot
 * and the public card field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

public final class ToolbarCardBinding
implements androidx.viewbinding.ViewBinding {
    private final CardView rootView;
    public final CustomAlertButton btnAction;
    public final ImageButton btnBack;
    public final LinearLayout buttonsBox;
    /**
     * The same instance as rootView; it comes from casting the bound view, not from an ID lookup.
     */
    public final CardView card;
    public final RecyclerView list;
    public final ProgressBar progressLoad;
    public final FrameLayout toolbar;
    public final View toolbarSeparator;
    public final TextView txtTitle;

    private ToolbarCardBinding(CardView rootView, CustomAlertButton btnAction, ImageButton btnBack, LinearLayout buttonsBox, CardView card, RecyclerView list, ProgressBar progressLoad, FrameLayout toolbar, View toolbarSeparator, TextView txtTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnBack = btnBack;
        this.buttonsBox = buttonsBox;
        this.card = card;
        this.list = list;
        this.progressLoad = progressLoad;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.txtTitle = txtTitle;
    }

    /**
     * A null from any lookup skips the rest and reaches the throw with missingId naming that view.
     * A successful run always returns a binding in which every field is non-null.
     */
    public static ToolbarCardBinding bind(View view) {
        // ID of the view being looked up; reported when it is missing
        int missingId = R.id.btn_action;
        CustomAlertButton customAlertButton = view.findViewById(R.id.btn_action);
        if (customAlertButton != null) {
            missingId = R.id.btnBack;
            ImageButton imageButton = view.findViewById(R.id.btnBack);
            if (imageButton != null) {
                missingId = R.id.buttonsBox;
                LinearLayout linearLayout = view.findViewById(R.id.buttonsBox);
                if (linearLayout != null) {
                    // This cast runs after three successful lookups, so a root that is not a
                    // CardView throws ClassCastException here before list or any later view is
                    // checked.
                    CardView cardView = (CardView)view;
                    missingId = R.id.list;
                    RecyclerView recyclerView = view.findViewById(R.id.list);
                    if (recyclerView != null) {
                        missingId = R.id.progressLoad;
                        ProgressBar progressBar = view.findViewById(R.id.progressLoad);
                        if (progressBar != null) {
                            missingId = R.id.toolbar;
                            FrameLayout frameLayout = view.findViewById(R.id.toolbar);
                            if (frameLayout != null) {
                                missingId = R.id.toolbarSeparator;
                                View view2 = view.findViewById(R.id.toolbarSeparator);
                                if (view2 != null) {
                                    missingId = R.id.txtTitle;
                                    TextView textView = view.findViewById(R.id.txtTitle);
                                    if (textView != null) {
                                        // cardView fills both the rootView and card positions,
                                        // which makes getRoot() and card the same object.
                                        return new ToolbarCardBinding(cardView, customAlertButton, imageButton, linearLayout, cardView, recyclerView, progressBar, frameLayout, view2, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the lookups up to list succeed and progressLoad is absent, missingId
        // equals R.id.progressLoad and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
