package com.lorrerel.view.customViews.explore

import android.widget.FrameLayout

/*
 * ExploreWarningKt.addExploreWarning in the two forms the Kotlin screens call it
 * (`binding.exploreNow.addExploreWarning()` and `addExploreWarning(binding.exploreNow)`); the Java
 * class holds the work.
 */

fun FrameLayout.addExploreWarning() = ExploreWarningKt.addExploreWarning(this)

@JvmName("addExploreWarningTo")
fun addExploreWarning(frameLayout: FrameLayout) = ExploreWarningKt.addExploreWarning(frameLayout)
