/*
 * Robolectric tests that read styled attributes from framework layouts and load fonts through
 * them. They also check that layout info reaches only the listeners of the activity it concerns,
 * that action modes and menus are wrapped once and answer clicks, and that typeface, queue and
 * back-dispatcher hand-offs arrive when expected. `styled` walks a layout parser to its n-th start
 * tag before reading attributes. `over` turns a real object into a proxy of a given interface, and
 * callbacks record into the shared list `got`.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import actionmode.ActionModeWrapper;
import actionmode.SupportActionMode;
import activity.BackDispatcher;
import activity.LifecycleActivity;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import androidx.lifecycle.DispatchQueue;
import app.audio.ValueHolder;
import app.fontcallback.FontLoadCallback;
import app.layout.LayoutListener;
import app.layout.LayoutListenerRegistry;
import app.prefs.MultiStore;
import app.runnables.SwitchRunnable;
import app.storage.SecureStorageCipher;
import app.typeface.TypefaceLoader;
import app.window.LayoutInfo;
import callbacks.TypefaceCallback;
import com.android.internal.view.menu.MenuBuilder;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import menu.MenuModel;
import menuitem.CompatMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();
    private final FontLoadCallback callback = new FontLoadCallback() {
        @Override public void onTypeface(Typeface typeface) { got.add(typeface); }
        @Override public void fail() { got.add("fail"); }
    };

    // The textColor (0), background (1) and fontFamily (2) of the n-th element of a framework layout.
    private SecureStorageCipher styled(String layout, int element) throws Exception {
        Resources resources = context.getResources();
        XmlResourceParser parser = resources.getLayout(resources.getIdentifier(layout, "layout", "android"));
        // Each START_TAG bumps the count, so element 1 is the root tag and the parser stops right
        // on the n-th tag.
        for (int i = 0; i < element; ) {
            i += parser.next() == XmlPullParser.START_TAG ? 1 : 0;
        }
        return SecureStorageCipher.fromStyledAttributes(context, parser,
                new int[] {android.R.attr.textColor, android.R.attr.background, android.R.attr.fontFamily}, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T over(Class<T> type, Object target) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : method.invoke(target, args));
    }

    @Test
    public void styledAttributesGiveColoursDrawablesAndFonts() throws Exception {
        // A tab with a colour state list and a drawable, and no font.
        SecureStorageCipher attributes = styled("resolver_profile_tab_button", 1);
        assertTrue(attributes.getColorStateListAttr(0).isStateful());
        assertNotNull(attributes.getDrawableAttr(1));
        assertNotNull(attributes.getCachedDrawableAttr(1));
        // Without a font the result is null and the callback is never called, so `got` stays
        // empty.
        assertNull(attributes.loadFont(2, Typeface.NORMAL, callback));
        assertEquals(List.of(), got);
        attributes.recycleAttributes();
        // A font family named by a string is no font file: the callback fails.
        assertNull(styled("miniresolver", 11).loadFont(2, Typeface.NORMAL, callback));
        assertEquals(List.of("fail"), got);
    }

    @Test
    public void inlineColoursAndXmlWithoutFontFamilyAndCachedFonts() throws Exception {
        SecureStorageCipher attributes = styled("character_picker_button", 1);
        // An inline colour still comes back as a colour state list, here with default 0xffffffff.
        assertEquals(0xffffffff, attributes.getColorStateListAttr(0).getDefaultColor());
        // The colour attribute yields no cached drawable.
        assertNull(attributes.getCachedDrawableAttr(0));
        // The background is a selector XML: no font-family tag, so the callback fails.
        assertNull(attributes.loadFont(1, Typeface.NORMAL, callback));
        assertEquals(List.of("fail"), got);
        // A cached typeface comes back at once; the callback gets it from the main looper.
        Resources resources = context.getResources();
        // `secondary` holds the underlying TypedArray, from which the background's resource id is
        // read.
        int id = ((TypedArray) attributes.secondary).getResourceId(1, 0);
        TypedValue value = new TypedValue();
        resources.getValue(id, value, true);
        // The cache key combines the resources, the id, the resolved file string, its asset cookie
        // and the style, so the seeded entry answers only a BOLD request for this resource.
        TypefaceLoader.CACHE.put(TypefaceLoader.cacheKey(resources, id, value.string.toString(), value.assetCookie, Typeface.BOLD), Typeface.MONOSPACE);
        assertSame(Typeface.MONOSPACE, attributes.loadFont(1, Typeface.BOLD, callback));
        // The cached typeface is returned at once, but the callback has not run yet; it is posted
        // to the main looper.
        assertEquals(1, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail", Typeface.MONOSPACE), got);
    }

    @Test
    public void layoutInfoReachesThatActivitysListenersOncePerChange() {
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        List<LayoutInfo> secondGot = new ArrayList<>();
        LayoutListenerRegistry registry = new LayoutListenerRegistry();
        LayoutListener listener = new LayoutListener(first, got::add);
        registry.listeners.add(listener);
        registry.listeners.add(new LayoutListener(second, secondGot::add));
        SecureStorageCipher tracker = new SecureStorageCipher(new ValueHolder(registry));
        // A second LayoutInfo with the same contents counts as no change, so `first` is notified
        // of `fold` just once.
        LayoutInfo fold = new LayoutInfo(List.of("fold"));
        LayoutInfo flat = new LayoutInfo(List.of());
        tracker.onLayoutInfoChanged(first, fold);
        tracker.onLayoutInfoChanged(first, new LayoutInfo(List.of("fold")));
        tracker.onLayoutInfoChanged(second, flat);
        tracker.onLayoutInfoChanged(first, flat);
        // The first activity's listener saw only its own changes, and `flat` for `second` never
        // reached it.
        assertEquals(List.of(fold, flat), got);
        assertEquals(List.of(flat), secondGot);
        assertSame(flat, listener.lastInfo);
    }

    @Test
    public void actionModesAndMenusAreWrappedOnceAndClicksAnswered() {
        ActionMode.Callback modeCallback = new ActionMode.Callback() {
            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                got.add(mode);
                got.add(menu);
                return menu.add(0, 7, 0, "Copy") != null;
            }
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                got.add(item);
                return item.getItemId() == 7;
            }
            @Override public void onDestroyActionMode(ActionMode mode) { }
        };
        MultiStore store = new MultiStore(context, modeCallback);
        MenuBuilder builder = new MenuBuilder(context);
        MenuModel menu = over(MenuModel.class, builder);
        // This action mode proxy answers `getMenu` with the wrapped menu and returns null for
        // every other call.
        SupportActionMode mode = (SupportActionMode) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SupportActionMode.class}, (proxy, method, args) -> method.getName().equals("getMenu") ? menu : null);
        assertTrue(store.createActionMode(mode, menu));
        // A second create for the same mode and menu must reuse the wrappers handed to the
        // callback the first time.
        assertTrue(store.createActionMode(mode, menu));
        assertSame(got.get(0), got.get(2));
        assertSame(got.get(1), got.get(3));
        ActionModeWrapper wrapper = (ActionModeWrapper) got.get(0);
        assertSame(mode, wrapper.wrapped);
        // Each create added item 7 to the same builder, so the menu now holds 2 items.
        assertEquals(2, wrapper.getMenu().size());
        // The click is wrapped before it reaches the callback, which sees the "Copy" item and
        // returns true because its id is 7.
        assertTrue(store.onMenuItemClicked(mode, over(CompatMenuItem.class, builder.getItem(0))));
        assertEquals("Copy", ((MenuItem) got.get(4)).getTitle().toString());
    }

    @Test
    public void typefaceQueueAndBackDispatcherHandOffs() {
        // Code 0 hands the typeface to the callback at once.
        new SwitchRunnable(0, (TypefaceCallback) got::add, Typeface.SERIF).run();
        assertEquals(List.of(Typeface.SERIF), got);
        DispatchQueue queue = new DispatchQueue();
        // Code 1 runs the runnable straight away while the queue is not paused.
        new SwitchRunnable(1, queue, (Runnable) () -> got.add("now")).run();
        queue.pause();
        // While paused, code 1 holds the runnable back until `resume`.
        new SwitchRunnable(1, queue, (Runnable) () -> got.add("later")).run();
        assertEquals(2, got.size());
        queue.resume();
        assertEquals(List.of(Typeface.SERIF, "now", "later"), got);
        ActivityController<LifecycleActivity> controller = Robolectric.buildActivity(LifecycleActivity.class);
        BackDispatcher dispatcher = new BackDispatcher();
        // Code 4 links the dispatcher to the activity, but the invoker stays null until the
        // activity is created.
        new SwitchRunnable(4, controller.get(), dispatcher).run();
        assertNull(dispatcher.invoker);
        controller.create();
        assertSame(controller.get().getOnBackInvokedDispatcher(), dispatcher.invoker);
    }
}
