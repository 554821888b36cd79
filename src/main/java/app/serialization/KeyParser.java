/*
 * Finds the parser registered for a serialized key's type URL and lets that parser turn the key
 * into a ParsedKey; a missing parser is a GeneralSecurityException.
 */
package app.serialization;

import app.keyset.ParsedKey;
import app.prefs.MultiStore;

import bytes.ByteSequence;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

import serialization.ParserTarget;
import serialization.RegistryKey;

/** Parses serialized keys through the parsers registered in its store (registry.registerParser). */
public final class KeyParser {

    public static final KeyParser GLOBAL = new KeyParser();

    public final MultiStore registry = new MultiStore(8);

    public ParsedKey parseKey(ProtoKeyData serialized) throws GeneralSecurityException {
        // The type URL's UTF-8 bytes go in a ByteSequence, which compares by content, so a slot
        // built fresh here matches the registered one.
        RegistryKey slot = new RegistryKey(ParserTarget.class,
                ByteSequence.copyOf(serialized.typeUrl.getBytes(StandardCharsets.UTF_8)));
        // serialization.KeyParser is the other package's parser type, not this class.
        serialization.KeyParser parser = (serialization.KeyParser) ((Map) registry.second).get(slot);
        if (parser == null) {
            throw new GeneralSecurityException("No key parser for " + slot);
        }
        return parser.parseKey(serialized);
    }
}
