/*
 * Binds the close-quantity dialog layout, whose root is a CardView, to its buttons, NumberInput
 * entry, dividers, error and message texts. bind looks up nine ids in order and stops at the first
 * missing one with a NullPointerException naming it. The root itself is not looked up. It is cast
 * directly and stored twice, as rootView and as dialogCard.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.NumberInput;

public final class DialogCloseQtyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final CardView dialogCard;

  @NonNull
  public final ConstraintLayout dialogContainer;

  /**
   * Declared as NumberInput, so if the view under this id is another type the lookup fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NumberInput edText;

  /**
   * A ConstraintLayout Group, whose visibility applies to each view it references.
   */
  @NonNull
  public final Group groupCancelButton;

  @NonNull
  public final View line;

  @NonNull
  public final View lineVerticale;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtMessage;

  /**
   * Stores arguments unchanged; rootView and dialogCard arrive as the same reference.
   */
  private DialogCloseQtyBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CardView dialogCard,
      @NonNull ConstraintLayout dialogContainer, @NonNull NumberInput edText,
      @NonNull Group groupCancelButton, @NonNull View line, @NonNull View lineVerticale,
      @NonNull TextView txtError, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogCard = dialogCard;
    this.dialogContainer = dialogContainer;
    this.edText = edText;
    this.groupCancelButton = groupCancelButton;
    this.line = line;
    this.lineVerticale = lineVerticale;
    this.txtError = txtError;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching is done by hand below so
    // the card itself is what gets bound.
    View root = inflater.inflate(R.layout.dialog_close_qty, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseQtyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Example: if btnCancel and btnOk exist but dialogContainer does not, the block exits with id
    // set to R.id.dialogContainer. dialogCard needs no id because it is the root.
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

      // Cast before the remaining lookups, so a root that is not a CardView throws
      // ClassCastException here even when a later id is also missing.
      CardView dialogCard = (CardView) rootView;

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.edText;
      NumberInput edText = rootView.findViewById(id);
      if (edText == null) {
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

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same reference already held in dialogCard.
      return new DialogCloseQtyBinding((CardView) rootView, btnCancel, btnOk, dialogCard,
          dialogContainer, edText, groupCancelButton, line, lineVerticale, txtError, txtMessage);
    }
    // The message joins the fixed prefix with the full resource name of the id that ended the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
