/*
 * Lets a presenter drive the position list screen: it toggles the progress and refresh indicators,
 * shows or removes a position, shows a data column and clears the selection.
 */
package com.lorrerel.view.main.positions;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.model2.Position3;

public interface PositionListView extends MvpView {
    void clearSelection();

    void hideProgress();

    void removePosition(Position3 position);

    void setRefreshing(boolean refreshing);

    void showItem(DataColumn dataColumn);

    void showPosition(Position3 position);

    void showProgress();
}
