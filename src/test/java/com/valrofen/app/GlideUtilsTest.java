/*
 * Drives the GlideUtils loaders inside the launched activity, polls until the asynchronous loads
 * reach their ImageViews, then inspects pixels. The first test writes a red PNG and a gif into the
 * cache directory. It loads them through each loader, plus a missing file with a fallback
 * resource. Cropped variants are told apart from the plain load by a transparent top-left pixel.
 * The second test serves images from a local HTTP server and holds back the first response until a
 * second load into the same view has shown. It then checks that the late first result never
 * replaces the second.
 */
package com.valrofen.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.valrofen.app.util.glide.GlideUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import static org.junit.Assert.*;

public class GlideUtilsTest extends AppCase {

    /**
     * Each view gets a fixed 64 by 64 size through its layout params and is never added to a
     * window.
     */
    ImageView view(Activity a) {
        ImageView v = new ImageView(a);
        v.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        return v;
    }

    /**
     * A null drawable counts as not red, so this can be polled before a load has finished. Point
     * (12, 12) lies well inside the 40 by 40 image, so it stays red even after circle or corner
     * cropping.
     */
    static boolean red(Drawable d, int x, int y) {
        return d != null && draw(d).getPixel(x, y) == Color.RED;
    }

    /**
     * There is no null check here, so it is only called after the polling loop has seen a
     * drawable. A zero alpha at (0, 0) means the corner was cut away.
     */
    static boolean clear(Drawable d) {
        return Color.alpha(draw(d).getPixel(0, 0)) == 0;
    }

    /** Plain, circle, rounded and gif loaders put the image into the view; a failed load shows the default. */
    @Test
    public void loadersSetTheImage() throws Exception {
        p.launch();
        Activity a = p.top();
        File png = new File(p.app.getCacheDir(), "red.png"), gif = new File(p.app.getCacheDir(), "dot.gif");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The second argument 0 is Base64.DEFAULT.
        Files.write(gif.toPath(), Base64.decode("R0lGODlhAQABAIAAAP8AAP///yH5BAAAAAAALAAAAAABAAEAAAICRAEAOw==", 0));
        ImageView plain = view(a), circle = view(a), avatar = view(a), rounded = view(a), gifView = view(a), failed = view(a);
        GlideUtils.loadImage(png, plain);
        GlideUtils.initRoundImages(png, circle);
        GlideUtils.loadAvatar(png, avatar);
        GlideUtils.initRoundCircleImages(png, rounded, 8);
        GlideUtils.initGifImages(a, gif, gifView);
        // No file named missing.png is written, so this load fails and the given resource should
        // show instead.
        GlideUtils.initImages(new File(p.app.getCacheDir(), "missing.png"), R.drawable.icon_head_default_1, failed);
        // Polls until all six loads have finished, including the gif arriving as a GifDrawable and
        // the failed view getting some drawable.
        until(() -> red(plain.getDrawable(), 12, 12) && red(circle.getDrawable(), 12, 12) && red(avatar.getDrawable(), 12, 12)
                && red(rounded.getDrawable(), 12, 12) && gifView.getDrawable() instanceof GifDrawable && failed.getDrawable() != null);
        // The plain load keeps its corner, in contrast to the three cropped loads checked next.
        assertTrue(red(plain.getDrawable(), 0, 0));
        assertTrue(clear(circle.getDrawable()));
        assertTrue(clear(avatar.getDrawable()));
        assertTrue(clear(rounded.getDrawable()));
        assertEquals(Color.RED, ((GifDrawable) gifView.getDrawable()).getFirstFrame().getPixel(0, 0));
        assertTrue(looksLike(failed.getDrawable(), R.drawable.icon_head_default_1));
    }

    /** A rounded load that a later one into the same view replaced (a list row bound again) does not show when it ends. */
    @Test
    public void laterLoadIntoTheViewWins() throws Exception {
        p.launch();
        Activity a = p.top();
        // Holds the response for old.png until the newer load has already shown.
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean oldAsked = new AtomicBoolean(), oldSent = new AtomicBoolean();
        // Port 0 lets the system pick a free port on loopback, which is read back below.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets the request for new.png be served while the handler for old.png is
        // still blocked on the latch.
        images.setExecutor(Executors.newCachedThreadPool());
        images.createContext("/", ex -> {
            boolean old = ex.getRequestURI().getPath().equals("/old.png");
            // compareAndSet from false sets the flag only when the old request arrives. A request
            // for new.png writes false over false.
            oldAsked.compareAndSet(false, old);
            try {
                if (old) {
                    release.await();
                }
                Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                // Blue marks the old image and red the new one, so the pixel shows which load won.
                b.eraseColor(old ? Color.BLUE : Color.RED);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 100, png);
                ex.sendResponseHeaders(200, png.size());
                ex.getResponseBody().write(png.toByteArray());
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            } finally {
                ex.close();
                // Set after the exchange is closed, so the whole old response has been sent before
                // the test moves on.
                oldSent.compareAndSet(false, old);
            }
        });
        images.start();
        try {
            String base = "http://127.0.0.1:" + images.getAddress().getPort() + "/";
            ImageView row = view(a);
            GlideUtils.initRoundCircleImages(a, base + "old.png", R.drawable.icon_head_default_1, row, 4);
            // The second load starts only once the first request is in flight, so the two loads
            // overlap in the same view.
            until(oldAsked::get);
            GlideUtils.initRoundCircleImages(a, base + "new.png", R.drawable.icon_head_default_1, row, 4);
            // The new image shows while the old response is still held back.
            until(() -> red(row.getDrawable(), 12, 12));
            release.countDown();
            until(oldSent::get);
            // Waits 1.5 s after the old response has been sent, giving a late old result time to
            // reach the view before the final check.
            long end = System.currentTimeMillis() + 1500;
            until(() -> System.currentTimeMillis() > end);
            assertTrue(red(row.getDrawable(), 12, 12));
        } finally {
            // Stops the server with no delay, even if an assertion failed.
            images.stop(0);
        }
    }
}
