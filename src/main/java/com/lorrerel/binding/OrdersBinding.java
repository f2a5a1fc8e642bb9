/*
 * Binds a ConstraintLayout root to the views of an orders screen, such as the orders RecyclerView,
 * its swipe-refresh wrapper, placeholder and progress bar, header texts and a total text. bind
 * runs fourteen lookups in the same order as the fields, each followed by a null check. It gives
 * up at the first missing view with a NullPointerException that names it. The root cast happens
 * only in the final return, so a wrong root type surfaces only after every child has been found.
 */
package com.lorrerel.binding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class OrdersBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final android.widget.ImageButton btnCalendar;

    public final androidx.constraintlayout.widget.ConstraintLayout containerHeader;

    public final androidx.constraintlayout.widget.ConstraintLayout containerTotal;

    /**
     * A Guideline is a view too, so it is found by id and required like any other child; this
     * field is filled from the id guideline12.
     */
    public final androidx.constraintlayout.widget.Guideline headerGuideline;

    /**
     * Filled from the id guidelineLowerVisible.
     */
    public final androidx.constraintlayout.widget.Guideline lowerGuideline;

    public final com.lorrerel.view.customViews.sliderBox.SliderBox orderModeSwitch;

    public final androidx.recyclerview.widget.RecyclerView ordersList;

    public final com.lorrerel.view.customViews.Placeholder placeholder;

    public final android.widget.ProgressBar progressBar;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiperefresh;

    public final InvestingTextView headerText0;

    public final InvestingTextView headerText1;

    public final InvestingTextView headerText2;

    public final android.widget.TextView txtTotal;

    /**
     * Arguments are positional and several share a type (three ConstraintLayout including root,
     * three InvestingTextView headers), so a swapped pair in the call from bind would compile and
     * bind the wrong views.
     */
    private OrdersBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageButton calendarButton, androidx.constraintlayout.widget.ConstraintLayout headerContainer, androidx.constraintlayout.widget.ConstraintLayout totalContainer, androidx.constraintlayout.widget.Guideline headerGuideline, androidx.constraintlayout.widget.Guideline lowerGuideline, com.lorrerel.view.customViews.sliderBox.SliderBox orderModeSwitch, androidx.recyclerview.widget.RecyclerView ordersList, com.lorrerel.view.customViews.Placeholder placeholder, android.widget.ProgressBar progressBar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, InvestingTextView headerText0, InvestingTextView headerText1, InvestingTextView headerText2, android.widget.TextView totalText) {
        this.root = root;
        this.btnCalendar = calendarButton;
        this.containerHeader = headerContainer;
        this.containerTotal = totalContainer;
        this.headerGuideline = headerGuideline;
        this.lowerGuideline = lowerGuideline;
        this.orderModeSwitch = orderModeSwitch;
        this.ordersList = ordersList;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
        this.swiperefresh = swipeRefresh;
        this.headerText0 = headerText0;
        this.headerText1 = headerText1;
        this.headerText2 = headerText2;
        this.txtTotal = totalText;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static OrdersBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

        int id;
        // Every check breaks to the same exit, and id is overwritten before each lookup, so the
        // throw names the first missing view: if txtHeader1 is absent, the txtHeader0 lookup
        // passes, id becomes txtHeader1, the check breaks, and txtHeader2 and txtTotal are never
        // tried.
        missingId: {
            id = R.id.btnCalendar;
           android.widget.ImageButton calendarButton = rootView.findViewById(id);
            if (calendarButton == null) {
                break missingId;
            }

            id = R.id.containerHeader;
           androidx.constraintlayout.widget.ConstraintLayout headerContainer = rootView.findViewById(id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.containerTotal;
           androidx.constraintlayout.widget.ConstraintLayout totalContainer = rootView.findViewById(id);
            if (totalContainer == null) {
                break missingId;
            }

            id = R.id.guideline12;
           androidx.constraintlayout.widget.Guideline headerGuideline = rootView.findViewById(id);
            if (headerGuideline == null) {
                break missingId;
            }

            id = R.id.guidelineLowerVisible;
           androidx.constraintlayout.widget.Guideline lowerGuideline = rootView.findViewById(id);
            if (lowerGuideline == null) {
                break missingId;
            }

            id = R.id.orderModeSwitch;
           com.lorrerel.view.customViews.sliderBox.SliderBox orderModeSwitch = rootView.findViewById(id);
            if (orderModeSwitch == null) {
                break missingId;
            }

            id = R.id.ordersList;
           androidx.recyclerview.widget.RecyclerView ordersList = rootView.findViewById(id);
            if (ordersList == null) {
                break missingId;
            }

            id = R.id.placeholder;
           com.lorrerel.view.customViews.Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            // The field is progressBar but the id is progressLoad; StrategyDetailsBinding reads
            // the same id.
            id = R.id.progressLoad;
           android.widget.ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The id is all lower case (swiperefresh), like the field.
            id = R.id.swiperefresh;
           androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.txtHeader0;
           InvestingTextView headerText0 = rootView.findViewById(id);
            if (headerText0 == null) {
                break missingId;
            }

            id = R.id.txtHeader1;
           InvestingTextView headerText1 = rootView.findViewById(id);
            if (headerText1 == null) {
                break missingId;
            }

            id = R.id.txtHeader2;
           InvestingTextView headerText2 = rootView.findViewById(id);
            if (headerText2 == null) {
                break missingId;
            }

            id = R.id.txtTotal;
           android.widget.TextView totalText = rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is some other view type, even though
            // all fourteen children were found.
            return new OrdersBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, calendarButton, headerContainer, totalContainer, headerGuideline, lowerGuideline, orderModeSwitch, ordersList, placeholder, progressBar, swipeRefresh, headerText0, headerText1, headerText2, totalText);
        }
        // Resolves the integer id left by the failed lookup to its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
