/*
 * Binds a login screen whose root is a ConstraintLayout, holding buttons, link text views,
 * containers, a guideline, a divider, a logo, a progress bar and a nested LoginBinding2. bind
 * looks up each child by id inside a labeled block and leaves the block on the first null, with
 * the shared local id still holding the id that failed. That id's resource name then goes into a
 * NullPointerException. When every lookup succeeds, the private constructor stores the views, and
 * getRoot returns the root layout.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExploreNow;

  @NonNull
  public final TextView btnLink1;

  @NonNull
  public final TextView btnLink2;

  @NonNull
  public final Button btnLogIn;

  @NonNull
  public final Button btnLogInAdditional;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final ConstraintLayout containerExploreNow;

  @NonNull
  public final ConstraintLayout groupLink1;

  @NonNull
  public final ConstraintLayout groupLink2;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final View linkDivider;

  /**
   * Holds the nested binding built from the view found under R.id.loginWidgets, not that view
   * itself.
   */
  @NonNull
  public final LoginBinding2 loginWidgets;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Two parameters are renamed on storage: loginLayout becomes the loginContainer field and
   * loginWidgetsBinding becomes loginWidgets. The constructor stores what it gets without checks;
   * it is private, so bind is the only caller, and bind passes only non-null values.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnExploreNow,
      @NonNull TextView btnLink1, @NonNull TextView btnLink2, @NonNull Button btnLogIn,
      @NonNull Button btnLogInAdditional, @NonNull ConstraintLayout loginLayout,
      @NonNull ConstraintLayout containerExploreNow,
      @NonNull ConstraintLayout groupLink1, @NonNull ConstraintLayout groupLink2,
      @NonNull Guideline guidelineCenter, @NonNull View linkDivider,
      @NonNull LoginBinding2 loginWidgetsBinding,
      @NonNull ImageView logoView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnExploreNow = btnExploreNow;
    this.btnLink1 = btnLink1;
    this.btnLink2 = btnLink2;
    this.btnLogIn = btnLogIn;
    this.btnLogInAdditional = btnLogInAdditional;
    this.loginContainer = loginLayout;
    this.containerExploreNow = containerExploreNow;
    this.groupLink1 = groupLink1;
    this.groupLink2 = groupLink2;
    this.guidelineCenter = guidelineCenter;
    this.linkDivider = linkDivider;
    this.loginWidgets = loginWidgetsBinding;
    this.logoView = logoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return, so control reaches the
    // throw below only when some view is missing.
    missingId: {
      id = R.id.btnExploreNow;
      TextView btnExploreNow = rootView.findViewById(id);
      if (btnExploreNow == null) {
        break missingId;
      }

      id = R.id.btnLink1;
      TextView btnLink1 = rootView.findViewById(id);
      if (btnLink1 == null) {
        break missingId;
      }

      id = R.id.btnLink2;
      TextView btnLink2 = rootView.findViewById(id);
      if (btnLink2 == null) {
        break missingId;
      }

      id = R.id.btnLogIn;
      Button btnLogIn = rootView.findViewById(id);
      if (btnLogIn == null) {
        break missingId;
      }

      id = R.id.btnLogInAdditional;
      Button btnLogInAdditional = rootView.findViewById(id);
      if (btnLogInAdditional == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. It runs after
      // the first five lookups, so a missing button or link view is reported before a wrong root
      // type.
      ConstraintLayout loginLayout = (ConstraintLayout) rootView;

      id = R.id.containerExploreNow;
      ConstraintLayout containerExploreNow = rootView.findViewById(id);
      if (containerExploreNow == null) {
        break missingId;
      }

      id = R.id.groupLink1;
      ConstraintLayout groupLink1 = rootView.findViewById(id);
      if (groupLink1 == null) {
        break missingId;
      }

      id = R.id.groupLink2;
      ConstraintLayout groupLink2 = rootView.findViewById(id);
      if (groupLink2 == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = rootView.findViewById(id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.linkDivider;
      View linkDivider = rootView.findViewById(id);
      if (linkDivider == null) {
        break missingId;
      }

      id = R.id.loginWidgets;
      // This child is fetched as a plain View, because only its id is checked here; it is then
      // handed to LoginBinding2.bind, and the result is kept.
      View loginWidgets = rootView.findViewById(id);
      if (loginWidgets == null) {
        break missingId;
      }
      // LoginBinding2.bind runs before logoView and progressBar are looked up, so anything it
      // throws comes before the checks for those two views.
      LoginBinding2 binding_loginWidgets = LoginBinding2.bind(loginWidgets);

      id = R.id.logoView;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // loginLayout is passed twice, as rootView and as the loginContainer field, so getRoot() and
      // loginContainer are the same object.
      return new LoginBinding(loginLayout, btnExploreNow, btnLink1, btnLink2,
          btnLogIn, btnLogInAdditional, loginLayout, containerExploreNow, groupLink1, groupLink2,
          guidelineCenter, linkDivider, binding_loginWidgets, logoView, progressBar);
    }
    // The label jump keeps id at the failing lookup; if btnLink2 is absent, id equals
    // R.id.btnLink2, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
