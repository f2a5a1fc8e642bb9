/*
 * Binds a ConstraintLayout-rooted tabbed screen to a back button, a divider, a ViewPager2, a
 * Placeholder, a progress bar, a CustomTabView tab host, a toolbar and a title text. bind finds
 * each child by id in nested checks and, when all are present, passes them to the private
 * constructor. The root doubles as the container field. If any child is missing, a
 * NullPointerException names the first absent id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.view.customViews.Placeholder;

public final class TabPagerBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageButton btnBack;

    /**
     * Taken from the cast root, so it is the same object getRoot returns.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final View line9;

    /**
     * Despite its name, this is a ViewPager2 found under the id list, not a RecyclerView.
     */
    @androidx.annotation.NonNull
    public final ViewPager2 list;

    @androidx.annotation.NonNull
    public final Placeholder placeholder;

    @androidx.annotation.NonNull
    public final ProgressBar progressLoad;

    @androidx.annotation.NonNull
    public final CustomTabView tabHost;

    @androidx.annotation.NonNull
    public final FrameLayout toolbar;

    @androidx.annotation.NonNull
    public final TextView txtTitle;

    private TabPagerBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageButton btnBack, @androidx.annotation.NonNull ConstraintLayout container, @androidx.annotation.NonNull View line9, @androidx.annotation.NonNull ViewPager2 list, @androidx.annotation.NonNull Placeholder placeholder, @androidx.annotation.NonNull ProgressBar progressLoad, @androidx.annotation.NonNull CustomTabView tabHost, @androidx.annotation.NonNull FrameLayout toolbar, @androidx.annotation.NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.container = container;
        this.line9 = line9;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
        this.tabHost = tabHost;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The order of checks is btnBack, line9, list, placeholder, progressLoad, tabHost, toolbar,
     * txtTitle. Only the first missing one is reported.
     */
    @androidx.annotation.NonNull
    public static TabPagerBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack != null) {
                // The root is cast after btnBack is found; a root of another type then fails with
                // ClassCastException rather than the missing-view message.
                ConstraintLayout container = (ConstraintLayout) rootView;

                id = R.id.line9;
                View line9 = rootView.findViewById(id);
                if (line9 != null) {
                    id = R.id.list;
                    ViewPager2 list = (ViewPager2) rootView.findViewById(id);
                    if (list != null) {
                        id = R.id.placeholder;
                        Placeholder placeholder = (Placeholder) rootView.findViewById(id);
                        if (placeholder != null) {
                            id = R.id.progressLoad;
                            ProgressBar progressLoad = (ProgressBar) rootView.findViewById(id);
                            if (progressLoad != null) {
                                id = R.id.tabHost;
                                CustomTabView tabHost = (CustomTabView) rootView.findViewById(id);
                                if (tabHost != null) {
                                    id = R.id.toolbar;
                                    FrameLayout toolbar = (FrameLayout) rootView.findViewById(id);
                                    if (toolbar != null) {
                                        id = R.id.txtTitle;
                                        TextView txtTitle = (TextView) rootView.findViewById(id);
                                        if (txtTitle != null) {
                                            return new TabPagerBinding((ConstraintLayout) rootView, btnBack, container, line9, list, placeholder, progressLoad, tabHost, toolbar, txtTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup. With no progressLoad, for example, id is
        // R.id.progressLoad and getResourceName supplies its full name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
