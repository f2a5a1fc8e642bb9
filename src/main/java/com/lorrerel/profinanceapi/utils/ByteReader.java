package com.lorrerel.profinanceapi.utils;

public class ByteReader {
    // Reads a big-endian 32-bit integer starting at the given offset.
    public static int readInt32(byte[] b, int off)
    {
        // Each mask strips the sign bits a negative byte gains when widened to int; needs off+3
        // within the array.
        return ((b[off++] << 24) & 0xFF000000)
                | ((b[off++] << 16) & 0xFF0000)
                | ((b[off++] << 8) & 0xFF00)
                | ((b[off++] << 0) & 0xFF);
    }
}
