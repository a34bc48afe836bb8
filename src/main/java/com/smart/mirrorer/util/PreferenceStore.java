/*
 * Wraps one SharedPreferences file, supplied by the subclass through getPreferences, in typed
 * key-and-default objects. Each typed class is an inner class, so it is created from a store
 * instance and calls getPreferences on every read and write instead of caching values. Reads fall
 * back to the default when the key is absent, and writes use commit, which writes synchronously
 * and returns whether it succeeded. The generic save and load take and return Object and cast, so
 * passing the wrong type throws ClassCastException.
 */
package com.smart.mirrorer.util;

import android.content.SharedPreferences;

import com.smart.mirrorer.util.log.LogUtil2;

/**
 * SharedPreferences 辅助工具
 */

public abstract class PreferenceStore {

    /**
     * Called on every read and write by the inner classes, so it must not return null.
     */
    protected abstract SharedPreferences getPreferences();

    /**
     * The abstract Preference class
     */
    public abstract class Preference<T> {
        private final String key;
        private T defaultValue;

        public Preference(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        public String getKey() {
            return key;
        }

        /**
         * Writes the default through the subclass's save, so it is stored in that subclass's
         * format, e.g. an ordinal for enums.
         */
        public void saveDefault() {
            save(getDefaultValue());
        }

        public abstract boolean save(T param);

        public abstract T load();

    }

    /**
     * Stores the constant's ordinal as an int, so values must list constants in ordinal order, as
     * E.values() does; reordering the enum changes what stored numbers mean.
     */
    public class EnumPreference<E extends Enum<E>> extends Preference {
        private final E[] values;

        public EnumPreference(String key, E defaultValue, E[] values) {
            super(key, defaultValue);
            this.values = values;
        }

        public E getValue() {
            try {
                // A missing key yields -1, and an out-of-range number such as 5 with three
                // constants also falls through to the default.
                int pos = getPreferences().getInt(getKey(), -1);
                if (pos >= 0 && pos < values.length) {
                    return values[pos];
                }
            } catch (ClassCastException e) {
                // A non-int value under this key makes getInt throw; the default's ordinal then
                // overwrites it so later reads succeed.
                setValue((E) getDefaultValue());
            }
            return (E) getDefaultValue();
        }

        public boolean setValue(E value) {
            // value must be non-null since its ordinal is read.
            return getPreferences().edit().putInt(getKey(), value.ordinal()).commit();
        }

        @Override
        public boolean save(Object param) {
            return setValue((E) param);
        }

        @Override
        public Object load() {
            return getValue();
        }
    }

    public class FloatPreference extends Preference {
        public FloatPreference(String key, Float defaultValue) {
            super(key, defaultValue);
        }

        public Float getValue() {
            // A null default cannot be used, since it is unboxed for getFloat on every read.
            return getPreferences().getFloat(getKey(), (Float) getDefaultValue());
        }

        public boolean setValue(Float value) {
            return getPreferences().edit().putFloat(getKey(), value).commit();
        }

        @Override
        public boolean save(Object param) {
            return setValue((Float) param);
        }

        @Override
        public Object load() {
            return getValue();
        }
    }

    public class IntegerPreference extends Preference {
        /**
         * The int default is boxed to Integer, which the cast in getValue depends on; the long
         * default below works the same way.
         */
        public IntegerPreference(String key, int defaultValue) {
            super(key, defaultValue);
        }

        public Integer getValue() {
            return getPreferences().getInt(getKey(), (Integer) getDefaultValue());
        }

        /**
         * get and set are aliases of getValue and setValue.
         */
        public Integer get() {
            return getValue();
        }

        public boolean set(Integer value) {
            return setValue(value);
        }

        public boolean setValue(Integer value) {
            return getPreferences().edit().putInt(getKey(), value).commit();
        }

        @Override
        public boolean save(Object param) {
            return setValue((Integer) param);
        }

        @Override
        public Object load() {
            return getValue();
        }
    }

    public class LongPreference extends Preference {
        public LongPreference(String key, long defaultValue) {
            super(key, defaultValue);
        }

        public Long getValue() {
            return getPreferences().getLong(getKey(), (Long) getDefaultValue());
        }

        public Long get() {
            return getValue();
        }

        public boolean set(Long value) {
            return setValue(value);
        }

        public boolean setValue(Long value) {
            return getPreferences().edit().putLong(getKey(), value).commit();
        }

        @Override
        public boolean save(Object param) {
            return setValue((Long) param);
        }

        @Override
        public Object load() {
            return getValue();
        }
    }

    public class BooleanPreference extends Preference {
        public BooleanPreference(String key, boolean defaultValue) {
            super(key, defaultValue);
        }

        public Boolean getValue() {
            // The value is read twice, once only for logging, and setValue logs likewise.
            LogUtil2.info(""+getPreferences().getBoolean(getKey(), (Boolean) getDefaultValue()));
            return getPreferences().getBoolean(getKey(), (Boolean) getDefaultValue());
        }

        public Boolean get() {
            return getValue();
        }

        public boolean set(Boolean value) {
            return setValue(value);
        }

        public boolean setValue(Boolean value) {
            LogUtil2.info(""+value);
            return getPreferences().edit().putBoolean(getKey(), value).commit();
        }

        @Override
        public boolean save(Object param) {
            return setValue((Boolean) param);
        }

        @Override
        public Object load() {
            return getValue();
        }
    }

    public class StringPreference extends Preference {

        public StringPreference(String key, String defaultValue) {
            super(key, defaultValue);
        }

        public String getValue() {
            return getPreferences().getString(getKey(), (String) getDefaultValue());
        }

        public String get() {
            return getValue();
        }

        public boolean set(String value) {
            return setValue(value);
        }

        public boolean setValue(String value) {
            return getPreferences().edit().putString(getKey(), value).commit();
        }

        @Override
        public boolean save(Object param) {
            return setValue((String) param);
        }

        @Override
        public Object load() {
            return getValue();
        }
    }
}
