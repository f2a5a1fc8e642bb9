/*
 * Handles property messages for a connection session, and mostly turns RULE entries into cached
 * rule values. A "finishblocktransfer" message marks the session reconnectable and may start the
 * connector session. Every message, whatever its name, goes to the server rules and the snapshot
 * box. A RULE message is split into a name and a value and built into a RuleValue. That value is
 * registered with the server rules, stored in the session cache's nested map, applied to the
 * owning account's settings once the session is reconnectable, and followed by a StatusPending
 * event.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.cluster.PFixConnector;
import com.lorrerel.profinanceapi.messages2.FieldInfo;
import com.lorrerel.profinanceapi.messages2.RuleValue;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.model.StatusPending;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.OwnerType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client rules and settings handler.
 */
public final class RuleUpdateHandler {
    public static final Companion Companion = new Companion(null);
    private final SessionCache dataCache;

    /**
     * Stores the rule under owner type, then owner id, then rule name, creating each inner HashMap
     * the first time that key is seen; a later rule with the same name for the same owner replaces
     * the earlier one.
     */
    private final void cacheRule(RuleValue rule) {
        HashMap ruleOwnerMap = this.dataCache.getTradeHistory().get(rule.getOwnerType());
        if (ruleOwnerMap == null) {
            ruleOwnerMap = new HashMap();
            this.dataCache.getTradeHistory().put(rule.getOwnerType(), ruleOwnerMap);
        }
        Map map = (Map) ruleOwnerMap.get(rule.getOwnerId());
        if (map == null) {
            map = new HashMap();
            ruleOwnerMap.put(rule.getOwnerId(), map);
        }
        map.put(rule.getRuleName(), rule);
    }

    public final void handleMessage(ConnectionSession dataHandler, FieldInfo message) {
        String name = message.getName();
        if (Intrinsics.areEqual((Object) name, (Object) "finishblocktransfer")) {
            // Set before any RULE handling, so RULE messages that come after this one also reach
            // the account settings below; earlier ones are only cached.
            dataHandler.setReconnectable(true);
            // The connector session starts only when every node has finished its transfer and a
            // connector exists.
            if (this.dataCache.getConfig().allReady()) {
                PFixConnector connector = ApiManager.INSTANCE.getCacheManager().getConnector();
                if (connector != null) {
                    connector.initializeSession();
                }
            }
        }
        // These two calls run for every message, including "finishblocktransfer" and RULE
        // messages, so both handlers must ignore names they do not use.
        ApiManager.INSTANCE.getSessionManager().getServerRules().handleProperty(message);
        ApiManager.INSTANCE.getSessionManager().getSnapshotBox().updateAvailableSnapshotRequests(message);
        if (Intrinsics.areEqual((Object) name, (Object) "RULE")) {
            // The split is limited to two parts, so only the first '=' separates name from value:
            // "a=b=c" gives name "a" and value "b=c", while "abc" gives name "abc" with an empty
            // value.
            List tokens = StringsKt.split((CharSequence) message.getValue(), new char[]{'='}, false, 2);
            OwnerType ownerType = OwnerType.OWNER_SERVER;
            // An owner type index at or beyond the number of OwnerType constants falls back to
            // OWNER_SERVER.
            if (OwnerType.values().length > message.getOwnerType()) {
                ownerType = OwnerType.values()[message.getOwnerType()];
            }
            if (!tokens.isEmpty()) {
                String ruleName = (String) tokens.get(0);
                String ruleValue = tokens.size() == 2 ? (String) tokens.get(1) : "";
                RuleValue rule = MessageFactory.factory.createKeyValueRequest(ruleName, ruleValue, message.getId(), ownerType);
                ApiManager.INSTANCE.getSessionManager().getServerRules().handleRule(rule);
                cacheRule(rule);
                if (dataHandler.isReconnectable() && ownerType == OwnerType.OWNER_ACCOUNT) {
                    // The rule's owner id is narrowed to int and used as the account code key;
                    // when no account or no settings are found, the rule stays cached only.
                    Position it = this.dataCache.getAccountsByCode().get((int) rule.getOwnerId());
                    if (it != null) {
                        RuleSettings details = it.getDetails();
                        if (details != null) {
                            details.applyRule(rule);
                        }
                    }
                }
                // Raised for every RULE message that has at least one token, whether or not an
                // account was updated.
                ApiManager.INSTANCE.getNotificationManager().onEvent(StatusPending.INSTANCE);
            }
        }
    }

    public RuleUpdateHandler(SessionCache dataCache) {
        this.dataCache = dataCache;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
