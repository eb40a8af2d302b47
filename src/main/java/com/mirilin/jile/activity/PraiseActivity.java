/*
 * Shows an image for the "url" intent extra and lets the user save part of the screen as a JPEG in
 * the gallery. onCreate either loads a remote image with Glide or has QRCodeUtils build a bitmap
 * from the string. The download click checks write-storage permission, renders layout_result's
 * drawing cache, and passes it through downImg to saveBitmap. saveBitmap writes through MediaStore
 * (saveSignImage) on Android 10 and later, and to a DCIM file on older releases. Another click
 * opens a rating dialog.
 */
package com.mirilin.jile.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.mirilin.jile.R;
import com.mirilin.jile.utils.StatusBarUtil;
import com.mirilin.jile.utils.qrcode.QRCodeUtils;
import com.zsxf.framework.component.EvaluateDialogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 赞赏码
 */
public class PraiseActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.linPraise)
    LinearLayout linPraise;
    @BindView(R.id.qq_qrcode)
    ImageView qq_qrcode;
    @BindView(R.id.dialogDownload)
    LinearLayout dialogDownload;
    @BindView(R.id.layout_result)
    LinearLayout layout_result;
    private String url;
    /**
     * This is the request code sent with the storage permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write access are requested together, although only write is checked.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TAG = "PraiseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)//沉浸式状态栏
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_00000000)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_praise);
        // Binding must follow setContentView, because it looks up views in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar, this);
        try {
            Intent intent = getIntent();
            url = intent.getStringExtra("url");
            if (!StringUtils.isEmpty(url)) {
                // A URL containing this hosting substring is loaded as an image. Any other
                // non-empty string goes to QRCodeUtils with 480 and Color.BLACK, and the result is
                // kept in mBitmap.
                if (url.contains("oss-cn-shenzhen.aliyuncs")) {
                    Glide.with(this).load(url).into(qq_qrcode);
                } else {
                    mBitmap = QRCodeUtils.createColorQrCodeWithLog(url, 480, Color.BLACK, null);
                    qq_qrcode.setImageBitmap(mBitmap);
                }
            }
        } catch (Exception e) {
            // A failure is only printed, so the screen still opens without the image.
            e.printStackTrace();
        }
    }

    private Bitmap mBitmap;

    /**
     * The three ids are wired to this method by the binding class, through a debouncing click
     * listener.
     */
    @OnClick({R.id.linPraise, R.id.imageBack, R.id.dialogDownload})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linPraise://评分
                EvaluateDialogUtil.showEvaluateDialog(PraiseActivity.this, null);
                break;
            case R.id.imageBack:
                // This finishes the activity after any shared-element exit transition runs.
                supportFinishAfterTransition();
                break;
            case R.id.dialogDownload:
                verifyStoragePermissions();
                break;
        }
    }

    /**
     * Checks if the app has permission to write to device storage If the app does not has permission then the user will
     * be prompted to grant permissions
     */
    private void verifyStoragePermissions() {
        // Check if we have write permission
        try {
            int permission = ActivityCompat.checkSelfPermission(PraiseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without the grant, this method requests it and returns without saving.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(PraiseActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return;
            }
            //保存图片
            saveLayoutImg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存布局的图片
     */
    private void saveLayoutImg() {
        // The old cache is destroyed first so that a bitmap from an earlier tap is not reused;
        // buildDrawingCache then renders the layout as it looks now.
        layout_result.destroyDrawingCache(); //先销毁缓存
        layout_result.setDrawingCacheEnabled(true);
        layout_result.buildDrawingCache();
        downImg(layout_result.getDrawingCache());
    }

    /**
     * 下载图片到媒体
     */
    private void downImg(Bitmap bitmap) {
        try {
            // The name comes from the current millisecond, so saves in different milliseconds get
            // different file names.
            boolean success = saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
            // A false result shows no message; the error toast appears only if saveBitmap throws.
            if (success) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "保存出错", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存Bitmap
     */
    public boolean saveBitmap(Bitmap bitmap, String imgName) {
        String fileName;
        File file;
        // Two specific brands, the first matched exactly and the second ignoring case, save under
        // DCIM/Camera; every other brand saves directly under DCIM.
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + imgName;
        } else if (Build.BRAND.equalsIgnoreCase("Huawei")) {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + imgName;
        } else {
            fileName = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + imgName;
        }
        Log.d(TAG, "fileName--" + fileName);
        // On Android 10 and later the image goes through MediaStore, and this method returns
        // whether saveSignImage saved it (an empty path means it did not).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return !StringUtils.isEmpty(saveSignImage(imgName, bitmap));
        }
        // On the legacy path, an existing file with the same name is replaced.
        file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The image is written as JPEG at quality 90. The image is added to the gallery, and
            // true returned, only when compress succeeds; the stream is closed on every path.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // android 10
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        UriUtils.uri2File(uri).getPath();
                    }
                } else {
                    // The written file is registered with the media store so that galleries list
                    // it.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), imgName, null);
                }
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing path returns false at once. Other exceptions fall through to the final
            // return false, and the finally block closes the stream in both cases.
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 简化保存图片
     */
    public String saveSignImage(String displayName, Bitmap bmp) {
        try {
            // 首先保存图片
            ContentValues values = new ContentValues();
            // The display name becomes the file name the media store shows.
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later the row is placed under DCIM/. Otherwise its DATA column
                // is set to the public Pictures directory path.
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/");
            } else {
                File file = Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_PICTURES);
                String path = file.getPath();
                values.put(MediaStore.Images.ImageColumns.DATA, path);
            }
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG");
            // insert returns null when the row cannot be created, and the method then returns "".
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // The stream is closed also when compress or flush throws.
                try (OutputStream outStream = getContentResolver().openOutputStream(uri)) {
                    if (outStream != null) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                        outStream.flush();
                    }
                }
                // The file path of the new entry is returned. Any exception yields "", which
                // saveBitmap reads as a failed save.
                return UriUtils.uri2File(uri).getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
