/*
 * Has no fields; DEFAULT is one shared instance created when the class loads.
 */
package metadata;

public final class Settings {

    public static final Settings DEFAULT = new Settings();
}
