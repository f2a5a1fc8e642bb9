/*
 * Binds a collapsing-header layout rooted at a LinearLayout, collecting an app bar with a
 * collapsing toolbar, a logo card and image, a description with a more/less toggle, two title
 * views, a list, a placeholder and a progress bar into final public fields. bind makes fourteen
 * lookups in a fixed nested order and either returns a fully populated binding or throws naming
 * the first id it could not find. The root is stored twice: once as the private rootView returned
 * by getRoot, and once as the public rootContainer. Both refer to the same object.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class CollapsingHeaderBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot hands callers the concrete root type without a cast.
     */
    private final LinearLayout rootView;

    public final AppBarLayout appBarLayout;
    public final FrameLayout btnMoreLess;
    public final MaterialCardView cardImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout constraintRoot;
    public final LinearLayout header;
    public final ImageView imgLogo;
    public final RecyclerView list;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    public final LinearLayout rootContainer;
    public final TextView txtDescription;
    public final TextView txtMoreLess;
    public final InvestingTextView txtTitle;
    /**
     * Field name differs from its constructor parameter, txtTitleNoImage; bind looks the view up
     * under R.id.txtTitleFoNoImage.
     */
    public final InvestingTextView txtTitleFoNoImage;

    /**
     * Argument order must match bind's call exactly. rootView and rootContainer are both
     * LinearLayout, and the TextView and InvestingTextView pairs share types, so swapping any of
     * them would compile and silently cross-wire fields.
     */
    private CollapsingHeaderBinding(
            LinearLayout rootView,
            AppBarLayout appBarLayout,
            FrameLayout btnMoreLess,
            MaterialCardView cardImage,
            CollapsingToolbarLayout collapsingToolbar,
            ConstraintLayout constraintRoot,
            LinearLayout header,
            ImageView imgLogo,
            RecyclerView list,
            Placeholder placeholder,
            ProgressBar progressLoad,
            LinearLayout rootContainer,
            TextView txtDescription,
            TextView txtMoreLess,
            InvestingTextView txtTitle,
            InvestingTextView txtTitleNoImage) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnMoreLess = btnMoreLess;
        this.cardImage = cardImage;
        this.collapsingToolbar = collapsingToolbar;
        this.constraintRoot = constraintRoot;
        this.header = header;
        this.imgLogo = imgLogo;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
        this.rootContainer = rootContainer;
        this.txtDescription = txtDescription;
        this.txtMoreLess = txtMoreLess;
        this.txtTitle = txtTitle;
        this.txtTitleFoNoImage = txtTitleNoImage;
    }

    /**
     * Each lookup is nested under the previous one's null check, so the alphabetical order below
     * is the order in which ids are tested, and the first null ends the search. The id local is
     * updated just before each findViewById so the failure path can name it.
     */
    public static CollapsingHeaderBinding bind(View rootView) {
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
        if (appBarLayout != null) {
            id = R.id.btnMoreLess;
            FrameLayout btnMoreLess = (FrameLayout) rootView.findViewById(id);
            if (btnMoreLess != null) {
                id = R.id.cardImage;
                MaterialCardView cardImage = (MaterialCardView) rootView.findViewById(id);
                if (cardImage != null) {
                    id = R.id.collapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
                    if (collapsingToolbar != null) {
                        // The field is constraintRoot but the resource id is constraint_root;
                        // renaming the id in the layout breaks this reference at compile time.
                        id = R.id.constraint_root;
                        ConstraintLayout constraintRoot = (ConstraintLayout) rootView.findViewById(id);
                        if (constraintRoot != null) {
                            id = R.id.header;
                            LinearLayout header = (LinearLayout) rootView.findViewById(id);
                            if (header != null) {
                                id = R.id.imgLogo;
                                ImageView imgLogo = (ImageView) rootView.findViewById(id);
                                if (imgLogo != null) {
                                    id = R.id.list;
                                    RecyclerView list = (RecyclerView) rootView.findViewById(id);
                                    if (list != null) {
                                        id = R.id.placeholder;
                                        Placeholder placeholder = (Placeholder) rootView.findViewById(id);
                                        if (placeholder != null) {
                                            id = R.id.progressLoad;
                                            ProgressBar progressLoad = (ProgressBar) rootView.findViewById(id);
                                            if (progressLoad != null) {
                                                // The root is cast here, after the first ten lookups
                                                // succeed and before txtDescription is searched. A
                                                // root that is not a LinearLayout therefore throws
                                                // ClassCastException only when those ten views
                                                // exist. id is not updated for this step because
                                                // rootContainer is the root itself and cannot be
                                                // missing.
                                                LinearLayout rootContainer = (LinearLayout) rootView;
                                                id = R.id.txtDescription;
                                                TextView txtDescription = (TextView) rootView.findViewById(id);
                                                if (txtDescription != null) {
                                                    id = R.id.txtMoreLess;
                                                    TextView txtMoreLess = (TextView) rootView.findViewById(id);
                                                    if (txtMoreLess != null) {
                                                        id = R.id.txtTitle;
                                                        InvestingTextView txtTitle = (InvestingTextView) rootView.findViewById(id);
                                                        if (txtTitle != null) {
                                                            // Both InvestingTextView titles are required; a
                                                            // layout variant that lacks either one makes bind
                                                            // throw.
                                                            id = R.id.txtTitleFoNoImage;
                                                            InvestingTextView txtTitleNoImage = (InvestingTextView) rootView.findViewById(id);
                                                            if (txtTitleNoImage != null) {
                                                                // rootContainer is passed twice, filling both the
                                                                // private rootView and the public rootContainer
                                                                // field with the same LinearLayout.
                                                                return new CollapsingHeaderBinding(
                                                                        rootContainer,
                                                                        appBarLayout,
                                                                        btnMoreLess,
                                                                        cardImage,
                                                                        collapsingToolbar,
                                                                        constraintRoot,
                                                                        header,
                                                                        imgLogo,
                                                                        list,
                                                                        placeholder,
                                                                        progressLoad,
                                                                        rootContainer,
                                                                        txtDescription,
                                                                        txtMoreLess,
                                                                        txtTitle,
                                                                        txtTitleNoImage);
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
            }
        }
        // Reached only when some lookup returned null. For example, if cardImage is absent, id was
        // last set to R.id.cardImage, so the message names cardImage even if later views such as
        // txtTitle are also missing. getResourceName supplies the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
