/*
 * Holds a parsed base URI as a constant, and the static block builds a derived path from it at
 * class initialisation.
 */
package app.client.internal;

import android.net.Uri;

public final class PlusConstants {
	
	public static final Uri plusUri = Uri.parse("https://plus.google.com/");

	static {
		Uri uri = plusUri;
		uri.buildUpon().appendPath("circles").appendPath("find").build();
	}
}
