package com.lorrerel.utils.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Keeps only the listed paths of a JSON document. A path names object keys from the root, split
 * by "/" ("/items/article"); arrays are passed through, so a path applies to every element. A
 * listed path keeps its whole subtree, and the objects above it keep only the keys that lead to a
 * listed path.
 */
object JsonFilter {

    class Builder(private val json: String) {
        private val paths = mutableListOf<List<String>>()

        fun filter(path: String): Builder {
            paths.add(path.split('/').filter { it.isNotEmpty() })
            return this
        }

        /** The filtered document; text that is not JSON gives JsonNull. */
        fun build(): JsonElement {
            val root = try {
                JsonParser.parseString(json)
            } catch (e: Exception) {
                return JsonNull.INSTANCE
            }
            return keep(root, emptyList()) ?: JsonNull.INSTANCE
        }

        private fun keep(element: JsonElement, path: List<String>): JsonElement? {
            // A listed path (or anything under one) is kept whole.
            if (paths.any { path.size >= it.size && path.subList(0, it.size) == it }) {
                return element
            }
            return when {
                element.isJsonObject -> {
                    val result = JsonObject()
                    for ((key, value) in element.asJsonObject.entrySet()) {
                        val childPath = path + key
                        // Only keys on the way to a listed path are followed.
                        if (paths.none { it.size >= childPath.size && it.subList(0, childPath.size) == childPath }) {
                            continue
                        }
                        keep(value, childPath)?.let { result.add(key, it) }
                    }
                    result
                }
                element.isJsonArray -> {
                    val result = JsonArray()
                    for (item in element.asJsonArray) {
                        keep(item, path)?.let { result.add(it) }
                    }
                    result
                }
                else -> null
            }
        }
    }
}
