/*
 * Defines the contract that each dialog controller in this package implements: an optional Dialog,
 * a DialogState, and show, dismiss and isShowing calls driven by a weak Context reference. The
 * default methods forward to the static helpers in DefaultImpls. Those helpers read the host's
 * current Dialog and its Window, so they do nothing until show() has created a dialog. The
 * controllers also override these methods and call the same helpers directly.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogState;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public interface DialogHost {
   Dialog getDialog();

   /**
    * The default does nothing, because DefaultImpls.onConfigurationChanged has an empty body.
    */
   default void onConfigurationChanged(Configuration newConfig) {
      DefaultImpls.onConfigurationChanged(this, newConfig);
   }

   void setState(DialogState state);

   DialogState getState();

   /**
    * Takes a WeakReference so the host does not keep the Context alive; the controllers return
    * without showing anything when the referent has already been cleared.
    */
   void show(WeakReference<Context> weakContext);

   boolean isShowing();

   void dismiss();

   default void wrapContentHeight() {
      DefaultImpls.wrapContentHeight(this);
   }

   default void applySecureFlag() {
      DefaultImpls.applySecureFlag(this);
   }

   // Shared implementations used by the dialog hosts.
   public static final class DefaultImpls {
      public static void onConfigurationChanged(DialogHost host, Configuration newConfig) {
      }

      /**
       * Lets a caller compute the new state from the host itself; the function's result goes
       * straight to setState.
       */
      public static void setState(DialogHost host, Function1<? super DialogHost, ? extends DialogState> init) {
         host.setState(init.invoke(host));
      }

      /**
       * Sets the window height to WRAP_CONTENT so the dialog resizes to its content, for example
       * after an error line becomes visible. Does nothing when there is no dialog or no window
       * yet.
       */
      public static void wrapContentHeight(DialogHost host) {
         Dialog dialog = host.getDialog();
         WindowManager.LayoutParams params = null;
         Window window;
         if (dialog != null) {
            window = dialog.getWindow();
         } else {
            window = null;
         }

         if (window != null) {
            Dialog currentDialog = host.getDialog();
            if (currentDialog != null) {
               Window currentWindow = currentDialog.getWindow();
               if (currentWindow != null) {
                  WindowManager.LayoutParams attributes = currentWindow.getAttributes();
                  if (attributes != null) {
                     attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                     params = attributes;
                  }
               }
            }

            // Writing the attributes back through setAttributes is what makes the window apply the
            // new height; changing the returned object alone does not update the window.
            window.setAttributes(params);
         }

      }

      /**
       * Copies the global secure setting onto the dialog window, setting FLAG_SECURE when it is on
       * and clearing it otherwise, so calling this again after the setting changes updates a
       * dialog that is already open.
       */
      public static void applySecureFlag(DialogHost host) {
         boolean secure = AppSettings.INSTANCE.getSecureFlag();
         Dialog dialog = host.getDialog();
         Window window;
         if (secure) {
            if (dialog != null) {
               window = dialog.getWindow();
               if (window != null) {
                  window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
               }
            }
         } else if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
               window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
         }

      }
   }
}
