// Stand-in for VasDolly (channel reading; not served by any registry): only what the app calls.
package com.tencent.vasdolly.common;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The zip "end of central directory" record: where the central directory starts, and the comment. */
final class ZipEnd {
    final long centralDirectoryOffset;
    final byte[] comment;

    private ZipEnd(long centralDirectoryOffset, byte[] comment) {
        this.centralDirectoryOffset = centralDirectoryOffset;
        this.comment = comment;
    }

    /** Searches the last 64 KiB + 22 bytes backwards for the record whose comment ends the file. */
    static ZipEnd read(RandomAccessFile file) throws IOException {
        long length = file.length();
        int window = (int) Math.min(length, 0xFFFF + 22);
        byte[] tail = new byte[window];
        file.seek(length - window);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = window - 22; i >= 0; i--) {
            if (buffer.getInt(i) != 0x06054b50) continue;
            int commentLength = buffer.getShort(i + 20) & 0xFFFF;
            if (i + 22 + commentLength != window) continue;
            byte[] comment = new byte[commentLength];
            System.arraycopy(tail, i + 22, comment, 0, commentLength);
            return new ZipEnd(buffer.getInt(i + 16) & 0xFFFFFFFFL, comment);
        }
        throw new IOException("not a zip file: no end of central directory record");
    }
}
