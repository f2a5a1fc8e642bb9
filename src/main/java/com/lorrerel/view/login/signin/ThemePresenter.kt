/*
 * Turns the branding settings from the session into an app colour scheme: it requests a scheme
 * download, reuses the scheme already stored in AppSettings, or clears it. loadThemeFile reads a
 * scheme file on the IO dispatcher, parses the JSON with Gson and stores it, then installs a
 * provider built from it on the main dispatcher. The scheme stored in settings and the installed
 * provider are shared state that every path here rewrites. Coroutines run under one Job that
 * cancelJob ends.
 */
package com.lorrerel.view.login.signin

import android.content.Context
import com.google.gson.Gson
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.model.ColorScheme
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.utils.SequenceCounter
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils
import com.lorrerel.utils.theme.ItemList
import com.lorrerel.utils.palette.DefaultThemeValues
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ThemePresenter(private val context: Context) : CoroutineScope {
    private var job: Job = Job()
    /**
     * Coroutines launched by this presenter default to the IO dispatcher and are children of job.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    /**
     * Stays -1 until processThemeScheme requests a download, then holds that request's id.
     */
    var themeId = -1
        private set

    private suspend fun loadThemeScheme(file: File) {
        val gs = Gson()
        val themeJson = file.readText()
        // Text that isn't JSON goes down the clearing path instead of reaching Gson.
        val colorScheme = if (StringUtils.isJson(themeJson)) themeJson else null

        if (colorScheme == null) {
            clearTheme()
        } else {
            val theme = gs.fromJson(colorScheme, ColorScheme::class.java)
            // Stamping the branding's scheme hash lets processThemeScheme reuse this scheme only for
            // the same scheme.
            theme.userHash = ApiManager.INSTANCE.sessionManager.brandingSettings.customSchemeHash
            AppSettings.INSTANCE.settingsHolder.theme = theme
            // The scheme is stored first, then the provider is swapped on the main thread.
            withContext(Dispatchers.Main) {
                applyScheme(theme)
            }
        }
    }

    fun loadThemeFile(file: File) {
        launch {
            withContext(Dispatchers.IO) {
                loadThemeScheme(file)
            }
        }
    }

    private fun applyScheme(scheme: ColorScheme) {
        // Replaces any previous provider with a list holding one entry built from the scheme.
        AppSettings.INSTANCE.settingsHolder.setProvider(ItemList().apply {
            items.add(DefaultThemeValues(scheme, context.applicationContext))
        })
    }

    private fun clearTheme() {
        AppSettings.INSTANCE.settingsHolder.setProvider(null)
        AppSettings.INSTANCE.settingsHolder.theme = null
    }

    fun applyStoredScheme() {
        // The provider is dropped first, so with no stored scheme the early return leaves none
        // installed.
        AppSettings.INSTANCE.settingsHolder.setProvider(null)
        applyScheme(AppSettings.INSTANCE.settingsHolder.theme ?: return)
    }

    fun processThemeScheme() {
        val userHash = ApiManager.INSTANCE.sessionManager.brandingSettings.customSchemeHash
        val theme = ApiManager.INSTANCE.sessionManager.brandingSettings.customSchemePath
        val storedTheme = AppSettings.INSTANCE.settingsHolder.theme

        // Order matters: the stored scheme is matched by scheme hash only, never by scheme name. A
        // null name with no matching stored scheme does nothing.
        when {
            // server names a scheme that is not the one stored: request it
            theme != null && theme.isNotEmpty() && storedTheme?.userHash != userHash -> {
                // Each request takes a fresh id.
                themeId = SequenceCounter.Companion(null).nextId()
                ApiManager.INSTANCE.sessionManager.viewBox.downloadFile(themeId, theme)
            }
            // Example: path "" with stored and server hashes both "a" lands here and reuses the
            // stored scheme, because this branch precedes the clear.
            storedTheme != null && storedTheme.userHash == userHash -> {
                applyScheme(storedTheme)
            }
            theme != null && theme.isEmpty() -> clearTheme()
        }
    }

    fun cancelJob() {
        // The job is never replaced, so later launches on this presenter are cancelled at once.
        job.cancel()
    }
}
