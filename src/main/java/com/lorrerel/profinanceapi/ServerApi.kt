package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.app.boxes.AppContainer
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.config.AppConfig
import com.lorrerel.profinanceapi.logging.LogSink
import com.lorrerel.profinanceapi.manager.notification.EventHandler
import com.lorrerel.profinanceapi.request.RequestSender

/**
 * The API's collaborators under the names the screens and caches read them by. Every property
 * reads ApiManager's current slot.
 */
object ServerApi {
    /**
     * Java callers reach the object as ServerApi.Companion.getInstance() too.
     */
    @JvmField
    val Companion: ServerApi = this

    fun getInstance(): ServerApi = this

    /** The session's boxes and data cache. */
    @JvmStatic
    val repositoryManager: AppContainer
        get() = ApiManager.INSTANCE.sessionManager

    @JvmStatic
    val sessionManager: AppContainer
        get() = ApiManager.INSTANCE.sessionManager

    @JvmStatic
    val settingManager: AppConfig
        get() = ApiManager.INSTANCE.quoteManager

    /** The connection state machine, login and server time zone. */
    @JvmStatic
    val cacheManager: ConnectionManager
        get() = ApiManager.INSTANCE.cacheManager

    @JvmStatic
    val connectionManager: ConnectionManager
        get() = ApiManager.INSTANCE.cacheManager

    @JvmStatic
    val notificationManager: EventHandler
        get() = ApiManager.INSTANCE.notificationManager

    @JvmStatic
    val heartbeatManager: RequestSender
        get() = ApiManager.INSTANCE.heartbeatManager

    @JvmStatic
    val positionManager: LogSink
        get() = ApiManager.INSTANCE.positionManager
}
