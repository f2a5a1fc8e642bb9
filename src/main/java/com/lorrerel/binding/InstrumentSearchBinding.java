/*
 * Gives typed access to a layout whose root must be a LinearLayout, together with eleven children
 * found by resource ID. The static bind method looks up the children one by one and records each
 * ID before looking it up, so the single throw at the end can name the first absent view. It also
 * casts the root partway through the chain, and it passes that same root object twice to the
 * private constructor: once as the private rootView returned by getRoot and once as the public
 * root field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TextInput;

public final class InstrumentSearchBinding
implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton btnBack;
    public final ImageButton btnFilter;
    public final ConstraintLayout container;
    public final FrameLayout containerContent;
    /**
     * The same object as rootView, made public; it comes from casting the bound view, not from an
     * ID lookup, so it can never be reported as missing.
     */
    public final LinearLayout root;
    public final TextInputLayout containerSearch;
    public final TextInput edSearchView;
    public final RecyclerView instrumentList;
    public final MaterialCardView materialCardView;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    public final RecyclerView tabHostLookup;

    /**
     * Only bind calls this. The rootView and root arguments are always the same instance, and no
     * argument is checked here.
     */
    private InstrumentSearchBinding(LinearLayout rootView, ImageButton btnBack, ImageButton btnFilter, ConstraintLayout container, FrameLayout containerContent, LinearLayout root, TextInputLayout containerSearch, TextInput edSearchView, RecyclerView instrumentList, MaterialCardView materialCardView, Placeholder placeholder, ProgressBar progressLoad, RecyclerView tabHostLookup) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnFilter = btnFilter;
        this.container = container;
        this.containerContent = containerContent;
        this.root = root;
        this.containerSearch = containerSearch;
        this.edSearchView = edSearchView;
        this.instrumentList = instrumentList;
        this.materialCardView = materialCardView;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
        this.tabHostLookup = tabHostLookup;
    }

    /**
     * Each level sets missingId before its lookup and descends only on a non-null result. One
     * exception: the root is cast inside the chain rather than at the end.
     */
    public static InstrumentSearchBinding bind(View view) {
        // ID of the view being looked up; reported when it is missing
        int missingId = R.id.btnBack;
        ImageButton imageButton = view.findViewById(R.id.btnBack);
        if (imageButton != null) {
            missingId = R.id.btnFilter;
            ImageButton imageButton2 = view.findViewById(R.id.btnFilter);
            if (imageButton2 != null) {
                missingId = R.id.container;
                ConstraintLayout constraintLayout = view.findViewById(R.id.container);
                if (constraintLayout != null) {
                    missingId = R.id.containerContent;
                    FrameLayout frameLayout = view.findViewById(R.id.containerContent);
                    if (frameLayout != null) {
                        // This cast runs after the first four lookups succeed, so a root that is
                        // not a LinearLayout throws ClassCastException here, even if
                        // containerSearch or any later view is also absent. missingId is not
                        // updated, because nothing is looked up.
                        LinearLayout linearLayout = (LinearLayout)view;
                        missingId = R.id.containerSearch;
                        TextInputLayout textInputLayout = view.findViewById(R.id.containerSearch);
                        if (textInputLayout != null) {
                            missingId = R.id.edSearchView;
                            TextInput textInput = view.findViewById(R.id.edSearchView);
                            if (textInput != null) {
                                missingId = R.id.instrumentList;
                                RecyclerView recyclerView = view.findViewById(R.id.instrumentList);
                                if (recyclerView != null) {
                                    missingId = R.id.materialCardView;
                                    MaterialCardView materialCardView = view.findViewById(R.id.materialCardView);
                                    if (materialCardView != null) {
                                        missingId = R.id.placeholder;
                                        Placeholder placeholder = view.findViewById(R.id.placeholder);
                                        if (placeholder != null) {
                                            missingId = R.id.progressLoad;
                                            ProgressBar progressBar = view.findViewById(R.id.progressLoad);
                                            if (progressBar != null) {
                                                missingId = R.id.tabHostLookup;
                                                RecyclerView recyclerView2 = view.findViewById(R.id.tabHostLookup);
                                                if (recyclerView2 != null) {
                                                    // linearLayout is passed in both the rootView and
                                                    // root positions, which makes getRoot() and the root
                                                    // field identical.
                                                    return new InstrumentSearchBinding(linearLayout, imageButton, imageButton2, constraintLayout, frameLayout, linearLayout, textInputLayout, textInput, recyclerView, materialCardView, placeholder, progressBar, recyclerView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnBack, btnFilter, container and containerContent are found, the root
        // cast succeeds, and edSearchView is absent, then missingId holds R.id.edSearchView and
        // the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the cast root, the same instance as the public root field.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
