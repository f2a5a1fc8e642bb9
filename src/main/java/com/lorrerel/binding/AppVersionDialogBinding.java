/*
 * Holds typed references to the views of a dialog layout whose root is a MaterialCardView. The
 * caller inflates the layout itself and passes the root to bind, because this class has no inflate
 * method. bind looks up each required child by ID. It either returns a binding that holds all of
 * them or throws with the name of the first ID it could not find. Every field is final and set
 * once in the private constructor, so a binding always refers to the one view tree it was built
 * from.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class AppVersionDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, so callers get the card type rather than a plain View.
   */
  private final MaterialCardView rootView;

  @NonNull
  public final InvestingTextView appVersion;

  @NonNull
  public final InvestingTextView appVersionLabel;

  @NonNull
  public final Button okButton;

  @NonNull
  public final InvestingTextView dateOfBuild;

  @NonNull
  public final InvestingTextView dateOfBuildLabel;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView logo;

  /**
   * Declared only as View, so bind does no cast for it and accepts a view of any class with this
   * ID.
   */
  @NonNull
  public final View ssButton;

  private AppVersionDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull InvestingTextView appVersion, @NonNull InvestingTextView appVersionLabel,
      @NonNull Button okButton, @NonNull InvestingTextView dateOfBuild,
      @NonNull InvestingTextView dateOfBuildLabel, @NonNull ConstraintLayout dialogContainer,
      @NonNull ImageView logo, @NonNull View ssButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionLabel = appVersionLabel;
    this.okButton = okButton;
    this.dateOfBuild = dateOfBuild;
    this.dateOfBuildLabel = dateOfBuildLabel;
    this.dialogContainer = dialogContainer;
    this.logo = logo;
    this.ssButton = ssButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this
    // labelled block. So when the throw below runs, id still holds the ID that was missing. For
    // example, if btnOk is found but imageLogo is not, the search stops at imageLogo and the later
    // IDs are never tried.
    missingId: {
      id = R.id.btnOk;
      Button okButton = (Button) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.investingDialogContainer;
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.lblAppVersion;
      InvestingTextView appVersionLabel = (InvestingTextView) rootView.findViewById(id);
      if (appVersionLabel == null) {
        break missingId;
      }

      id = R.id.lblDateOfBuild;
      InvestingTextView dateOfBuildLabel = (InvestingTextView) rootView.findViewById(id);
      if (dateOfBuildLabel == null) {
        break missingId;
      }

      id = R.id.ssButton;
      View ssButton = rootView.findViewById(id);
      if (ssButton == null) {
        break missingId;
      }

      id = R.id.txtAppVersion;
      InvestingTextView appVersion = (InvestingTextView) rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.txtDateOfBuild;
      InvestingTextView dateOfBuild = (InvestingTextView) rootView.findViewById(id);
      if (dateOfBuild == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // MaterialCardView throws ClassCastException at this point rather than earlier.
      return new AppVersionDialogBinding((MaterialCardView) rootView, appVersion, appVersionLabel,
          okButton, dateOfBuild, dateOfBuildLabel, dialogContainer, logo, ssButton);
    }
    // getResourceName returns the full package:type/entry name, so the message names the layout ID
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
