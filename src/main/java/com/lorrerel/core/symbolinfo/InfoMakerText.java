/*
 * Mutable holder of a text with an optional color and size and an int style, whose equality and
 * hash cover all four fields; the six-argument constructor resolves default values from a bit mask
 * and then delegates to the four-argument one.
 */
package com.lorrerel.core.symbolinfo;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InfoMakerText {
    private Integer color;
    private String text;
    private int style;
    private Float size;

    public InfoMakerText() {
        // Mask 15 sets bits 1, 2, 4 and 8, so the text becomes the empty string rather than null,
        // color and size become null, and style becomes 0.
        this((String)null, (Integer)null, (Float)null, 0, 15, (DefaultConstructorMarker)null);
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    // Only the text given: color, size and style take their defaults (mask 14)
    public InfoMakerText(String text) {
        this(text, (Integer)null, (Float)null, 0, 14, (DefaultConstructorMarker)null);
    }

    public InfoMakerText(String text, Integer color, Float size, int style) {
        this.text = text;
        this.color = color;
        this.size = size;
        this.style = style;
    }

    // Replaces the arguments whose bits are set in the mask by their defaults
    public InfoMakerText(String text, Integer color, Float size, int style, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces text with the empty string, bit 2 replaces color with null, bit 4
        // replaces size with null and bit 8 replaces style with 0; the marker is never read.
        // Example: mask 6 keeps text and style and clears color and size.
        this((mask & 1) != 0 ? "" : text,
                (mask & 2) != 0 ? null : color,
                (mask & 4) != 0 ? null : size,
                (mask & 8) != 0 ? 0 : style);
    }


    public final Integer getColor() {
        return this.color;
    }

    public final void setColor(Integer color) {
        this.color = color;
    }

    public final int getStyle() {
        return this.style;
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    /**
     * Text, color and size are compared with Objects.equals, so two nulls match; style is compared
     * by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfoMakerText)) {
            return false;
        }
        InfoMakerText other = (InfoMakerText) o;
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        if (!Objects.equals(color, other.color)) {
            return false;
        }
        if (!Objects.equals(size, other.size)) {
            return false;
        }
        return style == other.style;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals in steps multiplied by 31, with each null field
        // contributing 0, so equal objects always hash alike.
        int result = (text == null ? 0 : text.hashCode()) * 31;
        result = (result + (color == null ? 0 : color.hashCode())) * 31;
        return (result + (size != null ? size.hashCode() : 0)) * 31 + Integer.hashCode(style);
    }

    @Override
    public String toString() {
        return "InfoMakerText(text=" + text + ", color=" + color + ", size=" + size + ", style=" + style + ")";
    }
}
