/*
 * Gives an event detail layout's action bar, detail RecyclerView, comment text and title text to
 * callers as typed final fields, with the ConstraintLayout root behind getRoot. bind checks the
 * four IDs in order, throws an exception naming the first one with no view, and casts the root
 * only after all are found.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class EventDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout eventActionBar;

  public final RecyclerView eventDetailList;

  public final TextView txtComment;

  public final TextView txtEventTitle;

  /**
   * Fields share the layout ID names, so each parameter is stored in the field of the same name.
   */
  private EventDetailBinding(ConstraintLayout rootView, ConstraintLayout eventActionBar,
      RecyclerView eventDetailList, TextView txtComment, TextView txtEventTitle) {
    this.rootView = rootView;
    this.eventActionBar = eventActionBar;
    this.eventDetailList = eventDetailList;
    this.txtComment = txtComment;
    this.txtEventTitle = txtEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so if txtComment is missing the message names txtComment even when
    // txtEventTitle is missing too.
    int id;
    missingId: {
      id = R.id.eventActionBar;
      ConstraintLayout eventActionBar = rootView.findViewById(id);
      if (eventActionBar == null) {
        break missingId;
      }

      id = R.id.eventDetailList;
      RecyclerView eventDetailList = rootView.findViewById(id);
      if (eventDetailList == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtEventTitle;
      TextView txtEventTitle = rootView.findViewById(id);
      if (txtEventTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all four
      // views were found.
      return new EventDetailBinding((ConstraintLayout) rootView, eventActionBar, eventDetailList,
          txtComment, txtEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
