/*
 * Sends HTTP requests to the office server and hands each reply to a callback. Each public method
 * builds its URL from NetUrlUtils.getBaseUrl() and creates its own OkHttp client. It then runs the
 * call synchronously on a new Thread, so the method returns at once and the callback runs on that
 * worker thread, not the Android main thread. dogettoken asks for a token with the client id and
 * secret. The other methods take a token string and send it in an access_token header, and the
 * data calls also send a Custom header. When no reply arrives, onRequestErr receives the JSON text
 * built by noReply.
 */
package com.example.host.jsnewmall.utils;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NetHttpUtils {

    /***
     * 网络请求接口
     */
    public interface CallGettokenback {
        /**
         * Gets the token response body whatever its HTTP status; only dogettoken reports through
         * this interface.
         */
        void onRequestComplete(String result);

        /**
         * Only reached when the call throws IOException, so the argument is always noReply's JSON
         * text.
         */
        void onRequestErr(String bean);
    }

    /** A call that got no reply, told in the shape of the office server's error body ({"message": ...}). */
    private static String noReply(IOException e) {
        // "" + e gives e.toString(), and JSONObject.quote escapes quotes and backslashes inside
        // it; e.g. new IOException("timeout") becomes {"message":"java.io.IOException: timeout"}.
        return "{\"message\":" + JSONObject.quote("" + e) + "}";
    }

    /**
     * Shared by the login, lookup and data methods; which statuses reach onRequestComplete differs
     * per method.
     */
    public interface CallBack {
        void onRequestComplete(String result);

        void onRequestErr(String err);
    }

    public static void dogettoken(final CallGettokenback calltokenback) {
        // Client id and secret are appended to the query as they are, with no encoding.
        String Url = NetUrlUtils.getBaseUrl() + "oauth/access_token?client_id=" + NetUrlUtils.getClientid() + "&client_secret=" + NetUrlUtils.getClientsecret();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(Url).build();
        // The call is only created here; execute() blocks, so it runs on the thread below and
        // never on the caller's thread.
        final Call call = okHttpClient.newCall(request);

        new Thread() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    // string() reads the whole body into memory and may itself throw IOException,
                    // which the catch below handles; any status code, including an error status,
                    // reaches onRequestComplete.
                    calltokenback.onRequestComplete(response.body().string());
                } catch (IOException e) {
                    calltokenback.onRequestErr(noReply(e));
                    e.printStackTrace();
                    Log.d("ssss0", "" + e);
                }
            }
        }.start();
    }

    public static void dogetlogin(String token, String name, String pwd, final CallBack callBack) {
        // Uri.encode percent-escapes account and password, so a password a&b=c is sent as
        // a%26b%3Dc and cannot split the query.
        String url = NetUrlUtils.getBaseUrl() + "core_organization/users/login?account=" + Uri.encode(name) + "&password=" + Uri.encode(pwd);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().header("access_token", token).url(url).build();
        final Call call = okHttpClient.newCall(request);

        new Thread() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    // Only 200 and 201 count as success; a 204 or 400 reply, for example, goes to
                    // onRequestErr carrying the server's body.
                    if (response.code() == 200 || response.code() == 201) {
                        callBack.onRequestComplete(response.body().string());
                    } else {
                        callBack.onRequestErr(response.body().string());
                    }

                } catch (IOException e) {
                    callBack.onRequestErr(noReply(e));
                    e.printStackTrace();
                    Log.d("ssss0", "" +e);
                }
            }
        }.start();
    }


    public static void dogetJGlogin(String token,String num,final CallBack callback) {
        String url = NetUrlUtils.getBaseUrl() + "core_organization/users/get_user_by_number?number="+num;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().header("access_token",token).url(url).build();
        final Call call = okHttpClient.newCall(request);

        new Thread() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    // No status check here: the body reaches onRequestComplete for every code.
                    callback.onRequestComplete(response.body().string());

                } catch (IOException e) {
                    callback.onRequestErr(noReply(e));
                    e.printStackTrace();
                    Log.d("ssss0", "" +e);
                }
            }
        }.start();
    }

    public static void dogetNetContent(String token,String uricontent,String custominfo,final CallBack callback){
        // uricontent is appended directly with no separator added, so with a base ending in "/" a
        // path like "orders/refund" lands right after it.
        String url = NetUrlUtils.getBaseUrl() + uricontent;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().header("access_token",token).header("Custom",custominfo).url(url).build();
        final Call call = okHttpClient.newCall(request);
        new Thread() {
            @Override
            public void run() {
                try {
                    Response response = call.execute();
                    if (response.code() == 200 || response.code() == 201) {
                        callback.onRequestComplete(response.body().string());
                    } else {
                        callback.onRequestErr(response.body().string());
                    }

                } catch (IOException e) {
                    callback.onRequestErr(noReply(e));
                    e.printStackTrace();
                    Log.d("ssss0", "" +e);
                }
            }
        }.start();
    }


    /*
    *提交数据
    **/
    public static void dopostNetContent(String token,String custominfo,String urlcontent,JSONObject bodyinfo,final CallBack callBack){
        // String.valueOf gives the JSONObject's JSON text; a null bodyinfo is sent as the literal
        // body null instead of failing.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(bodyinfo));
        final Request.Builder builder = new Request.Builder()
                .header("access_token",token)
                .header("Custom",custominfo)
                .post(body)
                .url(NetUrlUtils.getBaseUrl()+urlcontent);
        //创建/Post请求
        final Request request = builder.build();
        //创建okHttpClient并设置请求超时
        final OkHttpClient.Builder client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS);
        // Only the connect timeout is set to 15 seconds; read and write timeouts stay at the
        // OkHttp defaults.
        final OkHttpClient okclient = client.build();

        new Thread() {
            // Fields of this one-off Thread subclass, so each call has its own response and
            // result; if execute throws, result stays "" and is not passed on.
            Response response = null;
            String result = "";
            @Override
            public void run() {
                try {
                    response = okclient.newCall(request).execute();//Response的对象
                    result = response.body().string();
                    // The body is read before the status check, so both branches get the same
                    // text.
                    if (response.code() == 201 || response.code() == 200) {
                        callBack.onRequestComplete(result);
                    } else {
                        callBack.onRequestErr(result);
                    }
                } catch (IOException e) {
                    callBack.onRequestErr(noReply(e));
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 提交修改信息
     * @param token
     * @param custominfo
     * @param urlcontent
     * @param bodyinfo
     * @param callBack
     */
    public static void doPut(String token,String custominfo,String urlcontent,String bodyinfo,final CallBack callBack){
        // Unlike dopostNetContent, bodyinfo here is already JSON text and is sent unchanged.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),bodyinfo);
        // Despite its name this is the finished PUT Request, executed on the thread below.
        final Request builder = new Request.Builder().header("access_token",token).header("Custom",custominfo).url(NetUrlUtils.getBaseUrl()+urlcontent).put(requestBody).build();

        //创建okHttpClient并设置请求超时
        final OkHttpClient.Builder client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS);
        final OkHttpClient okclient = client.build();
        new Thread() {
            Response response = null;
            String result = "";
            @Override
            public void run() {
                try {
                    response = okclient.newCall(builder).execute();//Response的对象
                    result = response.body().string();
                    if (response.code() == 201 || response.code() == 200) {
                        callBack.onRequestComplete(result);
                    } else {
                        callBack.onRequestErr(result);
                    }
                } catch (IOException e) {
                    callBack.onRequestErr(noReply(e));
                    e.printStackTrace();
                }
            }
        }.start();
    }





}
