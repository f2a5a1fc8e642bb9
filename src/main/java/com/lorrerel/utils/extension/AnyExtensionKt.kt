@file:JvmName("AnyExtensionKt")

package com.lorrerel.utils.extension

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorrerel.MainApp
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.ValueHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> T.weakReference() = WeakReference(this)

fun Any?.isNull() = this == null

inline fun Any?.runIfNull(crossinline action: () -> Unit) {
    if (this == null) {
        action.invoke()
    }
}

/**
 * Whether the app runs in its tablet layout: read from the given context's resources, or else the
 * flag the app read at start.
 */
fun isTablet(context: Context? = null): Boolean = context?.resources?.getBoolean(R.bool.isTablet) ?: MainApp.isTablet()

fun isPhone(context: Context? = null): Boolean = !isTablet(context)

/** Java callers pass the optional context the way Kotlin's synthetic `$default` methods take it. */
@JvmName("isTablet\$default")
fun isTabletDefault(context: Any?, mask: Int, marker: Any?): Boolean = isTablet(if (mask and 1 != 0) null else context as Context?)

@JvmName("isPhone\$default")
fun isPhoneDefault(context: Any?, mask: Int, marker: Any?): Boolean = !isTabletDefault(context, mask, marker)

fun <T> T.toWeakReference() = WeakReference(this)

inline fun runOnTablet(tablet: () -> Unit = {}): Boolean {
    if (MainApp.isTablet()) {
        tablet.invoke()
        return true
    }

    return false
}

inline fun runOnPhone(phone: () -> Unit = {}): Boolean {
    if (MainApp.isTablet()) {
        return false
    } else {
        phone.invoke()
        return true
    }
}

inline fun runOnUiThread(crossinline ui: () -> Unit) {
    // Posts even when already on the main thread, so ui runs later rather than inline.
    Handler(Looper.getMainLooper()).post {
        ui.invoke()
    }
}

inline fun runInBackground(crossinline thread: () -> Unit) {
    Thread({ thread.invoke() }).start()
}

/**
 * Returns a new [ValueHolder] with specified object
 * @see ValueHolder
 */
fun <T> T.wrapState() = ValueHolder(this)

fun Any.identityHash() = System.identityHashCode(this)

/**
 * Returns a function that calls [destinationFunction] only after [millis]
 * have passed without another call; each new call restarts the wait.
 */
fun <T> debounce(millis: Long, coroutineScope: CoroutineScope, destinationFunction: (T) -> Unit): (T) -> Unit {
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = coroutineScope.launch {
            delay(millis)
            destinationFunction(param)
        }
    }
}

/**
 * Returns a function that calls [destinationFunction] at most once per [millis],
 * passing the latest parameter received during that period.
 */
fun <T> throttleLatest(millis: Long, coroutineScope: CoroutineScope, destinationFunction: (T) -> Unit): (T) -> Unit {
    var throttleJob: Job? = null
    var latestParam: T

    return { param: T ->
        latestParam = param
        // Launches only when no wait is pending, meaning the job is null or completed. Calls
        // during a wait just replace latestParam. With millis 100, calls at 0, 30 and 60 give one
        // call near 100 with the third value.
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                delay(millis)
                destinationFunction(latestParam)
            }
        }
    }
}

// The names other screens use for the same layout and null checks.

/** Runs the action in the phone layout (the same as runOnPhone). */
fun ifPhone(action: () -> Unit): Boolean = runOnPhone(action)

/** Runs the action in the tablet layout (the same as runOnTablet). */
fun ifTablet(action: () -> Unit): Boolean = runOnTablet(action)

/** Runs the action when value is null (the same as runIfNull). */
fun ifNull(value: Any?, action: () -> Unit) {
    if (value == null) {
        action.invoke()
    }
}

/** The wide (tablet) layout is in use (the same as isTablet). */
fun isWideLayout(context: Context? = null): Boolean = isTablet(context)

@JvmName("isWideLayout")
fun isWideLayoutDefault(context: Any?, mask: Int, marker: Any?): Boolean = isTabletDefault(context, mask, marker)

/** Runs the action in the wide (tablet) layout (the same as runOnTablet). */
fun runIfWideLayout(action: () -> Unit): Boolean = runOnTablet(action)

/** The tag a screen's loader is shown and hidden under: the owner's class name. */
fun Any.loaderTag(): String = javaClass.name
