/*
 * Binds the context-menu symbol header layout, a FrameLayout holding a logo, a card and three text
 * views, to typed fields. inflate builds the layout and passes its root to bind; bind finds each
 * child by id and constructs the binding only when all five are present, otherwise it throws with
 * the name of the missing id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class CustomContextMenuSymbolBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView symbolLogo;

    public final MaterialCardView symbolContainer;

    public final InvestingTextView txtChange;

    public final InvestingTextView txtSymbolDescription;

    public final InvestingTextView txtSymbolName;

    private CustomContextMenuSymbolBinding(FrameLayout rootView, ImageView symbolLogo,
            MaterialCardView symbolContainer, InvestingTextView txtChange,
            InvestingTextView txtSymbolDescription, InvestingTextView txtSymbolName) {
        this.rootView = rootView;
        this.symbolLogo = symbolLogo;
        this.symbolContainer = symbolContainer;
        this.txtChange = txtChange;
        this.txtSymbolDescription = txtSymbolDescription;
        this.txtSymbolName = txtSymbolName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static CustomContextMenuSymbolBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomContextMenuSymbolBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout root that bind expects;
        // attaching happens afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_context_menu_symbol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomContextMenuSymbolBinding bind(View rootView) {

        int id;
        missingId: {
            // The field is named symbolLogo but the id looked up is imgSymbolLogo; renaming either
            // side must keep this pairing.
            id = R.id.imgSymbolLogo;
            ImageView symbolLogo = rootView.findViewById(id);
            if (symbolLogo == null) {
                break missingId;
            }

            id = R.id.symbolContainer;
            MaterialCardView symbolContainer = rootView.findViewById(id);
            if (symbolContainer == null) {
                break missingId;
            }

            id = R.id.txtChange;
            InvestingTextView txtChange = rootView.findViewById(id);
            if (txtChange == null) {
                break missingId;
            }

            id = R.id.txtSymbolDescription;
            InvestingTextView txtSymbolDescription = rootView.findViewById(id);
            if (txtSymbolDescription == null) {
                break missingId;
            }

            id = R.id.txtSymbolName;
            InvestingTextView txtSymbolName = rootView.findViewById(id);
            if (txtSymbolName == null) {
                break missingId;
            }

            // The root must be a FrameLayout; this cast runs only after all five lookups succeed.
            return new CustomContextMenuSymbolBinding((FrameLayout) rootView, symbolLogo,
            symbolContainer, txtChange,
                    txtSymbolDescription, txtSymbolName);
        }
        // id still holds the last id tried, so the message names the first view not found, such as
        // txtChange when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
