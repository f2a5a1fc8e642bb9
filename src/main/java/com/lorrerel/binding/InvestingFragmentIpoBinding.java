/*
 * Gives typed access to eleven child views of a layout rooted at a LinearLayout. The static bind
 * method looks up each child by ID in a fixed order, and missingId always names the ID about to be
 * looked up. The first null result falls through to one throw that reports that ID's resource
 * name. Only when every child is found does bind cast the root and hand all references to the
 * private constructor, which fills the public final fields; getRoot then returns the root for the
 * ViewBinding interface.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class InvestingFragmentIpoBinding
implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    /**
     * Declared as an InvestingTextView, so the view under this ID must be of that class or a
     * subclass for the assignment in bind to succeed.
     */
    public final InvestingTextView btnCalendar;
    public final ImageView btnInfo;
    public final FrameLayout containerList;
    public final CustomTabView countryTabHost;
    public final ConstraintLayout head;
    public final RecyclerView list;
    public final SliderBox modeSwitch;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    public final InvestingTableHeader tableHeader;
    public final InvestingTextView txtTitle;

    /**
     * Stores the arguments unchanged; bind is the only caller and has already rejected every null.
     */
    private InvestingFragmentIpoBinding(LinearLayout rootView, InvestingTextView btnCalendar, ImageView btnInfo, FrameLayout containerList, CustomTabView countryTabHost, ConstraintLayout head, RecyclerView list, SliderBox modeSwitch, Placeholder placeholder, ProgressBar progressLoad, InvestingTableHeader tableHeader, InvestingTextView txtTitle) {
        this.rootView = rootView;
        this.btnCalendar = btnCalendar;
        this.btnInfo = btnInfo;
        this.containerList = containerList;
        this.countryTabHost = countryTabHost;
        this.head = head;
        this.list = list;
        this.modeSwitch = modeSwitch;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
        this.tableHeader = tableHeader;
        this.txtTitle = txtTitle;
    }

    /**
     * The nesting depth mirrors the lookup order: a null at any level skips all deeper lookups and
     * lands on the throw, carrying the missingId set just before that lookup.
     */
    public static InvestingFragmentIpoBinding bind(View view) {
        // ID of the view being looked up; reported when it is missing
        int missingId = R.id.btnCalendar;
        // findViewById's result is converted to the declared type implicitly, so an incompatible
        // view class here throws ClassCastException instead of the missing-view error.
        InvestingTextView investingTextView = view.findViewById(R.id.btnCalendar);
        if (investingTextView != null) {
            missingId = R.id.btnInfo;
            ImageView imageView = view.findViewById(R.id.btnInfo);
            if (imageView != null) {
                missingId = R.id.containerList;
                FrameLayout frameLayout = view.findViewById(R.id.containerList);
                if (frameLayout != null) {
                    missingId = R.id.countryTabHost;
                    CustomTabView customTabView = view.findViewById(R.id.countryTabHost);
                    if (customTabView != null) {
                        missingId = R.id.head;
                        ConstraintLayout constraintLayout = view.findViewById(R.id.head);
                        if (constraintLayout != null) {
                            missingId = R.id.list;
                            RecyclerView recyclerView = view.findViewById(R.id.list);
                            if (recyclerView != null) {
                                missingId = R.id.modeSwitch;
                                SliderBox sliderBox = view.findViewById(R.id.modeSwitch);
                                if (sliderBox != null) {
                                    missingId = R.id.placeholder;
                                    Placeholder placeholder = view.findViewById(R.id.placeholder);
                                    if (placeholder != null) {
                                        missingId = R.id.progressLoad;
                                        ProgressBar progressBar = view.findViewById(R.id.progressLoad);
                                        if (progressBar != null) {
                                            missingId = R.id.tableHeader;
                                            InvestingTableHeader investingTableHeader = view.findViewById(R.id.tableHeader);
                                            if (investingTableHeader != null) {
                                                missingId = R.id.txtTitle;
                                                InvestingTextView investingTextView2 = view.findViewById(R.id.txtTitle);
                                                if (investingTextView2 != null) {
                                                    // The root is cast only after all eleven children
                                                    // are found, so a missing child is reported before
                                                    // the root's class is checked.
                                                    return new InvestingFragmentIpoBinding((LinearLayout)view, investingTextView, imageView, frameLayout, customTabView, constraintLayout, recyclerView, sliderBox, placeholder, progressBar, investingTableHeader, investingTextView2);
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
        // For example, if btnCalendar through countryTabHost are found but head returns null,
        // missingId is R.id.head. The message names that resource, and list through txtTitle are
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the LinearLayout passed to bind.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
