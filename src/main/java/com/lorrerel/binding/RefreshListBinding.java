/*
 * Binds a refreshable list layout rooted in a ConstraintLayout, exposing a Guideline, a
 * RecyclerView, a placeholder, a progress bar, a SwipeRefreshLayout and two InvestingTextViews.
 * bind looks these seven up by id in a fixed order and builds the instance through the private
 * constructor once all are found; otherwise it throws with the missing id's name.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class RefreshListBinding implements ViewBinding {
   /**
    * A Guideline is found by id like any other view, so it must keep its id in the layout for bind
    * to succeed.
    */
   public final Guideline guidelineLowerVisible;
   public final RecyclerView list;
   public final Placeholder placeholder;
   public final ProgressBar progressLoad;
   private final ConstraintLayout rootView;
   public final SwipeRefreshLayout swiperefresh;
   public final InvestingTextView txtOperationType;
   public final InvestingTextView txtValue;

   private RefreshListBinding(ConstraintLayout rootView, Guideline guidelineLowerVisible, RecyclerView list, Placeholder placeholder, ProgressBar progressLoad, SwipeRefreshLayout swiperefresh, InvestingTextView txtOperationType, InvestingTextView txtValue) {
      this.rootView = rootView;
      this.guidelineLowerVisible = guidelineLowerVisible;
      this.list = list;
      this.placeholder = placeholder;
      this.progressLoad = progressLoad;
      this.swiperefresh = swiperefresh;
      this.txtOperationType = txtOperationType;
      this.txtValue = txtValue;
   }

   public static RefreshListBinding bind(View view) {
      // Order is guidelineLowerVisible, list, placeholder, progressLoad, swiperefresh,
      // txtOperationType, txtValue; the first null stops the chain and its id is reported, and
      // later ones are never searched. Example: with both placeholder and txtValue missing, the
      // message names R.id.placeholder.
      int id = R.id.guidelineLowerVisible;
      Guideline guidelineLowerVisible = (Guideline)view.findViewById(id);
      if (guidelineLowerVisible != null) {
         id = R.id.list;
         RecyclerView list = (RecyclerView)view.findViewById(id);
         if (list != null) {
            id = R.id.placeholder;
            Placeholder placeholder = (Placeholder)view.findViewById(id);
            if (placeholder != null) {
               id = R.id.progressLoad;
               ProgressBar progressLoad = (ProgressBar)view.findViewById(id);
               if (progressLoad != null) {
                  id = R.id.swiperefresh;
                  SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout)view.findViewById(id);
                  if (swiperefresh != null) {
                     id = R.id.txtOperationType;
                     InvestingTextView txtOperationType = (InvestingTextView)view.findViewById(id);
                     if (txtOperationType != null) {
                        id = R.id.txtValue;
                        InvestingTextView txtValue = (InvestingTextView)view.findViewById(id);
                        if (txtValue != null) {
                           // The root is cast to ConstraintLayout only here, after all seven
                           // lookups, so a mistyped root surfaces as ClassCastException rather
                           // than the missing-view error.
                           return new RefreshListBinding((ConstraintLayout)view, guidelineLowerVisible, list, placeholder, progressLoad, swiperefresh, txtOperationType, txtValue);
                        }
                     }
                  }
               }
            }
         }
      }

      // id at this point is the resource id of the lookup that returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
