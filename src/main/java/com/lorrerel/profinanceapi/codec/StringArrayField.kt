/*
 * Encodes a string array as a binary field value and formats it as comma-joined text. write emits
 * the tag, an element count, then each element as a two-byte length followed by its UTF-8 bytes;
 * read begins at the count.
 */
package com.lorrerel.profinanceapi.codec

import java.io.DataInput
import java.io.DataOutput
import java.io.IOException

class StringArrayField(fieldId: Int) : FixField<Array<String>>(fieldId) {

    override fun format(value: Any?): String {
        return (value as Array<*>).joinToString(",")
    }

    override fun write(buffer: DataOutput, value: Array<String>) {
        buffer.writeShort(tag)
        buffer.writeInt(value.size)
        value.forEach {
            val text = it.toByteArray(Charsets.UTF_8)
            // The length goes out as an unsigned short, so the cap counts bytes, not characters:
            // "é" counts as 2.
            if (text.size > 0xFFFF) throw IOException("String length ${text.size} exceeds 65535")
            buffer.writeShort(text.size)
            buffer.write(text)
        }
    }

    override fun read(buffer: DataInput): Array<String> {
        val size = buffer.readInt()
        if (size < 0) {
            throw IOException("Invalid string array size: $size")
        }
        val values = ArrayList<String>()
        for (index in 0 until size) {
            val bytes = ByteArray(buffer.readUnsignedShort())
            buffer.readFully(bytes)
            values.add(bytes.toString(Charsets.UTF_8))
        }
        return values.toTypedArray()
    }
}
