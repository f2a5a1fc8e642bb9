/*
 * Downloads an image URL into the app cache on a background thread and reports the result on the
 * UI thread. run names the cache file from the URL's hash code and the MIME type resolved for the
 * URI; an existing file is reported at once without network access. Otherwise the bytes are copied
 * into that file, then success hands the file to onSuccess while an I/O failure passes the
 * exception text to onError. Only IOException is caught here; other exception types leave run
 * uncaught.
 */
package com.lorrerel.core.imagecache;

import android.content.Context;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.panel.AttachmentMimeType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public final class ImageDownloadThread extends Thread {

    private final String url;
    private final Context context;
    private final Function1<File, Unit> onSuccess;
    private final Function1<String, Unit> onError;

    public ImageDownloadThread(String url, Context context, Function1<? super File, Unit> onSuccess, Function1<? super String, Unit> onError) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.url = url;
        this.context = context;
        this.onSuccess = (Function1<File, Unit>) onSuccess;
        this.onError = (Function1<String, Unit>) onError;
    }

    @Override
    public void run() {
        try {
            AttachmentMimeType fromUri = AttachmentMimeType.Companion.fromUri(this.context, Uri.parse(this.url));
            // The same URL and type always map to the same file name, which makes the exists check
            // a cache hit; the hash can be negative, giving a name that starts with a minus sign.
            File file = new File(this.context.getCacheDir(), this.url.hashCode() + "." + (fromUri != null ? fromUri.getMimeType() : null));
            Function0<Unit> action;
            if (file.exists()) {
                action = () -> {
                    onSuccess.invoke(file);
                    return Unit.INSTANCE;
                };
            } else {
                // A malformed URL throws here, outside the inner try, so the outer catch reports
                // it through the error callback.
                URL downloadUrl = new URL(this.url);
                try (BufferedInputStream inputStream = new BufferedInputStream(downloadUrl.openStream());
                     FileOutputStream outputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    for (int read = inputStream.read(buffer, 0, 1024); read != -1; read = inputStream.read(buffer, 0, 1024)) {
                        outputStream.write(buffer, 0, read);
                    }
                    inputStream.close();
                    outputStream.close();
                } catch (IOException e) {
                    AnyExtensionKt.runOnUiThread(() -> {
                        onError.invoke(e.toString());
                        return Unit.INSTANCE;
                    });
                    // A partial download must not be served from the cache later
                    file.delete();
                    return;
                }
                action = () -> {
                    onSuccess.invoke(file);
                    return Unit.INSTANCE;
                };
            }
            // The success callback runs on the UI thread, not on this worker thread.
            AnyExtensionKt.runOnUiThread(action);
        } catch (IOException e) {
            AnyExtensionKt.runOnUiThread(() -> {
                onError.invoke(e.toString());
                return Unit.INSTANCE;
            });
        }
    }
}
