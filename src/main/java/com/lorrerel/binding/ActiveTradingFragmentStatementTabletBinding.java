/*
 * Holds typed references to the views of a statement layout whose root is a ConstraintLayout, so
 * callers read fields instead of repeating findViewById. The static bind call looks up each child
 * once, checks each for null in a fixed order, and only then runs the private constructor, so
 * every public field of a returned instance is non-null. A failed lookup ends in one exception
 * naming the missing id, and no partial binding is returned.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class ActiveTradingFragmentStatementTabletBinding implements ViewBinding {
    /**
     * getRoot returns this field, which holds the same object as container, because bind passes
     * the cast root for both parameters.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final LinearLayout layoutBox;

    @NonNull
    public final RecyclerView openList;

    @NonNull
    public final Placeholder placeholder;

    @NonNull
    public final View toolbarSeparator;

    @NonNull
    public final TextView txtTitle;

    private ActiveTradingFragmentStatementTabletBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ConstraintLayout container,
                               @NonNull FrameLayout header,
                               @NonNull LinearLayout layoutBox,
                               @NonNull RecyclerView openList,
                               @NonNull Placeholder placeholder,
                               @NonNull View toolbarSeparator,
                               @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.header = header;
        this.layoutBox = layoutBox;
        this.openList = openList;
        this.placeholder = placeholder;
        this.toolbarSeparator = toolbarSeparator;
        this.txtTitle = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActiveTradingFragmentStatementTabletBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the constant just
        // tried, and the code after the block turns that constant into the name it reports.
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // rather than the missing-id error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.header;
            FrameLayout header = rootView.findViewById(id);
            if (header == null) break missingId;

            id = R.id.layoutBox;
            LinearLayout layoutBox = rootView.findViewById(id);
            if (layoutBox == null) break missingId;

            id = R.id.openList;
            RecyclerView openList = rootView.findViewById(id);
            if (openList == null) break missingId;

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) break missingId;

            id = R.id.toolbarSeparator;
            View toolbarSeparator = rootView.findViewById(id);
            if (toolbarSeparator == null) break missingId;

            id = R.id.txtTitle;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) break missingId;

            return new ActiveTradingFragmentStatementTabletBinding(container, container, header, layoutBox, openList,
                    placeholder, toolbarSeparator, titleView);
        }
        // This is reached only through a break, so id is the first required view not found;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
