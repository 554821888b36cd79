/*
 * Holds six immutable values set once by the constructor: a title, a path, an enabled flag, a size
 * and a width and height. Nothing is checked, so any of them may be null, zero or negative.
 */
package app.runnables;

public final class ConfigEntry
{
	public final String title;

	public final int size;

	public final boolean enabled;

	public final String path;

	public final int width;

	public final int height;

	public ConfigEntry(int size, int width, int height, String title, String path, boolean enabled)
	{
		this.title = title;
		this.size = size;
		this.enabled = enabled;
		this.path = path;
		this.width = width;
		this.height = height;
	}
}
