/*
 * Binds a navigation bar whose ConstraintLayout root holds back and next text buttons, a button
 * container, a frame container and a logo. bind looks up the three button-related views, casts the
 * root, then looks up the rest. It throws at the first missing id and otherwise builds a binding
 * where getRoot and the public root field are one view.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class NavigationButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final FrameLayout btnContainer;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView logoView;

    /**
     * Private, so every instance comes from bind with all views already checked non-null.
     */
    private NavigationButtonsBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull TextView btnBack,
        @NonNull FrameLayout btnContainer,
        @NonNull TextView btnNext,
        @NonNull ConstraintLayout root,
        @NonNull FrameLayout frameContainer,
        @NonNull ImageView logoView
    ){
        this.rootLayout = rootLayout;
        this.btnBack = btnBack;
        this.btnContainer = btnContainer;
        this.btnNext = btnNext;
        this.root = root;
        this.frameContainer = frameContainer;
        this.logoView = logoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NavigationButtonsBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup exits the block with id still set to it. For example, a missing btnNext
        // yields a message naming btnNext, and frameContainer and logoView are not looked up.
        missingId: {
            id = R.id.btnBack;
            TextView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnContainer;
            FrameLayout btnContainer =  rootView.findViewById(id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext =rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }
            // Cast after the first three lookups, so a missing btnBack, btnContainer or btnNext is
            // reported before a root of the wrong type.
            ConstraintLayout root2 = (ConstraintLayout) rootView;

            id = R.id.frameContainer;
            FrameLayout frameContainer = rootView.findViewById(id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.logoView;
            ImageView logoView = rootView.findViewById(id);
            if (logoView == null) {
                break missingId;
            }

            // root2 is passed for both rootLayout and root.
            return new NavigationButtonsBinding(
                root2,
                btnBack,
                btnContainer,
                btnNext,
                root2,
                frameContainer,
                logoView);
        }
        // The numeric id is resolved to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
