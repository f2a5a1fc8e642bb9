/*
 * Gives typed access to the views of the element_alert card layout, following the same
 * inflate-then-bind flow as the auto-invest card. bind casts the root to MaterialCardView, then
 * looks up ten child views in a fixed order. It throws on the first absent id, naming its
 * resource. The constructor runs only when all ten were found, so every public field is non-null.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class AlertElementBinding implements ViewBinding {

    /**
     * Same object as rootView, because bind hands the cast root to both parameters.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imgEdit;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgPlayStop;

    @NonNull
    public final ImageView imgRemove;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final TextView txtSymbolName;

    /**
     * Only bind calls this constructor, after every reference has been checked for null.
     */
    private AlertElementBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
            @NonNull ConstraintLayout container, @NonNull Guideline guideline,
            @NonNull ImageView imgEdit, @NonNull ImageView imgLogo,
            @NonNull ImageView imgPlayStop, @NonNull ImageView imgRemove,
            @NonNull TextView txtDescription, @NonNull TextView txtMessage,
            @NonNull TextView txtStatus, @NonNull TextView txtSymbolName) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.guideline = guideline;
        this.imgEdit = imgEdit;
        this.imgLogo = imgLogo;
        this.imgPlayStop = imgPlayStop;
        this.imgRemove = imgRemove;
        this.txtDescription = txtDescription;
        this.txtMessage = txtMessage;
        this.txtStatus = txtStatus;
        this.txtSymbolName = txtSymbolName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertElementBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the card itself rather than parent. parent
        // still supplies the layout params.
        View root = inflater.inflate(R.layout.element_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the card is already attached to
        // parent.
        return bind(root);
    }

    @NonNull
    public static AlertElementBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Casting first means a root that is not a MaterialCardView throws ClassCastException
            // before any id is looked up.
            MaterialCardView card = (MaterialCardView) rootView;

            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            // The guideline field is filled from id guideline2.
            id = R.id.guideline2;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            ImageView imgEdit = rootView.findViewById(id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgPlayStop;
            ImageView imgPlayStop = rootView.findViewById(id);
            if (imgPlayStop == null) {
                break missingId;
            }

            id = R.id.imgRemove;
            ImageView imgRemove = rootView.findViewById(id);
            if (imgRemove == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = rootView.findViewById(id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = rootView.findViewById(id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txtSymbolName;
            TextView txtSymbolName = rootView.findViewById(id);
            if (txtSymbolName == null) {
                break missingId;
            }

            // Four TextView arguments share one type, so swapping two of them here, such as
            // txtDescription and txtMessage, would compile and silently exchange the fields.
            return new AlertElementBinding((MaterialCardView) rootView, card, container, guideline,
                    imgEdit, imgLogo, imgPlayStop, imgRemove, txtDescription, txtMessage, txtStatus,
                    txtSymbolName);
        }
        // id still holds the value set just before the failing lookup and is turned into its full
        // resource name. For example, it is R.id.imgLogo when the logo is absent, and later views
        // are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
