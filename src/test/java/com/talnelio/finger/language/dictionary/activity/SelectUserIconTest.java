/*
 * Walks the avatar flow of SelectUserIconActivity: a gallery pick or a camera capture, then the
 * system crop, then the upload to AppServer. The test plays the outside apps itself. It reads each
 * intent the sheet starts with AppDriver.nextStarted, writes a small PNG where that intent expects
 * it, and feeds the answer back with receiveResult, so each step has to be answered in the order
 * the sheet starts them. A successful upload updates UserInfoUtil and the profile screens that are
 * open. A failed one keeps the sheet open, and closing the sheet deletes the photo and crop files.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.network.model.UserDetailModel;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new avatar from the gallery or the camera, cropped and uploaded to the server
 * stand-in. Gallery, camera and cropper are other apps; the test answers their intents as the
 * host would.
 */
public class SelectUserIconTest extends AppTestBase {

    /**
     * A 20x20 PNG is enough to decode, and the stream is closed here so the file is complete
     * before the sheet reads it.
     */
    private static void writePicture(OutputStream out) throws Exception {
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static PersonalCenterActivity openPersonalCenter() {
        MainActivity main = AppDriver.startLoggedIn();
        main.findViewById(R.id.btn_personal_center).performClick();
        return AppDriver.openNext();
    }

    /** Opens the sheet and lets its enter animation run. */
    private static SelectUserIconActivity openSheet(Activity from, int iconId) {
        from.findViewById(iconId).performClick();
        SelectUserIconActivity sheet = AppDriver.openNext();
        // 600 ms let the enter animation finish; the content is confirmed shown before any button
        // is tapped.
        AppDriver.passTime(600);
        assertTrue(sheet.findViewById(R.id.content_view).isShown());
        return sheet;
    }

    /** Plays the cropper: writes the picture to the file the crop intent names and returns OK. */
    private static void crop(SelectUserIconActivity sheet) throws Exception {
        // The crop intent names its output file in EXTRA_OUTPUT. The picture has to be in that
        // file before the OK result, or the sheet has no cropped image to upload.
        Intent crop = AppDriver.nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new FileOutputStream(output.getPath()));
        shadowOf(sheet).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void aGalleryPictureIsUploadedAndTheOpenScreensShowIt() throws Exception {
        PersonalCenterActivity center = openPersonalCenter();
        center.findViewById(R.id.my_infomation).performClick();
        MyInfomationActivity info = AppDriver.openNext();
        SelectUserIconActivity sheet = openSheet(info, R.id.user_icon);

        sheet.findViewById(R.id.btn_gallery).performClick();
        Intent pick = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The host's media store holds the picture; the gallery hands back its content URI.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        // The DATA column of the inserted row gives a file path. The picture is written there so
        // that the content URI handed back resolves to real image bytes.
        Uri uri = AppDriver.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor row = AppDriver.app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File picture = new File(row.getString(0));
        picture.getParentFile().mkdirs();
        writePicture(new FileOutputStream(picture));
        shadowOf(sheet).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        crop(sheet);

        // On success the sheet finishes, and the stored icon must equal the avatar that request 17
        // returns.
        AppDriver.waitUntil(() -> sheet.isFinishing());
        assertEquals(sheet.getString(R.string.upload_user_icon_succ), ShadowToast.getTextOfLatestToast());
        String icon = UserInfoUtil.getIcon();
        assertEquals(((UserDetailModel.Data) AppDriver.load(17, null).result).avatar, icon);
        // Both screens under the sheet must load the new avatar as a BitmapDrawable.
        for (final Activity screen : new Activity[]{center, info}) {
            AppDriver.waitUntil(() -> ((ImageView) screen.findViewById(R.id.user_icon)).getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void aCameraPhotoWhoseUploadFailsKeepsTheSheetUntilClosed() throws Exception {
        // The host has a camera app.
        ComponentName camera = new ComponentName("host.camera", "host.camera.Capture");
        // Registering an activity for ACTION_IMAGE_CAPTURE with CATEGORY_DEFAULT lets the package
        // manager resolve the implicit capture intent.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(camera, filter);
        PersonalCenterActivity center = openPersonalCenter();
        SelectUserIconActivity sheet = openSheet(center, R.id.user_icon);

        sheet.findViewById(R.id.btn_photo).performClick();
        // The camera button asks for a runtime permission first; granting it lets the capture
        // intent start.
        AppDriver.answerPermissions(sheet, true);
        Intent capture = AppDriver.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output is a FileProvider URI under the app's authority. Its path maps to
        // getTakePhotoDir, so the photo is written to the file of the same name there.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.talnelio.finger.language.dictionary.fileProvider", output.getAuthority());
        assertEquals("/external_cache/take_photo/" + output.getLastPathSegment(), output.getPath());
        writePicture(new FileOutputStream(new File(FileSystemUtil.getTakePhotoDir(), output.getLastPathSegment())));
        shadowOf(sheet).receiveResult(capture, Activity.RESULT_OK, null);

        // AppServer is stopped after the capture but before the crop, so only the upload fails.
        AppServer.stop();
        crop(sheet);
        AppDriver.waitUntil(() -> !sheet.isLoadingDialogShowing());
        assertEquals(sheet.getString(R.string.upload_user_icon_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isFinishing());
        // A failed upload leaves the stored icon empty and the sheet open for another try.
        assertEquals("", UserInfoUtil.getIcon());

        sheet.findViewById(R.id.btn_cancel).performClick();
        // 400 ms let the exit animation end in finish. The destroy call then runs the cleanup,
        // which must leave the photo and crop directories empty.
        AppDriver.passTime(400);
        assertTrue(sheet.isFinishing());
        new Instrumentation().callActivityOnDestroy(sheet);
        assertEquals(0, new File(FileSystemUtil.getTakePhotoDir()).list().length);
        assertEquals(0, new File(FileSystemUtil.getCropImageDir()).list().length);
    }

    @Test
    public void aRefusedCameraPermissionClosesTheSheet() {
        PersonalCenterActivity center = openPersonalCenter();
        SelectUserIconActivity sheet = openSheet(center, R.id.user_icon);

        sheet.findViewById(R.id.btn_photo).performClick();
        // Refusing the permission finishes the sheet and shows the permission_camera toast.
        AppDriver.answerPermissions(sheet, false);
        assertTrue(sheet.isFinishing());
        assertEquals(sheet.getString(R.string.permission_camera), ShadowToast.getTextOfLatestToast());
    }
}
