/*
 * Drives the sign-in screens through the AppCase harness and checks each outcome against the
 * server's own API. The cases create a record from a location fix, task type, content and photos;
 * refuse submits with no fix or an expired token; filter and page the record list by status; show
 * a record's details and photos in the viewer; and resubmit a rejected record. record() and work()
 * read the server's lists, types() reads the photo grid's adapter, and swipeRight, pinch and touch
 * build the MotionEvents the viewer needs.
 */
package com.valrofen.app;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrofen.app.bean.ImageItem;
import com.valrofen.app.ui.MainActivity;
import com.valrofen.app.ui.PhotoViewActivity;
import com.valrofen.app.ui.ReadOnlySignInfoActivity;
import com.valrofen.app.ui.SignInActivity;
import com.valrofen.app.ui.SignListActivity;
import com.valrofen.app.ui.adapter.AddImageAdapter;
import com.valrofen.app.util.HelpUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

public class SignInTest extends AppCase {

    /**
     * Status 0, 1 and 2 match the tabs 已通过, 待审核 and 已拒绝; newSignIn reads index 0 of status 1 as
     * the record it just sent.
     */
    JSONObject record(String user, int status, int index) throws Exception {
        return api(user, "GET", "system/work/my/list?pageSize=50&pageNum=1&status=" + status, null).getJSONArray("rows").getJSONObject(index);
    }

