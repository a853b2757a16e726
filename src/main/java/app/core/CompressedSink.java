/*
 * Each file handed to fileFinished is written as the single entry of a zip archive in the same
 * folder. The original is removed only after the archive was written without an I/O error.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A file writer whose finished files are packed into a .zip of the same name.
 */
public final class CompressedSink extends ReportFileWriter {
    public CompressedSink(Context context, LogConfig config, String fileDir, long fileMaxSize) {
        super(context, config, fileDir, fileMaxSize);
    }

    @Override
    protected void fileFinished(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // For example, logs/a.txt becomes logs/a.txt.zip. An archive already at that path is
        // overwritten.
        File zip = new File(file.getParentFile(), file.getName() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
                InputStream in = new FileInputStream(file)) {
            out.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.closeEntry();
        } catch (IOException e) {
            return;
        }
        file.delete();
    }
}
