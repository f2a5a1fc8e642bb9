/*
 * Binds the alert dialog layout, whose root is a MaterialCardView, to typed fields for its OK
 * button, container, icon, divider line, message and title. An inflate overload builds the tree
 * and passes it to bind. bind finds all six children by id, in order, and throws naming the first
 * one that is absent. The constructor is private, so bind is the only way to get an instance.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class InvestingDialogAlertBinding implements androidx.viewbinding.ViewBinding {
    private final MaterialCardView root;
    public final Button okButton;

    public final ConstraintLayout dialogContainer;
    public final ImageView icon;

    public final View line;

    public final InvestingTextView message;

    public final InvestingTextView title;


    private InvestingDialogAlertBinding(MaterialCardView root,
                                        Button okButton,
                                        ConstraintLayout dialogContainer,
                                        ImageView icon,
                                        View line,
                                        InvestingTextView message,
                                        InvestingTextView title) {
        this.root = root;
        this.okButton = okButton;
        this.dialogContainer = dialogContainer;
        this.icon = icon;
        this.line = line;
        this.message = message;
        this.title = title;
    }

    public MaterialCardView getRoot() {
        return this.root;
    }

    public static InvestingDialogAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so the root gets that parent's layout params. It
     * then adds the root by hand only if attachToRoot is true, so bind always receives the card
     * itself and not the parent.
     */
    public static InvestingDialogAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.investing_dialog_alert, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Field names drop the id prefixes: btnOk becomes okButton, imgIcon becomes icon, txtMessage
     * becomes message, and txtTitle becomes title. id is reassigned before each lookup, so on
     * failure it names the child that was not found.
     */
    public static InvestingDialogAlertBinding bind(View rootView) {
        int id;
        id = R.id.btnOk;
        // Casting null succeeds in Java, so a view that is not found passes the cast and is caught
        // by the null check below. Only a view of the wrong type fails at the cast.
        Button okButton = (Button) rootView.findViewById(id);
        if (okButton != null) {
            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
            if (dialogContainer != null) {
                id = R.id.imgIcon;
                ImageView icon = (ImageView) rootView.findViewById(id);
                if (icon != null) {
                    id = R.id.line;
                    View line = rootView.findViewById(id);
                    if (line != null) {
                        id = R.id.txtMessage;
                        InvestingTextView message = (InvestingTextView) rootView.findViewById(id);
                        if (message != null) {
                            id = R.id.txtTitle;
                            InvestingTextView title = (InvestingTextView) rootView.findViewById(id);
                            if (title != null) {


                                // rootView must be the MaterialCardView root; a root of any other
                                // type fails this cast.
                                return new InvestingDialogAlertBinding((MaterialCardView) rootView,
                                        okButton,
                                        dialogContainer,
                                        icon,
                                        line,
                                        message,
                                        title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the int in id into a
        // readable package, type and entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));    }


}
