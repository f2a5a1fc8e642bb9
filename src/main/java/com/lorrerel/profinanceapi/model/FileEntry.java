package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

/**
 * An file object class.
 *
 * @property id the identifier.
 * @property file the file.
 *
 */
public final class FileEntry {
    /**
     * The id is a plain int, not tied to the file; two entries may share an id or a file.
     */
    private final int id;
    private final File file;

    /**
     * Constructs of {@code FileEntry} object with {@code int} and {@code File}.
     *
     * @param id the identifier.
     * @param file the file.
     */
    public FileEntry(int id, File file) {
        // Only the file goes to Intrinsics.e; the id has no check.
        Intrinsics.checkNotNullParameter(file, "file");
        this.id = id;
        this.file = file;
    }

    /**
     * Returns a file identifier.
     *
     * @return a file identifier.
     */
    public final int getId() {
        return this.id;
    }

    /**
     * Returns a file.
     *
     * @return a file.
     */
    public final File getFile() {
        return this.file;
    }
}
