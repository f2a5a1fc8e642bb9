/*
 * Holds typed references to the views of the investing_element_lookup_text layout: a FrameLayout
 * root with a divider, an arrow image, a container, a progress bar and two texts. inflate builds
 * the tree and defers to bind. bind resolves each child by id in a fixed order and passes them,
 * with the root, to the private constructor.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class LookupTextBinding implements ViewBinding {

    /**
     * Same instance as rootLayout; bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ConstraintLayout lookupContainer;
    @NonNull
    public final ProgressBar progressLoad;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final InvestingTextView txtDescription;
    @NonNull
    public final InvestingTextView txtTitle;

    private LookupTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout, @NonNull View divider, @NonNull ImageView arrowImage, @NonNull ConstraintLayout lookupContainer, @NonNull ProgressBar progressBar, @NonNull InvestingTextView descriptionText, @NonNull InvestingTextView titleText) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.imgArrow = arrowImage;
        this.lookupContainer = lookupContainer;
        this.progressLoad = progressBar;
        this.txtDescription = descriptionText;
        this.txtTitle = titleText;
    }

    @NonNull
    public static LookupTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Attach is false so the returned view is the layout root, not the parent. The parent
        // still supplies layout params.
        root = inflater.inflate(R.layout.investing_element_lookup_text, parent, false);
        // With the flag true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LookupTextBinding bind(@NonNull View rootView) {
        // The cast happens first, so a root that is not a FrameLayout throws ClassCastException
        // before any child is looked up.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id tracks the lookup in progress, so the failure message names the first view found
        // missing.
        int id = R.id.divider;
        View divider = rootView.findViewById(id);
        if (divider != null) {
            id = R.id.imgArrow;
            ImageView arrowImage = rootView.findViewById(id);
            if (arrowImage != null) {
                id = R.id.lookupContainer;
                ConstraintLayout lookupContainer = rootView.findViewById(id);
                if (lookupContainer != null) {
                    id = R.id.progressLoad;
                    ProgressBar progressBar = rootView.findViewById(id);
                    if (progressBar != null) {
                        id = R.id.txtDescription;
                        InvestingTextView descriptionText = rootView.findViewById(id);
                        if (descriptionText != null) {
                            id = R.id.txtTitle;
                            InvestingTextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                return new LookupTextBinding((FrameLayout) rootView, frameLayout, divider, arrowImage, lookupContainer, progressBar, descriptionText, titleText);
                            }
                        }
                    }
                }
            }
        }
        // For example, if lookupContainer is absent, divider and imgArrow pass, id holds
        // R.id.lookupContainer, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
