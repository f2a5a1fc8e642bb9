/*
 * Gives a card's views to callers as typed final fields: left and right buttons, a show-next-time
 * check box with its Group, a divider, a count label and a RecyclerView. The static bind method
 * checks each required layout ID under a CardView root in alphabetical order and throws an
 * exception naming the first one with no view. Otherwise it builds the instance; the root is
 * exposed both by getRoot and by cvRoot.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DealTicketFooterBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageButton leftButton;

  public final ImageButton rightButton;

  public final CheckBox showNextTimeCheckBox;

  public final CardView cvRoot;

  public final Group groupCheckBox;

  public final View line;

  public final RecyclerView dealTicketList;

  public final TextView txtCount;

  /**
   * Fields are renamed from the ID-named parameters: btnLeft, btnRight, chkShowNextTime and
   * lstDealTicketContainer become leftButton, rightButton, showNextTimeCheckBox and
   * dealTicketList.
   */
  private DealTicketFooterBinding(CardView rootView, ImageButton btnLeft, ImageButton btnRight,
      CheckBox chkShowNextTime, CardView cvRoot, Group groupCheckBox, View line,
      RecyclerView lstDealTicketContainer, TextView txtCount) {
    this.rootView = rootView;
    this.leftButton = btnLeft;
    this.rightButton = btnRight;
    this.showNextTimeCheckBox = chkShowNextTime;
    this.cvRoot = cvRoot;
    this.groupCheckBox = groupCheckBox;
    this.line = line;
    this.dealTicketList = lstDealTicketContainer;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DealTicketFooterBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the missing view, for example line when
    // groupCheckBox was found but line was not.
    int id;
    missingId: {
      id = R.id.btnLeft;
      ImageButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageButton btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.chkShowNextTime;
      CheckBox chkShowNextTime = rootView.findViewById(id);
      if (chkShowNextTime == null) {
        break missingId;
      }

      // The root itself is cast, not searched; a root that is not a CardView throws
      // ClassCastException here after the first three lookups.
      CardView cvRoot = (CardView) rootView;

      id = R.id.groupCheckBox;
      Group groupCheckBox = rootView.findViewById(id);
      if (groupCheckBox == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lstDealTicketContainer;
      RecyclerView lstDealTicketContainer = rootView.findViewById(id);
      if (lstDealTicketContainer == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = rootView.findViewById(id);
      if (txtCount == null) {
        break missingId;
      }

      return new DealTicketFooterBinding((CardView) rootView, btnLeft, btnRight, chkShowNextTime,
          cvRoot, groupCheckBox, line, lstDealTicketContainer, txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
