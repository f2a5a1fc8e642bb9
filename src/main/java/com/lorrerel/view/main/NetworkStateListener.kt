/*
 * On each global layout, compares the activity's keyboard visibility with the last value seen.
 * Only when it flips does it post a ToggleState event with the new value to the EventBus.
 */
package com.lorrerel.view.main

import android.view.ViewTreeObserver
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.ToggleState
import com.lorrerel.utils.extension.isKeyboardVisible

internal class NetworkStateListener(private val activity: MainActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Read at construction, so a state already present at that moment produces no event.
     */
    private var connected: Boolean = activity.isKeyboardVisible()

    override fun onGlobalLayout() {
        val newConnected = activity.isKeyboardVisible()
        if (newConnected == connected) return

        EventBus.INSTANCE.onEvent(ToggleState(newConnected))
        connected = newConnected
    }
}
