/*
 * Binds a ConstraintLayout-rooted layout holding a tab view, info and more buttons, an inner
 * container, a RecyclerView, a placeholder, a table header and a title. bind resolves these eight
 * child views in a fixed order and builds the binding from them. The root is stored twice: as the
 * private rootLayout, which getRoot returns, and as the public rootView field. Fields are final
 * and are set only by the private constructor.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class AlgorithmRangesBinding implements ViewBinding {
    public final CustomTabView algorithmRanges;

    public final ConstraintLayout container;

    /**
     * Bound from R.id.btnInfo.
     */
    public final ImageView infoButton;

    public final RecyclerView list;

    /**
     * Bound from R.id.btnMore.
     */
    public final Button moreButton;

    /**
     * Returned by getRoot; holds the same object as rootView.
     */
    private final ConstraintLayout rootLayout;

    public final ConstraintLayout rootView;

    public final Placeholder placeholder;

    public final InvestingTableHeader tableHeader;

    /**
     * Bound from R.id.txtTitle.
     */
    public final InvestingTextView title;

    private AlgorithmRangesBinding(ConstraintLayout rootLayout, ConstraintLayout rootView, CustomTabView algorithmRanges, ImageView infoButton, Button moreButton, ConstraintLayout container, RecyclerView list, Placeholder placeholder, InvestingTableHeader tableHeader, InvestingTextView title) {
        this.rootLayout = rootLayout;
        this.rootView = rootView;
        this.algorithmRanges = algorithmRanges;
        this.infoButton = infoButton;
        this.moreButton = moreButton;
        this.container = container;
        this.list = list;
        this.placeholder = placeholder;
        this.tableHeader = tableHeader;
        this.title = title;
    }

    /**
     * The root is cast to ConstraintLayout before any lookup, so a root of another type fails with
     * ClassCastException even when every child exists. missingId is updated before each
     * findViewById call. For example, if the first five views are found and placeholder is null,
     * missingId still holds R.id.placeholder, the later lookups are skipped, and the exception
     * message names that resource.
     */
    public static AlgorithmRangesBinding bind(View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int missingId = R.id.algorithmRanges;
        CustomTabView algorithmRanges = (CustomTabView) rootView.findViewById(R.id.algorithmRanges);
        if (algorithmRanges != null) {
            missingId = R.id.btnInfo;
            ImageView infoButton = (ImageView) rootView.findViewById(R.id.btnInfo);
            if (infoButton != null) {
                missingId = R.id.btnMore;
                Button moreButton = (Button) rootView.findViewById(R.id.btnMore);
                if (moreButton != null) {
                    missingId = R.id.container;
                    ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
                    if (container != null) {
                        missingId = R.id.list;
                        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
                        if (list != null) {
                            missingId = R.id.placeholder;
                            Placeholder placeholder = (Placeholder) rootView.findViewById(R.id.placeholder);
                            if (placeholder != null) {
                                missingId = R.id.tableHeader;
                                InvestingTableHeader tableHeader = (InvestingTableHeader) rootView.findViewById(R.id.tableHeader);
                                if (tableHeader != null) {
                                    missingId = R.id.txtTitle;
                                    InvestingTextView title = (InvestingTextView) rootView.findViewById(R.id.txtTitle);
                                    if (title != null) {
                                        return new AlgorithmRangesBinding(constraintLayout, constraintLayout, algorithmRanges, infoButton, moreButton, container, list, placeholder, tableHeader, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the recorded integer ID
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
