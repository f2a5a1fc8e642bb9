/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout,
 * exposing each child as a final, non-null field. The constructor is private, so the static bind
 * method is the only way to get an instance. bind looks up every child by resource id in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the id it could not
 * find.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.TextInput;

public final class CodeInputBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout; it is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerCode;

  /**
   * The bound root itself rather than a looked-up child, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInput edCode;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtError;

  private CodeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerCode, @NonNull ConstraintLayout rootLayout,
      @NonNull TextInput edCode, @NonNull TextView txtDescription, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.containerCode = containerCode;
    this.rootLayout = rootLayout;
    this.edCode = edCode;
    this.txtDescription = txtDescription;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.containerCode;
      LinearLayout containerCode = (LinearLayout) rootView.findViewById(id);
      if (containerCode == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root of another type throws ClassCastException here,
      // after containerCode was found but before edCode is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.edCode;
      TextInput edCode = (TextInput) rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = (TextView) rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      return new CodeInputBinding(rootLayout, containerCode, rootLayout, edCode,
          txtDescription, txtError);
    }
    // Reached only through a break, so id still holds the resource id whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
