/*
 * Supplies the icon for an alert dialog by mapping the alert's importance to a coloured drawable,
 * resolved through the presenter's context whenever a dialog host asks for it.
 */
package com.lorrerel.view.main

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.Alert
import com.lorrerel.profinanceapi.types.PriorityLevel
import com.lorrerel.view.dialogs.DialogHost

class AlertImportanceIcon(
    private val alert: Alert,
    private val presenter: MainPresenter,
) : (DialogHost) -> Drawable? {
    override fun invoke(host: DialogHost): Drawable? {
        return getImportanceIcon(host)
    }

    private fun getImportanceIcon(host: DialogHost): Drawable? {
        // LOW maps to green and HIGH to red. Every other PriorityLevel value falls through to
        // yellow, and the host argument is never read.
        return when (alert.importance) {
            PriorityLevel.LOW -> ContextCompat.getDrawable(presenter.context, R.drawable.alert_green)
            PriorityLevel.HIGH -> ContextCompat.getDrawable(presenter.context, R.drawable.alert_red)
            else -> ContextCompat.getDrawable(presenter.context, R.drawable.alert_yellow)
        }
    }
}
