/*
 * Lets greenDAO keep an UnlockedAndPraiseInfo in one text column by writing it out as a Gson JSON
 * string and parsing that string back on read.
 */
package com.smart.mirrorer.greendao.entry.dynamic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DynamicConverter implements PropertyConverter<UnlockedAndPraiseInfo, String> {
    @Override
    public UnlockedAndPraiseInfo convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue,new TypeToken<UnlockedAndPraiseInfo>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(UnlockedAndPraiseInfo entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
