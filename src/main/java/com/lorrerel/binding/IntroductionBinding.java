/*
 * Binds a layout whose ConstraintLayout root holds a ViewPager, a LinearLayout of page dots, a
 * LinearLayout of controls, and two buttons. bind looks up all five children by id and only then
 * casts the root. A missing child therefore always surfaces as a NullPointerException naming its
 * resource, even when the root has the wrong type. The root is reachable only through getRoot,
 * since this binding has no public rootLayout field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorrerel.cfitradex.R;

public final class IntroductionBinding implements ViewBinding {
  /**
   * The only reference to the root; no public field exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final LinearLayout containerControl;

  @NonNull
  public final ViewPager pagerIntroduction;

  @NonNull
  public final LinearLayout viewPagerCountDots;

  private IntroductionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSkip, @NonNull LinearLayout containerControl,
      @NonNull ViewPager pagerIntroduction, @NonNull LinearLayout viewPagerCountDots) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.containerControl = containerControl;
    this.pagerIntroduction = pagerIntroduction;
    this.viewPagerCountDots = viewPagerCountDots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroductionBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = (Button) rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      // The resource id is container_control while the field is containerControl, so a missing
      // view is reported under the underscored name.
      id = R.id.container_control;
      LinearLayout containerControl = (LinearLayout) rootView.findViewById(id);
      if (containerControl == null) {
        break missingId;
      }

      id = R.id.pagerIntroduction;
      ViewPager pagerIntroduction = (ViewPager) rootView.findViewById(id);
      if (pagerIntroduction == null) {
        break missingId;
      }

      id = R.id.viewPagerCountDots;
      LinearLayout viewPagerCountDots = (LinearLayout) rootView.findViewById(id);
      if (viewPagerCountDots == null) {
        break missingId;
      }

      // Unlike the other bind methods, the root cast comes after all five lookups. A missing child
      // is thus reported before a root of the wrong type throws ClassCastException.
      return new IntroductionBinding((ConstraintLayout) rootView, btnNext, btnSkip, containerControl,
          pagerIntroduction, viewPagerCountDots);
    }
    // id holds whichever of the five ids was assigned just before the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
