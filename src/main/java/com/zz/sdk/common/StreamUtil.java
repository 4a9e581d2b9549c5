/*
 * Reads a whole input stream into UTF-8 text and closes the stream.
 */
package com.zz.sdk.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流工具
 */
public class StreamUtil {

    /**
     * 读出全部UTF-8文本，并关闭流
     */
    public static StringBuilder readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bytes are collected first and decoded once at the end, so a character whose
            // bytes are split between two 4096-byte reads stays whole.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new StringBuilder(out.toString("UTF-8"));
        } finally {
            // The stream is closed even when a read throws. An empty stream gives an empty
            // builder.
            in.close();
        }
    }
}
