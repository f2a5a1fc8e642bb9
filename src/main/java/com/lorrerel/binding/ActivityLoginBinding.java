/*
 * Inflates or wraps the login screen layout, whose root must be a FrameLayout, and holds its child
 * views plus a nested ToolbarBinding for an included section. Callers either use inflate, which
 * creates the hierarchy and delegates to bind, or call bind on a root they already have. bind
 * checks the required children in order and throws, naming the first one that is missing.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ActivityLoginBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final ToolbarBinding includedBinding;

    public final FrameLayout loginContainer;

    public final ConstraintLayout rootLogin;

    public final FrameLayout rootFrame;

    public final View appSizeView;

    private ActivityLoginBinding(FrameLayout rootView, ImageView backgroundImage, ToolbarBinding includedBinding,
                          FrameLayout loginContainer, ConstraintLayout rootLogin, FrameLayout rootFrame, View appSizeView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.includedBinding = includedBinding;
        this.loginContainer = loginContainer;
        this.rootLogin = rootLogin;
        this.rootFrame = rootFrame;
        this.appSizeView = appSizeView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. The view is added to parent afterwards only when
     * attachParent is true, and in that case parent must not be null.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if(attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;

        id = R.id.imgBg;
        ImageView backgroundImage = (ImageView)rootView.findViewById(id);
        if(backgroundImage != null) {
            id = R.id.include;
            // The include id resolves to the included layout's root. That root is handed to
            // ToolbarBinding.bind, so its own children are bound before the remaining lookups run.
            View childView = rootView.findViewById(id);
            if(childView != null) {
                ToolbarBinding includedBinding = ToolbarBinding.bind(childView);
                id = R.id.login_container;
                FrameLayout loginContainer = (FrameLayout)rootView.findViewById(id);
                if(loginContainer != null) {
                    id = R.id.rootLogin;
                    ConstraintLayout rootLogin = (ConstraintLayout)rootView.findViewById(id);
                    if(rootLogin != null) {
                        // rootFrame is the root itself, not a looked-up child, so it needs no null
                        // check and is the same view getRoot returns.
                        FrameLayout rootFrame = (FrameLayout)rootView;

                        id = R.id.viewForGetAppSize;
                        View appSizeView = rootView.findViewById(id);
                        if(appSizeView != null) {
                            return new ActivityLoginBinding((FrameLayout)rootView, backgroundImage, includedBinding, loginContainer, rootLogin, rootFrame, appSizeView);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
