/*
 * Gives typed access to an order modification layout whose root is a CardView. Its children
 * include a toolbar frame, title and error texts, an image button, three CustomAlertButtons, two
 * RecyclerViews and several layout containers. bind finds each of the twelve required children by
 * id in a fixed order. If all are present it returns a filled binding; otherwise it throws naming
 * the first missing one.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

public final class ModifyOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final CustomAlertButton btnCancelOrder;

  @NonNull
  public final CustomAlertButton btnChangeToMarket;

  @NonNull
  public final CustomAlertButton btnModify;

  /**
   * The root card itself; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final LinearLayout lModifyOrder;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RecyclerView marketOperationList;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView txtError;

  /**
   * Filled from the view with id txtPositionModifyTitleView, so the field name and the layout id
   * differ; renaming either must keep bind's lookup in step.
   */
  @NonNull
  public final TextView txtPositionModifyTitle;

  /**
   * Private, so bind is the only place instances are made, after every child has been checked.
   */
  private ModifyOrderBinding(@NonNull CardView rootView, @NonNull ImageButton btnCancel,
      @NonNull CustomAlertButton btnCancelOrder, @NonNull CustomAlertButton btnChangeToMarket,
      @NonNull CustomAlertButton btnModify, @NonNull CardView cardView,
      @NonNull RecyclerView infoList, @NonNull LinearLayout lModifyOrder,
      @NonNull RelativeLayout mainLayout, @NonNull RecyclerView marketOperationList,
      @NonNull FrameLayout toolbar, @NonNull View toolbarSeparator, @NonNull TextView txtError,
      @NonNull TextView txtPositionModifyTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelOrder = btnCancelOrder;
    this.btnChangeToMarket = btnChangeToMarket;
    this.btnModify = btnModify;
    this.cardView = cardView;
    this.infoList = infoList;
    this.lModifyOrder = lModifyOrder;
    this.mainLayout = mainLayout;
    this.marketOperationList = marketOperationList;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.txtError = txtError;
    this.txtPositionModifyTitle = txtPositionModifyTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out leaves id set to the view that
    // failed. With several views absent, only the earliest in this order, starting at btnCancel,
    // is reported.
    missingId: {
      id = R.id.btnCancel;
      ImageButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelOrder;
      CustomAlertButton btnCancelOrder = rootView.findViewById(id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btnChangeToMarket;
      CustomAlertButton btnChangeToMarket = rootView.findViewById(id);
      if (btnChangeToMarket == null) {
        break missingId;
      }

      id = R.id.btnModify;
      CustomAlertButton btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

      // Sits mid-sequence but does no lookup and cannot break. It only runs once the first four
      // buttons are found, and a root that is not a CardView then fails with ClassCastException
      // rather than with the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.infoList;
      RecyclerView infoList = rootView.findViewById(id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.lModifyOrder;
      LinearLayout lModifyOrder = rootView.findViewById(id);
      if (lModifyOrder == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.marketOperationList;
      RecyclerView marketOperationList = rootView.findViewById(id);
      if (marketOperationList == null) {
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

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      // If this view is missing, the message names txtPositionModifyTitleView, the layout id, not
      // the field name.
      id = R.id.txtPositionModifyTitleView;
      TextView txtPositionModifyTitle = rootView.findViewById(id);
      if (txtPositionModifyTitle == null) {
        break missingId;
      }

      return new ModifyOrderBinding((CardView) rootView, btnCancel, btnCancelOrder,
          btnChangeToMarket, btnModify, cardView, infoList, lModifyOrder, mainLayout,
          marketOperationList, toolbar, toolbarSeparator, txtError, txtPositionModifyTitle);
    }
    // Resolves the id to a name of the form package:id/entry so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
