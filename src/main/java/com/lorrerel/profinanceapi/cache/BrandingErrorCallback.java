/*
 * A stateless, shared zero-argument callback that posts a BRANDING_ERROR client event to the
 * notification manager when invoked. fetchBranding passes it as the failure handler of the
 * branding request session.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BrandingErrorCallback extends Lambda implements Function0 {
    public static final BrandingErrorCallback INSTANCE = new BrandingErrorCallback();

    public final void postBrandingError() {
        ApiManager.INSTANCE.getNotificationManager().onEvent(new TypedMessage(ClientEvent.BRANDING_ERROR));
    }

    @Override
    public Object invoke() {
        // Function0 must return a value, so invoke returns Unit after posting.
        this.postBrandingError();
        return Unit.INSTANCE;
    }

    BrandingErrorCallback() {
        super(0);
    }
}
