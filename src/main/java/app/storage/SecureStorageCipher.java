/*
 * Bundles many unrelated helpers into one class that keeps three untyped slots (primary,
 * secondary, extra) and a variant tag set by the constructor that filled them. Each method casts
 * the slots to the types its own constructor stored, so a method works only on an instance built
 * by the matching constructor or setters. The main paths are an AES-CBC storage cipher whose key
 * is wrapped with a keystore public key and kept in private preferences, and a keyset handle built
 * from a keyset proto that yields wrapped primitives. The other paths cover key and parameter
 * builders, upload job scheduling, a subtitle cue timeline, styled-attribute and font lookup, a
 * trimming line reader, layout-change fan-out, loudness codec tracking and a timestamped payload
 * reader.
 */
package app.storage;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import androidx.fragment.app.i0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.onesignal.user.internal.operations.impl.executors.a_2;

import app.aead.AeadVariant;
import app.aead.EaxKey;
import app.aead.EaxParams;
import app.aead.GcmKey;
import app.aead.GcmParams;
import app.aead.GcmSivKey;
import app.aead.GcmSivParams;
import app.analytics.PlaybackEvent;
import app.annotation.KeyAnnotations;
import app.audio.AudioTrackHolder;
import app.audio.OffloadCallback;
import app.audio.ValueHolder;
import app.audio.SilenceStage;
import app.audiofx.AudioStage;
import app.audiofx.SpeedStage;
import app.audiofx.StreamFormat;
import app.backend.KeyDataBackend;
import app.backend.PrimitiveBackend;
import app.build.SetBuilder;
import app.bytes.ByteSeq;
import androidx.collection.LruCache;
import app.crypto.AeadPrimitive;
import app.cue.CueData;
import app.daynight.DaylightState;
import app.encoding.PriorityCodes;
import app.eventstore.EventDatabase;
import app.executor.SerialRunner;
import app.extractor.TrackOutputFactory;
import app.extractor.TrackSink;
import app.font.FontCallbackRunnable;
import app.font.FontFamilyEntry;
import app.fontcallback.FontLoadCallback;
import app.fontxml.FontXmlParser;
import app.format.FormatBuilder;
import app.format.MimeTypeUtil;
import app.format.TrackFormat;
import app.inject.LazyValue;
import app.inject.ValueSource;
import app.keyset.BinaryKeysetSource;
import app.keyset.KeyEntry;
import app.keyset.KeyRegistry;
import app.keyset.KeysetUtil;
import app.keyset.ParsedKey;
import app.keyset.PrimaryEntry;
import app.keyset.PrimitiveSetWrapper;
import app.layout.LayoutListener;
import app.layout.LayoutListenerRegistry;
import app.log.ErrorThrower;
import app.loudness.LoudnessUpdateListener;
import app.loudness.LoudnessUpdater;
import app.mac.CmacKey;
import app.mac.CmacParams;
import app.mac.HmacParams;
import app.mac.HmacSecretKey;
import app.mac.MacVariant;
import app.media.MediaUtil;
import app.media.ParsableByteArray;
import app.media.PlaybackHandler;
import app.media.TimestampAdjuster;
import app.parse.LineReaderErrors;
import app.playback.DeviceIdListener;
import player.PlayerCore;
import app.playback.PostingExecutor;
import app.playback.SessionStats;
import app.playback.SessionStatsListener;
import app.prefs.KeyWrapper;
import app.prefs.MultiStore;
import app.prefs.UploadWorkInitializer;
import app.priority.DeliveryPriority;
import app.proto.EncryptedKeysetProto;
import app.proto.KeyDataProto;
import app.proto.KeyState;
import app.proto.KeysetKeyProto;
import app.proto.KeysetProto;
import app.proto.MaterialType;
import app.proto.PrefixType;
import app.reader.PayloadReader;
import app.reader.TrackIds;
import app.regex.MatchGroups;
import app.res.ResourceHelper;
import app.schedule.JobFlag;
import app.schedule.PriorityConfig;
import app.schedule.UploadSchedulePolicy;
import app.scheduler.UploadScheduler;
import app.serialization.KeyParser;
import app.serialization.ProtoKeyData;
import app.serialization.WrapperRegistry;
import app.serialization.WrapperRegistryHolder;
import app.session.SessionKey;
import app.siv.SivKey;
import app.siv.SivParams;
import app.siv.SivVariant;
import app.sort.IndexedComparator;
import app.source.KeyDataSource;
import app.source.KeyDataSourceImpl;
import app.source.PrimitiveSource;
import app.source.PrimitiveSourceImpl;
import app.source.SourcePair;
import app.subtitle.CueTimeline;
import app.tasks.MainThreadForwarder;
import app.tasks.TaskDispatcher;
import app.time.TimeSource;
import app.timedcue.TimedCue;
import app.transport.DeliveryRuntime;
import app.transport.UploadContext;
import app.typeface.TypefaceLoader;
import app.upload.EventUploader;
import app.widget.DrawableManager;
import app.widget.SchedulerConfigProvider;
import app.widget.UploaderProvider;
import app.window.LayoutInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.zip.Adler32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParserException;

import pc.h_2;

public class SecureStorageCipher implements TaskDispatcher, SourcePair, ValueSource, CueTimeline, PayloadReader, UploadScheduler {
    public static SecureStorageCipher instance;
    /**
     * Tag recording which constructor filled the slots; get() and toString() switch on it to pick
     * behaviour, and every constructor sets it.
     */
    public final int variant;
    /**
     * Meaning depends on the constructor: for example the Cipher in the storage path, the
     * KeysetProto for a keyset handle, the cue list for a timeline, or the Context for styled
     * attributes.
     */
    public Object primary;
    /**
     * Second slot, typed by the constructor: for example the SecureRandom for IVs, the entries
     * list aligned with the keyset's keys, the interleaved cue start/end times, or the TypedArray.
     */
    public Object secondary;
    /**
     * Third slot, typed by the constructor: for example the AES key, key annotations, the sorted
     * cue times, or a lookahead line; several paths fill it lazily or replace it later.
     */
    public Object extra;

    /**
     * Sets up the storage cipher. It reads a Base64 wrapped key from private preferences and
     * unwraps it. If there is no stored key, or unwrapping fails, it generates a fresh 16-byte AES
     * key, wraps it with the public key of the keystore certificate named by keyWrapper.alias, and
     * stores the result under the same preference name. That replaces any earlier entry.
     */
    public SecureStorageCipher(Context applicationContext, KeyWrapper keyWrapper) throws Exception {
        this.variant = 0;
        this.secondary = new SecureRandom();
        String keyName = this.getStorageKeyName();
        SharedPreferences preferences = applicationContext.getSharedPreferences("FlutterSecureKeyStorage", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The value is null on first run or after the preference is cleared; that sends control to
        // the key-generation path below.
        String storedKey = preferences.getString(keyName, null);
        // The cipher is created before the branch, so both the unwrap path and the new-key path
        // leave primary set when the constructor completes.
        this.primary = this.createCipher();

        // if we have an existing key on disk, unwrap it and return
        if (storedKey != null) {
            try {
                // On success the unwrapped key becomes the encryption key, and the constructor
                // returns without writing to preferences.
                this.extra = keyWrapper.unwrap(Base64.decode(storedKey, Base64.DEFAULT));
                return;
            } catch (Exception e) {
                // swallow; we'll make a new key
                Log.e("StorageCipher18Impl", "unwrap key failed", e);
            }
        }

        // no existing key; create a new one
        byte[] key = new byte[16];
        ((SecureRandom) this.secondary).nextBytes(key);
        // A 16-byte key gives AES-128. It is stored in extra before wrapping, but if wrapping
        // throws, the constructor fails and no instance is returned.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        this.extra = secretKeySpec;

        // getClass() on a null keyWrapper throws NullPointerException here, before any keystore
        // work starts.
        keyWrapper.getClass();
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // load(null) initialises the Android keystore provider, which takes no input stream or
        // password.
        ks.load(null);
        String keyAlias = (String) keyWrapper.alias;
        Certificate cert = ks.getCertificate(keyAlias);
        // Without a certificate under the alias there is no public key to wrap with. Construction
        // fails, and the freshly generated key is never persisted.
        if (cert == null) {
            throw new Exception(m1.a_2.join("No certificate found under alias: ", keyAlias));
        }
        PublicKey publicKey = cert.getPublicKey();
        if (publicKey == null) {
            throw new Exception(m1.a_2.join("No key found under alias: ", keyAlias));
        }
        Cipher wrapCipher = keyWrapper.getWrapCipher();
        // Wrapping uses the certificate's public key, so only the matching private key in the
        // keystore can unwrap the stored value later.
        wrapCipher.init(Cipher.WRAP_MODE, publicKey, keyWrapper.getWrapSpec());

        byte[] output = wrapCipher.wrap(secretKeySpec);
        String wrappedKey = Base64.encodeToString(output, Base64.DEFAULT);
        // apply() writes asynchronously. The same key name is read back on the next construction,
        // and from then on the unwrap path is taken.
        editor.putString(keyName, wrappedKey);
        editor.apply();
    }

    /**
     * Reads the attrs with defStyleRes 0 and wraps the TypedArray in a variant-14 instance. The
     * caller owns that instance and must call recycleAttributes when done reading attributes.
     */
    public static SecureStorageCipher fromStyledAttributes(Context context, AttributeSet attrs, int[] attrsResId, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, attrsResId, defStyleAttr, 0);
        return new SecureStorageCipher(context, attributes);
    }

