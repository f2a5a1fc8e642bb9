/*
 * Binds the layout inflated from activity_investing, whose root must be a ConstraintLayout, and
 * exposes its header container, barrier, main container, menu list, shadow view and no-internet
 * text. inflate creates the hierarchy and hands the root to bind, and bind can also be called
 * directly on an existing root. Every child is required: the lookups run in sequence, and the
 * first absent one ends the chain in an exception.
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

public final class InvestingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the view whose id is accountInfoWidget; the constructor receives it under that name
     * and stores it here.
     */
    public final FrameLayout headerContainer;

    public final Barrier barrier;

    public final ConstraintLayout mainContainer;

    public final RecyclerView mainMenu;

    public final View mainMenuShadow;

    /**
     * Refers to the same view as rootView, since bind passes the root for both.
     */
    public final ConstraintLayout rootContainer;

    public final TextView txtNoInternetConnection;

    private InvestingBinding(ConstraintLayout rootView, FrameLayout accountInfoWidget, Barrier barrier,
                             ConstraintLayout mainContainer, RecyclerView mainMenu, View mainMenuShadow,
            ConstraintLayout rootContainer, TextView noInternetText) {
        this.rootView = rootView;
        this.headerContainer = accountInfoWidget;
        this.barrier = barrier;
        this.mainContainer = mainContainer;
        this.mainMenu = mainMenu;
        this.mainMenuShadow = mainMenuShadow;
        this.rootContainer = rootContainer;
        this.txtNoInternetConnection = noInternetText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InvestingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and is added to parent only when attachParent is true, which
     * then requires a non-null parent.
     */
    public static InvestingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        View root = inflater.inflate(R.layout.activity_investing, parent, false);
        if(attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InvestingBinding bind(View rootView) {
        int id;

        // id is updated before every lookup, so if mainMenu is missing, for example, the exception
        // names R.id.mainMenu.
        id = R.id.accountInfoWidget;
        FrameLayout accountInfoWidget = (FrameLayout)rootView.findViewById(id);
        if(accountInfoWidget != null) {
            id = R.id.barrier;
            Barrier barrier = (Barrier)rootView.findViewById(id);
            if(barrier != null) {
                id = R.id.main_container;
                ConstraintLayout mainContainer = (ConstraintLayout)rootView.findViewById(id);
                if(mainContainer != null) {
                    id = R.id.mainMenu;
                    RecyclerView mainMenu = (RecyclerView)rootView.findViewById(id);
                    if(mainMenu != null) {
                        id = R.id.mainMenuShadow;
                        View mainMenuShadow = rootView.findViewById(id);
                        if(mainMenuShadow != null) {
                            // Cast without a lookup, so it needs no null check and leaves id
                            // unchanged. A root of another type throws ClassCastException here.
                            ConstraintLayout rootContainer = (ConstraintLayout)rootView;

                            id = R.id.txtNoInternetConnection;
                            TextView noInternetText = (TextView)rootView.findViewById(id);
                            if(noInternetText != null) {
                                return new InvestingBinding((ConstraintLayout)rootView, accountInfoWidget, barrier, mainContainer, mainMenu, mainMenuShadow, rootContainer, noInternetText);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
