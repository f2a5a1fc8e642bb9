package com.lorrerel.profinanceapi.cluster

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.client.transport.ConnectionSession
import com.lorrerel.profinanceapi.codec.FixField
import com.lorrerel.profinanceapi.messages.NodeStatusMessage
import com.lorrerel.profinanceapi.messages.ProtocolFields
import com.lorrerel.profinanceapi.model2.ConnectionSettings
import com.lorrerel.profinanceapi.types.FixType

/**
 * Holder for connection information of a cluster node
 */
abstract class ClusterNodeHandler(clusterNodeGroupBean: NodeStatusMessage, isDemo:Boolean,secure:Boolean,writeLog:Boolean,connectTimeout:Int) {

    /**
     * Identifier of the cluster node
     */
    val nodeId = clusterNodeGroupBean.nodeId
    val nodeType: Int = clusterNodeGroupBean.nodeLoad
    /**
     * Associated Session
     */
    var handler: ConnectionSession? = null
    /**
     * Connection data for this ClusterNodeHandler
     */
    lateinit var serverInfo: ConnectionSettings

    /**
     * Url of destination host
     */
    private lateinit var server: String
    protected var isEnabled = false
        private set

    private val retryEnabled = false

    var isActive = false

    private var usesPFixProtocol = false

    /**
     * Each URL group overwrites server, handler and serverInfo, so the last group visited before a
     * break wins. With no groups, or a plain FIX group first, handler stays null and server and
     * serverInfo stay unset.
     */
    init {
        val serverUrlGroups = clusterNodeGroupBean.getGroupList(12)
        for (i in 0..serverUrlGroups.size - 1) {
            val serverURLGrpBean = serverUrlGroups[i] as ProtocolFields
            // a plain FIX entry ends the search
            if (serverURLGrpBean.protocol.toInt() == FixType.FIX.ordinal)
                break
            server = serverURLGrpBean.getFieldValue(FixField.FIELD_VALUE) as String
            // True only for PFIXS entries; this is matched against secure below.
            usesPFixProtocol = serverURLGrpBean.protocol.toInt() == FixType.PFIXS.ordinal
            isEnabled = isDemo
            handler = ConnectionSession(nodeId, null, null)
            handler!!.retryCount = connectTimeout
            this.serverInfo = ConnectionSettings("cluserNode" + nodeId, server, usesPFixProtocol,writeLog)
            // stop at the first URL whose protocol matches the requested one
            if (ApiManager.INSTANCE.sessionManager.settings.isPlainQuoteConnection) {
                if (this is QuoteClusterNode) {
                    if (!usesPFixProtocol) {
                        break
                    }
                } else if (secure == usesPFixProtocol) {
                    break
                }
            } else {
                if (secure == usesPFixProtocol) {
                    break
                }
            }
        }
    }

    /**
     * Creates the connection for this cluster node
     */
    abstract fun connect()
}
