/*
 * Builds an OrderBookMessage from a record. The request id becomes the count, group-45 children
 * are appended to orders, and group-57 children are kept as entries only when they are
 * OptionInstrument.
 */
package com.lorrerel.profinanceapi.mapping

import com.lorrerel.profinanceapi.codec.PFixField
import com.lorrerel.profinanceapi.codec.Record
import com.lorrerel.profinanceapi.messages.TradableInstrument
import com.lorrerel.profinanceapi.messages.OptionInstrument
import com.lorrerel.profinanceapi.messages2.Countable
import com.lorrerel.profinanceapi.messages2.OrderBookMessage

class RequestMessageBuilder : FieldsMapper {
    override fun map(fields: Record): Countable {
        val req = OrderBookMessage()

        req.count = (fields.getFieldValue<Any>(PFixField.FIELD_REQUEST_ID) as Number).toInt()

        val orders = fields.getChildren(45)

        if (orders != null) {
            for (ord in orders) {
                // Unlike the filter below, any child that is not a TradableInstrument makes the
                // cast throw.
                req.orders.add(ord as TradableInstrument)
            }
        }

        val entries = fields.getChildren(57)

        // A missing group yields an empty list, and non-option children are silently skipped.
        req.entries = entries?.filterIsInstance<OptionInstrument>() ?: emptyList()

        return req
    }
}
