/*
 * Gives an event list screen's RecyclerView, Placeholder, toolbar, toolbar separator and title
 * text to callers as typed final fields, under a LinearLayout root returned by getRoot. bind
 * checks the five IDs in alphabetical order and throws an exception naming the first one without a
 * view. It builds the instance through the private constructor only when all of them exist.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class EventListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView eventList;

  public final Placeholder placeholder;

  public final FrameLayout toolbar;

  public final View toolbarSeparator;

  public final TextView txtEventTitle;

  private EventListBinding(LinearLayout rootView, RecyclerView eventList, Placeholder placeholder,
      FrameLayout toolbar, View toolbarSeparator, TextView txtEventTitle) {
    this.rootView = rootView;
    this.eventList = eventList;
    this.placeholder = placeholder;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.txtEventTitle = txtEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so with both toolbar and txtEventTitle absent the message names
    // toolbar.
    int id;
    missingId: {
      id = R.id.eventList;
      RecyclerView eventList = rootView.findViewById(id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // findViewById is generic, so a view with this ID that is not a Placeholder throws
      // ClassCastException on assignment instead of reaching the missing-ID message.
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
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

      id = R.id.txtEventTitle;
      TextView txtEventTitle = rootView.findViewById(id);
      if (txtEventTitle == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only here; another root type fails with
      // ClassCastException after every lookup has succeeded.
      return new EventListBinding((LinearLayout) rootView, eventList, placeholder, toolbar,
          toolbarSeparator, txtEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
