/*
 * Immutable parser record whose settings and flags are fixed at construction.
 */
package container;

import extractor.Parser;
import metadata.Settings;

/**
 * The parser made for container streams, holding its settings and flags.
 */
public final class ContainerParser implements Parser {

    public final Settings settings;
    public final int flags;

    public ContainerParser(Settings settings, int flags) {
        this.settings = settings;
        this.flags = flags;
    }
}
