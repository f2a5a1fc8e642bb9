/*
 * Keeps one MarketDataUpdate per account across calls and applies each record to it as an initial,
 * incremental or removal update. The cached object is mutated in place and returned each time, so
 * callers hold the same instance. Group-16 rows update or create OrderDetails keyed by row
 * accountId. When the record carries an action, stored entries are pruned to the accounts present
 * in the rows.
 */
package com.lorrerel.profinanceapi.mapping

import com.lorrerel.profinanceapi.codec.PFixField
import com.lorrerel.profinanceapi.codec.Record
import com.lorrerel.profinanceapi.messages.OrderDetails
import com.lorrerel.profinanceapi.messages.OrderGroup
import com.lorrerel.profinanceapi.messages2.Countable
import com.lorrerel.profinanceapi.messages2.MarketDataUpdate

class PammInvestorMessageBuilder : FieldsMapper {
    /**
     * State persists between map calls; entries are removed only on REMOVAL.
     */
    private val updatesByAccount: HashMap<Int, MarketDataUpdate>

    init {
        updatesByAccount = HashMap()
    }


    override fun map(fields: Record): Countable {
        // A plain cast, so a non-Int numeric type fails here.
        val accountID = fields.getFieldValue<Any>(PFixField.FIELD_ACCOUNT_ID) as Int
        var positions: MarketDataUpdate? = updatesByAccount[accountID]

        if (positions === null) {
            positions = MarketDataUpdate()
            // The symbol is set only when the cache entry is created.
            positions.setSymbol(fields.getFieldOrDefault<String>(PFixField.FIELD_SYMBOL, ""))
            updatesByAccount.put(accountID, positions)
        }

        // The update type is an ordinal: a missing field gives 0, the first constant, and byte 2
        // gives values()[2]; an out-of-range value throws.
        val updateType = MarketDataUpdate.UpdateType.values()[(fields.getFieldOrDefault<Any>(PFixField.FIELD_UPDATE_TYPE, 0.toByte()) as Number).toByte().toInt()]

        positions.index = accountID
        positions.updateType = updateType
        // A non-null action triggers the pruning below.
        positions.action = fields.getFieldOrDefault<Any>(PFixField.FIELD_ACTION, null) as Byte?

        val rows = fields.getChildren(16)

        // On removal the entry is evicted and returned with its entries untouched; rows are
        // ignored.
        if (updateType === MarketDataUpdate.UpdateType.REMOVAL)
        {
            updatesByAccount.remove(accountID)
            return positions
        }

        if (updateType === MarketDataUpdate.UpdateType.INITIAL) {
            // INITIAL discards all previous entries before applying the rows.
            positions.entries = HashMap()
        }

        if (rows != null) {
            for (rec in rows) {
                val group = rec as OrderGroup
                var details: OrderDetails? = positions.entries[group.accountId]

                if (details == null) {
                    details = OrderDetails()
                    positions.entries[group.accountId] = details
                }

                // Close and open change only for these two types; other types update only the
                // remaining fields.
                if (updateType === MarketDataUpdate.UpdateType.INCREMENTAL || updateType === MarketDataUpdate.UpdateType.INITIAL) {
                    details.close = group.amount
                    details.setOpen(group.openPrice)
                }
                details.type = group.accountId
                details.stop = group.filledAmount
                // A null extraPrice keeps the previous limit.
                details.limit = group.extraPrice ?: details.limit
                details.setName(group.name)
            }

            // drop stored entries whose account is not among the received rows
            if (positions.action != null) {
                // Iterates over a copy so the map can be changed during the scan. Example: stored
                // keys 1, 2 and 3 with rows for 1 and 3 remove key 2, since each entry's type
                // equals its key.
                val orders = ArrayList(positions.entries.values)

                var i = 0
                val size = orders.size
                var item: OrderDetails?

                while (i < size) {
                    item = null

                    for (rec in rows) {
                        val group = rec as OrderGroup

                        if (orders[i].type == group.accountId) {
                            item = orders[i]
                            break
                        }
                    }

                    if (item == null) {
                        positions.entries.remove(orders[i].type)
                    }

                    i++
                }
            }
        } else if (positions.action != null) {
            // An action with no rows clears every entry.
            positions.entries = HashMap()
        }

        return positions
    }
}
