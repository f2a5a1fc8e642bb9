/*
 * Sends order and position actions through a shared trade manager, and stops early in explore
 * mode. Each method first reads the explore flag from the cache manager. If the flag is set, it
 * posts an EXPLORE_MODE event to the notification manager and returns. Otherwise it calls trade
 * with the connection's login, one order or position, a lambda holding the real work, and null.
 * Inside the lambda, events are raised before the matching send.
 */
package com.lorrerel.profinanceapi.trading

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.app.boxes.AppContainer
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position3 as Position
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.OptionStatus
import java.math.BigDecimal

/**
 * The login is read from the connection manager on each call, not stored here.
 */
class TradeActions(private val repositoryManager: AppContainer, private val connectionManager: ConnectionManager) {
    fun submitOrder(order: Order) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // This overload passes the order to placeOrder without any event. The overload below
        // raises onOrderReplaced and uses sendOrder with the given panel source.
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, order, { repositoryManager.orderBox.placeOrder(order) }, null)
    }

    fun submitOrder(order: Order, panelID: ActionSource) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, order, {
            ApiManager.INSTANCE.eventManager.onOrderReplaced(order, null, 2)
            repositoryManager.orderBox.sendOrder(order, panelID)
        }, null)
    }

    fun updatePositionStatus(position: Position, exerciseStatus: OptionStatus) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, position, {
            // Only EXERCISED and CANCELLED raise a position event, each with its own code. Any
            // other status raises no event but still reaches sendPositionExercise.
            when (exerciseStatus) {
                OptionStatus.EXERCISED -> ApiManager.INSTANCE.eventManager.onPositionUpdated(position, 2)

                OptionStatus.CANCELLED -> ApiManager.INSTANCE.eventManager.onPositionUpdated(position, 3)

                else -> {}
            }
            ApiManager.INSTANCE.heartbeatManager.sendPositionExercise(position, exerciseStatus)
        }, null)
    }

    fun closePositionPartially(position: Position, amount: BigDecimal) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, position, {
            ApiManager.INSTANCE.eventManager.onPositionUpdated(position, 1)
            repositoryManager.positionBox.applyAmount(position, amount)
        }, null)
    }

    /**
     * flag defaults to true, so a call with only the position forwards true to applyPosition.
     */
    fun setPositionFlag(position: Position, flag: Boolean = true) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, position, { repositoryManager.positionBox.applyPosition(position, flag) }, null)
    }

    fun closePositions(positions: List<Position>) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // Only the first position goes to trade, and first() throws NoSuchElementException on an
        // empty list. Each position gets an event, then all are sent in one sendOrders call, each
        // built by createOrder with the position's full amount.
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, positions.first(), {
            for (position in positions) {
                ApiManager.INSTANCE.eventManager.onPositionUpdated(position, 1)
            }
            ApiManager.INSTANCE.heartbeatManager.sendOrders(*positions.map { position ->
                repositoryManager.positionBox.createOrder(position, position.amount)
            }.toTypedArray())
        }, null)
    }

    fun cancelOrders(orders: List<Order>) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // first() throws on an empty list. Example: E is inactive, A and B are active with
        // positionId 5, and C and D are active with positionId 0. E is sent first. A is sent next
        // and adds 5 to the set, so B is skipped. C and D are both sent, because ids of zero or
        // below bypass the set.
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, orders.first(), {
            // Inactive orders are cancelled first
            for (ord in orders) if (!ord.isActive) {
                ApiManager.INSTANCE.eventManager.onOrderReplaced(ord, null, 2)
                repositoryManager.orderBox.sendOrder(ord, ord.mobType)
            }
            // Active orders follow; one whose positive positionId is already in the set is skipped
            val pids = HashSet<Long>()
            for (ord in orders) if (ord.isActive && (ord.positionId <= 0 || !pids.contains(ord.positionId))) {
                pids.add(ord.positionId)
                ApiManager.INSTANCE.eventManager.onOrderReplaced(ord, null, 2)
                repositoryManager.orderBox.sendOrder(ord, ord.mobType)
            }
        }, null)
    }

    fun submitOrders(vararg orders: Order) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // An empty vararg returns quietly here, whereas the list-taking methods throw in first().
        if (!orders.any()) {
            return
        }
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, orders.first(), { repositoryManager.orderBox.updateOrders(*orders) }, null)
    }

    fun modifyPositions(positions: List<Position>) {
        if (ApiManager.INSTANCE.cacheManager.isExploreMode) {
            ApiManager.INSTANCE.notificationManager.onEvent(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // The mobType of the first position is used for the whole group, and an empty list throws
        // in first().
        ApiManager.INSTANCE.tradeManager.trade(connectionManager.login, positions.first(), { ApiManager.INSTANCE.heartbeatManager.sendPositionGroup(positions, positions.first().mobType) }, null)
    }
}
