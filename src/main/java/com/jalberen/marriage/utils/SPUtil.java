/*
 * Wraps one private SharedPreferences file for typed key-value storage. The plain methods prefix
 * every key with the current user id and an underscore, so each logged-in user gets separate
 * values. The IndependentUser variants use the key as given, for app-wide values. Values that are
 * Serializable but not a native preference type are Java-serialized, turned into a hex string and
 * stored as a string; getObject reverses this. The preferences and one shared editor are created
 * lazily on first use, and every write commits synchronously.
 */
package com.jalberen.marriage.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalberen.marriage.init.GlobalVar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.security.InvalidParameterException;
import java.util.Set;

public class SPUtil {
    private static final String API = "JALBEREN_MARRIAGE_SP";
    /**
     * The private constructor sets both statics together; getInstance and getEditor create them on
     * first use.
     */
    private static SharedPreferences sharedPreferences = null;
    private static SharedPreferences.Editor editor = null;

    /**
     * Constructed only for its side effect of filling the static fields; the instance itself is
     * discarded.
     */
    private SPUtil() {
        sharedPreferences = GlobalVar.getContext().getSharedPreferences(API,
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Both accessors are static synchronized on the class, so two threads cannot both see null and
     * build the preferences twice.
     */
    private static synchronized SharedPreferences getInstance() {
        if (sharedPreferences == null) {
            new SPUtil();
        }
        return sharedPreferences;
    }

    private static synchronized SharedPreferences.Editor getEditor() {
        if (editor == null) {
            new SPUtil();
        }
        return editor;
    }

    /**
     * Key example: user id 42 and key "token" are stored as "42_token". The checks run in this
     * order because String, Long and the other boxed types are also Serializable; testing
     * Serializable earlier would serialize them instead of storing them natively. A Set is stored
     * as a string set, so its elements must be strings. A null value matches no check and throws
     * InvalidParameterException, as does any unsupported non-serializable type.
     */
    public static void putData(String key, Object value) {
        if (value instanceof String) {
            String stringKey = GlobalVar.getUserId() + "_" + key;
            getEditor().putString(stringKey, String.valueOf(value)).commit();
            return;
        }
        if (value instanceof Long) {
            String longKey = GlobalVar.getUserId() + "_" + key;
            getEditor().putLong(longKey, (Long) value).commit();
            return;
        }
        if (value instanceof Boolean) {
            String booleanKey = GlobalVar.getUserId() + "_" + key;
            getEditor().putBoolean(booleanKey, (Boolean) value).commit();
            return;
        }
        if (value instanceof Float) {
            String floatKey = GlobalVar.getUserId() + "_" + key;
            getEditor().putFloat(floatKey, (Float) value).commit();
            return;
        }
        if (value instanceof Integer) {
            String intKey = GlobalVar.getUserId() + "_" + key;
            getEditor().putInt(intKey, (Integer) value).commit();
            return;
        }
        if (value instanceof Set) {
            String setKey = GlobalVar.getUserId() + "_" + key;
            getEditor().putStringSet(setKey, (Set) value).commit();
            return;
        }
        if (value instanceof Serializable) {
            // The key is prefixed once here. saveObject stores through putDataIndependentUser,
            // which adds no second prefix.
            saveObject(GlobalVar.getUserId() + "_" + key, value);
            return;
        }
        throw new InvalidParameterException(
                "object is not valid");
    }

    /**
     *  缓存数据时，无论哪个用户登录app都生效的数据
     */
    public static void putDataIndependentUser(String key, Object value) {
        if (value instanceof String) {
            getEditor().putString(key, String.valueOf(value)).commit();
            return;
        }
        if (value instanceof Long) {
            getEditor().putLong(key, (Long) value).commit();
            return;
        }
        if (value instanceof Boolean) {
            getEditor().putBoolean(key, (Boolean) value).commit();
            return;
        }
        if (value instanceof Float) {
            getEditor().putFloat(key, (Float) value).commit();
            return;
        }
        if (value instanceof Integer) {
            getEditor().putInt(key, (Integer) value).commit();
            return;
        }
        if (value instanceof Set) {
            getEditor().putStringSet(key, (Set) value).commit();
            return;
        }
        if (value instanceof Serializable) {
            saveObject(key, value);
            return;
        }
        throw new InvalidParameterException(
                "object is not valid");
    }

    /**
     * The getters build the same prefixed key as putData, so a value is found only while the same
     * user id is current. defValue is returned when nothing is stored.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        String booleanKey = GlobalVar.getUserId() + "_" + key;
        return getInstance().getBoolean(booleanKey, defValue);
    }

    public static boolean getBooleanIndependentUser(String key, boolean defValue){
        return getInstance().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        String intKey = GlobalVar.getUserId() + "_" + key;
        return getInstance().getInt(intKey, defValue);
    }

    public static int getIntIndependentUser(String key, int defValue){
        return getInstance().getInt(key,defValue);
    }

    public static long getLong(String key, long defValue) {
        String longKey = GlobalVar.getUserId() + "_" + key;
        return getInstance().getLong(longKey, defValue);
    }

    public static long getLongIndependentUser(String key, long defValue){
        return getInstance().getLong(key,defValue);
    }

    public static Float getFloat(String key, float defValue) {
        String floatKey = GlobalVar.getUserId() + "_" + key;
        return getInstance().getFloat(floatKey, defValue);
    }

    public static Float getFloatIndependentUser(String key, float defValue){
        return getInstance().getFloat(key, defValue);
    }

    public static String getString(String key, String defValue) {
        String stringKey = GlobalVar.getUserId() + "_" + key;
        return getInstance().getString(stringKey, defValue);
    }

    public static String getStringIndependentUser(String key, String defValue){
        return getInstance().getString(key, defValue);
    }


    /**
     * Reads the hex text written by saveObject under the prefixed key, converts it back to bytes
     * and deserializes it. Returns null when the key is missing or empty, and also after any
     * stream or class error, which is only printed. A plain string stored under the same key fails
     * deserialization and also yields null.
     */
    public static Object getObject(String key) {
        Object obs = null;
        String objectKey = GlobalVar.getUserId() + "_" + key;
        try {
            String stringValue = getInstance().getString(objectKey, "");
            if (!TextUtils.isEmpty(stringValue)) {
                byte[] ba = DataConverUtil.StringToBytes(stringValue);
                ByteArrayInputStream bis = new ByteArrayInputStream(ba);
                ObjectInputStream ois = new ObjectInputStream(bis);
                obs = ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obs;
    }

    public static Object getObjectIndependentUser(String key){
        Object obs = null;
        try {
            String stringValue = getInstance().getString(key, "");
            if (!TextUtils.isEmpty(stringValue)) {
                byte[] ba = DataConverUtil.StringToBytes(stringValue);
                ByteArrayInputStream bis = new ByteArrayInputStream(ba);
                ObjectInputStream ois = new ObjectInputStream(bis);
                obs = ois.readObject();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obs;
    }


    /**
     * Removes every entry in the file: all users' prefixed keys and all user-independent keys
     * alike.
     */
    public static void clearAll() {
        SharedPreferences.Editor editor = getEditor();
        editor.clear().commit();
    }

    /**
     * Removes only the current user's entry for key; the same key stored without a prefix is kept.
     */
    public static void clear(String key) {
        String objectKey = GlobalVar.getUserId() + "_" + key;
        SharedPreferences.Editor editor = getEditor();
        editor.remove(objectKey).commit();
    }

    public static void clearIndependentUser(String key) {
        SharedPreferences.Editor editor = getEditor();
        editor.remove(key).commit();
    }

    /**
     * 保存对象
     *
     * @param key
     * @param obj
     */
    private static void saveObject(String key, Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(obj);
            // Stored as a hex string because SharedPreferences cannot hold raw bytes. getObject
            // reads it back through DataConverUtil.StringToBytes.
            String hexString = DataConverUtil.bytesToHexString(bos.toByteArray());
            putDataIndependentUser(key, hexString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
