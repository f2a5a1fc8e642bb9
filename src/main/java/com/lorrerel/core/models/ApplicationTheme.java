package com.lorrerel.core.models;

/**
 * The app's colour theme as stored under APPLICATION_THEME; MAIN is the theme the app ships with.
 */
public enum ApplicationTheme {
    MAIN
}
