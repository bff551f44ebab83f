/*
 * Converts a Message to and from a byte layout, using ByteBuffer.wrap's default big-endian order
 * when writing. encode first sizes an array from the present fields' UTF-8 bytes, then writes them
 * in a fixed order. decode reads the same order from the buffer's current position and uses
 * readBytes to pull each string body. decode reads code, kind and the title length without
 * checking, so it expects the layout encode produces when those fields are set.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import kotlin.text.Charsets;

/**
 * Declared abstract and holding only static methods, so it is used without instances.
 */
public abstract class MessageCodec {

    // Layout: code, kind, short-length-prefixed title, author and channel,
    // then the int lengths of text and data followed by their bytes.
    public static final byte[] encode(final Message message) {
        // A null message throws, and the exception names it "<this>".
        Intrinsics.checkNotNullParameter(message, "<this>");
        // Sums exactly the bytes written below: 4 for code, 1 for kind, 2 plus bytes for each
        // short-prefixed string, and 4 plus bytes for text and data (both lengths are written when
        // either is present). Example: code, kind and a
        // 2-byte title give 4 + 1 + 2 + 2 = 9.
        int capacity = 0;
        // Each size branch mirrors a write branch below, so a null code or kind neither adds bytes
        // nor gets written.
        if (message.getCode() != null) {
            capacity += 4;
        }
        if (message.getKind() != null) {
            capacity += 1;
        }
        byte[] titleBytes = null;
        String title = message.getTitle();
        if (title != null) {
            // Lengths count UTF-8 bytes, not characters: a title "é" is one char but two bytes, so
            // it adds 2 + 2 = 4.
            byte[] bytes = title.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            Integer length = (bytes != null) ? bytes.length : null;
            Intrinsics.checkNotNull((Object) length);
            capacity += (int) length + (2);
            titleBytes = bytes;
        }
        byte[] authorBytes = null;
        String author = message.getAuthor();
        if (author != null) {
            byte[] bytes = author.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            Integer length = (bytes != null) ? bytes.length : null;
            Intrinsics.checkNotNull((Object) length);
            capacity += (int) length + (2);
            authorBytes = bytes;
        }
        byte[] channelBytes = null;
        String channel = message.getChannel();
        if (channel != null) {
            byte[] bytes = channel.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            Integer length = (bytes != null) ? bytes.length : null;
            Intrinsics.checkNotNull((Object) length);
            capacity += (int) length + (2);
            channelBytes = bytes;
        }
        byte[] textBytes = null;
        String text = message.getText();
        if (text != null) {
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            Integer length = (bytes != null) ? bytes.length : null;
            Intrinsics.checkNotNull((Object) length);
            // Text and data each carry a 4-byte length, against 2 bytes for the three shorter
            // strings.
            capacity += (int) length + (4);
            textBytes = bytes;
        }
        byte[] dataBytes = null;
        String data = message.getData();
        if (data != null) {
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            Integer length = (bytes != null) ? bytes.length : null;
            Intrinsics.checkNotNull((Object) length);
            capacity += (int) length + (4);
            dataBytes = bytes;
        }
        // When exactly one of text and data is present, the other's zero length is still written,
        // so 4 more bytes are reserved. For example, text "hi" alone gives 4 + 2 + 4 = 10.
        if ((textBytes == null) != (dataBytes == null)) {
            capacity += 4;
        }
        // Sizing must match the writes exactly: array() returns the whole backing array, so any
        // surplus would come out as trailing zero bytes, and any shortfall would make a put throw
        // BufferOverflowException.
        final byte[] array = new byte[capacity];
        final ByteBuffer ret = ByteBuffer.wrap(array);
        Number number = message.getCode();
        if (number != null) {
            ret.putInt(number.intValue());
        }
        number = message.getKind();
        if (number != null) {
            ret.put(number.byteValue());
        }
        if (titleBytes != null) {
            // The prefix counts the bytes that follow it, not characters.
            ret.putShort((short) titleBytes.length);
            ret.put(titleBytes);
        }
        if (authorBytes != null) {
            ret.putShort((short) authorBytes.length);
            ret.put(authorBytes);
        }
        if (channelBytes != null) {
            ret.putShort((short) channelBytes.length);
            ret.put(channelBytes);
        }
        // Both int lengths come before either body, with text first, because decode reads textSize
        // and dataSize before reading any body.
        if (textBytes != null) {
            ret.putInt(textBytes.length);
            if (dataBytes != null) {
                ret.putInt(dataBytes.length);
                ret.put(textBytes);
                ByteBuffer buf = ret.put(dataBytes);
                if (buf == null) {
                    ret.put(textBytes);
                }
            } else {
                // A zero data length tells decode to skip the data body.
                ret.putInt(0);
                ret.put(textBytes);
            }
        } else if (dataBytes != null) {
            // The zero text length takes the first slot, so the data length lands in the second
            // slot where decode expects it.
            ret.putInt(0);
            ret.putInt(dataBytes.length);
            ret.put(dataBytes);
        }
        ((Buffer) ret).flip();
        byte[] bytes = ret.array();
        Intrinsics.checkNotNullExpressionValue(bytes, "array(...)");
        return bytes;
    }

    /**
     * Synchronized on the MessageCodec class, so concurrent decode calls run one at a time; encode
     * is not synchronized.
     */
    public static final synchronized Message decode(final ByteBuffer buffer) {
        Message message = new Message();
        // A null buffer yields a Message with every field null rather than an error.
        if (buffer != null) {
            // Each read advances the buffer's position; getInt, get and getShort throw
            // BufferUnderflowException when too few bytes remain.
            message.setCode(buffer.getInt());
            message.setKind(buffer.get());
            short capacity = buffer.getShort();
            // A zero or negative title length (for example -1) skips every later field, leaving
            // only code and kind set.
            if (capacity > 0) {
                byte[] tmp = readBytes(buffer, capacity);
                message.setTitle(new String(tmp, Charsets.UTF_8));
                capacity = buffer.getShort();
                if (capacity > 0) {
                    tmp = readBytes(buffer, capacity);
                    message.setAuthor(new String(tmp, Charsets.UTF_8));
                }
                capacity = buffer.getShort();
                if (capacity > 0) {
                    tmp = readBytes(buffer, capacity);
                    message.setChannel(new String(tmp, Charsets.UTF_8));
                }
                int textSize = buffer.getInt();
                int dataSize = buffer.getInt();
                // A zero length leaves the field null, so text encoded from an empty string
                // decodes as null.
                if (textSize > 0) {
                    tmp = readBytes(buffer, textSize);
                    message.setText(new String(tmp, Charsets.UTF_8));
                }
                if (dataSize > 0) {
                    tmp = readBytes(buffer, dataSize);
                    message.setData(new String(tmp, Charsets.UTF_8));
                }
            }
        }
        return message;
    }

    private static byte[] readBytes(final ByteBuffer buffer, final int size) {
        // Checks the remaining bytes before allocating, so an oversized length throws at once; for
        // example, size 10 with 4 bytes remaining throws.
        if (size > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] tmp = new byte[size];
        buffer.get(tmp);
        return tmp;
    }

}
