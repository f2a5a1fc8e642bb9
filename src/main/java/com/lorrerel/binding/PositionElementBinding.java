/*
 * Binds a swipeable position row whose root is a SwipeRevealLayout. bind finds five swipe action
 * buttons, a container, a delete layout and an included header by ID. It builds a nested
 * SymbolHeaderBinding2 from the include and reuses the root as swipeLayout. inflate builds the row
 * and hands it to bind. A root passed to bind that is not a SwipeRevealLayout fails at the cast,
 * which runs after all children were found.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class PositionElementBinding implements ViewBinding {
  private final SwipeRevealLayout rootView;

  @NonNull
  public final InvestingAlertButton btnSwipeClose;

  @NonNull
  public final InvestingAlertButton btnSwipeExercise;

  @NonNull
  public final InvestingAlertButton btnSwipeIncrease;

  @NonNull
  public final InvestingAlertButton btnSwipeInfo;

  /**
   * This is the only swipe button cast to CustomAlertButton rather than InvestingAlertButton. The
   * cast in bind must change along with the view class in the layout.
   */
  @NonNull
  public final CustomAlertButton btnSwipeMutualClose;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final SymbolHeaderBinding2 include;

  /**
   * The same instance that getRoot returns.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  /**
   * Four of these parameters are InvestingAlertButtons, so bind must pass them in this exact
   * order. Swapping two of them would still compile and would wire each field to the wrong button.
   */
  private PositionElementBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull InvestingAlertButton btnSwipeClose, @NonNull InvestingAlertButton btnSwipeExercise,
      @NonNull InvestingAlertButton btnSwipeIncrease, @NonNull InvestingAlertButton btnSwipeInfo,
      @NonNull CustomAlertButton btnSwipeMutualClose, @NonNull ConstraintLayout container,
      @NonNull LinearLayout deleteLayout, @NonNull SymbolHeaderBinding2 include,
      @NonNull SwipeRevealLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.btnSwipeClose = btnSwipeClose;
    this.btnSwipeExercise = btnSwipeExercise;
    this.btnSwipeIncrease = btnSwipeIncrease;
    this.btnSwipeInfo = btnSwipeInfo;
    this.btnSwipeMutualClose = btnSwipeMutualClose;
    this.container = container;
    this.deleteLayout = deleteLayout;
    this.include = include;
    this.swipeLayout = swipeRevealLayout;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionElementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout inflated is investing_element_position. Passing parent with attachToRoot false
    // gives the row parent layout params and keeps the returned view as the row root that bind
    // needs.
    View root = inflater.inflate(R.layout.investing_element_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null lookup leaves the labelled block with id still set to that lookup's ID. For
      // example, if btnSwipeInfo is missing, the exception names btnSwipeInfo, and
      // btnSwipeMutualClose and the views after it are not searched.
      id = R.id.btnSwipeClose;
      InvestingAlertButton btnSwipeClose = (InvestingAlertButton) rootView.findViewById(id);
      if (btnSwipeClose == null) {
        break missingId;
      }

      id = R.id.btnSwipeExercise;
      InvestingAlertButton btnSwipeExercise = (InvestingAlertButton) rootView.findViewById(id);
      if (btnSwipeExercise == null) {
        break missingId;
      }

      id = R.id.btnSwipeIncrease;
      InvestingAlertButton btnSwipeIncrease = (InvestingAlertButton) rootView.findViewById(id);
      if (btnSwipeIncrease == null) {
        break missingId;
      }

      id = R.id.btnSwipeInfo;
      InvestingAlertButton btnSwipeInfo = (InvestingAlertButton) rootView.findViewById(id);
      if (btnSwipeInfo == null) {
        break missingId;
      }

      id = R.id.btnSwipeMutualClose;
      CustomAlertButton btnSwipeMutualClose = (CustomAlertButton) rootView.findViewById(id);
      if (btnSwipeMutualClose == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = (LinearLayout) rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built only after the include's own ID was found. The views inside
      // the header are resolved by SymbolHeaderBinding2.bind.
      SymbolHeaderBinding2 binding_include = SymbolHeaderBinding2.bind(include);

      // The root is cast here, after all lookups and the nested bind, so a root of the wrong type
      // fails only at this point.
      SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView;

      return new PositionElementBinding((SwipeRevealLayout) rootView, btnSwipeClose,
          btnSwipeExercise, btnSwipeIncrease, btnSwipeInfo, btnSwipeMutualClose, container,
          deleteLayout, binding_include, swipeRevealLayout);
    }
    // The message uses the package:type/entry name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
