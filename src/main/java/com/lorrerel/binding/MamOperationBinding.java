/*
 * Binds the views of the active_trading_element_mam_operation layout, whose root is a
 * LinearLayout. inflate creates that layout, adds it to the parent itself when asked, and then
 * calls bind; bind can also be called directly on a view that is already inflated. bind finds each
 * required child by ID and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first missing ID. The root appears twice: as the private root
 * behind getRoot and as the public layoutRoot.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class MamOperationBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * The root view itself, the same object getRoot returns. bind does not look it up by ID.
     */
    public final LinearLayout layoutRoot;
    public final LinearLayout layoutBox;
    public final RecyclerView openList;
    public final ConstraintLayout secondaryContainer;
    public final InvestingTextView txtDate;
    public final InvestingTextView txtOperationType;
    public final InvestingTextView txtValue;

    private MamOperationBinding(LinearLayout root, LinearLayout layoutRoot,
                                LinearLayout layoutBox, RecyclerView openList,
                                ConstraintLayout secondaryContainer, InvestingTextView txtDate,
                                InvestingTextView txtOperationType, InvestingTextView txtValue) {
        this.root = root;
        this.layoutRoot = layoutRoot;
        this.layoutBox = layoutBox;
        this.openList = openList;
        this.secondaryContainer = secondaryContainer;
        this.txtDate = txtDate;
        this.txtOperationType = txtOperationType;
        this.txtValue = txtValue;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent set to false and adds the view afterwards, so the result is
     * always the inflated view rather than the parent. When attachToParent is false, the view
     * stays detached and parent only supplies its layout parameters.
     */
    public static MamOperationBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.active_trading_element_mam_operation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so a missing child still throws even though the view may
        // already have been added to parent.
        return bind(root);
    }

    public static MamOperationBinding bind(View rootView) {
        // Cast before the labelled block, so a root that is not a LinearLayout fails with
        // ClassCastException before any lookup runs.
        LinearLayout root = (LinearLayout) rootView;
        int id;
        missingId:{
            id = R.id.layoutBox;
            LinearLayout layoutBox = rootView.findViewById(id);
            if (layoutBox == null) {
                break missingId;
            }

            id = R.id.openList;
            RecyclerView openList = rootView.findViewById(id);
            if (openList == null) {
                break missingId;
            }

            id = R.id.secondaryContainer;
            ConstraintLayout secondaryContainer = rootView.findViewById(id);
            if (secondaryContainer == null) {
                break missingId;
            }

            id = R.id.txtDate;
            InvestingTextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtOperationType;
            InvestingTextView txtOperationType = rootView.findViewById(id);
            if (txtOperationType == null) {
                break missingId;
            }

            id = R.id.txtValue;
            InvestingTextView txtValue = rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            // Passes the cast rootView as root and the earlier cast as layoutRoot, so both hold
            // the same object.
            return new MamOperationBinding((LinearLayout) rootView, root, layoutBox, openList,
                    secondaryContainer, txtDate, txtOperationType, txtValue);
        }
        // Resolves the ID that failed into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
