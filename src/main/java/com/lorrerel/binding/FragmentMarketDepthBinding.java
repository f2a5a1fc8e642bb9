/*
 * Holds direct references to the views of a market-depth screen whose root is a CoordinatorLayout,
 * so callers read each view from a field instead of looking it up again. The static bind method
 * finds each required child by ID under the given root, hands the two included layouts to their
 * own binding classes, and passes everything to the private constructor. getRoot then returns that
 * root. If any view is missing, binding stops with an exception that names the ID, so an instance
 * exists only when every looked-up view was found.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class FragmentMarketDepthBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout. It is private and is exposed only through
   * getRoot.
   */
  private final CoordinatorLayout root;

  public final ImageButton btnBack;

  public final ImageButton btnCreateOrder;

  public final ConstraintLayout container;

  public final FrameLayout containerDataSource;

  public final LinearLayout containerHeader;

  /**
   * Binding for the included layout found under the includeSimpleOEInMarketDepth ID. The views
   * inside that include are reached through this object, not through fields of this class.
   */
  public final MarketOperationMenuBinding includeSimpleOEInMarketDepth;

  public final SymbolItemBinding includeSymbolInfo;

  public final TextView lblAsksPrice;

  public final TextView lblAsksSize;

  public final TextView lblBidsPrice;

  public final TextView lblBidsSize;

  public final View line9;

  public final RecyclerView list;

  public final LinearLayout listTitle;

  public final ConstraintLayout toolbar;

  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked each view.
   * It only stores its arguments; the two include parameters go to the include fields.
   */
  private FragmentMarketDepthBinding(CoordinatorLayout root, ImageButton btnBack,
      ImageButton btnCreateOrder, ConstraintLayout container, FrameLayout containerDataSource,
      LinearLayout containerHeader, MarketOperationMenuBinding marketDepthInclude,
      SymbolItemBinding symbolInfoInclude, TextView lblAsksPrice, TextView lblAsksSize,
      TextView lblBidsPrice, TextView lblBidsSize, View line9, RecyclerView list,
      LinearLayout listTitle, ConstraintLayout toolbar, TextView txtTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnCreateOrder = btnCreateOrder;
    this.container = container;
    this.containerDataSource = containerDataSource;
    this.containerHeader = containerHeader;
    this.includeSimpleOEInMarketDepth = marketDepthInclude;
    this.includeSymbolInfo = symbolInfoInclude;
    this.lblAsksPrice = lblAsksPrice;
    this.lblAsksSize = lblAsksSize;
    this.lblBidsPrice = lblBidsPrice;
    this.lblBidsSize = lblBidsSize;
    this.line9 = line9;
    this.list = list;
    this.listTitle = listTitle;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Checks each required ID in a fixed order and stops at the first one not found under rootView.
   * For example, if btnBack is found but btnCreateOrder is not, id still holds R.id.btnCreateOrder
   * when the block is left, and that ID's name goes into the exception.
   */
  public static FragmentMarketDepthBinding bind(View rootView) {
    // Declared outside the labelled block so the failure path after it can read the last ID tried.
    int id;
    // break missingId skips the return at the end of this block and falls through to the throw
    // below it.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateOrder;
      ImageButton btnCreateOrder = rootView.findViewById(id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerDataSource;
      FrameLayout containerDataSource = rootView.findViewById(id);
      if (containerDataSource == null) {
        break missingId;
      }

      id = R.id.containerHeader;
      LinearLayout containerHeader = rootView.findViewById(id);
      if (containerHeader == null) {
        break missingId;
      }

      // For an include, only the root view of the included layout is checked here; that root is
      // then handed to the include's own bind method.
      id = R.id.includeSimpleOEInMarketDepth;
      View marketDepthInclude = rootView.findViewById(id);
      if (marketDepthInclude == null) {
        break missingId;
      }
      MarketOperationMenuBinding binding_marketDepthInclude = MarketOperationMenuBinding.bind(marketDepthInclude);

      id = R.id.includeSymbolInfo;
      View symbolInfoInclude = rootView.findViewById(id);
      if (symbolInfoInclude == null) {
        break missingId;
      }
      SymbolItemBinding binding_symbolInfoInclude = SymbolItemBinding.bind(symbolInfoInclude);

      id = R.id.lblAsksPrice;
      TextView lblAsksPrice = rootView.findViewById(id);
      if (lblAsksPrice == null) {
        break missingId;
      }

      id = R.id.lblAsksSize;
      TextView lblAsksSize = rootView.findViewById(id);
      if (lblAsksSize == null) {
        break missingId;
      }

      id = R.id.lblBidsPrice;
      TextView lblBidsPrice = rootView.findViewById(id);
      if (lblBidsPrice == null) {
        break missingId;
      }

      id = R.id.lblBidsSize;
      TextView lblBidsSize = rootView.findViewById(id);
      if (lblBidsSize == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = rootView.findViewById(id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listTitle;
      LinearLayout listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeeded, so a root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      return new FragmentMarketDepthBinding((CoordinatorLayout) rootView, btnBack, btnCreateOrder,
          container, containerDataSource, containerHeader, binding_marketDepthInclude,
          binding_symbolInfoInclude, lblAsksPrice, lblAsksSize, lblBidsPrice, lblBidsSize, line9,
          list, listTitle, toolbar, txtTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
