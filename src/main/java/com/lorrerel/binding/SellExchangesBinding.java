/*
 * Wraps the views of layout element_sell_exchanges in one immutable holder: an arrow image and two
 * text views, txtTitle and txtValue. inflate builds the layout and then hands the root to bind,
 * which looks up each child by id. The root must be a ConstraintLayout and is stored twice, as
 * rootView behind getRoot and as the public rootLayout. A missing child stops bind with a
 * NullPointerException naming that child's resource.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class SellExchangesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageViewArrow;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private SellExchangesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imageViewArrow = imageView;
        this.txtTitle = textView;
        this.txtValue = textView2;
    }

    @NonNull
    public static SellExchangesBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, so the inflater returns the new root rather than viewGroup;
        // viewGroup still supplies layout params, and the root is attached below only when z is
        // true.
        View inflate = layoutInflater.inflate(R.layout.element_sell_exchanges, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SellExchangesBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the id of the lookup in progress, so after a null result it names the
        // first missing view: if only txtTitle is absent, i is R.id.txtTitle when the throw is
        // reached.
        int i = R.id.imageViewArrow;
        ImageView imageView = (ImageView) view.findViewById(R.id.imageViewArrow);
        if (imageView != null) {
            i = R.id.txtTitle;
            TextView textView = (TextView) view.findViewById(R.id.txtTitle);
            if (textView != null) {
                i = R.id.txtValue;
                TextView textView2 = (TextView) view.findViewById(R.id.txtValue);
                if (textView2 != null) {
                    return new SellExchangesBinding(constraintLayout, constraintLayout, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
