/*
 * Turns named settings that arrive as properties or rules into three boolean flags. The
 * constructor registers one handler per recognized name in two maps, one keyed by property name
 * and one by rule name. handleProperty and handleRule look up the name and run its handler, which
 * writes the matching flag on this instance. Names without a handler are ignored, the flags start
 * false, and a later message for the same name overwrites the earlier value.
 */
package com.lorrerel.profinanceapi.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.FieldInfo;
import com.lorrerel.profinanceapi.messages2.RuleValue;

import java.util.HashMap;

public final class PropertyDispatcher {
    private boolean validateMaxLotCloseOrder;
    private boolean protectiveOrders;
    private boolean trailingStopByPrice;
    /**
     * Keyed by rule name and kept apart from propertyHandlers, so rules and properties are each
     * dispatched only through their own map.
     */
    private HashMap<String, Function1<RuleValue, Unit>> ruleHandlers = new HashMap<>();
    private HashMap<String, Function1<FieldInfo, Unit>> propertyHandlers = new HashMap<>();
    
    public PropertyDispatcher() {
        final class TrailingStopByPriceHandler extends Lambda implements Function1 {
            TrailingStopByPriceHandler() {
                super(1);
            }
            
            public final void apply(RuleValue rule) {
                Intrinsics.checkNotNullParameter((Object) rule, "rule");
                // Uses the rule's own truth test instead of comparing text as the property
                // handlers do.
                trailingStopByPrice = rule.isTrueValue();
            }
            
            @Override
            public Object invoke(Object item) {
                // This is the Function1 entry point that the dispatch methods call; it casts the
                // argument and returns Unit because the handler produces no value.
                apply((RuleValue) item);
                return (Object) Unit.INSTANCE;
            }
        }
        ruleHandlers.put("FUNCTION_TRAILING_STOP_BY_PRICE", new TrailingStopByPriceHandler());
        final class ValidateMaxLotCloseOrderHandler extends Lambda implements Function1 {
            ValidateMaxLotCloseOrderHandler() {
                super(1);
            }
            
            public final void apply(FieldInfo property) {
                Intrinsics.checkNotNullParameter((Object) property, "property");
                // Only the exact text "true" sets the flag; "TRUE", "1" or a null value all clear
                // it.
                validateMaxLotCloseOrder =
                        Intrinsics.areEqual((Object) property.getValue(), (Object) "true");
            }
            
            @Override
            public Object invoke(Object item) {
                apply((FieldInfo) item);
                return (Object) Unit.INSTANCE;
            }
        }
        propertyHandlers.put("VALIDATE_MAX_LOT_CLOSE_ORDER", new ValidateMaxLotCloseOrderHandler());
        final class ProtectiveOrdersHandler extends Lambda implements Function1 {
            ProtectiveOrdersHandler() {
                super(1);
            }
            
            public final void apply(FieldInfo property) {
                Intrinsics.checkNotNullParameter((Object) property, "property");
                protectiveOrders = Intrinsics.areEqual((Object) property.getValue(), (Object) "true");
            }
            
            @Override
            public Object invoke(Object item) {
                apply((FieldInfo) item);
                return (Object) Unit.INSTANCE;
            }
        }
        propertyHandlers.put("PROTECTIVE_ORDERS", new ProtectiveOrdersHandler());
    }
    
    
    public final boolean getProtectiveOrders() {
        return this.protectiveOrders;
    }
    
    public final boolean getValidateMaxLotCloseOrder() {
        return this.validateMaxLotCloseOrder;
    }
    
    public final void handleProperty(FieldInfo property) {
        Intrinsics.checkNotNullParameter((Object) property, "property");
        // A missing entry means the property is not one of the two this class tracks, so the
        // property is skipped.
        Function1 handler = propertyHandlers.get(property.getName());
        if (handler != null) {
            handler.invoke(property);
        }
    }
    
    public final void handleRule(RuleValue rule) {
        Intrinsics.checkNotNullParameter((Object) rule, "rule");
        Function1 handler = ruleHandlers.get(rule.getRuleName());
        if (handler != null) {
            handler.invoke(rule);
        }
    }
    
    public final boolean getTrailingStopByPrice() {
        return this.trailingStopByPrice;
    }
    
}
