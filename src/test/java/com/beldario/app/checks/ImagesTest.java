/*
 * Drives one album pick from start to finish under Robolectric. It registers MediaStoreProvider as
 * the media store and seeds it with three single-colour JPEGs in two folders. It then walks from
 * the mine hub's violations tile through a penalty to its appeal, and opens the image selector
 * from the appeal's camera cell. The test checks the counts in the selector's grid and folder
 * popup, narrows to Screenshots, and picks the one picture there through the preview. Finally it
 * decodes the file the appeal holds to prove it is the blue one, and opens it full size.
 */
package com.beldario.app.checks;

import static com.beldario.app.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.TestApp;
import com.beldario.app.classroom.Screens;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.ui.activity.image.ImagePreviewActivity;
import com.beldario.app.ui.activity.image.ImageSelectorActivity;
import com.beldario.app.ui.activity.mine.violation.ViolationActivity;
import com.beldario.app.ui.activity.mine.violation.ViolationDetailActivity;
import com.beldario.app.ui.activity.mine.violation.appeal.ViolationAppealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures picked from the phone's albums go back to the screen that asked for them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {

    /**
     * Shared by the one test; the helpers reach the application through TestApp's static methods
     * rather than through this instance.
     */
    final TestApp app = new TestApp();

    @Test
    public void pictureChosenInAnAlbumGoesBackToTheScreenThatAskedForIt() throws Exception {
        // The provider has to be in place before picture runs. Each picture inserts through the
        // content resolver, and without a registered provider that insert would have nowhere to
        // go.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // DATE_ADDED values of 100, 200 and 300 fix the order the provider answers in, newest
        // first: blue (300), then green (200), then red (100).
        picture("Camera", "red.jpg", Color.RED, 100);
        picture("Camera", "green.jpg", Color.GREEN, 200);
        picture("Screenshots", "blue.jpg", Color.BLUE, 300);

        // The appeal of a penalty (the mine hub's violations, the penalty, its appeal button) asks for pictures from the album.
        Screens.tile(app, "13800000001", "10001", "违规查询");
        ViolationActivity violations = app.until(ViolationActivity.class);
        app.run(1500);
        tap(Screens.text(violations, "惩罚原因：未按导航路线行驶，绕路收费"));
        ViolationDetailActivity detail = app.until(ViolationDetailActivity.class);
        app.run(1000);
        tap(detail.findViewById(R.id.violation_detail_violation_ll_appeal));
        ViolationAppealActivity appeal = app.until(ViolationAppealActivity.class);
        app.run(300);
        tap(appeal.findViewById(R.id.imageview_camera_open));
        app.run(300);
        tap(Screens.text(TestApp.dialog().findViewById(R.id.listView), "从相册选择"));
        ImageSelectorActivity selector = app.until(ImageSelectorActivity.class);
        app.run(1000);
        RecyclerView grid = selector.findViewById(R.id.recycler_view);
        // All three rows have a positive size, so the provider drops none of them, and the
        // unfiltered grid shows every seeded picture.
        assertEquals(3, grid.getAdapter().getItemCount());

        // The folders: the screenshots hold one picture.
        tap(selector.findViewById(R.id.tv_folder_name));
        // Robolectric's shadow application records the last popup window shown, which is how the
        // folder list is reached without a view reference.
        PopupWindow popup = shadowOf(TestApp.app()).getLatestPopupWindow();
        app.run(300);
        // The popup lists three entries, although only two folders were seeded.
        assertEquals(3, ((RecyclerView) popup.getContentView()).getAdapter().getItemCount());
        // Tapping the Screenshots entry narrows the grid to that folder's rows.
        tap(Screens.text(popup.getContentView(), "Screenshots"));
        app.run(300);
        // Only blue.jpg was written under DCIM/Screenshots, so one picture remains.
        assertEquals(1, grid.getAdapter().getItemCount());

        // Looked at full size, chosen there, confirmed: the preview hands it back to the picker,
        // which hands it to the appeal.
        tap(grid.getChildAt(0).findViewById(R.id.iv_image));
        ImagePreviewActivity preview = app.until(ImagePreviewActivity.class);
        tap(preview.findViewById(R.id.iv_image_preview_select));
        app.run(300);
        Button confirm = preview.findViewById(R.id.btn_right);
        // The confirm label counts the pictures selected: one tap on the preview's select control
        // gives (1/3).
        assertEquals("确定(1/3)", confirm.getText().toString());
        tap(confirm);
        // assertSame proves the existing appeal screen came back to the top, rather than a new
        // appeal being started.
        assertSame(appeal, app.until(ViolationAppealActivity.class));
        app.run(1000);
        assertEquals(1, appeal.images.size());
        // The appeal's images list holds file paths, so the picture can be decoded straight from
        // disk to check its content.
        Bitmap got = BitmapFactory.decodeFile(appeal.images.get(0));
        int pixel = got.getPixel(5, 5);
        // JPEG compression at quality 90 shifts a flat colour slightly. For that reason the check
        // uses thresholds, more than 200 blue and under 50 red and green, instead of matching
        // Color.BLUE exactly.
        assertTrue("the blue picture: " + Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 50 && Color.green(pixel) < 50);

        // The appeal shows it full size.
        tap(((RecyclerView) appeal.findViewById(R.id.violatiion_appeal_rv)).getChildAt(0).findViewById(R.id.imageview_image_value));
        ImageDialogActivity shown = app.until(ImageDialogActivity.class);
        // The full-size dialog is handed the same local path through its "path" extra.
        assertEquals(appeal.images.get(0), shown.getIntent().getStringExtra("path"));
        tap(shown.findViewById(R.id.ivClose));
        assertSame(appeal, app.until(ViolationAppealActivity.class));
    }

    /** A picture the camera app saved in the album folder, as the media store lists it. */
    static void picture(String folder, String name, int color, long added) throws Exception {
        // The folder name becomes the file's parent directory under DCIM in the app's external
        // files directory, and the picker lists "Screenshots" as a folder name.
        File file = new File(TestApp.app().getExternalFilesDir(null), "DCIM/" + folder + "/" + name);
        // mkdirs makes sure DCIM and the folder exist before the stream opens; otherwise
        // FileOutputStream would throw FileNotFoundException.
        file.getParentFile().mkdirs();
        // A 480 by 640 bitmap filled with one colour, so any pixel of the decoded file identifies
        // which picture it is.
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream before file.length() is read below, so SIZE records
        // the whole written file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getPath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.DATE_ADDED, added);
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // A positive SIZE keeps the row; MediaStoreProvider leaves out rows whose size is 0.
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        // The insert lands in MediaStoreProvider, which numbers the row with an _ID; openFile
        // later uses that number to find the file again.
        TestApp.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }
}
