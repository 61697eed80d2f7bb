/*
 * Writable byte sink that combines BaseSink with a WritableByteChannel. The write methods return a
 * ByteSink so calls can be chained, and getBuffer exposes the sink's buffer.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends BaseSink, WritableByteChannel {
    ByteSink writeRange(int offset, int length, byte[] data);

    OutputStream outputStream();

    @Override
    void flush();

    ByteSink writeUtf8(String text);

    SinkBuffer getBuffer();

    ByteSink writeByteString(Payload payload);

    long writeAll(ByteSource source);

    ByteSink write(byte[] data);

    ByteSink writeByte(int value);

    ByteSink writeInt(int value);

    ByteSink writeShort(int value);
}
