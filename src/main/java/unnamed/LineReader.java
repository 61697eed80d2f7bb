/*
 * Reads text lines from a file stream through an 8192-byte buffer, splitting on line feed, and
 * accepts a single charset. readLine first scans the bytes already buffered; a line that runs past
 * them is copied piece by piece into a LineBuffer while the buffer is refilled. pos and end bound
 * the unread part of buffer, and both methods lock on the stream so reads and close do not
 * interleave. A null buffer means the reader is closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    public int end;
    public int pos;
    public final FileInputStream stream;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        this.stream = fileInputStream;
        charset.getClass();
        // Any charset other than Charsets.expected is rejected through Logger2.fail before a
        // buffer is allocated.
        if (charset.equals(Charsets.expected)) {
            this.charset = charset;
            this.buffer = new byte[8192];
        } else {
            Logger2.fail("Unsupported encoding");
            throw null;
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            // The null check makes close idempotent: the stream is closed once, and later readLine
            // calls throw IOException.
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] current = this.buffer;
            if (current == null) {
                throw new IOException("LineReader is closed");
            }
            // An exhausted buffer is refilled first; end of stream at this point is reported as
            // EOFException, not as a null line.
            if (this.pos >= this.end) {
                int read = this.stream.read(current, 0, current.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            for (int i = this.pos; i != this.end; i++) {
                byte[] bytes = this.buffer;
                if (bytes[i] == 10) {
                    int start = this.pos;
                    int lineEnd;
                    // A carriage return directly before the line feed is dropped, and a line feed
                    // at pos gives an empty string. Example: bytes a b CR LF c d LF give "ab" with
                    // pos 4, then "cd".
                    if (i != start) {
                        lineEnd = i - 1;
                        if (bytes[lineEnd] != 13) {
                            lineEnd = i;
                        }
                    } else {
                        lineEnd = i;
                    }
                    String line = new String(bytes, start, lineEnd - start, this.charset.name());
                    i++;
                    this.pos = i;
                    return line;
                }
            }
            // The line continues past the buffered bytes: collect it while refilling.
            LineBuffer lineBuffer = new LineBuffer(this, this.end - this.pos + 80);
            while (true) {
                byte[] bytes = this.buffer;
                int start = this.pos;
                lineBuffer.write(bytes, start, this.end - start);
                // end = -1 marks the buffer as spent, so if the read below fails, a later call
                // refills it instead of copying these bytes again.
                this.end = -1;
                InputStream input = this.stream;
                byte[] target = this.buffer;
                int read = input.read(target, 0, target.length);
                // End of stream in the middle of a line throws EOFException, so a last line
                // without a line feed is never returned and the part already collected is dropped.
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                for (int i = 0; i != this.end; i++) {
                    byte[] filled = this.buffer;
                    if (filled[i] == 10) {
                        int lineStart = this.pos;
                        if (i != lineStart) {
                            // Adds only the bytes before the line feed; this branch does not check
                            // for a carriage return itself, and the result comes from the
                            // LineBuffer's toString.
                            lineBuffer.write(filled, lineStart, i - lineStart);
                        }
                        i++;
                        this.pos = i;
                        return lineBuffer.toString();
                    }
                }
            }
        }
    }
}
