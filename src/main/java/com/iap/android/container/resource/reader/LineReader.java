/*
 * Reads UTF-8 text lines from an InputStream through an 8192-byte buffer, splitting on '\n' and
 * dropping one '\r' right before it. readLine first scans the bytes left between position and
 * limit. When no newline is there, it copies them into a growing byte stream and refills until a
 * newline arrives. Every read and close locks on the input stream, and close nulls the buffer so
 * later reads fail with an IOException.
 */
package com.iap.android.container.resource.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable { // 用于读取输入流中的行。
    public final InputStream input;
    public final Charset charset;
    public byte[] buffer;
    public int position;
    public int limit;

    /**
     * Only UTF-8 is accepted, so the charset.name() passed to the String constructors always names
     * a supported encoding and the AssertionError branch in toString is not expected to fire.
     */
    public LineReader(InputStream input, Charset charset) {
        if (input == null || charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(StandardCharsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = input;
        this.charset = charset;
        buffer = new byte[8192];
    }

    /**
     * Each refill overwrites the whole buffer from index 0. An exhausted stream makes this throw
     * EOFException, so readLine ends with that exception instead of returning.
     */
    public final void fillBuffer() throws IOException { // 填充缓冲区。
        int readBytes = input.read(buffer, 0, buffer.length);
        if (readBytes == -1) {
            throw new EOFException();
        }
        position = 0;
        limit = readBytes;
    }

    public String readLine() throws IOException { // 读取一行。
        synchronized (input) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (position >= limit) {
                fillBuffer();
            }

            // 查找回车换行符。
            for (int i = position; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // Example: bytes "ab\r\n" put lineEnd on the '\r', so the line is "ab". The i
                    // != position check stops a lone "\n" at the start of the unread bytes from
                    // looking at a byte before position.
                    int lineEnd = (i != position && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, position, lineEnd - position, charset.name());
                    position = i + 1;
                    return res;
                }
            }

            // 缓冲区内没有包含完整一行，构建一个完整一行。
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - position + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            // If the stream ends before a newline, fillBuffer throws and the bytes gathered in out
            // are not returned.
            while (true) {
                out.write(buffer, position, limit - position);
                // 标记缓冲区已消费，读到流末尾时不会重复返回已写出的数据。
                limit = -1;
                fillBuffer();

                // 查找回车换行符。
                for (int i = position; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != position) {
                            out.write(buffer, position, i - position);
                        }
                        position = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }
}
