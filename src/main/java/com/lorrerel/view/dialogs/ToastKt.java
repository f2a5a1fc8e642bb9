/*
 * Shows text in a new ToastDialogController from a weak reference to context; no handle to the
 * controller is kept or returned.
 */
package com.lorrerel.view.dialogs;

import android.content.Context;

import com.lorrerel.utils.extension.AnyExtensionKt;

import java.lang.ref.WeakReference;

public final class ToastKt {
   public static final void showToast(Context context, String text) {
      WeakReference<Context> ref = AnyExtensionKt.weakReference(context);
      (new ToastDialogController(text)).show(ref);
   }
}
