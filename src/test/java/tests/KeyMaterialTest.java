/*
 * Robolectric checks of key material: HMAC parameter validation, AES-CTR-HMAC and other key
 * builders with their output prefixes, keyset reading into primitive sets, and duplicate
 * registration in a serialization registry. Helpers write protobuf wire bytes by hand, and
 * register installs a parser for object id full, primitive sources for full and legacy keys, and a
 * wrapper that returns the primitive set as is so tests can inspect it.
 */
package tests;

import static app.aead.AeadVariant.*;
import static app.mac.MacVariant.*;
import static mac.HmacOption.*;
import static org.junit.Assert.*;

import aead.AeadParameters;
import app.aead.*;
import app.backend.*;
import app.bytes.ByteSeq;
import app.crypto.AeadPrimitive;
import app.keyset.*;
import app.mac.*;
import app.prefs.MultiStore;
import app.proto.*;
import app.serialization.*;
import app.storage.SecureStorageCipher;
import bytes.ByteSequence;
import com.google.crypto.tink.shaded.protobuf.o_2;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import keyset.SetEntry;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import serialization.*;

@RunWith(RobolectricTestRunner.class)
public class KeyMaterialTest {
    static final serialization.KeyParser PARSER = parser();
    /**
     * XORs every byte with one fixed value and ignores associated data, so applying it twice
     * restores the input.
     */
    static final AeadPrimitive XOR = (text, ad) -> {
        byte[] out = text.clone();
        for (int i = 0; i < out.length; i++) out[i] ^= 85;
        return out;
    };

    /**
     * Each call makes a new anonymous instance, so two calls never compare equal despite sharing
     * the object id.
     */
    static serialization.KeyParser parser() {
        return new serialization.KeyParser(ByteSequence.copyOf("full".getBytes())) {
            public ParsedKey parseKey(ProtoKeyData data) { return new ParsedKey(data); }
        };
    }

    // GeneralSecurityException unless another type is named.
    static void fails(String expected, Callable<?> call) {
        Exception e = assertThrows(Exception.class, call::call);
        // A type counts as named only when the text starts with word characters directly followed
        // by colon and space; the exception's simple name is compared, not its class hierarchy.
        assertEquals(expected.matches("\\w+: .*") ? expected : "GeneralSecurityException: " + expected, e.getClass().getSimpleName() + ": " + e.getMessage());
    }

    /**
     * Copies the first four arguments into the store's four generic fields; fewer than four throws
     * ArrayIndexOutOfBoundsException.
     */
    static MultiStore store(Object... f) {
        MultiStore store = new MultiStore(0, false);
        store.first = f[0];
        store.second = f[1];
        store.third = f[2];
        store.fourth = f[3];
        return store;
    }

    /**
     * Arguments go to key size, tag size, hash type and variant; the call is deferred so fails can
     * catch its exception.
     */
    static Callable<?> hmac(Object... f) { return () -> store(f).buildParameters(); }

    /**
     * Parameters ask for 16-byte AES and 32-byte HMAC keys; aes and hmac set the actual
     * zero-filled lengths to exercise the size checks.
     */
    static Callable<?> ctr(AeadVariant variant, int aes, int hmac, Integer id) {
        return () -> store(new AeadParameters(16, 32, variant), new playback.ValueHolder(ByteSequence.copyOf(new byte[aes])),
                new playback.ValueHolder(ByteSequence.copyOf(new byte[hmac])), id).buildKey();
    }

