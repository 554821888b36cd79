package app.daynight;

/** The day/night state a variant-6 SecureStorageCipher keeps beside its location manager. */
public final class DaylightState {
}
