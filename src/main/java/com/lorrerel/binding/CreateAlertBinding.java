/*
 * Gives the create-alert card's views to callers as typed final fields: header and alert lists,
 * toolbar parts, a progress bar and the apply, cancel, create and back buttons. The static bind
 * method checks each required layout ID under a CardView root in a fixed order. It throws an
 * exception naming the first ID with no view, and otherwise builds the instance through the
 * private constructor. The root is exposed both by getRoot and by the cvRoot field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

public final class CreateAlertBinding implements ViewBinding {
  private final CardView rootView;

  public final RecyclerView alertHeaderInfoList;

  public final CustomAlertButton applyButton;

  public final ImageButton backButton;

  public final CustomAlertButton cancelButton;

  public final CustomAlertButton createAlertButton;

  public final LinearLayout buttonsBox;

  public final RecyclerView createAlertList;

  /**
   * Not found by ID: bind casts the root itself, so this is always the object getRoot returns.
   */
  public final CardView cvRoot;

  public final FrameLayout headerBox;

  public final LinearLayout editButtonsBox;

  public final ProgressBar progressLoad;

  public final FrameLayout toolbar;

  public final View toolbarSeparator;

  public final TextView alertsTitleText;

  /**
   * Parameters keep the layout ID names; btnApply, btnBack, btnCancel, btnCreateAlert,
   * lEditButtons and txtAlertsTitleView are stored as applyButton, backButton, cancelButton,
   * createAlertButton, editButtonsBox and alertsTitleText.
   */
  private CreateAlertBinding(CardView rootView, RecyclerView alertHeaderInfoList,
      CustomAlertButton btnApply, ImageButton btnBack, CustomAlertButton btnCancel,
      CustomAlertButton btnCreateAlert, LinearLayout buttonsBox, RecyclerView createAlertList,
      CardView cvRoot, FrameLayout headerBox, LinearLayout lEditButtons, ProgressBar progressLoad,
      FrameLayout toolbar, View toolbarSeparator, TextView txtAlertsTitleView) {
    this.rootView = rootView;
    this.alertHeaderInfoList = alertHeaderInfoList;
    this.applyButton = btnApply;
    this.backButton = btnBack;
    this.cancelButton = btnCancel;
    this.createAlertButton = btnCreateAlert;
    this.buttonsBox = buttonsBox;
    this.createAlertList = createAlertList;
    this.cvRoot = cvRoot;
    this.headerBox = headerBox;
    this.editButtonsBox = lEditButtons;
    this.progressLoad = progressLoad;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.alertsTitleText = txtAlertsTitleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAlertBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the missing ID.
    int id;
    // IDs are checked in alphabetical order and the first null ends the block: with both headerBox
    // and progressLoad absent the message names headerBox.
    missingId: {
      id = R.id.alertHeaderInfoList;
      RecyclerView alertHeaderInfoList = rootView.findViewById(id);
      if (alertHeaderInfoList == null) {
        break missingId;
      }

      id = R.id.btnApply;
      // findViewById is generic, so a view with this ID that is not a CustomAlertButton throws
      // ClassCastException on assignment rather than reaching the missing-ID message.
      CustomAlertButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomAlertButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCreateAlert;
      CustomAlertButton btnCreateAlert = rootView.findViewById(id);
      if (btnCreateAlert == null) {
        break missingId;
      }

      id = R.id.buttonsBox;
      LinearLayout buttonsBox = rootView.findViewById(id);
      if (buttonsBox == null) {
        break missingId;
      }

      id = R.id.createAlertList;
      RecyclerView createAlertList = rootView.findViewById(id);
      if (createAlertList == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after seven lookups and
      // before the remaining six IDs are checked.
      CardView cvRoot = (CardView) rootView;

      id = R.id.headerBox;
      FrameLayout headerBox = rootView.findViewById(id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.lEditButtons;
      LinearLayout lEditButtons = rootView.findViewById(id);
      if (lEditButtons == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      View toolbarSeparator = rootView.findViewById(id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.txtAlertsTitleView;
      TextView txtAlertsTitleView = rootView.findViewById(id);
      if (txtAlertsTitleView == null) {
        break missingId;
      }

      return new CreateAlertBinding((CardView) rootView, alertHeaderInfoList, btnApply, btnBack,
          btnCancel, btnCreateAlert, buttonsBox, createAlertList, cvRoot, headerBox, lEditButtons,
          progressLoad, toolbar, toolbarSeparator, txtAlertsTitleView);
    }
    // Converts the numeric ID into its resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
