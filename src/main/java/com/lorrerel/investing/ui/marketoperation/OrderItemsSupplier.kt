/*
 * Builds the order's list rows as price items, then quantity items, then limit items;
 * model.orderRecord must be an Order or the cast throws.
 */
package com.lorrerel.investing.ui.marketoperation

import com.lorrerel.core.items.ListItem
import com.lorrerel.profinanceapi.model2.Order

class OrderItemsSupplier(private val presenter: OrderEntryPresenter) : () -> List<ListItem<*>> {
    override fun invoke() = with (presenter) {
        val order = model.orderRecord as Order
        val items = mutableListOf<ListItem<*>>()
        items.addAll(order.priceItems())
        items.addAll(order.quantityItems())
        items.addAll(order.limitItems())
        items
    }
}
