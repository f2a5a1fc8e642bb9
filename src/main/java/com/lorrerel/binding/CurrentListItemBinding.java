/*
 * Binds the inflated current-item screen: a ConstraintLayout root with a close button, chart and
 * table-header containers, date and portfolio texts, a data list, a placeholder, a progress bar
 * and two sortable column headers. bind checks twelve child ids one after another and throws
 * NullPointerException naming the first absent one. Otherwise it returns a binding whose fields
 * all reference views found in that single pass. Several fields are named differently from their
 * ids, so the id each one comes from is noted on it.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TextViewSort;

public final class CurrentListItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind; the same object is also stored as containerLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Filled from btnCloseCurrentItem.
     */
    public final ImageButton closeButton;
    public final ConstraintLayout containerLayout;
    /**
     * Filled from containerChartFragment.
     */
    public final FrameLayout chartFragmentContainer;
    /**
     * Filled from containerCurrentListItem. This is a ConstraintLayout found under the root, held
     * separately from containerLayout.
     */
    public final ConstraintLayout currentItemLayout;
    /**
     * Filled from containerTableHeader.
     */
    public final FrameLayout tableHeaderContainer;
    /**
     * Filled from currentItemDate, with the next two coming from currentItemPortfolioTitle and
     * currentItemPortfolioValue. All three are TextViews, so their positions in the constructor
     * call decide which field gets which view.
     */
    public final TextView currentItemDateText;
    public final TextView portfolioTitleText;
    public final TextView portfolioValueText;
    public final RecyclerView dataList;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    /**
     * Filled from txtTableHeaderColumn0, while column1Sort comes from txtTableHeaderColumn1.
     */
    public final TextViewSort column0Sort;
    public final TextViewSort column1Sort;

    /**
     * Takes fourteen views, of which the first and third arguments are the same root object. Only
     * bind calls it.
     */
    private CurrentListItemBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ConstraintLayout constraintLayout2, FrameLayout frameLayout, ConstraintLayout constraintLayout3, FrameLayout frameLayout2, TextView textView, TextView textView2, TextView textView3, RecyclerView recyclerView, Placeholder placeholder, ProgressBar progressBar, TextViewSort textViewSort, TextViewSort textViewSort2) {
        this.rootView = constraintLayout;
        this.closeButton = imageButton;
        this.containerLayout = constraintLayout2;
        this.chartFragmentContainer = frameLayout;
        this.currentItemLayout = constraintLayout3;
        this.tableHeaderContainer = frameLayout2;
        this.currentItemDateText = textView;
        this.portfolioTitleText = textView2;
        this.portfolioValueText = textView3;
        this.dataList = recyclerView;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
        this.column0Sort = textViewSort;
        this.column1Sort = textViewSort2;
    }

    /**
     * Each step sets i to the id about to be looked up and nests the rest inside a null check, so
     * control reaches the constructor only when all twelve children exist. For example, if
     * dataList is missing, i was last set to R.id.dataList and the exception names it. Views
     * already found are dropped.
     */
    public static CurrentListItemBinding bind(View view) {
        int i = R.id.btnCloseCurrentItem;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnCloseCurrentItem);
        if (imageButton != null) {
            // The root is cast only after the close button is found. A root of another type raises
            // ClassCastException here rather than the missing-view exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.containerChartFragment;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.containerChartFragment);
            if (frameLayout != null) {
                i = R.id.containerCurrentListItem;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.containerCurrentListItem);
                if (constraintLayout2 != null) {
                    i = R.id.containerTableHeader;
                    FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.containerTableHeader);
                    if (frameLayout2 != null) {
                        i = R.id.currentItemDate;
                        TextView textView = (TextView) view.findViewById(R.id.currentItemDate);
                        if (textView != null) {
                            i = R.id.currentItemPortfolioTitle;
                            TextView textView2 = (TextView) view.findViewById(R.id.currentItemPortfolioTitle);
                            if (textView2 != null) {
                                i = R.id.currentItemPortfolioValue;
                                TextView textView3 = (TextView) view.findViewById(R.id.currentItemPortfolioValue);
                                if (textView3 != null) {
                                    i = R.id.dataList;
                                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dataList);
                                    if (recyclerView != null) {
                                        i = R.id.placeholder;
                                        Placeholder placeholder = (Placeholder) view.findViewById(R.id.placeholder);
                                        if (placeholder != null) {
                                            i = R.id.progressLoad;
                                            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressLoad);
                                            if (progressBar != null) {
                                                i = R.id.txtTableHeaderColumn0;
                                                TextViewSort textViewSort = (TextViewSort) view.findViewById(R.id.txtTableHeaderColumn0);
                                                if (textViewSort != null) {
                                                    i = R.id.txtTableHeaderColumn1;
                                                    TextViewSort textViewSort2 = (TextViewSort) view.findViewById(R.id.txtTableHeaderColumn1);
                                                    if (textViewSort2 != null) {
                                                        // The argument order must match the constructor's:
                                                        // the root twice, then the children in the order the
                                                        // fields are declared.
                                                        return new CurrentListItemBinding(constraintLayout, imageButton, constraintLayout, frameLayout, constraintLayout2, frameLayout2, textView, textView2, textView3, recyclerView, placeholder, progressBar, textViewSort, textViewSort2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed null test arrives here, carrying the resource name of the id last stored in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
