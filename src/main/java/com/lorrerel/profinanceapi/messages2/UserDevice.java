/*
 * Device message whose status is decoded lazily. The constructor sets the type code and wraps two
 * getter lambdas in Kotlin Lazy delegates. The first call to getDeviceStatus reads the status
 * field, maps it through the PairState lookup and caches the result, so later changes to that
 * field are not seen.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.types.PairState;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserDevice extends MessageBase {

    private final Lazy symbol$delegate;
    private final Lazy status$delegate;

    public UserDevice() {
        setMsgType(529);
        // The delegates capture this instance, so they read the field map on first access, not at
        // construction.
        final SymbolGetter symbol = new SymbolGetter();
        symbol$delegate = LazyKt.lazy(symbol);
        final DeviceStatusGetter deviceStatus = new DeviceStatusGetter();
        status$delegate = LazyKt.lazy(deviceStatus);
    }

    public final PairState getDeviceStatus() {
        // Each call after the first returns the cached PairState without reading the field again.
        return (PairState) status$delegate.getValue();
    }

    private final class SymbolGetter extends Lambda<String> implements Function0<String> {

        SymbolGetter() {
            super(0);
        }

        public final String getSymbol() {
            // Casts the text-value field to String; a missing value passes through the cast as
            // null.
            return (String) UserDevice.this.getField(FixField.FIELD_TEXT_VALUE);
        }

        @Override
        public String invoke() {
            return getSymbol();
        }

    }

    private final class DeviceStatusGetter extends Lambda<PairState> implements Function0<PairState> {

        DeviceStatusGetter() {
            super(0);
        }

        public final PairState getDeviceStatus() {
            final PairState.Companion fromKey = PairState.Companion;
            // Throws if the status field is missing, and narrows the stored number to byte before
            // the lookup. Because Lazy does not cache a thrown exception, the next call to
            // getDeviceStatus retries the read.
            Object fieldValue = UserDevice.this.getField(FixField.FIELD_USER_DEVICE_STATUS);
            Intrinsics.checkNotNullExpressionValue(fieldValue, "getFieldValue(PFixField.FIELD_USER_DEVICE_STATUS)");
            return fromKey.fromKey(((Number) fieldValue).byteValue());
        }

        @Override
        public PairState invoke() {
            return getDeviceStatus();
        }

    }

}
