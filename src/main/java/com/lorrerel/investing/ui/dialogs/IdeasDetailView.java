package com.lorrerel.investing.ui.dialogs;

import android.graphics.Bitmap;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.investing.ui.chart.ChartPeriod;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.filter.DecimalInputFilter;

import java.util.ArrayList;

/**
 * Display contract for a trading idea detail screen. Every method pushes text, colours, visibility
 * or data to the view, and none returns a value.
 */
public interface IdeasDetailView extends MvpView {
    void clearOrder();

    void hideProgress();

    void resetView();

    void setAccountText(String str);

    void setAttachmentVisible(boolean z);

    void setBackgroundColor(int i);

    void setButtonColor(int i);

    void setButtonText(String str);

    void setButtonVisible(boolean z);

    void setChartPeriod(ChartPeriod chartPeriod);

    void setDrawable(int i);

    void setErrorText(String str);

    void setHintText(String str);

    void setIconResource(int i);

    void setIconTint(int i);

    void setInfoText(String str);

    void setLabelColor(int i);

    void setLabelText(String str);

    void setLabelVisible(boolean z);

    void setLoading(boolean z);

    void setNameText(String str);

    /**
     * Sets the four order input texts in one call, together with the DecimalInputFilter that
     * limits their decimal entry.
     */
    void setOrderInputs(String str, String str2, String str3, String str4, DecimalInputFilter decimalInputFilter, boolean z);

    void setOrderTypeText(String str);

    void setOrderTypeVisible(boolean z);

    void setPriceText(String str);

    void setQuantityText(String str);

    void setQuantityVisible(boolean z);

    void setScreenshot(Bitmap bitmap);

    void setStatusText(String str);

    void setStopText(String str);

    void setStopVisible(boolean z);

    void setSubtitle(String str);

    void setSubtitleVisible(boolean z);

    void setSymbolId(SymbolID symbolID);

    void setTextColor(int i);

    void setTimeText(String str);

    void setValueText(String str, boolean z);

    void showChoices(ArrayList<String> arrayList);

    void showDefaults();

    /**
     * Shows a position with its symbol and chart period in one call instead of through the
     * separate setters.
     */
    void showOrder(Position position, SymbolID symbolID, ChartPeriod chartPeriod);

    void showProgress();

    void showValue(String str, boolean z);
}
