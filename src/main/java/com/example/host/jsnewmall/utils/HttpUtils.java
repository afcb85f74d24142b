package com.example.host.jsnewmall.utils;

import android.content.Context;
import android.util.Log;

import com.example.host.jsnewmall.model.JsonmModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 商城接口: posts a JsonUtils.JsonParseInfo envelope to the mall address + url ("user", "app",
 * "lines") and hands the reply (a JsonmModel) to onRequestComplete, off the UI thread. A failed
 * call (no connection, a status other than 2xx) goes to onRequestErr instead.
 */
public class HttpUtils {
    //商城服务器地址
    public static final String Mallurl = "http://m.travel-shop.example/api/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build();
    private static final Gson gson = new Gson();

    public interface CallBack {
        void onRequestComplete(String result);

        void onRequestErr(String err);
    }

    public interface NEWCallBack extends CallBack {
    }

    /** Takes the decoded body of a mall reply; null when the call failed or gave no reply. */
    public interface BodyCallBack<T> {
        void onBody(T body);
    }

    public static String getMallUrl() {
        return System.getProperty("mall.baseurl", Mallurl);
    }

    public static void dopost(String url, Context context, JSONObject jbody, final CallBack callBack) {
        Request request = new Request.Builder().url(getMallUrl() + url)
                .post(RequestBody.create(JSON, jbody.toString())).build();
        final Call call = client.newCall(request);
        new Thread() {
            @Override
            public void run() {
                String result = null;
                String err;
                try (Response response = call.execute()) {
                    err = "HTTP " + response.code();
                    if (response.isSuccessful()) {
                        result = response.body().string();
                    }
                } catch (IOException e) {
                    Log.d("HttpUtils", "" + e);
                    err = "" + e;
                }
                if (result != null) {
                    callBack.onRequestComplete(result);
                } else {
                    callBack.onRequestErr(err);
                }
            }
        }.start();
    }

    public static void donewpost(String url, Context context, JSONObject jbody, NEWCallBack callBack) {
        dopost(url, context, jbody, callBack);
    }

    /**
     * dopost, then reads the reply as a JsonmModel and hands on its Base64 body parsed as type (a
     * model class, or a TypeToken's type), off the UI thread.
     */
    public static <T> void dopostBody(String url, Context context, JSONObject jbody, final Type type, final BodyCallBack<T> callBack) {
        dopost(url, context, jbody, new CallBack() {
            @Override
            public void onRequestComplete(String result) {
                JsonmModel model = gson.fromJson(result, JsonmModel.class);
                callBack.onBody(model == null ? null : gson.<T>fromJson(Base64Utils.getFromBase64(model.getBody()), type));
            }

            @Override
            public void onRequestErr(String err) {
                callBack.onBody(null);
            }
        });
    }
}
