/*
 * Callbacks a settings presenter uses to drive its screen: messages, list reset, biometric prompt,
 * product documents.
 */
package com.lorrerel.investing.ui.settings;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.model2.ProductDocument;

public interface SettingsView extends MvpView {

    void showMessage(String text);

    void resetAdapter();

    void showBiometricAuth(String mode);

    void showProductDocuments(int category, ProductDocument[] documents);
}
