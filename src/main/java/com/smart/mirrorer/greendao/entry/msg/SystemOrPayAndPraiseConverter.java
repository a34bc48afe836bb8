/*
 * Lets greenDAO store a SystemOrPayAndPraiseMsgInfoDataBean as one JSON String column. Gson
 * serializes the bean's fields to text on write and rebuilds a bean from that text on read, using
 * the TypeToken's type.
 */
package com.smart.mirrorer.greendao.entry.msg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SystemOrPayAndPraiseConverter implements PropertyConverter<SystemOrPayAndPraiseMsgInfoDataBean, String> {


    @Override
    public SystemOrPayAndPraiseMsgInfoDataBean convertToEntityProperty(String databaseValue) {
        // The JSON keys must match the bean's field names. Keys Gson cannot map are ignored, and
        // bean fields without a matching key keep their default values.
        SystemOrPayAndPraiseMsgInfoDataBean detailBean = new Gson().fromJson(databaseValue,new TypeToken<SystemOrPayAndPraiseMsgInfoDataBean>(){}.getType());
        return detailBean;
    }

    @Override
    public String convertToDatabaseValue(SystemOrPayAndPraiseMsgInfoDataBean entityProperty) {
        return new Gson().toJson(entityProperty);
    }

}
