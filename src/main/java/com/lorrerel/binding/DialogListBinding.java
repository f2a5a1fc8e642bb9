/*
 * Binds a list dialog whose root is a CardView, with a back button, a ConstraintLayout container,
 * a RecyclerView, a Placeholder, a ProgressBar, a toolbar, a separator and a title. bind looks up
 * the children in one fixed order and constructs the instance only after all are found, so each
 * public field of a returned binding is non-null. The first lookup that returns null jumps past
 * the constructor call to code that throws a NullPointerException naming that id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class DialogListBinding implements ViewBinding {
    /**
     * getRoot is the only way to reach this root; unlike ChartDialogBinding, the root is not also
     * exposed as a public field.
     */
    @NonNull
    private final CardView rootCard;

    /**
     * The field is named btnBack and the constructor parameter is named backButton; both hold the
     * view found under the id btnBack.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ConstraintLayout dialogContainer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Placeholder placeholder;

    @NonNull
    public final ProgressBar progressLoad;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final View toolbarSeparator;

    @NonNull
    public final TextView titleView;

    private DialogListBinding(@NonNull CardView rootCard,
                              @NonNull ImageButton backButton,
                              @NonNull ConstraintLayout dialogContainer,
                              @NonNull RecyclerView list,
                              @NonNull Placeholder placeholder,
                              @NonNull ProgressBar progressBar,
                              @NonNull FrameLayout toolbar,
                              @NonNull View toolbarSeparator,
                              @NonNull TextView titleView) {
        this.rootCard = rootCard;
        this.btnBack = backButton;
        this.dialogContainer = dialogContainer;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootCard;
    }

    @NonNull
    public static DialogListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order of these lookups decides which id is reported when more than one is
            // missing, and btnBack comes first.
            id = R.id.btnBack;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;

            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) break missingId;

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) break missingId;

            // progressLoad is an id shared with the other list bindings here.
            id = R.id.progressLoad;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;

            id = R.id.toolbar;
            FrameLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;

            id = R.id.toolbarSeparator;
            View toolbarSeparator = rootView.findViewById(id);
            if (toolbarSeparator == null) break missingId;

            id = R.id.txtTitle;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) break missingId;

            // The CardView cast is done here, last, so a wrong root type only shows up once every
            // child lookup has passed.
            return new DialogListBinding((CardView) rootView, backButton, dialogContainer, list,
                    placeholder, progressBar, toolbar, toolbarSeparator, titleView);
        }
        // getResourceName turns the int id kept from the failed lookup into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
