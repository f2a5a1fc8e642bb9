/*
 * Contract between a presenter and its MVP screen. The presenter calls these methods to turn
 * header, footer, panel, label, message, empty state, progress and retry on or off, or to enable
 * and disable parts of the screen. Other methods push data into the view: formatted strings,
 * resource ids for colors, icons, labels, messages and text, a bitmap avatar, a Position, a
 * SymbolInfo, a SymbolID or a list of symbols. The interface keeps no state, so the order of calls
 * and the thread they run on are up to the implementing view.
 */
package com.lorrerel.view.main.tradingideas;

import android.graphics.Bitmap;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.filter.DecimalInputFilter;

import java.util.ArrayList;

public interface AccountView extends MvpView {
   void clearData();

   void hideEmpty();

   void hideProgress();

   void hideRetry();

   void setFooterVisible(boolean visible);

   void setHeaderVisible(boolean visible);

   void setLabelChecked(boolean checked);

   void setLabelEnabled(String text, boolean enabled);

   void setLabelVisible(String text, boolean visible);

   void setLoading(boolean loading);

   void setMessageEnabled(boolean enabled);

   void setMessageVisible(String text, boolean visible);

   void setNameVisible(String text, boolean visible);

   void setPanelVisible(boolean visible);

   void setSubtitleVisible(String text, boolean visible);

   void setTextEnabled(boolean enabled);

   void setTextVisible(String text, boolean visible);

   void setValueEnabled(boolean enabled);

   void setValueVisible(String text, boolean visible);

   void setEmptyVisible(boolean visible);

   void showAccountInfo(SymbolID symbolId);

   void showAvatar(Bitmap avatar);

   void showBalance(String balance);

   void showColorResource(int colorRes);

   void showCountResource(int countRes);

   void showCurrency(String currency);

   void showDate(String date);

   void showEmpty();

   void showErrorResource(int errorRes);

   void showFooter(String footer);

   void showHeader(String header);

   void showIconResource(int iconRes);

   void showLabel(String label);

   void showLabelResource(int labelRes);

   void showLoss(String loss);

   void showMessage(String message);

   void showMessageResource(int messageRes);

   void showName(String name);

   void showOrderDetails(SymbolInfo symbolInfo);

   void showPosition(Position position);

   void showProfit(String profit);

   void showRetry();

   void showSubtitle(String subtitle);

   void showSymbols(ArrayList<String> symbols);

   void showText(String text);

   void showTextResource(int textRes);

   void showTime(String time);

   void showTotal(String total);

   /**
    * Supplies a trade-entry dialog in one call: a title, a text, a preset value and a hint, a
    * DecimalInputFilter applied to the entered value, and an enabled flag.
    */
   void showTradeDialog(String title, String text, String value, String hint, DecimalInputFilter inputFilter, boolean enabled);

   void showValue(String value);
}
