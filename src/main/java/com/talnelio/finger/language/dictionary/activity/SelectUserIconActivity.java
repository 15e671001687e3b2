/*
 * Lets the user replace their profile icon with a camera photo or a gallery image, cropped to a
 * 200x200 square and then uploaded. onCreate binds the views and queues message 201, which slides
 * the options panel in. Tapping the background, cancel or back slides the panel out and finishes
 * when that ends, with isClosing stopping a second run. Results arrive in onActivityResult: a
 * gallery image is first copied into the take-photo directory, then either image goes to
 * cropPicture. The crop result calls uploadIcon, which runs loader 6, and onLoadResult stores the
 * new icon, broadcasts the change and closes. onDestroy empties both working directories.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;
import com.talnelio.finger.language.dictionary.utils.AnimationUtil;
import com.talnelio.finger.language.dictionary.utils.AppUtils;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.LogUtil;
import com.talnelio.finger.language.dictionary.utils.NetworkUtils;
import com.talnelio.finger.language.dictionary.utils.ToastUtils;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.permissiondispatcher.PermissionCallback;
import com.talnelio.permissiondispatcher.PermissionDispatcher;
import com.talnelio.permissiondispatcher.PermissionRequest;

import java.io.File;
import java.util.HashMap;

public class SelectUserIconActivity extends BaseLoaderActivity {

    private static final String TAG = "SelectUserIconActivity";

    // 从相册获取的请求码
    private static final int REQUEST_CODE_FROM_GALLERY = 18;
    // 从相机获取的请求码
    private static final int REQUEST_CODE_FROM_CAMERA = 19;
    // 裁切请求码
    private static final int REQUEST_CODE_FROM_CROP = 20;


    /**
     * These view fields are assigned directly by SelectUserIconActivity$$ViewBinder in the same
     * package, so they cannot be private.
     */
    @Bind(R.id.bg_view)
    View bgView;
    @Bind(R.id.content_view)
    View contentView;
    @Bind(R.id.btn_photo)
    TextView photoBtn;
    @Bind(R.id.btn_gallery)
    TextView galleryBtn;
    @Bind(R.id.btn_cancel)
    TextView cancelBtn;

    // 是不是正在关闭界面，如果是，就需要拒绝关闭界面的请求
    private boolean isClosing = false;

    /**
     * Set before the capture starts so the REQUEST_CODE_FROM_CAMERA result can find the file the
     * camera wrote.
     */
    private String cameraImagePath;
    /**
     * Set in cropPicture and read by uploadIcon once the crop result comes back. It stays null
     * until a crop has been started.
     */
    private String cropImagePath;


    /**
     * Reads the bound view fields, so it must run after ButterKnife.bind in onCreate.
     */
    private void setListeners() {
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnimation();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideWithAnimation();
            }
        });

        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera is opened only after the CAMERA permission is granted. A refusal
                // closes the whole screen instead of returning to the options.
                PermissionDispatcher.with(SelectUserIconActivity.this).request(
                        new PermissionRequest(android.Manifest.permission.CAMERA)
                                .setExplanation(getString(R.string.permission_camera))
                                .setRequired(true),
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                openCamera();
                            }

                            @Override
                            public void onDenied() {
                                closeSelf();
                            }
                        });
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery is opened without any permission request here.
                openGallery();
            }
        });
    }

    /**
     * A null context is ignored.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SelectUserIconActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Turns the uri returned by a picker into a file path by querying its DATA column and reading
     * the first row. It returns null when there is no intent, no uri, no cursor or no row, or when
     * the query throws.
     */
    private String getPathFromUri(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        LogUtil.logDebug(TAG, "uri :" + uri.toString());
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            // managedQuery hands the cursor to the activity's lifecycle, which is why it is not
            // closed here.
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        return null;
    }

    /**
     * Launches a crop activity on the image at path. It asks for a square 200x200 JPEG written to
     * a new file in the crop directory. It returns without doing anything for an empty path or for
     * a path with no dot after the first character.
     */
    private void cropPicture(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // For example, "/a/b.png" gives index 4 and keeps ".png" as the crop file's suffix, while
        // "nodot" gives -1 and is skipped.
        int index = path.lastIndexOf(".");
        if (index <= 0) {
            return;
        }

        String crop = FileSystemUtil.getCropImageDir() + AppUtils.newFileName() + path.substring(index);
        cropImagePath = crop;

        LogUtil.logDebug(TAG, "CropPicturePath: " + crop);

        try {
            File takeFile = new File(path);
            // The source image is shared as a FileProvider content uri along with the read and
            // write grant flags. The output is given as a plain file uri.
            Uri contentUri = FileSystemUtil.getFileUri(this, "com.talnelio.finger.language.dictionary.fileProvider", takeFile);
            Uri cropFileUri = Uri.fromFile(new File(crop));

            final Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropFileUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("crop", "true");
            // Together with outputX and outputY of 200, an aspect of 1:1 requests a square
            // 200-pixel result. With return-data false, the image comes back through the
            // EXTRA_OUTPUT file rather than in the result intent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true); // No face detection.
            // The result returns to onActivityResult as REQUEST_CODE_FROM_CROP.
            startActivityForResult(intent, REQUEST_CODE_FROM_CROP);


        } catch (Exception e) {
            LogUtil.logException(TAG, e);
            ToastUtils.showToast(R.string.upload_user_icon_fail);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the single exit point used by the exit animation, a camera permission refusal and a
     * successful upload.
     */
    private void closeSelf() {
        finish();
    }

    /**
     * Fades the background in over 200 ms after a 100 ms delay and slides the panel up over 300
     * ms. Each view becomes visible only when its own animation starts.
     */
    private void showEnterAnimation() {
        // 显示背景
        AlphaAnimation alphaAnimation = AnimationUtil.createAlphaAnimation(0, 1, 200);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bgView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bgView.startAnimation(alphaAnimation);

        // 显示选项
        TranslateAnimation animation = AnimationUtil.createTranslateAnimation(0, 0,
                contentView.getHeight(), 0, 300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
    }

    /**
     * Plays the enter animation in reverse: a 200 ms fade-out and a 300 ms slide-down. The
     * activity finishes only when the longer slide ends.
     */
    private void hideWithAnimation() {
        // 如果正在关闭，就不再处理
        if (isClosing) {
            return;
        } else {
            isClosing = true;
        }

        // 隐藏背景
        AlphaAnimation alphaAnimation = AnimationUtil.createAlphaAnimation(1, 0, 200);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bgView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bgView.startAnimation(alphaAnimation);

        // 隐藏选项
        TranslateAnimation animation = AnimationUtil.createTranslateAnimation(0, 0,
                0, contentView.getHeight(), 300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.INVISIBLE);
                // Cleared just before closeSelf, so the flag is false again once the closing
                // starts.
                isClosing = false;
                closeSelf();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
    }

    /**
     * Chooses a new .jpg path in the take-photo directory and passes its FileProvider uri to the
     * camera as EXTRA_OUTPUT. It shows a toast when no camera app resolves or when any step
     * throws.
     */
    private void openCamera() {
        boolean succeed = false;

        String path = FileSystemUtil.getTakePhotoDir() + AppUtils.newFileName() + ".jpg";
        cameraImagePath = path;

        try {
            File file = new File(path);
            Uri uri = FileSystemUtil.getFileUri(this, "com.talnelio.finger.language.dictionary.fileProvider", file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // A null result means no installed app handles the capture intent, so succeed stays
            // false and the toast is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
                succeed = true;
            }
        } catch (ActivityNotFoundException e) {
            LogUtil.logException(TAG, e);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }

        if (!succeed) {
            ToastUtils.showToast(R.string.camera_not_found);
        }
    }

    /**
     * Uses ACTION_GET_CONTENT below KITKAT and ACTION_PICK from KITKAT on. Either way the result
     * comes back as REQUEST_CODE_FROM_GALLERY.
     */
    private void openGallery() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_PICK);
        }
        intent.setType("image/*");
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CODE_FROM_GALLERY);
    }

    /**
     * Starts loader 6 with the crop file path under the key header_picture_path. Without network
     * it only shows a toast. If the crop file is missing, it does nothing at all, not even a
     * toast.
     */
    private void uploadIcon() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.no_network_tip);
            return;
        }

        if (FileSystemUtil.fileExists(cropImagePath)) {
            // The dialog stays up until onLoadResult for id 6 dismisses it.
            showLoadingDialog("");

            HashMap<String, Object> params = new HashMap<>();
            params.put("header_picture_path", cropImagePath);
            startLoader(6, params);
        }
    }


    /**
     * Handles only loader 6. Status 1 counts as success: task.result, turned into text, becomes
     * the stored icon, the icon-changed broadcast is sent and the screen closes. Any other status
     * shows a failure toast and leaves the screen open.
     */
    @Override
    protected void onLoadResult(int id, LoaderTask task) {
        if (id == 6) {
            dismissLoadingDialog();

            if (task.status == 1) {
                ToastUtils.showToast(R.string.upload_user_icon_succ);
                UserInfoUtil.setIcon(String.valueOf(task.result));
                LocalBroadcastUtil.getInstance().sendBroadcast(new Intent("com.talnelio.finger.language.dictionary_user_icon_changed"));
                closeSelf();

            } else {
                ToastUtils.showToast(R.string.upload_user_icon_fail);

            }
        }
    }

    @Override
    protected void onMessage(Message msg) {
        // Message 201 plays the enter animation and 202 plays the exit animation. Any other
        // message is ignored.
        switch (msg.what) {
            case 201:
                showEnterAnimation();
                break;

            case 202:
                hideWithAnimation();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, including a cancelled crop, is ignored and leaves the options
        // panel open.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_FROM_GALLERY) {
            String srcPath = getPathFromUri(data);
            if (FileSystemUtil.fileExists(srcPath)) {

                LogUtil.logDebug(TAG, "SelectPicture: " + srcPath);

                // 把返回的文件拷贝一份到自己的目录
                int dot = srcPath.lastIndexOf(".");
                // A source name with no dot produces a copy with no extension, and cropPicture
                // then returns without cropping.
                String destPath = FileSystemUtil.getTakePhotoDir() + AppUtils.newFileName() + (dot < 0 ? "" : srcPath.substring(dot));
                FileSystemUtil.copyFile(srcPath, destPath);
                // Crops only when the copy actually exists.
                if (FileSystemUtil.fileExists(destPath)) {
                    LogUtil.logDebug(TAG, "SelectPicture: " + destPath);
                    cropPicture(destPath);
                }
            }

        } else if (requestCode == REQUEST_CODE_FROM_CAMERA) {
            // Crops only if a file now exists at the path chosen in openCamera.
            if (FileSystemUtil.fileExists(cameraImagePath)) {
                LogUtil.logDebug(TAG, "TakePicture: " + cameraImagePath);
                cropPicture(cameraImagePath);
            }

        } else if (requestCode == REQUEST_CODE_FROM_CROP) {
            uploadIcon();
        }
    }

    @Override
    public void onBackPressed() {
        // Back plays the exit animation instead of finishing at once. While isClosing is set,
        // further presses do nothing.
        hideWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityId(0);

        disableLightStatusBar();
        // A translucent black with alpha 0x66 out of 0xFF, roughly 40% opacity.
        setStatusBarColor(Color.parseColor("#66000000"));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_icon);
        // Must come before setListeners, which reads the bound fields.
        ButterKnife.bind(this);

        initMessageHandler();
        setListeners();
        // After 200 ms, onMessage receives 201 and runs showEnterAnimation.
        sendDelayedEmptyMessage(201, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 清理图片
        FileSystemUtil.clearDirectory(FileSystemUtil.getTakePhotoDir());
        // Deletes everything in both working directories: camera photos, gallery copies and crops
        // alike.
        FileSystemUtil.clearDirectory(FileSystemUtil.getCropImageDir());
    }
}
