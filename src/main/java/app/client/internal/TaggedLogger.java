/*
 * Logger bound to one tag, which is checked at construction against a 23-character limit, with an
 * optional message prefix. Both methods first ask Log.isLoggable about the stored tag. error then
 * writes to the tag passed in, not the stored one.
 */
package app.client.internal;

import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public final class TaggedLogger {
	
	public final String tag;
	public final String prefix;

	public TaggedLogger(String tag, String prefix) {
		Preconditions.checkNotNull(tag, "log tag cannot be null");
		String s = "tag \"%s\" is longer than the %d character maximum";
		Object[] objArr = {tag, 23};
		if (!(tag.length() <= 23)) {
			throw new IllegalArgumentException(String.format(s, objArr));
		}
		this.tag = tag;
		// An empty prefix is stored as null so the log methods can skip concatenation; a null
		// prefix throws here on length().
		if (prefix.length() <= 0) {
			this.prefix = null;
		} else {
			this.prefix = prefix;
		}
	}

	public boolean isLoggable(int level) {
		return Log.isLoggable(tag, level);
	}

	// Builds the prefixed message but does not write it anywhere
	public void debug(String logTag, String message) {
		// Level 3 is Log.DEBUG, and error below checks 6, which is Log.ERROR.
		if (isLoggable(3)) {
			if (prefix != null) {
				prefix.concat(message);
			}
		}
	}

	public void error(String logTag, String message, Throwable throwable) {
		if (isLoggable(6)) {
			Log.e(logTag, prefix != null ? prefix.concat(message) : message, throwable);
		}
	}
}
