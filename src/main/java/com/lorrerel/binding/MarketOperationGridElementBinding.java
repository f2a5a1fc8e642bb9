/*
 * Binds the investing_element_market_operation_grid_element layout, a LinearLayout root with two
 * required InvestingTextViews, found by the txtKey and txtValue ids, for a key and its value.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class MarketOperationGridElementBinding implements ViewBinding {

    /**
     * Bound from the txtKey id.
     */
    @NonNull
    public final InvestingTextView keyText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final InvestingTextView valueText;

    private MarketOperationGridElementBinding(@NonNull LinearLayout rootView, @NonNull InvestingTextView keyText, @NonNull InvestingTextView valueText) {
        this.rootLayout = rootView;
        this.keyText = keyText;
        this.valueText = valueText;
    }

    @NonNull
    public static MarketOperationGridElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Attach is false so the call returns the root itself. The caller's flag then decides
        // whether it is added to a parent, which must be non-null in that case.
        root = inflater.inflate(R.layout.investing_element_market_operation_grid_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketOperationGridElementBinding bind(@NonNull View rootView) {
        // id follows each lookup. If txtKey is found but txtValue is not, id holds R.id.txtValue
        // and the exception names that view.
        int id = R.id.txtKey;
        InvestingTextView keyText = rootView.findViewById(id);
        if (keyText != null) {
            id = R.id.txtValue;
            InvestingTextView valueText = rootView.findViewById(id);
            if (valueText != null) {
                // The cast comes after both lookups succeed, so a wrong root type shows up here as
                // ClassCastException.
                return new MarketOperationGridElementBinding((LinearLayout) rootView, keyText, valueText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
