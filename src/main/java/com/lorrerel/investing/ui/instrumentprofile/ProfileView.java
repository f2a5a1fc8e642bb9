/*
 * View contract for the instrument profile: as the fragment implements it, showItems redraws all
 * rows and updateItems refreshes values only.
 */
package com.lorrerel.investing.ui.instrumentprofile;

import org.jetbrains.annotations.NotNull;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.core.model.DataColumn;

import java.util.List;

public interface ProfileView extends MvpView {
    void showItems(@NotNull List<DataColumn> params);
    void updateItems(@NotNull List<DataColumn> params);

}
