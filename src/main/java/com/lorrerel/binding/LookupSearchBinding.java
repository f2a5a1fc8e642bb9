/*
 * Binds a search card whose root is a CardView, holding a back button, a text input, a result
 * list, a placeholder frame and a placeholder, a progress bar and a toolbar. bind checks seven ids
 * in order and throws NullPointerException naming the first one not found. On success, each field
 * holds the view found for its id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TextInput;

public final class LookupSearchBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Same object as cardView.
     */
    private final CardView rootView;
    public final ImageButton backButton;
    public final CardView cardView;
    /**
     * Filled from id edSearchView.
     */
    public final TextInput searchInput;
    public final RecyclerView lookupList;
    /**
     * Filled from id placeHolder, which differs only in letter case from placeholder, the id used
     * for the next field. These are two distinct R.id entries, and exchanging them would look up a
     * view of the wrong type.
     */
    public final FrameLayout placeHolderFrame;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    public final LinearLayout toolbar;

    private LookupSearchBinding(CardView cardView, ImageButton imageButton, CardView cardView2, TextInput textInput, RecyclerView recyclerView, FrameLayout frameLayout, Placeholder placeholder, ProgressBar progressBar, LinearLayout linearLayout) {
        this.rootView = cardView;
        this.backButton = imageButton;
        this.cardView = cardView2;
        this.searchInput = textInput;
        this.lookupList = recyclerView;
        this.placeHolderFrame = frameLayout;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
        this.toolbar = linearLayout;
    }

    /**
     * i is reassigned before each lookup so the message names the id that failed. For example, a
     * layout with the first five children but lacking progressLoad ends with i at
     * R.id.progressLoad.
     */
    public static LookupSearchBinding bind(View view) {
        int i = R.id.btnBack;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnBack);
        if (imageButton != null) {
            // The root is cast to CardView after the back button is found, which lets getRoot
            // return that type.
            CardView cardView = (CardView) view;
            i = R.id.edSearchView;
            TextInput textInput = (TextInput) view.findViewById(R.id.edSearchView);
            if (textInput != null) {
                i = R.id.lookupList;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.lookupList);
                if (recyclerView != null) {
                    i = R.id.placeHolder;
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.placeHolder);
                    if (frameLayout != null) {
                        i = R.id.placeholder;
                        Placeholder placeholder = (Placeholder) view.findViewById(R.id.placeholder);
                        if (placeholder != null) {
                            i = R.id.progressLoad;
                            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressLoad);
                            if (progressBar != null) {
                                i = R.id.toolbar;
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.toolbar);
                                if (linearLayout != null) {
                                    return new LookupSearchBinding(cardView, imageButton, cardView, textInput, recyclerView, frameLayout, placeholder, progressBar, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
