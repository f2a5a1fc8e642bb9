package com.lorrerel.view.main.adapter;

import com.lorrerel.architecturalpattern.mvp.MvpView;

import java.util.List;

/**
 * The create/edit alert ticket (CreateAlertFragment) as AlertPresenter drives it.
 */
public interface CreateAlertView extends MvpView {
    /** Background of the create and apply buttons (the alert's priority colour). */
    void setButtonBackground(int resId);

    /** Validation messages shown on the create and apply buttons. */
    void showErrors(List<String> errors);

    void setLoading(boolean isLoading);

    /** Opens the symbol lookup to pick the alert's instrument. */
    void showSymbolLookup();

    /** Redraws the visible rows of the ticket. */
    void scrollToTop();

    /** Redraws the ticket's row list after rows were added or removed. */
    void clearSymbols();

    /** Create mode: the create button, no edit buttons. */
    void showButtons();

    /** Edit mode: the apply/delete buttons instead of the create button. */
    void showHeader();

    /** Redraws the quote fields of the header. */
    void refreshHeaders();

    /** Clears the validation messages from the buttons. */
    void resetButtonStates();

    void closeDialog();
}
