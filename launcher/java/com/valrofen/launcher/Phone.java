// The start's phone: it hosts the real app under Robolectric, keeps its activity stack as Android
// would, and plays the device's part (taps, typing, Back, permission answers, GPS fixes, gallery).
package com.valrofen.launcher;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.ui.StartActivity;
import com.valrofen.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every action method ends with settle, which pumps the main looper and applies to stack the
 * activity starts and finishes the app requested, so the screen read afterwards shows the app at
 * rest. stack holds the controllers bottom first; only launch, startNext and finishDone change it,
 * and top, windows, find and screen all read its last entry.
 */
public class Phone {

    public final BackendServer server;
    public final Application app;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents for other apps (a browser, settings), as the app sent them. */
    public final List<Intent> external = new ArrayList<>();
    /**
     * startNext sets this and asker together when the app asks for runtime permissions, and
     * answerPermissions clears it; only one request is held, and the asker stays paused until it
     * is answered.
     */
    private Intent permissionRequest;
    private ActivityController<? extends Activity> asker;
    /**
     * Counts of the toasts and TUICallKit log entries already reported, so each screen lists only
     * those that came after the previous one.
     */
    private int toastsSeen, callsSeen;

    public Phone() {
        // The port comes from the backend.port system property, or 0 when unset; base_url is set
        // before any activity starts so the app's requests reach this server.
        server = BackendServer.start(Integer.getInteger("backend.port", 0));
        NetTool.base_url = server.url();
        app = ApplicationProvider.getApplicationContext();
        // Android hands every installed app its signing certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(app.getPackageName().getBytes())};
        // Install-time permissions are granted; runtime ones are asked for.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // The GPS provider is switched on so the location updates the app asks for can be fed by
        // location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The device's storage and its media store, with an empty gallery.
        Gallery.install();
    }

    /** Starts the app from its launcher entry, as the home screen does; screens still open are closed first. */
    public Phone launch() {
        // Open screens are torn down from the top, each paused, stopped and destroyed, before the
        // fresh StartActivity is set up through create, start and resume.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        stack.clear();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, StartActivity.class));
        stack.add(Robolectric.buildActivity(StartActivity.class, intent).setup());
        settle();
        return this;
    }

