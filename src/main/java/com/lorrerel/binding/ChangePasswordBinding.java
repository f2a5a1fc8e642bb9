/*
 * Holds typed references to the views under a MaterialCardView root: three TextInput fields, three
 * visibility image buttons, ok and cancel buttons, an info icon, a Group, a ConstraintLayout
 * container, five plain divider views and a title. bind resolves seventeen required ids in a fixed
 * order by searching the root's subtree. It stops at the first id that is absent and throws naming
 * it. Only when every id is found does it cast the root and build the binding, whose fields are
 * final and fixed at bind time.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.TextInput;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageButton btnConfirmNewPassVisible;

  @NonNull
  public final ImageButton btnCurrentPassVisible;

  @NonNull
  public final ImageButton btnNewPassVisible;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextInput edConfirmNewPassword;

  @NonNull
  public final TextInput edCurrentPassword;

  @NonNull
  public final TextInput edNewPassword;

  /**
   * This is a ConstraintLayout Group looked up from R.id.groupCancelButton. A Group is a helper
   * that references other views rather than containing them, so changing its visibility affects
   * those views together.
   */
  @NonNull
  public final Group cancelButtonGroup;

  @NonNull
  public final ImageButton iconInfo;

  /**
   * Bound from R.id.investingDialogContainer. It is always a different view from getRoot(),
   * because a ConstraintLayout cannot be the MaterialCardView root.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View lineVertical;

  @NonNull
  public final InvestingTextView titleText;

  /**
   * Arguments arrive in the order bind found them, but several parameter names differ from their
   * fields (confirmNewPassVisibleButton becomes btnConfirmNewPassVisible, infoIcon becomes
   * iconInfo). When adding a view, match arguments by position, not by name.
   */
  private ChangePasswordBinding(@NonNull MaterialCardView rootView, @NonNull Button cancelButton,
      @NonNull ImageButton confirmNewPassVisibleButton,
      @NonNull ImageButton currentPassVisibleButton, @NonNull ImageButton newPassVisibleButton,
      @NonNull Button okButton, @NonNull TextInput confirmNewPasswordInput,
      @NonNull TextInput currentPasswordInput, @NonNull TextInput newPasswordInput,
      @NonNull Group cancelButtonGroup, @NonNull ImageButton infoIcon,
      @NonNull ConstraintLayout dialogContainer, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View lineVertical,
      @NonNull InvestingTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.btnConfirmNewPassVisible = confirmNewPassVisibleButton;
    this.btnCurrentPassVisible = currentPassVisibleButton;
    this.btnNewPassVisible = newPassVisibleButton;
    this.okButton = okButton;
    this.edConfirmNewPassword = confirmNewPasswordInput;
    this.edCurrentPassword = currentPasswordInput;
    this.edNewPassword = newPasswordInput;
    this.cancelButtonGroup = cancelButtonGroup;
    this.iconInfo = infoIcon;
    this.dialogContainer = dialogContainer;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.lineVertical = lineVertical;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Assigned before every lookup and read only after a break, so it always holds the id that
    // failed; the code after the block has no other way to know what was missing.
    int id;
    // The order of these steps decides which id is reported when several are missing. With both
    // btnOk and txtTitle absent, only btnOk is named, because the block is left at the first break
    // and txtTitle is never searched.
    missingId: {
      id = R.id.btnCancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnConfirmNewPassVisible;
      ImageButton confirmNewPassVisibleButton = rootView.findViewById(id);
      if (confirmNewPassVisibleButton == null) {
        break missingId;
      }

      id = R.id.btnCurrentPassVisible;
      ImageButton currentPassVisibleButton = rootView.findViewById(id);
      if (currentPassVisibleButton == null) {
        break missingId;
      }

      id = R.id.btnNewPassVisible;
      ImageButton newPassVisibleButton = rootView.findViewById(id);
      if (newPassVisibleButton == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.edConfirmNewPassword;
      TextInput confirmNewPasswordInput = rootView.findViewById(id);
      if (confirmNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.edCurrentPassword;
      TextInput currentPasswordInput = rootView.findViewById(id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.edNewPassword;
      TextInput newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.groupCancelButton;
      Group cancelButtonGroup = rootView.findViewById(id);
      if (cancelButtonGroup == null) {
        break missingId;
      }

      id = R.id.iconInfo;
      ImageButton infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.investingDialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.lineVertical;
      View lineVertical = rootView.findViewById(id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      InvestingTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeeded, so a root of the wrong type
      // surfaces as ClassCastException here rather than as the missing-view message.
      return new ChangePasswordBinding((MaterialCardView) rootView, cancelButton,
          confirmNewPassVisibleButton, currentPassVisibleButton, newPassVisibleButton, okButton,
          confirmNewPasswordInput, currentPasswordInput, newPasswordInput, cancelButtonGroup,
          infoIcon, dialogContainer, line, line1, line2, line3, lineVertical, titleText);
    }
    // getResourceName turns the numeric id into a qualified name of the form package:id/entry, so
    // the message ends with something like <package>:id/btnOk rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException even though nothing was dereferenced. Reaching this
    // point means the layout lacks one of the ids this class treats as required.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
