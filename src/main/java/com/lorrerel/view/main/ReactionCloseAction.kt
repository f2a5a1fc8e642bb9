/*
 * Handles closing a reaction dialog. Messages that carry items report a "BM closed" REACTION
 * response for their id, and welcome messages without items log out instead.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager
import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.profinanceapi.types.NotificationState
import com.lorrerel.profinanceapi.types.NotificationType

internal class ReactionCloseAction(
    private val message: TextMessage2,
    private val presenter: MainPresenter,
) : () -> Unit {
    override fun invoke() {
        if (message.messages.isNotEmpty()) {
            ApiManager.heartbeatManager
                .sendResponse(message.id, "BM closed", NotificationState.REACTION)
        } else if (message.messageType == NotificationType.BROKER_WELCOME) {
            presenter.router.logout()
        }
    }
}
