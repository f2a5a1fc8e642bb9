package com.lorrerel.view.main.settings;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.ProductDocument;

public interface SettingsView extends MvpView {
    void showProductDocuments(int id, ProductDocument[] documents);

    void setBackButtonVisible(boolean visible);

    void showBiometricAuth(String login);

    void setToolbarVisible(boolean visible);

    void showMessage(String text);

    /**
     * Redraws every row. The fragment also calls it itself after a failed biometric check or a
     * back press in the documents dialog.
     */
    void reloadAdapter();

    /** The name the presenter uses: redraws every row, as reloadAdapter does. */
    void refresh();
}
