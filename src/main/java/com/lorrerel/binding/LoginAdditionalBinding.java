/*
 * Binds a small login step laid out in a LinearLayout, with one button, two custom login fields
 * and a text label. bind finds each child by id and returns a fully populated binding, or throws
 * naming the first missing id. getRoot and the public root field give back the same root view.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomLoginField;

public final class LoginAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnAdditional;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomLoginField edText1;

  @NonNull
  public final CustomLoginField edText2;

  @NonNull
  public final TextView txtText;

  private LoginAdditionalBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull Button btnAdditional,
      @NonNull LinearLayout root,
      @NonNull CustomLoginField edText1,
      @NonNull CustomLoginField edText2,
      @NonNull TextView txtText) {
    this.rootLayout = rootLayout;
    this.btnAdditional = btnAdditional;
    this.root = root;
    this.edText1 = edText1;
    this.edText2 = edText2;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginAdditionalBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block early at the first null lookup, with id holding that view's id. If
    // edText1 is found but edText2 is not, the message names edText2.
    missingId: {
      id = R.id.btnAdditional;
      Button btnAdditional = rootView.findViewById(id);
      if (btnAdditional == null) {
        break missingId;
      }

      // The cast runs after btnAdditional is found. A missing button is reported first, and a root
      // of the wrong type is reported before the field lookups.
      LinearLayout root2 = (LinearLayout) rootView;

      id = R.id.edText1;
      CustomLoginField edText1 = rootView.findViewById(id);
      if (edText1 == null) {
        break missingId;
      }

      id = R.id.edText2;
      CustomLoginField edText2 = rootView.findViewById(id);
      if (edText2 == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = rootView.findViewById(id);
      if (txtText == null) {
        break missingId;
      }

      // root2 is passed as both rootLayout and root.
      return new LoginAdditionalBinding(root2, btnAdditional, root2, edText1, edText2, txtText);
    }
    // getResourceName converts the numeric id into its full resource name so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
