/*
 * Keeps a list of tasks that lazy values register once computed; releaseAll runs each one and then
 * forgets them all, and both methods lock the list.
 */
package com.lorrerel.utils;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedList;

public final class ResetManager {

  /**
   * Guarded by locking the list itself. Duplicates are kept, so a task registered twice runs twice
   * on release.
   */
  private final LinkedList<Task> managed = new LinkedList<Task>();

  public final void releaseAll() {
    synchronized(this.managed) {
      var iterator = this.managed.iterator();

      while (iterator.hasNext()) {
        Task managedItem = iterator.next();
        managedItem.execute();
      }

      this.managed.clear();
      Unit result = Unit.INSTANCE;
    }
  }

  public final void register(@NotNull Task managed) {
    synchronized(this.managed) {
      this.managed.add(managed);
    }
  }

}
