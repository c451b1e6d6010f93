// The phone's gallery: the device's media store (authority "media") holding the images `pick` gave,
// as a picker such as PictureSelector queries it (rows from the real files: size, bounds, type,
// folder as bucket) and reads them (content://media/external/images/media/<id>, .../file/<id>).
package com.valrofen.launcher;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class Gallery extends ContentProvider {

    /** The images by their media id, the newest (the first one given) first; their bounds and type. */
    private final Map<Long, File> images = new LinkedHashMap<>();
    private final Map<Long, BitmapFactory.Options> bounds = new LinkedHashMap<>();
    /** Media ids by path: an image keeps its id from one pick to the next. */
    private final Map<String, Long> ids = new LinkedHashMap<>();
    private long addedAt;

    /**
     * Lays out the phone's storage and its (empty) media store. App-specific external storage lies
     * under Android/data/, as on a device: PictureSelector keeps a compressed file only from there.
     */
    static void install() {
        try {
            ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(
                    RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard").resolve("Android/data")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The gallery now holds exactly these images; the first one is the newest. */
    static void set(Context context, File... files) {
        ((Gallery) ShadowContentResolver.getProvider(Uri.parse("content://" + MediaStore.AUTHORITY))).hold(files);
    }

    /** Threads that load, decode or compress images: Glide's, the picker's pools, AsyncTask's (Luban). */
    private static final Pattern WORKERS = Pattern.compile("glide-.*|AsyncTask #\\d+|.+-pool-\\d+-thread-\\d+");

    /** True while one of those threads is at work (an idle one waits for its next task). */
    static boolean working() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            if (threads[i].getState() == Thread.State.RUNNABLE && WORKERS.matcher(threads[i].getName()).matches()) {
                return true;
            }
        }
        return false;
    }

    private synchronized void hold(File... files) {
        // Every file is checked first, so a refused pick leaves the gallery as it was.
        List<BitmapFactory.Options> read = new ArrayList<>();
        for (File file : files) {
            if (!file.isFile()) {
                throw new IllegalArgumentException("no such file " + file);
            }
            read.add(bounds(file));
            if (read.get(read.size() - 1).outMimeType == null) {
                throw new IllegalArgumentException(file + " is not an image");
            }
        }
        images.clear();
        bounds.clear();
        addedAt = System.currentTimeMillis() / 1000;
        for (int n = 0; n < files.length; n++) {
            File file = files[n];
            BitmapFactory.Options options = read.get(n);
            String path = file.getAbsolutePath();
            Long id = ids.get(path);
            if (id == null) {
                id = (long) ids.size() + 1;
                ids.put(path, id);
            }
            images.put(id, file.getAbsoluteFile());
            bounds.put(id, options);
            // Readers get the file's own stream: one opened through openFile would, on closing,
            // need java.io opened to Robolectric's file descriptor interceptor.
            long item = id;
            for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.getContentUri("external")}) {
                shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(
                        ContentUris.withAppendedId(uri, item), () -> stream(item));
            }
        }
    }

    /** The image's content, or null (the provider then says it is not found) once it is gone. */
    private synchronized InputStream stream(long id) {
        try {
            return images.containsKey(id) ? new FileInputStream(images.get(id)) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        return query(uri, projection, args, null);
    }

    /** Every image (or the one in the uri) in the bucket the selection names, a page of them when asked. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        args = args == null ? Bundle.EMPTY : args;
        if (projection == null) {
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME};
        }
        String[] columns = new String[projection.length];
        for (int i = 0; i < projection.length; i++) {
            String[] alias = projection[i].split("(?i)\\s+AS\\s+");
            columns[i] = alias[alias.length - 1].trim();
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        if (!isMedia(uri)) {
            return cursor;
        }
        List<Long> rows = new ArrayList<>();
        Long only = itemId(uri);
        String bucket = bucketArg(args);
        for (Map.Entry<Long, File> e : images.entrySet()) {
            if ((only == null || only.equals(e.getKey())) && (bucket == null || bucket.equals(String.valueOf(bucketId(e.getValue()))))) {
                rows.add(e.getKey());
            }
        }
        // A page: "N offset M" as the SQL limit argument, or " limit N offset M" after the sort order.
        int offset = args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        int limit = args.getInt(ContentResolver.QUERY_ARG_LIMIT, -1);
        Matcher page = Pattern.compile("(?i)(?:^|limit\\s+)(\\d+)(?:\\s+offset\\s+(\\d+))?\\s*$").matcher(
                args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT, args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "")));
        if (page.find()) {
            limit = Integer.parseInt(page.group(1));
            offset = page.group(2) == null ? 0 : Integer.parseInt(page.group(2));
        }
        List<Long> order = new ArrayList<>(images.keySet());
        for (int i = offset; i < rows.size() && (limit < 0 || cursor.getCount() < limit); i++) {
            long id = rows.get(i);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : columns) {
                row.add(column, value(column, id, images.get(id), order.indexOf(id), rows.size()));
            }
        }
        return cursor;
    }

    private Object value(String column, long id, File file, int newest, int count) {
        switch (column) {
            case MediaStore.MediaColumns._ID: return id;
            case MediaStore.MediaColumns.DATA: return file.getPath();
            case MediaStore.MediaColumns.MIME_TYPE: return bounds.get(id).outMimeType;
            case MediaStore.MediaColumns.WIDTH: return bounds.get(id).outWidth;
            case MediaStore.MediaColumns.HEIGHT: return bounds.get(id).outHeight;
            case MediaStore.MediaColumns.SIZE: return file.length();
            case MediaStore.MediaColumns.DISPLAY_NAME: return file.getName();
            case MediaStore.MediaColumns.TITLE: return file.getName().replaceFirst("\\.[^.]*$", "");
            case MediaStore.MediaColumns.BUCKET_ID: return bucketId(file);
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: return file.getParentFile().getName();
            // The first image given is the newest.
            case MediaStore.MediaColumns.DATE_ADDED: return addedAt - newest;
            case MediaStore.MediaColumns.DATE_MODIFIED: return file.lastModified() / 1000;
            case MediaStore.MediaColumns.DATE_TAKEN: return file.lastModified();
            case MediaStore.MediaColumns.DURATION: return 0L;
            case MediaStore.MediaColumns.ORIENTATION: return 0;
            case MediaStore.Files.FileColumns.MEDIA_TYPE: return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "count": return count;
            default: return null;
        }
    }

    @Override
    public synchronized String getType(Uri uri) {
        Long id = isMedia(uri) ? itemId(uri) : null;
        return id == null || !images.containsKey(id) ? null : bounds.get(id).outMimeType;
    }

    /** For readers that want a file descriptor (closing one needs java.io opened to Robolectric). */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Long id = isMedia(uri) ? itemId(uri) : null;
        File file = id == null ? null : images.get(id);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** external/file, external/images/media and their items; thumbnails and the rest are empty. */
    private static boolean isMedia(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        return path.matches("/[^/]+/(file|images/media)(/\\d+)?/?");
    }

    private static Long itemId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
    }

    /** The value given for "bucket_id=?", the argument at that placeholder. */
    private static String bucketArg(Bundle args) {
        String selection = args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
        String[] values = args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        int at = selection == null ? -1 : selection.replace(" ", "").indexOf(MediaStore.MediaColumns.BUCKET_ID + "=?");
        if (at < 0 || values == null) {
            return null;
        }
        int index = selection.replace(" ", "").substring(0, at).replaceAll("[^?]", "").length();
        return index < values.length ? values[index] : null;
    }

    /** As the media store does: the folder's lower-cased path, hashed. */
    private static long bucketId(File file) {
        return file.getParentFile().getPath().toLowerCase(Locale.ROOT).hashCode();
    }

    private static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // decodeFile closes its stream through libcore, which needs java.io opened to Robolectric.
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + file, e);
        }
        return options;
    }
}
