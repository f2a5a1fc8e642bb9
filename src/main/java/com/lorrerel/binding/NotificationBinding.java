/*
 * Builds the notification row from R.layout.element_notification and resolves a border view, a
 * ConstraintLayout Group and text views for date, message and title. inflate delegates to bind,
 * which returns a binding only when all five children exist. Otherwise bind throws a
 * NullPointerException naming the first absent child.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class NotificationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View colorBorder;
    public final ConstraintLayout container;
    /**
     * A ConstraintLayout Group holds no children itself; it applies visibility and elevation
     * changes to the views it references in the layout.
     */
    public final Group group;
    public final TextView txtDate;
    public final TextView txtMessage;
    public final TextView txtTitle;

    private NotificationBinding(ConstraintLayout constraintLayout, View view, ConstraintLayout constraintLayout2, Group group2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.colorBorder = view;
        this.container = constraintLayout2;
        this.group = group2;
        this.txtDate = textView;
        this.txtMessage = textView2;
        this.txtTitle = textView3;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached and adds the view to viewGroup only when z is true; z true with a null
     * viewGroup fails at addView.
     */
    public static NotificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_notification, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookup order is colorBorder, group, txtDate, txtMessage, txtTitle, and i tracks the
     * current ID. So with colorBorder and group present but txtDate missing, the message reports
     * txtDate. The root cast runs only once colorBorder is found.
     */
    public static NotificationBinding bind(View view) {
        int i = R.id.colorBorder;
        View findViewById = view.findViewById(R.id.colorBorder);
        if (findViewById != null) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = R.id.group;
            Group group2 = (Group) view.findViewById(R.id.group);
            if (group2 != null) {
                i = R.id.txtDate;
                TextView textView2 = (TextView) view.findViewById(R.id.txtDate);
                if (textView2 != null) {
                    i = R.id.txtMessage;
                    TextView textView3 = (TextView) view.findViewById(R.id.txtMessage);
                    if (textView3 != null) {
                        i = R.id.txtTitle;
                        TextView textView4 = (TextView) view.findViewById(R.id.txtTitle);
                        if (textView4 != null) {
                            return new NotificationBinding(constraintLayout2, findViewById, constraintLayout2, group2, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
