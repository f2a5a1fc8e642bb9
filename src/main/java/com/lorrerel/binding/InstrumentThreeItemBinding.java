/*
 * Holds typed references to the views of the investing_element_instrument_three_item layout, whose
 * root is a SwipeRevealLayout. inflate builds the view tree from that layout and hands the root to
 * bind. bind looks up each required child by id, wraps the included header subtree in a
 * SymbolHeaderBinding2, and passes everything to the private constructor. Instances come only from
 * these two static methods, and every field is final, so the references stay fixed for the life of
 * the binding.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class InstrumentThreeItemBinding implements ViewBinding {

    @NonNull
    public final CustomAlertButton btnActionWatchlist;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout deleteLayout;
    @NonNull
    public final SymbolHeaderBinding2 include;
    @NonNull
    private final SwipeRevealLayout rootLayout;
    /**
     * Same object as rootLayout, because bind passes the cast root view for both parameters.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;
    @NonNull
    public final FrameLayout watchlistAction;
    @NonNull
    public final TextView watchlistTitle;

    private InstrumentThreeItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull CustomAlertButton actionButton, @NonNull ConstraintLayout container, @NonNull LinearLayout deleteLayout, @NonNull SymbolHeaderBinding2 includedLayout, @NonNull SwipeRevealLayout swipeLayout, @NonNull FrameLayout watchlistAction, @NonNull TextView watchlistTitle) {
        this.rootLayout = rootView;
        this.btnActionWatchlist = actionButton;
        this.container = container;
        this.deleteLayout = deleteLayout;
        this.include = includedLayout;
        this.swipeLayout = swipeLayout;
        this.watchlistAction = watchlistAction;
        this.watchlistTitle = watchlistTitle;
    }

    @NonNull
    public static InstrumentThreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Inflating with attach set to false makes the call return the layout root rather than the
        // parent. Passing parent anyway lets the root get layout params suited to that parent.
        root = inflater.inflate(R.layout.investing_element_instrument_three_item, parent, false);
        // Attaching by hand keeps the inflated root available for bind. A true flag with a null
        // parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstrumentThreeItemBinding bind(@NonNull View rootView) {
        SwipeRevealLayout swipeLayout;
        // id always holds the id most recently looked up, so when a lookup returns null the
        // exception at the end names that view. The checks run in a fixed order and the first miss
        // ends the search.
        int id = R.id.btnActionWatchlist;
        CustomAlertButton actionButton = rootView.findViewById(id);
        if (actionButton != null) {
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container != null) {
                id = R.id.delete_layout;
                LinearLayout deleteLayout = rootView.findViewById(id);
                if (deleteLayout != null) {
                    id = R.id.include;
                    View includedLayout = rootView.findViewById(id);
                    if (includedLayout != null) {
                        // The include id resolves to the root of an included layout. That root is
                        // bound as its own SymbolHeaderBinding2 rather than stored as a plain
                        // View.
                        SymbolHeaderBinding2 binding = SymbolHeaderBinding2.bind(includedLayout);
                        // The cast runs only after the lookups above have succeeded, so a root
                        // that is not a SwipeRevealLayout fails here with ClassCastException.
                        swipeLayout = (SwipeRevealLayout) rootView;
                        id = R.id.watchlistAction;
                        FrameLayout watchlistAction = rootView.findViewById(id);
                        if (watchlistAction != null) {
                            id = R.id.watchlistTitle;
                            TextView watchlistTitle = rootView.findViewById(id);
                            if (watchlistTitle != null) {
                                return new InstrumentThreeItemBinding((SwipeRevealLayout) rootView, actionButton, container, deleteLayout, binding, swipeLayout, watchlistAction, watchlistTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if container is absent, id holds
        // R.id.container and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return this.rootLayout;
    }
}
