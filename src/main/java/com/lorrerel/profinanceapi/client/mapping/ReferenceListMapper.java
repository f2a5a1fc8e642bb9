package com.lorrerel.profinanceapi.client.mapping;

import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.mapping.FieldsMapper;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.profinanceapi.types.SubscriptionState;
import org.jetbrains.annotations.NotNull;

/**
 * Decodes message 99, one trading system (trading-ideas provider) the user may subscribe to, into
 * a MarketDataSubscription. The system id and its subscription state use the same fields as the
 * status reply 97 (TradingSystemMessage2): FIELD_TRADING_SYSTEM_ID and FIELD_TRADING_SYSTEM_TYPE
 * (the SubscriptionState ordinal). Every other field is optional and stays null when absent.
 */
public final class ReferenceListMapper implements FieldsMapper {
    @Override
    @NotNull
    public Countable map(@NotNull Record fields) {
        MarketDataSubscription system = new MarketDataSubscription();
        Long id = fields.getUnnecessaryField(PFixField.FIELD_TRADING_SYSTEM_ID, null);
        system.setRequestId(id);
        Byte state = fields.getUnnecessaryField(PFixField.FIELD_TRADING_SYSTEM_TYPE, null);
        if (state != null && state >= 0 && state < SubscriptionState.values().length) {
            system.setStatus(SubscriptionState.values()[state]);
        }
        system.setSymbol(fields.<String>getUnnecessaryField(PFixField.FIELD_NAME, null));
        system.setDescription(fields.<String>getUnnecessaryField(PFixField.FIELD_DESCRIPTION, null));
        system.setExchange(fields.<String>getUnnecessaryField(PFixField.FIELD_EXCHANGE, null));
        system.setInstrument(fields.<String>getUnnecessaryField(PFixField.FIELD_SYMBOL, null));
        system.setPayload(fields.<byte[]>getUnnecessaryField(PFixField.FIELD_PAYLOAD, null));
        return system;
    }
}
