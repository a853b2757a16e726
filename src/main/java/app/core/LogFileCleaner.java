package app.core;

import com.android.logmaker.utils.StringUtils;

import java.io.File;

/**
 * Deletes the files of a directory that are older than the retention time.
 */
public final class LogFileCleaner implements LogFormatter {

	/**
	 * The min retention time for log-files.
	 */
	private long retentionMillis;

	/**
	 * Instantiates a new instance.
	 */
	public LogFileCleaner() {
		this.retentionMillis = EventFormat.INSTANCE.defaultRetentionMillis();
	}

	/** {@inheritDoc} */
	@Override
	public final void clean(final String dirPath) {
		if (StringUtils.INSTANCE.isEmpty(dirPath)) {
			return;
		}

		final File dir = new File(dirPath);
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}

		// current time
		final long now = System.currentTimeMillis();

		// get all files
		final File[] files = dir.listFiles();
		if ((files == null) || files.length == 0) {
			return;
		}

		for (final File f : files) {
			if (f != null && f.isFile()) {
				// Age in milliseconds. A file with a modification time in the future gets a
				// negative age and is kept, as is one exactly at the limit.
				final long cost = now - f.lastModified();
				if (cost > this.retentionMillis) {
					f.delete();
				}
			}
		}
	}
}
