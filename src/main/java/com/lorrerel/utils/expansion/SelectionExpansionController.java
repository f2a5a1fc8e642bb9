/*
 * Marks a row as expanded by replacing the whole row view's background with a selected drawable,
 * and returns it to a transparent colour on collapse. No child views are shown or hidden. State
 * handling goes through ExpansionDefaults as in the layout controller, except for toggle, which is
 * overridden here, and removeItem, which only this class exposes.
 */
package com.lorrerel.utils.expansion;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.panel.ItemState;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionExpansionController implements ExpansionController {

    private Map<Integer, View> views = new LinkedHashMap<>();
    private Map<Integer, ItemState> states = new LinkedHashMap<>();
    private boolean allowMultiple;

    @Override
    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
    }

    @Override
    public void clearAll() {
        ExpansionDefaults.clearAll(this);
    }

    @Override
    public Map<Integer, View> getViews() {
        return views;
    }

    @Override
    public Map<Integer, ItemState> getStates() {
        return states;
    }


    @Override
    public void expand(int index) {
       ExpansionDefaults.expand(this, index);
    }

    @Override
    public void collapse(int index) {
        ExpansionDefaults.collapse(this, index);
    }

    @Override
    public void expandView(View mainContainer) {
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");
        Drawable drawable = mainContainer.getContext().getResources()
                .getDrawable(R.drawable.list_item_backgroung_selected, null);
        // The background is set on the row view itself, not on a child.
        mainContainer.setBackground(drawable);
    }

    @Override
    public void collapseView(View mainContainer) {
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");
        mainContainer.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void toggle(int index) {
        // Unlike the shared toggle, this never collapses an open row. STATE_CLOSE expands the row,
        // an index with no state resets all the others, and STATE_OPEN does nothing. Example: with
        // {1:OPEN}, toggle(5) on an unseen 5 sets 1 to CLOSE and collapses every attached view,
        // while 5 gets no state.
        if (getStates().get(index) == ItemState.STATE_CLOSE) {
            expand(index);
        } else if (getStates().get(index) == null) {
            // A null exceptView gets past the early return in closeOthers, so the reset always
            // runs.
            closeOthers(index, null);
        }
    }

    @Override
    public boolean isAllowMultiple() {
        return this.allowMultiple;
    }

    @Override
    public boolean canExpand() {
        return ExpansionDefaults.canExpand(this);
    }

    @Override
    public void closeOthers(int index, View exceptView) {
        ExpansionDefaults.closeOthers(this, index, exceptView);
    }

    @Override
    public boolean isExpanded(int index) {
        return ExpansionDefaults.isExpanded(this, index);
    }

    @Override
    public void attachView(View view, int index) {
        ExpansionDefaults.attachView(this, view, index);
    }

    /**
     * The index is dropped from both maps without changing how its view looks.
     */
    public void removeItem(int index) {
        ExpansionDefaults.removeItem(this, index);
    }
}
