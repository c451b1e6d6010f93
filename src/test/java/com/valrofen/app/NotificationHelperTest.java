/*
 * Checks NotificationHelper under Robolectric by posting HttpTransaction records and reading the
 * notification that ShadowNotificationManager captures. The helper keeps a static buffer of
 * transactions that survives new instances, so each case calls clearBuffer first and last to keep
 * counts from leaking into other cases. request() builds the transactions. The notification's text
 * lines, main text and sub text are compared with what the transactions themselves render.
 */
package com.valrofen.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.readystatesoftware.chuck.internal.data.HttpTransaction;
import com.readystatesoftware.chuck.internal.ui.MainActivity;
import com.valrofen.app.net.interceptor.NotificationHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NotificationHelperTest extends AppCase {

    /**
     * Builds a GET transaction whose URL ends in its id; answered adds response code 200, so the
     * same id can stand for a request before and after its answer.
     */
    static HttpTransaction request(long id, boolean answered) {
        HttpTransaction t = new HttpTransaction();
        t.setId(id);
        t.setMethod("GET");
        t.setUrl("http://127.0.0.1/list/" + id);
        if (answered) {
            t.setResponseCode(200);
        }
        return t;
    }

    /** One notification with the newest 10 transactions and the request count; clearBuffer starts over; dismiss cancels. */
    @Test
    public void newestTenAndCount() {
        ShadowNotificationManager shown = shadowOf((NotificationManager) p.app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper.clearBuffer();
        NotificationHelper helper = new NotificationHelper(p.app);
        // Posts ids 1 to 12 unanswered, then id 12 again with its answer; the count must stay 12,
        // so a repeated id replaces its entry instead of adding one.
        for (int id = 1; id <= 12; id++) {
            helper.show(request(id, false));
        }
        helper.show(request(12, true));
        assertEquals(1, shown.size());
        Notification n = shown.getAllNotifications().get(0);
        CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(10, lines.length);
        for (int i = 0; i < 10; i++) {
            assertEquals(request(12 - i, i == 0).getNotificationText(), lines[i].toString());
        }
        assertEquals(lines[0], n.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The sub text counts every request since the last clear (12), not the 10 lines shown.
        assertEquals("12", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        NotificationHelper.clearBuffer();
        helper.show(request(20, false));
        n = shown.getAllNotifications().get(0);
        assertEquals(1, n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
        assertEquals("1", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        helper.dismiss();
        assertEquals(0, shown.size());
        NotificationHelper.clearBuffer();
    }

    /** Nothing is posted while a Chuck screen is in front; the next notification still counts those requests. */
    @Test
    public void quietWhileChuckInFront() {
        ShadowNotificationManager shown = shadowOf((NotificationManager) p.app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper.clearBuffer();
        NotificationHelper helper = new NotificationHelper(p.app);
        // setup() creates, starts and resumes Chuck's MainActivity, which puts it in front.
        ActivityController<MainActivity> chuck = Robolectric.buildActivity(MainActivity.class).setup();
        helper.show(request(1, false));
        assertEquals(0, shown.size());
        chuck.pause().stop().destroy();
        helper.show(request(2, false));
        // The count is "2", so request 1 was buffered even though nothing was posted for it.
        assertEquals("2", shown.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        NotificationHelper.clearBuffer();
    }
}
