/*
 * Holds typed references to the views under a ConstraintLayout root: a line chart, a CustomTabView
 * of periods, two InvestingAlertButtons, three image buttons, a TextView from chkWatchlist, two
 * funds texts, a title, and the Barrier and Guideline used for constraints. bind resolves thirteen
 * ids in a fixed order and returns the binding when all of them resolve. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.investing.ui.chart.linearChart.InvestingLinearChart;

public final class ChartControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier and the Guideline are ConstraintLayout helpers, not visible widgets, yet both are
   * required ids. Removing either from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final InvestingAlertButton btnBuy;

  @NonNull
  public final ImageButton compareButton;

  @NonNull
  public final ImageButton btnDelay;

  @NonNull
  public final InvestingAlertButton btnSell;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final InvestingLinearChart chart;

  /**
   * Typed as a plain TextView although its id is chkWatchlist, so callers get only TextView
   * methods unless they cast.
   */
  @NonNull
  public final TextView chkWatchlist;

  /**
   * Bound from R.id.guideline18; the field name drops the number, so search the layout for
   * guideline18, not guideline.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * fundsKeyText and fundsValueText come from R.id.id_account_available_funds_key and
   * R.id.id_account_available_funds_value respectively.
   */
  @NonNull
  public final InvestingTextView fundsKeyText;

  @NonNull
  public final InvestingTextView fundsValueText;

  @NonNull
  public final CustomTabView tabPeriods;

  @NonNull
  public final InvestingTextView titleText;

  /**
   * buyButton, delayButton, sellButton and watchlistCheckBox are stored as btnBuy, btnDelay,
   * btnSell and chkWatchlist. The other parameters share their field's name, so keep the argument
   * order in bind and here in step.
   */
  private ChartControlsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierButtons,
      @NonNull InvestingAlertButton buyButton, @NonNull ImageButton compareButton,
      @NonNull ImageButton delayButton, @NonNull InvestingAlertButton sellButton,
      @NonNull ImageButton settingsButton, @NonNull InvestingLinearChart chart,
      @NonNull TextView watchlistCheckBox, @NonNull Guideline guideline,
      @NonNull InvestingTextView fundsKeyText, @NonNull InvestingTextView fundsValueText,
      @NonNull CustomTabView tabPeriods, @NonNull InvestingTextView titleText) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.btnBuy = buyButton;
    this.compareButton = compareButton;
    this.btnDelay = delayButton;
    this.btnSell = sellButton;
    this.settingsButton = settingsButton;
    this.chart = chart;
    this.chkWatchlist = watchlistCheckBox;
    this.guideline = guideline;
    this.fundsKeyText = fundsKeyText;
    this.fundsValueText = fundsValueText;
    this.tabPeriods = tabPeriods;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartControlsBinding bind(@NonNull View rootView) {
    // Left holding whichever id was being resolved when the block broke, which is exactly what the
    // exception message reports.
    int id;
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = rootView.findViewById(id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      InvestingAlertButton buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.btnCompare;
      ImageButton compareButton = rootView.findViewById(id);
      if (compareButton == null) {
        break missingId;
      }

      id = R.id.btnDelay;
      ImageButton delayButton = rootView.findViewById(id);
      if (delayButton == null) {
        break missingId;
      }

      id = R.id.btnSell;
      InvestingAlertButton sellButton = rootView.findViewById(id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.chart;
      InvestingLinearChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chkWatchlist;
      TextView watchlistCheckBox = rootView.findViewById(id);
      if (watchlistCheckBox == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.id_account_available_funds_key;
      InvestingTextView fundsKeyText = rootView.findViewById(id);
      if (fundsKeyText == null) {
        break missingId;
      }

      id = R.id.id_account_available_funds_value;
      InvestingTextView fundsValueText = rootView.findViewById(id);
      if (fundsValueText == null) {
        break missingId;
      }

      id = R.id.tabPeriods;
      CustomTabView tabPeriods = rootView.findViewById(id);
      if (tabPeriods == null) {
        break missingId;
      }

      // R.id.txtTitle is also looked up by other bindings. findViewById searches only this root
      // and its descendants, so each binding gets the title inside its own layout.
      id = R.id.txtTitle;
      InvestingTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a ConstraintLayout gives
      // ClassCastException here instead of the missing-id message.
      return new ChartControlsBinding((ConstraintLayout) rootView, barrierButtons, buyButton,
          compareButton, delayButton, sellButton, settingsButton, chart, watchlistCheckBox,
          guideline, fundsKeyText, fundsValueText, tabPeriods, titleText);
    }
    // For example, if btnBuy is missing, the break at the second step leaves id at R.id.btnBuy and
    // the message ends with its name. btnCompare and every later id are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
