package container;

/**
 * A configuration handed to SwitchDispatcher, which does not read it.
 */
public final class Config {
}
