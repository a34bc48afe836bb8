/*
 * Loads bitmaps into ImageViews through three tiers: an in-memory LruCache limited to an eighth of
 * the maximum heap, then a JPEG file in a cache directory named by CacheKeyUtil.toFileName(url),
 * then an HTTP download on a pool of three threads. A finished download is written to disk and
 * memory, then passed through a Handler back to display or setBackgroundImage, which now find it
 * in memory. loadingTasks maps each view to its latest Future, so a result for a view that has
 * since asked for another URL is dropped. The cache, pool, handler and task map are static and
 * built once by the first instance, and static helpers beside them decode files and resources at
 * reduced sizes and round bitmap corners.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BitmapLoader {
    /**
     * Shared by every caller; keys are URLs or cache keys, and sizes are counted in bytes to match
     * the budget set in the constructor.
     */
    private static LruCache<String, Bitmap> memoryCache = null;
    private String cacheDir;
    /**
     * Default bounds, used only by loadBitmap.
     */
    private static int reqWidth = 695;
    private static int reqHeight = 1440;
    public static int pendingLoads = 0;
    public static Map<Integer, Bitmap> bitmapMap = new HashMap<>();
    /**
     * Cleared by clearCache along with keyList, pathList and urlList; nothing in this class adds
     * to them.
     */
    public static List<Bitmap> bitmapList = new ArrayList<>();
    public static List<String> pathList = new ArrayList<>();
    public static List<String> urlList = new ArrayList<>();
    public static List<String> keyList = new ArrayList<>();
    public static Map<Integer, String> pathMap = new HashMap<>();
    private static BitmapLoader instance;


    /**
     * The first caller's context decides the cache directory; contexts passed later are ignored
     * because the instance already exists.
     */
    public static BitmapLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (BitmapLoader.class) {
                if (instance == null) {
                    instance = new BitmapLoader(context);
                }
            }
        }
        return instance;
    }

    private BitmapLoader(Context context) {
        // The static cache, handler, pool and task map are built only while still null, so every
        // instance shares them.
        if (memoryCache == null) {
            // A budget in bytes: with a 256 MB heap limit the cache holds up to 32 MB of decoded
            // pixels before it evicts the least recently used entry.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
            memoryCache = new LruCache<String, Bitmap>(maxMemory) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Charges each entry by row bytes times height, so a 1000×500 ARGB_8888 bitmap
                    // costs 2,000,000 bytes of the budget.
                    return sizeOfBitmap(key, bitmap);
                }
                protected int sizeOfBitmap(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }
        cacheDir = getCacheDirectory(context);
        // Handler() binds to the Looper of the thread that builds the first instance, so finished
        // downloads are applied on that thread.
        if (handler == null) {
            handler = new ImageLoadHandler();
        }
        if (executor == null) {
            // At most three downloads run at once; further tasks queue in the pool.
            executor = Executors.newFixedThreadPool(3);
        }
        if (loadingTasks == null) {
            // Weak keys let a discarded ImageView be collected even while its entry is still in
            // the map.
            loadingTasks = new WeakHashMap<ImageView, Future<?>>();
        }
    }

    /**
     * Runs on the handler's thread after a download has put the bitmap into memory, and applies it
     * by calling the same entry point again.
     */
    class ImageLoadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Object[] obj = (Object[]) msg.obj;
            ImageView view = (ImageView) obj[0];
            String url = (String) obj[1];
            DownloadTask task = (DownloadTask) obj[2];
            // A view whose task was cancelled has no entry, and a view given a newer URL maps to
            // another future, so in either case the stale result is dropped.
            if (loadingTasks.get(view) != task.future) {
                return;
            }
            if (task.background) {
                setBackgroundImage(view, url);
            } else {
                display(view, url);
            }
        }
    }

    /**
     * Memory first, then disk, then network; the disk read decodes the full file on the calling
     * thread and also fills the memory cache.
     */
    public void display(ImageView view, String url) {
        // Drops any earlier request for this view first, so a download for a URL the view no
        // longer shows cannot land on it later.
        cancelLoadTask(view);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            bitmap = loadFromDisk(url);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                submitLoadTask(view, url);
            }
        }
    }

    /**
     * Same lookup order as display, but sets the bitmap as the background; the flag passed to the
     * task makes the handler come back here rather than to display.
     */
    public void setBackgroundImage(ImageView view, String url) {
        cancelLoadTask(view);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            view.setBackgroundDrawable(new BitmapDrawable(AppUtils.getResources(), bitmap));
        } else {
            bitmap = loadFromDisk(url);
            if (bitmap != null) {
                view.setBackgroundDrawable(new BitmapDrawable(AppUtils.getResources(), bitmap));
            } else {
                submitLoadTask(view, url, true);
            }
        }
    }

    private static ExecutorService executor;
    private static Map<ImageView,Future<?>> loadingTasks;
    private static Handler handler;
    /**
     * Removing the entry is what makes the handler ignore a result that still arrives;
     * cancel(true) also interrupts the download if it is running.
     */
    private void cancelLoadTask(ImageView view) {
        Future<?> oldTask = loadingTasks.remove(view);
        if (oldTask != null) {
            oldTask.cancel(true);
        }
    }

    private void submitLoadTask(ImageView view,String url){
        submitLoadTask(view, url, false);
    }

    /**
     * The future is stored both on the task and in loadingTasks; the handler compares the two to
     * check that the result is still wanted.
     */
    private void submitLoadTask(ImageView view, String url, boolean background){
        Future<?> newTask = null;
        Future<?> oldTask = loadingTasks.get(view);
        if(oldTask!=null&&!oldTask.isDone()&&!oldTask.isCancelled()){
            oldTask.cancel(true);
        }
        DownloadTask task = new DownloadTask(view, url);
        task.background = background;
        newTask = executor.submit(task);
        task.future = newTask;
        loadingTasks.put(view, newTask);
    }

    /**
     * Returns null when no file exists for the key or when reading fails; any exception, including
     * the one LruCache.put raises for a null bitmap when the file does not decode, ends in null.
     */
    private Bitmap loadFromDisk(String url) {
        try {
            String fileName = CacheKeyUtil.toFileName(url);
            File file = new File(cacheDir, fileName);
            if (file.exists()) {
                String path = file.getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                memoryCache.put(url, bitmap);
                return bitmap;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses Android/data/<package>/bitmap on external storage when it is mounted, otherwise the
     * app's internal cache directory.
     */
    private String getCacheDirectory(Context context) {
        String cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File extStorageDir = Environment.getExternalStorageDirectory();
            File appCacheDir = new File(extStorageDir, "/Android/data/" + context.getPackageName() + "/bitmap/");
            if (!appCacheDir.exists()) {
                appCacheDir.mkdirs();
            }
            cacheDir = appCacheDir.getAbsolutePath();
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }
        return cacheDir;
    }

    class DownloadTask implements Runnable {
        private String url;
        private ImageView view;
        boolean background;
        Future<?> future;

        public DownloadTask(ImageView view, String url){
            this.view = view;
            this.url = url;
        }

        @Override
        public void run() {
            // An empty URL ends the task without a message, so the view keeps whatever it showed.
            if (url == null || TextUtils.isEmpty(url)) {
                return;
            }
            try {
                URL u = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                // Connecting and reading each give up after five seconds; the exception is printed
                // and no message is sent.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.connect();
                int ResponseCode = conn.getResponseCode();
                // Only a 200 response is decoded; any other status ends the task without a
                // message.
                if (HttpURLConnection.HTTP_OK == ResponseCode) {
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // Disk and memory are written before the message is sent, so the handler's
                    // second call into display finds the bitmap in memory.
                    saveToDisk(bitmap, url);
                    memoryCache.put(url, bitmap);
                    Message msg = Message.obtain();
                    // The handler reads index 0 as the view, index 1 as the URL and index 2 as
                    // the task; keep this order.
                    msg.obj = new Object[] { view, url, this };
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Re-encodes as JPEG at quality 100 and overwrites any existing file, so transparency is not
     * kept on disk.
     */
    private void saveToDisk(Bitmap bitmap, String url) {
        FileOutputStream fos = null;
        try {
            String fileName = CacheKeyUtil.toFileName(url);
            File file = new File(cacheDir, fileName);
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap loadBitmap(String path) throws IOException {
        return decodeSampledFile(path, reqWidth, reqHeight);
    }

    /**
     * Reads the file twice, first for its bounds only and then to decode with a power-of-two
     * sample size; a missing file raises FileNotFoundException to the caller.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth,int reqHeight) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(bis, null, options);
        bis.close();
        int sampleSize = 0;
        // Finds the smallest shift at which both sides fit: a 4000×3000 image against 695×1440
        // needs shift 3, since 4000>>2 is 1000 but 4000>>3 is 500, which gives inSampleSize 8.
        while ((options.outWidth >> sampleSize) > reqWidth ||(options.outHeight >> sampleSize) > reqHeight) {
            sampleSize++;
        }
        // The bounds pass has consumed the first stream, so the file is opened again.
        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2.0D, sampleSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
        return bitmap;
    }

    /**
     * Full-size decode; returns null when the file does not exist.
     */
    public static Bitmap decodeFile(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Scales the bitmap to width by height and keeps only the part inside a rectangle whose
     * corners have radius px.
     */
    public static Bitmap toRoundedBitmap(int width, int height, Bitmap bitmap,float px) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        Bitmap roundedBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(roundedBitmap);
        RectF rectF = new RectF(0, 0, width, height);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mCanvas.drawRoundRect(rectF, px, px, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bitmapDrawable.setBounds(0, 0, width, height);
        // Draws the bitmap into an offscreen layer; on restore the layer is composited with
        // SRC_IN, which keeps the bitmap's colors only where the rounded rectangle was drawn, so
        // the red paint never shows.
        mCanvas.saveLayer(rectF, mPaint, Canvas.MATRIX_SAVE_FLAG|Canvas.CLIP_SAVE_FLAG
                |Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                |Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                |Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        bitmapDrawable.draw(mCanvas);
        mCanvas.restore();
        return roundedBitmap ;
    }

    /**
     * Checks the memory cache, then the disk file; returns null when neither holds the key.
     */
    public Bitmap getCachedBitmap(String key, int width, int height) {
        Bitmap bitmap = null;
        bitmap = memoryCache.get(key);
        if (bitmap == null) {
            bitmap = loadFromDisk(key);
            if (bitmap == null) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        bitmap = memoryCache.get(key);
        if (bitmap == null) {
            bitmap = loadFromDisk(key);
            if (bitmap == null) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * Decodes a local file scaled toward a reqSize square and stores it under cacheKey on disk and
     * in memory, so later getBitmap(cacheKey) calls find it without the original file.
     */
    public void cacheBitmap(String cacheKey, String fileName, int reqSize) {
        if (fileName != null) {
            Bitmap bitmap = decodeScaledFile(fileName, reqSize, reqSize);
            if (bitmap != null) {
                saveToDisk(bitmap, cacheKey);
                memoryCache.put(cacheKey, bitmap);
            }
        }
    }

    /**
     * When either requested side is zero or negative, decodes at full size with no options;
     * otherwise a bounds pass feeds calculateSampleSize with the shorter requested side and the
     * requested pixel count.
     */
    public static Bitmap decodeScaledFile(String fileName, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        if (fileName != null) {
            BitmapFactory.Options options = null;
            if (reqWidth > 0 && reqHeight > 0) {
                options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = true;
                options.inPurgeable = true;
                options.inInputShareable = true;
                BitmapFactory.decodeFile(fileName, options);
                options.inSampleSize = calculateSampleSize(options, Math.min(reqWidth, reqHeight), reqWidth * reqHeight);
                options.inJustDecodeBounds = false;
            }
            bitmap = BitmapFactory.decodeFile(fileName, options);
        }
        return bitmap;
    }

    /**
     * RGB_565 uses two bytes per pixel and drops alpha; a null context falls back to
     * AppUtils.getAppContext().
     */
    public static Bitmap decodeResource(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        if (context == null)
            context = AppUtils.getAppContext();
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }

    /**
     * Like decodeResource but in ARGB_8888, which keeps alpha at four bytes per pixel.
     */
    public static Bitmap decodeResourceArgb(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        if (context == null)
            context = AppUtils.getAppContext();
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
    }

    /**
     * Up to 8 the size is rounded up to a power of two (3 becomes 4, 5 becomes 8); above 8 it is
     * rounded up to a multiple of 8 (12 becomes 16, 17 becomes 24).
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that brings the pixel count under maxNumOfPixels, and
     * upperBound is the largest that keeps both sides at least minSideLength; -1 turns either
     * limit off. For 4000×3000 with 500 and 250,000, lowerBound is ceil(sqrt(48)) = 7 and
     * upperBound is min(8, 6) = 6, so 7 is returned and calculateSampleSize makes it 8.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1)? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        // When both limits cannot hold together, the pixel limit wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Resets only the static lists and pendingLoads; the memory cache, the disk files and both
     * maps are left as they are.
     */
    public static void clearCache() {
        bitmapList.clear();
        keyList.clear();
        pathList.clear();
        urlList.clear();
        pendingLoads = 0;
    }

    /**
     * Detaches the drawable's callback and clears both image and background; the bitmaps
     * themselves are not recycled.
     */
    public static void recycleView(ImageView view) {
        Drawable d = view.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        view.setImageDrawable(null);
        view.setBackgroundDrawable(null);
    }

    /**
     * A null view drops the runnable without running it.
     */
    public static void postSafely(final ImageView iv, final Runnable r) {
        if (iv != null) {
            iv.post(r);
        }
    }

}
