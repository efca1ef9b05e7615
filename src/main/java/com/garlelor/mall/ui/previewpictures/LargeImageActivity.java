/*
 * Shows one image full-screen with pinch zoom and lets the user save a copy to external storage.
 * start passes the image path as an intent extra, and initFromBundle wires the views, then
 * downloads the image through Glide as a file. That file goes to the subsampling view with a
 * starting scale fitted to the screen width. The save button first passes an EasyPermissions check
 * for write storage; once granted, a second Glide download at original size is awaited on a
 * background thread, copied into the app image directory, and the outcome is reported on the UI
 * thread.
 */
package com.garlelor.mall.ui.previewpictures;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caltezo.util.AppExecutors;
import com.caltezo.util.FileUtils;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.IoUtils;
import com.caltezo.widget.loading.Loading;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garlelor.mall.R;
import com.garlelor.mall.base.AppConstants;
import com.garlelor.mall.base.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report granted or denied storage requests
 * back to this activity.
 */
public class LargeImageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    SubsamplingScaleImageView imageView;
    ImageView saveButton;
    Loading loading;
    protected RequestManager requestManager;

    /**
     * Read once in initTitleBar and reused by the save path and the rotation lookup; null until
     * initTitleBar has run.
     */
    private String imagePath;
    /**
     * Shared by the request call and the AfterPermissionGranted annotation, so a grant with this
     * code reruns saveToFileByPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;


    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, LargeImageActivity.class);
        // The extra key comes from a string resource, so the reading side must use the same
        // resource, as initTitleBar does.
        intent.putExtra(context.getString(R.string.image), imagePath);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_large_image;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        setTitleBarVisible(false);
        // Views are looked up before initTitleBar starts loading, because the load callback
        // touches imageView, saveButton and loading.
        initViews();
        initTitleBar();
    }

    protected void initViews() {
        imageView = findViewById(R.id.imageView);
        saveButton = findViewById(R.id.iv_save);
        loading = findViewById(R.id.loading);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToFileByPermission();
            }
        });
        // -1 is MATCH_PARENT, so the window fills the screen in both dimensions.
        getWindow().setLayout(-1, -1);
        imageView.setMaxScale(15);
        imageView.setZoomEnabled(true);
        imageView.setMinimumScaleType(3);
        // Any tap on the image dismisses the viewer.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(LargeImageActivity.this);
            }
        });
    }

    @SuppressLint("CheckResult")
    protected void initTitleBar() {
        imagePath = getIntent().getStringExtra(getString(R.string.image));
        // The raw SimpleTarget hands back an Object, which is cast to File because download()
        // builds a File request.
        loadRequest(imagePath).into(new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                showImage((File) resource, transition);
            }

            public void showImage(@NonNull File resource, @Nullable Transition<? super File> target) {
                // Glide can deliver after the user has left, so views of a finishing activity are
                // not touched.
                if (isFinishing()) {
                    return;
                }
                //获取图片宽度
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so the width is read without allocating pixel
                // memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(resource.getPath(), options);
                int width = options.outWidth;

                //获取缩放比例
                float scale = (float) getScreenWidth(LargeImageActivity.this) / width;

                imageView.setMinimumScaleType(3);

                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                        new ImageViewState(scale, new PointF(0, 0),
                                FileUtils.getImageDegree(imagePath)));
                // The save button stays hidden until an image has actually been shown.
                saveButton.setVisibility(View.VISIBLE);
                loading.stop();
                loading.setVisibility(View.GONE);
            }
        });

    }

    //获取权限
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void saveToFileByPermission() {
        // When the permission is already held, saving starts at once; otherwise the request is
        // made and a grant reruns this method through the annotation.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            saveImageToFile();
        } else {
            EasyPermissions.requestPermissions(this, "请授予保存图片权限", PERMISSION_REQUEST_CODE, perms);
        }
    }

    private void saveImageToFile() {
        String extStorageState = Environment.getExternalStorageState();
        // Saving stops early unless external storage is mounted.
        if (!extStorageState.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "没有外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        // original size
        final Future<File> future = loadRequest(imagePath).submit(
                Integer.MIN_VALUE, Integer.MIN_VALUE);

        // future.get() blocks until the download finishes, so it is awaited off the UI thread.
        AppExecutors.executeInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = future.get();
                    // A missing download ends silently, without any toast.
                    if (file == null || !file.exists()) {
                        return;
                    }
                    String extension = FileUtils.getFileExtension(file.getAbsolutePath());
                    File imageDir = new File(AppConstants.IMAGE_DIR);
                    // The directory is used if it exists or can be created; otherwise failure is
                    // reported.
                    if (imageDir.exists() || imageDir.mkdirs()) {
                        // The name joins the current time in milliseconds with the cached file's
                        // extension, such as IMG_<millis>.jpg for a jpg.
                        File image = new File(imageDir, String.format(
                                "IMG_%s.%s", System.currentTimeMillis(), extension));
                        boolean isSuccess = IoUtils.copyFile(file, image);
                        showSaveResult(isSuccess, image);
                    } else {
                        showSaveResult(false, null);
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait and a failed download are both reported the same way, as
                    // a failed save.
                    e.printStackTrace();
                    showSaveResult(false, null);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    showSaveResult(false, null);
                }
            }
        });
    }

    private void showSaveResult(final boolean isSuccess, final File file) {
        // Called from the background thread, so the toast and broadcast are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    // Only the success branch checks for a finishing activity; the failure toast
                    // is still shown.
                    if (isFinishing()) {
                        return;
                    }
                    Uri uri = Uri.fromFile(file);
                    // Asks the media scanner to index the new file so gallery apps can list it.
                    LargeImageActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    Toast.makeText(LargeImageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LargeImageActivity.this, "存储失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Left empty because the annotated method already reruns the save on a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "没有外部存储权限!", Toast.LENGTH_SHORT).show();
        // After a permanent denial the system prompt no longer appears, so the app settings screen
        // is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the callbacks above and the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The RequestManager is created on first use and then shared by the display and save
     * downloads; synchronized keeps that lazy creation to one instance.
     */
    public synchronized RequestBuilder<File> loadRequest(Object obj) {
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager.download(obj);
    }

    /**
     * 获取屏幕的宽度（px）
     *
     * @param context 上下文
     * @return 屏幕宽px
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display's width in pixels.
        return wm.getDefaultDisplay().getWidth();
    }
}
