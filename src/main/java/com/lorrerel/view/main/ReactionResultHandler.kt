/*
 * Handles a chosen answer. It always reports the answer's default title as a REACTION response for
 * the message, and then opens the answer's subtitle in the browser when that subtitle is a valid
 * URL.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager
import com.lorrerel.profinanceapi.messages.InstrumentTitles
import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.profinanceapi.types.NotificationState
import com.lorrerel.utils.extension.isValidUrl

internal class ReactionResultHandler(
    private val message: TextMessage2,
    private val presenter: MainPresenter,
) : (InstrumentTitles) -> Unit {
    override fun invoke(it: InstrumentTitles) {
        with(ApiManager.heartbeatManager) {
            sendResponse(message.id, it.defaultTitle, NotificationState.REACTION)
        }
        with(it) {
            // Open the link attached to the chosen answer, if it has a valid one
            if (subtitle != null && isValidUrl(subtitle)) {
                // Inside with(it), title is the answer's title; subtitle was already checked
                // non-null above.
                presenter.router.openBrowser(
                    title,
                    it.subtitle.orEmpty(),
                    false
                )
            }
        }
    }
}
