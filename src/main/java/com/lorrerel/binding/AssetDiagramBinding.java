/*
 * Wraps an inflated asset-list layout whose root is a ConstraintLayout. It gives typed, non-null
 * handles to the list, the diagram toggle, the sort headers, the placeholder, the sector diagram,
 * and the balance and returns texts. Callers pass the already inflated root to bind, which looks
 * up every child by id and either returns a complete binding or throws. Nothing is looked up again
 * later, so the fields keep pointing at the views found at bind time.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TextViewSort;
import com.lorrerel.view.customViews.sectorDiagram.SectorDiagram;

/**
 * Binds the asset list and sector diagram layout. rootView and contentLayout are one object.
 */
public final class AssetDiagramBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView assetList;
    /**
     * Filled from the view with id btnDiagram, not from an id matching the field name.
     */
    public final CheckBox diagramCheckBox;
    public final ConstraintLayout contentLayout;
    /**
     * Filled from the id layoutSortList.
     */
    public final FrameLayout sortListLayout;
    public final Placeholder placeholder;
    public final SectorDiagram sectorDiagram;
    public final TextView txtBalance;
    /**
     * Filled from txtTableColumn0, while txtTableColumn1 below comes from txtTableColumn1. Both
     * share a type, so their order in the constructor call alone decides which field gets which
     * view.
     */
    public final TextViewSort txtTableColumn0;
    public final TextViewSort txtTableColumn1;
    public final TextView txtTotalReturns;

    /**
     * Only bind calls this, so every child argument has already been null-checked. The first and
     * fourth arguments receive the same object.
     */
    private AssetDiagramBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, CheckBox checkBox, ConstraintLayout constraintLayout2, FrameLayout frameLayout, Placeholder placeholder, SectorDiagram sectorDiagram, TextView textView, TextViewSort textViewSort, TextViewSort textViewSort2, TextView textView2) {
        this.rootView = constraintLayout;
        this.assetList = recyclerView;
        this.diagramCheckBox = checkBox;
        this.contentLayout = constraintLayout2;
        this.sortListLayout = frameLayout;
        this.placeholder = placeholder;
        this.sectorDiagram = sectorDiagram;
        this.txtBalance = textView;
        this.txtTableColumn0 = textViewSort;
        this.txtTableColumn1 = textViewSort2;
        this.txtTotalReturns = textView2;
    }

    /**
     * Checks the required ids in a fixed order, with one nested null test per view, and stores
     * each id in i before its lookup so the exception names the first view not found. For example,
     * if assetList and btnDiagram exist but layoutSortList does not, i ends as R.id.layoutSortList
     * and the message ends with that resource's name. A view that has the id but a different type
     * makes its cast throw ClassCastException instead.
     */
    public static AssetDiagramBinding bind(View view) {
        int i = R.id.assetList;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.assetList);
        if (recyclerView != null) {
            i = R.id.btnDiagram;
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.btnDiagram);
            if (checkBox != null) {
                // The root is cast only after two children were found. A layout missing assetList
                // therefore reports the missing id even when its root is not a ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.layoutSortList;
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.layoutSortList);
                if (frameLayout != null) {
                    i = R.id.placeholder;
                    Placeholder placeholder = (Placeholder) view.findViewById(R.id.placeholder);
                    if (placeholder != null) {
                        i = R.id.sectorDiagram;
                        SectorDiagram sectorDiagram = (SectorDiagram) view.findViewById(R.id.sectorDiagram);
                        if (sectorDiagram != null) {
                            i = R.id.txtBalance;
                            TextView textView = (TextView) view.findViewById(R.id.txtBalance);
                            if (textView != null) {
                                i = R.id.txtTableColumn0;
                                TextViewSort textViewSort = (TextViewSort) view.findViewById(R.id.txtTableColumn0);
                                if (textViewSort != null) {
                                    i = R.id.txtTableColumn1;
                                    TextViewSort textViewSort2 = (TextViewSort) view.findViewById(R.id.txtTableColumn1);
                                    if (textViewSort2 != null) {
                                        i = R.id.txtTotalReturns;
                                        TextView textView2 = (TextView) view.findViewById(R.id.txtTotalReturns);
                                        if (textView2 != null) {
                                            return new AssetDiagramBinding(constraintLayout, recyclerView, checkBox, constraintLayout, frameLayout, placeholder, sectorDiagram, textView, textViewSort, textViewSort2, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null test falls through to here, and the id name is resolved through the
        // view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
