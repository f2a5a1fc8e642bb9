/*
 * Wraps a ConstraintLayout form with two text inputs, each inside its own LinearLayout container,
 * and exposes them as final fields. bind resolves the four child ids under the root and reuses the
 * root as formContainer. It returns the binding or throws naming the first missing id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.TextInput;

public final class LoginFormBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout containerEmail;

  public final LinearLayout containerLogin;

  public final ConstraintLayout formContainer;

  public final TextInput edEmail;

  public final TextInput edLogin;

  private LoginFormBinding2(ConstraintLayout rootView, LinearLayout containerEmail,
      LinearLayout containerLogin, ConstraintLayout formContainer, TextInput edEmail,
      TextInput edLogin) {
    this.rootView = rootView;
    this.containerEmail = containerEmail;
    this.containerLogin = containerLogin;
    this.formContainer = formContainer;
    this.edEmail = edEmail;
    this.edLogin = edLogin;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginFormBinding2 bind(View rootView) {
    int id;
    // Lookups run in a fixed order, starting with containerEmail, and the first null breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.containerEmail;
      LinearLayout containerEmail = rootView.findViewById(id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.containerLogin;
      LinearLayout containerLogin = rootView.findViewById(id);
      if (containerLogin == null) {
        break missingId;
      }

      // formContainer and the private rootView hold the same root, so formContainer and getRoot()
      // are one object. A non-ConstraintLayout root throws ClassCastException here only if both
      // containers were found.
      ConstraintLayout formContainer = (ConstraintLayout) rootView;

      id = R.id.edEmail;
      TextInput edEmail = rootView.findViewById(id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edLogin;
      TextInput edLogin = rootView.findViewById(id);
      if (edLogin == null) {
        break missingId;
      }

      return new LoginFormBinding2((ConstraintLayout) rootView, containerEmail, containerLogin,
          formContainer, edEmail, edLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
