package com.smart.mirrorer.util.okhttpUtil.callback;

import com.google.gson.Gson;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * okhttputils callback that parses the reply with Gson into the type its subclass names: the type
 * argument of new SimpleCallback<X>(){...}, or, for a raw subclass, the first parameter of the
 * (X, int) method its onResponse hands the reply on to. Without either it parses a ResultData2.
 */
public abstract class SimpleCallback<T> extends Callback<T> {
    private static final Gson GSON = new Gson();

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return GSON.fromJson(response.body().string(), resultType());
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtil2.error("SimpleCallback", "request " + id + " failed: " + e);
    }

    private Type resultType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        for (Method m : getClass().getDeclaredMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (!m.isSynthetic() && params.length == 2 && params[1] == int.class && params[0] != Object.class
                    && !m.getName().equals("onResponse")) {
                return m.getGenericParameterTypes()[0];
            }
        }
        return ResultData2.class;
    }
}
