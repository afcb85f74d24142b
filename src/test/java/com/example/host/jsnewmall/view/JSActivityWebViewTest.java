/*
 * Starts JSActivityWebView with a loadurl extra, checks that the WebView loaded it, and then calls
 * the activity's WebViewClient directly with three URLs. A lineDetail URL must be taken over,
 * returning true, and must open RouteDetailsActivity with the number after lineId as the lineid
 * extra; a query string after that number is dropped. Any other URL must be left to the WebView,
 * returning false, and start nothing.
 */
package com.example.host.jsnewmall.view;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.host.jsnewmall.activity.RouteDetailsActivity;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JSActivityWebViewTest {

    @Test
    public void aRouteDetailLinkOpensTheRouteAndOtherLinksStayInThePage() {
        Intent intent = new Intent().putExtra("loadurl", "http://m.travel-shop.example/news/1.html");
        JSActivityWebView activity = Robolectric.buildActivity(JSActivityWebView.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webview);
        assertEquals("http://m.travel-shop.example/news/1.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.travel-shop.example/Line/lineDetail/lineId/103"));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("103", route.getStringExtra("lineid"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://m.travel-shop.example/Line/lineDetail/lineId/123?a=1"));
        assertEquals("123", shadowOf(activity).getNextStartedActivity().getStringExtra("lineid"));

        assertFalse(client.shouldOverrideUrlLoading(web, "http://m.travel-shop.example/Line/list"));
        // The two route intents were already taken off the queue above, so null here means the
        // list URL started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
