/*
 * Binds the add-to-watchlist dialog layout, rooted at a CardView, to typed fields for its buttons,
 * divider lines, hint and title texts and the RecyclerView of lists. inflate creates the layout
 * and forwards the root to bind, and bind resolves all twelve children by id in declaration order,
 * building the binding only once every one is found. A missing child stops the lookups at that
 * point and raises a NullPointerException carrying the resource name of its id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogAddToWatchlistBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the inflated root itself, not one of the looked-up children.
     */
    private final CardView rootView;

    public final Button btnCancel;

    public final ImageButton btnClose;

    public final Button btnOk;

    public final TextView createNew;

    public final ConstraintLayout dialogContainer;

    public final View line;

    public final View lineOverCreateNew;

    public final View lineVerticale;

    public final RecyclerView lists;

    public final View topLine;

    public final TextView txtHint;

    public final TextView txtTitle;

    private DialogAddToWatchlistBinding(CardView rootView, Button btnCancel, ImageButton btnClose,
            Button btnOk, TextView createNew, ConstraintLayout dialogContainer, View line,
            View lineOverCreateNew, View lineVerticale, RecyclerView lists, View topLine,
            TextView txtHint, TextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.createNew = createNew;
        this.dialogContainer = dialogContainer;
        this.line = line;
        this.lineOverCreateNew = lineOverCreateNew;
        this.lineVerticale = lineVerticale;
        this.lists = lists;
        this.topLine = topLine;
        this.txtHint = txtHint;
        this.txtTitle = txtTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Convenience overload: no parent, so the root gets no container layout parameters and is not
     * attached.
     */
    public static DialogAddToWatchlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAddToWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed false so inflate returns the dialog's own root; with true it
        // would return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.dialog_add_to_watchlist, parent, false);
        // Requires a non-null parent; the one-argument inflate never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CardView, and the cast to it runs only after all lookups succeed, so a
     * root of the wrong type fails late with ClassCastException.
     */
    public static DialogAddToWatchlistBinding bind(View rootView) {

        int id;
        // Labelled block: any null lookup breaks out to the throw, while success returns from
        // within.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageButton btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.createNew;
            TextView createNew = rootView.findViewById(id);
            if (createNew == null) {
                break missingId;
            }

            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.lineOverCreateNew;
            View lineOverCreateNew = rootView.findViewById(id);
            if (lineOverCreateNew == null) {
                break missingId;
            }

            id = R.id.lineVerticale;
            View lineVerticale = rootView.findViewById(id);
            if (lineVerticale == null) {
                break missingId;
            }

            id = R.id.lists;
            // findViewById's generic result is cast on assignment, so a view of another class
            // under this id throws ClassCastException here instead of reaching the null check.
            RecyclerView lists = rootView.findViewById(id);
            if (lists == null) {
                break missingId;
            }

            id = R.id.topLine;
            View topLine = rootView.findViewById(id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.txtHint;
            TextView txtHint = rootView.findViewById(id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new DialogAddToWatchlistBinding((CardView) rootView, btnCancel, btnClose,
            btnOk, createNew, dialogContainer,
                    line, lineOverCreateNew, lineVerticale,
                    lists, topLine, txtHint,
                    txtTitle);
        }
        // Reached only by a break; id then equals the failed lookup's id, so with lists missing,
        // for example, the message ends in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
