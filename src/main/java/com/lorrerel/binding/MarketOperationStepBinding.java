/*
 * Binds a FrameLayout root to a next button, a ConstraintLayout container, a RecyclerView of
 * operations and a step text. bind checks the four ids in the order of the fields and reports the
 * first one that is absent. Only when all four exist does it cast rootView and call the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.lorrerel.binding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;

public final class MarketOperationStepBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout root;

    public final InvestingAlertButton btnNext;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.recyclerview.widget.RecyclerView operationList;

    public final InvestingTextView stepText;

    /**
     * The nextButton argument is stored in btnNext; the arguments are positional, so the call in
     * bind must keep this order.
     */
    private MarketOperationStepBinding(android.widget.FrameLayout root, InvestingAlertButton nextButton, androidx.constraintlayout.widget.ConstraintLayout container, androidx.recyclerview.widget.RecyclerView operationList, InvestingTextView stepText) {
        this.root = root;
        this.btnNext = nextButton;
        this.container = container;
        this.operationList = operationList;
        this.stepText = stepText;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MarketOperationStepBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

        int id;
        missingId: {
            id = R.id.btnNext;
            InvestingAlertButton nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            // container is a descendant found by id and is not the root, which is typed
            // FrameLayout.
            id = R.id.container;
           androidx.constraintlayout.widget.ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.marketOperationList;
           androidx.recyclerview.widget.RecyclerView operationList = rootView.findViewById(id);
            if (operationList == null) {
                break missingId;
            }

            id = R.id.txtStep;
           InvestingTextView stepText = rootView.findViewById(id);
            if (stepText == null) {
                break missingId;
            }

            return new MarketOperationStepBinding((android.widget.FrameLayout) rootView, nextButton, container, operationList, stepText);
        }
        // getResourceName runs only on this failure path, so a successful bind never resolves
        // names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
