/*
 * Reads a whole image file into memory and returns it as one unwrapped Base64 string using
 * Android's encoder. Any failure to open or read the file gives null, and the stream is closed in
 * every case.
 */
package com.zd.wisetrade.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64 {

    /**
     * 图片文件转Base64字符串 (one line, no wrapping); null when the file cannot be read.
     */
    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            // One read call may fill only part of the buffer, so reading goes on until it is full
            // or the stream ends. Only the off bytes actually read are encoded.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return android.util.Base64.encodeToString(data, 0, off, android.util.Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
