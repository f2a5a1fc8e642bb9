package com.lorrerel.view.main.messages.di;

public final class NotificationsScopeProvider {

  /**
   * The constructor is private, so this field holds the only instance.
   */
  public static final NotificationsScopeProvider INSTANCE;

  static {
    NotificationsScopeProvider notificationsScopeProvider = new NotificationsScopeProvider();
    INSTANCE = notificationsScopeProvider;
  }

  private NotificationsScopeProvider() {
  }

  // Returns the "NOTIFICATIONS" scope from the global Koin instance, creating it on first use
  public final org.koin.a.k.a_2 getNotificationsScope() {
    // Uses the same "NOTIFICATIONS" string that NotificationsModule declares its scope under; keep
    // both in step.
    return org.koin.a.a_2.b(org.koin.d.a_2.a(), "NOTIFICATIONS", (org.koin.a.i.a_2) org.koin.a.i.b_2.a("NOTIFICATIONS"), null, 4, null);
  }

}
