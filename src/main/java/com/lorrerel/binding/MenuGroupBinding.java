/*
 * Binds a titled menu group that holds a RecyclerView. inflate creates the group detached, and
 * bind resolves the list and the title by id. It returns them with the root ConstraintLayout,
 * which container also refers to, or throws for the first id it cannot find.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MenuGroupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final RecyclerView list;

  public final TextView title;

  private MenuGroupBinding(ConstraintLayout rootView, ConstraintLayout container,
      RecyclerView list, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MenuGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; addView below does so only on
    // request, so parent must be non-null then.
    View root = inflater.inflate(R.layout.investing_element_menu_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuGroupBinding bind(View rootView) {
    // The cast comes first, so a root of another type throws ClassCastException before either
    // child is looked up.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // list is looked up before txtTitle, and a break leaves id at the first one missing.
    // findViewById also throws ClassCastException if that id belongs to a view of another type.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MenuGroupBinding((ConstraintLayout) rootView, container, list, title);
    }
    // Reached only after a break; the resource name of id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
