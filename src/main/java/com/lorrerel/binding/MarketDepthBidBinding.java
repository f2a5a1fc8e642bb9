/*
 * Binds element_market_depth_bid to typed references for a LinearLayout row with an order image, a
 * RelativeLayout size container and text views for background, order type, price and size. inflate
 * builds the row from the layout, attaches it only when asked, and passes it to bind. bind casts
 * the root and then searches the six children one after another; the first missing child ends the
 * search with a NullPointerException naming its id. A binding is returned only when every lookup
 * succeeded. The root is held both as rootView for getRoot and as the public layout field.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarketDepthBidBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    /**
     * Must be an ImageView or a subclass in the layout; the binding only finds it and sets no
     * image.
     */
    @NonNull
    public final ImageView imgOrder;

    @NonNull
    public final RelativeLayout sizeContainer;

    @NonNull
    public final TextView txtBackground;

    @NonNull
    public final TextView txtOrderType;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtSize;

    private MarketDepthBidBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull ImageView imgOrder, @NonNull RelativeLayout sizeContainer,
            @NonNull TextView txtBackground, @NonNull TextView txtOrderType,
            @NonNull TextView txtPrice, @NonNull TextView txtSize) {
        this.rootView = rootView;
        this.layout = layout;
        this.imgOrder = imgOrder;
        this.sizeContainer = sizeContainer;
        this.txtBackground = txtBackground;
        this.txtOrderType = txtOrderType;
        this.txtPrice = txtPrice;
        this.txtSize = txtSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketDepthBidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params during inflation. The row is attached below only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.element_market_depth_bid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketDepthBidBinding bind(@NonNull View rootView) {
        // The cast precedes all lookups, so a root that is not a LinearLayout fails with
        // ClassCastException before any child is searched.
        LinearLayout layout = (LinearLayout) rootView;

        int id;
        // If only txtPrice is missing, the first four lookups succeed, id holds txtPrice at the
        // break, and the message ends in id/txtPrice.
        missingId: {
            id = R.id.imgOrder;
            ImageView imgOrder = rootView.findViewById(id);
            if (imgOrder == null) {
                break missingId;
            }

            id = R.id.sizeContainer;
            RelativeLayout sizeContainer = rootView.findViewById(id);
            if (sizeContainer == null) {
                break missingId;
            }

            id = R.id.txtBackground;
            TextView txtBackground = rootView.findViewById(id);
            if (txtBackground == null) {
                break missingId;
            }

            id = R.id.txtOrderType;
            TextView txtOrderType = rootView.findViewById(id);
            if (txtOrderType == null) {
                break missingId;
            }

            id = R.id.txtPrice;
            TextView txtPrice = rootView.findViewById(id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txtSize;
            TextView txtSize = rootView.findViewById(id);
            if (txtSize == null) {
                break missingId;
            }

            return new MarketDepthBidBinding((LinearLayout) rootView, layout, imgOrder, sizeContainer,
                    txtBackground, txtOrderType, txtPrice, txtSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
