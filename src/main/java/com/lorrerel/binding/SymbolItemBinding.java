package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;

/**
 * Binding for one symbol row. There is no inflate method here, so the caller inflates the layout
 * and passes its root to bind.
 */
public final class SymbolItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton changeWatchlistButton;

    public final ImageButton symbolLookupButton;

    public final ConstraintLayout container;

    public final MaterialButton instrumentTypeButton;

    public final ImageView logo;

    public final TextView descriptionText;

    public final TextView nameText;

    private SymbolItemBinding(ConstraintLayout rootView, ImageButton changeWatchlistButton,
            ImageButton symbolLookupButton, ConstraintLayout container, MaterialButton instrumentTypeButton,
            ImageView logo, TextView descriptionText, TextView nameText) {
        this.rootView = rootView;
        this.changeWatchlistButton = changeWatchlistButton;
        this.symbolLookupButton = symbolLookupButton;
        this.container = container;
        this.instrumentTypeButton = instrumentTypeButton;
        this.logo = logo;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each required child is looked up in order, and the exception names the first one missing.
     * The root must be a ConstraintLayout, or the casts throw ClassCastException.
     */
    public static SymbolItemBinding bind(View rootView) {
        int id;

        id = R.id.btnChangeInWatchlist;
        ImageButton changeWatchlistButton = (ImageButton)rootView.findViewById(id);
        if(changeWatchlistButton != null) {
            id = R.id.btnSymbolLookup;
            ImageButton symbolLookupButton = (ImageButton)rootView.findViewById(id);
            if(symbolLookupButton != null) {
                // container is the root itself rather than a looked-up child. It needs no null
                // check, leaves id unchanged, and is the same view getRoot returns.
                ConstraintLayout container = (ConstraintLayout)rootView;

                // Bound as a MaterialButton even though the ID names an image, so a plain
                // ImageView under this ID would fail the cast.
                id = R.id.imgInstrumentType;
                MaterialButton instrumentTypeButton = (MaterialButton)rootView.findViewById(id);
                if(instrumentTypeButton != null) {
                    id = R.id.imgLogo;
                    ImageView logo = (ImageView)rootView.findViewById(id);
                    if(logo != null) {
                        id = R.id.txtSymbolDescription;
                        TextView descriptionText = (TextView)rootView.findViewById(id);
                        if(descriptionText != null) {
                            id = R.id.txtSymbolName;
                            TextView nameText = (TextView)rootView.findViewById(id);
                            if(nameText != null) {
                                return new SymbolItemBinding((ConstraintLayout)rootView, changeWatchlistButton, symbolLookupButton, container, instrumentTypeButton, logo, descriptionText, nameText);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
