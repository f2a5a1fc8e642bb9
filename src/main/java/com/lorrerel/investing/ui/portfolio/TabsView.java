/*
 * Marker view contract for the tabs presenter, declaring no members of its own.
 */
package com.lorrerel.investing.ui.portfolio;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface TabsView extends MvpView {
}
