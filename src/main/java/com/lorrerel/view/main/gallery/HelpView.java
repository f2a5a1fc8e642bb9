/*
 * Marker view contract for the help dialog, adding nothing to MvpView.
 */
package com.lorrerel.view.main.gallery;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface HelpView extends MvpView {
}
