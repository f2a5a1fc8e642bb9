@file:JvmName("RecyclerViewKt")

package com.lorrerel.utils.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utils.panel.InstrumentType

/**
 * Throws ClassCastException unless the adapter is an InstrumentFilterAdapter, as installed by
 * setupInstrumentList.
 */
fun RecyclerView.getInstrumentAdapter(): InstrumentFilterAdapter {
    return this.adapter as InstrumentFilterAdapter
}

fun RecyclerView.setupInstrumentList(onClick: (type: InstrumentType) -> Unit) {
    val instrumentFilterAdapter = InstrumentFilterAdapter(onClick)

    instrumentFilterAdapter.setSelectionEnabled(true)

    // Item change animations are turned off.
    this.itemAnimator = null
    this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    this.adapter = instrumentFilterAdapter
}

/*
 * RecyclerViewHelpers's helpers as extensions; Java reaches them here too as RecyclerViewKt.x.
 */

fun RecyclerView.addLoadMoreListener(viewType: Int, onLoadItems: () -> Unit) =
    RecyclerViewHelpers.addLoadMoreListener(this, viewType, onLoadItems)

fun RecyclerView.postVisibleItemsChanged(payload: Any) = RecyclerViewHelpers.postVisibleItemsChanged(this, payload)

fun RecyclerView.postAllRangeChanged(payload: Any?) = RecyclerViewHelpers.postAllRangeChanged(this, payload)

fun RecyclerView.notifyVisibleRangeChanged() = RecyclerViewHelpers.refreshVisibleItems(this)

fun RecyclerView.runLayoutAnimation(animationRes: Int) = RecyclerViewHelpers.runLayoutAnimation(this, animationRes)

/** Smoothly scrolls to the given position; a null position leaves the list where it is. */
fun RecyclerView.addSpacing(position: Int?) = RecyclerViewHelpers.addSpacing(this, position)

fun RecyclerView.scrollToTopIfNeeded(animated: Boolean) = RecyclerViewHelpers.scrollToTopIfNeeded(this, animated)

fun RecyclerView.scrollToTopIfNeeded() = scrollToTopIfNeeded(false)

/** Java callers pass the optional flag the way Kotlin's synthetic `$default` methods take it. */
@JvmName("scrollToTopIfNeeded\$default")
fun scrollToTopIfNeededDefault(recyclerView: RecyclerView, animated: Boolean, mask: Int, marker: Any?) =
    recyclerView.scrollToTopIfNeeded(if (mask and 1 != 0) false else animated)
