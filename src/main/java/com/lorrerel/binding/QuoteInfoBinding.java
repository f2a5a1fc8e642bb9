/*
 * Binds a title and value pair inside a LinearLayout root. bind requires both text views and
 * throws with the name of the first missing ID. inflate builds the layout, attaches it only when
 * asked, and then binds it.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class QuoteInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final InvestingTextView title;

  @NonNull
  public final InvestingTextView value;

  private QuoteInfoBinding(@NonNull LinearLayout rootView, @NonNull InvestingTextView title,
      @NonNull InvestingTextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the new layout parent layout params and makes
    // inflate return that layout rather than the parent.
    View root = inflater.inflate(R.layout.investing_element_quote_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title is searched first, so when both views are missing the exception names txtTitle.
      id = R.id.txtTitle;
      InvestingTextView title = (InvestingTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtValue;
      InvestingTextView value = (InvestingTextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new QuoteInfoBinding((LinearLayout) rootView, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
