/*
 * Binds a dialog layout whose root is a CardView, gathering eleven required children: three
 * buttons, a ConstraintLayout container, two ConstraintLayout Groups, two divider views, a
 * ViewPager2, a StepProgress and a title. bind finds each child by id from the root in a fixed
 * order and casts it to its field type. It throws a NullPointerException naming the first id that
 * returns null. The root is cast to CardView and stored twice, as rootView for getRoot and as the
 * public dialogCard field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.StepProgress;

public final class StepDialogBinding implements ViewBinding {
  /**
   * Same object as dialogCard; returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  /**
   * The root itself rather than a child; it fills the role rootLayout has in the other bindings.
   */
  @NonNull
  public final CardView dialogCard;

  @NonNull
  public final ConstraintLayout dialogContainer;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references, so the two groups can show or hide sets of views together.
   */
  @NonNull
  public final Group groupLeftButton;

  @NonNull
  public final Group groupRightButton;

  @NonNull
  public final View line;

  /**
   * Like line, stored as a plain View, so no type is required for it.
   */
  @NonNull
  public final View lineVerticale;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final StepProgress progressStep;

  @NonNull
  public final TextView txtTitle;

  private StepDialogBinding(@NonNull CardView rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull CardView dialogCard,
      @NonNull ConstraintLayout dialogContainer, @NonNull Group groupLeftButton,
      @NonNull Group groupRightButton, @NonNull View line, @NonNull View lineVerticale,
      @NonNull ViewPager2 pager, @NonNull StepProgress progressStep, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dialogCard = dialogCard;
    this.dialogContainer = dialogContainer;
    this.groupLeftButton = groupLeftButton;
    this.groupRightButton = groupRightButton;
    this.line = line;
    this.lineVerticale = lineVerticale;
    this.pager = pager;
    this.progressStep = progressStep;
    this.txtTitle = txtTitle;
  }

  /**
   * Narrows the return type to CardView, so callers can use card methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StepDialogBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      Button btnLeft = (Button) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = (Button) rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      // Cast runs after the three buttons were found. A root that is not a CardView throws
      // ClassCastException before dialogContainer is looked up.
      CardView dialogCard = (CardView) rootView;

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.groupLeftButton;
      // Cast to Group, so a view of any other class under this id throws ClassCastException rather
      // than a missing-view error.
      Group groupLeftButton = (Group) rootView.findViewById(id);
      if (groupLeftButton == null) {
        break missingId;
      }

      id = R.id.groupRightButton;
      Group groupRightButton = (Group) rootView.findViewById(id);
      if (groupRightButton == null) {
        break missingId;
      }

      id = R.id.line;
      // line and lineVerticale skip the cast, so only their absence can fail these steps.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineVerticale;
      View lineVerticale = rootView.findViewById(id);
      if (lineVerticale == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressStep;
      StepProgress progressStep = (StepProgress) rootView.findViewById(id);
      if (progressStep == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // dialogCard fills both the rootView and dialogCard parameters.
      return new StepDialogBinding(dialogCard, btnBack, btnLeft, btnRight, dialogCard,
          dialogContainer, groupLeftButton, groupRightButton, line, lineVerticale, pager,
          progressStep, txtTitle);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
