/*
 * Binds a template list screen rooted at a ConstraintLayout, exposing a create MaterialButton, a
 * RecyclerView of templates and a title TextView. bind checks btnCreateTemplate, templateList and
 * txtTitle in that order and builds the binding only when all three are found. Otherwise it
 * reports the first missing id in a NullPointerException.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;

public final class TemplateListBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.btnCreateTemplate.
     */
    public final MaterialButton createTemplateButton;

    public final RecyclerView templateList;

    public final TextView titleText;

    private TemplateListBinding(ConstraintLayout rootView, MaterialButton createTemplateButton, RecyclerView templateList, TextView titleText) {
        this.rootView = rootView;
        this.createTemplateButton = createTemplateButton;
        this.templateList = templateList;
        this.titleText = titleText;
    }


    public static TemplateListBinding bind(View view) {
        int id = R.id.btnCreateTemplate;
        MaterialButton createTemplateButton = view.findViewById(id);
        if (createTemplateButton != null) {
            id = R.id.templateList;
            RecyclerView templateList = view.findViewById(id);
            if (templateList != null) {
                id = R.id.txtTitle;
                TextView titleText = view.findViewById(id);
                if (titleText != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new TemplateListBinding((ConstraintLayout) view, createTemplateButton, templateList, titleText);
                }
            }
        }
        // If templateList is absent, id equals R.id.templateList and txtTitle is never searched
        // for; the message names templateList.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
