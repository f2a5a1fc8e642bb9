/*
 * Binds the layout of the inactivity-timer dialog, whose root is a MaterialCardView, to typed
 * fields for its buttons, text views and separator views. The inflate overloads and bind form one
 * chain: inflation produces the root view, and bind then resolves eight required children in a
 * fixed order. If any child is missing, bind throws a NullPointerException naming it, so a
 * returned binding always has every field set.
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

public final class InvestingDialogInvActivityTimerBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button btnCancel;

    /**
     * The second action button; in this layout it takes the place that btnOk holds in the other
     * dialogs.
     */
    @NonNull
    public final Button btnLogout;

    @NonNull
    public final ConstraintLayout dialogContainer;

    /**
     * A ConstraintLayout Group; toggling its visibility affects all the views it references
     * together.
     */
    @NonNull
    public final Group groupCancelButton;

    @NonNull
    public final View line;

    /**
     * Bound from R.id.lineVerticale, spelled exactly like the field.
     */
    @NonNull
    public final View lineVerticale;

    @NonNull
    public final InvestingTextView txtMessage;

    @NonNull
    public final InvestingTextView txtTitle;

    /**
     * Private; bind is the only caller and passes the root cast to MaterialCardView first.
     */
    private InvestingDialogInvActivityTimerBinding(@NonNull MaterialCardView rootView2, @NonNull Button btnCancel2, @NonNull Button btnLogout2, @NonNull ConstraintLayout dialogContainer2, @NonNull Group groupCancelButton2, @NonNull View line2, @NonNull View lineVerticale2, @NonNull InvestingTextView txtMessage2, @NonNull InvestingTextView txtTitle2) {
        this.rootView = rootView2;
        this.btnCancel = btnCancel2;
        this.btnLogout = btnLogout2;
        this.dialogContainer = dialogContainer2;
        this.groupCancelButton = groupCancelButton2;
        this.line = line2;
        this.lineVerticale = lineVerticale2;
        this.txtMessage = txtMessage2;
        this.txtTitle = txtTitle2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InvestingDialogInvActivityTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the returned root carries no container layout
        // params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvestingDialogInvActivityTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that addView below controls attaching; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.investing_dialog_invactivity_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestingDialogInvActivityTimerBinding bind(@NonNull View rootView2) {
        // i is reassigned before each lookup so that it names the current view. Example: with
        // btnCancel, btnLogout and dialogContainer present but groupCancelButton absent, i ends as
        // R.id.groupCancelButton and the exception names it.
        int i = R.id.btnCancel;
        Button btnCancel2 = rootView2.findViewById(R.id.btnCancel);
        if (btnCancel2 != null) {
            i = R.id.btnLogout;
            Button btnLogout2 = rootView2.findViewById(R.id.btnLogout);
            if (btnLogout2 != null) {
                i = R.id.dialogContainer;
                ConstraintLayout dialogContainer2 = rootView2.findViewById(R.id.dialogContainer);
                if (dialogContainer2 != null) {
                    i = R.id.groupCancelButton;
                    Group groupCancelButton2 = rootView2.findViewById(R.id.groupCancelButton);
                    if (groupCancelButton2 != null) {
                        i = R.id.line;
                        View line2 = rootView2.findViewById(R.id.line);
                        if (line2 != null) {
                            i = R.id.lineVerticale;
                            View lineVerticale2 = rootView2.findViewById(R.id.lineVerticale);
                            if (lineVerticale2 != null) {
                                i = R.id.txtMessage;
                                InvestingTextView txtMessage2 = rootView2.findViewById(R.id.txtMessage);
                                if (txtMessage2 != null) {
                                    i = R.id.txtTitle;
                                    InvestingTextView txtTitle2 = rootView2.findViewById(R.id.txtTitle);
                                    if (txtTitle2 != null) {
                                        // Reached only when all eight lookups succeed. The root
                                        // cast here can still throw ClassCastException if the root
                                        // is not a MaterialCardView.
                                        return new InvestingDialogInvActivityTimerBinding((MaterialCardView) rootView2, btnCancel2, btnLogout2, dialogContainer2, groupCancelButton2, line2, lineVerticale2, txtMessage2, txtTitle2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Built from the ID in i by way of getResourceName, so the message shows a readable
        // resource name instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
