package com.quaviren.real_estate.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import org.robolectric.Robolectric;

/**
 * The host's media provider ("media"), which Robolectric lacks: the platform turns the file:// output of a camera
 * intent without ClipData into a media content:// address through its scan_file call (apps targeting API &lt; 30),
 * and a camera app writes the picture there. Here the address carries the file's path.
 */
public class HostMedia extends ContentProvider {
    /** Registers the provider for the current application (once per test). */
    public static void install() {
        Robolectric.setupContentProvider(HostMedia.class, "media");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle b = new Bundle();
        if ("scan_file".equals(method)) b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file").buildUpon().appendQueryParameter("path", arg).build());
        return b;
    }

    /** The file a file:// or media address names (what a camera app writing through it reaches). */
    public static File file(Uri uri) {
        return new File("file".equals(uri.getScheme()) ? uri.getPath() : uri.getQueryParameter("path"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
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
}
