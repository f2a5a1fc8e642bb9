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
    void setTitle(String title);

    void setDescription(String description);

    /** Collapses a long description to its first lines and shows the expand button. */
    void initDescriptionExpanding();

    void setImage(Bitmap img);

    void setTradingName(String name);

    void setTradingSystem(String value);

    void setSymbolName(String name);

    void setSideName(String name);

    /** textColor is a theme attribute. */
    void setSideColor(int textColor);

    void setSideIcon(int icon);

    void setSideId(int id);

    void setChartInterval(ChartPeriod interval);

    /**
     * Shows an account's chart of the symbol together with its period, instead of through the
     * separate setters.
     */
    void setAccountGroupAndPeriod(Position account, SymbolID symbolID, ChartPeriod period);

    void showDataSource(SymbolID symbolId);

    void setAccountGroupVisible(boolean visible);

    void setAccountsVisible(boolean visible);

    void setAccountField(String name, boolean enabled);

    void setLeverageGroupVisible(boolean visible);

    void setLeverageField(String name, boolean enabled);

    /**
     * Sets the amount field's title, value, prefix and postfix in one call, together with the
     * DecimalInputFilter that limits its decimal entry.
     */
    void setAmountField(String title, String value, String prefix, String postfix, DecimalInputFilter inputFilter, boolean enabled);

    void setDescriptionAmount(String description);

    void setLimitPrice(String price);

    void setTakeProfitText(String price);

    void setTakeProfitPnL(String pnl);

    void setTakeProfitColor(int color);

    void setStopLossTitle(String title);

    void setStopLossPrice(String price);

    void setStopLossPnL(String pnl);

    void setStopLossColor(int color);

    void setBuyOrderStyle();

    void setSellOrderStyle();

    void setOrderButtonOptions(ArrayList<String> arrayList);

    void setOrderDetails(ArrayList<String> orderDetails);

    void setAttachmentVisible(boolean visible);

    void setAttachmentLoading(boolean loading);

    void setAttachmentFileType(String mime);

    void setIcon(int icon);

    void setScreenFileVisible(boolean visible);

    void setScreenFileLoading(boolean loading);

    void setScreenFileType(String mime);

    void setScreenIcon(int resource);

    void setPlaceholderVisible(boolean visible);

    void showSignalRemovedError();

    void showTimeExpiredError();

    void closeScreen();
}
