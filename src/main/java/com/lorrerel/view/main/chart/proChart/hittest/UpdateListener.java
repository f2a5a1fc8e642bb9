/*
 * Callback that receives the symbol identifier whose data has been updated.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

import androidx.annotation.NonNull;

import com.lorrerel.profinanceapi.symbol.SymbolID;

public interface UpdateListener
{
    void onUpdate(@NonNull SymbolID symbolId);
}
