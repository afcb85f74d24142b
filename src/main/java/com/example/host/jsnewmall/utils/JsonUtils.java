package com.example.host.jsnewmall.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * The mall request envelope: {"ntime": the request time, "body": Base64 of the request JSON}.
     */
    public static JSONObject JsonParseInfo(String nTime, JSONObject body) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put("ntime", nTime);
            envelope.put("body", Base64Utils.getBase64(String.valueOf(body)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return envelope;
    }
}