    public void stop() {
        server.stop();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, starts and finishes activities, until the app and its server are quiet. */
    public void settle() {
        // There are two wall-clock limits: settle gives up after 20 seconds even if something
        // stays busy, and it returns once more than 300 ms pass with no pass finding work.
        long deadline = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        // Up to a second of the app's clock passes, so short delays and animations run.
        for (int advanced = 0; System.currentTimeMillis() < deadline; advanced += 100) {
            // advanced grows by 100 each pass, so the first ten passes move the looper clock 100
            // ms each and later ones only run what is already due. For example, a 500 ms
            // postDelayed runs on the fifth pass, while a 2 s delay is not reached by this settle
            // alone.
            if (advanced < 1000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Because of the non-short-circuit |, startNext and finishDone run on every pass and
            // the server is always asked; the looper and Gallery.working checks after || run only
            // when those three found nothing.
            boolean busy = startNext() | finishDone() | server.busy()
                    || !shadowOf(Looper.getMainLooper()).isIdle() || Gallery.working();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean startNext() {
        // One started intent is taken per call, so a burst of starts is handled one per pass.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return false;
        }
        // A permission request pushes nothing onto stack: the current top is paused and remembered
        // as asker, and the intent is kept for answerPermissions.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // The system's permission screen covers the activity until it is answered.
            permissionRequest = intent;
            asker = stack.get(stack.size() - 1);
            asker.pause();
            return true;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            // Implicit intents are resolved through the package manager. One that resolves to
            // another package, or to nothing, goes to external, which screen prints once and then
            // clears.
            component = intent.resolveActivity(app.getPackageManager());
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            external.add(intent);
            return true;
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // This follows Android's order: the activity below is paused before the new one is
            // created, started and resumed, and it is stopped only afterwards. A finishing one is
            // left alone here for finishDone to destroy.
            if (below != null && !below.get().isFinishing()) {
                below.pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (below != null && !below.get().isFinishing()) {
                below.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private boolean finishDone() {
        boolean changed = false;
        // The walk runs from the top down so that removing an entry never shifts one not yet
        // visited. Only the top activity was resumed, so only it is paused and stopped before
        // destroy; the one below then becomes the top and is restarted and resumed. If that one is
        // finishing too, the next step of the loop sees it as the top.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    c.pause().stop();
                }
                c.destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The root views of the top activity's visible windows, the top one last. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            // A root belongs to the top activity when it is that activity's decor view or its
            // context unwraps to that activity, as a dialog's does; windows of other activities
            // and hidden windows are left out.
            boolean mine = top != null && (v == top.getWindow().getDecorView() || activityOf(v.getContext()) == top);
            if (mine && v.isShown() && v.getWindowVisibility() == View.VISIBLE) {
                roots.add(v);
            }
        }
        // Roots are sorted by window type, lowest first; List.sort is stable, so windows of equal
        // type keep the order the window manager lists them.
        roots.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return roots;
    }

    private static Activity activityOf(Context context) {
        // ContextWrapper layers are unwrapped until an Activity or a plain context is reached; a
        // context with no activity behind it, such as the application, gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public View topWindow() {
        List<View> roots = windows();
        return roots.isEmpty() ? null : roots.get(roots.size() - 1);
    }

    public List<View> find(String idOrText) {
        List<View> found = new ArrayList<>();
        // Only the topmost window is searched, so while a dialog is open the activity beneath
        // cannot be found or tapped.
        View root = topWindow();
        if (root != null) {
            collect(root, idOrText, found);
        }
        return found;
    }

    private void collect(View view, String key, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        // A view matches on its id's entry name or on its whole text, so buttons and fields match
        // by their label too. Matches are collected depth first in child order, the order that the
        // index in view and tap counts, and hidden subtrees are skipped.
        if (key.equals(idName(view)) || view instanceof TextView && key.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), key, found);
            }
        }
    }

    public View view(String idOrText, int index) {
        List<View> found = find(idOrText);
        if (found.size() <= index) {
            throw new IllegalArgumentException("no view " + idOrText + (index > 0 ? " #" + index : ""));
        }
        return found.get(index);
    }

    public void tap(String idOrText) {
        tap(idOrText, 0);
    }

    /** Clicks the view, or the nearest clickable view around it; list rows click as items. */
    public void tap(String idOrText, int index) {
        View view = view(idOrText, index);
        // The loop climbs to the nearest clickable ancestor, stopping at a row whose parent is an
        // AdapterView, so tapping a label inside a button clicks the button. If nothing clickable
        // is found, the climb ends at the window root, whose performClick is then called.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // Rows of an AdapterView are clicked through performItemClick with their position and item
        // id; RecyclerView is not an AdapterView, so its rows take the plain click.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /**
     * The text is set directly, not keyed in; a view that is not an EditText throws
     * ClassCastException, which the command loop reports as an error.
     */
    public void type(String id, String text) {
        ((EditText) view(id, 0)).setText(text);
        settle();
    }

    /** Swipes a pull-to-refresh list: down refreshes it, up loads more at its end. */
    public void swipe(String id, boolean down) {
        // The view must implement RefreshLayout; autoRefresh and autoLoadMore take the place of
        // the drag gesture, and settle lets the resulting load finish.
        RefreshLayout list = (RefreshLayout) view(id, 0);
        if (down) {
            list.autoRefresh();
        } else {
            list.autoLoadMore();
        }
        settle();
    }

    /** Presses Back in the top window: key down and up, as the device sends it. */
    public void back() {
        View root = topWindow();
        // Back is dispatched to the top window, so an open dialog gets it before the activity
        // beneath.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Answers the pending runtime-permission request as the system's permission screen does. */
    public void answerPermissions(boolean allow) {
        if (permissionRequest == null) {
            throw new IllegalStateException("no permission request pending");
        }
        String[] names = permissionRequest.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The result array starts as all zeros, which is PERMISSION_GRANTED, so on allow only
        // background location needs an explicit denied entry; on deny every entry is set.
        int[] results = new int[names.length];
        if (allow) {
            for (int i = 0; i < names.length; i++) {
                // From Android 11 the dialog offers no "Allow all the time": background location is granted in Settings only.
                if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(names[i])) {
                    results[i] = PackageManager.PERMISSION_DENIED;
                } else {
                    shadowOf(app).grantPermissions(names[i]);
                }
            }
        } else {
            shadowOf(app).denyPermissions(names);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        Intent request = permissionRequest;
        permissionRequest = null;
        // The answer is delivered against the very intent that asked, so it reaches the activity
        // that requested it. That activity is then resumed, as when the permission screen closes,
        // and the cleared field lets a new request come in.
        shadowOf(asker.get()).receiveResult(request, Activity.RESULT_OK, data);
        asker.resume();
        settle();
    }

    /** The device gets a GPS fix; the geocoder knows the address when one is given. */
    public void location(double latitude, double longitude, String address) {
        // The address is stored before the fix so that any geocoder lookup the fix triggers sees
        // it; null gives the geocoder no address.
        PhoneGeocoder.address = address;
        // The fix comes in after the 15 s interval the app asks location updates at.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle();
    }

    /** The gallery now holds these images. */
    public void pick(File... files) {
        // settle also waits while Gallery.working sees image threads running, so loads the app
        // starts after the gallery changes can finish.
        Gallery.set(app, files);
        settle();
    }

    public void shot(File png) throws IOException {
        View root = topWindow();
        // The bitmap matches the top window's size, and the window draws itself into it; a window
        // not yet laid out has zero size, which createBitmap refuses.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public String toast() {
        // This returns the latest toast even if it was already reported; screen calls it only when
        // the count of shown toasts has grown.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no text of its own, so the texts inside that view are
        // joined with spaces.
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            texts(toast.getView(), texts, false);
            text = String.join(" ", texts);
        }
        return text;
    }

    /** The screen as text: activity, dialog, the visible texts with their id names, the latest toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("activity: ").append(top == null ? "(none)" : top.getClass().getSimpleName()).append('\n');
        View root = topWindow();
        // A top window other than the activity's decor view is a dialog or other window shown over
        // it.
        if (root != null && top != null && root != top.getWindow().getDecorView()) {
            sb.append("dialog:\n");
        }
        List<String> lines = new ArrayList<>();
        if (root != null) {
            texts(root, lines, true);
        }
        for (String line : lines) {
            sb.append("  ").append(line).append('\n');
        }
        for (Intent intent : external) {
            sb.append("opened: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
        }
        external.clear();
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("TUICallKit");
        // Only the TUICallKit log entries added since the last screen are printed: with 3 seen
        // before and 5 now, entries 4 and 5 appear.
        for (ShadowLog.LogItem item : calls.subList(callsSeen, calls.size())) {
            sb.append("call: ").append(item.msg).append('\n');
        }
        callsSeen = calls.size();
        // Only the latest toast is shown: if two toasts appeared since the last screen, just the
        // second is printed, yet both count as seen.
        String toast = ShadowToast.shownToastCount() > toastsSeen ? toast() : null;
        toastsSeen = ShadowToast.shownToastCount();
        if (toast != null) {
            sb.append("toast: ").append(toast).append('\n');
        }
        return sb.toString();
    }

    /** Collects texts; with ids, only shown views (a toast's view is never attached). */
    private void texts(View view, List<String> out, boolean withIds) {
        if (withIds && !view.isShown()) {
            return;
        }
        String id = idName(view);
        // A RecyclerView with an id adds its adapter's row count before the texts of its visible
        // children.
        if (withIds && id != null && view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.add(id + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            // An EditText is always listed, even when empty, so a field can be located; other
            // empty text views appear as a bare id when they have one. Newlines become spaces to
            // keep one line per view, and a clickable view with an id but no text shows as
            // "[button]".
            if (!text.isEmpty() || view instanceof EditText) {
                out.add(withIds && id != null ? id + ": " + text.replace('\n', ' ') : text.replace('\n', ' '));
            } else if (withIds && id != null) {
                out.add(id);
            }
        } else if (withIds && id != null && view.isClickable()) {
            out.add(id + " [button]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out, withIds);
            }
        }
    }

    public String idName(View view) {
        // Views with no id, with one under 0x01000000, or whose id the resources cannot name get
        // null, so they can be found by text only.
        if (view.getId() == View.NO_ID || view.getId() < 0x01000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
