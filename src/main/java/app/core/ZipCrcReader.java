/*
 * Computes a CRC32 over a zip file's central directory, which is located through the
 * end-of-central-directory record found by a backward scan. The file is closed in every case.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipCrcReader {
  static class EndRecord {
    long centralDirSize;
    long centralDirOffset;
  }

  ZipCrcReader() {}

  /**
   * Computes the CRC of the central directory of the given zip file.
   */
  public static long computeCrc(File file) throws IOException {
    RandomAccessFile raf = new RandomAccessFile(file, "r");
    try {
      EndRecord end = findEndRecord(raf);
      return computeCrcOf(raf, end);
    } finally {
      raf.close();
    }
  }

  private static long computeCrcOf(RandomAccessFile raf, EndRecord end)
      throws IOException {
    CRC32 crc = new CRC32();

    long dirSize = end.centralDirSize;
    raf.seek(end.centralDirOffset);
    // Reads in chunks of up to 16384 bytes; e.g. a 40000-byte directory reads 16384, 16384, then
    // 7232.
    int length = (int) Math.min(16384, dirSize);
    byte[] buffer = new byte[16384];
    while (true) {
      int read = raf.read(buffer, 0, length);
      if (read == -1) {
        break;
      }
      crc.update(buffer, 0, read);
      dirSize -= read;
      // A zero-size directory makes a first read of length 0, which returns 0 and stops here.
      if (dirSize == 0) {
        break;
      }

      int toRead = (int) Math.min(buffer.length, dirSize);
      length = toRead;
    }
    return crc.getValue();
  }

  private static EndRecord findEndRecord(RandomAccessFile raf)
      throws IOException, ZipException {
    // 22 is the end record's size without a comment, so this is the last place the record can
    // start.
    long fileLength = raf.length() - 22;
    if (fileLength < 0) {
      throw new ZipException("File too short to be a zip file: " + raf.length());
    }

    // Scans at most 65536 bytes further back, enough to pass a maximum-length zip comment.
    long findMinOffset = (fileLength < 65536) ? 0 : (fileLength - 65536);
    final int kEndSignature = 0x06054b50;
    for (long pos = fileLength; pos >= findMinOffset; pos--) {
      raf.seek(pos);
      // Zip fields are little-endian and readInt is big-endian, hence the byte reversal.
      int tempVal = Integer.reverseBytes(raf.readInt());
      if (tempVal != kEndSignature) {
        continue;
      }
      raf.skipBytes(2); // diskNumber
      raf.skipBytes(2); // centralDirDisk
      raf.skipBytes(2); // numEntries
      raf.skipBytes(2); // totalNumEntries

      // After the four skipped count fields, these reads are the directory size and then its
      // offset, as EndRecord receives them.
      final long zipCommentLength = 0xffffffffL & storedInt(raf);
      final long zipCommentOffset = 0xffffffffL & storedInt(raf);

      EndRecord end = new EndRecord();
      end.centralDirSize = zipCommentLength;
      end.centralDirOffset = zipCommentOffset;
      return end;
    }

    throw new ZipException("End Of Central Directory signature not found");
  }

  private static long storedInt(RandomAccessFile raf) throws IOException {
    int v = Integer.reverseBytes(raf.readInt());
    return 0xffffffffL & v;
  }
}
