package com.alrobex;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's gallery as MediaStore's provider holds it: one row per image (folder, type, size,
 * date, file), the image's bytes for openInputStream, a new row for the camera to fill, and the
 * (empty) thumbnails table.
 */
public class Gallery extends ContentProvider {

    private static SQLiteDatabase sImages;

    /** Puts one JPEG in the gallery's folder "Camera". */
    public static void install() throws IOException {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        sImages = SQLiteDatabase.create(null);
        sImages.execSQL("create table images (_id integer primary key, bucket_id integer, bucket_display_name text,"
                + " mime_type text, _size integer, date_added integer, _data text)");
        // MediaStore's thumbnails, which an image loader asks for first (none made yet, as on a new phone).
        sImages.execSQL("create table thumbnails (_id integer primary key, _data text, kind integer, image_id integer)");
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File file = shoot(new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.jpg"), Color.MAGENTA);
        sImages.execSQL("insert into images values (1, 7, 'Camera', 'image/jpeg', ?, 1700000000, ?)",
                new Object[]{file.length(), file.getPath()});
        serve(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), file);
    }

    /** The gallery and the phone's camera app (the system's part), with the storage permission granted. */
    public static void camera() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        install();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Writes a picture into the file, as the camera does into the row that the app made for it. */
    public static File shoot(File file, int color) throws IOException {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(color & 0xffffff));
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The file of the newest row. */
    public static File newest() {
        try (Cursor row = sImages.rawQuery("select _data from images order by _id desc limit 1", null)) {
            row.moveToFirst();
            return new File(row.getString(0));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String table = uri.getPathSegments().contains("thumbnails") ? "thumbnails" : "images";
        return sImages.query(table, projection, selection, args, null, null, sort);
    }

    /** The image's bytes for openInputStream (the resolver's own file descriptors need java.io opened up). */
    private static void serve(Uri uri, File file) {
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        ContentValues row = new ContentValues();
        row.put("bucket_id", 7);
        row.put("bucket_display_name", "Camera");
        row.put("mime_type", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        row.put("_data", file.getPath());
        Uri image = ContentUris.withAppendedId(uri, sImages.insert("images", null, row));
        serve(image, file);
        return image;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
