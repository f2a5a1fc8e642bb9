/*
 * Binds a list layout rooted at a ConstraintLayout: a card container, a list, a placeholder, a
 * progress bar, a table header, and an included search-button layout. The included layout is bound
 * through SearchButtonBinding and kept as a nested binding. bind checks ids in alphabetical order
 * and returns a complete binding or throws naming the first missing id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class ContainerListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialCardView containerList;
    /**
     * Holds a nested binding rather than a view; its root is the included layout found under
     * R.id.includeInvestingLookupButton.
     */
    public final SearchButtonBinding lookupButton;
    public final RecyclerView list;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    public final InvestingTableHeader tableHeader;

    private ContainerListBinding(
            ConstraintLayout rootView,
            MaterialCardView containerList,
            SearchButtonBinding lookupButton,
            RecyclerView list,
            Placeholder placeholder,
            ProgressBar progressLoad,
            InvestingTableHeader tableHeader) {
        this.rootView = rootView;
        this.containerList = containerList;
        this.lookupButton = lookupButton;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
        this.tableHeader = tableHeader;
    }

    public static ContainerListBinding bind(View rootView) {
        int id = R.id.containerList;
        MaterialCardView containerList = (MaterialCardView) rootView.findViewById(id);
        if (containerList != null) {
            // The include is located by its own id and then handed to SearchButtonBinding.bind,
            // which searches only inside it. If the include exists but lacks btnSearch, or is not
            // a FrameLayout, that call throws before list and the later views are checked. In that
            // case the message names btnSearch rather than an id of this layout.
            id = R.id.includeInvestingLookupButton;
            View includeInvestingLookupButton = rootView.findViewById(id);
            if (includeInvestingLookupButton != null) {
                SearchButtonBinding lookupButton = SearchButtonBinding.bind(includeInvestingLookupButton);
                id = R.id.list;
                RecyclerView list = (RecyclerView) rootView.findViewById(id);
                if (list != null) {
                    id = R.id.placeholder;
                    Placeholder placeholder = (Placeholder) rootView.findViewById(id);
                    if (placeholder != null) {
                        id = R.id.progressLoad;
                        ProgressBar progressLoad = (ProgressBar) rootView.findViewById(id);
                        if (progressLoad != null) {
                            id = R.id.tableHeader;
                            InvestingTableHeader tableHeader = (InvestingTableHeader) rootView.findViewById(id);
                            if (tableHeader != null) {
                                return new ContainerListBinding(
                                        (ConstraintLayout) rootView,
                                        containerList,
                                        lookupButton,
                                        list,
                                        placeholder,
                                        progressLoad,
                                        tableHeader);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup failed; for example, a missing tableHeader yields the
        // resource name for R.id.tableHeader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
