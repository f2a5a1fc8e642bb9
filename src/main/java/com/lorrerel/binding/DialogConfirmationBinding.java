/*
 * Binds the confirmation dialog layout, rooted in a CardView, to its title, message, details,
 * icon, a checkbox with its label, two buttons and two Group views. Both inflate overloads defer
 * to bind. bind looks up thirteen ids in declaration order. It either builds the binding through
 * the private constructor or throws a NullPointerException naming the first missing id. Showing or
 * hiding parts is left to callers, for instance through the two Group fields.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

/**
 * Built only inside bind, so every field is non-null and final and never changes for the life of
 * the binding.
 */
public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * The checked state lives in the view; the binding neither reads nor stores it.
   */
  @NonNull
  public final CheckBox chkValue;

  @NonNull
  public final ConstraintLayout dialogContainer;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to each view the Group references, so
   * these two fields toggle sets of views at once.
   */
  @NonNull
  public final Group groupAskAgain;

  @NonNull
  public final Group groupCancelButton;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final View line;

  @NonNull
  public final View lineVerticale;

  /**
   * Kept as a separate field from chkValue; the binding links no behaviour between the two.
   */
  @NonNull
  public final TextView txtCheckBox;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Argument order must match the call in bind. The four TextView parameters in a row would
   * compile even if swapped, silently pointing fields at the wrong views.
   */
  private DialogConfirmationBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox chkValue, @NonNull ConstraintLayout dialogContainer,
      @NonNull Group groupAskAgain, @NonNull Group groupCancelButton, @NonNull ImageView imgIcon,
      @NonNull View line, @NonNull View lineVerticale, @NonNull TextView txtCheckBox,
      @NonNull TextView txtDetails, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.chkValue = chkValue;
    this.dialogContainer = dialogContainer;
    this.groupAskAgain = groupAskAgain;
    this.groupCancelButton = groupCancelButton;
    this.imgIcon = imgIcon;
    this.line = line;
    this.lineVerticale = lineVerticale;
    this.txtCheckBox = txtCheckBox;
    this.txtDetails = txtDetails;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  /**
   * Narrows the return type to CardView, the type bind casts the root to.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the caller must add the card to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated card as the bound root even when a parent is given;
    // attaching happens below.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Example: if the first seven views exist but line does not, the block ends with id set to
    // R.id.line and the five lookups after it never run.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chkValue;
      CheckBox chkValue = rootView.findViewById(id);
      if (chkValue == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.groupAskAgain;
      Group groupAskAgain = rootView.findViewById(id);
      if (groupAskAgain == null) {
        break missingId;
      }

      id = R.id.groupCancelButton;
      Group groupCancelButton = rootView.findViewById(id);
      if (groupCancelButton == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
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

      id = R.id.txtCheckBox;
      TextView txtCheckBox = rootView.findViewById(id);
      if (txtCheckBox == null) {
        break missingId;
      }

      id = R.id.txtDetails;
      TextView txtDetails = rootView.findViewById(id);
      if (txtDetails == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeed; the CardView cast then throws
      // ClassCastException for a root of another type.
      return new DialogConfirmationBinding((CardView) rootView, btnCancel, btnOk, chkValue,
          dialogContainer, groupAskAgain, groupCancelButton, imgIcon, line, lineVerticale,
          txtCheckBox, txtDetails, txtMessage, txtTitle);
    }
    // Turns the stored id into its full resource name so the message identifies the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
