package app.prefs;

import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;

import aead.AeadKey;
import aead.AeadParameters;
import app.aead.AeadVariant;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import audiosink.SinkListener;

import bytes.ByteSequence;

import channels.ChannelFactory;

import collect.ListUtil;
import collect.RecordCollection;
import collect.RequestRecord;

import androidx.collection.SimpleArrayMap;

import com.onesignal.user.internal.operations.impl.executors.a_2;

import compare.SwitchComparator;

import dbutil.CursorUtil;

import endpoints.WeightedEntry;

import env.ContextComponent;
import env.ContextInfo;

import failures.ErrorUtil;

import app.media.MediaUtil;

import inject.ValueFactory;
import inject.ValueProvider;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import keyset.PrefixKey;
import keyset.SetEntry;

import lifecycle.CompletionCallback;

import mac.HmacOption;
import mac.HmacParameters;

import menu.MenuItemWrapper;
import menu.MenuModel;
import menu.MenuWrapper;

import menuitem.CompatMenuItem;

import monitoring.Annotations;

import playback.ValueHolder;
import playback.RoutingListener;

import results.ResultHolder;

import serialization.KeyParser;
import serialization.KeySerializer;
import serialization.ParserTarget;
import serialization.RegistryKey;
import serialization.SerializationRegistry;
import serialization.SerializerTarget;

import socketio.SocketSink;
import socketio.SocketSource;

import sqlquery.PooledQuery;

import app.storage.SecureStorageCipher;

import store.RecordStore;

import stream.Duplex;
import stream.StreamSink;
import stream.StreamSource;

import tasks.JobKey;
import tasks.TaskJob;
import tasks.TaskScope;

public final class MultiStore implements ValueFactory,Duplex {

    public final int kind;

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public MultiStore(int kind) {
        this.kind = kind;
        switch(kind) {
            case 8:
                this.first = new HashMap();
                this.second = new HashMap();
                this.third = new HashMap();
                this.fourth = new HashMap();
                return;
            default:
                Random random = new Random();
                this.third = new HashMap();
                this.fourth = random;
                this.first = new HashMap();
                this.second = new HashMap();
                return;
        }
    }

    @Override
    public final StreamSource getReader() {
        switch(this.kind) {
            default:
                return (SocketSource) this.fourth;
        }
    }

    @Override
    public final StreamSink getWriter() {
        switch(this.kind) {
            default:
                return (SocketSink) this.third;
        }
    }

    public final String toString() {
        switch(this.kind) {
            case 13:
                return this.first.toString();
            default:return super.toString();
        }
    }

    public static void removeExpired(long now, HashMap map) {

        ArrayList queue = new ArrayList();

        Set<Map.Entry> entries = map.entrySet();
        for (Map.Entry entry : entries) {
            if ((Long) entry.getValue() <= now) {
                queue.add(entry.getKey());
            }
        }

        for (int x = 0; x < queue.size(); x++) {
            map.remove(queue.get(x));
        }
    }

    public ArrayList filterUnblocked(List list) {

        long now = SystemClock.elapsedRealtime();

        HashMap ip = (HashMap) first;
        removeExpired(now, ip);

        HashMap host = (HashMap) second;
        removeExpired(now, host);

        ArrayList queue = new ArrayList();

        for (int x = 0; x < list.size(); x++) {

            WeightedEntry item = (WeightedEntry) list.get(x);

            if (!(ip.containsKey(item.location) || host.containsKey(item.priority))) {
                queue.add(item);
            }
        }

        return queue;
    }

