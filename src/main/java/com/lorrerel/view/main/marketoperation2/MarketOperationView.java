/*
 * MVP view contract for the market operation screen. Through it a presenter can toggle loading and
 * visibility, show or hide the list, refresh items, and show errors, messages and input prompts.
 */
package com.lorrerel.view.main.marketoperation2;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface MarketOperationView extends MvpView
{
    void hideList();
    
    void notifyDataChanged();
    
    void refreshItems();
    
    void setLoading(final boolean p0);
    
    void setVisible(final boolean p0);
    
    void showError(final String p0);
    
    void showInputPrompt(final String p0, final String p1);
    
    void showList();
    
    void showMessage(final String p0, final String p1);
}
