/*
 * Binds a swipeable watchlist row. The views are a bottom divider, a delay button, two swipe
 * buttons, a container, a delete layout, three guidelines, a logo, a shadow layout, three item
 * text views and a symbol description. inflate creates the row and passes its root to bind. bind
 * finds fifteen views by ID and reuses the root itself for swipeLayout, with no lookup. It throws
 * on the first ID it cannot find. Fields are set only through the private constructor, so one
 * binding always matches one inflated row.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

/**
 * Typed references for investing_element_watchlist, whose root is a SwipeRevealLayout.
 * swipeLayout refers to that same root object.
 */
public final class InvestingElementWatchlistBinding implements ViewBinding {
  private final SwipeRevealLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton btnDelay;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * bind requires all three guidelines, so removing one from the layout makes bind throw even if
   * no caller reads the field.
   */
  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final ImageViewCallback imgLogo;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final InvestingAlertButton btnSwipeOptionMaster;

  @NonNull
  public final InvestingAlertButton swipeRemove;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final InvestingTextView item0Text;

  @NonNull
  public final InvestingTextView item1Text;

  @NonNull
  public final InvestingTextView item2Text;

  @NonNull
  public final InvestingTextView txtSymbolDescription;

  /**
   * The constructor's parameter names and order differ from the fields: delayButton fills
   * btnDelay, logo fills imgLogo, swipeRevealLayout fills swipeLayout, and symbolDescription fills
   * txtSymbolDescription. Several parameters also share a type (two alert buttons, three
   * guidelines, four text views). So the argument list in bind must match this order position by
   * position.
   */
  private InvestingElementWatchlistBinding(@NonNull SwipeRevealLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageButton delayButton, @NonNull InvestingAlertButton swipeOptionMaster,
      @NonNull InvestingAlertButton swipeRemove, @NonNull ConstraintLayout container,
      @NonNull LinearLayout deleteLayout, @NonNull Guideline guideline13,
      @NonNull Guideline guideline14, @NonNull Guideline guideline15,
      @NonNull ImageViewCallback logo, @NonNull ShadowLayout shadow,
      @NonNull SwipeRevealLayout swipeRevealLayout, @NonNull InvestingTextView item0Text,
      @NonNull InvestingTextView item1Text, @NonNull InvestingTextView item2Text,
      @NonNull InvestingTextView symbolDescription) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnDelay = delayButton;
    this.btnSwipeOptionMaster = swipeOptionMaster;
    this.swipeRemove = swipeRemove;
    this.container = container;
    this.deleteLayout = deleteLayout;
    this.guideline13 = guideline13;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.imgLogo = logo;
    this.shadow = shadow;
    this.swipeLayout = swipeRevealLayout;
    this.item0Text = item0Text;
    this.item1Text = item1Text;
    this.item2Text = item2Text;
    this.txtSymbolDescription = symbolDescription;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestingElementWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row rather than the parent. Passing parent
    // still gives the row layout params that fit it, and the optional addView does the attaching.
    View root = inflater.inflate(R.layout.investing_element_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestingElementWatchlistBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id just before its lookup, and a null result leaves this block. For
    // example, if btnSwipeRemove is absent, id holds R.id.btnSwipeRemove when the block exits, and
    // container and the views after it are never searched.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnDelay;
      ImageButton delayButton = (ImageButton) rootView.findViewById(id);
      if (delayButton == null) {
        break missingId;
      }

      id = R.id.btnSwipeOptionMaster;
      InvestingAlertButton swipeOptionMaster = (InvestingAlertButton) rootView.findViewById(id);
      if (swipeOptionMaster == null) {
        break missingId;
      }

      id = R.id.btnSwipeRemove;
      InvestingAlertButton swipeRemove = (InvestingAlertButton) rootView.findViewById(id);
      if (swipeRemove == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The resource ID uses an underscore while the field is deleteLayout. Renaming the ID in the
      // layout requires changing this reference.
      id = R.id.delete_layout;
      LinearLayout deleteLayout = (LinearLayout) rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = (Guideline) rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = (Guideline) rootView.findViewById(id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = (Guideline) rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageViewCallback logo = (ImageViewCallback) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = (ShadowLayout) rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the swipe layout. This cast sits in
      // the middle of the lookups, so a root of another type throws ClassCastException before the
      // four text views are checked.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      id = R.id.txtItem0;
      InvestingTextView item0Text = (InvestingTextView) rootView.findViewById(id);
      if (item0Text == null) {
        break missingId;
      }

      id = R.id.txtItem1;
      InvestingTextView item1Text = (InvestingTextView) rootView.findViewById(id);
      if (item1Text == null) {
        break missingId;
      }

      id = R.id.txtItem2;
      InvestingTextView item2Text = (InvestingTextView) rootView.findViewById(id);
      if (item2Text == null) {
        break missingId;
      }

      id = R.id.txtSymbolDescription;
      InvestingTextView symbolDescription = (InvestingTextView) rootView.findViewById(id);
      if (symbolDescription == null) {
        break missingId;
      }

      return new InvestingElementWatchlistBinding((SwipeRevealLayout) rootView, bottomDivider, delayButton,
          swipeOptionMaster, swipeRemove, container, deleteLayout, guideline13, guideline14,
          guideline15, logo, shadow, swipeRevealLayout, item0Text, item1Text, item2Text,
          symbolDescription);
    }
    // The name is resolved only on this failure path. The message carries the package:type/entry
    // form of the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
