/*
 * Binds a settings screen rooted at a LinearLayout, with a back button, a RecyclerView of items, a
 * toolbar, a separator and a title. bind looks up btnBack, settingsList, toolbar, toolbarSeparator
 * and txtSettingsTitleView in that order. It builds the binding only when all five are present.
 * These ids match SectionsBinding's except that the list comes from R.id.settingsList rather than
 * R.id.sectionsList.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;

public final class SettingsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * titleText is found under R.id.txtSettingsTitleView and rvSettingItems under
     * R.id.settingsList. The other fields match their ids by name.
     */
    public final ImageButton btnBack;

    public final RecyclerView rvSettingItems;

    public final FrameLayout toolbar;

    public final View toolbarSeparator;

    public final TextView titleText;

    /**
     * backButton is stored as btnBack and settingsList as rvSettingItems; nothing is checked, so
     * non-null input relies on bind.
     */
    private SettingsBinding(LinearLayout rootView, ImageButton backButton, RecyclerView settingsList, FrameLayout toolbar, View toolbarSeparator, TextView titleText) {
        this.rootView = rootView;
        this.btnBack = backButton;
        this.rvSettingItems = settingsList;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.titleText = titleText;
    }


    /**
     * The argument must be the LinearLayout root; each id is searched for beneath it, and a null
     * result ends the chain.
     */
    public static SettingsBinding bind(View view) {
        int id = R.id.btnBack;
        ImageButton backButton = view.findViewById(id);
        if (backButton != null) {
            id = R.id.settingsList;
            RecyclerView settingsList = view.findViewById(id);
            if (settingsList != null) {
                id = R.id.toolbar;
                FrameLayout toolbar = view.findViewById(id);
                if (toolbar != null) {
                    id = R.id.toolbarSeparator;
                    View toolbarSeparatorView = view.findViewById(id);
                    if (toolbarSeparatorView != null) {
                        id = R.id.txtSettingsTitleView;
                        TextView titleText = view.findViewById(id);
                        if (titleText != null) {
                            // The cast to LinearLayout runs only after every child lookup
                            // succeeds; a root of another type throws ClassCastException here.
                            return new SettingsBinding((LinearLayout) view, backButton, settingsList, toolbar, toolbarSeparatorView, titleText);
                        }
                    }
                }
            }
        }
        // The reported id is whichever lookup failed first: with toolbar present but
        // toolbarSeparator absent, the message names R.id.toolbarSeparator.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    @Override 
    public LinearLayout getRoot() {
        return rootView;
    }

}
