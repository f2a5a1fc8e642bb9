/*
 * Returns the fixed error text it was built with, ignoring the dialog host.
 */
package com.lorrerel.view.main

import com.lorrerel.view.dialogs.DialogHost

internal class ErrorMessageProvider(private val text: String) : (DialogHost) -> String {
    override fun invoke(dialogHost: DialogHost): String = text
}
