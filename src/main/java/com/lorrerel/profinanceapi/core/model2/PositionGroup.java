package com.lorrerel.profinanceapi.core.model2;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.PositionManager;
import com.lorrerel.profinanceapi.model2.ProductState;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.ProductActionKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * The open positions of one symbol, trade type and corporate action, kept by order number in the
 * order they were added.
 */
public final class PositionGroup {
    private final ProductActionKey key;
    private final SymbolInfo symbol;
    private final Map<Long, Position3> positions = new LinkedHashMap<>();

    public PositionGroup(ProductActionKey key, SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        this.key = key;
        this.symbol = symbol;
    }

    public final ProductActionKey getKey() {
        return key;
    }

    public final SymbolInfo getSymbol() {
        return symbol;
    }

    /**
     * A position with the same order number replaces the earlier one.
     */
    public final synchronized void addPosition(Position3 position) {
        Intrinsics.checkNotNullParameter(position, "position");
        positions.put(position.getOrderNumber(), position);
    }

    /**
     * Returns true when the group holds no position afterwards, so the caller can drop it.
     */
    public final synchronized boolean removePosition(Long orderNumber) {
        positions.remove(orderNumber);
        return positions.isEmpty();
    }

    public final synchronized List<Position3> getPositions() {
        return Collections.unmodifiableList(new ArrayList<>(positions.values()));
    }

    /**
     * The group's positions of one account (all accounts when null) summed up as one product
     * state; null when none of them belongs to the account.
     */
    public final synchronized ProductState summarize(Position account) {
        PositionManager manager = new PositionManager(key, symbol);
        for (Position3 position : positions.values()) {
            manager.addPosition(position);
        }
        return manager.summarize(account);
    }
}
