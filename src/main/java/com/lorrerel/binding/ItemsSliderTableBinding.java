/*
 * Binds a screen whose ConstraintLayout root holds a titled toolbar with an info button, a slider
 * container, a mode switch, tabs, a table header, an item list, a placeholder and two divider
 * views. bind looks up each child by id in declaration order. The root is cast right after
 * btnInfo, so a missing btnInfo is reported before a wrong root type. The first missing child
 * stops the lookups, and bind throws an exception naming its resource. On success, the root is
 * stored twice, as the private rootLayout behind getRoot and as the public root field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TabHostString;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class ItemsSliderTableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView btnInfo;

    /**
     * Same object as rootLayout; bind passes root2 for both.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * bind only ever stores a non-null view here, because a null lookup breaks out before
     * construction.
     */
    public final ConstraintLayout containerSlider;

    /**
     * Like containerSlider, always non-null once built, since the line11 lookup must succeed
     * before the constructor is reached.
     */
    public final View line11;

    @NonNull
    public final View line9;

    @NonNull
    public final RecyclerView lstItems;

    @NonNull
    public final SliderBox modeSwitch;

    @NonNull
    public final Placeholder placeholder;

    @NonNull

    public final TabHostString tabLayout;

    @NonNull
    public final InvestingTableHeader tableHeader;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private; bind is its only caller, so every argument has already passed a null check.
     */
    private ItemsSliderTableBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull  ImageView btnInfo,
        @NonNull  ConstraintLayout root,
        @NonNull  ConstraintLayout containerSlider,
        @NonNull  View line11,
        @NonNull  View line9,
        @NonNull  RecyclerView lstItems,
        @NonNull  SliderBox modeSwitch,
        @NonNull  Placeholder placeholder,
        @NonNull  TabHostString tabLayout,
        @NonNull  InvestingTableHeader tableHeader,
        @NonNull  ConstraintLayout toolbar,
        @NonNull  TextView txtTitle
    ){
        this.rootLayout = rootLayout;
        this.btnInfo = btnInfo;
        this.root = root;
        this.containerSlider = containerSlider;
        this.line11 = line11;
        this.line9 = line9;
        this.lstItems = lstItems;
        this.modeSwitch = modeSwitch;
        this.placeholder = placeholder;
        this.tabLayout = tabLayout;
        this.tableHeader = tableHeader;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemsSliderTableBinding bind(@NonNull View rootView) {
        int id;
        // The label lets each failed lookup jump past the constructor to the throw. id is updated
        // before each lookup, so at the break it holds the failed one. For example, if tabLayout
        // is missing, tableHeader, toolbar and txtTitle are never looked up.
        missingId: {
            id = R.id.btnInfo;
            ImageView btnInfo = rootView.findViewById(id);
            if (btnInfo == null) {
                break missingId;
            }
            // Placed after the btnInfo lookup. A missing btnInfo is reported first, but a root
            // that is not a ConstraintLayout fails here before any later child is checked.
            ConstraintLayout root2 = (ConstraintLayout) rootView;

            id = R.id.containerSlider;
            ConstraintLayout containerSlider = rootView.findViewById(id);
            if (containerSlider == null) {
                break missingId;
            }

            id = R.id.line11;
            View line11 =  rootView.findViewById(id);
            if (line11 == null) {
                break missingId;
            }

            id = R.id.line9;
            View line9 = rootView.findViewById(id);
            if (line9 == null) {
                break missingId;
            }

            id = R.id.lstItems;
            RecyclerView lstItems = rootView.findViewById(id);
            if (lstItems == null) {
                break missingId;
            }

            id = R.id.modeSwitch;
            SliderBox modeSwitch = rootView.findViewById(id);
            if (modeSwitch == null) {
                break missingId;
            }

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabHostString tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            // tableHeader and tabLayout are custom view types, so each found view must be an
            // instance of that class or the generic findViewById assignment throws
            // ClassCastException.
            id = R.id.tableHeader;
            InvestingTableHeader tableHeader = rootView.findViewById(id);
            if (tableHeader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // root2 appears twice, filling rootLayout and root with the same view.
            return new ItemsSliderTableBinding(
                root2,
                btnInfo,
                root2,
                containerSlider,
                line11,
                line9,
                lstItems,
                modeSwitch,
                placeholder,
                tabLayout,
                tableHeader,
                toolbar,
                txtTitle);
        }
        // Only reached through a break. The resource name identifies the missing view in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
