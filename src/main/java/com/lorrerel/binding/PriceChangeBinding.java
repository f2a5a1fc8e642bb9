/*
 * Binds a ConstraintLayout root holding a change container, a header FrameLayout, an indicator
 * image, a RecyclerView and two InvestingTextView fields for change and current price. bind
 * resolves six child IDs in order and throws NullPointerException naming the first one absent.
 * Otherwise it passes the cast root to the private constructor twice, once as rootView and once as
 * contentLayout.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class PriceChangeBinding implements ViewBinding {
    @NonNull 
    private final ConstraintLayout rootView;

    @NonNull 
    public final ConstraintLayout changeContainer;

    @NonNull 
    public final FrameLayout headerContainer;

    @NonNull 
    public final ImageView indicatorImage;

    @NonNull 
    public final RecyclerView list;

    /**
     * Not a child but the root itself, the same object getRoot returns. It has no ID lookup, so
     * the missing-view error can never name it.
     */
    @NonNull 
    public final ConstraintLayout contentLayout;

    @NonNull 
    public final InvestingTextView changeText;

    @NonNull 
    public final InvestingTextView currentPriceText;

    private PriceChangeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout changeContainer,
        @NonNull FrameLayout headerContainer,
        @NonNull ImageView indicatorImage,
        @NonNull RecyclerView list,
        @NonNull ConstraintLayout contentLayout,
        @NonNull InvestingTextView changeText,
        @NonNull InvestingTextView currentPriceText
    ) {
        this.rootView = rootView;
        this.changeContainer = changeContainer;
        this.headerContainer = headerContainer;
        this.indicatorImage = indicatorImage;
        this.list = list;
        this.contentLayout = contentLayout;
        this.changeText = changeText;
        this.currentPriceText = currentPriceText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceChangeBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.containerChange;
            ConstraintLayout changeContainer = rootView.findViewById(id);
            if (changeContainer == null) {
                break missingId;
            }

            id = R.id.containerHeader;
            FrameLayout headerContainer = rootView.findViewById(id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.imgIndicator;
            ImageView indicatorImage = rootView.findViewById(id);
            if (indicatorImage == null) {
                break missingId;
            }

            // R.id.list is also looked up by ListTitleBinding. Each bind searches only the tree
            // under the view it is given, so the shared ID does not clash across the two bindings.
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // The cast falls between the list and txtChange lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException after the first four views are
            // found and before the two text views are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.txtChange;
            InvestingTextView changeText = rootView.findViewById(id);
            if (changeText == null) {
                break missingId;
            }

            id = R.id.txtCurrentPrice;
            InvestingTextView currentPriceText = rootView.findViewById(id);
            if (currentPriceText == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout parameters, so the two
            // fields hold the same object.
            return new PriceChangeBinding(contentLayout, changeContainer, headerContainer,
                    indicatorImage, list, contentLayout, changeText, currentPriceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Runs only after a break. id still holds the ID of the failed lookup, which is the name
        // that goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
