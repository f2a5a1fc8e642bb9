/*
 * Wraps the news item layout: inflate builds the view tree without attaching it and passes it to
 * bind. bind checks each required child by id and returns an object holding typed references to
 * them, or throws naming the first child id it could not find. The root must be a
 * ConstraintLayout, and container refers to that same root object.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class InvestingElementNewsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final TextView content;

  public final TextView date;

  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field of a returned binding is
   * non-null.
   */
  private InvestingElementNewsBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView content, TextView date, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.date = date;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InvestingElementNewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; it is added below only when
    // attachToParent is true, and in that case parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.investing_element_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InvestingElementNewsBinding bind(View rootView) {
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing child. The order is
    // txtContent, txtDate, txtTitle, so if both date and title are absent the message names
    // txtDate.
    missingId: {
      id = R.id.txtContent;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new InvestingElementNewsBinding(
          (ConstraintLayout) rootView, container, content, date, title);
    }
    // getResourceName turns the int id into its full resource name, so the exception text names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
