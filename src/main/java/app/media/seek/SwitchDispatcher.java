/*
 * Several single-method callback interfaces are served by one class, with the integer kind chosen
 * at construction deciding what apply, createParsers, extract, then and createConnection do. Each
 * of these switches on kind and sends unmatched values to its default branch, so a single kind can
 * mean something different to each interface. evaluate and onFailure ignore kind entirely. The
 * static helpers each build a message and throw, so none of them returns normally.
 */
package app.media.seek;

import android.content.Context;
import android.content.Intent;

import audio.AudioParser;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.TopicSubscriptionClient;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.onesignal.notifications.internal.badges.impl.shortcutbadger.ShortcutBadgeException;

import common.Header;
import container.Config;
import container.ContainerParser;
import extractor.Parser;
import extractor.ParserFactory;
import function.Mapper;
import id3.FramePredicate;
import metadata.Entry;
import metadata.Settings;
import transform.Transformer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shared implementation of several callback interfaces.
 * <p>
 * {@link #kind} selects what each callback does.
 */
public final class SwitchDispatcher implements
        Transformer,
        FramePredicate,
        ParserFactory,
        LibraryVersionComponent.VersionExtractor,
        OnFailureListener,
        Mapper,
        Continuation,
        TopicSubscriptionClient.HttpConnectionFactory {

    /**
     * Fixed at construction; callers must pair it with the interface they use, since a kind meant
     * for one switch lands in another's default branch.
     */
    public final int kind;

    @Override
    public Object apply(Object input) {
        // Kinds 10 and 11 return input unchanged, 8 and 9 read an Entry's key or value, and 13
        // joins a Header, e.g. name "Accept" and value "x" give "Accept: x". Any other kind casts
        // to MessagingClientEventExtension, so input of the wrong type throws ClassCastException.
        return switch (kind) {
            case 10 -> input;
            case 11 -> input;
            case 8 -> ((Entry) input).key;
            case 9 -> ((Entry) input).value;
            case 13 -> {
                Header header = (Header) input;
                yield header.name + ": " + header.value;
            }
            case 23 -> DataTransportCrashlyticsReportSender.a((CrashlyticsReport) input);
            default -> ((MessagingClientEventExtension) input).toByteArray();
        };
    }

    /**
     * With offset 3, the characters C, O, M, X are rejected, while with offset 2 the same
     * characters pass because the fourth is not checked.
     */
    @Override
    public boolean evaluate(int offset, int first, int second, int third, int fourth) {
        // Accepts COMM and MLLT frames; with offset 2 only the first three characters are compared.
        return (first == 'C' && second == 'O' && third == 'M' &&
                (fourth == 'M' || offset == 2)) ||
                (first == 'M' && second == 'L' && third == 'L' &&
                        (fourth == 'T' || offset == 2));
    }

    @Override
    public Parser[] createParsers() {
        // A new array is built on every call, holding one parser: a ContainerParser with
        // Settings.DEFAULT and 16 for kind 12, otherwise an AudioParser.
        return switch (kind) {
            case 12 -> new Parser[]{new ContainerParser(Settings.DEFAULT, 16)};
            default -> new Parser[]{new AudioParser()};
        };
    }

    @Override
    public String extract(Object context) {
        // The argument is cast to Context, so any other type throws ClassCastException; kinds 18
        // to 20 pick their own helper and every other kind uses the default.
        return switch (kind) {
            case 18 -> FirebaseCommonRegistrar.c((Context) context);
            case 19 -> FirebaseCommonRegistrar.b((Context) context);
            case 20 -> FirebaseCommonRegistrar.d((Context) context);
            default -> FirebaseCommonRegistrar.a((Context) context);
        };
    }

    @Override
    public void onFailure(Exception e) {
        // Every failure is handed to FirebaseCrashlytics.a, whatever the kind.
        FirebaseCrashlytics.a(e);
    }

    @Override
    public Object then(Task task) {
        return switch (this.kind) {
            case 24 -> FcmBroadcastProcessor.d(task);
            default -> FcmBroadcastProcessor.c(task);
        };
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        // An IOException from either helper propagates to the caller.
        return switch (this.kind) {
            case 27 -> TopicSubscriptionClient.a(url);
            default -> TopicSubscriptionClient.b(url);
        };
    }

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The config argument is not read; the instance behaves like kind 10, whose apply returns its
     * input.
     */
    public SwitchDispatcher(Config config) {
        this(10);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwNullSubfield(int n, Object legacyValue) {
        // For n 3 and value "x" the message is "Source subfield 3 is present but null: x".
        throw new IllegalStateException(
                "Source subfield " + n + " is present but null: " + legacyValue);
    }

    public static void throwIllegalArgument(int subfield, String message) {
        // The subfield is appended after the message, e.g. "bad: " and 4 give "bad: 4".
        throw new IllegalArgumentException(message + subfield);
    }

    public static void throwUnresolvedIntent(Intent intent) throws ShortcutBadgeException {
        throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
    }

    public static void throwReservedKey(Object key) {
        throw new SecurityException(key + " is a reserved key for the encryption keyset.");
    }

    public static void throwIllegalStateWith(Object message, String msg) {
        // The prefix msg comes first, followed by message.
        throw new IllegalStateException(msg + message);
    }

    public static void throwIllegalStateWithPair(Object a, String msg, Object b) {
        // The three parts are joined with no separator, in the order msg, a, b.
        throw new IllegalStateException(msg + a + b);
    }

    public static void throwSecurityWithCause(String a, Object b, Throwable c) {
        // The cause is kept so the original stack trace stays attached.
        throw new SecurityException(a + b, c);
    }

    public static void throwFormatted(String message, Object[] args) {
        // If the format string does not match the arguments, String.format throws its own
        // exception instead of this one.
        throw new IllegalArgumentException(String.format(message, args));
    }

    public static void throwIllegalArgumentWithPair(Object a, String msg, Object b) {
        throw new IllegalArgumentException(msg + a + b);
    }

    public static void throwRuntimeWithCause(String a, Object b, Throwable cause) {
        throw new RuntimeException(a + b, cause);
    }
}
