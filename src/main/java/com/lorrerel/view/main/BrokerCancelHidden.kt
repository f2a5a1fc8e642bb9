/*
 * Cancel-button visibility rule that always answers false, whatever the dialog host.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.DialogHost

internal object BrokerCancelHidden : (DialogHost) -> Boolean {

    override fun invoke(dialogHost: DialogHost): Boolean {
        return false
    }
}
