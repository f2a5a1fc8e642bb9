/*
 * Defines the callbacks QuotePresenter drives: formatted quote strings, visibility, status and
 * loading flags, and the open, closed, delayed, not-allowed and warning screens.
 */
package com.lorrerel.view.main.datasource;

import com.lorrerel.architecturalpattern.mvp.MvpView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuoteView extends MvpView {

    void setLoading(boolean loading);

    void setVisible(boolean visible);

    void setStatus(@NotNull String status);

    void setEnabled(boolean enabled);

    /**
     * Quote setters receive a formatted field string, or null when the formatter returned no item.
     */
    void setBid(@Nullable String bid);

    void setAsk(@Nullable String ask);

    void setLast(@Nullable String last);

    void setBidSize(@Nullable String bidSize);

    void setAskSize(@Nullable String askSize);

    void setLastSize(@Nullable String lastSize);

    void setBidVenue(@Nullable String bidVenue);

    void setAskVenue(@Nullable String askVenue);

    void setLastVenue(@Nullable String lastVenue);

    void showDataSourceNotAllowed();

    void showClosed();

    void showOpen();

    void showDelayed();

    void showWarnings(@NotNull String warnings);
}
