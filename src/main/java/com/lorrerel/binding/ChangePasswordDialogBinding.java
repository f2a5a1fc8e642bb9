/*
 * Gives the change-password dialog's views to callers as typed final fields, found once instead of
 * searched for on each use. The static bind method looks up each required layout ID under the
 * given root in a fixed order and hands the results to the private constructor. The first ID with
 * no matching view aborts the bind with an exception naming that ID. The root must be a CardView,
 * and it is exposed both through getRoot and through the dialogCard field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.TextInput;

public final class ChangePasswordDialogBinding implements ViewBinding {
  private final CardView rootView;

  public final Button cancelButton;

  public final Button okButton;

  public final ImageView showConfirmButton;

  public final ImageView showCurrentButton;

  public final ImageView showNewButton;

  /**
   * Not found by ID: bind casts the root itself, so this is the same object getRoot returns.
   */
  public final CardView dialogCard;

  public final ConstraintLayout dialogContainer;

  public final TextInput confirmField;

  public final TextInput currentField;

  public final TextInput newField;

  /**
   * Visibility set on this ConstraintLayout Group is pushed to every view it references, and can
   * override visibility set directly on those views.
   */
  public final Group groupCancelButton;

  public final View line;

  public final View lineVerticale;

  public final TextView titleText;

  /**
   * Parameters keep the layout ID names and are stored under renamed fields, for example
   * btnShowCurrent becomes showCurrentButton and edNew becomes newField, so a new view needs both
   * a parameter and an assignment here.
   */
  private ChangePasswordDialogBinding(CardView rootView, Button btnCancel, Button btnOk,
      ImageView btnShowConfirm, ImageView btnShowCurrent, ImageView btnShowNew,
      CardView dialogCard, ConstraintLayout dialogContainer, TextInput edConfirm,
      TextInput edCurrent, TextInput edNew, Group groupCancelButton, View line,
      View lineVerticale, TextView txtTitle) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.showConfirmButton = btnShowConfirm;
    this.showCurrentButton = btnShowCurrent;
    this.showNewButton = btnShowNew;
    this.dialogCard = dialogCard;
    this.dialogContainer = dialogContainer;
    this.confirmField = edConfirm;
    this.currentField = edCurrent;
    this.newField = edNew;
    this.groupCancelButton = groupCancelButton;
    this.line = line;
    this.lineVerticale = lineVerticale;
    this.titleText = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordDialogBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Lookups follow the alphabetical order of the IDs and the first null ends the block: with
    // both edNew and txtTitle absent, the message names edNew.
    missingId: {
      id = R.id.btnCancel;
      // findViewById is generic, so a view with this ID but another class throws
      // ClassCastException on assignment instead of reaching the missing-ID message.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnShowConfirm;
      ImageView btnShowConfirm = rootView.findViewById(id);
      if (btnShowConfirm == null) {
        break missingId;
      }

      id = R.id.btnShowCurrent;
      ImageView btnShowCurrent = rootView.findViewById(id);
      if (btnShowCurrent == null) {
        break missingId;
      }

      id = R.id.btnShowNew;
      ImageView btnShowNew = rootView.findViewById(id);
      if (btnShowNew == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after the five button
      // lookups and before the remaining IDs are checked.
      CardView dialogCard = (CardView) rootView;

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.edConfirm;
      TextInput edConfirm = rootView.findViewById(id);
      if (edConfirm == null) {
        break missingId;
      }

      id = R.id.edCurrent;
      TextInput edCurrent = rootView.findViewById(id);
      if (edCurrent == null) {
        break missingId;
      }

      id = R.id.edNew;
      TextInput edNew = rootView.findViewById(id);
      if (edNew == null) {
        break missingId;
      }

      id = R.id.groupCancelButton;
      Group groupCancelButton = rootView.findViewById(id);
      if (groupCancelButton == null) {
        break missingId;
      }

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

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ChangePasswordDialogBinding((CardView) rootView, btnCancel, btnOk, btnShowConfirm,
          btnShowCurrent, btnShowNew, dialogCard, dialogContainer, edConfirm, edCurrent, edNew,
          groupCancelButton, line, lineVerticale, txtTitle);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
