/*
 * Looks up the six child views of a dialog layout whose root is a MaterialCardView and keeps them
 * in final public fields, so callers reach the close button, container, list, placeholder,
 * progress bar and title without repeated findViewById calls. The constructor is private, so the
 * static bind method is the only way to build an instance. bind either returns a binding with
 * every field non-null or throws.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class CloseListDialogBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView so getRoot can return the card without a cast; there is no public
     * field for the root.
     */
    private final MaterialCardView rootView;

    public final ImageButton btnClose;
    public final ConstraintLayout dialogContainer;
    public final RecyclerView list;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    public final InvestingTextView txtTitle;

    private CloseListDialogBinding(
            MaterialCardView rootView,
            ImageButton btnClose,
            ConstraintLayout dialogContainer,
            RecyclerView list,
            Placeholder placeholder,
            ProgressBar progressLoad,
            InvestingTextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.dialogContainer = dialogContainer;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
        this.txtTitle = txtTitle;
    }

    /**
     * Checks each required id in alphabetical order: btnClose, dialogContainer, list, placeholder,
     * progressLoad, txtTitle. The id local is reassigned before each lookup, so when one returns
     * null control falls out of the nested ifs with id still holding that view's id. A view that
     * has the right id but the wrong class fails with ClassCastException instead of taking the
     * null path.
     */
    public static CloseListDialogBinding bind(View rootView) {
        int id = R.id.btnClose;
        ImageButton btnClose = (ImageButton) rootView.findViewById(id);
        if (btnClose != null) {
            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
            if (dialogContainer != null) {
                id = R.id.list;
                RecyclerView list = (RecyclerView) rootView.findViewById(id);
                if (list != null) {
                    id = R.id.placeholder;
                    Placeholder placeholder = (Placeholder) rootView.findViewById(id);
                    if (placeholder != null) {
                        id = R.id.progressLoad;
                        ProgressBar progressLoad = (ProgressBar) rootView.findViewById(id);
                        if (progressLoad != null) {
                            id = R.id.txtTitle;
                            InvestingTextView txtTitle = (InvestingTextView) rootView.findViewById(id);
                            if (txtTitle != null) {
                                return new CloseListDialogBinding(
                                        (MaterialCardView) rootView,
                                        btnClose,
                                        dialogContainer,
                                        list,
                                        placeholder,
                                        progressLoad,
                                        txtTitle);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id is reported: if list and txtTitle are both absent, id is
        // R.id.list here and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
