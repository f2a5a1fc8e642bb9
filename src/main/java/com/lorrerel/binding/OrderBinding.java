/*
 * Binds a swipeable order row rooted in a SwipeRevealLayout. inflate creates the row unattached
 * and hands it to bind. bind resolves fifteen children by id in field order and returns them with
 * the root in a holder whose fields cannot be reassigned, or throws naming the first id that is
 * absent. swipeLayout and rootView are the same object, while container is a child
 * ConstraintLayout found by id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class OrderBinding implements ViewBinding {
  private final SwipeRevealLayout rootView;

  public final View bottomDivider;

  /**
   * There are two InvestingAlertButton children here, told apart only by their ids, btnSwipeCancel
   * and btnSwipeInfo.
   */
  public final InvestingAlertButton btnSwipeCancel;

  public final InvestingAlertButton btnSwipeInfo;

  public final ConstraintLayout container;

  public final LinearLayout deleteLayout;

  public final Guideline guideline13;

  public final Guideline guideline14;

  public final Guideline guideline15;

  public final ImageViewCallback imgLogo;

  public final ShadowLayout shadow;

  /**
   * Refers to the same view as rootView.
   */
  public final SwipeRevealLayout swipeLayout;

  public final InvestingTextView txtOrderType;

  public final InvestingTextView txtProfit;

  public final InvestingTextView txtQuantity;

  public final InvestingTextView txtSymbolDescription;

  public final InvestingTextView txtSymbolName;

  /**
   * Private, so bind is its only caller and every field of an instance is non-null.
   */
  private OrderBinding(SwipeRevealLayout rootView, View bottomDivider,
      InvestingAlertButton btnSwipeCancel, InvestingAlertButton btnSwipeInfo,
      ConstraintLayout container, LinearLayout deleteLayout,
      Guideline guideline13, Guideline guideline14, Guideline guideline15,
      ImageViewCallback imgLogo, ShadowLayout shadow,
      SwipeRevealLayout swipeLayout, InvestingTextView txtOrderType,
      InvestingTextView txtProfit, InvestingTextView txtQuantity,
      InvestingTextView txtSymbolDescription, InvestingTextView txtSymbolName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnSwipeCancel = btnSwipeCancel;
    this.btnSwipeInfo = btnSwipeInfo;
    this.container = container;
    this.deleteLayout = deleteLayout;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.imgLogo = imgLogo;
    this.shadow = shadow;
    this.swipeLayout = swipeLayout;
    this.txtOrderType = txtOrderType;
    this.txtProfit = txtProfit;
    this.txtQuantity = txtQuantity;
    this.txtSymbolDescription = txtSymbolDescription;
    this.txtSymbolName = txtSymbolName;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  public static OrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view; addView below does so only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.investing_element_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is written before each lookup, so a break carries the first missing one. For example, a
    // layout with bottomDivider and btnSwipeInfo but without btnSwipeCancel breaks at the second
    // check, and the message names btnSwipeCancel.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnSwipeCancel;
      InvestingAlertButton btnSwipeCancel = rootView.findViewById(id);
      if (btnSwipeCancel == null) {
        break missingId;
      }

      id = R.id.btnSwipeInfo;
      InvestingAlertButton btnSwipeInfo = rootView.findViewById(id);
      if (btnSwipeInfo == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The field is deleteLayout while the resource id is delete_layout.
      id = R.id.delete_layout;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      // All three guidelines are required as well; dropping any of them from the layout makes bind
      // throw.
      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = rootView.findViewById(id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageViewCallback imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast after ten lookups have succeeded. A root of another type throws
      // ClassCastException here, and the five text views after it are never checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      // The text views are checked last, in the order txtOrderType, txtProfit, txtQuantity,
      // txtSymbolDescription, txtSymbolName.
      id = R.id.txtOrderType;
      InvestingTextView txtOrderType = rootView.findViewById(id);
      if (txtOrderType == null) {
        break missingId;
      }

      id = R.id.txtProfit;
      InvestingTextView txtProfit = rootView.findViewById(id);
      if (txtProfit == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      InvestingTextView txtQuantity = rootView.findViewById(id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txtSymbolDescription;
      InvestingTextView txtSymbolDescription = rootView.findViewById(id);
      if (txtSymbolDescription == null) {
        break missingId;
      }

      id = R.id.txtSymbolName;
      InvestingTextView txtSymbolName = rootView.findViewById(id);
      if (txtSymbolName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several Guideline and
      // InvestingTextView arguments share a type, so a swap would still compile but would assign
      // the wrong views.
      return new OrderBinding((SwipeRevealLayout) rootView, bottomDivider, btnSwipeCancel,
          btnSwipeInfo, container, deleteLayout, guideline13, guideline14, guideline15, imgLogo,
          shadow, swipeLayout, txtOrderType, txtProfit, txtQuantity, txtSymbolDescription,
          txtSymbolName);
    }
    // Reached only by a break; id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