    static SecureStorageCipher key(Object params, int size, Object id) {
        return new SecureStorageCipher(params, new app.audio.ValueHolder(ByteSeq.copyFrom(new byte[size])), id, 0);
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    /**
     * Varint field: tag field << 3, then the value in one byte, so the value must stay under 128.
     */
    static byte[] num(int field, int value) { return new byte[] {(byte) (field << 3), (byte) value}; }

    /**
     * Length-delimited field: tag field << 3 | 2, a one-byte length, then the parts; bodies must
     * stay under 128 bytes.
     */
    static byte[] msg(int field, byte[]... parts) { return cat(new byte[] {(byte) (field << 3 | 2), (byte) cat(parts).length}, cat(parts)); }

    /**
     * One keyset key: key data holding the type URL, then status, key id and output prefix type in
     * fields 2 to 4.
     */
    static byte[] key(String url, int id, int status, int prefix) {
        return msg(2, msg(1, msg(1, url.getBytes()), num(3, 1)), num(2, status), num(3, id), num(4, prefix));
    }

    static SecureStorageCipher keyset(byte[]... keys) throws Exception { return SecureStorageCipher.fromProtoKeyset(KeysetProto.parseFrom(cat(keys), o_2.a())); }

    /**
     * Scrambles the keys with XOR, wraps them as field 2, and reads them back through readKeyset
     * with the same cipher.
     */
    static Callable<?> read(byte[]... keys) { return () -> SecureStorageCipher.readKeyset(new BinaryKeysetSource(msg(2, XOR.decrypt(cat(keys), null))), XOR); }

    @Before
    public void register() throws Exception {
        app.serialization.KeyParser.GLOBAL.registry.registerParser(PARSER);
        var registry = KeyRegistry.keyManagerRegistry.get();
        registry.registerPrimitiveConstructor(ParsedKey.class, Supplier.class, k -> (Supplier) () -> "full");
        registry.registerKeyManager("legacy", Supplier.class, value -> (Supplier) () -> "legacy");
        WrapperRegistryHolder.GLOBAL.registryRef.get().wrappers.put(Supplier.class, new PrimitiveSetWrapper() {
            public Class getInputPrimitiveClass() { return Supplier.class; }
            public Object wrap(MultiStore set) { return set; }
        });
    }

    @Test
    public void hmacParameters() throws Exception {
        var p = (mac.HmacParameters) hmac(16, 10, SHA1, TINK).call();
        assertEquals(List.of(16, 10, TINK, SHA1), List.of(p.keySizeBytes, p.tagSizeBytes, p.variant, p.hashType));
        // Largest tag size for each of the first five HmacOption values; one byte more must fail,
        // naming that limit.
        int[] max = {20, 28, 32, 48, 64};
        for (int i = 0; i < 5; i++) {
            Object hash = mac.HmacOption.values()[i];
            int tag = max[i];
            hmac(16, tag, hash, TINK).call();
            fails("Invalid tag size in bytes " + (tag + 1) + "; can be at most " + tag + " bytes for " + hash, hmac(16, tag + 1, hash, TINK));
        }
        fails("InvalidAlgorithmParameterException: Invalid key size in bytes 15; must be at least 16 bytes", hmac(15, 10, SHA1, TINK));
        fails("Invalid tag size in bytes 9; must be at least 10 bytes", hmac(16, 9, SHA1, TINK));
        fails("unknown hash type; must be SHA256, SHA384 or SHA512", hmac(16, 10, TINK, TINK));
        String[] names = {"key size", "tag size", "hash type", "variant"};
        // Clearing each field in turn must report that field, e.g. a null tag size gives tag size
        // is not set.
        for (int i = 0; i < 4; i++) {
            Object[] f = {16, 10, SHA1, TINK};
            f[i] = null;
            fails(names[i] + " is not set", hmac(f));
        }
    }

    @Test
    public void aesCtrHmacKey() throws Exception {
        var key = (aead.AeadKey) ctr(PREFIX_ONE, 16, 32, 5).call();
        // PREFIX_ONE gives byte 1 then id 5 big-endian; PREFIX_ZERO gives byte 0 first, and
        // NO_PREFIX an empty prefix.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 5}, key.outputPrefix.data);
        assertEquals(List.of(16, 32, 16, 5), List.of(key.aesKeyBytes.data.length, key.hmacKeyBytes.data.length, key.parameters.aesKeySize, key.idRequirement));
        assertArrayEquals(new byte[] {0, 0, 0, 0, 7}, ((aead.AeadKey) ctr(PREFIX_ZERO, 16, 32, 7).call()).outputPrefix.data);
        assertEquals(0, ((aead.AeadKey) ctr(app.aead.AeadVariant.NO_PREFIX, 16, 32, null).call()).outputPrefix.data.length);
        fails("AES key size mismatch", ctr(PREFIX_ONE, 32, 32, 5));
        fails("HMAC key size mismatch", ctr(PREFIX_ONE, 16, 16, 5));
        fails("Cannot create key without ID requirement with parameters with ID requirement", ctr(PREFIX_ZERO, 16, 32, null));
        fails("Cannot create key with ID requirement with parameters without ID requirement", ctr(app.aead.AeadVariant.NO_PREFIX, 16, 32, 5));
        fails("IllegalStateException: Unknown AesCtrHmacAeadParameters.Variant: EAX_TINK", ctr(EAX_TINK, 16, 32, 5));
    }

    @Test
    public void keyBuilders() throws Exception {
        CmacKey cmac = key(new SecureStorageCipher(16, 10, CMAC_TINK, 0).buildAesCmacParameters(), 16, 0x01020304).buildAesCmacKey();
        assertEquals(10, cmac.parameters.tagSizeBytes);
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, cmac.outputPrefix.bytes);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 7}, key(new HmacParams(32, HMAC_LEGACY), 32, 7).buildHmacKey().outputPrefix.bytes);
        assertNotNull(key(new EaxParams(16, EAX_CRUNCHY), 16, 1).buildAesEaxKey());
        fails("Key size mismatch", () -> key(new GcmParams(16, GCM_TINK), 32, 1).buildAesGcmKey());
        fails("Cannot build without parameters and/or key material", () -> key(null, 16, 1).buildAesSivKey());
        fails("IllegalStateException: Unknown HmacParameters.Variant: CMAC_TINK", () -> key(new HmacParams(16, CMAC_TINK), 16, 1).buildHmacKey());
        // An accepted size lands in primary; 24 bytes is reported as 192 bits and refused.
        var sizes = new SecureStorageCipher(0);
        sizes.setKeySizeBytes(32);
        assertEquals(32, sizes.primary);
        fails("InvalidAlgorithmParameterException: Invalid key size 192; only 128-bit and 256-bit AES keys are supported", () -> { sizes.setKeySizeBytes(24); return null; });
    }

    @Test
    public void keyset() throws Exception {
        var handle = (SecureStorageCipher) read(num(1, 7), key("full", 7, 1, 1), key("legacy", 9, 1, 3), key("full", 8, 2, 1)).call();
        var set = (MultiStore) handle.getPrimitive(Supplier.class);
        SetEntry primary = (SetEntry) set.third;
        // The primary is found under prefix 1 followed by id 7, and the legacy key with prefix
        // type 3 under the empty prefix.
        assertSame(primary, set.lookup(new byte[] {1, 0, 0, 0, 7}).get(0));
        assertEquals(List.of("full", "legacy", 2), List.of(((Supplier) primary.fullPrimitive).get(),
                ((Supplier) ((SetEntry) set.lookup(new byte[0]).get(0)).legacyPrimitive).get(), ((List) set.second).size()));
        // The text form shows status 1 as ENABLED and prefix type 1 as TINK.
        assertTrue(handle.toString().startsWith("primary_key_id: 7\nkey_info { type_url: \"full\" status: ENABLED key_id: 7 output_prefix_type: TINK"));
        fails("empty keyset", read());
        // 0x12 is the field-2 tag msg writes, but the claimed 127-byte body is missing.
        fails("invalid keyset, corrupted key material", read(new byte[] {0x12, 0x7f}));
        // Only the status-3 key gets an entry; status 0 and the unregistered type none leave null
        // at their positions.
        List entries = (List) keyset(key("full", 1, 0, 1), key("full", 2, 3, 1), key("none", 3, 1, 1)).secondary;
        assertEquals(Arrays.asList(null, entries.get(1), null), entries);
        Object[][] cases = {
            {"keyset must contain at least one ENABLED key", key("full", 1, 2, 1)},
            {"keyset contains multiple primary keys", cat(key("full", 1, 1, 1), key("full", 1, 1, 3))},
            {"keyset doesn't contain a valid primary key", key("full", 2, 1, 1)},
            {"key 1 has unknown prefix", key("full", 1, 1, 0)},
            {"key 1 has no key data", msg(2, num(2, 1), num(3, 1), num(4, 1))},
        };
        // Each bad key follows primary id 1 and must fail once the primitive is requested; e.g.
        // prefix type 0 is unknown.
        for (Object[] c : cases) fails((String) c[0], () -> keyset(num(1, 1), (byte[]) c[1]).getPrimitive(Supplier.class));
        fails("No wrapper found for java.lang.Runnable", () -> keyset(num(1, 1), key("full", 1, 1, 1)).getPrimitive(Runnable.class));
    }

    @Test
    public void serializationRegistry() throws Exception {
        var registry = new MultiStore(new SerializationRegistry());
        var serializer = new KeySerializer(PARSER.objectId);
        // Re-registering the same serializer or parser instance is accepted; another instance with
        // the same object id fails, naming the target marker class and the id.
        registry.registerSerializer(serializer);
        registry.registerSerializer(serializer);
        registry.registerParser(PARSER);
        registry.registerParser(PARSER);
        String message = "Attempt to register non-equal parser for already existing object of type: ";
        fails(message + "SerializerTarget, object id full", () -> { registry.registerSerializer(new KeySerializer(PARSER.objectId)); return null; });
        fails(message + "ParserTarget, object id full", () -> { registry.registerParser(parser()); return null; });
    }

    @Test
    public void sourcePair() throws Exception {
        var key = new ParsedKey(null);
        // The third and fourth fields supply the key-data and primitive backends: one returns
        // null, the other the key it is given.
        var pair = new SecureStorageCipher(store(null, null, (KeyDataBackend) k -> null, (PrimitiveBackend) (k, type) -> k));
        assertNull(pair.getKeyData().getKeyData(key));
        assertSame(key, pair.getPrimitiveSet().getPrimitive(key, String.class));
    }
}
