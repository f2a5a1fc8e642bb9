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

    instrumentFilterAdapter.setHasStableIds(true)

    // Item change animations are turned off.
    this.itemAnimator = null
    this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    this.adapter = instrumentFilterAdapter
}
