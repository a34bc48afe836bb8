// Stand-in for iFlytek MSC's SpeechRecognizer. There is no microphone or speech cloud here: a session "hears" the
// text set in the system property mirrorer.speech.text and hands it to the listener, on the main thread, as the
// SDK's JSON result; with no text set it reports error 10118 (no speech), as the SDK does after silence. An error
// code set in mirrorer.speech.error is taken by the next session, which reports it when listening stops, as the SDK
// does when the network fails.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean listening;
    private int session;
    private Runnable failure;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /** A null key or value with PARAMS clears all parameters, as in the SDK. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final int current = ++session;
        final String error = System.clearProperty("mirrorer.speech.error");
        listening = true;
        if (error != null) {
            failure = () -> {
                if (current == session) {
                    listening = false;
                    listener.onError(new SpeechError(Integer.parseInt(error), "network error"));
                }
            };
            return ErrorCode.SUCCESS;
        }
        handler.post(() -> {
            if (current != session) {
                return;
            }
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            listening = false;
            String text = System.getProperty("mirrorer.speech.text", "");
            if (TextUtils.isEmpty(text)) {
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "no speech heard"));
            } else {
                listener.onResult(new RecognizerResult(toResultJson(text)), true);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** Ends recording; what was heard still comes to the listener. */
    public void stopListening() {
        if (failure != null) {
            handler.post(failure);
            failure = null;
        }
    }

    /** Drops the session: nothing more comes to the listener. */
    public void cancel() {
        session++;
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    /** The SDK's dictation result: {"sn":1,"ls":true,"ws":[{"cw":[{"w":text}]}]}. */
    private static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
