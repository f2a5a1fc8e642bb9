package com.lorrerel.core.resources

/**
 * Text of the app's string resources, for code that has no Context at hand. It reads through
 * [com.lorrerel.core.resources.StringResources], which the application initialises at start.
 * Callers reach it as AppResources, AppResources.instance, AppResources.StringResources and
 * AppResources.Companion; all of them give the same text.
 */
object AppResources {

    @JvmField
    val instance: AppResources = this

    @JvmStatic
    fun getString(id: Int): String = com.lorrerel.core.resources.StringResources.INSTANCE.getString(id)

    object StringResources {
        @JvmStatic
        fun getString(id: Int): String = AppResources.getString(id)
    }

    object Companion {
        @JvmStatic
        fun getString(id: Int): String = AppResources.getString(id)
    }
}
