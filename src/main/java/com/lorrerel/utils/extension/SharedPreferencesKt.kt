/*
 * Extends SharedPreferences with lists and doubles, which the platform does not store: a list
 * becomes one pipe-joined string and a double its raw long bits, so getPreference must be given a
 * default of the type putPreference wrote.
 */
@file:JvmName("SharedPreferencesKt")

package com.lorrerel.utils.extension

import android.content.Context
import android.content.SharedPreferences
import java.io.File

fun Context.getSharedPrefsDir(): File {
  return File(filesDir.parentFile, "shared_prefs")
}

fun Context.hasPreferences(name: String): Boolean {
  return File(getSharedPrefsDir(), "$name.xml").exists()
}

@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.getPreference(key: String, default: T): T {
  // The runtime type of default picks the getter; any other type returns default without reading.
  val res: Any? = when (default) {
    is String -> getString(key, default)
    is Int -> getInt(key, default)
    is Long -> getLong(key, default)
    is Float -> getFloat(key, default)
    is Boolean -> getBoolean(key, default)
    is List<*> -> getStringList(key, default as List<String>)
    is Set<*> -> getStringSet(key, default as Set<String>)
    is Double -> {
      // The default is encoded the same way, so a missing key yields it unchanged.
      java.lang.Double.longBitsToDouble(getLong(key, java.lang.Double.doubleToRawLongBits(default)))
    }
    else -> return default
  }
  return res as T
}

fun SharedPreferences.getStringList(key: String, defaultValue: List<String>): List<String> {
  val stored = getString(key, "")
  // Example: "a|b|" splits to a, b and an empty tail that is dropped, giving [a, b]; a missing or
  // empty entry returns defaultValue.
  val list = stored?.split(Regex("\\|"))?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: arrayOf()
  return if (stored.isNullOrEmpty() || (list.size == 1 && list[0] == "")) defaultValue else list.toList()
}

fun SharedPreferences.Editor.putStringList(key: String, value: List<String>) {
  // A '|' inside an element becomes '/': [x|y, z] is stored as "x/y|z".
  putString(key, value.map { it.replace('|', '/') }.joinToString("|"))
}

fun SharedPreferences.clearPreferences() {
  edit().clear().apply()
}

fun SharedPreferences.copyPreferences(dest: SharedPreferences) {
  val targetEditor = dest.edit()

  for ((key, value) in all) {
    // Each non-null entry goes through putPreference, which applies it on its own edit.
    if (value == null) continue
    dest.putPreference(key, value)
  }
  targetEditor.apply()
}

fun SharedPreferences.removePreference(key: String) {
  edit().run {
    remove(key)
    apply()
  }
}

@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.putPreference(key: String, value: T) {
  edit().also {
    when (value) {
      is String -> it.putString(key, value)
      is Int -> it.putInt(key, value)
      is Long -> it.putLong(key, value)
      is Float -> it.putFloat(key, value)
      is Boolean -> it.putBoolean(key, value)
      is Set<*> -> it.putStringSet(key, value as Set<String>)
      is List<*> -> it.putStringList(key, value as List<String>)
      is Double -> it.putLong(key, java.lang.Double.doubleToRawLongBits(value))
    }
  }.apply()
}
