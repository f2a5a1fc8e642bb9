/*
 * Document record (id 92) with paired setters and getters for a document id, a name and string
 * content. It can be filled before sending as well as read after decoding. Each setter writes
 * straight into the underlying record's field store.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;

public final class Document2 extends Record {

    public Document2() {
        this.setId(92);
    }

    @Override
    public Record newUnset() {
        return new Document2();
    }

    public final int getDocumentId() {
        // The id is stored as a boxed int by setDocumentId, and it is read back through Number so
        // that any decoded integer width also works.
        return this.<Number>getField(PFixField.FIELD_DOCUMENT_ID).intValue();
    }

    public final void setDocumentId(int value) {
        this.setField(PFixField.FIELD_DOCUMENT_ID, value);
    }

    public final void setName(String content) {
        this.setField(PFixField.FIELD_NAME, content);
    }

    public final String getName() {
        return this.getField(PFixField.FIELD_NAME);
    }

    public final void setDocumentContent(String content) {
        this.setField(PFixField.FIELD_DOCUMENT_CONTENT, content);
    }

    public final String getDocumentContent() {
        return this.getField(PFixField.FIELD_DOCUMENT_CONTENT);
    }

}
