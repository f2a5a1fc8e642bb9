/*
 * Binds a list-item layout whose ConstraintLayout root holds two image buttons, an instrument-type
 * MaterialButton, a logo image and two text views for a symbol. There is no inflate method, so
 * callers inflate the item themselves and pass the root to bind. bind checks each required child
 * in order and throws for the first one missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;

public final class SymbolItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton btnChangeInWatchlist;

    public final ImageButton btnSymbolLookup;

    public final ConstraintLayout containerSymbolInfo;

    /**
     * bind casts the view with id imgInstrumentType to MaterialButton, so any other view class
     * under that id throws ClassCastException.
     */
    public final MaterialButton imgInstrumentType;

    public final ImageView imgLogo;

    public final TextView txtSymbolDescription;

    /**
     * Filled from the view whose id is txtSymbolName.
     */
    public final TextView nameText;

    private SymbolItemBinding(ConstraintLayout rootView, ImageButton btnChangeInWatchlist,
            ImageButton btnSymbolLookup, ConstraintLayout containerSymbolInfo, MaterialButton imgInstrumentType,
            ImageView imgLogo, TextView txtSymbolDescription, TextView nameText) {
        this.rootView = rootView;
        this.btnChangeInWatchlist = btnChangeInWatchlist;
        this.btnSymbolLookup = btnSymbolLookup;
        this.containerSymbolInfo = containerSymbolInfo;
        this.imgInstrumentType = imgInstrumentType;
        this.imgLogo = imgLogo;
        this.txtSymbolDescription = txtSymbolDescription;
        this.nameText = nameText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SymbolItemBinding bind(View rootView) {
        // Set before each child lookup. If imgLogo is missing, for instance, id holds R.id.imgLogo
        // when control reaches the throw, and the message names that resource.
        int id;

        id = R.id.btnChangeInWatchlist;
        ImageButton btnChangeInWatchlist = (ImageButton)rootView.findViewById(id);
        if(btnChangeInWatchlist != null) {
            id = R.id.btnSymbolLookup;
            ImageButton btnSymbolLookup = (ImageButton)rootView.findViewById(id);
            if(btnSymbolLookup != null) {
                // containerSymbolInfo is the root itself rather than a looked-up child. It needs no null
                // check, leaves id unchanged, and is the same view getRoot returns.
                ConstraintLayout containerSymbolInfo = (ConstraintLayout)rootView;

                id = R.id.imgInstrumentType;
                MaterialButton imgInstrumentType = (MaterialButton)rootView.findViewById(id);
                if(imgInstrumentType != null) {
                    id = R.id.imgLogo;
                    ImageView imgLogo = (ImageView)rootView.findViewById(id);
                    if(imgLogo != null) {
                        id = R.id.txtSymbolDescription;
                        TextView txtSymbolDescription = (TextView)rootView.findViewById(id);
                        if(txtSymbolDescription != null) {
                            id = R.id.txtSymbolName;
                            TextView nameText = (TextView)rootView.findViewById(id);
                            if(nameText != null) {
                                // Every argument here is non-null, since each lookup above was
                                // checked before control reaches this line.
                                return new SymbolItemBinding((ConstraintLayout)rootView, btnChangeInWatchlist, btnSymbolLookup, containerSymbolInfo, imgInstrumentType, imgLogo, txtSymbolDescription, nameText);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the stored id into the full resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
