/*
 * Binds an inflated layout with a ConstraintLayout root to twenty-five required children. Among
 * them are four CustomAlertButton fields, a back ImageButton, a constraint Group, a
 * PieSectorDiagram, two RecyclerView lists, a Placeholder, an InvestingTableHeader, three TextView
 * fields and six plain View fields. The static bind method looks up each ID in a fixed order,
 * which is alphabetical by ID, and throws a NullPointerException naming the first one absent. Only
 * when all are found does it cast the root and construct the binding, so every public field is
 * final and non-null afterwards.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.pieSectorDiagram.PieSectorDiagram;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.Placeholder;

public final class PieOrderDetailBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * actionButton, editButton, executeNowButton and removeButton are all CustomAlertButton, found
   * by btnAction, btnEdit, btnExecuteNow and btnRemove. btnBack alone is an ImageButton, and it
   * keeps its ID as its field name.
   */
  public final CustomAlertButton actionButton;

  public final ImageButton btnBack;

  public final CustomAlertButton editButton;

  public final CustomAlertButton executeNowButton;

  public final CustomAlertButton removeButton;

  public final LinearLayout createContainer;

  /**
   * groupAll is a ConstraintLayout Group, which draws nothing itself and, through its referenced
   * IDs, lets callers change the visibility of several children at once.
   */
  public final Group groupAll;

  /**
   * guideline holds the view with ID guideline19, and linearLayout holds linearLayout4.
   */
  public final Guideline guideline;

  public final FrameLayout header;

  public final LinearLayout linearLayout;

  /**
   * list and pieList are two separate RecyclerView fields, bound to the IDs list and pieList
   * respectively.
   */
  public final RecyclerView list;

  public final PieSectorDiagram pieChart;

  public final RecyclerView pieList;

  public final Placeholder placeholder;

  public final InvestingTableHeader tableHeader;

  public final View toolbarSeparator;

  public final TextView statusText;

  public final TextView statusValueText;

  public final TextView titleText;

  /**
   * separator2, separator3, separator5, separator6 and separator7 come from view2, view3, view5,
   * view6 and view7. All five are typed as plain View, so any widget in the layout fits.
   */
  public final View separator2;

  public final View separator3;

  public final View separator5;

  public final View separator6;

  public final View separator7;

  /**
   * widgetContainer is the last ID checked, so it is reported only when every other view exists.
   */
  public final ConstraintLayout widgetContainer;

  private PieOrderDetailBinding(ConstraintLayout rootView, CustomAlertButton actionButton,
      ImageButton backButton, CustomAlertButton editButton, CustomAlertButton executeNowButton,
      CustomAlertButton removeButton, LinearLayout createContainer, Group allGroup,
      Guideline guideline, FrameLayout header, LinearLayout linearLayout, RecyclerView list,
      PieSectorDiagram pieChart, RecyclerView pieList, Placeholder placeholder,
      InvestingTableHeader tableHeader, View toolbarSeparator, TextView statusText,
      TextView statusValueText, TextView titleText, View separator2, View separator3,
      View separator5, View separator6, View separator7, ConstraintLayout widgetContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnBack = backButton;
    this.editButton = editButton;
    this.executeNowButton = executeNowButton;
    this.removeButton = removeButton;
    this.createContainer = createContainer;
    this.groupAll = allGroup;
    this.guideline = guideline;
    this.header = header;
    this.linearLayout = linearLayout;
    this.list = list;
    this.pieChart = pieChart;
    this.pieList = pieList;
    this.placeholder = placeholder;
    this.tableHeader = tableHeader;
    this.toolbarSeparator = toolbarSeparator;
    this.statusText = statusText;
    this.statusValueText = statusValueText;
    this.titleText = titleText;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.widgetContainer = widgetContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * id always holds the ID being looked up, so the break leaves with the ID of the first null
   * result. For example, if the layout has every view except pieList, the twelve lookups before it
   * pass, id becomes R.id.pieList, and the message names it. The twelve lookups after it never
   * run.
   */
  public static PieOrderDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      CustomAlertButton actionButton = rootView.findViewById(R.id.btnAction);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton backButton = rootView.findViewById(R.id.btnBack);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      CustomAlertButton editButton = rootView.findViewById(R.id.btnEdit);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.btnExecuteNow;
      CustomAlertButton executeNowButton = rootView.findViewById(R.id.btnExecuteNow);
      if (executeNowButton == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      CustomAlertButton removeButton = rootView.findViewById(R.id.btnRemove);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.createContainer;
      LinearLayout createContainer = rootView.findViewById(R.id.createContainer);
      if (createContainer == null) {
        break missingId;
      }

      id = R.id.groupAll;
      // findViewById can find the Group because Group is itself a View in the hierarchy.
      Group allGroup = rootView.findViewById(R.id.groupAll);
      if (allGroup == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline = rootView.findViewById(R.id.guideline19);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout4);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // The view with ID pieChart must be a PieSectorDiagram. Another type with this ID throws
      // ClassCastException on the assignment instead of the missing-view NullPointerException.
      PieSectorDiagram pieChart = rootView.findViewById(R.id.pieChart);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pieList;
      RecyclerView pieList = rootView.findViewById(R.id.pieList);
      if (pieList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tableHeader;
      InvestingTableHeader tableHeader = rootView.findViewById(R.id.tableHeader);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      View toolbarSeparator = rootView.findViewById(R.id.toolbarSeparator);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView statusText = rootView.findViewById(R.id.txtStatus);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.txtStatusValue;
      TextView statusValueText = rootView.findViewById(R.id.txtStatusValue);
      if (statusValueText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = rootView.findViewById(R.id.txtTitle);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view2;
      View separator2 = rootView.findViewById(R.id.view2);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View separator3 = rootView.findViewById(R.id.view3);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.view5;
      View separator5 = rootView.findViewById(R.id.view5);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View separator6 = rootView.findViewById(R.id.view6);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View separator7 = rootView.findViewById(R.id.view7);
      if (separator7 == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      ConstraintLayout widgetContainer = rootView.findViewById(R.id.widgetContainer);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-five lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than a missing-view error.
      return new PieOrderDetailBinding((ConstraintLayout) rootView, actionButton, backButton,
          editButton, executeNowButton, removeButton, createContainer, allGroup, guideline, header,
          linearLayout, list, pieChart, pieList, placeholder, tableHeader, toolbarSeparator,
          statusText, statusValueText, titleText, separator2, separator3, separator5, separator6,
          separator7, widgetContainer);
    }
    // getResourceName turns the int ID into its full resource name, which is the text that follows
    // the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
