/*
 * Lists the calls a market depth presenter can make on its screen. They set the title and symbol
 * header, swap the data source and order entry children, replace the depth rows, set each price
 * label's text and color, show or hide the create order button and sell quantity, move the bottom
 * sheet, and open the instrument lookup.
 */
package com.lorrerel.view.main.marketdepth;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.Marker;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.List;

public interface MarketDepthView extends MvpView {
    void showTitle(int titleRes);

    void showDataSource(SymbolID symbolId);

    void showSymbolInfo(SymbolInfo symbol);

    void showOrderEntry(Double price, String symbolIdString);

    void showMarketDepth(List<? extends Marker> items);

    void setCreateOrderVisible(boolean visible);

    void setPriceColor(int color);

    void setFavoriteSelected(SymbolInfo symbol);

    void setPriceText(String value);

    void setSellQtyVisible(boolean visible);

    void setAskColor(int color);

    void setAskText(String value);

    void setBidColor(int color);

    void setBidText(String value);

    void setSpreadColor(int color);

    void setSpreadText(String value);

    void expandBottomSheetDelayed();

    void collapseBottomSheet();

    void openActiveTradingLookup();
}
