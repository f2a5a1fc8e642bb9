/*
 * Binds a login form whose ConstraintLayout root holds five buttons, a login field, a fingerprint
 * image, a logo, a progress bar, a text view, two linear containers and a constraint Group. bind
 * checks the buttons first, then casts the root, then checks the remaining children. It stops at
 * the first missing id and throws an exception with that id's resource name. On success the root
 * is stored twice: in the private rootLayout that getRoot returns and in the public root field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomLoginField;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final Button btnContract;

  @NonNull
  public final Button btnDemo;

  @NonNull
  public final Button btnOurOffer;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout containerBottom;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CustomLoginField edText;

  /**
   * A ConstraintLayout Group applies settings such as visibility to the views it references, so
   * toggling this one field can show or hide several controls together.
   */
  @NonNull
  public final Group groupControls;

  @NonNull
  public final ImageView imgFingerprint;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtText;

  /**
   * Private; only bind constructs instances, and every argument has passed its null check first.
   */
  private LoginFormBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull Button btnAction,
      @NonNull Button btnContract,
      @NonNull Button btnDemo,
      @NonNull Button btnOurOffer,
      @NonNull Button btnRemove,
      @NonNull ConstraintLayout root,
      @NonNull LinearLayout containerBottom,
      @NonNull LinearLayout contentContainer,
      @NonNull CustomLoginField edText,
      @NonNull Group groupControls,
      @NonNull ImageView imgFingerprint,
      @NonNull ImageView logoView,
      @NonNull ProgressBar progressBar,
      @NonNull TextView txtText) {
    this.rootLayout = rootLayout;
    this.btnAction = btnAction;
    this.btnContract = btnContract;
    this.btnDemo = btnDemo;
    this.btnOurOffer = btnOurOffer;
    this.btnRemove = btnRemove;
    this.root = root;
    this.containerBottom = containerBottom;
    this.contentContainer = contentContainer;
    this.edText = edText;
    this.groupControls = groupControls;
    this.imgFingerprint = imgFingerprint;
    this.logoView = logoView;
    this.progressBar = progressBar;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen ids are checked in sequence. id is reassigned before each lookup, so at a break it
    // names the failed one. For example, if btnDemo is absent, the four buttons after btnAction
    // are not all checked: btnOurOffer, btnRemove and everything after are skipped, and the
    // message names btnDemo.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnContract;
      Button btnContract = rootView.findViewById(id);
      if (btnContract == null) {
        break missingId;
      }

      id = R.id.btnDemo;
      Button btnDemo = rootView.findViewById(id);
      if (btnDemo == null) {
        break missingId;
      }

      id = R.id.btnOurOffer;
      Button btnOurOffer = rootView.findViewById(id);
      if (btnOurOffer == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root cast sits after the five button lookups. A missing button is reported before a
      // root of the wrong type, and a bad root type is reported before any missing container or
      // field.
      ConstraintLayout root2 = (ConstraintLayout) rootView;

      id = R.id.containerBottom;
      LinearLayout containerBottom = rootView.findViewById(id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edText;
      CustomLoginField edText = rootView.findViewById(id);
      if (edText == null) {
        break missingId;
      }

      id = R.id.groupControls;
      Group groupControls = rootView.findViewById(id);
      if (groupControls == null) {
        break missingId;
      }

      id = R.id.imgFingerprint;
      ImageView imgFingerprint = rootView.findViewById(id);
      if (imgFingerprint == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = rootView.findViewById(id);
      if (txtText == null) {
        break missingId;
      }

      // root2 fills both rootLayout and root, so getRoot() and root refer to one view.
      return new LoginFormBinding(root2, btnAction, btnContract, btnDemo, btnOurOffer,
          btnRemove, root2, containerBottom, contentContainer, edText, groupControls,
          imgFingerprint, logoView, progressBar, txtText);
    }
    // Reached only through a break. The full resource name of id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
