/*
 * Binds the text-entry dialog layout, rooted in a CardView, to its title, message and error texts,
 * a TextInput field, a show-password image, the OK and cancel buttons, a Group and two dividers.
 * Both inflate overloads end in bind. bind looks up eleven ids in a fixed order and builds the
 * binding only if every one is present. Otherwise it throws a NullPointerException naming the
 * first absent id. The binding only holds the references and sets no listeners or values.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.TextInput;

/**
 * Instances exist only through bind, so their fields are always final and non-null.
 */
public final class DialogEnterTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Only the reference is held; any show/hide behaviour for the password must be wired by callers.
   */
  @NonNull
  public final ImageView btnShowPassword;

  @NonNull
  public final ConstraintLayout dialogContainer;

  /**
   * Typed as TextInput, so a view of another type under this id makes bind fail with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final TextInput edText;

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

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores each argument unchanged. The order must match bind's call, because the three trailing
   * TextView parameters would compile even if swapped.
   */
  private DialogEnterTextBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull ImageView btnShowPassword,
      @NonNull ConstraintLayout dialogContainer, @NonNull TextInput edText,
      @NonNull Group groupCancelButton, @NonNull View line, @NonNull View lineVerticale,
      @NonNull TextView txtError, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnShowPassword = btnShowPassword;
    this.dialogContainer = dialogContainer;
    this.edText = edText;
    this.groupCancelButton = groupCancelButton;
    this.line = line;
    this.lineVerticale = lineVerticale;
    this.txtError = txtError;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root as the CardView bind cast it to.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflated card is returned and bound; attaching, if asked,
    // happens just below.
    View root = inflater.inflate(R.layout.dialog_enter_text, parent, false);
    // True with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterTextBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Example: if btnCancel is found but btnOk is not, id holds R.id.btnOk when the block ends and
    // none of the remaining nine lookups run.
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

      id = R.id.btnShowPassword;
      ImageView btnShowPassword = rootView.findViewById(id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.edText;
      TextInput edText = rootView.findViewById(id);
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

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only after all eleven checks pass; the CardView cast then throws ClassCastException
      // for a root of another type.
      return new DialogEnterTextBinding((CardView) rootView, btnCancel, btnOk, btnShowPassword,
          dialogContainer, edText, groupCancelButton, line, lineVerticale, txtError, txtMessage,
          txtTitle);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
