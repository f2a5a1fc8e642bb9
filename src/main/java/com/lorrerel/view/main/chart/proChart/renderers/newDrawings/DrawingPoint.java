/*
 * Describes one point of a drawing: its PointValues, the SymbolInfo it belongs to, time and price
 * flags, a withRound flag and a callback that takes a PointValues. The class never invokes
 * pointUpdate; it only hands it out through getPointUpdate. The defaults constructor fills unset
 * arguments, using a shared no-op callback as the default update. equals and hashCode use all
 * seven fields.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.UUID;

public final class DrawingPoint implements Identifiable {

    private final UUID uuid;

    private final PointValues point;

    private final SymbolInfo symbol;

    private final boolean isEnableTime;

    private final boolean isEnablePrice;

    /**
     * Stored with the exact parameter type. The constructor accepts a handler for any supertype
     * and casts it, and calls that pass a PointValues still work.
     */
    private final Function1<PointValues, Unit> pointUpdate;

    private final boolean withRound;

    public DrawingPoint(UUID uuid, PointValues point, SymbolInfo symbol, boolean isEnableTime, boolean isEnablePrice,
                        Function1<? super PointValues, Unit> pointUpdate, boolean withRound) {
        // point, symbol and pointUpdate must be non-null. The three booleans need no check.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(pointUpdate, "pointUpdate");
        this.uuid = uuid;
        this.point = point;
        this.symbol = symbol;
        this.isEnableTime = isEnableTime;
        this.isEnablePrice = isEnablePrice;
        this.pointUpdate = (Function1<PointValues, Unit>) pointUpdate;
        this.withRound = withRound;
    }

    /** Default-arguments constructor: each set bit of {@code mask} replaces an argument by its default. */
    public DrawingPoint(UUID uuid, PointValues point, SymbolInfo symbol, boolean isEnableTime, boolean isEnablePrice,
                        Function1 pointUpdate, boolean withRound, int mask, DefaultConstructorMarker marker) {
        // Bits map to argument positions: 1 uuid (random), 8 isEnableTime (true), 16 isEnablePrice
        // (true), 32 pointUpdate (no-op), 64 withRound (false). Bits 2 and 4 would be point and
        // symbol, which have no default, so those two must always be passed. Example: mask 33
        // (1|32) gives a fresh id and the no-op update while keeping the given flags.
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, point, symbol, (mask & 8) != 0 ? true : isEnableTime,
                (mask & 16) != 0 ? true : isEnablePrice,
                (mask & 32) != 0 ? (Function1) IgnorePointUpdate.INSTANCE : pointUpdate,
                (mask & 64) != 0 ? false : withRound);
    }

    @Override
    public UUID getId() {
        return this.uuid;
    }

    public final PointValues getPoint() {
        return this.point;
    }

    public final SymbolInfo getSymbol() {
        return this.symbol;
    }

    public final boolean isEnableTime() {
        return this.isEnableTime;
    }

    public final boolean isEnablePrice() {
        return this.isEnablePrice;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawingPoint)) {
            return false;
        }
        DrawingPoint drawingPoint = (DrawingPoint) other;
        if (!Intrinsics.areEqual(getId(), drawingPoint.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.point, drawingPoint.point)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, drawingPoint.symbol)) {
            return false;
        }
        if (this.isEnableTime != drawingPoint.isEnableTime) {
            return false;
        }
        if (this.isEnablePrice != drawingPoint.isEnablePrice) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pointUpdate, drawingPoint.pointUpdate)) {
            return false;
        }
        return this.withRound == drawingPoint.withRound;
    }

    public final Function1<PointValues, Unit> getPointUpdate() {
        return this.pointUpdate;
    }

    public final boolean isWithRound() {
        return this.withRound;
    }

    @Override
    public int hashCode() {
        // Booleans hash as 1 or 0, and the fold follows the field order of equals. Example: if id,
        // point, symbol and pointUpdate all hash to 0 and only isEnableTime is true, then withTime
        // is 31, withUpdate is 31*31*31 = 29791, and that is the result.
        int hashCode = ((((getId().hashCode() * 31) + this.point.hashCode()) * 31) + this.symbol.hashCode()) * 31;
        int timeHash = this.isEnableTime ? 1 : 0;
        int withTime = (hashCode + timeHash) * 31;
        int priceHash = this.isEnablePrice ? 1 : 0;
        int withUpdate = (((withTime + priceHash) * 31) + this.pointUpdate.hashCode()) * 31;
        int roundHash = this.withRound ? 1 : 0;
        return withUpdate + roundHash;
    }

    @Override
    public String toString() {
        return "DrawingPoint(uuid=" + getId() + ", point=" + this.point + ", symbol=" + this.symbol + ", isEnableTime=" +
                this.isEnableTime + ", isEnablePrice=" + this.isEnablePrice + ", pointUpdate=" + this.pointUpdate +
                ", withRound=" + this.withRound + ')';
    }

    /** Default point update, shared by all points: ignores the new point. */
    static final class IgnorePointUpdate extends Lambda implements Function1 {
        /**
         * Every defaulted point holds this same object, so equals and hashCode on pointUpdate
         * agree across all of them.
         */
        static final IgnorePointUpdate INSTANCE = new IgnorePointUpdate();

        IgnorePointUpdate() {
            // Arity 1 matches Function1.
            super(1);
        }

        public final void invoke(PointValues it) {
            // Rejects null even though the value is otherwise discarded.
            Intrinsics.checkNotNullParameter(it, "it");
        }

        @Override
        public Object invoke(Object point) {
            // Bridge for the erased Function1.invoke. It casts the argument, so a non-PointValues
            // argument throws ClassCastException, and it returns Unit.
            invoke((PointValues) point);
            return Unit.INSTANCE;
        }
    }
}
