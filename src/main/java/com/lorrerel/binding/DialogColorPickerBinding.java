/*
 * Binds the color-picker dialog layout, rooted in a CardView, to an alpha SeekBar, a GridView, two
 * buttons, two ConstraintLayouts and two divider views. inflate produces the root and passes it to
 * bind. bind requires all eight ids, checked in the order the fields are declared, and throws on
 * the first absent one. getRoot then returns the card.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Range and progress come from the layout and callers; the binding sets nothing on it.
   */
  @NonNull
  public final SeekBar alphaPick;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Holds only the reference; bind sets no adapter, so any adapter for the grid must come from
   * callers.
   */
  @NonNull
  public final GridView colorPickerList;

  /**
   * This and dialogContainer are both ConstraintLayouts told apart only by id. If the two ids are
   * swapped in the layout, the fields swap too without any error.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final View divider3;

  @NonNull
  public final View lineVerticale;

  /**
   * Stores arguments in the order bind passes them; both ConstraintLayout parameters and both View
   * parameters share types, so a swapped call still compiles.
   */
  private DialogColorPickerBinding(@NonNull CardView rootView, @NonNull SeekBar alphaPick,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull GridView colorPickerList,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout dialogContainer,
      @NonNull View divider3, @NonNull View lineVerticale) {
    this.rootView = rootView;
    this.alphaPick = alphaPick;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.colorPickerList = colorPickerList;
    this.constraintLayout2 = constraintLayout2;
    this.dialogContainer = dialogContainer;
    this.divider3 = divider3;
    this.lineVerticale = lineVerticale;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the card detached, without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to LayoutInflater so the inflated card, not the parent, comes back
    // and is bound.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Example: if alphaPick is missing, the very first check breaks out. The error names alphaPick
    // even when other ids are missing too, since only the first absence is reported.
    missingId: {
      id = R.id.alphaPick;
      SeekBar alphaPick = rootView.findViewById(id);
      if (alphaPick == null) {
        break missingId;
      }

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

      id = R.id.colorPickerList;
      GridView colorPickerList = rootView.findViewById(id);
      if (colorPickerList == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.lineVerticale;
      View lineVerticale = rootView.findViewById(id);
      if (lineVerticale == null) {
        break missingId;
      }

      // Reached only after all eight checks pass; the CardView cast then decides whether the root
      // type fits.
      return new DialogColorPickerBinding((CardView) rootView, alphaPick, btnCancel, btnOk,
          colorPickerList, constraintLayout2, dialogContainer, divider3, lineVerticale);
    }
    // getResourceName yields the full package:type/entry name for the id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
