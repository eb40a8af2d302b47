/*
 * Stand-in for XPopup 2.x's ImageViewerPopupView (com.lxj:xpopup, not served by any registry): a
 * full-screen dialog with the picture and a "保存" button that saves it into the gallery.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageViewerPopupView {

    private final Context context;
    private final int position;
    private final List<Object> urls;
    private final XPopupImageLoader imageLoader;
    private ImageView srcView;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> urls,
                                XPopupImageLoader imageLoader) {
        this.context = context;
        this.srcView = srcView;
        this.position = position;
        this.urls = urls;
        this.imageLoader = imageLoader;
    }

    /**
     * The view is only read by show(), so after show this changes nothing on screen; XPopup's
     * viewer uses it for its closing animation.
     */
    public ImageViewerPopupView updateSrcView(ImageView srcView) {
        this.srcView = srcView;
        return this;
    }

    public void show() {
        Object uri = urls.get(position);
        // Opens at once as a plain full-screen dialog, without XPopup's zoom out of the source
        // view.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(context);
        if (srcView != null) {
            // The small picture shows until the loader brings the full one.
            imageView.setImageDrawable(srcView.getDrawable());
        }
        imageView.setOnClickListener(v -> dialog.dismiss());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Button save = new Button(context);
        save.setText("保存");
        save.setOnClickListener(v -> save(uri));
        root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        dialog.setContentView(root);
        imageLoader.loadImage(position, uri, imageView);
        dialog.show();
    }

    /** getImageFile blocks on the download, so it runs on its own thread; the toast comes back to the main one. */
    private void save(Object uri) {
        // No storage permission is requested first, unlike XPopup; if the app lacks it before
        // Android 10, the gallery insert throws and the failure toast shows.
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = imageLoader.getImageFile(context, uri);
            boolean saved = file != null && insertIntoGallery(appContext, file);
            main.post(() -> Toast.makeText(appContext, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private static boolean insertIntoGallery(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        String mimeType = options.outMimeType != null ? options.outMimeType : "image/jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,
                System.currentTimeMillis() + "." + mimeType.substring(mimeType.indexOf('/') + 1));
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            Uri item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (item == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(item)) {
                if (out == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
