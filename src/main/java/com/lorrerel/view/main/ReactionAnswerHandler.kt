/*
 * Sends a given answer string for the held message through the broker box, always tagged with the
 * RADIO_BUTTON notification state.
 */
package com.lorrerel.view.main

import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager
import com.lorrerel.profinanceapi.messages2.TextMessage2
import com.lorrerel.profinanceapi.types.NotificationState

internal class ReactionAnswerHandler(
    private val message: TextMessage2
) : (String) -> Unit {

    override fun invoke(answer: String) {
        ApiManager.sessionManager.brokerBox.sendAnswer(
            message,
            NotificationState.RADIO_BUTTON,
            answer
        )
    }
}
