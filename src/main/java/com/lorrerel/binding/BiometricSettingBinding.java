/*
 * Binds the views of a biometric setting row, whose root is a LinearLayout holding a checkbox, two
 * labels and two separator views. bind casts the root first, then looks up six children by id. It
 * either builds the binding or throws naming the first id it could not find. The root is exposed
 * both through getRoot and through the public root field, and both hold the same object.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class BiometricSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout containerBiometric;

  @NonNull
  public final View sepBiometricBottom;

  @NonNull
  public final View sepBiometricTop;

  @NonNull
  public final CheckBox switchBiometric;

  @NonNull
  public final TextView txtBiometricText;

  @NonNull
  public final TextView txtText;

  private BiometricSettingBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout root,
      @NonNull ConstraintLayout containerBiometric,
      @NonNull View sepBiometricBottom,
      @NonNull View sepBiometricTop,
      @NonNull CheckBox switchBiometric,
      @NonNull TextView txtBiometricText,
      @NonNull TextView txtText) {
    this.rootLayout = rootLayout;
    this.root = root;
    this.containerBiometric = containerBiometric;
    this.sepBiometricBottom = sepBiometricBottom;
    this.sepBiometricTop = sepBiometricTop;
    this.switchBiometric = switchBiometric;
    this.txtBiometricText = txtBiometricText;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BiometricSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks here, leaving id at the failed lookup. If switchBiometric is absent,
    // for example, the exception names switchBiometric's id, and the lookups for the two text
    // views never run.
    missingId: {
      // Cast up front, so a root that is not a LinearLayout throws ClassCastException before any
      // child lookup.
      LinearLayout root2 = (LinearLayout) rootView;
      id = R.id.containerBiometric;
      ConstraintLayout containerBiometric = rootView.findViewById(id);
      if (containerBiometric == null) {
        break missingId;
      }

      id = R.id.sepBiometricBottom;
      View sepBiometricBottom = rootView.findViewById(id);
      if (sepBiometricBottom == null) {
        break missingId;
      }

      id = R.id.sepBiometricTop;
      View sepBiometricTop = rootView.findViewById(id);
      if (sepBiometricTop == null) {
        break missingId;
      }

      id = R.id.switchBiometric;
      CheckBox switchBiometric = rootView.findViewById(id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.txtBiometricText;
      TextView txtBiometricText = rootView.findViewById(id);
      if (txtBiometricText == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = rootView.findViewById(id);
      if (txtText == null) {
        break missingId;
      }

      // root2 fills both the private rootLayout and the public root, so the two references always
      // point to one view.
      return new BiometricSettingBinding(root2, root2, containerBiometric, sepBiometricBottom,
          sepBiometricTop, switchBiometric, txtBiometricText, txtText);
    }
    // id here is always the one whose lookup returned null, and getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
