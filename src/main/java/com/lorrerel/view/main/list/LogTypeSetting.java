/*
 * Immutable pairing of a log level with an on/off flag, compared and hashed by both values, so a
 * level in its enabled state is a different value from the same level disabled.
 */
package com.lorrerel.view.main.list;

import com.lorrerel.core.logging.LogLevel;

public final class LogTypeSetting {
    private final LogLevel type;
    private final boolean enable;

    public LogTypeSetting(LogLevel type, boolean enable) {
        this.type = type;
        this.enable = enable;
    }

    public LogLevel getType() {
        return type;
    }

    public boolean getEnable() {
        return enable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogTypeSetting)) {
            return false;
        }
        LogTypeSetting setting = (LogTypeSetting) other;
        // Levels are compared by reference rather than with equals.
        if (type != setting.type) {
            return false;
        }
        return enable == setting.enable;
    }

    @Override
    public int hashCode() {
        // The flag adds 1 to the level's hash times 31, so the enabled state of a level hashes to
        // exactly one more than its disabled state.
        return type.hashCode() * 31 + (enable ? 1 : 0);
    }

    @Override
    public String toString() {
        return "LogType(type=" + type + ", enable=" + enable + ")";
    }
}
