/*
 * Wraps the inflated connection-change dialog layout, whose root is a CardView, and exposes
 * fifteen views looked up by id as final fields so callers avoid repeated lookups. Both inflate
 * overloads end in bind. bind searches the root for each required id in a fixed order. It then
 * either builds the binding through the private constructor or throws on the first id it cannot
 * find. The binding holds references only and keeps no other state, so it can be built again from
 * the same root.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;

/**
 * Instances come only from bind, since the constructor is private, and once built every public
 * field is final and non-null.
 */
public final class DialogChangeConnectionsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot as a CardView, the type bind casts the root to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnAddServer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnDropCertificate;

  @NonNull
  public final MaterialButton btnRandomError;

  @NonNull
  public final CheckBox chkBrandingSSL;

  @NonNull
  public final CheckBox chkServerSSL;

  /**
   * Looked up by id under the card root; unlike rootView it is not what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  /**
   * The four AutoCompleteTextView fields keep their own text and suggestion state in the views;
   * the binding only holds the references.
   */
  @NonNull
  public final AutoCompleteTextView edBrandingKey;

  @NonNull
  public final AutoCompleteTextView edBrandingUrl;

  @NonNull
  public final AutoCompleteTextView edServerName;

  @NonNull
  public final AutoCompleteTextView edServerUrl;

  /**
   * In ConstraintLayout a Group's visibility applies to every view it references, so setting it
   * shows or hides that set in one call.
   */
  @NonNull
  public final Group groupCancelButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtOtherFunctions;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores each argument unchanged and relies on bind having checked every one for null. Several
   * parameters share a type, so the argument order at the call site must match this list or fields
   * get swapped without a compile error.
   */
  private DialogChangeConnectionsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnAddServer, @NonNull ImageButton btnBack,
      @NonNull MaterialButton btnDropCertificate, @NonNull MaterialButton btnRandomError,
      @NonNull CheckBox chkBrandingSSL, @NonNull CheckBox chkServerSSL,
      @NonNull ConstraintLayout dialogContainer, @NonNull AutoCompleteTextView edBrandingKey,
      @NonNull AutoCompleteTextView edBrandingUrl, @NonNull AutoCompleteTextView edServerName,
      @NonNull AutoCompleteTextView edServerUrl, @NonNull Group groupCancelButton,
      @NonNull View line, @NonNull TextView txtOtherFunctions, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddServer = btnAddServer;
    this.btnBack = btnBack;
    this.btnDropCertificate = btnDropCertificate;
    this.btnRandomError = btnRandomError;
    this.chkBrandingSSL = chkBrandingSSL;
    this.chkServerSSL = chkServerSSL;
    this.dialogContainer = dialogContainer;
    this.edBrandingKey = edBrandingKey;
    this.edBrandingUrl = edBrandingUrl;
    this.edServerName = edServerName;
    this.edServerUrl = edServerUrl;
    this.groupCancelButton = groupCancelButton;
    this.line = line;
    this.txtOtherFunctions = txtOtherFunctions;
    this.txtTitle = txtTitle;
  }

  /**
   * Narrows the ViewBinding return type to CardView so callers get the card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root's XML layout params are
   * not resolved against a container, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static DialogChangeConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater and attaches by hand, so the result binds the inflated
   * card. When LayoutInflater attaches a view itself, it returns the parent instead.
   */
  @NonNull
  public static DialogChangeConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_change_connections, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one inflated elsewhere; it inflates
   * nothing and never returns null.
   */
  @NonNull
  public static DialogChangeConnectionsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Example: if btnAddServer and btnBack are found but btnDropCertificate is not, the block
    // exits with id equal to R.id.btnDropCertificate and the twelve later lookups never run.
    missingId: {
      id = R.id.btnAddServer;
      MaterialButton btnAddServer = rootView.findViewById(id);
      if (btnAddServer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDropCertificate;
      MaterialButton btnDropCertificate = rootView.findViewById(id);
      if (btnDropCertificate == null) {
        break missingId;
      }

      id = R.id.btnRandomError;
      MaterialButton btnRandomError = rootView.findViewById(id);
      if (btnRandomError == null) {
        break missingId;
      }

      id = R.id.chkBrandingSSL;
      CheckBox chkBrandingSSL = rootView.findViewById(id);
      if (chkBrandingSSL == null) {
        break missingId;
      }

      id = R.id.chkServerSSL;
      CheckBox chkServerSSL = rootView.findViewById(id);
      if (chkServerSSL == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.edBrandingKey;
      AutoCompleteTextView edBrandingKey = rootView.findViewById(id);
      if (edBrandingKey == null) {
        break missingId;
      }

      id = R.id.edBrandingUrl;
      AutoCompleteTextView edBrandingUrl = rootView.findViewById(id);
      if (edBrandingUrl == null) {
        break missingId;
      }

      id = R.id.edServerName;
      AutoCompleteTextView edServerName = rootView.findViewById(id);
      if (edServerName == null) {
        break missingId;
      }

      id = R.id.edServerUrl;
      AutoCompleteTextView edServerUrl = rootView.findViewById(id);
      if (edServerUrl == null) {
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

      id = R.id.txtOtherFunctions;
      TextView txtOtherFunctions = rootView.findViewById(id);
      if (txtOtherFunctions == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the CardView cast then throws
      // ClassCastException if the root is of another type.
      return new DialogChangeConnectionsBinding((CardView) rootView, btnAddServer, btnBack,
          btnDropCertificate, btnRandomError, chkBrandingSSL, chkServerSSL, dialogContainer,
          edBrandingKey, edBrandingUrl, edServerName, edServerUrl, groupCancelButton, line,
          txtOtherFunctions, txtTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in
    // id/btnDropCertificate for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no throws clause, and a layout mismatch surfaces at bind time
    // rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
