/*
 * Exercises the multi-photo picker and the app's image loader without a real gallery. DevicePhotos
 * serves the MediaStore authority from an in-memory database, photo() writes solid-colour JPEGs
 * into a temporary folder and files each one as a row, and shown() reads a grid cell's colour back
 * so the test can tell which photo each cell displays. The picker is started for a result as a
 * caller would; its grid is checked for order and content, two cells are ticked, and the finished
 * result's path list is compared. The second test asks PulseApi.loadImage for a path with no file
 * and checks which colour ends up in the view.
 */
package com.zoho.zohopulse.gridimageutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import app.res.ResourceIds2;
import com.zoho.zohopulse.AppStart;
import com.zoho.zohopulse.SignedIn;
import connect.stub.ConnectServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The device's photos are listed in the picker's grid; the user ticks two and taps done, and their paths go
 * back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickPhotosTest {
    /**
     * Request code the picker is started with; the test checks the picker's result and extras, not
     * this code.
     */
    static final int PICK = 7;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    ConnectServer server;

    @Before
    public void setUp() throws Exception {
        server = ConnectServer.start();
        System.setProperty("connect.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("connect.server");
    }

    @Test
    public void pickTwoPhotos() throws Exception {
        Activity home = SignedIn.home();
        // the device's photo store (the host's part) holds three photos taken one after another
        Robolectric.setupContentProvider(DevicePhotos.class, MediaStore.AUTHORITY);
        // Distinct pure colours let shown() tell the cells apart, and taken times 100_000 ms apart
        // give a fixed order, sunset being the newest.
        String beach = photo("beach.jpg", Color.BLUE, 1_700_000_000_000L);
        String forest = photo("forest.jpg", Color.GREEN, 1_700_000_100_000L);
        String sunset = photo("sunset.jpg", Color.RED, 1_700_000_200_000L);

        // no screen of the snapshot opens the picker: a caller starts it for its result
        home.startActivityForResult(new Intent(home, MultiPhotoSelectActivity.class), PICK);
        // Under Robolectric, startActivityForResult only records the intent; the picker is built
        // from that recorded intent so it starts just as the caller asked.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MultiPhotoSelectActivity picker = Robolectric.buildActivity(MultiPhotoSelectActivity.class, started).setup().get();
        GridView grid = picker.findViewById(ResourceIds2.photoGrid);
        // Waits up to 5000 ms until three cells exist and the last one shows a bitmap, since the
        // images arrive after the grid is laid out.
        AppStart.settleQuiet(5000, () -> grid.getChildCount() == 3 && shown(grid.getChildAt(2)) != 0);
        assertEquals(3, grid.getAdapter().getCount());
        // The adapter count is the number of photo rows and the child count the number of laid-out
        // cells; both must be 3 so indexes 0 to 2 below refer to real cells.
        assertEquals(3, grid.getChildCount());
        // newest first, each cell showing its photo read from the file
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE),
                Arrays.asList(shown(grid.getChildAt(0)), shown(grid.getChildAt(1)), shown(grid.getChildAt(2))));

        // the user ticks sunset and beach
        ((CheckBox) grid.getChildAt(0).findViewById(ResourceIds2.photoCheckbox)).performClick();
        ((CheckBox) grid.getChildAt(2).findViewById(ResourceIds2.photoCheckbox)).performClick();
        Toolbar toolbar = picker.findViewById(ResourceIds2.toolbar);
        // The title counts the ticked photos: two clicks give "2 item Selected", worded as the
        // screen builds it.
        assertEquals("2 item Selected", toolbar.getTitle().toString());

        // Runs the done item through the toolbar's menu as a tap on it would, with no flags.
        toolbar.getMenu().performIdentifierAction(ResourceIds2.selectDone, 0);
        AppStart.settle(300);
        assertEquals(true, picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertNotNull(result);
        // The paths come back under "selectedImg" as the absolute paths photo() returned, sunset
        // first and beach second.
        assertEquals(Arrays.asList(sunset, beach), result.getStringArrayListExtra("selectedImg"));
    }

    /** A photo file that is gone from the device shows the error image, not the placeholder, once its load fails. */
    @Test
    public void aMissingPhotoShowsTheErrorImage() throws Exception {
        Activity home = SignedIn.home();
        // The view is never attached to a window; the 100 by 100 layout params give it a size
        // anyway.
        ImageView view = new ImageView(home);
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(100, 100));
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must still record the failure.
        boolean[] failed = {false};
        // Nothing was ever written at this path inside the temporary folder, so the load has no
        // file to read.
        app.network3.PulseApi.loadImage(new File(storage.getRoot(), "gone.jpg").getAbsolutePath(), view,
                android.R.color.holo_red_dark, android.R.color.holo_blue_dark, new app.network3.DownloadCallback() {
                    @Override public void onSuccess() { }
                    @Override public void onFailure() { failed[0] = true; }
                }, false);
        // Waits for onFailure to be called, up to 5000 ms, rather than for a fixed time.
        AppStart.settleQuiet(5000, () -> failed[0]);
        // The view must end up holding a ColorDrawable of holo_red_dark; a bitmap, or
        // holo_blue_dark, fails the test.
        assertEquals(home.getColor(android.R.color.holo_red_dark), ((android.graphics.drawable.ColorDrawable) view.getDrawable()).getColor());
    }

    /** The pure colour (red, green or blue) of the photo a grid cell shows, 0 while it shows none. */
    static int shown(View cell) {
        Drawable drawable = ((ImageView) cell.findViewById(ResourceIds2.photoImage)).getDrawable();
        // Before a photo loads the cell may hold no drawable or one that is not a bitmap; both
        // count as showing nothing.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only the centre pixel is read. JPEG compression shifts colours slightly, so each channel
        // is snapped: above 128 becomes 255, otherwise 0, and a pixel of (250, 3, 6) reads as
        // Color.RED.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.rgb(Color.red(pixel) > 128 ? 255 : 0, Color.green(pixel) > 128 ? 255 : 0, Color.blue(pixel) > 128 ? 255 : 0);
    }

    /** Writes a real JPEG to the device's storage and files it in the photo store as the device's media scanner does. */
    String photo(String name, int color, long taken) throws Exception {
        File file = storage.newFile(name);
        // eraseColor fills the whole 120 by 90 bitmap, so any pixel, the centre one included, has
        // the photo's colour.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compressed at quality 90; the stream closes when the try block ends, before the
            // file's path is filed in the store.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        // DATA holds the absolute path of the file, the same string this method returns and the
        // picker hands back.
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        // The insert goes through the content resolver to DevicePhotos, because
        // EXTERNAL_CONTENT_URI uses MediaStore's authority registered in the test.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getAbsolutePath();
    }

    /** The device's photo store (MediaStore's images table), kept in an in-memory SQLite database. */
    public static class DevicePhotos extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens a database that lives only in memory, so every provider instance
            // starts with an empty images table.
            db = SQLiteDatabase.create(null);
            // The column names are those the MediaStore constants in photo() map to, so the
            // inserted ContentValues fit this table.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " mime_type TEXT, datetaken INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is not looked at: every query reads the images table, passing on the
            // caller's projection, selection and sort order unchanged.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id from SQLite is appended to the uri the insert was called with.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public String getType(Uri uri) {
            // The same MIME type is returned for any uri.
            return "vnd.android.cursor.dir/image";
        }
    }
}
