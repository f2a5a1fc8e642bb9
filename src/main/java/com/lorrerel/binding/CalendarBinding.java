/*
 * Exposes the child views of an inflated layout whose root is a FrameLayout as public final
 * fields, so screen code reaches them without its own lookups. The static bind method resolves
 * each child by resource id in a fixed order and hands the results to the private constructor,
 * while getRoot returns the root that was bound. Callers inflate the layout first and pass its
 * root view to bind, which either returns a complete instance or throws.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class CalendarBinding implements ViewBinding {
   /**
    * Private and reached only through getRoot; it is the very view passed to bind, cast to
    * FrameLayout.
    */
   private final FrameLayout rootView;
   public final ImageButton btnCalendar;
   public final ImageView btnInfo;
   public final Button btnMore;
   public final FrameLayout containerList;
   public final RecyclerView list;
   public final Placeholder placeholder;
   public final InvestingTableHeader tableHeader;
   public final TextView txtTitle;

   private CalendarBinding(FrameLayout rootView, ImageButton btnCalendar, ImageView btnInfo, Button btnMore, FrameLayout containerList, RecyclerView list, Placeholder placeholder, InvestingTableHeader tableHeader, TextView txtTitle) {
      this.rootView = rootView;
      this.btnCalendar = btnCalendar;
      this.btnInfo = btnInfo;
      this.btnMore = btnMore;
      this.containerList = containerList;
      this.list = list;
      this.placeholder = placeholder;
      this.tableHeader = tableHeader;
      this.txtTitle = txtTitle;
   }

   public static CalendarBinding bind(View view) {
      // id is reassigned before every lookup, so when a null check fails it still names the view
      // that was missing. Example: if btnCalendar and btnInfo resolve but btnMore returns null,
      // control falls out with id equal to R.id.btnMore, and the message below names that
      // resource.
      int id = R.id.btnCalendar;
      ImageButton btnCalendar = (ImageButton)view.findViewById(id);
      if (btnCalendar != null) {
         id = R.id.btnInfo;
         ImageView btnInfo = (ImageView)view.findViewById(id);
         if (btnInfo != null) {
            id = R.id.btnMore;
            Button btnMore = (Button)view.findViewById(id);
            if (btnMore != null) {
               id = R.id.containerList;
               FrameLayout containerList = (FrameLayout)view.findViewById(id);
               if (containerList != null) {
                  id = R.id.list;
                  RecyclerView list = (RecyclerView)view.findViewById(id);
                  if (list != null) {
                     id = R.id.placeholder;
                     Placeholder placeholder = (Placeholder)view.findViewById(id);
                     if (placeholder != null) {
                        id = R.id.tableHeader;
                        InvestingTableHeader tableHeader = (InvestingTableHeader)view.findViewById(id);
                        if (tableHeader != null) {
                           id = R.id.txtTitle;
                           TextView txtTitle = (TextView)view.findViewById(id);
                           if (txtTitle != null) {
                              // The root is cast only once all eight lookups have succeeded.
                              return new CalendarBinding((FrameLayout)view, btnCalendar, btnInfo, btnMore, containerList, list, placeholder, tableHeader, txtTitle);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
