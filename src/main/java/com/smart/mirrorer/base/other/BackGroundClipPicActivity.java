/*
 * Crops an image whose path arrives in the launching intent and returns the result to the caller.
 * onCreate loads the bitmap, derives a save path and URI from the source path, and gives the
 * bitmap to CropImageView with a 360 by 200 crop area. If no bitmap loads, it shows a toast and
 * finishes. The finish button takes getSourceCropImage or getCropImage according to the
 * is-sourceCap extra. With the return-data extra true it returns the bitmap inline; otherwise it
 * writes a JPEG to the save URI under a progress dialog and returns the path, with mSaving
 * blocking a second concurrent save.
 */
package com.smart.mirrorer.base.other;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.ImageUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.view.CropImageView;

import java.io.IOException;
import java.io.OutputStream;

public class BackGroundClipPicActivity extends BaseActivity {
    private static final String TAG = "ClipPictureActivity";

    /**
     * Keys for intent extras and the inline result action shared with callers; IMAGE_PATH names
     * the source file and RETURN_DATA selects inline return.
     */
    public static final String RETURN_DATA = "return-data";
    public static final String RETURN_DATA_AS_BITMAP = "data";
    public static final String ACTION_INLINE_DATA = "inline-data";
    public static final String CROP_SOURCE_CAP = "is-sourceCap";
    public static final String IMAGE_PATH = "imagePath";
    public static final String CROP_WIDTH = "cropWidth";
    public static final String CROP_HEIGHT = "cropHeight";
    private Button btnCancel;
    private Button btnFinish;
    private CropImageView mCropImage;

    private Bitmap mBitmap;
    /**
     * These defaults are overwritten with 360 and 200 in onCreate, whatever the intent holds.
     */
    private int cropWidth = 400;
    private int cropHeight = 200;
    private boolean isSourceCap = false;
    /**
     * Set while a save runs so onSaveClicked ignores further taps; the save paths clear it before
     * returning or finishing.
     */
    boolean mSaving;  // 是否正在保存文件

    private ContentResolver mContentResolver;
    private String mImagePath; // 需剪切的图片路径 (example:/sdcard/a.jpg)
    private String mSavePath; // 被剪切图片另存于路径 (example:/sdcard/a_recize.jpg)
    private Uri mSaveUri = null;


    private Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Handler on the thread that created the activity, passed to ImageUtils.runWithProgress.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage_layout);

        mContentResolver = getContentResolver();

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        initView();
        // Without extras nothing is loaded, mBitmap stays null, and the null check below finishes
        // the activity.
        if (extras != null) {
            mImagePath = extras.getString(IMAGE_PATH);//图片路径
            isSourceCap = extras.getBoolean(CROP_SOURCE_CAP, false);
            // An empty path shows a toast and returns from onCreate early, leaving the activity
            // open with no click listeners on either button.
            if (TextUtils.isEmpty(mImagePath)) {
                ToastUtils2.showShort(getApplicationContext(), getString(R.string.com_txt4));
                return;
            }

            mCropImage.setOriengenalImagePath(mImagePath);//设置原始图片

            mBitmap = ImageUtils.loadBitmap(mContentResolver, mImagePath);//加载需要剪切的图片
            mSavePath = ImageUtils.buildSavePath(mImagePath);//生成另存储在那呢个路径
            mSaveUri = ImageUtils.toUri(mSavePath);//另存的保存路径的URI

            mSaving = false;
        }

        cropWidth = 360;//设置剪切区域的宽度，比例
        cropHeight = 200;

        if (mBitmap == null) {
            Log.d(TAG, "finish!!!");
            ToastUtils2.showShort(getApplicationContext(), getString(R.string.com_txt5));
            finish();
        } else {
            BitmapDrawable d = new BitmapDrawable(getResources(), mBitmap);
            mCropImage.setCropDrawable(d, cropWidth, cropHeight);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel recycles the source crop bitmap before finishing; an exception is
                    // only printed, so finish still runs.
                    if (mCropImage != null) {
                        try {
                            mCropImage.getSourceCropImage().recycle();
                            mSaving = false;
                        } catch (Exception ef) {
                            ef.printStackTrace();
                        }
                    }

                    finish();
                }
            });

            btnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failure during save is printed and clears mSaving so another tap can
                    // retry.
                    try {
                        onSaveClicked();
                    } catch (Exception ef) {
                        mSaving = false;
                        ef.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        mCropImage = (CropImageView) findViewById(R.id.cropImg);
    }

    private void onSaveClicked() throws Exception {
        if (!mSaving) {
            mSaving = true;

            final Bitmap croppedBitmap;
            if (isSourceCap) {
                croppedBitmap = mCropImage.getSourceCropImage();
            } else {
                croppedBitmap = mCropImage.getCropImage();   //经过剪切后图片
            }
            Bundle myExtras = getIntent().getExtras();

            // With RETURN_DATA true the bitmap is returned under key "data" with action
            // inline-data, even if it is null; otherwise a null crop only clears mSaving and
            // nothing is saved.
            if (myExtras != null && myExtras.getBoolean(RETURN_DATA)) {
                Bundle resultExtras = new Bundle();
                resultExtras.putParcelable(RETURN_DATA_AS_BITMAP, croppedBitmap);
                setResult(RESULT_OK, (new Intent()).setAction(ACTION_INLINE_DATA)
                        .putExtras(resultExtras));
                mSaving = false;
                finish();
            } else {
                if (croppedBitmap == null) {
                    mSaving = false;
                    return;
                }

                // The file write goes through runWithProgress, and saveOutput itself finishes the
                // activity.
                ImageUtils.runWithProgress(this,
                        getString(R.string.com_txt6),
                        true,
                        new Runnable() {
                            @Override
                            public void run() {
                                saveOutput(croppedBitmap);
                            }
                        }, mHandler);
            }
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 90 to mSaveUri, then returns RESULT_OK with the save
     * path under imagePath and the URI string as the intent action. An IOException opening the
     * stream cancels the result, finishes, toasts and returns, with finally still closing the
     * stream. With no save URI nothing is written and no result is set, yet the bitmap is still
     * recycled and the activity finishes.
     */
    private void saveOutput(Bitmap croppedImage) {
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = mContentResolver.openOutputStream(mSaveUri);
                Log.e(TAG, "mSaveUri: " + mSaveUri);
                if (outputStream != null) {
                    croppedImage.compress(mOutputFormat, 90, outputStream);
                }
            } catch (IOException ex) {
                Log.e(TAG, "Cannot open file: " + mSaveUri, ex);
                setResult(RESULT_CANCELED);
                finish();
                mSaving = false;
                ToastUtils2.showShort(getApplicationContext(), getString(R.string.com_txt7));
                return;
            } finally {
                ImageUtils.closeQuietly(outputStream);
            }
            mSaving = false;
            Bundle extras = new Bundle();
            Intent intent = new Intent(mSaveUri.toString());
            intent.putExtras(extras);
            intent.putExtra("imagePath", mSavePath);
            setResult(RESULT_OK, intent);

        } else {
            Log.e(TAG, "not defined image url");
        }
        croppedImage.recycle();
        finish();
    }
}
