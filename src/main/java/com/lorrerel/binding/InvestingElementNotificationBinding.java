/*
 * Binds the notification card layout: inflate creates the card tree without attaching it and
 * passes it to bind. bind resolves five required children by id and wraps them, with the root, in
 * one holder whose fields cannot be reassigned; if a child is absent it throws naming the first
 * missing id. The root must be a MaterialCardView, and card is that same root object.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class InvestingElementNotificationBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final View colorBorder;

  public final MaterialCardView card;

  public final ConstraintLayout item;

  public final TextView date;

  public final TextView message;

  public final TextView title;

  private InvestingElementNotificationBinding(MaterialCardView rootView, View colorBorder,
      MaterialCardView card, ConstraintLayout item, TextView date,
      TextView message, TextView title) {
    this.rootView = rootView;
    this.colorBorder = colorBorder;
    this.card = card;
    this.item = item;
    this.date = date;
    this.message = message;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static InvestingElementNotificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does so only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.investing_element_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InvestingElementNotificationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run colorBorder, item, txtDate, txtMessage, txtTitle. id is set before each one, so
    // a break carries the id of the first lookup that returned null.
    missingId: {
      id = R.id.colorBorder;
      View colorBorder = rootView.findViewById(id);
      if (colorBorder == null) {
        break missingId;
      }

      // The root is cast only after colorBorder is found. So a root of the wrong type that also
      // lacks colorBorder reports the missing id rather than a ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.item;
      // findViewById takes its return type from the variable, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new InvestingElementNotificationBinding((MaterialCardView) rootView, colorBorder, card, item, date,
          message, title);
    }
    // Reached only by a break; id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
