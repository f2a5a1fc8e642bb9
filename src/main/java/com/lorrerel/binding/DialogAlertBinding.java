/*
 * Binds the generic alert dialog layout, rooted at a CardView, to typed fields for its OK button,
 * icon, message and title texts and an ask-again checkbox with its label. inflate builds the
 * layout and hands the root to bind, which looks up all nine children by id in a fixed order and
 * constructs the binding only if none is null. Otherwise it throws a NullPointerException naming
 * the first id that could not be found.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogAlertBinding implements ViewBinding {
    /**
     * The CardView root passed to bind; getRoot returns it unchanged.
     */
    private final CardView rootView;

    public final Button btnOk;

    public final CheckBox chkValue;

    public final ConstraintLayout dialogContainer;

    /**
     * A ConstraintLayout Group, a helper whose visibility applies to the views it references; it
     * is looked up like any other child and must be present.
     */
    public final Group groupAskAgain;

    public final ImageView imgIcon;

    public final View line;

    public final TextView txtCheckBox;

    public final TextView txtMessage;

    public final TextView txtTitle;

    private DialogAlertBinding(CardView rootView, Button btnOk, CheckBox chkValue,
            ConstraintLayout dialogContainer, Group groupAskAgain, ImageView imgIcon, View line,
            TextView txtCheckBox, TextView txtMessage, TextView txtTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.chkValue = chkValue;
        this.dialogContainer = dialogContainer;
        this.groupAskAgain = groupAskAgain;
        this.imgIcon = imgIcon;
        this.line = line;
        this.txtCheckBox = txtCheckBox;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the layout gets no container layout parameters and is not attached.
     */
    public static DialogAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the dialog root itself; the optional addView
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All nine lookups must succeed before the cast to CardView runs, so a wrong root type
     * surfaces only after every child is found.
     */
    public static DialogAlertBinding bind(View rootView) {

        int id;
        // Each null result breaks from this labelled block to the throw, skipping construction.
        missingId: {
            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.chkValue;
            CheckBox chkValue = rootView.findViewById(id);
            if (chkValue == null) {
                break missingId;
            }

            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.groupAskAgain;
            Group groupAskAgain = rootView.findViewById(id);
            if (groupAskAgain == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.txtCheckBox;
            TextView txtCheckBox = rootView.findViewById(id);
            if (txtCheckBox == null) {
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

            return new DialogAlertBinding((CardView) rootView, btnOk, chkValue,
            dialogContainer, groupAskAgain, imgIcon,
                    line, txtCheckBox, txtMessage,
                    txtTitle);
        }
        // id keeps the last id tried; if only chkValue is absent, for example, the message ends
        // with the resource name of R.id.chkValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
