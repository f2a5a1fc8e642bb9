/*
 * Binds the views of a chart dialog whose root is a CardView, exposing an ImageButton, a
 * ConstraintLayout, an ImageView, a FrameLayout toolbar, a separator view and eight TextView
 * fields. bind looks up each required child in a fixed order and builds the instance only when all
 * are found. The first missing child stops the walk and is reported by name in a
 * NullPointerException. The root fills two fields at once: rootCard, which getRoot returns, and
 * the public cardView.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ChartDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ConstraintLayout chartContainer;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView chartImage;

    /**
     * This field is filled from the id textView2, and captionView and footerView come from
     * textView3 and textView4. The field names do not come from the ids, so match layout to field
     * by id.
     */
    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final View toolbarSeparator;

    @NonNull
    public final TextView breakevenPointView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView headerView;

    /**
     * This field is looked up by the id txtStrategyPL.
     */
    @NonNull
    public final TextView strategyProfitView;

    @NonNull
    public final TextView strikePriceView;

    private ChartDialogBinding(@NonNull CardView rootCard,
                               @NonNull ImageButton backButton,
                               @NonNull ConstraintLayout chartContainer,
                               @NonNull CardView cardView,
                               @NonNull ImageView chartImage,
                               @NonNull TextView subtitleView,
                               @NonNull TextView captionView,
                               @NonNull TextView footerView,
                               @NonNull FrameLayout toolbar,
                               @NonNull View toolbarSeparator,
                               @NonNull TextView breakevenPointView,
                               @NonNull TextView descriptionView,
                               @NonNull TextView headerView,
                               @NonNull TextView strategyProfitView,
                               @NonNull TextView strikePriceView) {
        this.rootCard = rootCard;
        this.backButton = backButton;
        this.chartContainer = chartContainer;
        this.cardView = cardView;
        this.chartImage = chartImage;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerView = footerView;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.breakevenPointView = breakevenPointView;
        this.descriptionView = descriptionView;
        this.headerView = headerView;
        this.strategyProfitView = strategyProfitView;
        this.strikePriceView = strikePriceView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootCard;
    }

    @NonNull
    public static ChartDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order sets which id the error names when several are missing. btnBack is
            // tried first, so a layout that lacks both it and containerChart reports btnBack.
            id = R.id.btnBack;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;

            id = R.id.containerChart;
            ConstraintLayout chartContainer = rootView.findViewById(id);
            if (chartContainer == null) break missingId;

            // The cast comes after the first two lookups, so a missing btnBack or containerChart
            // is reported before a non-CardView root can throw ClassCastException.
            CardView cardView = (CardView) rootView;

            id = R.id.imgChart;
            ImageView chartImage = rootView.findViewById(id);
            if (chartImage == null) break missingId;

            id = R.id.textView2;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) break missingId;

            id = R.id.textView3;
            TextView captionView = rootView.findViewById(id);
            if (captionView == null) break missingId;

            id = R.id.textView4;
            TextView footerView = rootView.findViewById(id);
            if (footerView == null) break missingId;

            id = R.id.toolbar;
            FrameLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;

            id = R.id.toolbarSeparator;
            View toolbarSeparator = rootView.findViewById(id);
            if (toolbarSeparator == null) break missingId;

            id = R.id.txtBreakevenPoint;
            TextView breakevenPointView = rootView.findViewById(id);
            if (breakevenPointView == null) break missingId;

            id = R.id.txtDescription;
            TextView descriptionView = rootView.findViewById(id);
            if (descriptionView == null) break missingId;

            id = R.id.txtHeader;
            TextView headerView = rootView.findViewById(id);
            if (headerView == null) break missingId;

            id = R.id.txtStrategyPL;
            TextView strategyProfitView = rootView.findViewById(id);
            if (strategyProfitView == null) break missingId;

            id = R.id.txtStrikePrice;
            TextView strikePriceView = rootView.findViewById(id);
            if (strikePriceView == null) break missingId;

            // cardView fills both the root parameter and the cardView parameter, in the
            // constructor's parameter order.
            return new ChartDialogBinding(cardView, backButton, chartContainer, cardView,
                    chartImage, subtitleView, captionView, footerView, toolbar, toolbarSeparator,
                    breakevenPointView, descriptionView, headerView, strategyProfitView,
                    strikePriceView);
        }
        // id still holds the constant of the lookup that failed, so the message names that view;
        // for example, it gives the btnBack name when the back button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
