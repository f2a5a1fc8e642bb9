package com.lorrerel.utils.extension

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/*
 * Kotlin forms of FragmentExtensionsKt's helpers, for Kotlin callers that use them as extensions.
 */

/** The view binding of this fragment's current view, built on first use and dropped with the view. */
fun <T : ViewBinding> Fragment.autoClearedValue(binder: (View) -> T): FragmentAutoClearedValueBinding<T> =
    FragmentExtensionsKt.autoClearedValue(this, binder)

fun <T : ViewBinding> Fragment.viewBinding(binder: (View) -> T): FragmentAutoClearedValueBinding<T> = autoClearedValue(binder)

fun FragmentManager.popBackStackTo(depth: Int, minCount: Int = 1) = FragmentExtensionsKt.popBackStackTo(this, depth, minCount)

fun FragmentManager.popBackStackAll() = FragmentExtensionsKt.popBackStackAll(this)

fun FragmentManager.addFragment(fragment: Fragment, containerViewId: Int, addToBackStack: Boolean = false, tag: String = "") =
    FragmentExtensionsKt.addFragment(this, fragment, containerViewId, addToBackStack, tag)

fun FragmentManager.replaceFragment(fragment: Fragment, containerViewId: Int, addToBackStack: Boolean = false, tag: String = "") =
    FragmentExtensionsKt.replaceFragment(this, fragment, containerViewId, addToBackStack, tag)

fun FragmentManager.replaceFragmentNow(fragment: Fragment, containerViewId: Int, addToBackStack: Boolean = false, tag: String = "") =
    FragmentExtensionsKt.replaceFragmentNow(this, fragment, containerViewId, addToBackStack, tag)

fun FragmentManager.removeFragmentByTag(tag: String) = FragmentExtensionsKt.removeFragmentByTag(this, tag)

fun FragmentManager.removeFragmentByTagNow(tag: String) = FragmentExtensionsKt.removeFragmentByTagNow(this, tag)

fun FragmentManager.dismissDialogs() = FragmentExtensionsKt.dismissDialogs(this)

fun Activity.hideKeyboard() = FragmentExtensionsKt.hideKeyboard(this)

/** Puts the fragment into the container of the given manager, in place of what was there. */
fun showFragment(manager: FragmentManager, fragment: Fragment, containerViewId: Int) = manager.replaceFragment(fragment, containerViewId)

/** The large-tablet layout (resource bool isLargeTablet) is in use. */
fun Fragment.isLargeTablet(): Boolean = resources.getBoolean(com.lorrerel.cfitradex.R.bool.isLargeTablet)
