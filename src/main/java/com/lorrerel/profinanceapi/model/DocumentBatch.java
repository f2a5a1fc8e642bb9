package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import java.util.List;

/**
 * An document list batch object class.
 *
 * @property batchId the batch ID.
 * @property documents the product documents.
 *
 */
public final class DocumentBatch {
    /**
     * No check limits the batch ID; any int, zero or negative, is kept as given.
     */
    private final int batchId;
    private final List<ProductDocument> documents;

    /**
     * Constructs of {@code DocumentBatch} object with {@code int} and {@code List<ProductDocument>}.
     *
     * @param batchId the batch ID.
     * @param documents the product documents.
     */
    public DocumentBatch(int batchId, List<ProductDocument> documents) {
        Intrinsics.checkNotNullParameter(documents, "documents");
        this.batchId = batchId;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getDocuments; an empty list is kept.
        this.documents = documents;
    }

    /**
     * Returns the batch ID.
     *
     * @return the batch ID.
     */
    public final int getBatchId() {
        return this.batchId;
    }

    /**
     * Returns the product documents.
     *
     * @return the product documents.
     */
    public final List<ProductDocument> getDocuments() {
        return this.documents;
    }
}
