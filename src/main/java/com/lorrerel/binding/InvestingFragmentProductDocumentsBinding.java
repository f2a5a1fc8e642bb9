/*
 * Binds an inflated layout with a FrameLayout root to its eight required children: a close button,
 * a done button, left and right buttons, a divider view, a ViewPager2, a count text and a title
 * text. The static bind method looks them up in that order. It either returns a binding with every
 * field set or throws a NullPointerException naming the first missing ID. Some constructor
 * parameter names differ from the field names; for example, pager and countText fill viewPager and
 * pageIndicator.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;

public final class InvestingFragmentProductDocumentsBinding implements androidx.viewbinding.ViewBinding {

  private final FrameLayout rootView;

  public final ImageButton btnClose;

  public final Button btnDone;

  public final ImageButton btnLeft;

  public final ImageButton btnRight;

  /**
   * dividerLine comes from the view with ID line9 and is typed as plain View, so any widget type
   * in the layout satisfies it.
   */
  public final View dividerLine;

  public final ViewPager2 viewPager;

  public final TextView pageIndicator;

  public final TextView titleText;

  private InvestingFragmentProductDocumentsBinding(FrameLayout rootView, ImageButton closeButton, Button doneButton,
      ImageButton leftButton, ImageButton rightButton, View dividerLine, ViewPager2 pager,
      TextView countText, TextView titleText) {
    this.rootView = rootView;
    this.btnClose = closeButton;
    this.btnDone = doneButton;
    this.btnLeft = leftButton;
    this.btnRight = rightButton;
    this.dividerLine = dividerLine;
    this.viewPager = pager;
    this.pageIndicator = countText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout, and the cast happens only after all eight lookups succeed.
   * Each step assigns id first, so a null result breaks out with id naming that view; for example,
   * a missing pager reports the resource name of R.id.pager.
   */
  public static InvestingFragmentProductDocumentsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton closeButton = rootView.findViewById(R.id.btnClose);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnDone;
      // btnDone is a Button while the other three buttons are ImageButton. Changing a widget's
      // type in the layout needs the matching field type here.
      Button doneButton = rootView.findViewById(R.id.btnDone);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageButton leftButton = rootView.findViewById(R.id.btnLeft);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageButton rightButton = rootView.findViewById(R.id.btnRight);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.line9;
      View dividerLine = rootView.findViewById(R.id.line9);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView countText = rootView.findViewById(R.id.txtCount);
      if (countText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = rootView.findViewById(R.id.txtTitle);
      if (titleText == null) {
        break missingId;
      }

      return new InvestingFragmentProductDocumentsBinding((FrameLayout) rootView, closeButton, doneButton, leftButton,
          rightButton, dividerLine, pager, countText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
