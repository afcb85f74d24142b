/*
 * Interface for keeping OkHttp cookies, looked up, added and removed by HttpUrl.
 */
package com.example.host.jsnewmall.utils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    List<Cookie> get(HttpUrl url);

    List<Cookie> getCookies();

    void add(HttpUrl url, List<Cookie> cookies);

    boolean remove(HttpUrl url, Cookie cookie);

    boolean removeAll();
}