    /**
     * Scans the first page of 50 rows in each of the three statuses, so a record is found after
     * its status changes (1002 moves from 2 to 1); null if none matches.
     */
    JSONObject work(String user, String workId) throws Exception {
        for (int s = 0; s < 3; s++) {
            for (Object o : api(user, "GET", "system/work/my/list?pageSize=50&pageNum=1&status=" + s, null).getJSONArray("rows")) {
                if (workId.equals(((JSONObject) o).getString("workId"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    void records(String user) {
        main(user);
        p.tap("rl_tab_me");
        p.tap("rl_record");
        top(SignListActivity.class);
    }

    /** Time now, address from the fix, the server's types and contents; empty work is refused; the record goes to the server as pending. */
    @Test
    public void newSignIn() throws Exception {
        main("zhangwei");
        // Permission is granted and a fix with its address is fed in before the sign-in screen
        // opens, so the screen starts with the address already known.
        p.tap("tv_location");
        p.answerPermissions(true);
        p.location(30.2741, 120.1551, "城东区人民路88号");
        p.tap("rl_sign_in");
        top(SignInActivity.class);
        long now = System.currentTimeMillis();
        // The shown time must parse and lie within two minutes of now.
        assertTrue(Math.abs(HelpUtils.convertDate16(text("tv_time")).getTime() - now) < 120000);
        assertEquals("城东区人民路88号", text("tv_address"));
        p.tap("rl_submit");
        assertEquals("请输入工作内容", p.toast());
        top(SignInActivity.class);
        p.tap("tv_type");
        for (Object t : api("zhangwei", "GET", "system/task/list/all", null).getJSONArray("data")) {
            assertTrue(shown(((JSONObject) t).getString("taskName")));
        }
        p.tap("车辆检查");
        assertEquals("车辆检查", text("tv_type"));
        p.tap("tv_scheme");
        // Task 2 is the one chosen as 车辆检查 (taskId "2" below); it has exactly two contents, and
        // 浙A·67890 is stored as content 22.
        JSONArray contents = api("zhangwei", "GET", "system/task/list/2", null).getJSONArray("data");
        assertEquals(2, contents.size());
        for (Object c : contents) {
            assertTrue(shown(((JSONObject) c).getString("contentName")));
        }
        p.tap("浙A·67890");
        File[] picked = {photo("red.jpg", Color.RED), photo("green.jpg", Color.GREEN)};
        // Queues both files for the picker; tapping the add button and choosing 2 adds them,
        // giving "112": two photos, then the add button last.
        p.pick(picked);
        p.tap("ivImage");
        choose(2);
        assertEquals("112", types());
        p.type("et_work_info", "检查车辆两台");
        String time = text("tv_time");
        p.tap("rl_submit");
        assertEquals("打卡成功", p.toast());
        top(MainActivity.class);
        JSONObject w = record("zhangwei", 1, 0);
        assertEquals("检查车辆两台", w.getString("workContent"));
        assertEquals("2", w.getString("taskId"));
        assertEquals("22", w.getString("taskContentId"));
        assertEquals("城东区人民路88号", w.getString("addr"));
        assertEquals(120.1551, w.getDoubleValue("longitude"), 1e-9);
        assertEquals(30.2741, w.getDoubleValue("latitude"), 1e-9);
        // uploadTime must be the exact string shown on screen when submit was tapped.
        assertEquals(time, w.getString("uploadTime"));
        String[] urls = w.getString("photoUrl").split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            assertTrue(urls[i].startsWith("/profile/upload/2"));
            // Each stored path is fetched back and compared, in order, with the picture that was
            // picked.
            assertTrue(looksLike(served(urls[i]), drawable(picked[i])));
        }
    }

    /** Without a fix nothing is sent; a refused upload shows the server's msg and frees the screen; a photo that cannot be compressed goes up as it is. */
    @Test
    public void signInRefusalsAndUncompressedPhoto() throws Exception {
        main("zhangwei");
        p.tap("rl_sign_in");
        p.type("et_work_info", "巡逻");
        p.tap("rl_submit");
        // With no fix yet the submit is refused before anything is sent.
        assertEquals("正在定位，请稍后再打卡", p.toast());
        top(SignInActivity.class);
        p.back();
        p.tap("tv_location");
        p.answerPermissions(true);
        p.location(30.2741, 120.1551, "城东区人民路88号");
        p.tap("rl_sign_in");
        // The storage takes no compressed copy: a file stands where Luban keeps them.
        assertTrue(new File(p.app.getExternalCacheDir(), "luban_disk_cache").createNewFile());
        File red = photo("red.jpg", Color.RED);
        // The original bytes are kept so the served file can be compared byte for byte below,
        // which proves it went up unchanged.
        byte[] bytes = Files.readAllBytes(red.toPath());
        p.pick(red);
        p.tap("ivImage");
        choose(1);
        assertEquals("12", types());
        p.tap("tv_type");
        p.tap("日常巡逻");
        p.type("et_work_info", "巡逻");
        // An expired token makes the server refuse the upload; the toast carries its msg and the
        // progress dialog must be closed, or the second submit below could not run.
        String token = BaseApplication.getInstance().TOKEN;
        BaseApplication.getInstance().TOKEN = "expired";
        p.tap("rl_submit");
        assertEquals("认证失败，无法访问系统资源，请重新登录", p.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        BaseApplication.getInstance().TOKEN = token;
        p.tap("rl_submit");
        assertEquals("打卡成功", p.toast());
        String url = record("zhangwei", 1, 0).getString("photoUrl");
        // The stored path starts with "/", which is cut so it joins the server URL.
        try (okhttp3.Response res = HTTP.newCall(new okhttp3.Request.Builder().url(p.server.url() + url.substring(1)).build()).execute()) {
            assertArrayEquals(bytes, res.body().bytes());
        }
    }

    /** The tabs filter by status; a pending row opens the details, a rejected one the sign-in screen in edit mode. */
    @Test
    public void recordTabs() throws Exception {
        records("zhangwei");
        String[] tabs = {"已通过", "待审核", "已拒绝"};
        for (int s = 0; s < 3; s++) {
            p.tap(tabs[s]);
            JSONObject page = api("zhangwei", "GET", "system/work/my/list?pageSize=20&pageNum=1&status=" + s, null);
            // The list's row count must equal the server's total for that status, and its first
            // title the first row's taskName.
            assertEquals(page.getIntValue("total"), rows("rl_sign_list"));
            assertEquals(page.getJSONArray("rows").getJSONObject(0).getString("taskName"), text("tv_title"));
        }
        // Read before tapping, since the last tab picked is 已拒绝 and its first card is this record.
        JSONObject rejected = record("zhangwei", 2, 0);
        p.tap("rl_card");
        top(SignInActivity.class);
        // The list screen is finished when the edit screen opens, so back returns to Main and
        // rl_record is tapped again.
        assertFalse(p.stack.stream().anyMatch(c -> c.get() instanceof SignListActivity));
        assertEquals(rejected.getString("taskName"), text("tv_type"));
        assertEquals(rejected.getString("taskContentName"), text("tv_scheme"));
        assertEquals(rejected.getString("workContent"), text("et_work_info"));
        assertEquals(rejected.getString("createTime"), text("tv_time"));
        p.back();
        p.tap("rl_record");
        p.tap("待审核");
        p.tap("rl_card");
        top(ReadOnlySignInfoActivity.class);
    }

    /** Pages of 20 until the server total, a page that failed to load asked again; refresh goes back to the first page; no records shows the empty view. */
    @Test
    public void recordPages() throws Exception {
        String token = login("liuyang", "123456").getString("token");
        for (int i = 0; i < 25; i++) {
            // Creates 25 pending records for liuyang through the API, enough for a second page of
            // 20.
            call(token, "POST", "system/work", Map.of("taskId", 1, "taskContentId", 11, "workContent", "巡逻" + i, "photoUrl", ""));
        }
        records("liuyang");
        // Before a tab is picked the list shows the empty view for this user.
        assertTrue(shown("暂无数据"));
        p.tap("待审核");
        assertEquals(20, rows("rl_sign_list"));
        offline();
        // Offline, loading page 2 fails and the list keeps its 20 rows; after reconnecting, the
        // same page is asked again and brings 25; at the total no more is loaded.
        assertTrue(more());
        assertEquals(20, rows("rl_sign_list"));
        useServer(p.server.url());
        assertTrue(more());
        assertEquals(25, rows("rl_sign_list"));
        assertFalse(more());
        // Pulling to refresh reloads only page 1.
        p.swipe("srl_refresh", true);
        assertEquals(20, rows("rl_sign_list"));
    }

    /** The record's fields and photos; a photo opens the viewer at it, the counter follows paging, pinching zooms. */
    @Test
    public void recordDetailsAndPhotos() throws Exception {
        records("zhangwei");
        p.tap("待审核");
        JSONObject w = work("zhangwei", "1003");
        String[] photos = w.getString("photoUrl").split(",");
        // The second pending card is record 1003, read from the server above.
        p.tap("rl_card", 1);
        top(ReadOnlySignInfoActivity.class);
        assertEquals(w.getString("createTime"), text("tv_time"));
        assertEquals(w.getString("taskName"), text("tv_type"));
        assertEquals(w.getString("taskContentName"), text("tv_scheme"));
        assertEquals(w.getString("addr"), text("tv_address"));
        assertEquals(w.getString("workContent"), text("et_work_info"));
        assertEquals(photos.length, rows("iv_imgs"));
        assertNotNull(((ImageView) p.view("ivImage", 1)).getDrawable());
        p.tap("ivImage", 1);
        top(PhotoViewActivity.class);
        // The second photo was tapped, so the viewer opens at index 1 of 2.
        assertEquals("2/2", text("tv_num"));
        ViewPager pager = v("viewpager");
        assertEquals(1, pager.getCurrentItem());
        swipeRight(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", text("tv_num"));
        p.settle();
        String first = p.server.url() + photos[0].substring(1);
        // Each photo view is tagged with its full URL, which picks out the first photo among the
        // pages the pager keeps.
        ImageView photo = (ImageView) p.find("photoview").stream().filter(x -> first.equals(x.getTag())).findFirst().get();
        assertNotNull(photo.getDrawable());
        float before = scale(photo);
        pinch(photo);
        // The pinch must raise the horizontal scale by more than half.
        assertTrue(scale(photo) > before * 1.5f);
    }

    /**
     * One finger moves from x 100 to 600 in ten 50-pixel steps, 16 ms apart, then lifts at 176 ms;
     * a rightward drag turns ViewPager back one page.
     */
    static void swipeRight(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(touch(t, t + i * 16, MotionEvent.ACTION_MOVE, 100 + i * 50, y, 0));
        }
        v.dispatchTouchEvent(touch(t, t + 176, MotionEvent.ACTION_UP, 600, y, 0));
    }

    /**
     * Reads the x scale from the 3x3 image matrix, which grows as PhotoView zooms.
     */
    static float scale(ImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    /**
     * Two fingers start 60 pixels either side of the centre and spread by 25 per step to 310
     * either side (120 to 620 apart); no up event is sent.
     */
    static void pinch(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, x = v.getWidth() / 2f;
        v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // POINTER_DOWN shifted by index 1 marks the second finger going down after the first.
        v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, 60));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(touch(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y, 60 + i * 25));
        }
    }

    /**
     * A spread above zero gives two pointers at x minus and x plus spread; zero gives one at x.
     * Both carry ids 0 and 1 and come from the touchscreen source.
     */
    static MotionEvent touch(long down, long t, int action, float x, float y, float spread) {
        int n = spread > 0 ? 2 : 1;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = x + (i == 0 ? -spread : spread);
            pc[i].y = y;
            pc[i].pressure = 1;
            pc[i].size = 1;
        }
        return MotionEvent.obtain(down, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** The photo grid's items by type: 1 a photo, 2 the add button. */
    String types() {
        StringBuilder b = new StringBuilder();
        // Concatenates each ImageItem's type in adapter order.
        for (ImageItem i : ((AddImageAdapter) ((RecyclerView) v("iv_imgs")).getAdapter()).getData()) {
            b.append(i.type);
        }
        return b.toString();
    }

    /** Photo list rules: 9 photos leave no add button, a delete brings it back last, a 9th photo removes it again; resubmitting keeps the stored paths and uploads only the new photo, joined in order. */
    @Test
    public void rejectedRecordKeepsPhotoPaths() throws Exception {
        // Nine stored paths alternate between two files, so deleting index 1 removes the first
        // avatar path.
        String[] paths = new String[9];
        for (int i = 0; i < 9; i++) {
            paths[i] = i % 2 == 0 ? "/profile/upload/seed-photo.jpg" : "/profile/avatar/seed-avatar.png";
        }
        // Marks record 1002 rejected with the nine paths, so the grid starts full with no add
        // button.
        seed(s -> s.getJSONArray("works").stream().map(o -> (JSONObject) o).filter(w -> w.getIntValue("workId") == 1002)
                .forEach(w -> {
                    w.put("status", 2);
                    w.put("photoUrl", String.join(",", paths));
                }));
        records("zhangwei");
        p.tap("已拒绝");
        p.tap("rl_card", 1);
        top(SignInActivity.class);
        assertEquals("111111111", types());
        // Deleting one of nine leaves eight photos and puts the add button back at position 8.
        p.tap("ivDelete", 1);
        assertEquals("111111112", types());
        RecyclerView grid = v("iv_imgs");
        // Scrolls position 8 into view and lets the layout settle, since
        // findViewHolderForAdapterPosition returns only bound holders.
        grid.scrollToPosition(8);
        p.settle();
        File blue = photo("blue.jpg", Color.BLUE);
        p.pick(blue);
        View add = grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.ivImage);
        // Taps the add button by its index among every ivImage view found.
        p.tap("ivImage", p.find("ivImage").indexOf(add));
        choose(1);
        assertEquals("111111111", types());
        p.tap("rl_submit");
        assertEquals("打卡成功", p.toast());
        JSONObject w = work("zhangwei", "1002");
        assertEquals(1, w.getIntValue("status"));
        assertEquals("21", w.getString("taskContentId"));
        List<String> kept = new ArrayList<>(Arrays.asList(w.getString("photoUrl").split(",")));
        // The new photo is last (index 8); the other eight must equal the seeded paths minus index
        // 1, in the same order.
        assertTrue(looksLike(served(kept.remove(8)), drawable(blue)));
        List<String> seed = new ArrayList<>(Arrays.asList(paths));
        seed.remove(1);
        assertEquals(seed, kept);
    }
}
