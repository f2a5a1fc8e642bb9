package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.app.boxes.AppContainer
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.cache.SessionCache
import com.lorrerel.profinanceapi.config.AppConfig
import com.lorrerel.profinanceapi.request.RequestSender
import com.lorrerel.profinanceapi.trading.TradeActions

/**
 * The library's entry points under the names the screens use; every member is the object
 * ApiManager holds (ApiManager is the one owner). Kotlin: ProFinanceApi.sessionManager...;
 * Java: ProFinanceApi.INSTANCE.getSessionManager()...
 */
object ProFinanceApi {
    /** The session's boxes and data (same as ApiManager.getSessionManager()). */
    val sessionManager: AppContainer
        get() = ApiManager.INSTANCE.sessionManager

    /** Same as sessionManager. */
    val dataModel: AppContainer
        get() = ApiManager.INSTANCE.sessionManager

    /** The session's live data cache. */
    val dataCache: SessionCache
        get() = ApiManager.INSTANCE.sessionManager.derivedSettings

    /** The app's connection to the trading server (state, log-on, current user). */
    val connectionManager: ConnectionManager
        get() = ApiManager.INSTANCE.cacheManager

    /** Order and position actions (submit, close, modify, cancel). */
    val tradeActions: TradeActions
        get() = ApiManager.INSTANCE.connectionManager

    /** The settings the library reads (AppSettings). */
    val configuration: AppConfig
        get() = ApiManager.INSTANCE.quoteManager

    /** The request sender (all client requests). */
    val requestSender: RequestSender
        get() = ApiManager.INSTANCE.heartbeatManager
}
