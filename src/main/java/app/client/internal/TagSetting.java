/*
 * Value holder for a name and an enabled flag; the constructor keeps only these two of its four
 * arguments.
 */
package app.client.internal;

public final class TagSetting {
	
	public final String name;
	public final boolean enabled;

	public TagSetting(String tag, String name, int i, boolean enabled) {
		this.name = name;
		this.enabled = enabled;
	}
}
