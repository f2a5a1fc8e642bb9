/*
 * Screen contract for the positions presenter: replace the list, toggle the refresh and loading
 * indicators, and show one position.
 */
package com.lorrerel.investing.ui.positions;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.Position3;

import java.util.List;

public interface PositionsView extends MvpView {

    void showItems(List<Object> items);
    void setRefreshing(boolean refreshing);
    void showPosition(Position3 position);

    void showLoading();

    void hideLoading();
}
