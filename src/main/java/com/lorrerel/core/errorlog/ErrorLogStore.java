/*
 * Stores error objects as JSON, one object per line, in errorLogs.txt inside the directory passed
 * to the constructor, and reads those lines back as raw strings. Every disk access goes through
 * getLogFile, which creates the file when it is absent, so reading a fresh directory returns an
 * empty list. writeErrors replaces the whole content on each call, clear empties the file, and
 * toJsonList serializes without touching disk.
 */
package com.lorrerel.core.errorlog;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import com.google.gson.Gson;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.profinanceapi.model2.ErrorObj;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;

public final class ErrorLogStore {
    private final String fileDir;

    public ErrorLogStore(String fileDir) {
        Intrinsics.checkNotNullParameter(fileDir, "fileDir");
        this.fileDir = fileDir;
    }

    /**
     * Any failure from createNewFile, such as a missing directory, is rethrown unchanged through
     * sneakyThrow, so callers see the original IOException without it being declared.
     */
    private final File getLogFile() {
        try {
            File file = new File(this.fileDir, "errorLogs.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * If delete returns false, the method does nothing and throws nothing, and the old content
     * stays.
     */
    public final void clear() {
        try {
            File logFile = getLogFile();
            if (logFile.delete()) {
                logFile.createNewFile();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void writeErrors(Collection<ErrorObj> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        try {
            // FileOutputStream is opened without append, so earlier lines are truncated. With two
            // errors the file ends up holding exactly two JSON lines.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getLogFile()), Charsets.UTF_8), 8192);
            Throwable failure = null;
            try {
                BufferedWriter writer = bufferedWriter;
                for (ErrorObj error : errors) {
                    Gson gsonError = new Gson();
                    writer.write(gsonError.toJson(error));
                    writer.newLine();
                }
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // Closing flushes the 8192-char buffer. If the loop already failed, a close
                // failure is attached to it as suppressed, so the first error is the one that
                // propagates.
                CloseableKt.closeFinally(bufferedWriter, failure);
            }
        } catch (IOException e) {
            // Every IOException is logged and swallowed here, including one raised by getLogFile.
            // On a failed write the file may be partly written or left empty.
            AppLogger.INSTANCE.logError("writeToFile", e);
        }
    }

    public final ArrayList<String> readErrors() {
        File logFile = getLogFile();
        ArrayList list = new ArrayList();
        // Each line is handed to ErrorLineCollector unparsed, so the result holds JSON strings
        // rather than ErrorObj values.
        FilesKt.forEachLine(logFile, Charsets.UTF_8, new ErrorLineCollector(list));
        return list;
    }

    public final ArrayList<String> toJsonList(Collection<ErrorObj> errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        ArrayList list = new ArrayList();
        for (ErrorObj it : errors) {
            list.add(new Gson().toJson(it));
        }
        return list;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the checked exception needs no
        // throws clause. The declared return type lets callers write throw.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
}
