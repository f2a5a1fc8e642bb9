/*
 * Expands a list row by showing its layoutBox child and giving its container child the open
 * background drawable. Collapsing hides layoutBox and sets container to a transparent colour. All
 * state handling goes through ExpansionDefaults, and this class only owns the two maps and the
 * allowMultiple flag that those helpers read and write.
 */
package com.lorrerel.utils.expansion;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.panel.ItemState;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutExpansionController implements ExpansionController {

    /**
     * These are insertion-ordered maps keyed by adapter index, so closeOthers walks rows in the
     * order they were first recorded.
     */
    private Map<Integer, View> views = new LinkedHashMap<>();
    private Map<Integer, ItemState> states = new LinkedHashMap<>();
    /**
     * It starts false, so expand closes the other rows until a caller enables multiple expansion.
     */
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
        // The drawable is loaded from resources on each call, and the null second argument means
        // no theme is applied.
        Drawable drawable = mainContainer.getContext().getResources()
                .getDrawable(R.drawable.list_item_background_open, null);

        LinearLayout container = (LinearLayout) mainContainer.findViewById(R.id.container);
        // Either child may be missing from the row layout. Each is handled on its own, so a row
        // without layoutBox still gets the background.
        if (null != container) {
            container.setBackground(drawable);
        }
        LinearLayout layoutBox = (LinearLayout) mainContainer.findViewById(R.id.layoutBox);
        if (null != layoutBox) {
            layoutBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void collapseView(View mainContainer) {
        Intrinsics.checkNotNullParameter(mainContainer, "mainContainer");

        LinearLayout layoutBox = (LinearLayout) mainContainer.findViewById(R.id.layoutBox);
        if (null != layoutBox) {
            // GONE rather than INVISIBLE takes the box out of layout, so the row shrinks back to
            // its collapsed height.
            layoutBox.setVisibility(View.GONE);
        }


        LinearLayout container = (LinearLayout) mainContainer.findViewById(R.id.container);
        if (null != container) {
            // A colour resource replaces the drawable that expandView set.
            container.setBackgroundResource(R.color.transparent);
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
    public boolean isExpanded(int index) {
        return ExpansionDefaults.isExpanded(this, index);
    }

    @Override
    public void toggle(int index) {
        ExpansionDefaults.toggle(this, index);
    }

    @Override
    public void closeOthers(int index, View exceptView) {
        ExpansionDefaults.closeOthers(this, index, exceptView);
    }

    @Override
    public void attachView(View view, int index) {
        ExpansionDefaults.attachView(this, view, index);
    }
}
