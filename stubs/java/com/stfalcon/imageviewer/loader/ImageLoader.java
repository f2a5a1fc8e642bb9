/*
 * Stand-in for the image viewer library (com.github.stfalcon-studio:StfalconImageViewer, served only
 * by JitPack, which this build cannot reach): the callback that puts one image into the viewer's view.
 */
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
