/*
 * Builds a subscription message of type 0x35. Most setters store paging, identity, symbol and mode
 * values as fields. setHeartbeatIndex and setContent add child records instead. setContent splits
 * text into lines and attaches each as a numbered TextMessage. An IOException while reading is
 * logged through the ApiManager logger rather than thrown, leaving the lines already added in
 * place.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.logging.LogSink;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.RouteFields;
import com.lorrerel.profinanceapi.messages.TextMessage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

public final class SubscriptionRequest extends MessageBase {
	public SubscriptionRequest() {
		super();
		setMsgType(0x35);
	}

	public final void setPageSize(int value) {
		setField(PFixField.FIELD_PAGE_SIZE, value);
	}

	public final void setSubscriptionId(Long value) {
		setField(PFixField.FIELD_ITEM_ID, value);
	}

	public final void setSource(String source) {
		Intrinsics.checkNotNullParameter(source, "source");
		setField(PFixField.FIELD_SOURCE, source);
	}

	public final void setStreamingEnabled(boolean value) {
		setField(PFixField.FIELD_STREAMING_ENABLED, value);
	}

	public final void setSymbolCount(int value) {
		setField(PFixField.FIELD_SYMBOL_COUNT, value);
	}

	public final void setParentId(Long value) {
		setField(PFixField.FIELD_PARENT_ID, value);
	}

	public final void setSymbol(String symbol) {
		Intrinsics.checkNotNullParameter(symbol, "symbol");
		setField(PFixField.FIELD_SYMBOL, symbol);
	}

	public final void setSnapshotOnly(boolean value) {
		setField(PFixField.FIELD_SNAPSHOT_ONLY, value);
	}

	public final void setHeartbeatIndex(int routeId) {
		// Each call adds another RouteFields child rather than replacing a previous one.
		addChild(new RouteFields(routeId));
	}

	public final void setTheme(String theme) {
		Intrinsics.checkNotNullParameter(theme, "theme");
		setField(PFixField.FIELD_THEME, theme);
	}

	public final void setCompressed(boolean value) {
		setField(PFixField.FIELD_COMPRESSED, value);
	}

	// Each line of the content becomes a text record numbered from zero.
	public final void setContent(String content) {
		Intrinsics.checkNotNullParameter(content, "content");
		// readLine ends a line at \n, \r or \r\n and drops the terminator. So "a\r\nb\n" yields
		// "a" with code 0 and "b" with code 1, with no empty trailing record, while "a\n\nb" gives
		// an empty text at code 1. An empty string adds nothing.
		BufferedReader bufReader = new BufferedReader(new StringReader(content));
		try {
			String line = bufReader.readLine();
			String line2 = line;
			int line_no = 0;
			while (line2 != null) {
				TextMessage message = new TextMessage();
				message.setText(line2);
				message.setCode(line_no);
				addChild(message);
				int n = line_no;
				n++;
				line2 = bufReader.readLine();
				line_no = n;
			}
		} catch (IOException e) {
			LogSink logger = ApiManager.INSTANCE.getLogger();
			// The class name tags the logged error.
			String name = getClass().getName();
			Intrinsics.checkNotNullExpressionValue(name, "javaClass.name");
			logger.logError(name, ((Exception) e));
		}
	}
}
