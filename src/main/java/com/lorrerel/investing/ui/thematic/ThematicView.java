/*
 * Declares the display calls the thematic presenter makes on its screen: loading state, header
 * image, title and description, placeholder, and instrument list updates.
 */
package com.lorrerel.investing.ui.thematic;

import com.lorrerel.architecturalpattern.mvp.MvpView;

public interface ThematicView extends MvpView {

    public void setLoading(boolean isLoading);

    public void setThematicImage(byte[] imagedata);

    public void setDescription(String value);

    public void setPlaceholderVisible(boolean isVisible);

    public void setTitle(String title);

    public void updateInstruments();

    public void refreshInstruments();

}
