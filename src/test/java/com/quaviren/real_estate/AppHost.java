package com.quaviren.real_estate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.quaviren.real_estate.activity.welcome.WelcomeActivity;
import com.quaviren.real_estate.http.HttpUtils;

import stubs.backend.Backend;
import stubs.backend.Store;

/** The host's part for tests and the start command: the backend replacement, routing of the app's hosts to it, waiting, screenshots. */
public final class AppHost {
    private static Backend backend;
    private static int port, tlsPort;
    private static File trust;

    private AppHost() {
    }

    /**
     * Starts the backend replacement once per JVM, routes every host of the app to it, and sets it back to the seed's state.
     * The routing is set again on each call and the app's cached HttpUtils is dropped: OkHttp takes the proxy selector and
     * the trust store when a client is built, so a client built before this call (or for another sandbox's backend) would
     * go to the real hosts.
     */
    public static synchronized Backend backend() {
        try {
            if (backend != null) {
                backend.reset();
            } else {
                backend = new Backend(new Store(Store.loadSeed()));
                port = backend.start(0).getPort();
                trust = File.createTempFile("backend-trust", ".p12");
                backend.startTls(0, trust, Backend.HOSTS);
                tlsPort = backend.tls.getPort();
            }
            System.setProperty("javax.net.ssl.trustStore", trust.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    int p = "https".equals(uri.getScheme()) ? tlsPort : port;
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", p)));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                }
            });
            Field cached = HttpUtils.class.getDeclaredField("mInstance");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /** While during runs, the API calls whose request line holds path get answer from the backend's HTTPS tunnel; the others go on as before. */
    public static void answering(String path, MockResponse answer, Runnable during) {
        Dispatcher tunnel = backend.tls.getDispatcher();
        backend.tls.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                return r.getRequestLine().contains(path) ? answer : tunnel.dispatch(r);
            }

            @Override
            public MockResponse peek() {
                return tunnel.peek();
            }
        });
        try {
            during.run();
        } finally {
            backend.tls.setDispatcher(tunnel);
        }
    }

    /** Runs the main looper until the condition holds (background work such as HTTP calls goes on meanwhile). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and launches it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<T> c = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(c, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves a PNG of the activity's window under target/screens/. */
    public static void shot(Activity a, String name) {
        shot(a.getWindow().getDecorView(), name);
    }

    /** Saves a PNG of a window's root view (an activity's or a dialog's, over dark grey) under target/screens/. */
    public static void shot(View root, String name) {
        layout(root);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.DKGRAY);
        root.draw(new Canvas(b));
        save(b, name);
    }

    /** Writes the picture as target/screens/<name>.png. */
    public static void save(Bitmap b, String name) {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays a window's views out at the screen size the shots use (720x1280). */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Backend at the seed, the launcher started, and the screen it opens after the splash (Login, or Main with a stored token). */
    public static Activity launch() {
        backend();
        return next(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /** Types into the login form, taps Login and launches Main. */
    public static Activity login(Activity login, String officer, String password) {
        ((TextView) login.findViewById(R.id.edit_account)).setText(officer);
        ((TextView) login.findViewById(R.id.edit_password)).setText(password);
        click(login, R.id.btn_login);
        return next(login);
    }

    /** Waits until the task tab with this tag ("1" running .. "4" done) shows rows, and gives their "Client Name" texts. */
    public static List<String> rows(Activity main, String tag) {
        View[] f = new View[1];
        waitFor(() -> (f[0] = view(main, tag)) != null && !"0".equals(((TextView) f[0].findViewById(R.id.tv_info_count)).getText().toString()));
        layout(main.getWindow().getDecorView());
        RecyclerView rv = f[0].findViewById(R.id.rv_task);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_client_name)).getText().toString());
        return names;
    }

    private static View view(Activity main, String tag) {
        androidx.fragment.app.Fragment f = ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        return f == null || f.isHidden() ? null : f.getView();
    }

    /** Taps a view and runs the main looper: ButterKnife's click guard is re-armed by a posted task, so every tap must be followed by an idle. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the back key on the activity's window. */
    public static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
