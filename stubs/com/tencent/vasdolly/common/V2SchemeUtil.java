// Stand-in for VasDolly (channel reading; not served by any registry): only what the app calls.
package com.tencent.vasdolly.common;

import com.tencent.vasdolly.common.apk.SignatureNotFoundException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK signing block (APK signature scheme v2), which sits right before the zip central
 * directory: size (uint64), id-value pairs (uint64 length, uint32 id, value), size again, and the
 * magic "APK Sig Block 42".
 */
public final class V2SchemeUtil {
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    private V2SchemeUtil() {
    }

    public static ByteBuffer getApkSigningBlock(File apk) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirectory = ZipEnd.read(file).centralDirectoryOffset;
            if (centralDirectory < 32) {
                throw new SignatureNotFoundException("no room for an APK signing block");
            }
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDirectory - 24);
            file.readFully(footer.array());
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
                throw new SignatureNotFoundException("no APK signing block before the central directory");
            }
            long size = footer.getLong(0);
            long start = centralDirectory - size - 8;
            if (size < 24 || start < 0 || size > Integer.MAX_VALUE - 8) {
                throw new SignatureNotFoundException("APK signing block size out of range: " + size);
            }
            ByteBuffer block = ByteBuffer.allocate((int) (size + 8)).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(start);
            file.readFully(block.array());
            if (block.getLong(0) != size) {
                throw new SignatureNotFoundException("APK signing block sizes differ");
            }
            return block;
        }
    }

    /** The block's id-value pairs; each value is a view of the block's bytes. */
    public static Map<Integer, ByteBuffer> getAllIdValue(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("bad id-value pair length: " + length);
            }
            int id = pairs.getInt();
            int end = pairs.position() + (int) length - 4;
            ByteBuffer value = pairs.duplicate();
            value.limit(end);
            values.put(id, value.slice());
            pairs.position(end);
        }
        return values;
    }
}
