/*
 * Applies session settings messages to route records: each update merges the message's non-null
 * fields into the existing route or a new one, indexes it by position and label, records its
 * version under its rank, picks a limit node and then posts a batch count event. Two id sets
 * derived from the repository's routes are built on first access and kept for the instance's
 * lifetime.
 */
package com.lorrerel.profinanceapi.cache

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.messages2.SessionSettingsMessage
import com.lorrerel.profinanceapi.model.BatchCountPayload
import com.lorrerel.profinanceapi.model2.OrderParams

class RouteCacheUpdater(private val dataCache: SessionCache) {

    // Ids whose matrix entries are set to true on any flagged route, computed once
    private val linkedRouteIdSet: Set<Int> by lazy {
        // Bit value 2 of flags selects a route: flags 3 passes because 3 and 2 is 2, while flags 4
        // fails.
        val routes = ServerApi.repositoryManager.dataCache.instrumentsById.values
        routes
            .asSequence()
            .filter { (it.flags.toInt() and 2) != 0 }
            .flatMap { it.matrix.values.asSequence() }
            .flatMap { matrix -> matrix.asSequence().filter { entry -> entry.value }.map { it.key } }
            .toSet()
    }

    // Matrix keys of flagged routes that have a non-empty entry on any route, computed once
    private val activeRouteIdSet: Set<Int> by lazy {
        // Each kept key rescans every route, flagged or not, so the first access costs about keys
        // times routes lookups.
        val routes = ServerApi.repositoryManager.dataCache.instrumentsById.values
        routes
            .asSequence()
            .filter { (it.flags.toInt() and 2) != 0 }
            .flatMap { it.matrix.keys.asSequence() }
            .filter { id ->
                ServerApi.repositoryManager.dataCache.instrumentsById.values
                    .any { route -> route.matrix[id]?.values?.any() == true }
            }
            .toSet()
    }

    /**
     * Both getters return the sets built on first call, and later updateRoute calls do not change
     * them.
     */
    fun getLinkedRouteIds(): Set<Int> = linkedRouteIdSet
    fun getActiveRouteIds(): Set<Int> = activeRouteIdSet

    fun updateRoute(message: SessionSettingsMessage) {
        val route = ServerApi.repositoryManager.dataCache.instrumentsById[message.version] ?: OrderParams()

        // A null message field keeps the stored value, so a partial message patches the route.
        // Fields pair as listed here rather than by name, so isEnabled sets isClosed.
        route.also {
            it.label = message.text ?: it.label
            it.position = message.version ?: it.position
            it.bitmask = message.typeCode?.toInt() ?: it.bitmask
            it.flags = message.flags ?: it.flags
            it.matrix = message.depthMap ?: it.matrix
            it.isReady = message.isFlagA ?: it.isReady
            it.isPaused = message.isFlagB ?: it.isPaused
            it.isLocked = message.isFlagC ?: it.isLocked
            it.isVisible = message.isFlagD ?: it.isVisible
            it.isEnabled = message.isFlagE ?: it.isEnabled
            it.isActive = message.isFlagF ?: it.isActive
            it.rank = message.depth ?: it.rank
            it.isClosed = message.isEnabled ?: it.isClosed
            it.type = message.limit ?: it.type
            it.mode = message.timeout ?: it.mode
            it.threshold = message.ratio ?: it.threshold
            it.selectedIds = message.entries ?: it.selectedIds
        }

        dataCache.instrumentsById[route.position] = route
        dataCache.instrumentsByName[route.label] = route
        ServerApi.repositoryManager.newsBox.addNewsFeed(route)

        val states = dataCache.linkedIds
        // Versions are grouped by rank, and a rank's set is created the first time that rank
        // appears.
        if (!states.containsKey(route.rank)) {
            states[route.rank] = HashSet()
        }
        states[route.rank]?.add(message.version)

        // Pick the node with the lowest type among the selected ids, or the first node when none are given
        val entries = message.entries
        route.limit = if (entries.isNullOrEmpty()) {
            // At least one configured node is needed when no entries are given.
            dataCache.config.nodes[0].nodeId
        } else {
            var bestLevel = Int.MAX_VALUE
            var bestNodeId = -1
            entries.forEach { id ->
                val node = dataCache.config.getNode(id.toInt())
                // With entries 5 and 7 whose node types are 3 and 1, the result is 7. Equal types
                // keep the earlier id, unknown ids are skipped, and if no id matches a node the
                // result is -1.
                if (node != null && (bestNodeId == -1 || bestLevel > node.nodeType)) {
                    bestNodeId = id.toInt()
                    bestLevel = node.nodeType
                }
            }
            bestNodeId
        }

        // The event is sent only after the route is stored and its limit chosen.
        ServerApi.notificationManager.onEvent(BatchCountPayload(route.position))
    }
}
