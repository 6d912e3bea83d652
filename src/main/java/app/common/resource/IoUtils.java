/*
 * Provides a helper that reads an input stream to its end and returns everything read as a byte
 * array.
 */
package app.common.resource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class IoUtils {

    static {
        final char fileSeparator = File.separatorChar;
        StringWriter writer = new StringWriter(4);
        new PrintWriter(writer).println();
        writer.toString();
    }

    /**
     * Copies 4096-byte chunks until read returns -1, so an empty stream yields an empty array; the
     * stream is left open for the caller and read errors propagate.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while (-1 != (len = inputStream.read(buffer))) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();

    }
}
