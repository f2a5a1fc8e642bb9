/*
 * A callback with no argument or result, run through execute.
 */
package com.lorrerel.utils;

public interface Task {
  void execute();
}
