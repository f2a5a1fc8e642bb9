/*
 * Wraps a single NotificationMessage that callers read through getSettings.
 */
package com.lorrerel.core.model;

public final class SettingsHolder {
   private NotificationMessage settings;

   public final NotificationMessage getSettings() {
      return this.settings;
   }
}
