/*
 * Gathers the views of an instrument-info screen whose root is a CardView into public final
 * fields. bind finds each child by ID under the given root, in a fixed order, and passes the
 * children and the root to the private constructor; getRoot returns that root. The root is stored
 * twice, in the private rootCard and the public cardView, and both come from casting the same
 * rootView. When any lookup returns null, binding ends with a NullPointerException naming that ID
 * instead of returning a partly filled object.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class InstrumentInfoBinding implements ViewBinding {
    /**
     * The root returned by getRoot. It holds the same object as cardView.
     */
    private final CardView rootCard;
    public final AppBarLayout appBarLayout;
    public final ImageButton btnBack;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Filled from the view with ID containerExpantableListInfo, so the field name and the layout
     * ID differ. Renaming one does not rename the other.
     */
    public final ExpandableListView expandableList;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Public handle to the root itself, not a looked-up child. It is the same object as rootCard.
     */
    public final CardView cardView;
    public final ImageView imgLogo;
    public final ImageView imgToolbarLogo;
    public final TextView infoTitleView;
    public final View line9Divider;
    public final Placeholder placeholder;
    public final ConstraintLayout toolbar;
    public final TextView txtDescription;
    public final TextView txtSymbolName;
    public final TextView txtToolbarDescription;
    public final TextView txtToolbarSymbolName;

    /**
     * Only assigns its arguments. It is private so that bind is the single way to build an
     * instance.
     */
    private InstrumentInfoBinding(CardView rootCard, AppBarLayout appBarLayout,
                                  ImageButton btnBack, CollapsingToolbarLayout collapsingToolbar,
                                  ExpandableListView expandableList, CoordinatorLayout coordinatorLayout, CardView cardView,
                                  ImageView imgLogo, ImageView imgToolbarLogo, TextView infoTitleView, View line9Divider,
                                  Placeholder placeholder, ConstraintLayout toolbar,
                                  TextView txtDescription, TextView txtSymbolName,
                                  TextView txtToolbarDescription, TextView txtToolbarSymbolName) {
        this.rootCard = rootCard;
        this.appBarLayout = appBarLayout;
        this.btnBack = btnBack;
        this.collapsingToolbar = collapsingToolbar;
        this.expandableList = expandableList;
        this.coordinatorLayout = coordinatorLayout;
        this.cardView = cardView;
        this.imgLogo = imgLogo;
        this.imgToolbarLogo = imgToolbarLogo;
        this.infoTitleView = infoTitleView;
        this.line9Divider = line9Divider;
        this.placeholder = placeholder;
        this.toolbar = toolbar;
        this.txtDescription = txtDescription;
        this.txtSymbolName = txtSymbolName;
        this.txtToolbarDescription = txtToolbarDescription;
        this.txtToolbarSymbolName = txtToolbarSymbolName;
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }

    /**
     * Each lookup sets id before checking the result, so after a break, id is the one that failed.
     * For example, if appBarLayout is missing, the message carries the appBarLayout resource name
     * and no later lookup runs.
     */
    public static InstrumentInfoBinding bind(View rootView) {
        int id;
        // The block can be left only by break, which reaches the throw, or by the return at its
        // end.
        missingId:{
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.containerExpantableListInfo;
            ExpandableListView expandableList = rootView.findViewById(id);
            if (expandableList == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // The root is cast here without a lookup. If rootView is not a CardView, this throws
            // ClassCastException before the remaining lookups run.
            CardView cardView = (CardView) rootView;

            id = R.id.imgLogo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgToolbarLogo;
            ImageView imgToolbarLogo = rootView.findViewById(id);
            if (imgToolbarLogo == null) {
                break missingId;
            }

            id = R.id.infoTitleView;
            TextView infoTitleView = rootView.findViewById(id);
            if (infoTitleView == null) {
                break missingId;
            }

            // The layout ID is line9, while the field it fills is line9Divider.
            id = R.id.line9;
            View line9Divider = rootView.findViewById(id);
            if (line9Divider == null) {
                break missingId;
            }

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtSymbolName;
            TextView txtSymbolName = rootView.findViewById(id);
            if (txtSymbolName == null) {
                break missingId;
            }

            id = R.id.txtToolbarDescription;
            TextView txtToolbarDescription = rootView.findViewById(id);
            if (txtToolbarDescription == null) {
                break missingId;
            }

            id = R.id.txtToolbarSymbolName;
            TextView txtToolbarSymbolName = rootView.findViewById(id);
            if (txtToolbarSymbolName == null) {
                break missingId;
            }

            // rootView is cast a second time here for the private root, so rootCard and cardView
            // hold the same object.
            return new InstrumentInfoBinding((CardView) rootView, appBarLayout, btnBack, collapsingToolbar, expandableList, coordinatorLayout, cardView, imgLogo, imgToolbarLogo, infoTitleView, line9Divider, placeholder, toolbar, txtDescription, txtSymbolName, txtToolbarDescription, txtToolbarSymbolName);
        }
        // Resolves the failing numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
