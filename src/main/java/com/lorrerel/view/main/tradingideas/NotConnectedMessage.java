/*
 * A stateless one-argument Kotlin function that returns the localized main_internet_not_connected
 * string from StringResources for any non-null DialogHost. One shared INSTANCE serves every
 * caller, since nothing is stored per call.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class NotConnectedMessage extends Lambda implements Function1 {
   public static final NotConnectedMessage INSTANCE = new NotConnectedMessage();

   NotConnectedMessage() {
      super(1);
   }

   public final String messageText(DialogHost message) {
      Intrinsics.checkNotNullParameter(message, "$this$message");
      return StringResources.INSTANCE.getString(R.string.main_internet_not_connected);
   }

   @Override
   public Object invoke(Object host) {
      return this.messageText((DialogHost)host);
   }
}
