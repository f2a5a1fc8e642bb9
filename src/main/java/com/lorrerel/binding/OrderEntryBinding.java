/*
 * Gives typed access to an order entry layout whose root is a CardView. It covers bid, ask and
 * spread texts, add, send and cancel buttons, a snapshot area, a data source frame, a
 * RecyclerView, a progress bar, a coordinator layout and a nested margin info binding. bind
 * searches the root for each required view in a fixed order and binds the included margin info
 * layout through MarginInfoBinding2. It then either returns a filled binding or throws, naming the
 * first view not found.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

public final class OrderEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, assigned by a cast in bind instead of an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout actionBox;

  @NonNull
  public final CustomAlertButton btnAddOrder;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomAlertButton btnCancel;

  @NonNull
  public final CustomAlertButton btnSendOrder;

  /**
   * Declared and looked up as a TextView, not a button class, so only TextView methods are
   * available through it.
   */
  @NonNull
  public final TextView btnSnapshot;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout containerDataSource;

  /**
   * A binding of its own for an included layout. Its children are reached through it, starting
   * from includeMarginInfoToOrderEntry.getRoot(), rather than as fields of this class.
   */
  @NonNull
  public final MarginInfoBinding2 includeMarginInfoToOrderEntry;

  @NonNull
  public final LinearLayout lBidAndAsk;

  @NonNull
  public final LinearLayout lSendOrder;

  @NonNull
  public final FrameLayout lSnapshot;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView marketOperationList;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView txtAsk;

  @NonNull
  public final TextView txtBid;

  @NonNull
  public final TextView txtDelayData;

  @NonNull
  public final TextView txtError;

  /**
   * Filled from the view with id txtOrderEntryTitleView, not txtOrderEntryTitle.
   */
  @NonNull
  public final TextView txtOrderEntryTitle;

  @NonNull
  public final TextView txtSpread;

  /**
   * Private and taking all twenty-six views, so instances only come from bind once every one has
   * been found.
   */
  private OrderEntryBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout actionBox, @NonNull CustomAlertButton btnAddOrder,
      @NonNull ImageButton btnBack, @NonNull CustomAlertButton btnCancel,
      @NonNull CustomAlertButton btnSendOrder, @NonNull TextView btnSnapshot,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout containerDataSource,
      @NonNull MarginInfoBinding2 includeMarginInfoToOrderEntry, @NonNull LinearLayout lBidAndAsk,
      @NonNull LinearLayout lSendOrder, @NonNull FrameLayout lSnapshot,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView marketOperationList,
      @NonNull ProgressBar progressLoad, @NonNull CoordinatorLayout rootCoordinator,
      @NonNull FrameLayout toolbar, @NonNull View toolbarSeparator, @NonNull TextView txtAsk,
      @NonNull TextView txtBid, @NonNull TextView txtDelayData, @NonNull TextView txtError,
      @NonNull TextView txtOrderEntryTitle, @NonNull TextView txtSpread) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.actionBox = actionBox;
    this.btnAddOrder = btnAddOrder;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnSendOrder = btnSendOrder;
    this.btnSnapshot = btnSnapshot;
    this.constraintLayout = constraintLayout;
    this.containerDataSource = containerDataSource;
    this.includeMarginInfoToOrderEntry = includeMarginInfoToOrderEntry;
    this.lBidAndAsk = lBidAndAsk;
    this.lSendOrder = lSendOrder;
    this.lSnapshot = lSnapshot;
    this.mainLayout = mainLayout;
    this.marketOperationList = marketOperationList;
    this.progressLoad = progressLoad;
    this.rootCoordinator = rootCoordinator;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.txtAsk = txtAsk;
    this.txtBid = txtBid;
    this.txtDelayData = txtDelayData;
    this.txtError = txtError;
    this.txtOrderEntryTitle = txtOrderEntryTitle;
    this.txtSpread = txtSpread;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Needs the root of an already inflated order entry layout. It only finds and checks views and
   * does not inflate or change them.
   */
  @NonNull
  public static OrderEntryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id pointing at the missing view. The
    // first gap in this order ends the search, so a layout lacking both txtBid and txtSpread
    // reports txtBid.
    missingId: {
      id = R.id.actionBox;
      FrameLayout actionBox = rootView.findViewById(id);
      if (actionBox == null) {
        break missingId;
      }

      id = R.id.btnAddOrder;
      CustomAlertButton btnAddOrder = rootView.findViewById(id);
      if (btnAddOrder == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomAlertButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSendOrder;
      CustomAlertButton btnSendOrder = rootView.findViewById(id);
      if (btnSendOrder == null) {
        break missingId;
      }

      id = R.id.btnSnapshot;
      TextView btnSnapshot = rootView.findViewById(id);
      if (btnSnapshot == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerDataSource;
      FrameLayout containerDataSource = rootView.findViewById(id);
      if (containerDataSource == null) {
        break missingId;
      }

      // Runs only after the first eight children are found. A root that is not a CardView then
      // fails with ClassCastException, not the missing-view message.
      CardView cardView = (CardView) rootView;

      id = R.id.includeMarginInfoToOrderEntry;
      // Only the include's root is needed here, so a plain View is enough; its type and children
      // are left to MarginInfoBinding2.bind.
      View includeMarginInfoView = rootView.findViewById(id);
      if (includeMarginInfoView == null) {
        break missingId;
      }
      // Checking of the included layout's children is handed to MarginInfoBinding2.bind. Any
      // exception raised there propagates straight out of this method, bypassing the labeled block
      // and its message.
      MarginInfoBinding2 includeMarginInfoToOrderEntry = MarginInfoBinding2.bind(includeMarginInfoView);

      id = R.id.lBidAndAsk;
      LinearLayout lBidAndAsk = rootView.findViewById(id);
      if (lBidAndAsk == null) {
        break missingId;
      }

      id = R.id.lSendOrder;
      LinearLayout lSendOrder = rootView.findViewById(id);
      if (lSendOrder == null) {
        break missingId;
      }

      id = R.id.lSnapshot;
      FrameLayout lSnapshot = rootView.findViewById(id);
      if (lSnapshot == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.marketOperationList;
      RecyclerView marketOperationList = rootView.findViewById(id);
      if (marketOperationList == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      // The layout id uses an underscore, root_coordinator, while the field is rootCoordinator, so
      // a missing view is reported under the underscored name.
      id = R.id.root_coordinator;
      CoordinatorLayout rootCoordinator = rootView.findViewById(id);
      if (rootCoordinator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      View toolbarSeparator = rootView.findViewById(id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.txtAsk;
      TextView txtAsk = rootView.findViewById(id);
      if (txtAsk == null) {
        break missingId;
      }

      id = R.id.txtBid;
      TextView txtBid = rootView.findViewById(id);
      if (txtBid == null) {
        break missingId;
      }

      id = R.id.txtDelayData;
      TextView txtDelayData = rootView.findViewById(id);
      if (txtDelayData == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtOrderEntryTitleView;
      TextView txtOrderEntryTitle = rootView.findViewById(id);
      if (txtOrderEntryTitle == null) {
        break missingId;
      }

      id = R.id.txtSpread;
      TextView txtSpread = rootView.findViewById(id);
      if (txtSpread == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardView, so getRoot() and cardView return
      // the same card.
      return new OrderEntryBinding((CardView) rootView, cardView, actionBox, btnAddOrder, btnBack,
          btnCancel, btnSendOrder, btnSnapshot, constraintLayout, containerDataSource, includeMarginInfoToOrderEntry,
          lBidAndAsk, lSendOrder, lSnapshot, mainLayout, marketOperationList, progressLoad,
          rootCoordinator, toolbar, toolbarSeparator, txtAsk, txtBid, txtDelayData, txtError,
          txtOrderEntryTitle, txtSpread);
    }
    // Resolves id to a resource name such as package:id/txtBid, which is appended after the fixed
    // prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
