/*
 * View contract that the presenter drives: showEmpty or showContent picks the placeholder or the
 * list, and showEvents supplies the sorted items.
 */
package com.lorrerel.view.main.event;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.ViewState;

import java.util.ArrayList;

public interface EventView
        extends MvpView {
    void showEvents(ArrayList<ViewState>
                            items);

    void showEmpty();

    void showContent();
}
