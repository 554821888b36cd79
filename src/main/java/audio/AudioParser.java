package audio;

import extractor.Parser;

/**
 * The parser made for audio streams; it has no settings.
 */
public final class AudioParser implements Parser {
}
