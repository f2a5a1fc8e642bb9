/*
 * Holds typed references to the views of the enter-text dialog layout, whose root is a
 * MaterialCardView. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each required
 * child by ID and hands the results to the private constructor. Every field is final and set once.
 * If any child is missing, bind throws instead of returning a partly filled binding, so code
 * reading the fields can rely on them being non-null.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.TextInput;

public final class InvestingDialogEnterTextBinding implements ViewBinding {
    /**
     * The card returned by getRoot; it is the very view passed to bind, cast to MaterialCardView.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ConstraintLayout dialogContainer;

    @NonNull
    public final TextInput edText;

    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view it references,
     * not to a single widget.
     */
    @NonNull
    public final Group groupCancelButton;

    @NonNull
    public final View line;

    @NonNull
    public final View lineVertical;

    @NonNull
    public final InvestingTextView txtError;

    @NonNull
    public final InvestingTextView txtMessage;

    @NonNull
    public final InvestingTextView txtTitle;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found in the layout.
     */
    private InvestingDialogEnterTextBinding(@NonNull MaterialCardView rootView2, @NonNull Button btnCancel2, @NonNull Button btnOk2, @NonNull ConstraintLayout dialogContainer2, @NonNull TextInput edText2, @NonNull Group groupCancelButton2, @NonNull View line2, @NonNull View lineVertical2, @NonNull InvestingTextView txtError2, @NonNull InvestingTextView txtMessage2, @NonNull InvestingTextView txtTitle2) {
        this.rootView = rootView2;
        this.btnCancel = btnCancel2;
        this.btnOk = btnOk2;
        this.dialogContainer = dialogContainer2;
        this.edText = edText2;
        this.groupCancelButton = groupCancelButton2;
        this.line = line2;
        this.lineVertical = lineVertical2;
        this.txtError = txtError2;
        this.txtMessage = txtMessage2;
        this.txtTitle = txtTitle2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InvestingDialogEnterTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is attached
        // nowhere; the caller must add it to a window or dialog itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvestingDialogEnterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. A non-null parent then only
        // supplies matching layout params, and the explicit addView below does the attaching.
        // Passing attachToParent true with a null parent fails with a NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.investing_dialog_enter_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestingDialogEnterTextBinding bind(@NonNull View rootView2) {
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception at the end names that view. Example: if btnCancel and btnOk are found but
        // dialogContainer is not, i equals R.id.dialogContainer when control falls out of the
        // nested checks.
        int i = R.id.btnCancel;
        Button btnCancel2 = rootView2.findViewById(R.id.btnCancel);
        if (btnCancel2 != null) {
            i = R.id.btnOk;
            Button btnOk2 = rootView2.findViewById(R.id.btnOk);
            if (btnOk2 != null) {
                i = R.id.dialogContainer;
                ConstraintLayout dialogContainer2 = rootView2.findViewById(R.id.dialogContainer);
                if (dialogContainer2 != null) {
                    i = R.id.edText;
                    TextInput edText2 = rootView2.findViewById(R.id.edText);
                    if (edText2 != null) {
                        i = R.id.groupCancelButton;
                        Group groupCancelButton2 = rootView2.findViewById(R.id.groupCancelButton);
                        if (groupCancelButton2 != null) {
                            i = R.id.line;
                            View line2 = rootView2.findViewById(R.id.line);
                            if (line2 != null) {
                                i = R.id.lineVertical;
                                View lineVertical2 = rootView2.findViewById(R.id.lineVertical);
                                if (lineVertical2 != null) {
                                    i = R.id.txtError;
                                    InvestingTextView txtError2 = rootView2.findViewById(R.id.txtError);
                                    if (txtError2 != null) {
                                        i = R.id.txtMessage;
                                        InvestingTextView txtMessage2 = rootView2.findViewById(R.id.txtMessage);
                                        if (txtMessage2 != null) {
                                            i = R.id.txtTitle;
                                            InvestingTextView txtTitle2 = rootView2.findViewById(R.id.txtTitle);
                                            if (txtTitle2 != null) {
                                                // The cast runs only after all ten children are
                                                // found. A root that is not a MaterialCardView
                                                // throws ClassCastException here rather than the
                                                // missing-view error.
                                                return new InvestingDialogEnterTextBinding((MaterialCardView) rootView2, btnCancel2, btnOk2, dialogContainer2, edText2, groupCancelButton2, line2, lineVertical2, txtError2, txtMessage2, txtTitle2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID in i
        // back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
