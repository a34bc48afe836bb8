/*
 * Collects static helpers for file work on Android. They save bitmaps and drawable resources as
 * JPEG or PNG and ask the media scanner to index the result. They copy, move and delete files and
 * directory trees, and write streams, bytes and strings to disk. They also read and write
 * key/value pairs in Properties files, pick an app storage directory on external storage or in the
 * cache, and turn lists into Base64 text via Java serialization and back. Most methods catch their
 * own exceptions, log or print them, and report failure as false or null; readStreamAsString and
 * the two Base64 methods throw instead.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.common.core.util.text.StringUtils;
import com.smart.mirrorer.util.log.LogUtil2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StreamCorruptedException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class FileUtils
{

    /**
     * Relative path joined onto the external storage root by getSdCardAppDirPath.
     */
    public final static String appDataDir = "Android/data/" + AppUtils.getPackageName();

    /**
     * Evaluated once when the class loads; it ends with a slash so file names can be appended, and
     * the ...ToDefaultDir savers write here.
     */
    public static String formatsDir = Environment.getExternalStorageDirectory() + "/formats/";

    public static String imagesDir = Environment.getExternalStorageDirectory() + "/myimages/";

    /**
     * Returns null when BitmapFactory cannot decode the body or when any exception is caught, such
     * as a malformed URL, a failed connection or a read error.
     */
    public static Bitmap downloadBitmap(String url)
    {
        Bitmap bit = null;
        try
        {

            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            // The cast fails for non-HTTP URLs. Without a Content-Length header, length is -1 and
            // the default buffer size is used. The catch turns a failed cast into a null
            // result.
            int length = ((HttpURLConnection) conn).getContentLength();

            conn.connect();
            InputStream is = conn.getInputStream();

            // A known Content-Length sizes the buffer to the whole body, e.g. 50000 bytes gives a
            // 50000-byte buffer.
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);

            bit = BitmapFactory.decodeStream(bis);

            bis.close();

            is.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return bit;
    }

    /**
     * dirPath is used as the target directory. If <picName>.JPEG already exists, its path is
     * returned and bmp is not written.
     */
    public static String saveBitmapAsJpeg(Bitmap bmp, String picName, String dirPath)
    {
        String pathtemp = null;
        FileOutputStream fos = null;
        boolean isExist = false;
        String path = dirPath;
        File file = null;

        try
        {
            // makeDirectory uses mkdir, so only the last path element is created; if its parent is
            // missing, opening the stream below throws FileNotFoundException and the method
            // returns null.
            isExist = fileExists(path);
            if (!isExist)
            {
                makeDirectory(path);
            }

            // The extension is upper-case .JPEG, so picName "avatar" becomes dirPath/avatar.JPEG.
            file = new File(path, picName + ".JPEG");

            if (file.exists())
            {
                return file.getAbsolutePath();
            }
            else
            {
                fos = new FileOutputStream(file);

                // Quality 100 is the highest JPEG quality; the encoded bytes go straight into fos.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // 通知系统相册刷新
                AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                pathtemp = file.getAbsolutePath();

                return pathtemp;
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            // A write error yields null.
            pathtemp = null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            pathtemp = null;
        }
        return pathtemp;
    }

    /**
     * Works like saveBitmapAsJpeg, except that an existing <picName>.JPEG is truncated and
     * rewritten instead of being returned untouched.
     */
    public static String overwriteBitmapAsJpeg(Bitmap bmp, String picName, String dirPath)
    {
        String pathtemp = null;
        FileOutputStream fos = null;
        boolean isExist = false;
        String path = dirPath;
        File file = null;

        try
        {
            isExist = fileExists(path);
            if (!isExist)
            {
                makeDirectory(path);
            }

            file = new File(path, picName + ".JPEG");

            fos = new FileOutputStream(file);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 通知系统相册刷新
            AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            pathtemp = file.getAbsolutePath();

            return pathtemp;

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            pathtemp = null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            pathtemp = null;
        }
        return pathtemp;
    }

    /**
     * Stores a drawable resource as <picName>.png; an existing file short-circuits, so the
     * resource is not decoded and the existing path is returned.
     */
    public static String saveResourceAsPng(int resource, String picName, String dirPath)
    {
        String pathtemp = null;
        FileOutputStream fos = null;
        boolean isExist = false;
        String path = dirPath;
        File file = null;

        try
        {
            isExist = fileExists(path);
            if (!isExist)
            {
                makeDirectory(path);
            }

            file = new File(path, picName + ".png");

            if (file.exists())
            {
                return file.getAbsolutePath();
            }
            else
            {
                Bitmap bmp = BitmapFactory.decodeResource(AppUtils.getResources(), resource);

                fos = new FileOutputStream(file);

                // PNG is lossless, so the encoder ignores the quality argument.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // 通知系统相册刷新
                AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                pathtemp = file.getAbsolutePath();

                return pathtemp;
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            pathtemp = null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            pathtemp = null;
        }
        return pathtemp;
    }

    public static String saveResourceAsPngToDefaultDir(int resource, String picName)
    {
        // The default directory is formatsDir, captured when the class loaded.
        return saveResourceAsPng(resource, picName, formatsDir);
    }

    public static String saveBitmapAsJpegToDefaultDir(Bitmap bmp, String picName)
    {
        return saveBitmapAsJpeg(bmp, picName, formatsDir);
    }

    /**
     * 创建SD卡独用的目录 * * @param dirPath * * @throws IOException
     */
    public static void makeDirectory(String dirPath) throws IOException
    {
        File file;
        file = new File(dirPath);
        // 如果SDCARD已准备妥当
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // The boolean result of mkdir is ignored. When storage is not mounted, nothing is
            // created and a toast says no memory card was found.
            file.mkdir();
        }
        else
            ToastUtils2.showShort(AppUtils.getAppContext(), "未发现内存卡");
    }

    /**
     * 判断路径所指文件是否存在
     *
     * @param 【filePath】是全路径，包括文件名 *
     * @return
     */
    public static boolean fileExists(String filePath)
    {
        File file = new File(filePath);
        if (file.isFile())
        {

        }

        // Directories count too, since only File.exists decides the result.
        return file.exists();
    }

    /**
     * 确保文件目录存在
     *
     * @param filePath 文件路径，全路径，
     * @return
     */
    public static boolean ensureDirectory(String filePath)
    {

        File dir = new File(filePath);

        // Creates missing parents as well. If a plain file already occupies the path, mkdirs fails
        // and false is returned; an existing directory returns true without touching the disk.
        if (!dir.exists() || !dir.isDirectory())
            return dir.mkdirs();
        else
            return true;

    }

    /**
     * copy文件
     *
     * @param oldPath
     * @param newPath
     * @param move    是否同时删除源文件
     */
    public static boolean copyFileByPath(String oldPath, String newPath, boolean move)
    {
        return copyFile(new File(oldPath), new File(newPath), move);
    }

    /**
     * copy文件
     *
     * @param oldFile 源文件
     * @param newFile 目标地址
     * @param move    是否同时删除源文件
     */
    @SuppressWarnings("resource")
    public static boolean copyFile(File oldFile, File newFile, boolean move)
    {
        InputStream is = null;
        OutputStream op = null;
        boolean bchanged = false;
        try
        {

            int byteread = 0; // 读取的字节数
            // A missing source or a directory leaves bchanged false, and newFile is not created.
            if (oldFile.exists() && oldFile.isFile())
            {
                is = new FileInputStream(oldFile); // 读入原文件
                op = new FileOutputStream(newFile); // 创建新文件
                byte[] buffer = new byte[1024]; // 缓冲区
                // Reading stops at end of stream (-1); each chunk is flushed as soon as it is
                // written.
                while ((byteread = is.read(buffer)) > 0)
                {
                    op.write(buffer, 0, byteread);
                    op.flush();
                }
                // The source is deleted only after every byte has been written; the result of
                // delete does not change the return value.
                if (move)
                    oldFile.delete();
                bchanged = true;
            }
        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
        }
        finally
        {
            // Closing in finally also covers a copy that failed partway.
            IoUtil.close(op);
            IoUtil.close(is);
        }
        return bchanged;
    }

    public static boolean canWriteFile(String filePath)
    {
        boolean canWrite = false;
        try
        {
            if (!StringUtils.isEmpty(filePath))
            {
                File file = new File(filePath);
                // A path that does not exist gives false, even when its directory is writable.
                if (file.exists() && file.canWrite())
                    canWrite = true;
            }

        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
        }
        return canWrite;
    }

    public static void chmodFile(String path, String privielege)
    {
        try
        {
            // Runtime.exec(String) splits the command on whitespace, so a path containing spaces
            // becomes several arguments. The process is not waited for, so the mode may not yet be
            // applied when the method returns.
            String command = "chmod " + privielege + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
        }
    }

    /**
     * 写文件
     *
     * @param input    InutStream
     * @param filePath The File Path
     */
    public static boolean writeStreamToFile(InputStream input, String filePath, boolean reCreateFile)
    {
        File file = new File(filePath);
        boolean result = false;
        OutputStream output = null;
        try
        {
            // With reCreateFile false, an existing file is left as it is and false is returned;
            // with true, it is deleted first so the data lands in a fresh file.
            if (reCreateFile && file.exists())
                file.delete();
            if (file.exists() || input == null)
                return result;

            // For a bare file name, getParent is null; new File(null) then throws
            // NullPointerException, which the catch turns into false.
            new File(file.getParent()).mkdirs();
            byte[] buffer = new byte[1024];

            output = new FileOutputStream(file);
            for (int length = 0; (length = input.read(buffer)) != -1; )
            {
                output.write(buffer, 0, length);
            }
            result = true;
        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
        }
        finally
        {
            IoUtil.close(output);
            // The caller's stream is closed on every path, including the early returns above,
            // because finally still runs.
            IoUtil.close(input);
        }
        return result;
    }

    public static boolean writeBytesToFile(byte[] data, String path, boolean append)
    {
        File file = new File(path);
        RandomAccessFile raf = null;
        boolean result = false;
        try
        {
            if (file.exists())
            {
                // append false truncates by deleting and recreating the file. createNewFile throws
                // IOException when the parent directory is missing, which yields false.
                if (!append)
                {
                    file.delete();
                    file.createNewFile();
                }
            }
            else
                file.createNewFile();

            if (file.canWrite())
            {
                raf = new RandomAccessFile(file, "rw");
                // Seeking to the end makes every write an append. Example: an existing 10-byte
                // file with append true and 4 bytes of data ends at 14 bytes; a recreated file has
                // length 0, so writing starts at byte 0.
                raf.seek(raf.length());
                raf.write(data);
                result = true;
            }
        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
        }
        finally
        {
            IoUtil.close(raf);
        }

        return result;
    }

    public static boolean writeStringToFile(String string, String path, boolean append)
    {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return writeBytesToFile(string.getBytes(), path, append);
    }

    public static void savePropertyToFile(String filePath, String key, String value, String note)
    {

        // An empty key or path returns without creating or changing anything.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath))
            return;

        File file = new File(filePath);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try
        {
            // A new empty file loads as zero properties, so the first save simply writes one key.
            if (!file.exists() || !file.isFile())
                file.createNewFile();

            fis = new FileInputStream(file);
            Properties prop = new Properties();
            // Loading must finish before the output stream opens, because opening FileOutputStream
            // truncates the file and existing keys would be lost.
            prop.load(fis);

            // A null value makes setProperty throw NullPointerException. The catch logs it, and
            // the file is untouched because the output stream is not yet open.
            prop.setProperty(key, value);
            fos = new FileOutputStream(file);

            // store writes note as a leading # comment line when it is non-null, then a date
            // comment, then every key.
            prop.store(fos, note);

        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
        }
        finally
        {
            IoUtil.close(fis);
            IoUtil.close(fos);

        }

    }

    public static String getPropertyFromFile(String filePath, String key, String defaultValue)
    {

        String result = null;
        // An empty key or path returns null, not defaultValue.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(filePath))
            return result;

        File file = new File(filePath);
        FileInputStream fis = null;

        try
        {
            // Reading has a side effect: a missing file is created empty.
            if (!file.exists() || !file.isFile())
                file.createNewFile();

            fis = new FileInputStream(file);
            Properties prop = new Properties();
            prop.load(fis);

            result = prop.getProperty(key, defaultValue);
        }
        catch (IOException e)
        {
            LogUtil2.error(e.toString());
        }
        finally
        {
            IoUtil.close(fis);
        }

        return result;
    }

    public static void savePropertiesToFile(String filePath, Map<String, String> props, boolean isMerge, String note)
    {

        // An empty or null map returns early, so this method cannot clear a file.
        if (props == null || props.size() == 0)
            return;

        if (StringUtils.isEmpty(filePath))
            return;

        File file = new File(filePath);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try
        {

            if (!file.exists() || !file.isFile())
                file.createNewFile();

            Properties prop = new Properties();

            // Without merging, only props end up in the file, since the output stream truncates
            // it. Example: file a=1,b=2 and props {b=3} give a=1,b=3 when merging, or just b=3
            // otherwise.
            if (isMerge)
            {
                fis = new FileInputStream(file);
                prop.load(fis);
            }

            prop.putAll(props);
            fos = new FileOutputStream(file);

            prop.store(fos, note);

        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
        }
        finally
        {
            IoUtil.close(fis);
            IoUtil.close(fos);

        }

    }

    public static Map<String, String> loadPropertiesMap(String filePath, String note)
    {

        Map<String, String> result = null;

        if (StringUtils.isEmpty(filePath))
            return result;

        File file = new File(filePath);
        FileInputStream fis = null;

        try
        {
            if (!file.exists() || !file.isFile())
                file.createNewFile();

            fis = new FileInputStream(file);
            Properties prop = new Properties();
            prop.load(fis);
            // Properties.load stores only String keys and values, so the raw-typed copy holds
            // String pairs.
            result = new HashMap<String, String>((Map) prop);

        }
        catch (Exception e)
        {
            LogUtil2.error(e.toString());
            // Any failure yields null, while a missing or empty file yields an empty map.
            result = null;
        }
        finally
        {
            IoUtil.close(fis);
        }

        return result;
    }

    /**
     * 文件拷贝Or文件移动
     *
     * @param srcPath         源文件路径
     * @param destPath        目标文件路径
     * @param removeSourceFIle 移动标记
     * @return 是否成功
     */
    public static boolean copyFileOrMove(String srcPath, String destPath, boolean removeSourceFIle)
    {
        boolean isSuccess = false;
        File srcFile = new File(srcPath);
        // A missing source returns false; a directory source makes FileInputStream throw, which
        // also returns false.
        if (srcFile.exists())
        {
            File destFile = new File(destPath);
            int byteread = 0; // 读取的字节数
            InputStream is = null;
            OutputStream op = null;
            try
            {
                is = new FileInputStream(srcFile); // 读入原文件
                op = new FileOutputStream(destFile); // 创建新文件
                byte[] buffer = new byte[1024]; // 缓冲区
                while ((byteread = is.read(buffer)) != -1)
                {
                    op.write(buffer, 0, byteread);
                    op.flush();
                }
            }
            catch (Exception e)
            {
                LogUtil2.error(e.toString());
                // Returning from the catch skips the delete below, so a failed copy never removes
                // the source.
                return isSuccess;
            }
            finally
            {
                IoUtil.close(is);
                IoUtil.close(op);
            }

            // The source is deleted only after finally has closed both streams.
            if (removeSourceFIle)
                srcFile.delete();
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 将输入流转换为字符串
     *
     * @param in 输入流
     * @return 字符串
     */
    public static String readStreamAsString(InputStream in) throws IOException
    {
        StringBuilder sb = new StringBuilder("");
        String line = "";
        // Decodes with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        try
        {
            // readLine strips each terminator, and lines are rejoined with \n and no trailing
            // newline, e.g. "a\r\nb\n" becomes "a\nb".
            line = reader.readLine();
            while (line != null)
            {
                sb.append(line);
                line = reader.readLine();
                if (line != null)
                    sb.append('\n');
            }
        }
        finally
        {
            // Closing the reader also closes in.
            reader.close();
        }

        sb = sb.append("");
        return sb.toString();
    }

    public static String getStorageDir(String dirType)
    {
        StringBuilder sb = new StringBuilder();
        // With storage mounted, the result looks like <external
        // root>/Android/data/<package>/<dirType>/; otherwise it is <cache dir>/<dirType>/.
        if (FileUtils.isSdCardMounted())
            sb.append(getSdCardAppDirPath());
        else
            sb.append(getCacheDirPath());
        sb.append(dirType).append(File.separator);
        boolean result = ensureDirectory(sb.toString());
        // Returns null when the directory cannot be created.
        return result ? sb.toString() : null;
    }

    public static String getSdCardAppDirPath()
    {
        // The trailing separator lets getStorageDir append dirType directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileUtils.appDataDir + File.separator;
    }

    public static String getCacheDirPath()
    {
        File cacheDir = AppUtils.getAppContext().getCacheDir();
        // Null when the context reports no cache directory.
        String cachePath = cacheDir == null ? null : cacheDir.getAbsolutePath() + "/";
        return cachePath;
    }

    public static boolean isSdCardMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 删除指定文件，并发送广播扫描一次
     *
     * @param filePath
     */
    public static void deleteFileAndNotify(String filePath)
    {
        File file = new File(filePath);
        // Only regular files are deleted; directories and missing paths are left alone and trigger
        // no broadcast.
        if (file.isFile())
        {
            file.delete();
            // The broadcast comes after the delete so the media scanner drops its entry for the
            // file.
            AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }

        if (file.exists())
        {

        }
    }

    /**
     * 删除指定目录下的文件，并删除该目录
     *
     * @param filePath
     */
    public static void deleteDirectoryContents(String filePath)
    {
        File dirFile = new File(filePath);
        if (dirFile != null && dirFile.exists() && dirFile.isDirectory())
        {
            File[] files = dirFile.listFiles();
            for (File file : files)
            {
                if (file.isFile())
                {
                    file.delete();
                    AppUtils.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                }
                else if (file.isDirectory())
                {
                    // The recursive call also removes the subdirectory itself at its own final
                    // delete.
                    deleteDirectoryContents(file.getAbsolutePath());
                }
            }

            // File.delete removes only an empty directory, so this succeeds only when every child
            // above was removed.
            dirFile.delete();
        }
    }

    /**
     * Empties a directory tree but keeps the given root; for a plain file or a missing path,
     * listFiles is null and the method returns at once.
     */
    public static void deleteRecursively(File file)
    {
        File[] files = file.listFiles();
        if (files == null)
            return;

        for (File f : files)
        {
            if (f.isDirectory())
            {
                // Children go first because deleting a non-empty directory fails.
                deleteRecursively(f);
                try
                {
                    f.delete();
                }
                catch (Exception e)
                {
                }
            }
            else
            {
                if (f.exists())
                {
                    // For a plain file this call returns immediately, since its listFiles is null.
                    deleteRecursively(f);
                    try
                    {
                        f.delete();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    /**
     * Method serializeListToBase64
     *
     * @param list List
     * @return String
     * @throws IOException
     */
    public static String serializeListToBase64(List list) throws IOException
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
        // Every element must be Serializable, otherwise NotSerializableException is thrown.
        oos.writeObject(list);
        // Base64.DEFAULT wraps output lines; the DEFAULT decoder in deserializeListFromBase64
        // accepts those line breaks.
        String result = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        oos.close();
        return result;
    }

    /**
     * Method deserializeListFromBase64
     *
     * @param base64Str String
     * @return List
     * @throws StreamCorruptedException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static List deserializeListFromBase64(String base64Str) throws StreamCorruptedException,
            IOException, ClassNotFoundException
    {
        byte[] bytes = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(byteArrayInputStream);
        // Throws ClassNotFoundException when the stream names a class that cannot be loaded, and
        // ClassCastException when the object is not a List.
        List result = (List) ois.readObject();
        ois.close();
        return result;
    }

    public static String readAssetAsString(Context context, String assetPath)
    {
        String resultString = null;
        InputStream in = null;
        try
        {
            in = context.getAssets().open(assetPath);
            if (in != null)
            {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                int length = -1;
                while ((length = in.read(buffer)) != -1)
                {
                    stream.write(buffer, 0, length);
                }
                in.close();
                stream.close();
                // Decodes with the platform default charset; a missing asset or a read error
                // leaves the result null.
                resultString = new String(stream.toByteArray());
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return resultString;
    }
}
