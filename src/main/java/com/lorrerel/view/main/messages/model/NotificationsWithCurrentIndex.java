/*
 * Pairs a list of notifications with an optional current index. Equality and hashing cover both
 * fields, and a null index is allowed.
 */
package com.lorrerel.view.main.messages.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Notification;

import java.util.List;

public final class NotificationsWithCurrentIndex {

  /**
   * Nullable; null stands apart from every real index in equals and hashes as 0.
   */
  private final Integer index;
  private final List<Notification> notifications;

  public NotificationsWithCurrentIndex(Integer index, List<Notification> notifications) {
    Intrinsics.checkNotNullParameter(notifications, "notifications");
    this.index = index;
    this.notifications = notifications;
  }

  public final Integer getIndex() {
    return this.index;
  }

  public final List<Notification> getNotifications() {
    return this.notifications;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof NotificationsWithCurrentIndex)) {
      return false;
    }
    NotificationsWithCurrentIndex notificationsWithCurrentIndex = (NotificationsWithCurrentIndex)object;
    if (!Intrinsics.areEqual((Object)this.index, (Object)notificationsWithCurrentIndex.index)) {
      return false;
    }
    // List equality compares the elements pairwise in order, so the same notifications in a
    // different order are not equal.
    if (!Intrinsics.areEqual(this.notifications, notificationsWithCurrentIndex.notifications)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Integer index = this.index;
    // A null index hashes as 0; with an empty list, whose hash is 1, the result is 0 * 31 + 1 = 1.
    int indexHash = index == null ? 0 : index.hashCode();
    return indexHash * 31 + this.notifications.hashCode();
  }

  @Override
  public String toString() {
    return "NotificationsWithCurrentIndex(index=" + this.index + ", notifications=" + this.notifications + ")";
  }
}
