package com.lorrerel.investing.ui.details;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.TransactionType;

import java.util.List;

/**
 * MVP view of the details dialog (InvestingViewModel): the header (icon, title, subtitle), the two
 * summary fields, and the list of detail rows.
 */
public interface SelectionView extends MvpView {
    /** Fills the left summary field, or hides it when column is null. */
    void addItem(DataColumn column);

    /** Fills the right summary field, or hides it when column is null. */
    void removeItem(DataColumn column);

    /** Replaces the detail rows and redraws the whole list. */
    void showItems(List<DataColumn> items);

    /** Replaces the detail rows and refreshes only the visible ones. */
    void updateItems(List<DataColumn> items);

    /** Shows the dialog's title line. */
    void showError(String text);

    /** Shows the icon of an operation: the account-type icon of type, or one drawn from name. */
    void showDetails(String name, TransactionType type);

    /** Shows the symbol's logo. */
    void showMessage(SymbolInfo symbol, String message);

    void showSubtitle(String text);
}
