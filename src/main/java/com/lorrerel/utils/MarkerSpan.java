package com.lorrerel.utils;

// Marks where a handled tag was opened in the output text.
public final class MarkerSpan {
}
