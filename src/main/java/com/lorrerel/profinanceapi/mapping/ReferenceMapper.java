/*
 * Copies six optional fields of a reference record into a ReferenceInfo, each read with null as
 * the fallback and set without conversion or checks. The description comes from FIELD_DESC rather
 * than the FIELD_DESCRIPTION that InstrumentMapper reads.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.protocol.messages.ReferenceInfo;
import org.jetbrains.annotations.NotNull;

public final class ReferenceMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record pFixFields) {
        ReferenceInfo reference = new ReferenceInfo();
        reference.setExchangeSymbol(pFixFields.getUnnecessaryField(PFixField.FIELD_EXCHANGE_SYMBOL, null));
        reference.setExchangeCode(pFixFields.getUnnecessaryField(PFixField.FIELD_EXCHANGE_CODE, null));
        reference.setName(pFixFields.getUnnecessaryField(PFixField.FIELD_NAME, null));
        reference.setSourceCode(pFixFields.getUnnecessaryField(PFixField.FIELD_SOURCE_CODE, null));
        reference.setDescription(pFixFields.getUnnecessaryField(PFixField.FIELD_DESC, null));
        reference.setCategoryId(pFixFields.getUnnecessaryField(PFixField.FIELD_CATEGORY_ID, null));
        return reference;
    }
}
