/*
 * Reads, writes and deletes UTF-8 text files in one subdirectory per caller-chosen dirName.
 * initCacheDir should run first, because it creates <app cache dir>/common and stores it as the
 * static root that the public methods put in front of dirName. Each private helper creates the
 * target directory before touching the file. I/O failures give null on read and are logged on
 * write, while other exceptions propagate.
 */
package com.lorrerel.core.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import com.lorrerel.core.logging.AppLogger;

import java.io.File;
import java.io.IOException;

public final class CacheFiles {

    public static final CacheFiles instance = new CacheFiles();
    public static final CacheFiles INSTANCE = instance;

    /**
     * Set only by initCacheDir; while null the public methods use an empty prefix, so dirName
     * "quotes" resolves to "/quotes" from the filesystem root.
     */
    @Nullable
    private static String cacheRoot;

    private CacheFiles() {
    }

    public final void initCacheDir(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Example: a cache dir of "X/cache" gives the root "X/cache/common", and
        // writeCache("a.txt", data, "quotes") then writes "X/cache/common/quotes/a.txt".
        String cacheDirPath = context.getCacheDir().getPath() + File.separator + "common";
        ensureDirectory(cacheDirPath);
        cacheRoot = cacheDirPath;
    }

    public final void deleteCache(@NonNull String filename, @NonNull String dirName) {
        Intrinsics.checkNotNullParameter(filename, "fileName");
        Intrinsics.checkNotNullParameter(dirName, "dirName");

        deleteFile(filename, (cacheRoot == null ? "" : cacheRoot) + File.separator + dirName);
    }

    public final void writeCache(@NonNull String filename, @NonNull String fileContent, @NonNull String dirName) {
        Intrinsics.checkNotNullParameter(filename, "fileName");
        Intrinsics.checkNotNullParameter(fileContent, "data");
        Intrinsics.checkNotNullParameter(dirName, "dirName");

        writeFile(filename, fileContent, (cacheRoot == null ? "" : cacheRoot) + File.separator + dirName);
    }

    @Nullable
    public final String readCache(@NonNull String filename, @NonNull String dirName) {
        Intrinsics.checkNotNullParameter(filename, "fileName");
        Intrinsics.checkNotNullParameter(dirName, "dirName");

        return readFile(filename, (cacheRoot == null ? "" : cacheRoot) + File.separator + dirName);
    }

    private final void deleteFile(@NonNull String filename, @NonNull String dirName) {
        // Even a delete goes through ensureDirectory, so it creates the directory if it is
        // missing.
        String appDirname = ensureDirectory(dirName);
        File file = new File(appDirname, filename);
        // A missing file is left alone, so deleting the same file twice is harmless.
        if (file.exists()) {
            file.delete();
        }
    }

    private final void writeFile(@NonNull String filename, @NonNull String fileContent, @NonNull String dirName) {
        try {
            String appDirname = ensureDirectory(dirName);
            File file = new File(appDirname, filename);

            // writeText replaces any existing content of the file rather than appending to it.
            FilesKt.writeText(file, fileContent, Charsets.UTF_8);
        } catch (Exception ex) {
            // Kotlin file helpers declare no checked exceptions, so only IOException is handled here
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            // An I/O failure is only logged, so the caller cannot tell that the write did not
            // happen.
            AppLogger.INSTANCE.logError("writeToFile", ex);
        }
    }

    @Nullable
    private final String readFile(@NonNull String filename, @NonNull String dirName) {
        try {
            String appDirname = ensureDirectory(dirName);
            File file = new File(appDirname, filename);
            // A file that does not exist throws FileNotFoundException, which is an IOException, so
            // it comes back as null below.
            return FilesKt.readText(file, Charsets.UTF_8);
        } catch (Exception ex) {
            // Kotlin file helpers declare no checked exceptions, so only IOException is handled here
            if (!(ex instanceof IOException)) {
                throw ex;
            }
            return null;
        }
    }

    @NonNull
    private final String ensureDirectory(@NonNull String dirName) {
        File dir = new File(dirName);
        // mkdirs also creates missing parents, such as the common root itself.
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdirs();
        }

        String dirPath = dir.getPath();
        Intrinsics.checkNotNullExpressionValue(dirPath, "appDir.path");

        return dirPath;
    }

}