    /**
     * Parses an encrypted keyset from the reader's stream, decrypts it with the given AEAD and
     * empty associated data, parses the plaintext as a keyset proto, and converts it with
     * fromProtoKeyset. Keysets whose encrypted bytes are empty, or whose plaintext is corrupt, end
     * with null returned.
     */
    public static final SecureStorageCipher readKeyset(BinaryKeysetSource reader, AeadPrimitive aead) throws IOException, GeneralSecurityException {
        // The associated data is empty, so decryption succeeds only for keysets that were
        // encrypted with empty associated data.
        byte[] associatedData = new byte[0];
        // The reader's stream must be a ByteArrayInputStream; any other stream type fails this
        // cast before parsing starts.
        ByteArrayInputStream inputStream = (ByteArrayInputStream) reader.inputStream;
        EncryptedKeysetProto encryptedKeyset = null;

        try {
            encryptedKeyset = EncryptedKeysetProto.parseFrom(inputStream, o_2.a());
        } finally {
            // The stream is closed in finally, so it is released even when parsing throws.
            inputStream.close();
        }

        // An encrypted payload of zero bytes is handled before any decryption is attempted.
        if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
            a_2.n("empty keyset");
            return null;
        } else {
            KeysetProto keyset;
            try {
                byte[] decrypted = aead.decrypt(encryptedKeyset.getEncryptedKeyset().f(), associatedData);
                keyset = KeysetProto.parseFrom(decrypted, o_2.a());
                // A keyset that decrypts and parses but holds no keys is rejected with a
                // GeneralSecurityException.
                if (keyset.getKeyCount() <= 0) {
                    throw new GeneralSecurityException("empty keyset");
                }
            } catch (c0_2 err) {
                a_2.n("invalid keyset, corrupted key material");
                return null;
            }
            return fromProtoKeyset(keyset);
        }
    }

    /**
     * Turns each key of the proto into a parsed KeyEntry and keeps null where parsing fails or the
     * status is not accepted. The resulting list therefore has exactly one slot per key, in keyset
     * order, and getPrimitive relies on index i of this list matching key i of the keyset.
     */
    public static final SecureStorageCipher fromProtoKeyset(KeysetProto keysetProto) {
        if (keysetProto.getKeyCount() <= 0) {
            a_2.n("empty keyset");
            return null;
        } else {
            int size = keysetProto.getKeyCount();
            ArrayList entries = new ArrayList(size);

            // The getClass() call below fails fast on a null key element.
            for (KeysetKeyProto key : (List<KeysetKeyProto>) keysetProto.getKeyList()) {
                key.getClass();
                int id = key.getKeyId();
                // RAW-prefixed keys carry no ID requirement (null). Every other prefix type uses
                // the key's own id, so key id 42 gives an ID requirement of 42.
                Integer idRequirement = key.getOutputPrefixType() == PrefixType.RAW ? null : Integer.valueOf(id);

                ProtoKeyData protoKeySerialization;
                try {
                    protoKeySerialization = ProtoKeyData.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(),
                            key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement);
                } catch (GeneralSecurityException e) {
                    // A failure to build the serialization aborts the whole conversion, unlike the
                    // parse and status failures below, which only null out one entry.
                    throw new i0_2("Creating a protokey serialization failed", e);
                }

                try {
                    ParsedKey baseKey = KeyParser.GLOBAL.parseKey(protoKeySerialization);
                    int ordinal = key.getStatus().ordinal();
                    // Only status ordinals 1, 2 and 3 are accepted. Any other ordinal, including
                    // 0, throws here and is caught below, which stores null for this key.
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw new GeneralSecurityException("Unknown key status");
                    }
                    entries.add(new KeyEntry(baseKey));
                } catch (GeneralSecurityException e) {
                    // The null keeps the list aligned with the keyset's key indices.
                    entries.add(null);
                }
            }

            // The list is made unmodifiable so it cannot change after the handle (variant 2) is
            // built.
            List primitiveEntries = Collections.unmodifiableList(entries);
            return new SecureStorageCipher(keysetProto, primitiveEntries);
        }
    }

    /**
     * Loudness tracker: primary is the set of registered MediaCodecs, and extra stays null until
     * resetLoudnessController creates a controller.
     */
    public SecureStorageCipher() {
        this.variant = 28;
        primary = new HashSet<>();
        secondary = LoudnessUpdater.DEFAULT;
    }

    /**
     * Task dispatcher: work is serialised on the given executor through SerialRunner, and results
     * can be forwarded to the main looper through the handler and forwarder.
     */
    public SecureStorageCipher(ExecutorService executor) {
        this.variant = 1;
        secondary = new Handler(Looper.getMainLooper());
        extra = new MainThreadForwarder(0, this);
        primary = new SerialRunner(executor);
    }

    /**
     * Pairs the store with a key-data source and a primitive source built from its third and
     * fourth members. The getClass() calls throw NullPointerException if either backend is
     * missing, before a source is wrapped around it.
     */
    public SecureStorageCipher(MultiStore store) {
        this.variant = 7;
        this.primary = store;
        KeyDataBackend keyDataBackend = (KeyDataBackend) store.third;
        keyDataBackend.getClass();
        this.secondary = new KeyDataSourceImpl(keyDataBackend);
        PrimitiveBackend primitiveBackend = (PrimitiveBackend) store.fourth;
        primitiveBackend.getClass();
        this.extra = new PrimitiveSourceImpl(primitiveBackend);
    }

    /**
     * Preference name under which the wrapped AES key is stored. Changing the returned value makes
     * existing installs find no key and generate a new one, so data encrypted under the old key is
     * no longer read with this instance.
     */
    public String getStorageKeyName() {
        return "VGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK";
    }

    /**
     * Returns a new AES-CBC cipher with PKCS7 padding. Key and IV are supplied at init time in
     * encrypt, and the IV must be getIvLength() bytes.
     */
    public Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

    /**
     * Leaves every slot null; builder-style setters such as setBackendName or setKeySizeBytes, or
     * direct slot writes, fill them before a build method runs.
     */
    public SecureStorageCipher(int variant) {
        this.variant = variant;
    }

    /**
     * Fills all three slots directly. get() uses it with variant 29 to produce an upload scheduler
     * whose slots are Context, EventDatabase and UploadSchedulePolicy.
     */
    public SecureStorageCipher(Object primary, Object secondary, Object extra, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Payload reader for transport-stream content: the format starts with a video/mp2t container
     * and the given sample MIME type, and init later attaches the output track.
     */
    public SecureStorageCipher(String mimeType) {
        this.variant = 20;
        FormatBuilder builder = new FormatBuilder();
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
        builder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
        this.primary = new TrackFormat(builder);
    }

    /**
     * Cue timeline. primary is an immutable copy of the cues, and secondary holds their start and
     * end times interleaved. extra is a sorted copy of those times, used for event lookups. For
     * example, cues [1s,3s] and [2s,4s] give secondary [1,3,2,4] and extra [1,2,3,4] (in
     * microseconds).
     */
    public SecureStorageCipher(ArrayList cues) {
        this.variant = 18;
        this.primary = Collections.unmodifiableList(new ArrayList(cues));
        long[] timesUs = new long[cues.size() * 2];
        this.secondary = timesUs;

        for (int i = 0; i < cues.size(); ++i) {
            TimedCue cue = (TimedCue) cues.get(i);
            // Cue i occupies slots 2i (start) and 2i+1 (end) of the interleaved array.
            int index = i * 2;
            long[] startEndTimesUs = (long[]) this.secondary;
            startEndTimesUs[index] = cue.startTimeUs;
            startEndTimesUs[index + 1] = cue.endTimeUs;
        }

        timesUs = (long[]) this.secondary;
        // The copy is required because getCues reads start/end pairs from secondary; sorting in
        // place would break the pairing.
        timesUs = Arrays.copyOf(timesUs, timesUs.length);
        this.extra = timesUs;
        Arrays.sort(timesUs);
    }

    /**
     * Layout fan-out: the lock guards a weak map of the last LayoutInfo per activity. Weak keys
     * let an activity be collected without being removed by hand.
     */
    public SecureStorageCipher(ValueHolder registryHolder) {
        this.variant = 26;
        this.primary = registryHolder;
        this.secondary = new ReentrantLock();
        this.extra = new WeakHashMap();
    }

    /**
     * Line reader: lines queued in pendingNextLines are returned before reading from the reader,
     * and extra holds the single-line lookahead.
     */
    public SecureStorageCipher(ArrayDeque pendingNextLines, BufferedReader reader) {
        this.variant = 24;
        this.secondary = pendingNextLines;
        this.primary = reader;
    }

    /**
     * Styled-attribute accessor: primary is the Context used to resolve resource ids, and
     * secondary is the TypedArray that recycleAttributes releases.
     */
    public SecureStorageCipher(Context context, TypedArray attributes) {
        this.variant = 14;
        this.primary = context;
        this.secondary = attributes;
    }

    /**
     * Holds a fresh DaylightState with the context and location manager used to fill it.
     */
    public SecureStorageCipher(Context context, LocationManager locationManager) {
        this.variant = 6;
        this.extra = new DaylightState();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Builds the audio processing chain: the caller's processors come first, then a silence stage
     * and a speed stage. For example, 2 processors give a 4-element array with silence at index 2
     * and speed at index 3. The speed stage starts at speed and pitch 1.0, with all formats
     * NOT_SET until configured.
     */
    public SecureStorageCipher(AudioStage[] processors) {
        this.variant = 12;
        SilenceStage silenceStage = new SilenceStage();
        SpeedStage speedStage = new SpeedStage();
        speedStage.speed = 1.0F;
        speedStage.pitch = 1.0F;
        StreamFormat notSet = StreamFormat.NOT_SET;
        speedStage.pendingInputFormat = notSet;
        speedStage.pendingOutputFormat = notSet;
        speedStage.inputFormat = notSet;
        speedStage.outputFormat = notSet;
        // Both buffers start as the shared empty buffer, so there is no output until input is
        // queued.
        speedStage.outputBuffer = speedStage.buffer = AudioStage.EMPTY_BUFFER;
        speedStage.pendingOutputSampleRate = -1;
        AudioStage[] stages = new AudioStage[processors.length + 2];
        this.primary = stages;
        System.arraycopy(processors, 0, stages, 0, processors.length);
        this.secondary = silenceStage;
        this.extra = speedStage;
        stages[processors.length] = silenceStage;
        stages[processors.length + 1] = speedStage;
    }

    public SecureStorageCipher(Matcher matcher, CharSequence input) {
        this.variant = 10;
        // getClass() rejects a null input before the matcher is stored; the input itself is not
        // kept.
        input.getClass();
        this.primary = matcher;
        this.secondary = new MatchGroups(this);
    }

    /**
     * Keyset handle: entries must have one slot per key in keyset order, as fromProtoKeyset builds
     * it, and annotations start empty.
     */
    public SecureStorageCipher(KeysetProto keyset, List entries) {
        this.variant = 2;
        this.primary = keyset;
        this.secondary = entries;
        this.extra = KeyAnnotations.EMPTY;
    }

    public SecureStorageCipher(AudioTrackHolder trackHolder) {
        this.variant = 11;
        this.extra = trackHolder;
        // The handler created here runs stream events, and the posting executor below dispatches
        // the callback onto it.
        Handler handler = (Handler) (this.primary = MediaUtil.createHandler(null));
        OffloadCallback callback = new OffloadCallback(this);
        this.secondary = callback;
        trackHolder.audioTrack.registerStreamEventCallback(new PostingExecutor(1, handler), callback);
    }

    /**
     * Session stats tracker: primary maps each event to the session key it was counted under, so
     * finishSession can find the stats to decrement.
     */
    public SecureStorageCipher(SessionStatsListener listener, SessionKey sessionKey) {
        this.variant = 8;
        this.extra = listener;
        this.primary = new HashMap<>();
        this.secondary = sessionKey;
    }

    public SecureStorageCipher(PlayerCore player, Context context) {
        this.variant = 9;
        this.extra = player;
        // The context is held weakly, so this object does not keep it alive.
        this.primary = new WeakReference<>(context);
        DeviceIdListener listener = new DeviceIdListener(this);
        this.secondary = listener;
        PlaybackHandler handler = player.clock.createHandler(player.playbackLooper, null);
        // Device-id changes reach the listener through an executor that posts onto a handler on
        // the player's playback looper.
        context.registerDeviceIdChangeListener(new PostingExecutor(0, handler), listener);
    }

    /**
     * Valid only for the store-backed instance (variant 7), where extra holds the
     * PrimitiveSourceImpl.
     */
    @Override
    public PrimitiveSource getPrimitiveSet() {
        return (PrimitiveSourceImpl) this.extra;
    }

    /**
     * Valid only for the store-backed instance (variant 7), where secondary holds the
     * KeyDataSourceImpl.
     */
    @Override
    public KeyDataSource getKeyData() {
        return (KeyDataSourceImpl) this.secondary;
    }

    /**
     * Prefers resolving the attribute's resource id through the context, so the state list is
     * loaded from resources. Falls back to the TypedArray for inline values, for an id of 0, or
     * when the context returns null.
     */
    public ColorStateList getColorStateListAttr(int index) {
        TypedArray attributes = (TypedArray) this.secondary;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.primary;
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return attributes.getColorStateList(index);
    }

    /**
     * Resource-backed drawables are loaded through ResourceHelper with the stored context; inline
     * values or an id of 0 fall back to the TypedArray.
     */
    public Drawable getDrawableAttr(int index) {
        TypedArray attributes = (TypedArray) this.secondary;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return ResourceHelper.getDrawable((Context) primary, resourceId);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Unlike getDrawableAttr, this returns null for attributes without a resource id instead of
     * reading an inline value. The shared manager is locked while the drawable is fetched.
     */
    public Drawable getCachedDrawableAttr(int index) {
        if (((TypedArray) secondary).hasValue(index)) {
            int resourceId = ((TypedArray) secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) this.primary;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * After this call the TypedArray must not be read, so every attribute accessor on this
     * instance becomes unusable.
     */
    public void recycleAttributes() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Loads the font named by the attribute. A cached typeface, or one freshly loaded from a font
     * file, is both returned and delivered to the callback on the main looper. XML font families
     * are handed to TypefaceLoader.createFromFamily. Restricted contexts, a missing attribute, and
     * files outside res/ give null; the res/ case also calls callback.fail().
     */
    public Typeface loadFont(int index, int style, FontLoadCallback callback) {
        int id = ((TypedArray) this.secondary).getResourceId(index, 0);
        Typeface typeface = null;
        if (id != 0) {
            // The TypedValue is created once and reused on later calls, so resolving a font does
            // not allocate each time.
            if (this.extra == null) {
                this.extra = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue typedValue = (TypedValue) this.extra;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                resources.getValue(id, typedValue, true);
                CharSequence string = typedValue.string;
                if (string == null) {
                    // A resource that resolves to no string value is not a font file path, so
                    // lookup stops with NotFoundException.
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(id) + "\" ("
                            + Integer.toHexString(id) + ") is not a Font: " + typedValue);
                }
                String file = string.toString();
                // Only paths under res/ are loaded; anything else fails the callback and returns
                // null.
                if (!file.startsWith("res/")) {
                    callback.fail();
                } else {
                    int cookie = typedValue.assetCookie;
                    LruCache cache = TypefaceLoader.CACHE;
                    // The cache key combines resources, id, file path, asset cookie and style, so
                    // the same file in a different style is cached separately.
                    Typeface cached = (Typeface) cache.get(TypefaceLoader.cacheKey(resources, id, file, cookie, style));
                    if (cached != null) {
                        // Even on a cache hit the callback is posted rather than called directly,
                        // so it always runs on the main looper after this method returns.
                        new Handler(Looper.getMainLooper()).post(new FontCallbackRunnable(0, callback, cached));
                        typeface = cached;
                    } else {
                        try {
                            if (file.toLowerCase().endsWith(".xml")) {
                                FontFamilyEntry family = FontXmlParser.parse(resources.getXml(id), resources);
                                if (family == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    callback.fail();
                                    return typeface;
                                }
                                // Family loading, caching and callback delivery are left to
                                // createFromFamily, whose result is returned as is.
                                return TypefaceLoader.createFromFamily(context, family, resources, id, file, typedValue.assetCookie, style, callback);
                            }
                            int fileCookie = typedValue.assetCookie;
                            Typeface loaded = TypefaceLoader.IMPL.createFromFontFile(context, resources, id, file, style);
                            if (loaded != null) {
                                // Only successful loads are cached, so a failing file is attempted
                                // again on the next call.
                                cache.put(TypefaceLoader.cacheKey(resources, id, file, fileCookie, style), loaded);
                            }
                            if (loaded != null) {
                                new Handler(Looper.getMainLooper()).post(new FontCallbackRunnable(0, callback, loaded));
                            } else {
                                callback.fail();
                            }
                            return loaded;
                        } catch (XmlPullParserException e) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(file), e);
                        } catch (IOException e) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(file), e);
                        }
                        // Reached only after an XML parse or read error has been logged; typeface
                        // is still null at this point.
                        callback.fail();
                    }
                }
                return typeface;
            }
        }

        return null;
    }

    /**
     * Validates EAX key inputs: primary holds the parameters, secondary a ValueHolder with the key
     * bytes, and extra an optional Integer ID requirement. The key length must equal keySizeBytes.
     * Prefixed variants need an id, and the no-prefix variant must have none. Any failed check, or
     * an unknown variant, ends with null.
     */
    public EaxKey buildAesEaxKey() {
        EaxParams parameters = (EaxParams) this.primary;
        if (parameters != null && this.secondary != null) {
            ValueHolder bytes = (ValueHolder) this.secondary;
            if (parameters.keySizeBytes != ((ByteSeq) bytes.value).bytes.length) {
                a_2.n("Key size mismatch");
                return null;
            } else if (parameters.variant != AeadVariant.EAX_NO_PREFIX && this.extra == null) {
                a_2.n("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else {
                // This check leads to the null return further down, instead of building a key,
                // when an id is supplied for a no-prefix variant.
                if (parameters.variant == AeadVariant.EAX_NO_PREFIX && this.extra != null) {
                    a_2.n("Cannot create key with ID requirement with parameters without ID requirement");
                } else {
                    if (parameters.variant == AeadVariant.EAX_NO_PREFIX) {
                        ByteSeq.copyFrom(new byte[0]);
                    } else if (parameters.variant == AeadVariant.EAX_CRUNCHY) {
                        // The prefix is 5 bytes: 0x00, then the id in big-endian order. For
                        // example, id 258 gives 00 00 00 01 02.
                        ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.extra).intValue()).array());
                    } else {
                        if (parameters.variant != AeadVariant.EAX_TINK) {
                            ErrorThrower.throwWithValue(parameters.variant, "Unknown AesEaxParameters.Variant: ");
                            return null;
                        }

                        // The prefix is 5 bytes: 0x01, then the big-endian id. For example, id 258
                        // gives 01 00 00 01 02.
                        ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.extra).intValue()).array());
                    }

                    return new EaxKey();
                }

                return null;
            }
        } else {
            a_2.n("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * Applies the same checks as the EAX builder to GCM parameters: the key length must match, and
     * an id is required exactly when the variant is prefixed.
     */
    public GcmKey buildAesGcmKey() {
        GcmParams parameters = (GcmParams) this.primary;
        if (parameters != null && this.secondary != null) {
            ValueHolder bytes = (ValueHolder) this.secondary;
            if (parameters.keySizeBytes != ((ByteSeq) bytes.value).bytes.length) {
                a_2.n("Key size mismatch");
                return null;
            } else if (parameters.variant != AeadVariant.GCM_NO_PREFIX && this.extra == null) {
                a_2.n("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else {
                if (parameters.variant == AeadVariant.GCM_NO_PREFIX && this.extra != null) {
                    a_2.n("Cannot create key with ID requirement with parameters without ID requirement");
                } else {
                    if (parameters.variant == AeadVariant.GCM_NO_PREFIX) {
                        ByteSeq.copyFrom(new byte[0]);
                    } else if (parameters.variant == AeadVariant.GCM_CRUNCHY) {
                        // The prefix is a 0x00 marker followed by the 4-byte big-endian id.
                        ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.extra).intValue()).array());
                    } else {
                        if (parameters.variant != AeadVariant.GCM_TINK) {
                            ErrorThrower.throwWithValue(parameters.variant, "Unknown AesGcmParameters.Variant: ");
                            return null;
                        }

                        // The prefix is a 0x01 marker followed by the 4-byte big-endian id.
                        ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.extra).intValue()).array());
                    }

                    return new GcmKey();
                }

                return null;
            }
        } else {
            a_2.n("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * Applies the same checks as the EAX builder to GCM-SIV parameters, with the same three
     * recognised variants.
     */
    public GcmSivKey buildAesGcmSivKey() {
        GcmSivParams parameters = (GcmSivParams) this.primary;
        if (parameters != null && this.secondary != null) {
            ValueHolder bytes = (ValueHolder) this.secondary;
            if (parameters.keySizeBytes != ((ByteSeq) bytes.value).bytes.length) {
                a_2.n("Key size mismatch");
                return null;
            } else if (parameters.variant != AeadVariant.GCM_SIV_NO_PREFIX && this.extra == null) {
                a_2.n("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else {
                if (parameters.variant == AeadVariant.GCM_SIV_NO_PREFIX && this.extra != null) {
                    a_2.n("Cannot create key with ID requirement with parameters without ID requirement");
                } else {
                    if (parameters.variant == AeadVariant.GCM_SIV_NO_PREFIX) {
                        ByteSeq.copyFrom(new byte[0]);
                    } else if (parameters.variant == AeadVariant.GCM_SIV_CRUNCHY) {
                        ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.extra).intValue()).array());
                    } else {
                        if (parameters.variant != AeadVariant.GCM_SIV_TINK) {
                            ErrorThrower.throwWithValue(parameters.variant, "Unknown AesGcmSivParameters.Variant: ");
                            return null;
                        }

                        ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.extra).intValue()).array());
                    }

                    return new GcmSivKey();
                }

                return null;
            }
        } else {
            a_2.n("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * Validates SIV key inputs like the other AEAD builders. The id checks here are flat else-if
     * branches, and missing parameters or key material go through
     * ErrorThrower.throwGeneralSecurity instead of the helper used elsewhere.
     */
    public SivKey buildAesSivKey() {
        SivParams parameters = (SivParams) this.primary;
        if (parameters != null && this.secondary != null) {
            ValueHolder bytes = (ValueHolder) this.secondary;
            if (parameters.keySizeBytes != ((ByteSeq) bytes.value).bytes.length) {
                a_2.n("Key size mismatch");
                return null;
            } else if (parameters.variant != SivVariant.NO_PREFIX && this.extra == null) {
                a_2.n("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (parameters.variant == SivVariant.NO_PREFIX && this.extra != null) {
                a_2.n("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                if (parameters.variant == SivVariant.NO_PREFIX) {
                    ByteSeq.copyFrom(new byte[0]);
                } else if (parameters.variant == SivVariant.CRUNCHY) {
                    // Both prefixed variants encode a marker byte followed by the 4-byte
                    // big-endian id; here the marker is 0x00.
                    ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.extra).intValue()).array());
                } else {
                    if (parameters.variant != SivVariant.TINK) {
                        ErrorThrower.throwWithValue(parameters.variant, "Unknown AesSivParameters.Variant: ");
                        return null;
                    }

                    ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.extra).intValue()).array());
                }

                return new SivKey();
            }
        } else {
            ErrorThrower.throwGeneralSecurity("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * Builds the upload context. backendName (primary) and priority (extra) are required, while
     * the extras bytes (secondary) may be null. Missing names are collected into one message; for
     * example, with both missing, the message ends " backendName priority".
     */
    public UploadContext buildEventMetadata() {
        String missing = "";
        if (this.primary == null) {
            missing = " backendName";
        }

        if (this.extra == null) {
            missing = missing + " priority";
        }

        if (missing.isEmpty()) {
            return new UploadContext((String) this.primary, (byte[]) this.secondary, (DeliveryPriority) this.extra);
        } else {
            ErrorThrower.throwIllegalState("Missing required properties:" + missing);
            return null;
        }
    }

    /**
     * Builds a CMAC key with an output prefix. The no-prefix variant gets an empty prefix. The
     * legacy and crunchy variants get 0x00 followed by the big-endian id, and the remaining known
     * variant gets 0x01 followed by the id. For example, id 42 gives 01 00 00 00 2A.
     */
    public CmacKey buildAesCmacKey() {
        CmacParams parameters = (CmacParams) this.primary;
        if (parameters != null && this.secondary != null) {
            ValueHolder bytes = (ValueHolder) this.secondary;
            if (parameters.keySizeBytes != ((ByteSeq) bytes.value).bytes.length) {
                a_2.n("Key size mismatch");
                return null;
            } else if (parameters.variant != MacVariant.CMAC_NO_PREFIX && this.extra == null) {
                a_2.n("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (parameters.variant == MacVariant.CMAC_NO_PREFIX && this.extra != null) {
                a_2.n("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                ByteSeq outputPrefixBytes;
                if (parameters.variant == MacVariant.CMAC_NO_PREFIX) {
                    outputPrefixBytes = ByteSeq.copyFrom(new byte[0]);
                } else if (parameters.variant != MacVariant.CMAC_LEGACY && parameters.variant != MacVariant.CMAC_CRUNCHY) {
                    if (parameters.variant != MacVariant.CMAC_TINK) {
                        ErrorThrower.throwWithValue(parameters.variant, "Unknown AesCmacParametersParameters.Variant: ");
                        return null;
                    }

                    outputPrefixBytes = ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.extra).intValue()).array());
                } else {
                    outputPrefixBytes = ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.extra).intValue()).array());
                }

                return new CmacKey((CmacParams) this.primary, outputPrefixBytes);
            }
        } else {
            a_2.n("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * All three fields are required: key size (primary), tag size (secondary) and variant (extra).
     * They are checked in that order, so only the first missing one is reported.
     */
    public CmacParams buildAesCmacParameters() {
        Integer keySize = (Integer) this.primary;
        if (keySize != null) {
            if (this.secondary != null) {
                if (this.extra != null) {
                    return new CmacParams(keySize, (Integer) this.secondary, (MacVariant) this.extra);
                }
                a_2.n("variant not set");
            } else {
                a_2.n("tag size not set");
            }
        } else {
            a_2.n("key size not set");
        }
        return null;
    }

    /**
     * Builds an HMAC key with the same prefix rules as the CMAC builder: empty for no-prefix, 0x00
     * plus id for legacy and crunchy, and 0x01 plus id for the remaining known variant.
     */
    public HmacSecretKey buildHmacKey() {
        HmacParams parameters = (HmacParams) this.primary;
        if (parameters != null && this.secondary != null) {
            ValueHolder bytes = (ValueHolder) this.secondary;
            if (parameters.keySizeBytes != ((ByteSeq) bytes.value).bytes.length) {
                a_2.n("Key size mismatch");
                return null;
            } else if (parameters.variant != MacVariant.HMAC_NO_PREFIX && this.extra == null) {
                a_2.n("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
            } else if (parameters.variant == MacVariant.HMAC_NO_PREFIX && this.extra != null) {
                a_2.n("Cannot create key with ID requirement with parameters without ID requirement");
                return null;
            } else {
                ByteSeq outputPrefixBytes;
                if (parameters.variant == MacVariant.HMAC_NO_PREFIX) {
                    outputPrefixBytes = ByteSeq.copyFrom(new byte[0]);
                } else if (parameters.variant != MacVariant.HMAC_LEGACY && parameters.variant != MacVariant.HMAC_CRUNCHY) {
                    if (parameters.variant != MacVariant.HMAC_TINK) {
                        ErrorThrower.throwWithValue(parameters.variant, "Unknown HmacParameters.Variant: ");
                        return null;
                    }

                    outputPrefixBytes = ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.extra).intValue()).array());
                } else {
                    outputPrefixBytes = ByteSeq.copyFrom(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.extra).intValue()).array());
                }

                return new HmacSecretKey((HmacParams) this.primary, outputPrefixBytes);
            }
        } else {
            a_2.n("Cannot build without parameters and/or key material");
            return null;
        }
    }

    /**
     * Schedules a JobScheduler job for this upload context. The job id is derived from the
     * context, so the same context always maps to the same job. Unless forced, a pending job with
     * an equal or higher attempt number makes this call a no-op. Otherwise the delay comes from
     * the policy, using the backend's next-request time, and the network, charging and idle
     * constraints come from the priority's config.
     */
    public void scheduleUpload(final UploadContext uploadContext, final int attemptNumber, final boolean force) {
        final EventDatabase eventDatabase = (EventDatabase) this.secondary;
        final ComponentName componentName = new ComponentName((Context) this.primary, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) ((Context) this.primary).getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Adler32 adler32 = new Adler32();
        // The checksum covers the package name, backend name, 4-byte priority code and optional
        // extras. Two contexts that differ only in extras get different job ids.
        adler32.update(((Context) this.primary).getPackageName().getBytes(Charset.forName("UTF-8")));
        adler32.update(uploadContext.backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        DeliveryPriority priority = uploadContext.priority;
        adler32.update(buffer.putInt(PriorityCodes.toInt(priority)).array());
        if (uploadContext.extras != null) {
            adler32.update(uploadContext.extras);
        }
        // The Adler32 value fits in 32 bits. The cast keeps those bits and may give a negative id,
        // which is still consistent for the same inputs.
        final int jobId = (int) adler32.getValue();
        if (!force) {
            final Iterator<JobInfo> iterator = jobScheduler.getAllPendingJobs().iterator();
            while (iterator.hasNext()) {
                final JobInfo pendingJob = iterator.next();
                if (pendingJob.getId() == jobId) {
                    // A pending job whose attempt number is at least the requested one already
                    // covers this upload. A lower attempt number breaks out of the loop, so the
                    // job is rescheduled with the new attempt number.
                    if (pendingJob.getExtras().getInt("attemptNumber") >= attemptNumber) {
                        h_2.logDebug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext);
                        return;
                    }
                    break;
                }
            }
        }
        Cursor cursor = eventDatabase.getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[] { uploadContext.backendName, String.valueOf(PriorityCodes.toInt(priority)) });
        Long nextRequestMs;
        try {
            // When the table has no row for this backend and priority, a next-request time of 0 is
            // used.
            nextRequestMs = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
        } finally {
            cursor.close();
        }
        long nextCallTime = nextRequestMs;
        // Pending events are only consulted for forced scheduling; otherwise false is passed to
        // the delay calculation.
        final boolean hasPending = force && eventDatabase.hasPendingEvents(uploadContext);
        final JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(((UploadSchedulePolicy) this.extra).getScheduleDelay(uploadContext.priority, nextCallTime, attemptNumber, hasPending));
        final Set constraints = ((PriorityConfig) ((UploadSchedulePolicy) this.extra).configs.get(uploadContext.priority)).flags;
        // An unmetered-network flag restricts the job to unmetered networks; without it the job
        // runs on any network.
        if (constraints.contains(JobFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        }
        else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        if (constraints.contains(JobFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (constraints.contains(JobFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        final PersistableBundle extras = new PersistableBundle();
        // The extras carry enough data (attempt, backend, priority and Base64 extras) for the job
        // service to rebuild the context when it runs.
        extras.putInt("attemptNumber", attemptNumber);
        extras.putString("backendName", uploadContext.backendName);
        extras.putInt("priority", PriorityCodes.toInt(priority));
        if (uploadContext.extras != null) {
            extras.putString("extras", Base64.encodeToString(uploadContext.extras, Base64.DEFAULT));
        }
        builder.setExtras(extras);
        // The delay is computed again for the log message from the same inputs, so it matches the
        // latency set above.
        final Object[] array = { uploadContext, jobId, ((UploadSchedulePolicy) this.extra).getScheduleDelay(uploadContext.priority, nextCallTime, attemptNumber, hasPending), nextRequestMs, attemptNumber };
        final String tag = h_2.makeTag("JobInfoScheduler");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", array));
        }
        // Scheduling with an id that is already pending replaces that job, which is why the
        // attempt-number check above runs first.
        jobScheduler.schedule(builder.build());
    }

    /**
     * Builds a wrapped primitive from the keyset handle. It first finds the registered wrapper's
     * input class for primitiveClass. It then checks the enabled keys and builds a primitive set
     * holding a full and a legacy primitive for each enabled key, marking the primary. Finally it
     * hands that set to the wrapper, after confirming the classes match.
     */
    public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
        Class inputPrimitiveClass = null;
        try {
            HashMap wrappers = ((WrapperRegistry) WrapperRegistryHolder.GLOBAL.registryRef.get()).wrappers;
            if (wrappers.containsKey(primitiveClass)) {
                inputPrimitiveClass = ((PrimitiveSetWrapper) wrappers.get(primitiveClass)).getInputPrimitiveClass();
            } else {
                a_2.m(primitiveClass, "No input primitive class for ", " available");
                inputPrimitiveClass = null;
            }
        } catch (GeneralSecurityException e) {}
        if (inputPrimitiveClass == null) {
            throw new GeneralSecurityException("No wrapper found for ".concat(primitiveClass.getName()));
        }
        List entries = (List) this.secondary;
        KeysetProto keyset = (KeysetProto) this.primary;
        int primaryKeyId = keyset.getPrimaryKeyId();
        Iterator iterator = keyset.getKeyList().iterator();
        int enabledCount = 0;
        int foundPrimary = 0;
        int allPublic = 1;
        KeyState enabled;
        while (true) {
            boolean hasNext = iterator.hasNext();
            enabled = KeyState.ENABLED;
            if (!hasNext) {
                break;
            }
            KeysetKeyProto key = (KeysetKeyProto) iterator.next();
            // Keys that are not ENABLED are ignored by the validation and by the primitive set
            // alike.
            if (key.getStatus() != enabled) {
                continue;
            }
            if (!key.hasKeyData()) {
                throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.getKeyId())));
            }
            if (key.getOutputPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.getKeyId())));
            }
            if (key.getStatus() == KeyState.UNKNOWN_STATUS) {
                throw new GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.getKeyId())));
            }
            // The primary id must appear at most once among enabled keys; a second match ends with
            // null.
            if (key.getKeyId() == primaryKeyId) {
                if (foundPrimary != 0) {
                    a_2.n("keyset contains multiple primary keys");
                    return null;
                }
                foundPrimary = 1;
            }
            if (key.getKeyData().getKeyMaterialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = 0;
            }
            // enabledCount counts only the enabled keys that passed the data, prefix and status
            // checks above.
            enabledCount++;
        }
        if (enabledCount != 0) {
            // A keyset without an enabled primary is accepted only when every enabled key is
            // public asymmetric material, since such keysets need no primary.
            if (foundPrimary == 0 && allPublic == 0) {
                a_2.n("keyset doesn't contain a valid primary key");
                return null;
            }
            SetBuilder builder = new SetBuilder(0);
            builder.primitives = new ConcurrentHashMap<>();
            builder.entriesInOrder = new ArrayList<>();
            builder.primitiveClass = inputPrimitiveClass;
            builder.annotations = KeyAnnotations.EMPTY;
            KeyAnnotations annotations = (KeyAnnotations) extra;
            // builder.primitives was set just above, so this branch is always taken here.
            if (builder.primitives != null) {
                builder.annotations = annotations;
                for (int index = 0; index < keyset.getKeyCount(); index++) {
                    KeysetKeyProto key = keyset.getKey(index);
                    if (key.getStatus().equals(enabled)) {
                        Object legacyPrimitive;
                        try {
                            KeyDataProto keyData = key.getKeyData();
                            legacyPrimitive = KeyRegistry.getPrimitive(keyData.getTypeUrl(), keyData.getValue(), inputPrimitiveClass);
                        } catch (GeneralSecurityException e) {
                            // Only a missing key manager or an unsupported key type are tolerated,
                            // by leaving the legacy primitive null; any other failure propagates.
                            if (!e.getMessage().contains("No key manager found for key type ")
                                    && !e.getMessage().contains(" not supported by key manager of type ")) {
                                throw e;
                            }
                            legacyPrimitive = null;
                        }
                        Object fullPrimitive;
                        // The index lookup relies on entries being aligned with the keyset's keys;
                        // a null entry means the key could not be parsed.
                        if (entries.get(index) != null) {
                            ParsedKey parsedKey = ((KeyEntry) entries.get(index)).key;
                            try {
                                fullPrimitive = KeyRegistry.getFullPrimitive(parsedKey, inputPrimitiveClass);
                            } catch (GeneralSecurityException e) {
                                fullPrimitive = null;
                            }
                        } else {
                            fullPrimitive = null;
                        }
                        // Each enabled key needs at least one usable form, either full or legacy,
                        // or the whole call fails.
                        if (fullPrimitive == null && legacyPrimitive == null) {
                            throw new GeneralSecurityException("Unable to get primitive " + inputPrimitiveClass + " for key of type "
                                    + key.getKeyData().getTypeUrl());
                        }
                        if (key.getKeyId() == keyset.getPrimaryKeyId()) {
                            builder.addPrimitive(fullPrimitive, legacyPrimitive, key, true);
                        } else {
                            builder.addPrimitive(fullPrimitive, legacyPrimitive, key, false);
                        }
                    }
                }
                ConcurrentHashMap primitives = (ConcurrentHashMap) builder.primitives;
                if (primitives != null) {
                    Class setClass;
                    MultiStore primitiveSet = new MultiStore(primitives, (ArrayList) builder.entriesInOrder, (PrimaryEntry) builder.primary,
                            (KeyAnnotations) builder.annotations, setClass = (Class) builder.primitiveClass);
                    // Clearing primitives marks the builder as consumed, so building again would
                    // take the "cannot be called twice" path.
                    builder.primitives = null;
                    HashMap wrappers = ((WrapperRegistry) WrapperRegistryHolder.GLOBAL.registryRef.get()).wrappers;
                    if (wrappers.containsKey(primitiveClass)) {
                        PrimitiveSetWrapper wrapper = (PrimitiveSetWrapper) wrappers.get(primitiveClass);
                        // The set's class and the wrapper's input class must match in both
                        // directions before wrapping.
                        if (setClass.equals(wrapper.getInputPrimitiveClass()) && wrapper.getInputPrimitiveClass().equals(setClass)) {
                            return wrapper.wrap(primitiveSet);
                        }
                        a_2.n("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet");
                        return null;
                    }
                    a_2.q(primitiveClass, "No wrapper found for ");
                    return null;
                }
                ErrorThrower.throwIllegalState("build cannot be called twice");
                return null;
            }
            ErrorThrower.throwIllegalState("setAnnotations cannot be called after build");
            return null;
        }
        a_2.n("keyset must contain at least one ENABLED key");
        return null;
    }

    /**
     * Fills the lookahead in extra if it is empty and reports whether a line is available;
     * repeated calls without nextLine do not consume anything. Queued lines are returned
     * untrimmed, while lines from the reader are trimmed and blank ones skipped. For example,
     * reader input "  \n abc \n" gives the lookahead "abc".
     */
    public boolean hasNextLine() throws IOException {
        ArrayDeque pendingLines = (ArrayDeque) this.secondary;
        if (extra == null) {
            if (!pendingLines.isEmpty()) {
                String line = (String) pendingLines.poll();
                // A null entry in the pending queue fails here with NullPointerException.
                line.getClass();
                extra = line;
                return true;
            }
            // skip blank lines, keeping the trimmed current line
            String trimmed;
            do {
                String line = ((BufferedReader) primary).readLine();
                extra = line;
                // At end of stream extra is left null, so later calls read again and keep
                // returning false.
                if (line == null) {
                    return false;
                }
                trimmed = line.trim();
                extra = trimmed;
            } while (trimmed.isEmpty());
        }
        return true;
    }

    /**
     * Returns the lookahead line and clears it, so the next call advances. When no line remains,
     * LineReaderErrors.endOfInput() is called, followed by a null return.
     */
    public String nextLine() throws IOException {
        if (hasNextLine()) {
            String line = (String) extra;
            extra = null;
            return line;
        }
        LineReaderErrors.endOfInput();
        return null;
    }

    /**
     * Skips the update when it equals the last info recorded for the activity. Otherwise it
     * records the info under the lock, then notifies only the listeners registered for that
     * activity.
     */
    public void onLayoutInfoChanged(Activity activity, LayoutInfo info) {
        WeakHashMap lastInfos = (WeakHashMap) extra;
        activity.getClass();
        ReentrantLock lock = (ReentrantLock) this.secondary;
        lock.lock();
        try {
            // Comparing against the stored info stops listeners from being called again for an
            // unchanged layout.
            if (info.equals(lastInfos.get(activity))) {
                return;
            }
            lastInfos.put(activity, info);
        } finally {
            lock.unlock();
        }
        // Listeners are called after the lock is released, so a callback cannot block other
        // updates. Iterating the copy-on-write list walks a snapshot, so listeners may be added or
        // removed during the loop.
        for (LayoutListener listener : (CopyOnWriteArrayList<LayoutListener>) ((LayoutListenerRegistry) ((ValueHolder) primary).value).listeners) {
            if (!listener.activity.equals(activity)) {
                continue;
            }
            listener.lastInfo = info;
            listener.callback.accept(info);
        }
    }

    /**
     * Removes the event's session mapping and decrements that session's pending count. getClass()
     * throws if the event was never mapped, and the decrement runs under the stats object's own
     * monitor.
     */
    public void finishSession(PlaybackEvent eventTime) {
        SessionKey sessionKey = (SessionKey) ((HashMap) primary).remove(eventTime);
        sessionKey.getClass();
        SessionStats stats = (SessionStats) ((SessionStatsListener) extra).sessionStats.get(sessionKey);
        if (stats != null) {
            synchronized (stats) {
                stats.pendingCount--;
            }
        }
    }

    /**
     * The controller is told to drop the codec only if it was in the tracked set, so unknown or
     * already-removed codecs are ignored.
     */
    public void unregisterCodec(MediaCodec codec) {
        if (((HashSet) primary).remove(codec)) {
            LoudnessCodecController controller = (LoudnessCodecController) extra;
            if (controller != null) {
                controller.removeMediaCodec(codec);
            }
        }
    }

    /**
     * Closes any existing controller, creates one for the new audio session, and re-adds every
     * tracked codec to it. Codecs the new controller refuses are dropped from the set, so the set
     * only holds codecs the current controller accepted.
     */
    public void resetLoudnessController(int audioSessionId) {
        LoudnessCodecController current = (LoudnessCodecController) extra;
        if (current != null) {
            current.close();
            extra = null;
        }
        LoudnessCodecController controller = com.google.firebase.crashlytics.internal.common.c_2.c(audioSessionId, new LoudnessUpdateListener(this));
        extra = controller;
        Iterator iterator = ((HashSet) primary).iterator();
        while (iterator.hasNext()) {
            if (!controller.addMediaCodec((MediaCodec) iterator.next())) {
                // Removal goes through the iterator, which is the only way to shrink the set
                // safely while walking it.
                iterator.remove();
            }
        }
    }

    /**
     * A null name is rejected through ErrorThrower.throwNullPointer and primary is left unchanged.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.primary = backendName;
            return;
        }
        ErrorThrower.throwNullPointer("Null backendName");
    }

    /**
     * Only 16 or 32 bytes are accepted. The message reports bits, so an input of 24 produces
     * "Invalid key size 192".
     */
    public void setKeySizeBytes(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(keySize * 8)));
        }
        primary = keySize;
    }

    /**
     * Writes the remaining payload as one key-frame sample, at a time derived from the adjuster:
     * the last unadjusted timestamp plus the offset, or the first sample timestamp if none was
     * seen. If either time equals -9223372036854775807L, nothing is written. A changed offset is
     * first sent to the track as an updated format. init must have run first.
     */
    @Override
    public void consume(ParsableByteArray data) {
        ((TimestampAdjuster) this.secondary).getClass();
        TimestampAdjuster adjuster = (TimestampAdjuster) this.secondary;
        long sampleTimeUs;
        synchronized (adjuster) {
            long lastTimestampUs = adjuster.lastUnadjustedTimestampUs;
            // The adjuster's fields are read under its monitor, so the timestamp and offset come
            // from one consistent state.
            sampleTimeUs = lastTimestampUs != -9223372036854775807L ? lastTimestampUs + adjuster.timestampOffsetUs : adjuster.getFirstSampleTimestampUs();
        }
        TimestampAdjuster offsetAdjuster = (TimestampAdjuster) this.secondary;
        long offsetUs;
        synchronized (offsetAdjuster) {
            offsetUs = offsetAdjuster.timestampOffsetUs;
        }
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            TrackFormat format = (TrackFormat) this.primary;
            // The format is rebuilt and re-sent only when the offset changes; unchanged offsets
            // reuse the current format.
            if (offsetUs != format.subsampleOffsetUs) {
                FormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                TrackFormat updated = new TrackFormat(builder);
                this.primary = updated;
                ((TrackSink) extra).format(updated);
            }
            int size = data.bytesLeft();
            ((TrackSink) extra).writeSampleData(size, data);
            ((TrackSink) extra).sampleMetadata(sampleTimeUs, MediaCodec.BUFFER_FLAG_KEY_FRAME, size, 0, null);
        }
    }

    /**
     * Uses the sorted copy of cue times. A ceiling search that lands at or past the end of the
     * array means there is no later event, reported as -1.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] sortedTimesUs = (long[]) extra;
        int index = MediaUtil.binarySearchCeil(sortedTimesUs, timeUs, false);
        if (index < sortedTimesUs.length) {
            return index;
        }
        return -1;
    }

    /**
     * Must run before consume. It stores the adjuster, asks the id generator for a new track id,
     * opens that track, and sends it the initial format built in the constructor.
     */
    @Override
    public void init(TimestampAdjuster adjuster, TrackOutputFactory output, TrackIds idGenerator) {
        this.secondary = adjuster;
        idGenerator.generateNewId();
        idGenerator.ensureGenerated();
        TrackSink sink = output.track(idGenerator.trackId, 5);
        extra = sink;
        sink.format((TrackFormat) primary);
    }

    /**
     * The index must be in [0, getEventTimeCount()), and it refers to the sorted times, not to cue
     * order.
     */
    @Override
    public long getEventTime(int index) {
        long[] sortedTimesUs = (long[]) extra;
        h_2.checkArgument(index >= 0);
        h_2.checkArgument(index < sortedTimesUs.length);
        return sortedTimesUs[index];
    }

    /**
     * Returns the cues active at timeUs, meaning start <= timeUs < end. A cue spanning [1s,3s] is
     * active at 1s but not at 3s. Cues whose line equals -Float.MAX_VALUE have no line set. They
     * are sorted and rebuilt with lines -1, -2, … in sorted order, then appended after the
     * positioned cues.
     */
    @Override
    public List getCues(long timeUs) {
        List cues = (List) this.primary;
        ArrayList result = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        for (int index = 0; index < cues.size(); index++) {
            long[] startEndTimesUs = (long[]) this.secondary;
            int timeIndex = index * 2;
            // Both bounds are read from the interleaved array, at slot 2i for the start and slot
            // 2i+1 for the end.
            if (startEndTimesUs[timeIndex] <= timeUs) {
                timeIndex++;
                if (timeUs < startEndTimesUs[timeIndex]) {
                    TimedCue timedCue = (TimedCue) cues.get(index);
                    CueData cue = timedCue.cue;
                    if (cue.line == -Float.MAX_VALUE) {
                        unpositioned.add(timedCue);
                    } else {
                        result.add(cue);
                    }
                }
            }
        }
        // cues without a line are stacked in sorted order on numbered lines
        Collections.sort(unpositioned, new IndexedComparator(16));
        for (int order = 0; order < unpositioned.size(); order++) {
            CueData cue = ((TimedCue) unpositioned.get(order)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            int zIndex = cue.zIndex;
            // The copy keeps every field except line and line type. These become -1 - order and 1,
            // so the first sorted cue gets line -1 and the second -2.
            result.add(new CueData(text, textAlignment, multiRowAlignment, bitmap, -1 - order, 1, lineAnchor, position, positionAnchor,
                    textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex));
        }
        return result;
    }

    /**
     * Counts the start and end times together, so n cues give 2n event times.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) extra).length;
    }

    @Override
    public Object get() {
        // Variant 16 assembles the delivery runtime from two time sources and three providers.
        // Every other variant builds a variant-29 upload scheduler from a context, event database
        // and schedule policy.
        switch (variant) {
            case 16:
                {
                    TimeSource eventClock = new TimeSource(10);
                    TimeSource uptimeClock = new TimeSource(9);
                    UploadScheduler scheduler = (UploadScheduler) ((SetBuilder) primary).get();
                    EventUploader uploader = (EventUploader) ((UploaderProvider) secondary).get();
                    UploadWorkInitializer initializer = (UploadWorkInitializer) ((MultiStore) extra).get();
                    return new DeliveryRuntime(eventClock, uptimeClock, scheduler, uploader, initializer);
                }
            default:
                {
                    Context context = (Context) ((LazyValue) primary).get();
                    EventDatabase eventDatabase = (EventDatabase) ((LazyValue) secondary).get();
                    UploadSchedulePolicy policy = (UploadSchedulePolicy) ((SchedulerConfigProvider) extra).get();
                    return new SecureStorageCipher(context, eventDatabase, policy, 29);
                }
        }
    }

    /**
     * Builds a URI from a template. pieces holds literal text and has one more entry than
     * identifiers, which says what goes between consecutive pieces. Codes 1 to 4 insert the
     * representation id, segment number, bandwidth or time, formatted with that slot's tag; any
     * other code inserts nothing. For example, pieces ["seg-", ".m4s"], code [2] and tag "%05d"
     * with segment 7 give "seg-00007.m4s".
     */
    public String buildUri(String representationId, long segmentNumber, int bandwidth, long time) {
        ArrayList formatTags = (ArrayList) extra;
        ArrayList identifiers = (ArrayList) this.secondary;
        StringBuilder builder = new StringBuilder();
        int index = 0;
        while (true) {
            int size = identifiers.size();
            ArrayList pieces = (ArrayList) this.primary;
            if (index >= size) {
                // The last piece is appended after the final identifier, which is why pieces needs
                // identifiers.size() + 1 entries.
                return builder.append((String) pieces.get(identifiers.size())).toString();
            }
            builder.append((String) pieces.get(index));
            if (((Integer) identifiers.get(index)).intValue() == 1) {
                builder.append(representationId);
            } else if (((Integer) identifiers.get(index)).intValue() == 2) {
                // Locale.US keeps the formatted digits ASCII whatever the device locale is.
                builder.append(String.format(Locale.US, (String) formatTags.get(index), Long.valueOf(segmentNumber)));
            } else if (((Integer) identifiers.get(index)).intValue() == 3) {
                builder.append(String.format(Locale.US, (String) formatTags.get(index), Integer.valueOf(bandwidth)));
            } else if (((Integer) identifiers.get(index)).intValue() == 4) {
                builder.append(String.format(Locale.US, (String) formatTags.get(index), Long.valueOf(time)));
            }
            index++;
        }
    }

    /**
     * Encrypts with the stored AES key and a fresh random IV, and returns the IV followed by the
     * ciphertext. With a 16-byte IV, a 20-byte input pads to 32 bytes, giving 48 bytes of output.
     * The shared Cipher is re-initialised on each call, so calls on one instance must not overlap
     * across threads.
     */
    public byte[] encrypt(byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        // the random IV is prepended to the ciphertext
        int len = getIvLength();
        byte[] iv = new byte[len];
        ((SecureRandom) secondary).nextBytes(iv);
        AlgorithmParameterSpec params = createIvSpec(iv);
        Cipher aesCipher = (Cipher) this.primary;
        aesCipher.init(Cipher.ENCRYPT_MODE, (Key) extra, params);
        byte[] cipherText = aesCipher.doFinal(input);
        byte[] output = new byte[cipherText.length + len];
        // Putting the IV first lets a reader split off the first getIvLength() bytes to set up
        // decryption.
        System.arraycopy(iv, 0, output, 0, len);
        System.arraycopy(cipherText, 0, output, len, cipherText.length);
        return output;
    }

    @Override
    public String toString() {
        // Only the keyset handle (variant 2) has a custom form, which is the keyset info derived
        // from its proto.
        switch (variant) {
            case 2:
                return KeysetUtil.getKeysetInfo((KeysetProto) primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * CBC needs an IV equal to the AES block size, which is 16 bytes. Overrides must keep this
     * consistent with createCipher.
     */
    public int getIvLength() {
        return 16;
    }

    /**
     * Wraps the raw IV for Cipher.init; subclasses can override it together with getIvLength to
     * use a different parameter spec.
     */
    public AlgorithmParameterSpec createIvSpec(byte[] iv) {
        return new IvParameterSpec(iv);
    }
}
