package com.lorrerel.view.main.assets;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.mvp.Refreshable;

/**
 * Responsible for displaying data in different states.
 */
public interface AssetListView extends MvpView, Refreshable {

    /**
     * Scroll list to the passed position.
     *
     * @param toPosition position to scroll.
     */
    void scrollToItem(int toPosition);

    /**
     * Hide or show progress bar.
     *
     * @param isVisible is progress bar visible.
     */
    void setLoading(boolean isVisible);

    /**
     * Shows the loading placeholder while the list has no asset to draw, else the list.
     */
    void showLoading();

    /**
     * Shows the empty state.
     */
    void showEmptyState();

    /**
     * Hides the empty state.
     */
    void hideEmptyState();
}
