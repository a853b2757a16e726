package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Appends log text to files in a directory. onError writes one item, onComplete ends the current
 * file; a file that reaches the maximum size is ended too, and the next item starts a new one.
 */
public class ReportFileWriter implements CompletionListener {
    private final Context context;
    private final String fileDir;
    private final long fileMaxSize;
    private final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
    private File currentFile;
    private Writer writer;

    public ReportFileWriter(Context context, LogConfig config, String fileDir, long fileMaxSize) {
        this.context = context;
        this.fileDir = config != null && config.getDirectory() != null ? config.getDirectory() : fileDir;
        this.fileMaxSize = fileMaxSize;
    }

    public SimpleDateFormat getFormatter() {
        return formatter;
    }

    protected String generateFileName() {
        return formatter.format(System.currentTimeMillis()) + ".log";
    }

    protected File getCurrentFile() {
        return currentFile;
    }

    @Override
    public synchronized void onError(String text) {
        try {
            if (writer == null || currentFile.length() >= fileMaxSize) {
                onComplete();
                File dir = new File(fileDir);
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                currentFile = new File(dir, generateFileName());
                writer = new OutputStreamWriter(new FileOutputStream(currentFile, true), StandardCharsets.UTF_8);
            }
            writer.write(text);
            writer.write("\n");
            writer.flush();
        } catch (IOException e) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    // the file keeps what was flushed
                }
            }
            writer = null;
        }
    }

    @Override
    public synchronized void onComplete() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                // the file keeps what was flushed
            }
            writer = null;
            fileFinished(currentFile);
        }
    }

    /**
     * Called when a file has been written completely.
     */
    protected void fileFinished(File file) {
    }
}
