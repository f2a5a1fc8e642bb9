/*
 * Makes a new PanelActionDispatcher on each invoke. MainActivity calls it once, lazily.
 */
package com.lorrerel.view.main

internal object MenuRouterFactory : () -> PanelActionDispatcher {
    override fun invoke(): PanelActionDispatcher {
        return PanelActionDispatcher()
    }
}
