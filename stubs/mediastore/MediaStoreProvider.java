/*
 * Stand-in for the platform media store (authority "media"), which Robolectric does not have. The
 * start and the tests register it with Robolectric.setupContentProvider(MediaStoreProvider.class,
 * "media"); the app's manifest does not declare it. It keeps image rows in an in-memory SQLite table
 * and each row's file under the external storage root at relative_path/_display_name, as a device
 * does.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "images";
    private static final int ROWS = 1;
    private static final int ROW = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media", ROWS);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/images/media/#", ROW);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, _display_name TEXT,"
                + " mime_type TEXT, relative_path TEXT, _data TEXT)");
        return true;
    }

    /** Adds the row with its absolute path in _data; the file itself comes with openFile. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The storage root, not the public Pictures dir's parent: FileProvider's external-path
        // resolves against it, and on Robolectric the two are different temp dirs.
        File file = new File(Environment.getExternalStorageDirectory(),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + File.separator
                        + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        return ContentUris.withAppendedId(uri, db.insert(TABLE, null, row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            // No thumbnails table: Glide then loads the image itself.
            return null;
        }
        if (match == ROW) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return column(uri, MediaStore.MediaColumns.MIME_TYPE);
    }

    /** Reached by openOutputStream and openInputStream (Glide) through openAssetFile. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = column(uri, MediaStore.MediaColumns.DATA);
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes no row here, unlike the platform media store, which updates the matching rows.
        return 0;
    }

    /** Removes the row a single-row uri names, with its file. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection is ignored here, unlike the platform media store, which deletes the rows
        // it matches.
        String path = column(uri, MediaStore.MediaColumns.DATA);
        if (path != null) {
            new File(path).delete();
        }
        return db.delete(TABLE, "_id = ?", new String[]{uri.getLastPathSegment()});
    }

    /** The column's value in the row a single-row uri names, or null. */
    private String column(Uri uri, String column) {
        try (Cursor cursor = db.query(TABLE, new String[]{column}, "_id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
