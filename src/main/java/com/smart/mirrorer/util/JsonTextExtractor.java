/*
 * Parses a JSON object, walks one of its arrays, takes the first element of a nested array in each
 * entry and concatenates one string field from each. Any parse or lookup failure is printed and
 * the text gathered so far, possibly empty, is returned.
 */
package com.smart.mirrorer.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonTextExtractor {
    public static String extractText(String speakText) {
        StringBuffer sb = new StringBuffer();

        try {
            JSONTokener jsonTokener = new JSONTokener(speakText);

            JSONObject jsonObject = new JSONObject(jsonTokener);

            JSONArray jsonArray = jsonObject.getJSONArray("");
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json = jsonArray.getJSONObject(i);

                JSONArray SlotValues = json.getJSONArray("");

                JSONObject data = SlotValues.getJSONObject(0);

                String WordInVoice = data.getString("");

                sb.append(WordInVoice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

}
