/*
 * Lets greenDAO keep a Gson JsonObject property in a String column. convertToDatabaseValue
 * serializes the object with Gson.toJson, and convertToEntityProperty parses the stored text back
 * into a JsonObject when an entity is loaded.
 */
package com.smart.mirrorer.greendao.entry.msg;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SMessageConverter implements PropertyConverter<JsonObject, String> {

    @Override
    public JsonObject convertToEntityProperty(String databaseValue) {
        /*
        JSONObject需要转成string再存入greendao，所以查出后他是String类型的，
         */
        JsonObject jsonObject = new Gson().fromJson(databaseValue,new TypeToken<JsonObject>(){}.getType());
        return jsonObject;
    }

    @Override
    public String convertToDatabaseValue(JsonObject entityProperty) {
        // A fresh Gson is built on each call. A null property is written as the text "null", and a
        // null column value reads back as null.
        return new Gson().toJson(entityProperty);
    }

}
