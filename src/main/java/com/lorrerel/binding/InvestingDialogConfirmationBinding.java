/*
 * Binds the confirmation dialog layout, rooted in a MaterialCardView, to typed fields. These are
 * cancel and OK buttons, a container, a Group around the cancel button, horizontal and vertical
 * lines, and message, title and warning texts. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up nine children in a fixed order and returns an
 * instance only when all are present, throwing otherwise. The private constructor makes bind the
 * single place instances come from.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class InvestingDialogConfirmationBinding implements androidx.viewbinding.ViewBinding {
    private final MaterialCardView root;
    public final Button cancelButton;
    public final Button okButton;

    public final ConstraintLayout dialogContainer;
    /**
     * A ConstraintLayout Group bound from groupCancelButton. Its visibility applies to every view
     * it references in the layout.
     */
    public final Group cancelGroup;
    public final View line;
    public final View verticalLine;

    public final InvestingTextView message;

    public final InvestingTextView title;
    /**
     * Bound from txtWarning. Like every other field, bind requires it to exist in the layout.
     */
    public final InvestingTextView warning;

    /**
     * Arguments of equal type (two Buttons, two Views, three texts) are matched only by position.
     * Swapping two in bind would silently swap those fields.
     */
    private InvestingDialogConfirmationBinding(MaterialCardView rootView,
                                               Button cancelButton,
                                               Button okButton,
                                               ConstraintLayout dialogContainer,
                                               Group cancelGroup,
                                               View line,
                                               View verticalLine,
                                               InvestingTextView message,
                                               InvestingTextView title,
                                               InvestingTextView warning) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.dialogContainer = dialogContainer;
        this.cancelGroup = cancelGroup;
        this.line = line;
        this.verticalLine = verticalLine;
        this.message = message;
        this.title = title;
        this.warning = warning;
    }

    public MaterialCardView getRoot() {
        return this.root;
    }

    public static InvestingDialogConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent only for layout params, then attaches by hand when attachToRoot is
     * true, so bind always receives the card.
     */
    public static InvestingDialogConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.investing_dialog_confirmation, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids map to fields as follows: groupCancelButton to cancelGroup, lineVerticale to
     * verticalLine, and txtMessage, txtTitle and txtWarning to message, title and warning. For
     * example, if txtWarning is the only absent child, eight lookups succeed first, id stays
     * R.id.txtWarning, and the exception names it.
     */
    public static InvestingDialogConfirmationBinding bind(View rootView) {
        int id;
        id = R.id.btnCancel;
        // Casting null succeeds, so a child that is not found passes the cast and is caught by the
        // null check. Only a found view of the wrong type fails here.
        Button btnCancel = (Button) rootView.findViewById(id);
        if (btnCancel != null) {
            id = R.id.btnOk;
            Button btnOk = (Button) rootView.findViewById(id);
            if (btnOk != null) {
                id = R.id.dialogContainer;
                ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
                if (dialogContainer != null) {
                    id = R.id.groupCancelButton;
                    Group groupCancelButton = (Group) rootView.findViewById(id);
                    if (groupCancelButton != null) {
                        id = R.id.line;
                        View line = rootView.findViewById(id);
                        if (line != null) {
                            id = R.id.lineVerticale;
                            View lineVerticale = rootView.findViewById(id);
                            if (lineVerticale != null) {
                                id = R.id.txtMessage;
                                InvestingTextView txtMessage = (InvestingTextView) rootView.findViewById(id);
                                if (txtMessage != null) {
                                    id = R.id.txtTitle;
                                    InvestingTextView txtTitle = (InvestingTextView) rootView.findViewById(id);
                                    if (txtTitle != null) {
                                        id = R.id.txtWarning;
                                        InvestingTextView txtWarning = (InvestingTextView) rootView.findViewById(id);
                                        if (txtWarning != null) {


                                            // rootView must be the MaterialCardView root; any
                                            // other type fails this cast.
                                            return new InvestingDialogConfirmationBinding((MaterialCardView) rootView,
                                                    btnCancel,
                                                    btnOk,
                                                    dialogContainer,
                                                    groupCancelButton,
                                                    line,
                                                    lineVerticale,
                                                    txtMessage,
                                                    txtTitle,
                                                    txtWarning);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message names the resource whose id is
        // still held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));    }


}
