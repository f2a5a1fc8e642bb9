/*
 * Binds element_event, a RelativeLayout root with a date TextView and a subject TextView, and
 * exposes them as date and subject, with the root also exposed as container. inflate builds the
 * tree and attaches it only on request. bind finds txtDate and then txtSubject, throwing as soon
 * as one is absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class EventBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView subject;

    private EventBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull TextView txtDate, @NonNull TextView txtSubject) {
        this.rootView = rootView;
        this.container = container;
        this.date = txtDate;
        this.subject = txtSubject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventBinding bind(@NonNull View rootView) {
        RelativeLayout container = (RelativeLayout) rootView;

        // Unlike the labelled-block form, each lookup here has its own throw, but the effect is
        // the same: the first missing ID ends binding and no holder is built.
        int id = R.id.txtDate;
        TextView txtDate = (TextView) rootView.findViewById(id);
        if (txtDate == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.txtSubject;
        TextView txtSubject = (TextView) rootView.findViewById(id);
        if (txtSubject == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and container are the same RelativeLayout cast twice, so a change to padding or
        // children made through either one affects the other.
        return new EventBinding((RelativeLayout) rootView, container, txtDate, txtSubject);
    }
}
