package app.crash;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Byte buffer that ignores writes which would grow it beyond 100000 bytes. */
public final class BoundedByteBuffer extends ByteArrayOutputStream {
    @Override
    public void write(byte[] b) {
        try {
            // An oversize write is dropped entirely, never truncated. For example, with size
            // 99990, 10 bytes fit and 11 are dropped.
            if (size() + b.length > 100000) {
                return;
            }
            // OutputStream declares IOException on this method, so it must be caught here even
            // though the in-memory stream does not fail.
            super.write(b);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
