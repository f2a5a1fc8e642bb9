package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.messages.InstrumentTitles
import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.profinanceapi.types.NotificationState
import com.lorrerel.utils.extension.isValidUrl

internal class ReactionResultHandler(
    private val message: TextMessage2,
    private val presenter: MainPresenter,
) : (InstrumentTitles) -> Unit {
    override fun invoke(it: InstrumentTitles) {
        with(ApiManager.sessionManager.messageReactions) {
            // The reaction is sent first, with the answer's default title, whether or not a link
            // is opened afterwards.
            send(message.id, NotificationState.REACTION, it.defaultTitle)
        }
        with(it) {
            // Open the link attached to the chosen answer, if it has a valid one
            if (subtitle != null && subtitle!!.isValidUrl()) {
                // Opens in the in-app browser, titled with the answer's title.
                presenter.router.openBrowser(
                    title,
                    it.subtitle.orEmpty(),
                    isExternal = false
                )
            }
        }
    }
}
