package com.valrofen.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.valrofen.app.util.MMKVUtils;
import com.valrofen.launcher.Phone;
import com.valrofen.launcher.PhoneGeocoder;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** One phone per test, with the app as a new process would start it; helpers to drive it and ask its server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PhoneGeocoder.class)
public abstract class AppCase {
    static final OkHttpClient HTTP = new OkHttpClient();
    protected Phone p;

    @Before
    public void start() throws Exception {
        p = phone();
    }

    @After
    public void stop() {
        p.stop();
        System.clearProperty("backend.seed");
    }

    /** The sandbox keeps static state between tests: drop what the stand-ins, NetTool and the picker kept from an earlier test. */
    static Phone phone() throws Exception {
        for (String f : new String[]{"com.valrofen.app.net.NetTool.netTool", "com.tencent.qcloud.tuicore.TUILogin.loginUser"}) {
            field(Class.forName(f.substring(0, f.lastIndexOf('.'))), f.substring(f.lastIndexOf('.') + 1)).set(null, null);
        }
        ((Map<?, ?>) field(V2TIMManager.class, "kept").get(V2TIMManager.getInstance())).clear();
        // PictureSelector ignores a click within 600 ms of the last one, by a clock an earlier test may have run ahead
        field(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime").setLong(null, 0);
        TUICallKit.lastUserId = null;
        TUICallKit.lastParams = null;
        return new Phone();
    }

    static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs the server on a changed copy of the seed. */
    void seed(Consumer<JSONObject> change) throws Exception {
        JSONObject s = JSON.parseObject(Files.readString(new File("stubs/backend-seed.json").toPath()));
        change.accept(s);
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.writeString(f.toPath(), s.toJSONString());
        p.stop();
        System.setProperty("backend.seed", f.getPath());
        p = phone();
    }

    /** Starts the app with the user remembered, as after an earlier login with 记住密码: it lands on MainActivity. */
    void main(String user) {
        MMKVUtils.putBoolean("PolicyAgree", true);
        MMKVUtils.putString("username", user);
        MMKVUtils.putString("password", "123456");
        MMKVUtils.putBoolean("autoLogin", true);
        MMKVUtils.putBoolean("IAGREE_YINSI", true);
        p.launch();
        top(com.valrofen.app.ui.MainActivity.class);
    }

    /** The app's requests go to this server from now on. */
    static void useServer(String url) throws Exception {
        com.valrofen.app.net.NetTool.base_url = url;
        field(com.valrofen.app.net.NetTool.class, "netTool").set(null, null);
    }

    /** The network is down: the app's requests are refused until useServer(p.server.url()). */
    static void offline() throws Exception {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            useServer("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    /** A noisy 200x200 JPEG of about the colour, in the phone's DCIM folder. */
    File photo(String name, int color) throws Exception {
        File f = new File(p.app.getCacheDir(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        java.util.Random r = new java.util.Random(color);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                b.setPixel(x, y, color ^ r.nextInt(16) * 0x10101);
            }
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** In the picker the app opened (allowing what is asked first): selects the gallery's first n images and confirms. */
    void choose(int n) {
        try {
            while (true) {
                p.answerPermissions(true);
            }
        } catch (IllegalStateException none) {
            // nothing more is asked
        }
        until(() -> p.find("btnCheck").size() >= n);
        for (int i = 0; i < n; i++) {
            p.tap("btnCheck", i);
        }
        p.tap("ps_complete_select");
    }

    /** A file the server serves, as a drawable. */
    Drawable served(String path) throws Exception {
        try (Response res = HTTP.newCall(new Request.Builder().url(p.server.url() + path.substring(1)).build()).execute()) {
            byte[] b = res.body().bytes();
            return new android.graphics.drawable.BitmapDrawable(p.app.getResources(), android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length));
        }
    }

    static Drawable drawable(File f) throws Exception {
        byte[] b = Files.readAllBytes(f.toPath());
        return new android.graphics.drawable.BitmapDrawable(null, android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length));
    }

    <T extends Activity> T top(Class<T> type) {
        Activity a = p.top();
        if (!type.isInstance(a)) {
            fail("on " + p.screen() + " expected " + type.getSimpleName());
        }
        return type.cast(a);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T v(String id) {
        return (T) p.view(id, 0);
    }

    String text(String id) {
        return ((TextView) v(id)).getText().toString();
    }

    int rows(String id) {
        return ((RecyclerView) v(id)).getAdapter().getItemCount();
    }

    /** Pulls the list up to load more; false when the list has no more to load. */
    boolean more() {
        boolean asked = ((com.scwang.smart.refresh.layout.api.RefreshLayout) v("srl_refresh")).autoLoadMore();
        p.settle();
        return asked;
    }

    boolean shown(String id) {
        return !p.find(id).isEmpty();
    }

    void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    boolean looksLike(Drawable d, int res) {
        return looksLike(d, p.app.getDrawable(res));
    }

    /** Whether the drawables look alike (both drawn at 24x24). */
    static boolean looksLike(Drawable d, Drawable expected) {
        Bitmap a = draw(d), b = draw(expected);
        long diff = 0;
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                int c = a.getPixel(x, y), e = b.getPixel(x, y);
                for (int s = 0; s < 32; s += 8) {
                    diff += Math.abs((c >>> s & 255) - (e >>> s & 255));
                }
            }
        }
        return diff / (24 * 24 * 4) < 12;
    }

    static Bitmap draw(Drawable d) {
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 24, 24);
        d.draw(new Canvas(b));
        return b;
    }

    Drawable image(String id) {
        return ((ImageView) v(id)).getDrawable();
    }

    /** The IM profile the app set for the user (the stand-in keeps self profiles). */
    static V2TIMUserFullInfo im(String userId) {
        V2TIMUserFullInfo[] info = new V2TIMUserFullInfo[1];
        V2TIMManager.getInstance().getUsersInfo(java.util.List.of(userId), new V2TIMValueCallback<java.util.List<V2TIMUserFullInfo>>() {
            public void onSuccess(java.util.List<V2TIMUserFullInfo> r) {
                info[0] = r.isEmpty() ? null : r.get(0);
            }

            public void onError(int code, String msg) {
            }
        });
        assertTrue("no IM profile", info[0] != null);
        return info[0];
    }

    /** A request to the app's server with the token (null: none). */
    JSONObject call(String token, String method, String path, Object body) throws Exception {
        Request.Builder r = new Request.Builder().url(p.server.url() + path);
        if (token != null) {
            r.header("Authorization", "Bearer " + token);
        }
        r.method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body)));
        try (Response res = HTTP.newCall(r.build()).execute()) {
            return JSON.parseObject(res.body().string());
        }
    }

    JSONObject login(String user, String password) throws Exception {
        return call(null, "POST", "login", Map.of("username", user, "password", password));
    }

    JSONObject api(String user, String method, String path, Object body) throws Exception {
        return call(login(user, "123456").getString("token"), method, path, body);
    }

    JSONObject profile(String user) throws Exception {
        return api(user, "GET", "system/user/profile", null);
    }
}
