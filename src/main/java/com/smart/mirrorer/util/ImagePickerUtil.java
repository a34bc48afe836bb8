/*
 * Drives an Activity's image-picking flow. It launches the camera or the gallery for a result,
 * turns the returned Intent into a local file path, and launches a crop screen on that path. In
 * onActivityResult the caller passes the Intent to getImagePath. That method maps a file URI to
 * its MediaStore content URI through resolveImageUri, then reads the file path from the store. The
 * path goes to startClipPicture or startBackgroundClip, which crop a rotated copy when
 * readPictureDegree reports a degree above zero. All methods are static and keep no state of their
 * own.
 */
package com.smart.mirrorer.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.other.BackGroundClipPicActivity;
import com.smart.mirrorer.base.other.ClipPictureActivity;
import com.smart.mirrorer.util.log.LogUtil2;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ImagePickerUtil {
    /**
     * Asks a camera app to write its photo to dest, with the result returned to onActivityResult
     * under requestCode; on N and later without storage permission, only a toast appears and the
     * camera is not started.
     */
    public static void startCamera(Activity activity, int requestCode, File dest) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Before Android N a file URI can be handed to the camera directly; from N on, exposing a
        // file URI to another app throws, so a MediaStore row pointing at dest is created and its
        // content URI is passed instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(dest));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, dest.getAbsolutePath());
            // The permission is checked before the insert, so no MediaStore row is created when it
            // is missing.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "请开启存储权限", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = activity.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        activity.startActivityForResult(cameraIntent, requestCode);
    }

    public static void startGalleryPick(Activity activity, int requestCode) {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(albumIntent, requestCode);

    }

    //从图片 Intent 解析出本地路径，无效时弹出提示并返回空串
    public static String getImagePath(Activity activity, Intent albumIntent) {
        // The Intent and its data URI must be non-null, because resolveImageUri reads the URI's
        // scheme without a check.
        Uri mImageCaptureUri = resolveImageUri(albumIntent);
        LogUtil2.error("照片 uri = " + mImageCaptureUri);
        LogUtil2.error("照片 data = " + albumIntent);
        String imagePath;
        // A URI still on the file scheme (no matching MediaStore row) becomes a path by dropping
        // its six-character "file:/" prefix, and it skips the extension check below.
        if (mImageCaptureUri.toString().startsWith("file")) {
            imagePath = mImageCaptureUri.toString().substring(6, mImageCaptureUri.toString().length());
        } else {
            imagePath = "";
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                // managedQuery hands the cursor's lifecycle to the Activity; the DATA column holds
                // the image's file path.
                Cursor cursor = activity.managedQuery(mImageCaptureUri, proj, null,
                        null, null);
                int column_index = 0;
                if (null != cursor) {
                    ContentResolver cr = activity.getContentResolver();
                    column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read; on an empty cursor getString throws, the catch
                    // leaves imagePath empty, and the check below then shows the invalid-image
                    // dialog.
                    cursor.moveToFirst();
                    imagePath = cursor.getString(column_index);
                } else {
                    showInvalidImageDialog(activity);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil2.error("照片 path = " + imagePath);
            // The suffix check only accepts these exact spellings: "a.jpg" and "A.JPG" pass, while
            // "a.Jpg", "a.gif" or an empty path show the dialog and yield an empty string.
            if (!imagePath.endsWith("jpg") && !imagePath.endsWith("png") && !imagePath.endsWith("JPG") && !imagePath.endsWith("PNG")
                    && !imagePath.endsWith("jpeg") && !imagePath.endsWith("JPEG")) {
                showInvalidImageDialog(activity);
                imagePath = "";
            }
        }
        return imagePath;
    }


    /**
     * Maps an image's file URI to the matching MediaStore content URI so getImagePath can query
     * it; a non-file URI, a null or non-image type, or a path with no store entry comes back
     * unchanged.
     */
    public static Uri resolveImageUri(Intent albumIntent) {
        Uri originalUri = albumIntent.getData();
        String mediaType = albumIntent.getType();
        if (originalUri.getScheme().equals("file")
                && mediaType != null && mediaType.contains("image/")) {
            String path = originalUri.getEncodedPath();
            if (path != null) {
                // Decoding turns the URI's escaped path into a plain path to match against the
                // DATA column; for example "/sdcard/my%20pic.jpg" becomes "/sdcard/my pic.jpg".
                path = Uri.decode(path);
                ContentResolver cr = MyApp.getInstance().getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds a "(DATA column = ?)" selection, binding the path as an argument rather
                // than splicing it into the query text.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the loop keeps the _ID of the last one.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    int index_data = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index_data);
                }
                // An _ID of 0 counts as no match, leaving originalUri as it was.
                if (index == 0) {
                    // do nothing
                } else {
                    // Appends the _ID to the external images path; for _ID 42 the URI ends in
                    // /media/42.
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        originalUri = uri_temp;
                    }
                }
            }
        }
        return originalUri;
    }

    public static void startClipPicture(Activity activity, String imagePath, int requestCode) {
        // A degree of zero or less leaves the original file to be cropped.
        int degree = BitmapUtil.readPictureDegree(imagePath);
        // An EXIF-rotated photo is decoded at half size (4000x3000 becomes 2000x1500), turned
        // upright and written to a new file in the cache dir, which is then cropped instead.
        if (degree > 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);
            bmp = BitmapUtil.rotateBitmap(degree, bmp);
            String rotatedPath = new File(activity.getCacheDir(), createImageFileName()).getAbsolutePath();
            BitmapUtil.saveBitmap(bmp, rotatedPath);
            imagePath = rotatedPath;
        }


        // The crop screen gets the path and a fixed 300 by 300 crop size; its result comes back to
        // the caller's onActivityResult under requestCode.
        Intent clipIntent = new Intent(activity.getApplicationContext(), ClipPictureActivity.class);
        clipIntent.putExtra("imagePath", imagePath);
        clipIntent.putExtra("cropHeight", 300);
        clipIntent.putExtra("cropWidth", 300);
        activity.startActivityForResult(clipIntent, requestCode);
    }

    //启动背景裁剪页面
    public static void startBackgroundClip(Activity activity, String imagePath, int screenWidth, int requestCode) {
        LogUtil2.info("headpicurl", "width===" + screenWidth);
        int degree = BitmapUtil.readPictureDegree(imagePath);
        // Same half-size rotation into a cache-dir copy as startClipPicture.
        if (degree > 0) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);
            bmp = BitmapUtil.rotateBitmap(degree, bmp);
            String rotatedPath = new File(activity.getCacheDir(), createImageFileName()).getAbsolutePath();
            BitmapUtil.saveBitmap(bmp, rotatedPath);
            imagePath = rotatedPath;
        }

        // Unlike startClipPicture, no crop size is passed; the background crop screen receives
        // only the path.
        Intent clipIntent = new Intent(activity.getApplicationContext(), BackGroundClipPicActivity.class);
        clipIntent.putExtra("imagePath", imagePath);
        activity.startActivityForResult(clipIntent, requestCode);
    }


    /**
     * Shows a notice titled "提示" ("Notice") saying the selection is not a valid image; the confirm
     * button's listener is empty, so pressing it only closes the dialog.
     */
    private static void showInvalidImageDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您选择的不是有效的图片")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create()
                .show();
    }


    //创建图片名字
    public static String createImageFileName() {
        // The name is the current time to the second in the form yyyyMMdd_hhmmss plus ".jpg"; hh
        // is a 12-hour hour, so two calls twelve hours apart on one day, or within the same
        // second, give equal names.
        String imageFileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)).toString() + ".jpg";
        return imageFileName;
    }
}
