/*
 * Appends each map entry to baseUrl as key=value, using ? before the first parameter and & after,
 * and logs the result under the tag url; the caller's string is left unchanged.
 */
package com.smart.mirrorer.util.log;

import java.util.Map;
import java.util.Set;

public class UrlUtils {
    public static void appendParams(String baseUrl, Map<String,String> params){
        if(params != null){
            Set<String> keys = params.keySet();
            for(String key : keys){
                if(baseUrl.contains("?")){
                    baseUrl = baseUrl + "&" + key + "=" + params.get(key);
                }else {
                    baseUrl = baseUrl + "?" + key + "=" + params.get(key);
                }
            }
        }
        LogUtil2.debug("url", baseUrl);
    }
}
