/*
 * Keeps a static buffer of recent HTTP transactions, keyed by id, and shows it as one
 * low-importance inbox notification. Each call to show records the transaction first. Unless a
 * Chuck screen is in the foreground, it then rebuilds the notification from up to ten buffered
 * entries, newest id first, with a running count of requests. The buffer and count are static and
 * guarded by the class lock, so every instance shares them. The constructor must run before show,
 * so that the channel exists on Android 8.0 and later.
 */
package com.valrofen.app.net.interceptor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.valrofen.app.R;
import com.readystatesoftware.chuck.Chuck;
import com.readystatesoftware.chuck.internal.data.HttpTransaction;
import com.readystatesoftware.chuck.internal.support.ClearTransactionsService;
import com.readystatesoftware.chuck.internal.ui.BaseChuckActivity;

import java.lang.reflect.Method;

/** Interface for displaying HTTP transactions via Android's notification system. */
public class NotificationHelper {
    /**
     * Used both to create the channel and, through setChannelId, on each built notification, so
     * the two ids always match.
     */
    private static final String CHANNEL_ID = "chuck";

    /**
     * Fixed id, so each show replaces the previous notification and dismiss removes it.
     */
    private static final int NOTIFICATION_ID = 1138;

    private static final int BUFFER_SIZE = 10;

    private static final LongSparseArray<HttpTransaction> transactionBuffer = new LongSparseArray<>();
    /**
     * Counts transactions seen with Requested status since the last clearBuffer, and keeps growing
     * after old entries leave the buffer.
     */
    private static int transactionCount;

    /**
     * Stays null below Android 8.0 or if the reflective lookup fails, and then show sets no
     * channel id.
     */
    private Method setChannelId;

    public static synchronized void clearBuffer() {
        transactionBuffer.clear();
        transactionCount = 0;
    }

    /**
     * Putting an existing id replaces its entry, so a transaction updated from request to response
     * takes one slot and is counted once, when it arrives as Requested.
     */
    private static synchronized void addToBuffer(HttpTransaction transaction) {
        if (transaction.getStatus() == HttpTransaction.Status.Requested) {
            transactionCount++;
        }

        transactionBuffer.put(transaction.getId(), transaction);
        // Remove oldest transactions to maintain constant buffer
        if (transactionBuffer.size() > BUFFER_SIZE) {
            // LongSparseArray keeps keys sorted, so index 0 is the smallest id; with ids 1 to 10
            // stored, adding 11 gives size 11 and drops id 1, leaving 2 to 11.
            transactionBuffer.removeAt(0);
        }
    }

    private final NotificationManager notificationManager;
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            CHANNEL_ID,
                            context.getString(R.string.notification_category),
                            NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);

            try {
                setChannelId = NotificationCompat.Builder.class.getMethod("setChannelId", String.class);
            } catch (Exception ignored) {
                // ignore
            }
        }
    }

    synchronized public void show(HttpTransaction transaction) {
        addToBuffer(transaction);
        // The transaction is still buffered, so it appears the next time a notification is built.
        if (BaseChuckActivity.isInForeground()) {
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(
                        PendingIntent.getActivity(context, 0, Chuck.getLaunchIntent(context), 0))
                .setLocalOnly(true)
                .setSmallIcon(R.drawable.chuck_ic_notification_white_24dp)
                .setColor(ContextCompat.getColor(context, R.color.chuck_colorPrimary))
                .setContentTitle(context.getString(R.string.chuck_notification_title));

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        if (setChannelId != null) {
            try {
                setChannelId.invoke(builder, CHANNEL_ID);
            } catch (Exception ignored) {
                // ignore
            }
        }

        // The buffer and the count are read under the class lock that guards them.
        synchronized (NotificationHelper.class) {
            // Null entries are skipped without counting towards the shown lines
            for (int i = transactionBuffer.size() - 1, addedCount = 0; i >= 0 && addedCount < BUFFER_SIZE; i--) {
                if (transactionBuffer.valueAt(i) == null) {
                    Log.e("ChuckInterceptor", String.format("ChuckInterceptor Notification show error transactionBuffer.valueAt(%d) is null", i), null);

                    continue;
                }

                if (addedCount == 0) {
                    builder.setContentText(transactionBuffer.valueAt(i).getNotificationText());
                }
                inboxStyle.addLine(transactionBuffer.valueAt(i).getNotificationText());
                addedCount++;
            }

            builder.setAutoCancel(true);
            builder.setStyle(inboxStyle);
            // Android 7.0 and later show the count as sub text; older versions use the
            // notification number.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setSubText(String.valueOf(transactionCount));
            } else {
                builder.setNumber(transactionCount);
            }
        }
        builder.addAction(getClearAction());
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private NotificationCompat.Action getClearAction() {
        String actionTitle = context.getString(R.string.chuck_clear);
        Intent clearIntent = new Intent(context, ClearTransactionsService.class);
        // Request code 11 identifies this service intent, and FLAG_ONE_SHOT lets the pending
        // intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getService(context,
                11,
                clearIntent,
                PendingIntent.FLAG_ONE_SHOT);
        return new NotificationCompat.Action(R.drawable.chuck_ic_delete_white_24dp,
                actionTitle,
                pendingIntent);
    }

    public void dismiss() {
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
