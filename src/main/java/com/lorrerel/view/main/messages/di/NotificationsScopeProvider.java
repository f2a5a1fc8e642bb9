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
  public final org.koin.core.scope.Scope getNotificationsScope() {
    // Uses the same "NOTIFICATIONS" string that NotificationsModule declares its scope under; keep
    // both in step.
    return org.koin.java.KoinJavaComponent.getKoin().getOrCreateScope("NOTIFICATIONS", (org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("NOTIFICATIONS"), null);
  }

}
