package com.lorrerel.utils.extension

/*
 * Kotlin forms of CollectionExtensionsKt's helpers, for Kotlin callers that use them as extensions.
 */

fun <T> List<T>.indexOfOrNull(element: T): Int? = CollectionExtensionsKt.indexOfOrNull(this, element)

fun <T> MutableList<T>.insertIfNotNull(index: Int, element: T?) = CollectionExtensionsKt.insertIfNotNull<T>(this, index, element)

fun <T> MutableList<T>.appendIfNotNull(element: T?) = CollectionExtensionsKt.appendIfNotNull<T>(this, element)

fun <T> MutableList<T>.addIfNotNull(element: T?) = CollectionExtensionsKt.appendIfNotNull<T>(this, element)

fun <T> MutableList<T>.replaceContents(newList: List<T>) = CollectionExtensionsKt.replaceContents(this, newList)

fun <T, V> MutableMap<T, V>.replaceMapContents(newMap: Map<T, V>) = CollectionExtensionsKt.replaceMapContents(this, newMap)

fun <T> MutableList<T>.prepend(element: T) = CollectionExtensionsKt.prepend(this, element)

fun <T> MutableList<T>.moveToFront(element: T) = CollectionExtensionsKt.moveToFront(this, element)

fun <T> MutableList<T>.moveToFirst(element: T) = CollectionExtensionsKt.moveToFront(this, element)

fun <T> MutableList<T>.moveToEnd(element: T) = CollectionExtensionsKt.moveToEnd(this, element)

fun <T> Collection<T>.singleItemOrNull(): T? = CollectionExtensionsKt.singleOrNull(this)

fun Map<String, Any?>.toBundle(): android.os.Bundle = CollectionExtensionsKt.toBundle(this)

fun <T> MutableList<T>.setItems(newList: List<T>) = CollectionExtensionsKt.setItems(this, newList)
