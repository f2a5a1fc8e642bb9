/*
 * Holds typed references to the views of a CardView-rooted dialog built around a ViewPager2. bind
 * resolves nine child ids under the root one after another and reuses the root as cardView. It
 * then hands everything to the private constructor. The first id not found ends the build with an
 * exception naming it, so no partly filled binding is ever returned.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;

public final class PagerDialogBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageButton btnBack;

  public final Button btnDone;

  public final ImageButton btnLeft;

  public final ImageButton btnRight;

  public final CardView cardView;

  public final View line9;

  public final ViewPager2 pager;

  public final FrameLayout toolbar;

  public final TextView txtCount;

  public final TextView txtTitle;

  private PagerDialogBinding(CardView rootView, ImageButton btnBack, Button btnDone,
      ImageButton btnLeft, ImageButton btnRight, CardView cardView, View line9, ViewPager2 pager,
      FrameLayout toolbar, TextView txtCount, TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cardView = cardView;
    this.line9 = line9;
    this.pager = pager;
    this.toolbar = toolbar;
    this.txtCount = txtCount;
    this.txtTitle = txtTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static PagerDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup result is assigned to its declared type, so an id bound to a different view
      // class fails with ClassCastException rather than the missing-id exception.
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageButton btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      // cardView is the root itself, so the private rootView and cardView end up as the same
      // object.
      CardView cardView = (CardView) rootView;

      id = R.id.line9;
      View line9 = rootView.findViewById(id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new PagerDialogBinding((CardView) rootView, btnBack, btnDone, btnLeft, btnRight,
          cardView, line9, pager, toolbar, txtCount, txtTitle);
    }
    // id still holds the id whose lookup failed, so the message names exactly one view: the first
    // missing in lookup order. For example, with both toolbar and txtTitle absent, it names
    // toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
