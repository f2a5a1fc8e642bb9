/*
 * Turns a decoded record into a SessionMessage of markup tables keyed by level. Header fields are
 * read first; the label defaults to empty. Each group-43 child then becomes an ExchangeRateTable
 * with its mode, level and a rates map built from its group-41 cross children.
 */
package com.lorrerel.profinanceapi.mapping

import com.lorrerel.profinanceapi.codec.PFixField
import com.lorrerel.profinanceapi.codec.Record
import com.lorrerel.profinanceapi.messages.CrossMarkupSettings
import com.lorrerel.profinanceapi.messages.ExchangeRateTable
import com.lorrerel.profinanceapi.messages2.Countable
import com.lorrerel.profinanceapi.messages2.SessionMessage

class MarkupMessageBuilder : FieldsMapper {
    override fun map(fields: Record): Countable {
        val msg = SessionMessage()

        // Casting to Number accepts any boxed numeric type; a null or non-numeric value fails the
        // cast.
        msg.timestamp = (fields.getFieldValue<Any>(PFixField.FIELD_ID) as Number).toLong()
        msg.setToken(fields.getFieldValue<String>(PFixField.FIELD_TOKEN))
        msg.setLabel(fields.getFieldOrDefault<String>(PFixField.FIELD_LABEL, ""))

        msg.setCount((fields.getFieldValue<Any>(PFixField.FIELD_COUNTER_ACCOUNT_ID) as Number).toInt())
        msg.setOffset((fields.getFieldValue<Any>(PFixField.FIELD_CROSS_MARKUP_MEASURE) as Number).toInt())

        val records = fields.getChildren(43)

        if (records != null) {
            for (rec in records) {
                val entry = rec as ExchangeRateTable
                entry.mode = (rec.getFieldValue<Any>(PFixField.FIELD_MARKUP_FORMULA_TYPE) as Number).toByte()
                entry.level = (rec.getFieldValue<Any>(PFixField.FIELD_INSTRUMENTTYPE_ID) as Number).toInt()
                val crosses = entry.getChildren(41)
                if (crosses != null) {
                    for (cross in crosses) {
                        val crossData = cross as CrossMarkupSettings
                        // Key joins both names with a slash, for example "EUR" and "USD" give
                        // "EUR/USD"; a repeated pair overwrites the earlier rate.
                        val key = crossData.nameExp1 + "/" + crossData.nameExp2
                        entry.rates[key] = crossData.crossMarkup
                    }
                }
                // A later table with the same level replaces the earlier one.
                msg.itemsById[entry.level] = entry
            }
        }

        return msg
    }
}
