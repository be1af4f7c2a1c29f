/*
 * Copies image and video data into storage that other apps can see, with each method standing
 * alone and sharing no state. A bitmap is JPEG-encoded straight to a path the caller gives. A
 * video file is streamed into the shared video collection through MediaStore. A generic file is
 * copied either into the public Pictures folder followed by a media-scanner broadcast, or, on
 * Android 10 and later, into a MediaStore image row. The MediaStore paths insert a row first,
 * stream bytes into that row's output URI, and delete the row again if the copy throws.
 */
package com.solleza.ziyyy.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies bitmaps, videos and files into shared storage. Every method catches its own exceptions;
 * failure shows only as a false or null return.
 */
public class ImageSaveUtil {

    /**
     * 保存图片到外部存储
     */
    public static boolean saveBitmapToExternalStorage(Bitmap bmp, String path) {
        Log.d("sjycar","saveBitmapToExternalStorage: path: "+path);
        boolean result = true;
        // Any file already at the path is removed first; the delete's result is ignored, and
        // opening the stream below would truncate the file anyway.
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream fOut = new FileOutputStream(f);

            // Quality 90 of 100. The result turns false only when an exception is thrown, because
            // the boolean that compress returns is not consulted.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);

            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * 保存视频到相册
     * @param context 上下文
     * @param sourceFile 视频文件
     * @return 视频Uri
     */
    public static Uri saveVideoToGallery(Context context, File sourceFile) {
        ContentResolver resolver = context.getContentResolver();
        Uri videoCollection;

        // 根据 Android 版本确定视频集合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q onward the collection is taken from the primary external volume by name;
            // older versions use the legacy constant.
            videoCollection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            videoCollection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        // 生成唯一文件名
        String fileName = System.currentTimeMillis() + ".mp4";

        // 配置视频信息
        ContentValues values = new ContentValues();
        // The display name is the millisecond clock plus ".mp4", so two saves in the same
        // millisecond get the same name. DATE_TAKEN reads the clock again and can differ slightly.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/LivePhoto");
            // While IS_PENDING is 1, other apps do not see the row; it is set back to 0 only after
            // the bytes are fully copied.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
        }

        // 插入视频并获取 Uri
        Uri videoUri = resolver.insert(videoCollection, values);
        // A null row means the provider refused the insert, so nothing has been written and there
        // is nothing to clean up.
        if (videoUri == null) return null;

        // 写入视频文件
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = resolver.openOutputStream(videoUri)) {
            // Only len bytes are written because the last read usually fills just part of the 8 KB
            // buffer; read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the row keeps a partial or empty video out of the gallery.
            resolver.delete(videoUri, null, null);
            return null;
        }

        // 更新状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The values are cleared so that the update sends only the pending flag and not the
            // name, type and path again.
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            resolver.update(videoUri, values, null, null);
        }

        return videoUri;
    }

    /**
     * 保存文件到相册
     * @param context 上下文
     * @param sourceFile 文件
     * @param fileName 文件名
     * @return 是否保存成功
     */
    public static boolean saveFileToGallery(Context context, File sourceFile, String fileName) {
        // One outer try turns every exception, including the rethrow from the MediaStore branch,
        // into a false result.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 9 及以下保存到公共目录
                File publicDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyAppImages");
                // The mkdirs result is not checked; if the folder cannot be made, opening the
                // output stream throws and the method returns false.
                if (!publicDir.exists()) {
                    publicDir.mkdirs();
                }

                // An existing file with this name is overwritten, because FileOutputStream
                // truncates it.
                File destFile = new File(publicDir, fileName);
                try (FileInputStream fis = new FileInputStream(sourceFile);
                     FileOutputStream fos = new FileOutputStream(destFile)) {
                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                }

                // 通知系统图库更新
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan broadcast makes the media database index the new file so that gallery
                // apps list it.
                mediaScanIntent.setData(Uri.fromFile(destFile));
                context.sendBroadcast(mediaScanIntent);
            } else {
                // Android 10 及以上使用 MediaStore API
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                // The MIME type is fixed to JPEG whatever the source bytes are; RELATIVE_PATH
                // places the row under Pictures/MyAppImages.
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyAppImages");

                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream os = context.getContentResolver().openOutputStream(uri);
                         FileInputStream fis = new FileInputStream(sourceFile)) {
                        byte[] buffer = new byte[4096];
                        int length;
                        while ((length = fis.read(buffer)) != -1) {
                            os.write(buffer, 0, length);
                        }
                    } catch (Exception e) {
                        // The entry that was not filled is removed again.
                        context.getContentResolver().delete(uri, null, null);
                        // Rethrowing lets the outer catch log the error and return false after the
                        // row is gone.
                        throw e;
                    }
                } else {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
