/*
 * Keeps media store rows in memory for the tests. Insert copies each ContentValues and numbers it
 * from 1. Query returns the requested columns of rows with a positive SIZE, sorted by DATE_ADDED
 * descending. openFile and getType find a row by the id at the end of its URI. update and delete
 * change nothing and return 0, so ids stay equal to list position plus one.
 */
package com.beldario.app.checks;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store (Robolectric has none): the pictures inserted into it, answered to the
 * picker's query newest first (rows of size 0 left out, as the picker asks), and opened by their
 * content URI.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Insertion order; index i holds the row with _ID i + 1.
     */
    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The id is taken before the add, so the first row gets 1. The URI returned below uses the
        // size after the add, which is the same number.
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // selection, args and sortOrder are not read: the rows always come back newest first.
        MatrixCursor cursor = new MatrixCursor(projection);
        List<ContentValues> sorted = new ArrayList<>(rows);
        // Each row must carry DATE_ADDED and SIZE; getAsLong returns null for a missing key, and
        // unboxing it throws.
        sorted.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.MediaColumns.DATE_ADDED), a.getAsLong(MediaStore.MediaColumns.DATE_ADDED)));
        for (ContentValues row : sorted) {
            if (row.getAsLong(MediaStore.MediaColumns.SIZE) > 0) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // A requested column the row lacks comes out as null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Id 1 maps to index 0. An id of 0, or one above the row count, throws
        // IndexOutOfBoundsException.
        ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
