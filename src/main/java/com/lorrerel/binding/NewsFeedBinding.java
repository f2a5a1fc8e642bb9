/*
 * Binds a LinearLayout news-feed screen to typed references for a calendar button, a divider, a
 * RecyclerView, a Placeholder, a NewsFeedView tab host, a toolbar and a title text. bind looks up
 * each child by id, leaving the labeled block through break on the first null, and otherwise
 * returns a binding built by the private constructor. The root is both the private rootView and
 * the public container.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.NewsFeedView;
import com.lorrerel.view.customViews.Placeholder;

public final class NewsFeedBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * The root cast to LinearLayout, not a separate child.
   */
  @androidx.annotation.NonNull
  public final LinearLayout container;

  @androidx.annotation.NonNull
  public final ImageButton btnCalendar;

  @androidx.annotation.NonNull
  public final View line9;

  @androidx.annotation.NonNull
  public final RecyclerView newsList;

  @androidx.annotation.NonNull
  public final Placeholder placeholder;

  @androidx.annotation.NonNull
  public final NewsFeedView tabHost;

  @androidx.annotation.NonNull
  public final FrameLayout toolbar;

  /**
   * Assigned from the view with id txtTitle, so the field and its id differ.
   */
  @androidx.annotation.NonNull
  public final TextView titleText;

  private NewsFeedBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout container,
      @androidx.annotation.NonNull ImageButton btnCalendar, @androidx.annotation.NonNull View line9,
      @androidx.annotation.NonNull RecyclerView newsList,
      @androidx.annotation.NonNull Placeholder placeholder,
      @androidx.annotation.NonNull NewsFeedView tabHost,
      @androidx.annotation.NonNull FrameLayout toolbar, @androidx.annotation.NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.container = container;
    this.btnCalendar = btnCalendar;
    this.line9 = line9;
    this.newsList = newsList;
    this.placeholder = placeholder;
    this.tabHost = tabHost;
    this.toolbar = toolbar;
    this.titleText = txtTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Required views are searched in this order: btnCalendar, line9, newsList, placeholder, tabHost,
   * toolbar, txtTitle (the titleText field). Only the first one missing is reported.
   */
  @androidx.annotation.NonNull
  public static NewsFeedBinding bind(@androidx.annotation.NonNull View rootView) {
    // Updated before every lookup so the throw can report the id that failed.
    int id;
    missingId: {
      id = R.id.btnCalendar;
      ImageButton btnCalendar = (ImageButton) rootView.findViewById(id);
      if (btnCalendar == null) {
        break missingId;
      }

      // The cast comes after the btnCalendar check. A root that is not a LinearLayout therefore
      // throws ClassCastException only if btnCalendar was found; otherwise the missing-view error
      // comes first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.line9;
      View line9 = rootView.findViewById(id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.newsList;
      RecyclerView newsList = (RecyclerView) rootView.findViewById(id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = (Placeholder) rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tabHost;
      NewsFeedView tabHost = (NewsFeedView) rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new NewsFeedBinding((LinearLayout) rootView, container, btnCalendar, line9, newsList,
          placeholder, tabHost, toolbar, txtTitle);
    }
    // Example: a layout lacking tabHost passes the first four checks, breaks with id set to
    // R.id.tabHost, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
