/*
 * Binds the broker message dialog layout, rooted at a ConstraintLayout, to typed fields for its
 * toolbar with back button and title, a web view for the message, a list of custom buttons and OK
 * and Cancel buttons with their groups and divider lines. inflate builds the layout and passes the
 * root to bind, which resolves each child by id in a fixed order and constructs the binding only
 * when every lookup succeeds. The first missing child stops the search and raises a
 * NullPointerException with its resource name.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;

public final class DialogBrokerMessageBinding implements ViewBinding {
    /**
     * Same object as contentRoot; both come from the one root view given to bind.
     */
    private final ConstraintLayout rootView;

    public final ImageButton btnBack;

    public final Button btnCancel;

    public final Button btnOk;

    public final RecyclerView customButtonList;

    /**
     * Not looked up by id: bind fills it by casting the root, so it always equals getRoot().
     */
    public final ConstraintLayout contentRoot;

    public final Group groupCancelButton;

    public final Group groupOkButton;

    public final View line;

    public final View lineVerticale;

    public final FrameLayout toolbar;

    public final View toolbarSeparator;

    public final TextView txtTitle;

    public final LocaleSafeWebView webMessage;

    private DialogBrokerMessageBinding(ConstraintLayout rootView, ImageButton btnBack,
            Button btnCancel, Button btnOk, RecyclerView customButtonList,
            ConstraintLayout contentRoot, Group groupCancelButton, Group groupOkButton, View line,
            View lineVerticale, FrameLayout toolbar, View toolbarSeparator, TextView txtTitle,
            LocaleSafeWebView webMessage) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.customButtonList = customButtonList;
        this.contentRoot = contentRoot;
        this.groupCancelButton = groupCancelButton;
        this.groupOkButton = groupOkButton;
        this.line = line;
        this.lineVerticale = lineVerticale;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.txtTitle = txtTitle;
        this.webMessage = webMessage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the root has no container layout parameters.
     */
    public static DialogBrokerMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBrokerMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog root, not parent; attaching
        // with addView follows only when requested and requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_broker_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds all twelve looked-up ids.
     */
    public static DialogBrokerMessageBinding bind(View rootView) {

        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnOk;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.customButtonList;
            RecyclerView customButtonList = rootView.findViewById(id);
            if (customButtonList == null) {
                break missingId;
            }

            // Cast happens after four lookups; a root of another type that holds those views
            // throws ClassCastException here, not the missing-id error.
            ConstraintLayout contentRoot = (ConstraintLayout) rootView;

            // A ConstraintLayout Group applies its visibility to the views it references; it is
            // required like the other children.
            id = R.id.groupCancelButton;
            Group groupCancelButton = rootView.findViewById(id);
            if (groupCancelButton == null) {
                break missingId;
            }

            id = R.id.groupOkButton;
            Group groupOkButton = rootView.findViewById(id);
            if (groupOkButton == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.lineVerticale;
            View lineVerticale = rootView.findViewById(id);
            if (lineVerticale == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarSeparator;
            View toolbarSeparator = rootView.findViewById(id);
            if (toolbarSeparator == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // Last lookup; if it returns null, id is R.id.webMessage and the message names that
            // view.
            id = R.id.webMessage;
            LocaleSafeWebView webMessage = rootView.findViewById(id);
            if (webMessage == null) {
                break missingId;
            }

            // The second cast repeats the earlier one and cannot fail once contentRoot was cast
            // successfully.
            return new DialogBrokerMessageBinding((ConstraintLayout) rootView, btnBack, btnCancel,
            btnOk, customButtonList, contentRoot, groupCancelButton, groupOkButton,
                    line, lineVerticale, toolbar, toolbarSeparator, txtTitle,
                    webMessage);
        }
        // id holds the id of the lookup that broke out, so the exception text pinpoints the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
