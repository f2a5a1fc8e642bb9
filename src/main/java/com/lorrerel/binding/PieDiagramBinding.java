/*
 * Binds the pie diagram element: inflate builds it detached, and bind finds a CardView and two
 * InvestingTextViews by id. It returns them with the LinearLayout root, which container also
 * refers to, or throws naming the first id that is missing.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class PieDiagramBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final CardView circle;

  public final InvestingTextView text;

  public final InvestingTextView percent;

  /**
   * The fields do not share names with their ids: circle comes from imgColor, text from txtTitle
   * and percent from txtValue.
   */
  private PieDiagramBinding(LinearLayout rootView, LinearLayout container,
      CardView imgColor, InvestingTextView txtTitle,
      InvestingTextView txtValue) {
    this.rootView = rootView;
    this.container = container;
    this.circle = imgColor;
    this.text = txtTitle;
    this.percent = txtValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PieDiagramBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView does so only on request, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.investing_element_pie_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PieDiagramBinding bind(View rootView) {
    // Casting first means a root that is not a LinearLayout throws ClassCastException before any
    // child is checked.
    LinearLayout container = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // The order is imgColor, txtTitle, txtValue, and a break leaves id at the first missing one. A
    // view found under one of these ids but of another type throws ClassCastException instead.
    missingId: {
      id = R.id.imgColor;
      CardView imgColor = rootView.findViewById(id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      InvestingTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtValue;
      InvestingTextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new PieDiagramBinding((LinearLayout) rootView, container, imgColor, txtTitle,
          txtValue);
    }
    // Reached only after a break; getResourceName gives the readable name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
