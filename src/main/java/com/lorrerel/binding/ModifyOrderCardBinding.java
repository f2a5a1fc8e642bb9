/*
 * Binds the modify-order card: a CardView root holding cancel and confirm buttons, an information
 * list, the modify list, input containers, a toolbar with a separator, and two texts. bind checks
 * ten child ids one after another. The first missing one ends the search with a
 * NullPointerException naming it; otherwise every field is set from the view found. Several fields
 * take their views from ids with different names, noted on each field, so renaming a field does
 * not change which view it holds.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

/**
 * Binds the modify-order card. rootView and cardView are one CardView, infoList and
 * modifyList are distinct RecyclerViews, and toolbarSeparator is typed as a plain View.
 */
public final class ModifyOrderCardBinding implements androidx.viewbinding.ViewBinding {
    private final CardView rootView;
    /**
     * Filled from btnCancel.
     */
    public final ImageButton cancelButton;
    /**
     * Filled from btnModify.
     */
    public final CustomAlertButton confirmButton;
    public final CardView cardView;
    public final RecyclerView infoList;
    /**
     * Filled from lModifyOrder.
     */
    public final LinearLayout modifyOrderLayout;
    /**
     * Filled from mainLayout.
     */
    public final RelativeLayout inputField;
    /**
     * Filled from marketOperationList.
     */
    public final RecyclerView modifyList;
    public final FrameLayout toolbar;
    /**
     * Found through an uncast findViewById, so a view of any type carrying this id is accepted.
     */
    public final View toolbarSeparator;
    public final TextView errorText;
    /**
     * Filled from txtPositionModifyTitleView.
     */
    public final TextView positionModifyTitleText;

    private ModifyOrderCardBinding(CardView cardView, ImageButton imageButton, CustomAlertButton customAlertButton, CardView cardView2, RecyclerView recyclerView, LinearLayout linearLayout, RelativeLayout relativeLayout, RecyclerView recyclerView2, FrameLayout frameLayout, View view, TextView textView, TextView textView2) {
        this.rootView = cardView;
        this.cancelButton = imageButton;
        this.confirmButton = customAlertButton;
        this.cardView = cardView2;
        this.infoList = recyclerView;
        this.modifyOrderLayout = linearLayout;
        this.inputField = relativeLayout;
        this.modifyList = recyclerView2;
        this.toolbar = frameLayout;
        this.toolbarSeparator = view;
        this.errorText = textView;
        this.positionModifyTitleText = textView2;
    }

    /**
     * i is set before each lookup, and the first failure stops the search. For example, a card
     * that has both buttons but no infoList throws with R.id.infoList in the message, and no later
     * ids are checked.
     */
    public static ModifyOrderCardBinding bind(View view) {
        int i = R.id.btnCancel;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnCancel);
        if (imageButton != null) {
            i = R.id.btnModify;
            CustomAlertButton customAlertButton = (CustomAlertButton) view.findViewById(R.id.btnModify);
            if (customAlertButton != null) {
                // The root is cast only after both buttons are found. A root of another type then
                // throws ClassCastException.
                CardView cardView = (CardView) view;
                i = R.id.infoList;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.infoList);
                if (recyclerView != null) {
                    i = R.id.lModifyOrder;
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lModifyOrder);
                    if (linearLayout != null) {
                        i = R.id.mainLayout;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
                        if (relativeLayout != null) {
                            i = R.id.marketOperationList;
                            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.marketOperationList);
                            if (recyclerView2 != null) {
                                i = R.id.toolbar;
                                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.toolbar);
                                if (frameLayout != null) {
                                    i = R.id.toolbarSeparator;
                                    // With no cast on this lookup, it can fail only when the view
                                    // is absent, never on its type.
                                    View findViewById = view.findViewById(R.id.toolbarSeparator);
                                    if (findViewById != null) {
                                        i = R.id.txtError;
                                        TextView textView = (TextView) view.findViewById(R.id.txtError);
                                        if (textView != null) {
                                            i = R.id.txtPositionModifyTitleView;
                                            TextView textView2 = (TextView) view.findViewById(R.id.txtPositionModifyTitleView);
                                            if (textView2 != null) {
                                                // infoList and modifyList share a type, as
                                                // do errorText and positionModifyTitleText. Swapping
                                                // either pair of arguments compiles but exchanges
                                                // the fields.
                                                return new ModifyOrderCardBinding(cardView, imageButton, customAlertButton, cardView, recyclerView, linearLayout, relativeLayout, recyclerView2, frameLayout, findViewById, textView, textView2);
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
        // The missing id's name is taken from the last value stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
