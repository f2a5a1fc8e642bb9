/*
 * Exposes the views of a ConstraintLayout form with a password field and a confirm-password field.
 * Each field sits in its own LinearLayout and has a matching ImageView. bind checks six child ids
 * under the root in order and uses the root itself as formContainer. It returns a complete binding
 * or throws naming the first missing id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.TextInput;

public final class PasswordFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView rather than a button, so any ImageView subclass with this id satisfies the
   * lookup.
   */
  public final ImageView btnShowConfirmPassword;

  public final ImageView btnShowPassword;

  public final LinearLayout containerConfirmPassword;

  public final LinearLayout containerPassword;

  public final ConstraintLayout formContainer;

  public final TextInput edConfirmPassword;

  public final TextInput edPassword;

  private PasswordFormBinding(ConstraintLayout rootView, ImageView btnShowConfirmPassword,
      ImageView btnShowPassword, LinearLayout containerConfirmPassword,
      LinearLayout containerPassword, ConstraintLayout formContainer, TextInput edConfirmPassword,
      TextInput edPassword) {
    this.rootView = rootView;
    this.btnShowConfirmPassword = btnShowConfirmPassword;
    this.btnShowPassword = btnShowPassword;
    this.containerConfirmPassword = containerConfirmPassword;
    this.containerPassword = containerPassword;
    this.formContainer = formContainer;
    this.edConfirmPassword = edConfirmPassword;
    this.edPassword = edPassword;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PasswordFormBinding bind(View rootView) {
    int id;
    // Each branch sets id before searching, so breaking out on a null leaves id pointing at that
    // view. Lookups after a failure are never made.
    missingId: {
      id = R.id.btnShowConfirmPassword;
      ImageView btnShowConfirmPassword = rootView.findViewById(id);
      if (btnShowConfirmPassword == null) {
        break missingId;
      }

      id = R.id.btnShowPassword;
      ImageView btnShowPassword = rootView.findViewById(id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.containerConfirmPassword;
      LinearLayout containerConfirmPassword = rootView.findViewById(id);
      if (containerConfirmPassword == null) {
        break missingId;
      }

      id = R.id.containerPassword;
      LinearLayout containerPassword = rootView.findViewById(id);
      if (containerPassword == null) {
        break missingId;
      }

      // formContainer comes from casting the root after the four container and ImageView lookups.
      // It is the same object getRoot() returns.
      ConstraintLayout formContainer = (ConstraintLayout) rootView;

      id = R.id.edConfirmPassword;
      TextInput edConfirmPassword = rootView.findViewById(id);
      if (edConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edPassword;
      TextInput edPassword = rootView.findViewById(id);
      if (edPassword == null) {
        break missingId;
      }

      return new PasswordFormBinding((ConstraintLayout) rootView, btnShowConfirmPassword,
          btnShowPassword, containerConfirmPassword, containerPassword, formContainer,
          edConfirmPassword, edPassword);
    }
    // Resolves the failing numeric id to its resource name only for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
