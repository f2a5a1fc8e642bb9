/*
 * Wraps a layout whose root is a LinearLayout holding one RecyclerView, found by ID once so
 * callers can reuse it. bind is the only way to build an instance, and it throws before
 * construction if the list is missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;

public final class IndicatorSettingsBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView indicatorSettingList;
    private final LinearLayout rootLayout;

    private IndicatorSettingsBinding(LinearLayout rootLayout, RecyclerView indicatorSettingsList) {
        this.rootLayout = rootLayout;
        this.indicatorSettingList = indicatorSettingsList;
    }

    public static IndicatorSettingsBinding bind(View rootView) {
        RecyclerView indicatorSettingsList = (RecyclerView) rootView.findViewById(R.id.indicatorSettingList);
        if (indicatorSettingsList == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.indicatorSettingList);
            // The exception names the missing ID, and bind never returns a binding with a null
            // list.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new IndicatorSettingsBinding((LinearLayout) rootView, indicatorSettingsList);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
