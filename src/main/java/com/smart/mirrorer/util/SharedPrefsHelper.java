/*
 * Stores and loads app values in one private SharedPreferences file, which is opened lazily from
 * the application context and cached in a static field. Strings and wrapper values go through
 * putValue and getValue, which pick the typed accessor from the runtime class name. Lists are
 * stored as Gson JSON, and other objects as Base64 text of Java serialization. Every write calls
 * commit, so it has finished writing before the method returns.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefsHelper {
    private static final String SP_NAME = "mirrorer_sp_data";
    /**
     * Created on first use by getPrefs and used by every method, so the application context must
     * be available before the first call.
     */
    private static SharedPreferences prefs = null;
    private static Editor editor = null;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppUtils.getAppContext().getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * A null value is ignored, and any stored entry stays untouched. The switch is on the simple
     * class name, so an Integer 5 goes to putInt and a Long 5L to putLong; a value of any other
     * class reaches the String cast in the default branch.
     */
    public static void putValue(String key, Object obj) {
        if (obj != null) {
            String type = obj.getClass().getSimpleName();// 获取值的类型

            Editor editor = getPrefs().edit();// 初始化Editor对象

            switch (type) {
                case "String":
                    editor.putString(key, (String) obj);
                    break;
                case "Integer":
                    editor.putInt(key, (int) obj);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (boolean) obj);
                    break;
                case "Float":
                    editor.putFloat(key, (float) obj);
                    break;
                case "Long":
                    editor.putLong(key, (long) obj);
                    break;
                default:
                    editor.putString(key, (String) obj);
            }
            editor.commit();//提交修改
        }
    }

    public static Object getValue(String key,Object defaultObj){
        // defaultObj must be non-null because its class picks the getter: getValue("count", 0)
        // reads an int and getValue("name", "") reads a String. Types outside the five handled
        // give null, and callers cast the returned Object.
        String type = defaultObj.getClass().getSimpleName();// 获取默认值的类型
        SharedPreferences pref = getPrefs();
        switch (type) {
            case "String":
                return pref.getString(key,(String) defaultObj);
            case "Integer":
                return pref.getInt(key,(int) defaultObj);
            case "Boolean":
                return pref.getBoolean(key,(boolean) defaultObj);
            case "Float":
                return pref.getFloat(key,(float) defaultObj);
            case "Long":
                return pref.getLong(key,(long) defaultObj);
        }
        return null;
    }

    /**
     * 清除保存的数据
     */
    public static void clear() {
        if (prefs == null) {
            prefs = getPrefs();
        }
        Editor editor = prefs.edit();
        // Removes every key in the file, whichever method wrote it.
        editor.clear();
        editor.commit();

    }

    /**
     * Uses the shared static editor. A null or empty list writes nothing, so an earlier value
     * under the key stays.
     */
    public static <T> void putList(String key, List<T> list) {
        editor = getPrefs().edit();
        if (list != null && list.size() > 0) {
            Gson gson = new Gson();
            // 转换成json数据，再保存
            String strJson = gson.toJson(list);
            editor.putString(key, strJson);
            editor.commit();
        }
    }

    /**
     * Returns an empty list when the key is absent. Elements are built as the given type.
     */
    public static <T> List<T> getList(String key, Class<T> type) {
        List<T> datalist = new ArrayList<T>();
        String strJson = getPrefs().getString(key, null);
        if (strJson != null) {
            Gson gson = new Gson();
            // TypeToken.getParameterized builds the List-of-type Type at runtime, which Gson needs
            // to build elements of the given class.
            datalist = gson.fromJson(strJson,
                    TypeToken.getParameterized(List.class, type).getType());

        }
        return datalist;

    }

    /**
     * 序列化对象
     *
     * @param o
     * @return
     */
    private static String serialize(Object o) {
        String serStr = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws an IOException and null is returned.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            // 将字节流编码成base64的字符串
            serStr = new String(Base64Codec.encode(baos.toByteArray()));
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serStr;
    }

    /*
     * * 反序列化对象
	 * @param str
	 */
    private static Object deserialize(String str) {
        // 将base64的字符串解码成字节流
        byte[] mi = Base64Codec.decode(str);
        ByteArrayInputStream bis = new ByteArrayInputStream(mi);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            // Returns null when decoding or reading fails, including when a stored class cannot be
            // loaded.
            Object desObj = ois.readObject();
            ois.close();
            return desObj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putObject(String key, Object o) {
        Editor editor = getPrefs().edit();
        // If serialization failed, serStr is null, and putString with null removes the key.
        String serStr = serialize(o);
        editor.putString(key, serStr);
        editor.commit();
    }

    public static Object getObject(String key) {
        String deStr = getPrefs().getString(key, null);
        // An absent key gives null, the same result as a failed deserialization.
        if (deStr != null) {
            return deserialize(deStr);
        }
        return null;
    }
}
