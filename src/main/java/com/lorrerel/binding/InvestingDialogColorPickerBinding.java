/*
 * Binds the color picker dialog layout, rooted in a MaterialCardView, to typed fields. These are
 * an alpha SeekBar, a GridView, cancel and OK buttons, two ConstraintLayouts and two line views.
 * An inflate overload builds the view tree from the layout resource and passes it to bind. bind is
 * the only caller of the private constructor. An instance is fixed once built, since every field
 * is final.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class InvestingDialogColorPickerBinding implements androidx.viewbinding.ViewBinding {
    private final MaterialCardView root;
    public final SeekBar alphaSeekBar;
    public final Button cancelButton;
    public final Button okButton;

    /**
     * Bound from the id colorPickerList. The binding only holds it and sets no adapter.
     */
    public final GridView colorPickerList;

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout dialogContainer;
    public final View divider;
    public final View verticalLine;

    /**
     * The GridView parameter is named colorList but lands in colorPickerList. Arguments of the
     * same type (two Buttons, two ConstraintLayouts, two Views) are matched only by position, so
     * bind must pass them in this order.
     */
    private InvestingDialogColorPickerBinding(MaterialCardView rootView,
                                              SeekBar alphaSeekBar,
                                              Button cancelButton,
                                              Button okButton,
                                              GridView colorList,
                                              ConstraintLayout contentLayout,
                                              ConstraintLayout dialogContainer,
                                              View divider,
                                              View verticalLine) {
        this.root = rootView;
        this.alphaSeekBar = alphaSeekBar;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.colorPickerList = colorList;
        this.contentLayout = contentLayout;
        this.dialogContainer = dialogContainer;
        this.divider = divider;
        this.verticalLine = verticalLine;
    }

    public MaterialCardView getRoot() {
        return this.root;
    }

    public static InvestingDialogColorPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so it returns the card rather than parent. The card is added to
     * parent afterwards only when attachToRoot is true.
     */
    public static InvestingDialogColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.investing_dialog_color_picker, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eight children are required in this order, and id names the first one missing. Ids differ
     * from fields: alphaPick becomes alphaSeekBar,
     * constraintLayout2 becomes contentLayout, divider3 becomes divider, and lineVerticale becomes
     * verticalLine.
     */
    public static InvestingDialogColorPickerBinding bind(View rootView) {
        int id;
        id = R.id.alphaPick;
        // Casting null succeeds in Java, so a child that is not found passes this cast and is
        // caught by the null check below. Only a found view of another type throws here.
        SeekBar alphaPick = (SeekBar) rootView.findViewById(id);
        if (alphaPick != null) {
            id = R.id.btnCancel;
            Button btnCancel = (Button) rootView.findViewById(id);
            if (btnCancel != null) {
                id = R.id.btnOk;
                Button btnOk = (Button) rootView.findViewById(id);
                if (btnOk != null) {
                    id = R.id.colorPickerList;
                    GridView colorPickerList = (GridView) rootView.findViewById(id);
                    if (colorPickerList != null) {
                        id = R.id.constraintLayout2;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
                        if (constraintLayout2 != null) {
                            id = R.id.dialogContainer;
                            ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
                            if (dialogContainer != null) {
                                id = R.id.divider3;
                                View divider3 = rootView.findViewById(id);
                                if (divider3 != null) {
                                    id = R.id.lineVerticale;
                                    View lineVerticale = rootView.findViewById(id);
                                    if (lineVerticale != null) {

                                        // The root must itself be a MaterialCardView.
                                        // dialogContainer and the content layout are found by id
                                        // under it, not taken as the root.
                                        return new InvestingDialogColorPickerBinding((MaterialCardView) rootView,
                                                alphaPick,
                                                btnCancel,
                                                btnOk,
                                                colorPickerList,
                                                constraintLayout2,
                                                dialogContainer,
                                                divider3,
                                                lineVerticale);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int in id into its package, type and entry name, looked up
        // through the root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));    }


}
