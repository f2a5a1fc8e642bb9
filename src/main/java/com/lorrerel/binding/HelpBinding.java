/*
 * Binds element_help, a FrameLayout holding an image with ID background and an image with ID
 * imgOnboard, and also exposes the root as container. Callers may use the one-argument inflate,
 * which produces a detached view, or the three-argument form. bind requires background and then
 * imgOnboard, and throws a NullPointerException that names the first one not found.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class HelpBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView imgOnboard;

    private HelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
            @NonNull FrameLayout container, @NonNull ImageView imgOnboard) {
        this.rootView = rootView;
        this.background = background;
        this.container = container;
        this.imgOnboard = imgOnboard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, no parent supplies layout params and nothing is attached.
        // The caller must add the root itself if it is to be shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.background;
            ImageView background = (ImageView) rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            // This cast runs after background is found, so a missing background is reported before
            // a wrong root type.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.imgOnboard;
            ImageView imgOnboard = (ImageView) rootView.findViewById(id);
            if (imgOnboard == null) {
                break missingId;
            }

            return new HelpBinding((FrameLayout) rootView, background, container, imgOnboard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
