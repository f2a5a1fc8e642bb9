package com.lorrerel.view.main.chart.proChart.renderers

import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.utils.extension.getOrderAccount
import com.lorrerel.view.dialogs.DialogHost

/**
 * Provides the account name for the given order, or `null` when the order has no account.
 *
 * @property order [Order] to extract the account name from.
 */
internal class AccountNameProvider(private val order: Order) : (DialogHost) -> String? {
    /**
     * Looks up the order's account record and returns its name.
     */
    override fun invoke(host: DialogHost): String? = getOrderAccount(order)?.symbolName
}
