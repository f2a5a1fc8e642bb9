/*
 * Stand-in for the image viewer library (com.github.stfalcon-studio:StfalconImageViewer, served only
 * by JitPack, which this build cannot reach): called once the viewer has closed.
 */
package com.stfalcon.imageviewer.listeners;

public interface OnDismissListener {
    void onDismiss();
}
