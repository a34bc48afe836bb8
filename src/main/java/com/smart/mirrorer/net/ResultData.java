package com.smart.mirrorer.net;

/**
 * Reply of the older Volley "action" API (ApiEndpoints.baseUrl). JSON shape:
 * {"status": 1, "msg": "text", "result": <T>}; status 1 is success.
 */
public class ResultData<T> {
    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
