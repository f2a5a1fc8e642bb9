/*
 * Binds the broker message dialog layout, rooted in a MaterialCardView, to typed fields. These are
 * cancel, close and OK buttons, a RecyclerView, two Groups, two lines, a title and a
 * LocaleSafeWebView. inflate builds the tree from the layout resource and forwards it to bind.
 * bind looks up all eleven children in a fixed order and throws on the first one not found. Every
 * field is final and set only by the private constructor, so an instance always points at the same
 * views.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.LocaleSafeWebView;

public final class InvestingDialogBrokerMessageBinding implements androidx.viewbinding.ViewBinding {
    private final MaterialCardView root;
    public final Button cancelButton;
    public final ImageButton closeButton;
    public final Button okButton;
    /**
     * Bound from the id customButtonList.
     */
    public final RecyclerView buttonList;
    public final ConstraintLayout dialogContainer;
    /**
     * A ConstraintLayout Group bound from groupCancelButton; its visibility applies to every view
     * it references in the layout.
     */
    public final Group cancelGroup;
    /**
     * A Group bound from groupOkButton, which acts on its referenced views in the same way as
     * cancelGroup.
     */
    public final Group okGroup;
    public final View line;
    public final View verticalLine;

    public final InvestingTextView title;

    /**
     * Bound from the id webMessage. This binding only stores the view and never configures it.
     */
    public final LocaleSafeWebView webMessage;

    /**
     * Parameters of equal type (two Buttons, two Groups, two Views) are told apart only by
     * position, so the call in bind must keep this order.
     */
    private InvestingDialogBrokerMessageBinding(MaterialCardView rootView,
                                                Button cancelButton,
                                                ImageButton closeButton,
                                                Button okButton,
                                                RecyclerView buttonList,
                                                ConstraintLayout dialogContainer,
                                                Group cancelGroup,
                                                Group okGroup,
                                                View line,
                                                View verticalLine,
                                                InvestingTextView title,
                                                LocaleSafeWebView webMessage) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.okButton = okButton;
        this.buttonList = buttonList;
        this.dialogContainer = dialogContainer;
        this.cancelGroup = cancelGroup;
        this.okGroup = okGroup;
        this.line = line;
        this.verticalLine = verticalLine;
        this.title = title;
        this.webMessage = webMessage;
    }

    public MaterialCardView getRoot() {
        return this.root;
    }

    public static InvestingDialogBrokerMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here, so it returns the card rather than parent. The root is
     * added to parent by hand only when attachToRoot is true.
     */
    public static InvestingDialogBrokerMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.investing_dialog_broker_message, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids map to fields as follows: customButtonList to buttonList, groupCancelButton to
     * cancelGroup, groupOkButton to okGroup, lineVerticale to verticalLine, and txtTitle to title.
     * For example, if every child except webMessage is found, ten lookups pass, id ends as
     * R.id.webMessage, and that name goes into the exception.
     */
    public static InvestingDialogBrokerMessageBinding bind(View rootView) {
        int id;
        id = R.id.btnCancel;
        // Casting null succeeds in Java, so only a found view of the wrong type fails at this
        // cast. A child that is not found reaches the null check.
        Button btnCancel = (Button) rootView.findViewById(id);
        if (btnCancel != null) {
            id = R.id.btnClose;
            ImageButton btnClose = (ImageButton) rootView.findViewById(id);
            if (btnClose != null) {
                id = R.id.btnOk;
                Button btnOk = (Button) rootView.findViewById(id);
                if (btnOk != null) {
                    id = R.id.customButtonList;
                    RecyclerView customButtonList = (RecyclerView) rootView.findViewById(id);
                    if (customButtonList != null) {
                        id = R.id.dialogContainer;
                        ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
                        if (dialogContainer != null) {
                            id = R.id.groupCancelButton;
                            Group groupCancelButton = (Group) rootView.findViewById(id);
                            if (groupCancelButton != null) {
                                id = R.id.groupOkButton;
                                Group groupOkButton = (Group) rootView.findViewById(id);
                                if (groupOkButton != null) {
                                    id = R.id.line;
                                    View line = rootView.findViewById(id);
                                    if (line != null) {
                                        id = R.id.lineVerticale;
                                        View lineVerticale = rootView.findViewById(id);
                                        if (lineVerticale != null) {
                                            id = R.id.txtTitle;
                                            InvestingTextView txtTitle = (InvestingTextView) rootView.findViewById(id);
                                            if (txtTitle != null) {
                                                id = R.id.webMessage;
                                                LocaleSafeWebView webMessage = (LocaleSafeWebView) rootView.findViewById(id);
                                                if (webMessage != null) {

                                                    // The root itself must be a MaterialCardView.
                                                    // dialogContainer is a separate view found by id
                                                    // under it.
                                                    return new InvestingDialogBrokerMessageBinding((MaterialCardView) rootView,
                                                            btnCancel,
                                                            btnClose,
                                                            btnOk,
                                                            customButtonList,
                                                            dialogContainer,
                                                            groupCancelButton,
                                                            groupOkButton,
                                                            line,
                                                            lineVerticale,
                                                            txtTitle,
                                                            webMessage);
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
        }
        // Reached only after a null lookup. The message names the resource held in id, which is
        // the first child not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));    }


}
