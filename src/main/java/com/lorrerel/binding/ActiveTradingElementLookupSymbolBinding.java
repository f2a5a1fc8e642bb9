/*
 * Builds a typed holder for the views of the active_trading_element_lookup_symbol layout, whose
 * FrameLayout root contains a swipe layout, a delete area, and image, text and progress views.
 * Callers either use inflate, which creates the view tree and hands it to bind, or call bind
 * directly on a tree that already exists. bind looks up each required child by id in a fixed
 * order. It throws a NullPointerException naming the first id it cannot find, so it only returns a
 * holder whose fields are all non-null.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class ActiveTradingElementLookupSymbolBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Looked up through R.id.delete_layout, which is spelled differently from the field, so renaming
   * that layout id breaks the lookup in bind.
   */
  public final LinearLayout deleteLayout;

  public final View divider8;

  public final ImageView imgArrow;

  public final ImageView imgFlag;

  public final TextView imgInstrumentType;

  public final ConstraintLayout lookupContainer;

  public final ConstraintLayout mainDataBox;

  public final ProgressBar progressLoad;

  public final View selectedLabel;

  public final SwipeRevealLayout swipeLayout;

  public final TextView txtDescription;

  public final TextView txtInstrumentName;

  public final TextView txtType;

  private ActiveTradingElementLookupSymbolBinding(FrameLayout rootView,
      LinearLayout deleteLayout, View divider8, ImageView imgArrow, ImageView imgFlag,
      TextView imgInstrumentType, ConstraintLayout lookupContainer,
      ConstraintLayout mainDataBox, ProgressBar progressLoad, View selectedLabel,
      SwipeRevealLayout swipeLayout, TextView txtDescription, TextView txtInstrumentName,
      TextView txtType) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.divider8 = divider8;
    this.imgArrow = imgArrow;
    this.imgFlag = imgFlag;
    this.imgInstrumentType = imgInstrumentType;
    this.lookupContainer = lookupContainer;
    this.mainDataBox = mainDataBox;
    this.progressLoad = progressLoad;
    this.selectedLabel = selectedLabel;
    this.swipeLayout = swipeLayout;
    this.txtDescription = txtDescription;
    this.txtInstrumentName = txtInstrumentName;
    this.txtType = txtType;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root; with true it would
   * return parent instead. Parent still supplies layout parameters for the root, which is then
   * added by hand when attachToParent is set. A null parent with attachToParent true throws at
   * addView.
   */
  public static ActiveTradingElementLookupSymbolBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_trading_element_lookup_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, and findViewById also matches the view
   * itself. The root must be a FrameLayout, but that cast runs only after all thirteen lookups
   * succeed, so a missing id is reported before a wrong root type.
   */
  public static ActiveTradingElementLookupSymbolBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // Each lookup stores its id before the null check, and a null breaks out of this labeled
    // block, skipping the remaining lookups. For example, if delete_layout and divider8 are found
    // but imgArrow is not, id is left at R.id.imgArrow.
    missingId: {
      id = R.id.delete_layout;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = rootView.findViewById(id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = rootView.findViewById(id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgInstrumentType;
      // Declared as TextView despite its name, so the view with this id must be a TextView or
      // subclass; the generic findViewById result is cast on assignment, and any other class
      // throws ClassCastException.
      TextView imgInstrumentType = rootView.findViewById(id);
      if (imgInstrumentType == null) {
        break missingId;
      }

      id = R.id.lookupContainer;
      ConstraintLayout lookupContainer = rootView.findViewById(id);
      if (lookupContainer == null) {
        break missingId;
      }

      id = R.id.mainDataBox;
      ConstraintLayout mainDataBox = rootView.findViewById(id);
      if (mainDataBox == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.selectedLabel;
      View selectedLabel = rootView.findViewById(id);
      if (selectedLabel == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtInstrumentName;
      TextView txtInstrumentName = rootView.findViewById(id);
      if (txtInstrumentName == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = rootView.findViewById(id);
      if (txtType == null) {
        break missingId;
      }

      return new ActiveTradingElementLookupSymbolBinding((FrameLayout) rootView, deleteLayout,
          divider8, imgArrow, imgFlag, imgInstrumentType, lookupContainer, mainDataBox,
          progressLoad, selectedLabel, swipeLayout, txtDescription, txtInstrumentName, txtType);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form, so the message names the missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
