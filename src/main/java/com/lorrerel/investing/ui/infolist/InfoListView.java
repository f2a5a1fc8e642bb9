/*
 * MVP view contract for the info-list screen: showing a single item, symbol data or an option, and
 * showing or updating item lists, plus messages, errors and the title.
 */
package com.lorrerel.investing.ui.infolist;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages.OptionInstrument;

import java.util.List;

public interface InfoListView extends MvpView {
    void showItem(SingleKeyItem item);

    void showData(SymbolInfo data, String text);

    void showOption(String text, OptionInstrument option);

    void showItems(List<SingleKeyItem> items);

    void updateItem(SingleKeyItem item);

    void showMessage(String message);

    void updateItems(List<SingleKeyItem> items);

    void showError(String error);

    void setTitle(String title);
}
