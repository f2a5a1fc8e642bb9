/*
 * Provides typed access to the trade-password dialog layout, whose root is a MaterialCardView
 * containing an input field, a password-visibility button, action buttons, error and title text,
 * and separator views. Both inflate overloads end in bind, which looks up each required child in a
 * fixed order. bind returns a binding only when all ten children exist; otherwise it throws a
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.TextInput;

public final class InvestingDialogTradePasswordBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnOk;

    /**
     * An ImageButton rather than a Button. Any handling that shows or hides the entered text is
     * set up by callers, not here.
     */
    @NonNull
    public final ImageButton btnShowPassword;

    @NonNull
    public final ConstraintLayout dialogContainer;

    /**
     * The project's own TextInput view; this binding only stores the reference and sets no input
     * type or listener on it.
     */
    @NonNull
    public final TextInput edText;

    /**
     * A ConstraintLayout Group, so its visibility applies to every view it references at once.
     */
    @NonNull
    public final Group groupCancelButton;

    @NonNull
    public final View line;

    @NonNull
    public final View lineVerticale;

    /**
     * Held separately from txtTitle so that callers can show error text without changing the
     * title.
     */
    @NonNull
    public final InvestingTextView txtError;

    @NonNull
    public final InvestingTextView txtTitle;

    /**
     * Private; the argument order must match the field assignments, and since several parameters
     * share a type, swapping two of them would still compile.
     */
    private InvestingDialogTradePasswordBinding(@NonNull MaterialCardView rootView2, @NonNull Button btnCancel2, @NonNull Button btnOk2, @NonNull ImageButton btnShowPassword2, @NonNull ConstraintLayout dialogContainer2, @NonNull TextInput edText2, @NonNull Group groupCancelButton2, @NonNull View line2, @NonNull View lineVerticale2, @NonNull InvestingTextView txtError2, @NonNull InvestingTextView txtTitle2) {
        this.rootView = rootView2;
        this.btnCancel = btnCancel2;
        this.btnOk = btnOk2;
        this.btnShowPassword = btnShowPassword2;
        this.dialogContainer = dialogContainer2;
        this.edText = edText2;
        this.groupCancelButton = groupCancelButton2;
        this.line = line2;
        this.lineVerticale = lineVerticale2;
        this.txtError = txtError2;
        this.txtTitle = txtTitle2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InvestingDialogTradePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvestingDialogTradePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the optional addView below does the attaching and
        // throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.investing_dialog_trade_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestingDialogTradePasswordBinding bind(@NonNull View rootView2) {
        // i tracks the ID of the current lookup. Example: if the first three children are found
        // but dialogContainer is not, i equals R.id.dialogContainer and that name appears in the
        // exception.
        int i = R.id.btnCancel;
        Button btnCancel2 = rootView2.findViewById(R.id.btnCancel);
        if (btnCancel2 != null) {
            i = R.id.btnOk;
            Button btnOk2 = rootView2.findViewById(R.id.btnOk);
            if (btnOk2 != null) {
                i = R.id.btnShowPassword;
                ImageButton btnShowPassword2 = rootView2.findViewById(R.id.btnShowPassword);
                if (btnShowPassword2 != null) {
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
                                    i = R.id.lineVerticale;
                                    View lineVerticale2 = rootView2.findViewById(R.id.lineVerticale);
                                    if (lineVerticale2 != null) {
                                        i = R.id.txtError;
                                        InvestingTextView txtError2 = rootView2.findViewById(R.id.txtError);
                                        if (txtError2 != null) {
                                            i = R.id.txtTitle;
                                            InvestingTextView txtTitle2 = rootView2.findViewById(R.id.txtTitle);
                                            if (txtTitle2 != null) {
                                                // The root cast runs only after every child lookup
                                                // succeeds; a root of another type then throws
                                                // ClassCastException.
                                                return new InvestingDialogTradePasswordBinding((MaterialCardView) rootView2, btnCancel2, btnOk2, btnShowPassword2, dialogContainer2, edText2, groupCancelButton2, line2, lineVerticale2, txtError2, txtTitle2);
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
        // Only reached when a lookup returns null; getResourceName converts i into the readable
        // name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
