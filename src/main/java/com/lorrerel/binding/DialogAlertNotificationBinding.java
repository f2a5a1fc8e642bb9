/*
 * Binds the alert notification dialog layout, a CardView holding an OK button, an image, a divider
 * line and message and title texts, to typed fields. inflate creates the layout and passes its
 * root to bind, which finds the six children by id in order and builds the binding only when all
 * exist, otherwise throwing with the missing id's resource name.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogAlertNotificationBinding implements ViewBinding {
    /**
     * The root CardView, returned by getRoot; it is the view given to bind.
     */
    private final CardView rootView;

    public final Button btnOk;

    public final ConstraintLayout dialogContainer;

    public final ImageView imgAlert;

    public final View line;

    public final TextView txtMessage;

    public final TextView txtTitle;

    private DialogAlertNotificationBinding(CardView rootView, Button btnOk,
            ConstraintLayout dialogContainer, ImageView imgAlert, View line, TextView txtMessage,
            TextView txtTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.dialogContainer = dialogContainer;
        this.imgAlert = imgAlert;
        this.line = line;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static DialogAlertNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAlertNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root; attachment, if asked for, follows
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_alert_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CardView containing all six ids; a missing id throws
     * NullPointerException, and a root of another type throws ClassCastException at the final
     * cast.
     */
    public static DialogAlertNotificationBinding bind(View rootView) {

        int id;
        missingId: {
            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.imgAlert;
            ImageView imgAlert = rootView.findViewById(id);
            if (imgAlert == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = rootView.findViewById(id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new DialogAlertNotificationBinding((CardView) rootView, btnOk, dialogContainer,
            imgAlert, line, txtMessage, txtTitle);
        }
        // Reached only after a break, with id still set to the failed lookup, so the message names
        // exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
