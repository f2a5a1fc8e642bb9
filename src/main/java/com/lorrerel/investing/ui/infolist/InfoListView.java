package com.lorrerel.investing.ui.infolist;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.InfoItem;
import com.lorrerel.profinanceapi.model.data.ProfinanceData;
import com.lorrerel.profinanceapi.model.options.ProfinanceOption;

import java.util.List;

/**
 * Contract the info list screen implements for its MVP presenter, with single-item and whole-list
 * variants of show and update.
 */
public interface InfoListView extends MvpView {
    void showItem(InfoItem item);

    void showData(ProfinanceData data, String text);

    void showOption(String text, ProfinanceOption option);

    void showItems(List<InfoItem> items);

    void updateItem(InfoItem item);

    void showMessage(String message);

    void updateItems(List<InfoItem> items);

    void showError(String error);

    void setTitle(String title);
}
