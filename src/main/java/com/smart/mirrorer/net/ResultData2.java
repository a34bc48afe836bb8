package com.smart.mirrorer.net;

/**
 * Reply of the okhttp API (ApiEndpoints), parsed by SimpleCallback. JSON shape:
 * {"status": 1, "msg": "text", "data": <T>}. status 1 is success; other values (0, -1, 2, 444...)
 * are the server's failure codes, and msg then says why.
 */
public class ResultData2<T> {
    public int status;
    public String msg;
    public T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
