package com.lorrerel.profinanceapi.trading

import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.app.boxes.AppContainer
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.model.entities.Order
import com.lorrerel.profinanceapi.model.entities.Position
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.OptionStatus
import java.math.BigDecimal

internal class TradeActions(private val repositoryManager: AppContainer, private val connectionManager: ConnectionManager) {
    fun submitOrder(order: Order) {
        // Explore mode never trades: every action in this class posts EXPLORE_MODE and returns
        // before reaching the trade manager.
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // The trade manager receives the current login and the order; the order box placement runs
        // inside the passed lambda.
        ApiManager.tradeManager.executeTrade(connectionManager.login, order, { repositoryManager.orderBox.placeOrder(order) })
    }

    fun submitOrder(order: Order, panelID: ActionSource) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // This overload reports order action code 2 and then cancels the order through the order
        // box under panelID.
        ApiManager.tradeManager.executeTrade(connectionManager.login, order, {
            ApiManager.eventManager.onOrderAction(order, null, 2)
            repositoryManager.orderBox.cancelOrder(order, panelID)
        })
    }

    fun updatePositionStatus(position: Position, exerciseStatus: OptionStatus) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        ApiManager.tradeManager.executeTrade(connectionManager.login, position, {
            // Only EXERCISED and CANCELLED raise a position event, with codes 2 and 3; any other
            // status raises none but is still sent below.
            when (exerciseStatus) {
                OptionStatus.EXERCISED -> ApiManager.eventManager.onPositionAction(position, 2)

                OptionStatus.CANCELLED -> ApiManager.eventManager.onPositionAction(position, 3)

                else -> {}
            }
            ApiManager.heartbeatManager.sendPositionExercise(position, exerciseStatus)
        })
    }

    fun closePositionPartially(position: Position, amount: BigDecimal) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        ApiManager.tradeManager.executeTrade(connectionManager.login, position, {
            // Action code 1 is reported before the partial close, the same code closePositions
            // reports for each position.
            ApiManager.eventManager.onPositionAction(position, 1)
            repositoryManager.positionBox.closePositionPartially(position, amount)
        })
    }

    fun setPositionFlag(position: Position, flag: Boolean = true) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        ApiManager.tradeManager.executeTrade(connectionManager.login, position, { repositoryManager.positionBox.setPositionFlag(position, flag) })
    }

    fun closePositions(positions: List<Position>) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // An empty list throws NoSuchElementException from first(), so no trade is attempted.
        ApiManager.tradeManager.executeTrade(connectionManager.login, positions.first(), {
            for (position in positions) {
                ApiManager.eventManager.onPositionAction(position, 1)
            }
            // Each close order covers the position's full quantity, and all of them go out in one
            // sendOrders call.
            ApiManager.heartbeatManager.sendOrders(*positions.map { position ->
                repositoryManager.positionBox.createCloseOrder(position, position.quantity)
            }.toTypedArray())
        })
    }

    fun cancelOrders(orders: List<Order>) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // An empty list throws NoSuchElementException from first() here as well.
        ApiManager.tradeManager.executeTrade(connectionManager.login, orders.first(), {
            // Inactive orders are cancelled first
            for (ord in orders) if (!ord.isActive) {
                ApiManager.eventManager.onOrderAction(ord, null, 2)
                repositoryManager.orderBox.cancelOrder(ord, ord.getID())
            }
            // Active orders follow; one whose positive positionId is already in the set is skipped
            val pids = HashSet<Long>()
            for (ord in orders) if (ord.isActive && (ord.positionId <= 0 || !pids.contains(ord.positionId))) {
                pids.add(ord.id)
                ApiManager.eventManager.onOrderAction(ord, null, 2)
                repositoryManager.orderBox.cancelOrder(ord, ord.getID())
            }
        })
    }

    fun submitOrders(vararg orders: Order) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // An empty vararg returns quietly, so first() below always has an element.
        if (!orders.any()) {
            return
        }
        ApiManager.tradeManager.executeTrade(connectionManager.login, orders.first(), { repositoryManager.orderBox.updateOrders(*orders) })
    }

    fun modifyPositions(positions: List<Position>) {
        if (ApiManager.cacheManager.isExploreMode()) {
            ApiManager.notificationManager.post(TypedMessage(ClientEvent.EXPLORE_MODE))
            return
        }
        // The first position's group is sent for the whole list; an empty list throws from
        // first().
        ApiManager.tradeManager.executeTrade(connectionManager.login, positions.first(), { ApiManager.heartbeatManager.sendPositionGroup(positions, positions.first().group) })
    }
}
