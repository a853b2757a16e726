/*
 * Wraps a stream so that after mark(n) at most n bytes can be read or skipped before reset.
 * markLimit counts the bytes left, and Integer.MIN_VALUE means no mark is active. Once the count
 * reaches 0, reads report end of stream.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends FilterInputStream {
    private int markLimit = Integer.MIN_VALUE;

    public BoundedInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.markLimit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        adjustLimit(1);
        return read;
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        // Example: after mark(10), a request for 64 bytes is cut to 10. If 7 bytes arrive,
        // markLimit drops to 3, and the next call asks for at most 3.
        int clampToLimit = (int) clampToLimit(byteCount);
        if (clampToLimit == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, clampToLimit);
        adjustLimit(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Dropping the limit after reset lets reads run unbounded again until the next mark.
        this.markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long clampToLimit = clampToLimit(byteCount);
        if (clampToLimit == -1) {
            // An exhausted limit means nothing is skipped.
            return 0;
        }
        long skip = super.skip(clampToLimit);
        adjustLimit(skip);
        return skip;
    }

    @Override
    public int available() throws IOException {
        if (this.markLimit == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(this.markLimit, super.available());
    }

    private long clampToLimit(long byteCount) {
        if (this.markLimit == 0) {
            return -1;
        }
        return (this.markLimit == Integer.MIN_VALUE || byteCount <= ((long) this.markLimit)) ? byteCount : this.markLimit;
    }

    private void adjustLimit(long byteCount) {
        // A -1 from the wrapped stream marks end of stream, not a count, so it is not subtracted.
        if (this.markLimit != Integer.MIN_VALUE && byteCount != -1) {
            this.markLimit = (int) (this.markLimit - byteCount);
        }
    }
}
