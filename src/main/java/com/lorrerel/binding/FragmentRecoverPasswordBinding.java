/*
 * Gives typed access to the views of a card layout rooted in a CardView, built around a ViewPager2
 * and a StepProgress. bind builds the only instances. It resolves eleven child ids under the root
 * in order, reuses the root as cardContainer, and either returns the finished binding or throws
 * naming the first absent id. The fields are final, so a binding stays tied to the one view tree
 * it was bound to.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.StepProgress;

public final class FragmentRecoverPasswordBinding implements ViewBinding {
  /**
   * Same object as cardContainer, since both come from casting the root passed to bind.
   */
  private final CardView rootView;

  public final ImageButton btnBack;

  public final Button btnLeft;

  public final Button btnRight;

  public final CardView cardContainer;

  public final ConstraintLayout dialogContainer;

  /**
   * groupLeftButton and groupRightButton are ConstraintLayout Group helpers. Changing a Group's
   * visibility changes the visibility of every view it references at once.
   */
  public final Group groupLeftButton;

  public final Group groupRightButton;

  public final View line;

  public final View lineVerticale;

  public final ViewPager2 pager;

  public final StepProgress progressStep;

  public final TextView txtTitle;

  private FragmentRecoverPasswordBinding(CardView rootView, ImageButton btnBack, Button btnLeft,
      Button btnRight, CardView cardContainer, ConstraintLayout dialogContainer,
      Group groupLeftButton, Group groupRightButton, View line, View lineVerticale,
      ViewPager2 pager, StepProgress progressStep, TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cardContainer = cardContainer;
    this.dialogContainer = dialogContainer;
    this.groupLeftButton = groupLeftButton;
    this.groupRightButton = groupRightButton;
    this.line = line;
    this.lineVerticale = lineVerticale;
    this.pager = pager;
    this.progressStep = progressStep;
    this.txtTitle = txtTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static FragmentRecoverPasswordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      // cardContainer is the root, not a lookup. This cast runs after the three button lookups, so
      // a missing button is reported before a non-CardView root throws ClassCastException.
      CardView cardContainer = (CardView) rootView;

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.groupLeftButton;
      Group groupLeftButton = rootView.findViewById(id);
      if (groupLeftButton == null) {
        break missingId;
      }

      id = R.id.groupRightButton;
      Group groupRightButton = rootView.findViewById(id);
      if (groupRightButton == null) {
        break missingId;
      }

      // line and lineVerticale are declared as plain View, so any view class carrying these ids
      // satisfies the lookup.
      id = R.id.line;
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
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressStep;
      StepProgress progressStep = rootView.findViewById(id);
      if (progressStep == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentRecoverPasswordBinding((CardView) rootView, btnBack, btnLeft, btnRight, cardContainer,
          dialogContainer, groupLeftButton, groupRightButton, line, lineVerticale, pager,
          progressStep, txtTitle);
    }
    // Only reached by a break, with id holding the id whose lookup returned null. Its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