    public AeadKey buildKey() {

        if (first == null) {
            a_2.n("Cannot build without parameters");
            return null;
        }

        ValueHolder aesKey = (ValueHolder) second;

        if (aesKey == null) {
            a_2.n("Cannot build without key material");
            return null;
        }

        ValueHolder hmacKey = (ValueHolder) third;
        if (hmacKey == null) {
            a_2.n("Cannot build without key material");
            return null;
        }

        int aesKeyLength = ((ByteSequence) aesKey.content).data.length;
        if (((AeadParameters) first).aesKeySize != aesKeyLength) {
            a_2.n("AES key size mismatch");
            return null;
        }

        int hmacKeyLength = ((ByteSequence) hmacKey.content).data.length;
        if (((AeadParameters) first).hmacKeySize != hmacKeyLength) {
            a_2.n("HMAC key size mismatch");
            return null;
        }

        AeadVariant variant = ((AeadParameters) first).variant;

        if (variant != AeadVariant.NO_PREFIX && fourth == null) {
            a_2.n("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (variant == AeadVariant.NO_PREFIX && fourth != null) {
            a_2.n("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        ByteSequence outputPrefix;
        if (variant == AeadVariant.NO_PREFIX) {

            outputPrefix = ByteSequence.copyOf(new byte[0]);

        }else if (variant == AeadVariant.PREFIX_ZERO) {

            outputPrefix = ByteSequence.copyOf(ByteBuffer.allocate(5).put((byte) 0).putInt((Integer) fourth).array());
        }else if (variant == AeadVariant.PREFIX_ONE) {

            outputPrefix = ByteSequence.copyOf(ByteBuffer.allocate(5).put((byte) 1).putInt((Integer) fourth).array());
        }else {

            ErrorUtil.raise(((AeadParameters) first).variant, "Unknown AesCtrHmacAeadParameters.Variant: ");
            return null;
        }

        return new AeadKey((AeadParameters) first, (ByteSequence) aesKey.content, (ByteSequence) hmacKey.content, outputPrefix, (Integer) fourth);
    }

    public HmacParameters buildParameters() throws GeneralSecurityException {

        if (first == null) {
            a_2.n("key size is not set");
            return null;
        }
        if (second == null) {
            a_2.n("tag size is not set");
            return null;
        }
        if (third == null) {
            a_2.n("hash type is not set");
            return null;
        }
        if (fourth == null) {
            a_2.n("variant is not set");
            return null;
        }

        int keySize = ((Integer)first);
        if (keySize < 16)
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size in bytes %d; must be at least 16 bytes", keySize));

        int tagSizeInBytes = ((Integer)second);
        HmacOption hashType = ((HmacOption)third);

        if (tagSizeInBytes < 10) {
            throw new GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSizeInBytes));
        }
        if (hashType == HmacOption.SHA1) {
            if (tagSizeInBytes > 20)
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                                tagSizeInBytes));
        } else if (hashType == HmacOption.SHA224) {
            if (tagSizeInBytes > 28)
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                                tagSizeInBytes));
        } else if (hashType == HmacOption.SHA256) {
            {
                if (tagSizeInBytes > 32)
                    throw new GeneralSecurityException(
                            String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                                    tagSizeInBytes));
            }
        } else if (hashType == HmacOption.SHA384) {
            if (tagSizeInBytes > 48)
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                                tagSizeInBytes));
        } else if (hashType == HmacOption.SHA512) {
            if (tagSizeInBytes > 64)
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                                tagSizeInBytes));
        } else {
            a_2.n("unknown hash type; must be SHA256, SHA384 or SHA512");
            return null;
        }

        return new HmacParameters((Integer)first, (Integer)second, (HmacOption)fourth, (HmacOption)third);
    }

    public ActionModeWrapper getWrapper(SupportActionMode mode) {

        ArrayList queue = (ArrayList) third;

        int size = queue.size();

        for(int count = 0; count < size; count++){
            ActionModeWrapper node = (ActionModeWrapper) queue.get(count);

            if(node != null && node.wrapped == mode){
                return node;
            }
        }

        ActionModeWrapper wrap = new ActionModeWrapper((Context) second, mode);

        ((ArrayList) third).add(wrap);

        return wrap;
    }

    public List lookup(byte[] bytes) {
        List entries = (List)((ConcurrentMap)first).get(new PrefixKey(bytes));
        if (entries == null)
            return Collections.emptyList();
        else
            return entries;
    }

    public SystemIdRecord getSystemIdInfo(GenerationalId id) {

        String workSpecId = id.workSpecId;
        int generation = id.generation;

        WorkDatabase db = (WorkDatabase_Impl) first;

        PooledQuery statement = PooledQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");

        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1,workSpecId);
        }
        statement.bindLong(2,generation);

        db.b();

        Cursor query = db.m(statement);

        try {
            int columnIndexOrThrow = CursorUtil.columnIndexOrThrow(query,"work_spec_id");
            int columnIndexOrThrow2 = CursorUtil.columnIndexOrThrow(query,"generation");
            int columnIndexOrThrow3 = CursorUtil.columnIndexOrThrow(query,"system_id");

            SystemIdRecord systemIdInfo = null;

            if (query.moveToFirst()) {
                String string;
                if (query.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow);
                }
                int rowGeneration = query.getInt(columnIndexOrThrow2);
                int systemId = query.getInt(columnIndexOrThrow3);

                systemIdInfo = new SystemIdRecord(string, rowGeneration, systemId);
            }

            return systemIdInfo;
        } finally {
            query.close();
            statement.release();
        }
    }

    public void insertSystemIdInfo(SystemIdRecord systemIdInfo) {

        WorkDatabase db = (WorkDatabase_Impl) first;
        db.b();

        db.c();

        try {

            InsertionAdapter adapter = (InsertionAdapter) second;
            adapter.insert(systemIdInfo);
            db.o();

        } finally {

            db.k();
        }
    }

    @Override
    public Object get() {

        Executor executor = (Executor) ((ValueProvider) first).get();
        RecordStore store = (RecordStore) ((ValueProvider) second).get();
        SecureStorageCipher scheduler = (SecureStorageCipher) ((SecureStorageCipher) third).get();
        RecordStore guard = (RecordStore) ((ValueProvider) fourth).get();
        return new StoreInitializer(executor, store, scheduler, guard);
    }

    public boolean onMenuItemClicked(SupportActionMode mode, MenuItem item) {

        return ((ActionMode.Callback) first).onActionItemClicked(getWrapper(mode),new MenuItemWrapper((Context) second,(CompatMenuItem) item));
    }

    public boolean createActionMode(SupportActionMode mode, Menu menu) {

        ActionMode.Callback menuCallback = (ActionMode.Callback) first;
        ActionModeWrapper wrappedMode = getWrapper(mode);


        SimpleArrayMap menus = (SimpleArrayMap) fourth;
        Menu menuSupport = (Menu) menus.get(menu);

        if (menuSupport == null) {
            menuSupport = new MenuWrapper((Context) second,(MenuModel) menu);
            menus.put(menu,menuSupport);
        }

        return menuCallback.onCreateActionMode(wrappedMode, menuSupport);
    }

    public void registerParser(KeyParser parser) throws GeneralSecurityException {
        Class targetClass = ParserTarget.class;
        ByteSequence objectId = parser.objectId;

        RegistryKey key = new RegistryKey(targetClass, objectId);

        HashMap<RegistryKey, KeyParser> parsers = (HashMap) second;

        if(parsers.containsKey(key)){
            KeyParser existing = parsers.get(key);

            if(!(existing.equals(parser) && parser.equals(existing))){

                a_2.q(key,"Attempt to register non-equal parser for already existing object of type: ");
            }
        } else {
            parsers.put(key,parser);
        }
    }

    public void registerSerializer(KeySerializer serializer) throws GeneralSecurityException {
        Class targetClass = SerializerTarget.class;
        ByteSequence objectId = serializer.objectId;

        RegistryKey key = new RegistryKey(targetClass, objectId);

        HashMap<RegistryKey, KeySerializer> serializers = (HashMap) fourth;

        if(serializers.containsKey(key)){
            KeySerializer existing = serializers.get(key);

            if(!(existing.equals(serializer) && serializer.equals(existing))){

                a_2.q(key,"Attempt to register non-equal parser for already existing object of type: ");
            }
        } else {
            serializers.put(key,serializer);
        }
    }

    public WeightedEntry selectWeighted(List entries) {

        HashMap cache = (HashMap) third;

        ArrayList list = filterUnblocked(entries);

        if (list.size() < 2) {
            return (WeightedEntry) ListUtil.firstOrDefault(list, null);
        }

        Collections.sort(list, new SwitchComparator(14));

        ArrayList selected = new ArrayList();
        int count = 0;
        int topPriority = ((WeightedEntry) list.get(0)).priority;

        while (true) {

            if (count >= list.size()) {
                break;
            }

            WeightedEntry entry = (WeightedEntry) list.get(count);

            if(topPriority == entry.priority) {

                selected.add(new Pair(entry.location,entry.weight));

                ++count;
            }else {

                if(selected.size() == 1){

                    return (WeightedEntry) list.get(0);
                    }
                    break;
            }
        }

        WeightedEntry chosen = (WeightedEntry) cache.get(selected);

        if(chosen == null){

            List candidates = list.subList(0, selected.size());
            int weight = 0;

            for(int c = 0; c < candidates.size(); ++c){

                weight += ((WeightedEntry) candidates.get(c)).weight;
            }

            Random roll = (Random) fourth;

            weight = roll.nextInt(weight);

            int cumulativeWeight = 0;

            for(count = 0; count < candidates.size(); ++count){

                WeightedEntry search = (WeightedEntry) candidates.get(count);
                cumulativeWeight += search.weight;

                if(weight < cumulativeWeight){
                    cache.put(selected,search);

                    return search;
                }
            }

            chosen = (WeightedEntry) ListUtil.last(candidates);
            cache.put(selected,chosen);

        }

        return chosen;
    }

    public MultiStore(WorkDatabase_Impl database) {
        super();
        this.kind = 0;

        this.first = database;

        this.second = new InsertionAdapter(database,'\u0002');

        this.third = new SharedSqlStatement(database, '\0');

        this.fourth = new SharedSqlStatement(database, '\u0001');
    }

    public MultiStore(Context context,SecureStorageCipher cipher) {
        super();
        this.kind = 1;

        this.first = new ContextComponent(Objects.requireNonNull(context.getApplicationContext()),cipher,0);

        this.second = new ContextComponent(Objects.requireNonNull(context.getApplicationContext()),cipher,1);

        Context applicationContext = context.getApplicationContext();

        this.third = new ContextInfo(applicationContext,cipher);

        this.fourth = new ContextComponent(Objects.requireNonNull(context.getApplicationContext()),cipher,2);
    }

    public MultiStore(RequestRecord records,Sanitizer sanitizer,Hold hold,Flags flags) {
        super();
        this.kind = 2;

        RecordCollection data;

        if(records != null){

            data = RecordCollection.copyOf(records);
        }else {

            data = RequestRecord.EMPTY;
        }

        this.first = data;
        this.second = sanitizer;



        this.third = hold;

        this.fourth = flags;
    }

    public MultiStore(ConcurrentMap primitives,List list, SetEntry primary, Annotations annotations, Class type) {
        super();
        this.kind = 3;

        this.first = primitives;
        this.second = list;

        this.third = primary;
        this.fourth = annotations;
    }

    public MultiStore(int kind, boolean unused) {
        super();
        this.kind = kind;
    }

    public MultiStore(Context context,ActionMode.Callback callback) {
        super();
        this.kind = 5;

        this.second = context;
        this.first = callback;

        this.third = new ArrayList();

        this.fourth = new SimpleArrayMap(0);
    }

    public MultiStore(SerializationRegistry registry) {
        super();
        this.kind = 8;

        this.first = new HashMap(registry.keyEntries);
        this.second = new HashMap(registry.parsers);
        this.third = new HashMap(registry.parameterEntries);
        this.fourth = new HashMap(registry.serializers);
    }

    public MultiStore(Cipher cipher) {
        super();
        this.kind = 10;

        this.first = null;

        this.second = cipher;
        this.third = null;
        this.fourth = null;
    }

    public MultiStore(TaskScope scope, androidx.fragment.app.r_2 host, ResultHolder holder) {
        super();
        this.kind = 11;

        this.first = scope;

        this.second = holder;

        this.third = ChannelFactory.create(Integer.MAX_VALUE, null, 6);
        this.fourth = new ValueHolder(11);

        TaskJob root = (TaskJob) scope.getCoroutineContext().get(JobKey.KEY);

        if (root != null) {
            root.onCompletion(new CompletionCallback(host,this,1));
        }
    }

    public MultiStore(ValueProvider executor, ValueProvider store, SecureStorageCipher scheduler, ValueProvider guard) {
        super();
        this.kind = 12;

        this.first = executor;
        this.second = store;
        this.third = scheduler;

        this.fourth = guard;
    }

    public MultiStore(Socket socket) throws IOException {
        this.kind = 13;
        this.first = socket;
        this.second = new AtomicInteger();
        this.third = new SocketSink(this);
        this.fourth = new SocketSource(this);
    }

    public MultiStore(AudioTrack audioTrack, SinkListener listener) {
        super();
        this.kind = 6;

        this.first = audioTrack;
        this.second = listener;

        Handler handler = MediaUtil.createHandler(null);
        this.third = handler;

        RoutingListener routingListener = new RoutingListener(this);
        this.fourth = routingListener;

        audioTrack.addOnRoutingChangedListener(routingListener,handler);
    }
}
