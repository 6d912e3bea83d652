// Stand-in for VasDolly (channel reading; not served by any registry): only what the app calls.
package com.tencent.vasdolly.common;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/** Channel written as the zip comment (the scheme for APKs without a v2 signing block). */
public final class V1SchemeUtil {
    private V1SchemeUtil() {
    }

    public static String readChannel(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            byte[] comment = ZipEnd.read(file).comment;
            if (comment.length == 0) {
                throw new IOException("zip comment is empty");
            }
            return new String(comment, StandardCharsets.UTF_8).trim();
        }
    }
}
