@file:JvmName("ContextKt")

package com.lorrerel.utils.extension

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.widget.ImageViewCompat
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.utils.VibrateType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Returns the value of the resource resolved from a theme attribute.
 *
 * @param attr the resource identifier (typically attr)
 * @param typedValue a reusable [TypedValue] instance to use
 * @param resolveRefs the boolean representation
 * @return The data value of this TypedValue, or 0 if resolving fails. If it represents a resource, you must use
 *   [ctx.getResources().getValue(this.resourceId, outValue)][android.content.res.Resources.getValue]
 *   to get the resolved data.
 */
@JvmOverloads
fun Context.resolveAttributeData(
    @AttrRes attr: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    try {
        theme.resolveAttribute(attr, typedValue, resolveRefs)
        return typedValue.data
    } catch (e: Exception) {
        // Any exception gives 0, which callers cannot tell apart from a real value of 0.
        return 0
    }
}

/**
 * Returns the resource resolved from a theme attribute.
 *
 * @param attr the resource identifier (typically attr)
 * @param typedValue a reusable [TypedValue] instance to use
 * @param resolveRefs the boolean representation
 * @return The resource value of this TypedValue.
 */
@SuppressLint("RestrictedApi")
@AnyRes
fun Context.resolveAttributeResourceId(
    @AttrRes attr: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    // With a fresh TypedValue, 0 means the attribute did not resolve to a resource.
    theme.resolveAttribute(attr, typedValue, resolveRefs)
    return typedValue.resourceId
}

/**
 * Retrieves a localized [Resources] object for the specified [desiredLocale].
 *
 * This function creates a new configuration context based on the current context's configuration,
 * updates its locale to the specified [desiredLocale], and returns the resources of the resulting
 * configuration context.
 *
 * @param desiredLocale The desired [Locale] to be applied.
 * @return The [Resources] instance with configuration adjusted for the desired locale.
 *
 * @see Context.createConfigurationContext
 */
fun Context.getLocalizedResources(desiredLocale: Locale): Resources {
    // The configuration is copied so this context's own resources keep their locale.
    val configuration = Configuration(this.resources.configuration)
    configuration.setLocale(desiredLocale)
    val conf = this.createConfigurationContext(configuration)
    return conf.resources
}

fun Context.showBiometricStatus(): Boolean {
    val biometricManager = BiometricManager.from(this)

    // Only strong biometrics are checked; every result except BIOMETRIC_SUCCESS returns false, and
    // the known codes are logged first.
    when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )) {
        BiometricManager.BIOMETRIC_SUCCESS ->
            return true
        BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
            AppLogger.INSTANCE.logDebug(
                this::class.java.name,
                "Unable to determine whether the user can authenticate."
            )
            return false
        }
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
            AppLogger.INSTANCE.logDebug(
                this::class.java.name,
                "Biometric features are currently unavailable."
            )
            return false
        }
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
            AppLogger.INSTANCE.logDebug(
                this::class.java.name,
                "The user hasn't associated any biometric credentials with their account."
            )
            return false
        }
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
            AppLogger.INSTANCE.logDebug(
                this::class.java.name,
                "No biometric features available on this device."
            )
            return false
        }
        BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
            AppLogger.INSTANCE.logDebug(
                this::class.java.name,
                "A security vulnerability has been discovered and the sensor is unavailable " +
                        "until a security update has addressed this issue."
            )
            return false
        }
        BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
            AppLogger.INSTANCE.logDebug(
                this::class.java.name,
                "The user can't authenticate because the specified options are incompatible " +
                        "with the current Android version."
            )
            return false
        }
        else -> return false
    }
}

@SuppressLint("Recycle")
fun Context.getThemeDimension(
    @AttrRes attr: Int,
): Float {
    val a =
        theme.obtainStyledAttributes(intArrayOf(attr))
    // The dimension is converted to pixels for the current display; a missing attribute gives 0f.
    return try { a.getDimension(0, 0f) } finally { a.recycle() }
}

@SuppressLint("Recycle")
fun Context.getThemeFloat(
    @AttrRes attr: Int,
): Float {
    val a =
        theme.obtainStyledAttributes(intArrayOf(attr))
    return try { a.getFloat(0, 0f) } finally { a.recycle() }
}

@SuppressLint("Recycle")
fun Context.getThemeDrawable(
    @AttrRes attr: Int,
): Drawable? {
    val a =
        theme.obtainStyledAttributes(intArrayOf(attr))
    return try { a.getDrawable(0) } finally { a.recycle() }
}

