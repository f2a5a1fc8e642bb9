/*
 * Records the root container's measured width and height in MainApp once a global layout pass has
 * run and sizes are known. It then unregisters itself, so it reports only on the first pass it
 * sees.
 */
package com.lorrerel.view.main

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import com.lorrerel.MainApp

internal class LayoutSizeListener(private val view: View, private val observer: ViewTreeObserver, private val activity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        MainApp.setCurrentScreenMode(activity.binding.rootContainer.measuredWidth)
        MainApp.setCurrentDisplayMode(activity.binding.rootContainer.measuredHeight)

        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so in that case the view's current observer is used. Below API
        // 16, only the deprecated removeGlobalOnLayoutListener exists.
        if (observer.isAlive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                observer.removeOnGlobalLayoutListener(this)
            } else {
                observer.removeGlobalOnLayoutListener(this)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } else {
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        }
    }
}
