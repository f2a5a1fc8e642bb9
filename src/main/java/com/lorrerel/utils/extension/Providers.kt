package com.lorrerel.utils.extension

/** The listing provider the sign-in follows, for Kotlin callers. */
fun defaultAlignment(): ListingProvider = DefaultAlignmentKt.defaultAlignment()