fun Context.isDeviceSecure(): Boolean {
    // A missing KeyguardManager gives false.
    return (getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isKeyguardSecure ?: false
}

fun View.vibrate(type: VibrateType) {
    performHapticFeedback(type.constant)
}

fun View.performHapticFeedback(type: VibrateType) = vibrate(type)

fun ImageView.setTint(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

fun ImageView.setTintColor(color: Int) = setTint(color)

/**
 * Check if any directory exists with some files.
 */
fun AssetManager.hasFiles(directory: String): Boolean {
    return try {
        val assets = list(directory)

        // A null or empty listing and an IOException both give false.
        !assets.isNullOrEmpty()
    } catch (e: IOException) {
        false
    }
}

fun Context.shareText(text: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
}

fun Context.shareTextAsFile(text: String, fileName: String) {
    val file = File(this.filesDir, fileName)
    val outputStream = FileOutputStream(file)
    // The text is encoded as UTF-8.
    outputStream.use { it.write(text.toByteArray()) }

    // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
    // authority is declared and covers filesDir.
    val uri = FileProvider.getUriForFile(
        this,
        this.packageName + ".provider",
        file
    )
    val shareIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_STREAM, uri)
        type = "text/plain"
        // Lets the app chosen in the chooser read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    this.startActivity(Intent.createChooser(shareIntent, null))
}

private fun getExtension(path: String): String {
    // The returned extension keeps its dot: "log.txt" gives ".txt", and a name with no dot gives
    // "".
    val index = path.lastIndexOf('.')
    return if (index == -1)
        ""
    else
        path.substring(index)
}

private fun stripExtension(path: String): String {
    val index = path.lastIndexOf('.')
    return if (index == -1)
        path
    else
        path.substring(0, index)
}

/**
 * Finds a unique filename for the provided [file] in the specified [directory].
 */
private fun findUniqueFile(directory: File, file: String): File {
    var uniqueFile = File(directory, file)
    var i = 1

    while (uniqueFile.exists()) {
        // File with the same name exists, append a number to make it unique
        val newFileName = "${stripExtension(file)}(${i})${getExtension(file)}"
        uniqueFile = File(directory, newFileName)
        i++
    }

    return uniqueFile
}

fun Context.saveToDownloads(text: String, fileName: String) {
    val downloadDirectory =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    // The text is written to filesDir first and then copied into Downloads; an existing file of
    // this name in filesDir is overwritten.
    val file = File(this.filesDir, fileName)
    val outputStream = FileOutputStream(file)
    outputStream.use { it.write(text.toByteArray()) }
    try {
        // Keeps only the last path segment, e.g. "/data/.../files/log.txt" gives "log.txt", so the
        // name in Downloads matches the temporary file's name.
        val path = file.path.substring(file.path.lastIndexOf("/") + 1)
        val newFile: File = findUniqueFile(downloadDirectory, path)
        newFile.writeBytes(file.readBytes())

        // Deletion happens only after a successful copy; on IOException the copy in filesDir stays
        // and only the stack trace is printed.
        file.delete() // delete temporary file

        // index the file with the media scanner
        MediaScannerConnection.scanFile(this,
            arrayOf(newFile.toString()), null, null)
    } catch (e: IOException) {
        e.printStackTrace()
    }
}

fun Context.showToast(value: String) {
    Toast.makeText(this, value, Toast.LENGTH_SHORT).show()
}

fun Context.openUrl(urlString: String, errorMessage: String? = null) {
    var finalUrl = urlString
    if (!finalUrl.startsWith("http://") && !finalUrl.startsWith("https://")) {
        finalUrl = "http://$urlString"
    }

    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(finalUrl)
        // Required when this Context is not an Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    try {
        startActivity(intent)
    } catch (e: Exception) {
        errorMessage?.let {
            showToast(it)
        }
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network or no capabilities gives false.
    val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
    val networkCapabilities: NetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
    // Check for both internet and validated capability
    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

/**
 * Opens the dialer application with the given phone number pre-dialed.
 *
 * @param number The phone number to dial.
 *
 * This function creates an `ACTION_DIAL` intent with the specified phone number.
 * It will attempt to launch the dialer app to allow the user to initiate a call.
 * If the start of the dialer app fails for any reason (e.g., no dialer app present),
 * the number is shown in a toast instead.
 */
fun Context.dialNumber(number: String) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$number")
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    try {
        startActivity(intent)
    } catch (e: Exception) {
        showToast(number)
    }
}

fun Context.copyToClipboard(text: String) {
    try {
        val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("ExampleApp", text)
        clipBoard.setPrimaryClip(clip)
    } catch (e: Exception) {
        // The second attempt uses ContextCompat; if it also fails, nothing is copied and no error
        // is reported.
        try {
            val clipBoard = ContextCompat.getSystemService(this, ClipboardManager::class.java) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("ExampleApp", text)
            clipBoard.setPrimaryClip(clip)
        } catch (e: Exception) {
            // Fail
        }
    }
}

fun Context.getClipboardText(): String {
    val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Reads only the first clip item; an empty clipboard or an item without text gives "".
    return clipBoard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
}

fun Context.openAppInStore() {
    val appPackageName = this.packageName
    try {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "market://details?id=$appPackageName".toUri()
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    } catch (anfe: ActivityNotFoundException) {
        this.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
    }
}

/** The color a theme attribute resolves to; 0 if it does not resolve. */
fun Context.getColorFromAttr(
    @AttrRes attr: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int = resolveAttributeData(attr, typedValue, resolveRefs)

fun Context.resolveColorAttr(@AttrRes attr: Int): Int = getColorFromAttr(attr)

fun Context.themeColor(@AttrRes attr: Int): Int = getColorFromAttr(attr)

/** The drawable a theme attribute refers to, or null if it refers to none. */
fun Context.getDrawableCompat(
    @AttrRes attr: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Drawable? {
    val resId = resolveAttributeResourceId(attr, typedValue, resolveRefs)
    return if (resId == 0) null else ContextCompat.getDrawable(this, resId)
}

fun Context.isBiometricSupported(): Boolean = showBiometricStatus()

/*
 * Java callers pass the optional arguments the way Kotlin's synthetic `$default` methods take them
 * (typedValue, resolveRefs, the mask of defaulted arguments, and a marker), under the plain name and
 * under the `$default` name. javac cannot see the synthetic methods, so these take those calls.
 */
private fun maskedTypedValue(typedValue: Any?, mask: Int): TypedValue =
    if (mask and 2 != 0 || typedValue == null) TypedValue() else typedValue as TypedValue

private fun maskedResolveRefs(resolveRefs: Boolean, mask: Int): Boolean = if (mask and 4 != 0) true else resolveRefs

@JvmName("resolveAttributeData")
fun resolveAttributeDataMasked(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    context.resolveAttributeData(attr, maskedTypedValue(typedValue, mask), maskedResolveRefs(resolveRefs, mask))

@JvmName("resolveAttributeData\$default")
fun resolveAttributeDataDefault(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    resolveAttributeDataMasked(context, attr, typedValue, resolveRefs, mask, marker)

@JvmName("resolveAttributeResourceId")
fun resolveAttributeResourceIdMasked(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    context.resolveAttributeResourceId(attr, maskedTypedValue(typedValue, mask), maskedResolveRefs(resolveRefs, mask))

@JvmName("resolveAttributeResourceId\$default")
fun resolveAttributeResourceIdDefault(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    resolveAttributeResourceIdMasked(context, attr, typedValue, resolveRefs, mask, marker)

@JvmName("getColorFromAttr")
fun getColorFromAttrMasked(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    resolveAttributeDataMasked(context, attr, typedValue, resolveRefs, mask, marker)

@JvmName("getColorFromAttr\$default")
fun getColorFromAttrDefault(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    resolveAttributeDataMasked(context, attr, typedValue, resolveRefs, mask, marker)

@JvmName("resolveColorAttr")
fun resolveColorAttrMasked(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    resolveAttributeDataMasked(context, attr, typedValue, resolveRefs, mask, marker)

@JvmName("getThemeColor")
fun getThemeColorMasked(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Int =
    resolveAttributeDataMasked(context, attr, typedValue, resolveRefs, mask, marker)

@JvmName("getDrawableCompat\$default")
fun getDrawableCompatDefault(context: Context, attr: Int, typedValue: Any?, resolveRefs: Boolean, mask: Int, marker: Any?): Drawable? =
    context.getDrawableCompat(attr, maskedTypedValue(typedValue, mask), maskedResolveRefs(resolveRefs, mask))
