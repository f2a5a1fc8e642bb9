/*
 * Wraps a ConstraintLayout root and its child views so callers reach each child through a typed
 * final field instead of repeated lookups. The constructor is private, so the static bind method
 * is the only way to get an instance. bind looks up nine children by resource id in a fixed order,
 * stops at the first one that is absent, and otherwise builds the binding. The fields are set once
 * in the constructor and never change, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.lorrerel.binding;

import com.lorrerel.cfitradex.R;

public final class AccountPagerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Exposed only through getRoot; it is the same object as contentLayout, because bind passes
     * the cast rootView for both.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final com.google.android.material.appbar.AppBarLayout appBar;

    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    public final android.widget.FrameLayout accountInfoContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final android.widget.FrameLayout containerPieChart;

    public final com.google.android.material.card.MaterialCardView containerViewPager;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final android.widget.FrameLayout frame;

    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public final com.lorrerel.investing.customView.tabhost.CustomTabView tabLayout;

    /**
     * Arguments are positional and several share a type (three FrameLayout, two ConstraintLayout),
     * so a swapped pair in the call from bind would still compile and bind the wrong views;
     * pieChartContainer and viewPagerContainer land in containerPieChart and containerViewPager.
     */
    private AccountPagerBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.appbar.AppBarLayout appBar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, android.widget.FrameLayout accountInfoContainer, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.FrameLayout pieChartContainer, com.google.android.material.card.MaterialCardView viewPagerContainer, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, android.widget.FrameLayout frame, androidx.viewpager2.widget.ViewPager2 viewPager, com.lorrerel.investing.customView.tabhost.CustomTabView tabLayout) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.accountInfoContainer = accountInfoContainer;
        this.contentLayout = contentLayout;
        this.containerPieChart = pieChartContainer;
        this.containerViewPager = viewPagerContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.frame = frame;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AccountPagerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found, which is what the error message reports.
        int id;
        // Each break leaves this labeled block and skips the return, so control falls through to
        // the throw below; only a run in which every lookup succeeds reaches the constructor.
        missingId: {
            id = R.id.appBarLayout;
            // findViewById checks rootView itself and its descendants; if a view with this id
            // exists but is not an AppBarLayout, the implicit cast throws ClassCastException
            // instead of reaching the null check.
            com.google.android.material.appbar.AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.containerAccountInfo;
            android.widget.FrameLayout accountInfoContainer = rootView.findViewById(id);
            if (accountInfoContainer == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as contentLayout, and this cast throws
            // ClassCastException at once when rootView is not a ConstraintLayout, before the
            // remaining six ids are checked.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.containerPieChart;
            android.widget.FrameLayout pieChartContainer = rootView.findViewById(id);
            if (pieChartContainer == null) {
                break missingId;
            }

            id = R.id.containerViewPager;
            com.google.android.material.card.MaterialCardView viewPagerContainer = rootView.findViewById(id);
            if (viewPagerContainer == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.frame;
            android.widget.FrameLayout frame = rootView.findViewById(id);
            if (frame == null) {
                break missingId;
            }

            // The id is named list, but the view must be a ViewPager2; PieChartBinding reads the
            // same id name as a RecyclerView, so each layout decides the type.
            id = R.id.list;
            androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            com.lorrerel.investing.customView.tabhost.CustomTabView tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            return new AccountPagerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, appBar, collapsingToolbar, accountInfoContainer, contentLayout, pieChartContainer, viewPagerContainer, coordinatorLayout, frame, viewPager, tabLayout);
        }
        // Turns the failed integer id into its full package:type/entry resource name; for a
        // missing tab view the name ends in id/tab_layout, so the message names the view and not a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
