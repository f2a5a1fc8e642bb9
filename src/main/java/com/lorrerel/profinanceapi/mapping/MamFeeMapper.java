/*
 * Maps a fee-settings record onto a SessionState. It reads the activation flag and the id, counter
 * account, user and asset ids, and each of these must be present or its null check fails. Each tag
 * 42 child becomes a PriceLevel holding fee type, account id, management fee and performance fee.
 * That PriceLevel is put into the map returned by getSubscriptions, keyed by its account id.
 */
package com.lorrerel.profinanceapi.mapping;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.PriceLevel;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.SessionState;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MamFeeMapper implements FieldsMapper {

	@Override
	public Countable map(Record fields) {
		Intrinsics.checkNotNullParameter(fields, "fields");
		SessionState sessionState = new SessionState();
		Object fieldValue = fields.getField(FixField.FIELD_ACTIVATE_MAM_FEE);
		Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFi…d.FIELD_ACTIVATE_MAM_FEE)");
		// The value must be a Boolean; any other type throws ClassCastException.
		sessionState.setConnected(((Boolean) fieldValue));
		fieldValue = fields.getField(FixField.FIELD_ID);
		Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFixField.FIELD_ID)");
		// The id is widened to long through Number, so an Integer or Long both work.
		sessionState.setLastUpdate(((Number) fieldValue).longValue());
		fieldValue = fields.getField(FixField.FIELD_COUNTER_ACCOUNT_ID);
		Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFi…FIELD_COUNTER_ACCOUNT_ID)");
		sessionState.setRetryCount(((Number) fieldValue).intValue());
		fieldValue = fields.getField(FixField.FIELD_USER_ID);
		Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFixField.FIELD_USER_ID)");
		sessionState.setMaxRetries(((Number) fieldValue).intValue());
		fieldValue = fields.getField(FixField.FIELD_ASSET_ID);
		Intrinsics.checkNotNullExpressionValue(fieldValue, "fields.getFieldValue(PFixField.FIELD_ASSET_ID)");
		sessionState.setPort(((Number) fieldValue).intValue());
		List pairs = fields.getChildren(42);
		if (pairs != null) {
			Iterator iterator = pairs.iterator();

			while (iterator.hasNext()) {
				Object element = iterator.next();
				// Unlike the other mappers here, children are cast without filtering, so any
				// element that is not a Record throws ClassCastException.
				Record fieldSet = (Record) element;
				PriceLevel feePair = new PriceLevel();
				fieldValue = fieldSet.getField(FixField.FIELD_MAM_ACCOUNT_MANAGEMENT_FEE_TYPE);
				Intrinsics.checkNotNullExpressionValue(fieldValue, "fieldSet.getFieldValue(P…OUNT_MANAGEMENT_FEE_TYPE)");
				// byteValue narrows the fee type, so only its low eight bits are kept.
				feePair.setKind(((Number) fieldValue).byteValue());
				fieldValue = fieldSet.getField(FixField.FIELD_ACCOUNT_ID);
				Intrinsics.checkNotNullExpressionValue(fieldValue, "fieldSet.getFieldValue(PFixField.FIELD_ACCOUNT_ID)");
				// The account id is stored as the level's count and is also the map key below.
				feePair.setCount(((Number) fieldValue).intValue());
				fieldValue = fieldSet.getField(FixField.FIELD_MAM_ACCOUNT_MANAGEMENT_FEE);
				Intrinsics.checkNotNullExpressionValue(fieldValue, "fieldSet.getFieldValue(P…M_ACCOUNT_MANAGEMENT_FEE)");
				feePair.setPrice(((Number) fieldValue).doubleValue());
				fieldValue = fieldSet.getField(FixField.FIELD_MAM_ACCOUNT_PERFORMANCE_FEE);
				Intrinsics.checkNotNullExpressionValue(fieldValue, "fieldSet.getFieldValue(P…_ACCOUNT_PERFORMANCE_FEE)");
				feePair.setAmount(((Number) fieldValue).doubleValue());
				Map feeMap = (Map) sessionState.getSubscriptions();
				// Keys must be unique per account, and a repeated account id replaces the earlier
				// entry. For example, two children with account id 7 leave only the second.
				feeMap.put(feePair.getCount(), feePair);
			}
		}

		return (Countable) sessionState;
	}

}
