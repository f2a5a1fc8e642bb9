/*
 * Binds an order-entry toolbar whose CardView root holds a back button, two guidelines, an image,
 * a toolbar frame, a separator and two text views. bind checks btnBack, casts the root, then
 * checks the remaining seven children in order. It returns a binding only when all are present and
 * otherwise throws naming the first missing id. getRoot and the public root field return the same
 * CardView.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class OrderEntryToolbarBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CardView root;

  /**
   * Guidelines are ConstraintLayout helpers that position other views. Binding them lets code read
   * or move them at runtime.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView txtBrokerInfo;

  @NonNull
  public final TextView txtOrderEntryTitleView;

  /**
   * Private; bind is the only caller, and every view it passes has already been found.
   */
  private OrderEntryToolbarBinding(
      @NonNull CardView rootCard,
      @NonNull ImageButton btnBack,
      @NonNull CardView root,
      @NonNull Guideline guideline1,
      @NonNull Guideline guideline2,
      @NonNull ImageView imageView,
      @NonNull FrameLayout toolbar,
      @NonNull View toolbarSeparator,
      @NonNull TextView txtBrokerInfo,
      @NonNull TextView txtOrderEntryTitleView) {
    this.rootCard = rootCard;
    this.btnBack = btnBack;
    this.root = root;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.txtBrokerInfo = txtBrokerInfo;
    this.txtOrderEntryTitleView = txtOrderEntryTitleView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static OrderEntryToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id left at that lookup's id. If guideline2 is missing, for
    // example, the message names guideline2, and imageView onward are skipped.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Follows the btnBack lookup, so a missing back button is reported before a root that is not
      // a CardView.
      CardView root2 = (CardView) rootView;

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      id = R.id.txtBrokerInfo;
      TextView txtBrokerInfo = rootView.findViewById(id);
      if (txtBrokerInfo == null) {
        break missingId;
      }

      id = R.id.txtOrderEntryTitleView;
      TextView txtOrderEntryTitleView = rootView.findViewById(id);
      if (txtOrderEntryTitleView == null) {
        break missingId;
      }

      // root2 is given as both rootCard and root, making getRoot() and root the same view.
      return new OrderEntryToolbarBinding(root2, btnBack, root2, guideline1, guideline2,
          imageView, toolbar, toolbarSeparator, txtBrokerInfo, txtOrderEntryTitleView);
    }
    // Only a break reaches here. The full resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
