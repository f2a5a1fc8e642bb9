/*
 * Holds direct references to the views of an inflated ConstraintLayout that contains a text input,
 * its LinearLayout container and a description text. The static bind method is the only way to
 * build an instance. It looks up each required id under the root and either returns a complete
 * binding or throws.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.TextInput;

public final class CodeInputBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout containerCode;

  public final ConstraintLayout codeContainer;

  public final TextInput edCode;

  public final TextView txtDescription;

  private CodeInputBinding2(ConstraintLayout rootView, LinearLayout containerCode,
      ConstraintLayout codeContainer, TextInput edCode, TextView txtDescription) {
    this.rootView = rootView;
    this.containerCode = containerCode;
    this.codeContainer = codeContainer;
    this.edCode = edCode;
    this.txtDescription = txtDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CodeInputBinding2 bind(View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the first
    // view that was missing.
    missingId: {
      id = R.id.containerCode;
      LinearLayout containerCode = rootView.findViewById(id);
      if (containerCode == null) {
        break missingId;
      }

      // codeContainer is the root itself, cast rather than looked up, so it is the same object
      // getRoot() returns.
      ConstraintLayout codeContainer = (ConstraintLayout) rootView;

      id = R.id.edCode;
      TextInput edCode = rootView.findViewById(id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      return new CodeInputBinding2((ConstraintLayout) rootView, containerCode, codeContainer,
          edCode, txtDescription);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
