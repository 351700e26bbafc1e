/*
 * Builds a multipart/form-data request body on a DataOutputStream and reads a response back as
 * text. Callers write text parts with writeStringParams and file parts with writeFileParams, in
 * either order and as often as needed. They then call paramsEnd once, which writes the closing
 * delimiter and flushes. readString drains a response stream into a string.
 */
package com.elnotro.client.img;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

/** Multipart body writer; the boundary matches the Content-Type the callers set. */
public class NetUtil {
    /**
     * Each delimiter line is "--" plus this value, so every part starts with ----my_boundary-- and
     * the body ends with ----my_boundary----.
     */
    private static final String BOUNDARY = "--my_boundary--";
    private static final String LINE = "\r\n";

    public static void writeStringParams(Map<String, String> params, DataOutputStream ds) throws Exception {
        for (Map.Entry<String, String> e : params.entrySet()) {
            ds.write(("--" + BOUNDARY + LINE + "Content-Disposition: form-data; name=\"" + e.getKey() + "\""
                    + LINE + LINE + e.getValue() + LINE).getBytes("UTF-8"));
        }
    }

    public static void writeFileParams(Map<String, File> params, DataOutputStream ds) throws Exception {
        for (Map.Entry<String, File> e : params.entrySet()) {
            File file = e.getValue();
            // This is null for an unknown extension, and the header then falls back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            ds.write(("--" + BOUNDARY + LINE + "Content-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName() + "\"" + LINE + "Content-Type: "
                    + (type == null ? "application/octet-stream" : type) + LINE + LINE).getBytes("UTF-8"));
            // The stream is closed in finally, so a failed read or write still releases the file
            // while the exception goes on to the caller.
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) ds.write(buf, 0, n);
            } finally {
                in.close();
            }
            ds.write(LINE.getBytes("UTF-8"));
        }
    }

    public static void paramsEnd(DataOutputStream ds) throws Exception {
        ds.write(("--" + BOUNDARY + "--" + LINE).getBytes("UTF-8"));
        ds.flush();
    }

    public static String readString(InputStream is) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = is.read(buf)) != -1; ) out.write(buf, 0, n);
        // Reads to the end of the stream and decodes only once, so a multi-byte UTF-8 character
        // split across two buffers stays whole; the stream is left open.
        return new String(out.toByteArray(), "UTF-8");
    }
}
