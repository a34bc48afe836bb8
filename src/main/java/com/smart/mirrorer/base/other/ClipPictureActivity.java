/*
 * Checks the input path and loads the bitmap, finishing with a toast if either step fails, and
 * otherwise hands the image and crop size to CropImageView. When the user taps finish, saveCrop
 * compresses the crop as JPEG to mSavePath. It then returns RESULT_OK with that path, or
 * RESULT_CANCELED if the output cannot be opened.
 */
package com.smart.mirrorer.base.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.ImageUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.view.CropImageView;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the image at "imagePath" to the size in "cropWidth" and "cropHeight" (300 by 300 unless
 * given), writes the crop next to the source and returns its path as "imagePath". Unlike
 * BackGroundClipPicActivity the crop size comes from the caller.
 */
public class ClipPictureActivity extends BaseActivity {
    private static final String TAG = "ClipPictureActivity";
    private CropImageView mCropImage;
    /**
     * Derived from the input path in onCreate; it is both the file written and the path returned
     * to the caller.
     */
    private String mSavePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage_layout);
        mCropImage = (CropImageView) findViewById(R.id.cropImg);
        String imagePath = getIntent().getStringExtra("imagePath");
        // A null or empty path ends the screen before any result is set, so the caller receives
        // Android's default RESULT_CANCELED.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils2.showShort(getApplicationContext(), getString(R.string.com_txt4));
            finish();
            return;
        }
        Bitmap bitmap = ImageUtils.loadBitmap(getContentResolver(), imagePath);
        if (bitmap == null) {
            ToastUtils2.showShort(getApplicationContext(), getString(R.string.com_txt5));
            finish();
            return;
        }
        mSavePath = ImageUtils.buildSavePath(imagePath);
        mCropImage.setOriengenalImagePath(imagePath);
        mCropImage.setCropDrawable(new BitmapDrawable(getResources(), bitmap),
                getIntent().getIntExtra("cropWidth", 300), getIntent().getIntExtra("cropHeight", 300));
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        // The crop is read at save time, so it reflects the user's last adjustment.
        Bitmap cropped = mCropImage.getCropImage();
        Uri saveUri = ImageUtils.toUri(mSavePath);
        OutputStream out = null;
        try {
            out = getContentResolver().openOutputStream(saveUri);
            if (out != null) {
                // Quality 90 on JPEG's 0–100 scale; when the stream is null nothing is written and
                // control continues to the result below.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException ex) {
            // openOutputStream reports a missing or unwritable target as FileNotFoundException, a
            // subclass of IOException, so that case ends here.
            Log.e(TAG, "Cannot open file: " + saveUri, ex);
            ToastUtils2.showShort(getApplicationContext(), getString(R.string.com_txt7));
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            // Runs on both paths, including the early return from the catch block.
            ImageUtils.closeQuietly(out);
        }
        // The intent's action is set to the saved URI string, while the path itself travels in the
        // "imagePath" extra.
        Intent intent = new Intent(saveUri.toString());
        intent.putExtra("imagePath", mSavePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
