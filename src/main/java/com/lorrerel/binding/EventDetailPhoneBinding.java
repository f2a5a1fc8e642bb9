/*
 * Binds element_event_detail_phone, a LinearLayout root holding a plain View called line5 and two
 * TextViews for a title and a value. bind takes the root as container, then requires line5,
 * txtTitle and txtValue in that order. The holder exposes the text views as title and value. A
 * missing ID raises a NullPointerException that names it, so a partial holder is never created.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class EventDetailPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View line5;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private EventDetailPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull View line5, @NonNull TextView txtTitle,
            @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.container = container;
        this.line5 = line5;
        this.title = txtTitle;
        this.value = txtValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventDetailPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout params. If attachToParent is true and parent is
        // null, the addView call below throws a NullPointerException.
        View root = inflater.inflate(R.layout.element_event_detail_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventDetailPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.line5;
            // No cast is applied, so line5 may be any View type; only its presence is checked.
            View line5 = rootView.findViewById(id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = (TextView) rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            return new EventDetailPhoneBinding((LinearLayout) rootView, container, line5, txtTitle,
                    txtValue);
        }
        // If line5 exists but txtTitle does not, id is txtTitle and txtValue is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
