/*
 * On the first global layout, attaches MainActivity's prepared layout manager and adapter to the
 * menu list and asks the activity to refresh the menu. It then unregisters itself, so this happens
 * once.
 */
package com.lorrerel.view.main

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver

internal class RecyclerViewLayoutListener(private val view: View, private val observer: ViewTreeObserver, private val activity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.run {
            binding.mainMenu.setHasFixedSize(true)
            // Fixed size means adapter changes don't resize the list, and with no item animator
            // the items change without animation.
            binding.mainMenu.itemAnimator = null
            // Both fields are lateinit and are set by setupMenuAdapter before this listener is
            // registered.
            binding.mainMenu.layoutManager = mLayoutManager
            binding.mainMenu.adapter = mMenuRvAdapter
        }

        activity.showMenu()

        // Same removal as LayoutSizeListener: a dead observer would throw, so the view's current
        // one is used instead.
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
