/*
 * Binds a ConstraintLayout-rooted order details screen. It holds four alert buttons (action, edit,
 * execute now, remove), a card list container, a create container, a constraint Group, a
 * guideline, a linear layout, two RecyclerViews, a pie sector diagram, a placeholder, a table
 * header, two status TextViews, a separator view and a widget container. bind resolves all
 * eighteen children in one fixed sequence and throws on the first missing one; only then does it
 * cast the root and call the private constructor. Each final field holds one found view, and
 * getRoot returns the root.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.pieSectorDiagram.PieSectorDiagram;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class OrderDetailsBinding implements ViewBinding {
    public final InvestingAlertButton actionButton;

    public final InvestingAlertButton editButton;

    public final InvestingAlertButton executeNowButton;

    public final ConstraintLayout createContainer;

    /**
     * Bound from R.id.groupAll. A ConstraintLayout Group sets the visibility of the views it
     * references, so changing it affects several views at once.
     */
    public final Group groupAll;

    /**
     * Bound from R.id.guideline19.
     */
    public final Guideline guideline;

    /**
     * Bound from R.id.containerList.
     */
    public final MaterialCardView listContainer;

    /**
     * Bound from R.id.linearLayout4.
     */
    public final LinearLayout linearLayout;

    /**
     * list and pieList are both RecyclerViews, bound from R.id.list and R.id.pieList, so swapping
     * one for the other still compiles.
     */
    public final RecyclerView list;

    public final PieSectorDiagram pieChart;

    public final RecyclerView pieList;

    public final Placeholder placeholder;

    public final InvestingAlertButton removeButton;

    private final ConstraintLayout root;

    public final InvestingTableHeader tableHeader;

    /**
     * Bound from R.id.txtStatus, and statusValue from R.id.txtStatusValue. Both are plain TextView
     * rather than InvestingTextView.
     */
    public final TextView statusLabel;

    public final TextView statusValue;

    /**
     * Bound from R.id.view5 and kept as a plain View, so no cast is applied and any view type
     * under that ID is accepted.
     */
    public final View separator;

    public final ConstraintLayout widgetContainer;

    /**
     * The parameter order differs from the field declaration order. The four buttons come first,
     * listContainer precedes createContainer, and the group parameter is stored in groupAll.
     */
    private OrderDetailsBinding(ConstraintLayout rootView, InvestingAlertButton actionButton, InvestingAlertButton editButton, InvestingAlertButton executeNowButton, InvestingAlertButton removeButton, MaterialCardView listContainer, ConstraintLayout createContainer, Group group, Guideline guideline, LinearLayout linearLayout, RecyclerView list, PieSectorDiagram pieChart, RecyclerView pieList, Placeholder placeholder, InvestingTableHeader tableHeader, TextView statusLabel, TextView statusValue, View separator, ConstraintLayout widgetContainer) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.editButton = editButton;
        this.executeNowButton = executeNowButton;
        this.removeButton = removeButton;
        this.listContainer = listContainer;
        this.createContainer = createContainer;
        this.groupAll = group;
        this.guideline = guideline;
        this.linearLayout = linearLayout;
        this.list = list;
        this.pieChart = pieChart;
        this.pieList = pieList;
        this.placeholder = placeholder;
        this.tableHeader = tableHeader;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.separator = separator;
        this.widgetContainer = widgetContainer;
    }

    /**
     * The lookups follow the constructor's parameter order. missingId is overwritten just before
     * each findViewById call, so when a lookup returns null the nested checks fall through to the
     * throw with that ID still set. For example, if every view up to tableHeader is found but
     * txtStatus is missing, the message names R.id.txtStatus and the last three lookups are
     * skipped.
     */
    public static OrderDetailsBinding bind(View rootView) {
        int missingId = R.id.btnAction;
        InvestingAlertButton actionButton = (InvestingAlertButton) rootView.findViewById(R.id.btnAction);
        if (actionButton != null) {
            missingId = R.id.btnEdit;
            InvestingAlertButton editButton = (InvestingAlertButton) rootView.findViewById(R.id.btnEdit);
            if (editButton != null) {
                missingId = R.id.btnExecuteNow;
                InvestingAlertButton executeNowButton = (InvestingAlertButton) rootView.findViewById(R.id.btnExecuteNow);
                if (executeNowButton != null) {
                    missingId = R.id.btnRemove;
                    InvestingAlertButton removeButton = (InvestingAlertButton) rootView.findViewById(R.id.btnRemove);
                    if (removeButton != null) {
                        missingId = R.id.containerList;
                        MaterialCardView listContainer = (MaterialCardView) rootView.findViewById(R.id.containerList);
                        if (listContainer != null) {
                            missingId = R.id.createContainer;
                            ConstraintLayout createContainer = (ConstraintLayout) rootView.findViewById(R.id.createContainer);
                            if (createContainer != null) {
                                missingId = R.id.groupAll;
                                Group group = (Group) rootView.findViewById(R.id.groupAll);
                                if (group != null) {
                                    missingId = R.id.guideline19;
                                    Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline19);
                                    if (guideline != null) {
                                        missingId = R.id.linearLayout4;
                                        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout4);
                                        if (linearLayout != null) {
                                            missingId = R.id.list;
                                            RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
                                            if (list != null) {
                                                missingId = R.id.pieChart;
                                                PieSectorDiagram pieChart = (PieSectorDiagram) rootView.findViewById(R.id.pieChart);
                                                if (pieChart != null) {
                                                    missingId = R.id.pieList;
                                                    RecyclerView pieList = (RecyclerView) rootView.findViewById(R.id.pieList);
                                                    if (pieList != null) {
                                                        missingId = R.id.placeholder;
                                                        Placeholder placeholder = (Placeholder) rootView.findViewById(R.id.placeholder);
                                                        if (placeholder != null) {
                                                            missingId = R.id.tableHeader;
                                                            InvestingTableHeader tableHeader = (InvestingTableHeader) rootView.findViewById(R.id.tableHeader);
                                                            if (tableHeader != null) {
                                                                missingId = R.id.txtStatus;
                                                                TextView statusLabel = (TextView) rootView.findViewById(R.id.txtStatus);
                                                                if (statusLabel != null) {
                                                                    missingId = R.id.txtStatusValue;
                                                                    TextView statusValue = (TextView) rootView.findViewById(R.id.txtStatusValue);
                                                                    if (statusValue != null) {
                                                                        missingId = R.id.view5;
                                                                        View separator = rootView.findViewById(R.id.view5);
                                                                        if (separator != null) {
                                                                            missingId = R.id.widgetContainer;
                                                                            ConstraintLayout widgetContainer = (ConstraintLayout) rootView.findViewById(R.id.widgetContainer);
                                                                            if (widgetContainer != null) {
                                                                                // The root is cast to ConstraintLayout only here, so
                                                                                // a root of another type raises ClassCastException
                                                                                // only after all eighteen children are found.
                                                                                return new OrderDetailsBinding((ConstraintLayout) rootView, actionButton, editButton, executeNowButton, removeButton, listContainer, createContainer, group, guideline, linearLayout, list, pieChart, pieList, placeholder, tableHeader, statusLabel, statusValue, separator, widgetContainer);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit for every missing view. getResourceName converts the recorded
        // integer ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Returns ConstraintLayout, which is narrower than the View that ViewBinding declares, so
     * callers get the layout type without casting.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
