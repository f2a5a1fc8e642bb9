/*
 * View contract letting the login presenter show the chosen and current language names.
 */
package com.lorrerel.view.login;

import com.lorrerel.architecturalpattern.mvp.MvpView;

import org.jetbrains.annotations.NotNull;

public interface LoginView extends MvpView {
    void showLanguageName(@NotNull String lang);

    void setCurrentLanguage(@NotNull String langCode);
}
