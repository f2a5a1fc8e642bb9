/*
 * Wraps a header layout rooted at a LinearLayout and exposes 23 of its child views as typed final
 * fields. The static bind method is the only way to build an instance. It resolves every view by
 * id, passes them positionally to the private constructor, and returns the binding only if all are
 * present. Callers then read the public fields directly. getRoot hands back the same root view
 * that was given to bind.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.CustomBadget;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

public final class SymbolHeaderBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, held as a LinearLayout after the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accountMode;

  /**
   * Bound from R.id.badgeHeaderLeft, so the field name does not match the id it is read from.
   */
  @NonNull
  public final CustomBadget badgeCount;

  /**
   * Bound from R.id.badgeHeaderLeft2.
   */
  @NonNull
  public final CustomBadget badgeCount2;

  /**
   * Found under R.id.barrier3 despite the id's name. The view there must be a Guideline, or bind
   * throws ClassCastException when it assigns the lookup result. The same holds for guidelineEnd
   * under R.id.barrier5.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * The two left header buttons are typed as plain ImageViews, while the right ones are
   * ImageButtons. Each field type must match the view in the layout, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView btnHeaderLeft;

  @NonNull
  public final ImageView btnHeaderLeft2;

  @NonNull
  public final ImageButton btnHeaderRight;

  @NonNull
  public final ImageButton btnHeaderRight2;

  /**
   * Looked up under R.id.constraintLayout6.
   */
  @NonNull
  public final ConstraintLayout viewBackground;

  @NonNull
  public final ConstraintLayout containerAccount;

  @NonNull
  public final ConstraintLayout containerButtonHeaderLeft;

  @NonNull
  public final ConstraintLayout containerButtonHeaderLeft2;

  @NonNull
  public final FrameLayout containerExploreNow;

  /**
   * Despite the name, this must be a MaterialButton (or a subclass) in the layout.
   */
  @NonNull
  public final MaterialButton imgInstrumentType;

  @NonNull
  public final ImageViewCallback imgSymbolLogo;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final InvestingTextView txtAccount;

  @NonNull
  public final TextView txtExploreNow;

  @NonNull
  public final InvestingTextView txtSymbolDescription;

  @NonNull
  public final InvestingTextView txtSymbolName;

  @NonNull
  public final InvestingTextView txtTitle;

  @NonNull
  public final ConstraintLayout widgetContainer;

  /**
   * Parameters carry the layout id names and are stored in fields with different names in several
   * places: badgeHeaderLeft goes to badgeCount, barrier3 and barrier5 go to the guidelines, and
   * constraintLayout6 goes to viewBackground. Many adjacent parameters share a type, so arguments
   * in the wrong order would still compile but bind views to the wrong fields. The order must stay
   * in step with the call in bind.
   */
  private SymbolHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton accountMode,
      @NonNull CustomBadget badgeHeaderLeft, @NonNull CustomBadget badgeHeaderLeft2,
      @NonNull Guideline barrier3, @NonNull Guideline barrier5, @NonNull ImageView btnHeaderLeft,
      @NonNull ImageView btnHeaderLeft2, @NonNull ImageButton btnHeaderRight,
      @NonNull ImageButton btnHeaderRight2, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout containerAccount,
      @NonNull ConstraintLayout containerButtonHeaderLeft,
      @NonNull ConstraintLayout containerButtonHeaderLeft2,
      @NonNull FrameLayout containerExploreNow, @NonNull MaterialButton imgInstrumentType,
      @NonNull ImageViewCallback imgSymbolLogo, @NonNull ShadowLayout shadow,
      @NonNull InvestingTextView txtAccount, @NonNull TextView txtExploreNow,
      @NonNull InvestingTextView txtSymbolDescription, @NonNull InvestingTextView txtSymbolName,
      @NonNull InvestingTextView txtTitle, @NonNull ConstraintLayout widgetContainer) {
    this.rootView = rootView;
    this.accountMode = accountMode;
    this.badgeCount = badgeHeaderLeft;
    this.badgeCount2 = badgeHeaderLeft2;
    this.guidelineStart = barrier3;
    this.guidelineEnd = barrier5;
    this.btnHeaderLeft = btnHeaderLeft;
    this.btnHeaderLeft2 = btnHeaderLeft2;
    this.btnHeaderRight = btnHeaderRight;
    this.btnHeaderRight2 = btnHeaderRight2;
    this.viewBackground = constraintLayout6;
    this.containerAccount = containerAccount;
    this.containerButtonHeaderLeft = containerButtonHeaderLeft;
    this.containerButtonHeaderLeft2 = containerButtonHeaderLeft2;
    this.containerExploreNow = containerExploreNow;
    this.imgInstrumentType = imgInstrumentType;
    this.imgSymbolLogo = imgSymbolLogo;
    this.shadow = shadow;
    this.txtAccount = txtAccount;
    this.txtExploreNow = txtExploreNow;
    this.txtSymbolDescription = txtSymbolDescription;
    this.txtSymbolName = txtSymbolName;
    this.txtTitle = txtTitle;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Returns the root unchanged; the narrowed return type lets callers use it as a LinearLayout
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the 23 child views in the same order as the constructor's parameters. Only a null
   * result leaves the labeled block. If a view exists under an id but has the wrong class, the
   * implicit cast of findViewById's result throws ClassCastException on the spot, and later ids
   * are never checked.
   */
  @NonNull
  public static SymbolHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.accountMode;
      MaterialButton accountMode = rootView.findViewById(id);
      if (accountMode == null) {
        break missingId;
      }

      id = R.id.badgeHeaderLeft;
      CustomBadget badgeHeaderLeft = rootView.findViewById(id);
      if (badgeHeaderLeft == null) {
        break missingId;
      }

      id = R.id.badgeHeaderLeft2;
      CustomBadget badgeHeaderLeft2 = rootView.findViewById(id);
      if (badgeHeaderLeft2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Guideline barrier3 = rootView.findViewById(id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier5;
      Guideline barrier5 = rootView.findViewById(id);
      if (barrier5 == null) {
        break missingId;
      }

      id = R.id.btnHeaderLeft;
      ImageView btnHeaderLeft = rootView.findViewById(id);
      if (btnHeaderLeft == null) {
        break missingId;
      }

      id = R.id.btnHeaderLeft2;
      ImageView btnHeaderLeft2 = rootView.findViewById(id);
      if (btnHeaderLeft2 == null) {
        break missingId;
      }

      id = R.id.btnHeaderRight;
      ImageButton btnHeaderRight = rootView.findViewById(id);
      if (btnHeaderRight == null) {
        break missingId;
      }

      id = R.id.btnHeaderRight2;
      ImageButton btnHeaderRight2 = rootView.findViewById(id);
      if (btnHeaderRight2 == null) {
        break missingId;
      }

      // This ConstraintLayout becomes the viewBackground field.
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.containerAccount;
      ConstraintLayout containerAccount = rootView.findViewById(id);
      if (containerAccount == null) {
        break missingId;
      }

      id = R.id.containerButtonHeaderLeft;
      ConstraintLayout containerButtonHeaderLeft = rootView.findViewById(id);
      if (containerButtonHeaderLeft == null) {
        break missingId;
      }

      id = R.id.containerButtonHeaderLeft2;
      ConstraintLayout containerButtonHeaderLeft2 = rootView.findViewById(id);
      if (containerButtonHeaderLeft2 == null) {
        break missingId;
      }

      id = R.id.containerExploreNow;
      FrameLayout containerExploreNow = rootView.findViewById(id);
      if (containerExploreNow == null) {
        break missingId;
      }

      id = R.id.imgInstrumentType;
      MaterialButton imgInstrumentType = rootView.findViewById(id);
      if (imgInstrumentType == null) {
        break missingId;
      }

      // The view under R.id.imgSymbolLogo must be an ImageViewCallback, not just any ImageView.
      id = R.id.imgSymbolLogo;
      ImageViewCallback imgSymbolLogo = rootView.findViewById(id);
      if (imgSymbolLogo == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      InvestingTextView txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      // This lookup accepts any TextView, unlike the other text fields, which require
      // InvestingTextView.
      id = R.id.txtExploreNow;
      TextView txtExploreNow = rootView.findViewById(id);
      if (txtExploreNow == null) {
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

      id = R.id.txtTitle;
      InvestingTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is the last lookup, so a missing widgetContainer is reported only after every earlier
      // view has been found.
      id = R.id.widgetContainer;
      ConstraintLayout widgetContainer = rootView.findViewById(id);
      if (widgetContainer == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The cast then requires the root itself
      // to be a LinearLayout, which none of the lookups checked.
      return new SymbolHeaderBinding((LinearLayout) rootView, accountMode, badgeHeaderLeft,
          badgeHeaderLeft2, barrier3, barrier5, btnHeaderLeft, btnHeaderLeft2, btnHeaderRight,
          btnHeaderRight2, constraintLayout6, containerAccount, containerButtonHeaderLeft,
          containerButtonHeaderLeft2, containerExploreNow, imgInstrumentType, imgSymbolLogo, shadow,
          txtAccount, txtExploreNow, txtSymbolDescription, txtSymbolName, txtTitle,
          widgetContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if every view through txtTitle is found but widgetContainer is missing, id holds
    // R.id.widgetContainer and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
