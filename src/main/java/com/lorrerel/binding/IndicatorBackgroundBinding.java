/*
 * Binds element_indicator_background, a RelativeLayout with a Button and a title TextView, and
 * exposes them as color and title. inflate creates the view detached, adds it to parent only on
 * request, and passes it to bind. bind requires btnColor and then txtTitle.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class IndicatorBackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button color;

    @NonNull
    public final TextView title;

    private IndicatorBackgroundBinding(@NonNull RelativeLayout rootView, @NonNull Button btnColor,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.color = btnColor;
        this.title = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_indicator_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorBackgroundBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnColor;
            // Because of the Button cast, a view with this ID that has any other type fails with a
            // ClassCastException rather than the missing-view message.
            Button btnColor = (Button) rootView.findViewById(id);
            if (btnColor == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new IndicatorBackgroundBinding((RelativeLayout) rootView, btnColor, txtTitle);
        }
        // getResourceName gives the full name of the failing ID for the message, for example the
        // txtTitle entry when only btnColor exists.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
