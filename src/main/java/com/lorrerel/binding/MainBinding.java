/*
 * Binds the layout inflated from activity_main, whose root must be a ConstraintLayout, and exposes
 * its account widget, containers, barrier, menu list, shadow view and no-internet text. inflate
 * creates the hierarchy and passes it to bind, which may also be called on an existing root.
 * Unlike the other views, barrier, contentContainer, detailContainer and mainMenuShadow may be
 * null in a returned binding, so code using those fields must check them.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MainBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FrameLayout accountInfoWidget;

    public final Barrier barrier;

    public final ConstraintLayout contentContainer;

    public final ConstraintLayout detailContainer;

    public final ConstraintLayout mainContainer;

    public final RecyclerView mainMenu;

    public final View mainMenuShadow;

    public final ConstraintLayout rootContainer;

    public final TextView txtNoInternetConnection;

    private MainBinding(ConstraintLayout rootView, FrameLayout accountInfoWidget, Barrier barrier,
            ConstraintLayout contentContainer, ConstraintLayout detailContainer, ConstraintLayout mainContainer,
            RecyclerView mainMenu, View mainMenuShadow, ConstraintLayout rootContainer, TextView noInternetText) {
        this.rootView = rootView;
        this.accountInfoWidget = accountInfoWidget;
        this.barrier = barrier;
        this.contentContainer = contentContainer;
        this.detailContainer = detailContainer;
        this.mainContainer = mainContainer;
        this.mainMenu = mainMenu;
        this.mainMenuShadow = mainMenuShadow;
        this.rootContainer = rootContainer;
        this.txtNoInternetConnection = noInternetText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and is added to parent only when attachParent is true, so
     * parent must be non-null in that case.
     */
    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if(attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        int id;

        id = R.id.accountInfoWidget;
        FrameLayout accountInfoWidget = (FrameLayout)rootView.findViewById(id);
        if(accountInfoWidget != null) {
            // Optional views: not null-checked
            Barrier barrier = (Barrier)rootView.findViewById(R.id.barrier);

            ConstraintLayout contentContainer = (ConstraintLayout)rootView.findViewById(
                    R.id.contentContainer);

            ConstraintLayout detailContainer = (ConstraintLayout)rootView.findViewById(
                    R.id.detailContainer);

            // The optional lookups above pass their ids directly instead of through id, so id
            // still holds R.id.accountInfoWidget until it is set here. A missing barrier,
            // contentContainer or detailContainer therefore never reaches the exception message.
            id = R.id.main_container;
            ConstraintLayout mainContainer = (ConstraintLayout)rootView.findViewById(id);
            if(mainContainer != null) {
                id = R.id.mainMenu;
                RecyclerView mainMenu = (RecyclerView)rootView.findViewById(id);
                if(mainMenu != null) {
                    // Looked up without a null check, so the binding is built even when the shadow
                    // view is absent.
                    View mainMenuShadow = rootView.findViewById(R.id.mainMenuShadow);

                    // The root itself, passed to the constructor both as rootView and as
                    // rootContainer.
                    ConstraintLayout rootContainer = (ConstraintLayout)rootView;

                    id = R.id.txtNoInternetConnection;
                    TextView noInternetText = (TextView)rootView.findViewById(id);
                    if(noInternetText != null) {
                        return new MainBinding((ConstraintLayout)rootView, accountInfoWidget, barrier,
                                contentContainer, detailContainer, mainContainer, mainMenu, mainMenuShadow,
                                rootContainer, noInternetText);
                    }
                }
            }
        }

        // Reached when accountInfoWidget, main_container, mainMenu or txtNoInternetConnection is
        // missing; id names whichever of those failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
