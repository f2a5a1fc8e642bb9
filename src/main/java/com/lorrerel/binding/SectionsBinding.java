/*
 * Binds a sections screen rooted at a LinearLayout, with a back ImageButton, a RecyclerView list,
 * a toolbar FrameLayout, a separator view and a title TextView. bind checks the five ids in a
 * nested chain and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;

public final class SectionsBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * Found under R.id.btnBack, the same id SettingsBinding uses for its back button.
     */
    public final ImageButton backButton;

    public final RecyclerView sectionsList;

    public final FrameLayout toolbar;

    public final View toolbarSeparator;

    /**
     * Found under R.id.txtSettingsTitleView; the list under R.id.sectionsList is the only id here
     * that SettingsBinding does not also look up.
     */
    public final TextView titleText;

    private SectionsBinding(LinearLayout rootView, ImageButton backButton, RecyclerView sectionsList, FrameLayout toolbar, View toolbarSeparator, TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.sectionsList = sectionsList;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.titleText = titleText;
    }


    public static SectionsBinding bind(View view) {
        int id = R.id.btnBack;
        ImageButton backButton = view.findViewById(id);
        if (backButton != null) {
            id = R.id.sectionsList;
            RecyclerView sectionsList = view.findViewById(id);
            if (sectionsList != null) {
                id = R.id.toolbar;
                FrameLayout toolbar = view.findViewById(id);
                if (toolbar != null) {
                    id = R.id.toolbarSeparator;
                    View toolbarSeparatorView = view.findViewById(id);
                    if (toolbarSeparatorView != null) {
                        id = R.id.txtSettingsTitleView;
                        TextView titleText = view.findViewById(id);
                        if (titleText != null) {
                            // The root is cast to LinearLayout only after all five children are
                            // found, so a missing child is reported before a wrong root type.
                            return new SectionsBinding((LinearLayout) view, backButton, sectionsList, toolbar, toolbarSeparatorView, titleText);
                        }
                    }
                }
            }
        }
        // If sectionsList is missing, id equals R.id.sectionsList, and its resource name is placed
        // in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    @Override 
    public LinearLayout getRoot() {
        return rootView;
    }

}
