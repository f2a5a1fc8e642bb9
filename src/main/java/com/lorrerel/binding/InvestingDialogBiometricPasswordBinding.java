/*
 * Binds the biometric password dialog layout, rooted in a MaterialCardView, to typed fields. These
 * cover its cancel and OK buttons, a show-password image, a text input, error and title texts, two
 * divider lines and a Group around the cancel button. An instance comes either from inflate, which
 * builds the tree from the layout resource, or from bind on an existing tree. bind needs all ten
 * children and throws otherwise. Every field is final and set only through the private
 * constructor.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.TextInput;

/**
 * Several fields are named differently from their ids; bind lists the mapping.
 */
public final class InvestingDialogBiometricPasswordBinding implements androidx.viewbinding.ViewBinding {
    private final MaterialCardView root;
    public final Button cancelButton;
    public final Button okButton;
    public final ImageView showPasswordButton;

    public final ConstraintLayout dialogContainer;
    public final TextInput passwordInput;
    /**
     * A ConstraintLayout Group. Setting its visibility applies the same visibility to every view
     * it references in the layout.
     */
    public final Group cancelGroup;
    public final View line;
    public final View verticalLine;

    public final InvestingTextView errorText;
    public final InvestingTextView title;

    private InvestingDialogBiometricPasswordBinding(MaterialCardView rootView,
                                                    Button cancelButton,
                                                    Button okButton,
                                                    ImageView showPasswordButton,
                                                    ConstraintLayout dialogContainer,
                                                    TextInput passwordInput,
                                                    Group cancelGroup,
                                                    View line,
                                                    View verticalLine,
                                                    InvestingTextView errorText,
                                                    InvestingTextView title) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.showPasswordButton = showPasswordButton;
        this.dialogContainer = dialogContainer;
        this.passwordInput = passwordInput;
        this.cancelGroup = cancelGroup;
        this.line = line;
        this.verticalLine = verticalLine;
        this.errorText = errorText;
        this.title = title;
    }

    public MaterialCardView getRoot() {
        return this.root;
    }

    public static InvestingDialogBiometricPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent only for layout params, never attaching there. It adds the root
     * afterwards when attachToRoot is true, so bind always sees the card and not the parent.
     */
    public static InvestingDialogBiometricPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.investing_dialog_biometric_password, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical id order and stop at the first null. Ids map to fields as
     * follows: btnShowPassword to showPasswordButton, edText to passwordInput, groupCancelButton
     * to cancelGroup, lineVerticale to verticalLine, and txtError to errorText. For example, if
     * edText is absent, the four earlier lookups succeed, id is left at R.id.edText, and the
     * thrown message names that resource.
     */
    public static InvestingDialogBiometricPasswordBinding bind(View rootView) {
        int id;
        id = R.id.btnCancel;
        Button btnCancel = (Button) rootView.findViewById(id);
        if (btnCancel != null) {
            id = R.id.btnOk;
            Button btnOk = (Button) rootView.findViewById(id);
            if (btnOk != null) {
                id = R.id.btnShowPassword;
                ImageView btnShowPassword = (ImageView) rootView.findViewById(id);
                if (btnShowPassword != null) {
                    id = R.id.dialogContainer;
                    ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
                    if (dialogContainer != null) {
                        id = R.id.edText;
                        TextInput edText = (TextInput) rootView.findViewById(id);
                        if (edText != null) {
                            id = R.id.groupCancelButton;
                            Group groupCancelButton = (Group) rootView.findViewById(id);
                            if (groupCancelButton != null) {
                                id = R.id.line;
                                View line = rootView.findViewById(id);
                                if (line != null) {
                                    id = R.id.lineVerticale;
                                    View lineVerticale = rootView.findViewById(id);
                                    if (lineVerticale != null) {
                                        id = R.id.txtError;
                                        InvestingTextView txtError = (InvestingTextView) rootView.findViewById(id);
                                        if (txtError != null) {
                                            id = R.id.txtTitle;
                                            InvestingTextView txtTitle = (InvestingTextView) rootView.findViewById(id);
                                            if (txtTitle != null) {
                                                // Each local goes to the parameter in the same
                                                // position. Reordering either list would silently
                                                // swap fields of the same type, such as the two
                                                // Buttons or the two Views.
                                                return new InvestingDialogBiometricPasswordBinding((MaterialCardView) rootView,
                                                        btnCancel,
                                                        btnOk,
                                                        btnShowPassword,
                                                        dialogContainer,
                                                        edText,
                                                        groupCancelButton,
                                                        line,
                                                        lineVerticale,
                                                        txtError,
                                                        txtTitle);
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
        // Reached only when a lookup came back null, with id still set to that lookup's resource
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));    }


}
