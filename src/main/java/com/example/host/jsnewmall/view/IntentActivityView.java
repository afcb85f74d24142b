/*
 * Routes taps on home, channel, banner and news items to the right screen. Each static method
 * reads a link type and a link from a model bean, or from a list entry picked by position, and
 * starts one activity through the given Context. Link type "2" marks an in-app link: it is
 * lower-cased and compared with five fixed special addresses. Whatever the method does not route
 * to a native screen is checked as a search link, whose fifth slash-separated piece becomes the
 * keyword passed to SearchResultActivity. Every other type opens JSActivityWebView with the link
 * as stored. The methods share no state, so they can be called in any order, and some link shapes
 * start nothing at all.
 */
package com.example.host.jsnewmall.view;

import android.content.Context;
import android.content.Intent;

import com.example.host.jsnewmall.activity.BaoCheActivity;
import com.example.host.jsnewmall.activity.FreeTravelActivity;
import com.example.host.jsnewmall.activity.QianZhengActivity;
import com.example.host.jsnewmall.activity.SearchResultActivity;
import com.example.host.jsnewmall.activity.ShipActivity;
import com.example.host.jsnewmall.model.BanzizhuEntry;
import com.example.host.jsnewmall.model.CenterPicEntry;
import com.example.host.jsnewmall.model.DingzEntry;
import com.example.host.jsnewmall.model.FreeTravelNewEntry;
import com.example.host.jsnewmall.model.HomeNewEntry;
import com.example.host.jsnewmall.model.LvyouzixunEntry;
import com.example.host.jsnewmall.model.TravelBsEntry;
import com.example.host.jsnewmall.model.TravelBsNewEntry;
import com.example.host.jsnewmall.model.TravelCountryEntry;
import com.example.host.jsnewmall.model.TravelCountryNewEntry;
import com.example.host.jsnewmall.model.TravelOutEntry;
import com.example.host.jsnewmall.model.TravelOutNewEntry;
import com.example.host.jsnewmall.model.TravelWeekendEntry;
import com.example.host.jsnewmall.model.TravelWeekendNewEntry;
import com.example.host.jsnewmall.model.ZiyouxingEntry;

/**
 * Holds only static handlers and no fields. The handlers differ in how they treat the five special
 * addresses. Some ignore all five, some open only the Chartered screen, some route all five, and
 * two skip Family. The intents are started without FLAG_ACTIVITY_NEW_TASK, so callers are expected
 * to pass an Activity as the Context, because starting an activity from a non-Activity context
 * without that flag can throw on Android.
 */
public class IntentActivityView {

    /**
     * 首页-自由行中的热门点击关键词
     * @param context
     * @param position
     */
    public static void onIntentActivityChangehotrec(Context context, int position, HomeNewEntry bodyinfo) {
        // Only link type "2" takes the in-app path. Any other value, even an empty string, falls
        // to the else branch and opens the web view. get(position) throws
        // IndexOutOfBoundsException when position lies outside the hot_rec list, and a null link
        // type throws NullPointerException before anything starts.
        if (bodyinfo.getList().getHot_rec().get(position).getLink_type().equals("2")) {
            // Lower-casing makes every later comparison case-insensitive. The search keyword cut
            // from this string is lower-case too, so a segment written "ABC" reaches the search
            // screen as "abc".
            String strlinkurl = bodyinfo.getList().getHot_rec().get(position).getLink().toLowerCase();
            // This prefix is 39 characters long, so the length test below only accepts links with
            // at least one character beyond it. Lowering it once lets it be compared with the
            // lowered link.
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            // Besides the five special addresses, the condition below also rejects links of 39
            // characters or fewer and links with fewer than five slash-separated pieces.
            // String.split drops trailing empty pieces, so the bare prefix with its final slash
            // yields only four pieces and is ignored.
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // the special native links are ignored here
            if (!strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Pieces 0 to 3 are the scheme, the empty piece between the two slashes, the host
                // and the first path segment. The piece count checked above guarantees that piece
                // 4 exists.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // Only piece 4 becomes the keyword, and anything after it is dropped, so prefix +
                // "a/b" searches for "a". A doubled slash after the prefix makes piece 4 an empty
                // string, and the search screen then opens with an empty keyword.
                String strcontent = spStr[4];
                // The pieces are joined with no separator, so the match below compares one joined
                // string rather than segment by segment.
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                // Splitting the lowered prefix always gives exactly four pieces, because its
                // trailing slash would only add an empty piece, which split discards. Indices 0 to
                // 3 therefore always exist here.
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // For prefix + "abc", both joined strings are the scheme, host and
                // "searchdetailview" run together, so they match and "abc" is sent. A link on
                // another host or path fails this test, and the tap then starts nothing.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    // The keyword is the only extra the search screen receives; its key is
                    // "searchcontent".
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            // The web view receives the link as stored, not the lowered copy, so its original case
            // is kept for loading. The extra key is "loadurl".
            Intent intent = new Intent(context, JSActivityWebView.class);
            intent.putExtra("loadurl", bodyinfo.getList().getHot_rec().get(position).getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 首页-banner
     * @param context
     * @param position
     */
    public static void onIntentActivityChangebanner(Context context, int position, HomeNewEntry.ListBean.BannerBean bodyinfo) {
        // Same routing as onIntentActivityChangehotrec, but the banner bean is passed in directly,
        // so no list lookup happens. Any link type other than "2" goes to the web view.
        if (bodyinfo.getLink_type().equals("2")) {
            // A null link throws NullPointerException at this point. The lowered copy is used only
            // for matching and for cutting the keyword.
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            // The 39-character prefix is the reference for both the length test and the four-piece
            // comparison further down.
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // the special native links are ignored here
            if (!strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // The condition above has already excluded the five special addresses, so only
                // candidate search links arrive here. Pieces 0 to 3 must match the prefix's
                // pieces.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The fifth piece becomes the keyword. For prefix + "tour/x" it is "tour", and "x"
                // is dropped.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // A mismatch, such as a link on another host with enough slashes, leaves the
                // method without starting any screen.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // The link passes through unchanged under "loadurl".
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }

    /**
     * 首页-自由行中的占比
     * @param context
     * @param bodyinfo
     */
    public static void onIntentActivityChangehometipview(Context context, int position, HomeNewEntry.ListBean.TipsBean bodyinfo) {
        // Routes a tips bean exactly as the home banner handler does. All five special addresses
        // start nothing, and only search links or non-"2" types lead anywhere.
        if (bodyinfo.getLink_type().equals("2")) {
            // The lowered link drives every check below. The stored link is kept for the web-view
            // branch.
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            // Lowering the constant prefix has an effect only if it contained capitals; the
            // comparison then runs on both strings in lower case.
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // the special native links are ignored here
            if (!strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Split again here, since the condition above split only to count the pieces.
                // Pieces 0 to 3 are joined for the match.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The lowered piece at index 4 is the keyword handed to the search screen.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // For prefix + "xyz" the joined strings are equal and the search screen opens with
                // "xyz". For a link whose fourth piece is another path, nothing starts.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Other link types load the raw link in the web view.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 首页-旅品界面-top Nav
     *
     * @param context
     * @param bodyinfo 对象
     */
    public static void onIntentActivityChangetopnav(Context context, int position, HomeNewEntry bodyinfo) {
        // The top-nav entry at position is fetched again for every use below (type, link, title),
        // so the list must not change during the call. An out-of-range position throws
        // IndexOutOfBoundsException.
        if (bodyinfo.getList().getTop_nav().get(position).getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getList().getTop_nav().get(position).getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Unlike the banner handlers, this one gives each of the five special addresses its
            // own screen. Matching is exact on the lowered link, so a trailing slash or a query
            // string makes a special link fall through to the search check.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                // Chartered opens BaoCheActivity with no extras.
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                // Family and Island both open FreeTravelActivity and differ only in the
                // "topicname" extra: "qz" here, "hd" for Island. The entry's title goes in
                // "titlename".
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                // Visa opens QianZhengActivity with no extras.
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                intenthd.putExtra("topicname", "hd");
                // The title is read from the same top-nav entry, so the target screen can show the
                // tapped item's name.
                intenthd.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                // Cruise opens ShipActivity with no extras.
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // Only links that matched none of the five addresses reach this test. It uses the
                // same length and piece-count rules as onIntentActivityChangehotrec, so a short
                // link does nothing.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // The lowered fifth piece is the search keyword. Any further pieces are
                    // dropped.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // Only a link whose first four pieces equal the prefix's pieces opens the
                    // search screen. Any other link ends the call without navigation.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // A non-"2" entry opens the web view with its stored link under "loadurl".
            intent.putExtra("loadurl", bodyinfo.getList().getTop_nav().get(position).getLink());
            context.startActivity(intent);
        }
    }


    /**
     * 首页-旅品指南
     *
     * @param context
     * @param bodyinfo 对象
     */
    public static void onIntentActivityChangehotline(Context context, int position, HomeNewEntry bodyinfo) {
        // Same five-way routing as onIntentActivityChangetopnav, applied to the hot_line list
        // entry at position. An out-of-range index throws before any screen starts.
        if (bodyinfo.getList().getHot_line().get(position).getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getList().getHot_line().get(position).getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // The five addresses are tested in a fixed order. Since each is a distinct exact
            // string, the order does not change which branch wins.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                // The Family address sends topicname "qz" together with the hot_line entry's
                // title.
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getList().getHot_line().get(position).getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                // The Island address opens the same activity with topicname "hd", so that extra is
                // what tells the two cases apart on arrival.
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getList().getHot_line().get(position).getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                // Cruise needs no extras.
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // If this test fails, for example on a link of exactly 39 characters, no activity
                // starts.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // With prefix + "tag" the keyword is "tag". With a doubled slash after the
                    // prefix it is an empty string.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // Equal joined strings mean the link sits under the search prefix path. Only
                    // then is the search screen started.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // The web view receives the unlowered hot_line link.
            intent.putExtra("loadurl", bodyinfo.getList().getHot_line().get(position).getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 游北社-top Nav
     *
     * @param context
     * @param bodyinfo 对象
     */
    public static void onIntentBsChangetopnav(Context context, int position, TravelBsEntry bodyinfo) {
        // Same routing as the home top-nav handler, applied to the top_nav list of a
        // TravelBsEntry. All five special addresses open native screens here.
        if (bodyinfo.getList().getTop_nav().get(position).getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getList().getTop_nav().get(position).getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // The exact lowered match means a special address followed by a trailing slash is not
            // treated as special.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                // The Family case carries topicname "qz" and the tapped entry's title.
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                // The Island case carries topicname "hd" and the same title lookup.
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // The piece-count test guarantees index 4 below. Without it, a link such as the
                // bare prefix would make spStr[4] throw ArrayIndexOutOfBoundsException.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // The keyword stays lower-case and is not decoded; split passes
                    // percent-escapes through unchanged.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // On a mismatch, type-"2" links outside the search path start nothing.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" top-nav entries load their stored link in the web view.
            intent.putExtra("loadurl", bodyinfo.getList().getTop_nav().get(position).getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 游北社-banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentBsChangebanner(Context context,  TravelBsNewEntry.ListBean.BannerBean bodyinfo) {
        // The bean arrives directly, with no position. Link type "2" selects the in-app path, and
        // every other value goes to the web view.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Only Chartered gets its own screen here. Family, Visa, Island and Cruise are
            // excluded by the condition below, so tapping them starts nothing.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                // BaoCheActivity is opened with no extras.
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (!strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Only links that passed all the exclusions and both size tests reach the split.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The lowered fifth piece is the keyword, for example "abc" for prefix +
                // "abc/def".
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // Failing this match leaves the tap without effect.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // The stored banner link, in its original case, goes to the web view.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }



    /**
     * 游北社-旅品厚德
     * @param context
     * @param bodyinfo
     */
    public static void onIntentGTlmhd(Context context, TravelBsNewEntry.ListBean.LmhdBean bodyinfo) {
        // Routes an LmhdBean exactly as onIntentBsChangebanner routes a banner. Chartered opens
        // its screen, the other four special addresses do nothing, and search links open the
        // results screen.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Chartered is the only special address tested for a match. The other four appear only
            // as exclusions in the next condition.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                // The charter screen receives no data from the bean.
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (!strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Pieces 0 to 3 of the link are compared below with pieces 0 to 3 of the prefix.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The keyword is piece 4 alone, so deeper path segments never reach the search
                // screen.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // For prefix + "abc" the joined strings match and the search screen opens with
                // "abc".
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" beans open the web view with the original link.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }


    /**
     * 游北社-游玩丰趣
     *
     * @param context
     * @param bodyinfo
     */
    public static void onIntentGTyyfq(Context context, TravelBsNewEntry.ListBean.YyfqBean bodyinfo) {
        // Same handling as onIntentGTlmhd, applied to a YyfqBean: Chartered, search links and the
        // web view are the only possible outcomes.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Lower-casing first means that any capitalisation of the Chartered address matches.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                // As in the other banner handlers, no extras are added for the charter screen.
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (!strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Splitting here cannot yield fewer than five pieces, because the condition above
                // already checked the count.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The keyword is lower-case because it is cut from the lowered link.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // The search screen opens only when the four leading pieces match the prefix.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Any other link type loads the link as stored.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }


    /**
     * 游国内-top Nav
     *
     * @param context
     * @param bodyinfo 对象
     */
    public static void onIntentGNChangetopnav(Context context, int position, TravelCountryEntry bodyinfo) {
        // Five-way routing for the top_nav list of a TravelCountryEntry, in the same order as
        // onIntentActivityChangetopnav. A null link type or link throws NullPointerException.
        if (bodyinfo.getList().getTop_nav().get(position).getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getList().getTop_nav().get(position).getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Exact match on the lowered link. Query strings or trailing slashes defeat it and
            // send the link to the search check.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                // Family sends topicname "qz"; Island, below, sends "hd". Both go to
                // FreeTravelActivity.
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                intenthd.putExtra("topicname", "hd");
                // The title comes from the same position, so the position must be valid for every
                // lookup in this branch.
                intenthd.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                // ShipActivity is opened with no extras.
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // The length and piece-count rules are the same as in the other handlers. A link
                // that fails either one starts nothing.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // Piece 4 of the lowered link becomes the keyword.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // Unmatched type-"2" links end here with no navigation.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" entries go to the web view with the stored link.
            intent.putExtra("loadurl", bodyinfo.getList().getTop_nav().get(position).getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 游国内-banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentGNChangebanner(Context context, TravelCountryNewEntry.ListBean.BannerBean bodyinfo) {
        // Banner routing for the country channel, identical to onIntentBsChangebanner. Only
        // Chartered among the special addresses opens a screen.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Chartered is matched exactly after lower-casing.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (!strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Reaching this point means the link is not one of the five addresses, is longer
                // than 39 characters and has at least five pieces.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The keyword is the lowered fifth piece.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // Only a matching prefix path opens the search screen.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Other link types load the unchanged link.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }

    /**
     * 游出境-top Nav
     *
     * @param context
     * @param bodyinfo 对象
     */
    public static void onIntentOUTChangetopnav(Context context, int position, TravelOutEntry bodyinfo) {
        // Five-way routing for the top_nav list of a TravelOutEntry, identical to the other
        // top-nav handlers. Every lookup repeats get(position) on the same list.
        if (bodyinfo.getList().getTop_nav().get(position).getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getList().getTop_nav().get(position).getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Each special address maps to one fixed screen, and the comparisons are exact.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                // topicname "qz" goes with the Family address.
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                // topicname "hd" goes with the Island address.
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getList().getTop_nav().get(position).getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // Links that are not special still need more than 39 characters and at least five
                // pieces to be considered.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // The keyword is piece 4, lower-cased.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // A mismatch starts nothing.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" entries open the web view with the original link.
            intent.putExtra("loadurl", bodyinfo.getList().getTop_nav().get(position).getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 游出境-banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentOUTChangebanner(Context context, TravelOutNewEntry.ListBean.BannerBean bodyinfo) {
        // Banner routing for the outbound channel, identical to onIntentBsChangebanner. Chartered
        // opens its screen, the other four special addresses do nothing, and search links open the
        // results screen.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Only Chartered is routed among the special addresses.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (!strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Pieces 0 to 3 are joined for the comparison below.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // Piece 4 becomes the keyword, and later pieces are dropped.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // Only a match with the prefix's joined pieces opens the search screen.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // The stored link loads in the web view.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }

    /**
     * 周末去哪儿banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentWEEKChangebanner(Context context, TravelWeekendNewEntry.ListBean.BannerBean bodyinfo) {
        // Like the five-way top-nav handlers, except that the Family address deliberately starts
        // nothing. The title for Island comes straight from the banner bean.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Chartered opens BaoCheActivity with no extras.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                // the family link is ignored here
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                // Visa opens QianZhengActivity with no extras.
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                // Island passes topicname "hd". Because Family is skipped, "qz" is never sent from
                // this handler.
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                // Cruise opens ShipActivity.
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // Only links that are not one of the five addresses reach the search check. A
                // short link does nothing.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // The lowered fifth piece is the keyword.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // An unmatched link leaves the tap without effect.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" banners load their stored link.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);
        }
    }


    /**
     * 周末去哪儿-热门推荐
     *
     * @param context
     * @param bodyinfo 对象
     */
    public static void onIntentWEEKChangehotrec(Context context, int position, TravelWeekendEntry bodyinfo) {
        // Full five-way routing for the hot_rec list of a TravelWeekendEntry. Note that the
        // weekend banner handler skips Family, but this one routes it.
        if (bodyinfo.getList().getHot_rec().get(position).getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getList().getHot_rec().get(position).getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Each special address is compared exactly against the lowered link.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                // Family sends topicname "qz" and the hot_rec entry's title.
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getList().getHot_rec().get(position).getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                // Island sends topicname "hd" and the same entry's title.
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getList().getHot_rec().get(position).getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // Search-link rules apply here: more than 39 characters and at least five pieces.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // The keyword is piece 4 of the lowered link, for example "abc" for prefix +
                    // "abc".
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // Only a prefix match opens the search screen. Other type-"2" links start
                    // nothing.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" entries open the web view with the stored link.
            intent.putExtra("loadurl", bodyinfo.getList().getHot_rec().get(position).getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 定制游banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentActivityDingzhibanner(Context context, int position, DingzEntry.ListBean.BannerBean bodyinfo) {
        // Same branches as onIntentWEEKChangebanner: Family starts nothing, and the other four
        // special addresses open native screens. The bean is passed directly, so no list lookup
        // happens here.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Chartered opens BaoCheActivity without extras.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                // the family link is ignored here
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                // Visa opens QianZhengActivity without extras.
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                // The Island case sends topicname "hd" and the banner's own title.
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                // Cruise opens ShipActivity.
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // The same length and piece-count tests as elsewhere decide whether the link is
                // parsed.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // The fifth piece, lower-case, is the keyword.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // No match means no navigation.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" banners load their link unchanged.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }

    /**
     * 自由行-banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentActivityFreebanner(Context context, FreeTravelNewEntry.ListBean.BannerBean bodyinfo) {
        // Free-travel banner routing, identical to onIntentActivityChangebanner. None of the five
        // special addresses opens a screen, so only search links and non-"2" types lead anywhere.
        if (bodyinfo.getLink_type().equals("2")) {
            // Lower-casing here makes both the exclusions and the prefix test case-insensitive.
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            // The lowered prefix supplies the 39-character threshold and the four reference
            // pieces.
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // the special native links are ignored here
            if (!strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Only links outside the five addresses with enough length and pieces are split.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // Piece 4 is the keyword.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // Equal joined pieces open the search screen. Anything else ends silently.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // The stored link loads in the web view.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }

    /**
     * 自由行左侧主题
     * @param context
     * @param bodyinfo
     */
    public static void onIntentActivityChangeCenterpic(Context context, CenterPicEntry.ListBean bodyinfo) {
        // Same routing as onIntentActivityFreebanner, applied to a CenterPicEntry list item. All
        // five special addresses start nothing.
        if (bodyinfo.getLink_type().equals("2")) {
            // The lowered link drives the checks. A null link throws NullPointerException here.
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            // The prefix here is the same one every handler uses.
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // the special native links are ignored here
            if (!strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // The condition above already guaranteed at least five pieces.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The keyword is the lowered piece at index 4.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // Only a matching prefix path opens the search screen.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" items open the web view with the stored link.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }


    /**
     * 版子主-banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentBanzzChangebanner(Context context, BanzizhuEntry.ListBean.BannerBean bodyinfo) {
        // Banner routing identical to onIntentBsChangebanner: Chartered opens its screen, the
        // other four special addresses do nothing, and search links open the results screen.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Chartered is matched exactly on the lowered link.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (!strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Split once more to read the pieces, now that the count is known to be at least
                // five.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // Piece 4 becomes the keyword, and any later pieces are ignored.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // On a mismatch no activity starts.
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // The original link goes to the web view.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }

    /**
     * 自由行-banner
     * @param context
     * @param bodyinfo
     */
    public static void onIntentZyouxingChangebanner(Context context, ZiyouxingEntry.ListBean.BannerBean bodyinfo) {
        // Same routing as onIntentBsChangebanner, applied to a ZiyouxingEntry banner. Only
        // Chartered among the special addresses opens a screen.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // A lowered exact match is needed. The address with a trailing slash would instead
            // reach the search condition and fail its prefix match.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                //直接跳转到包车界面，不用截取字符串
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (!strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())
                    && !strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())
                    && strlinkurl.length() > strsearchlingurl.length()
                    && strlinkurl.split("/").length > 4) {
                //判断是否是旅品的网址，如果不是tag数据就返回
                String[] spStr = strlinkurl.split("/");
                // Pieces 0 to 3 are joined and compared with the prefix's pieces.
                String stra = spStr[0];
                String strb = spStr[1];
                String strc = spStr[2];
                String strd = spStr[3];
                // The fifth piece, lower-case, is the keyword.
                String strcontent = spStr[4];
                String equrla = stra + strb + strc + strd;

                //split分割给出的数据
                spStr = strsearchlingurl.split("/");
                String straa = spStr[0];
                String strba = spStr[1];
                String strca = spStr[2];
                String strda = spStr[3];
                String equrlb = straa + strba + strca + strda;
                // For prefix + "abc" this matches and the search screen opens with "abc".
                if (equrla.equals(equrlb)) {
                    Intent intentresulta = new Intent(context, SearchResultActivity.class);
                    intentresulta.putExtra("searchcontent", strcontent);
                    context.startActivity(intentresulta);
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" banners load the stored link.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);

        }
    }

    /**
     * 驴友资讯-一级界面
     *
     * @param context
     */
    public static void onIntentActivityLvzixunDetailsFirst(Context context, int position, LvyouzixunEntry.ListBean.NewsNavBean bodyinfo) {
        // Five-way routing like the top-nav handlers, but the NewsNavBean is passed in directly,
        // so the titles come from the bean itself.
        if (bodyinfo.getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // The special addresses are compared exactly with the lowered link.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                // Family sends topicname "qz" and the bean's title.
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                // Island sends topicname "hd" and the bean's title.
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                // Cruise opens ShipActivity without extras.
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // A link that is not special must exceed 39 characters and have at least five
                // pieces to be parsed.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // The keyword is piece 4 of the lowered link.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // Only a prefix match starts the search screen.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" beans open the web view with the stored link.
            intent.putExtra("loadurl", bodyinfo.getLink());
            context.startActivity(intent);
        }
    }

    /**
     * 驴友资讯-二级界面
     *
     * @param context
     */
    public static void onIntentActivityLvzixunDetailsSecond(Context context, int position, LvyouzixunEntry bodyinfo) {
        // Five-way routing for the news_list entry at position. Each use below repeats the lookup,
        // so an out-of-range position throws IndexOutOfBoundsException.
        if (bodyinfo.getList().getNews_list().get(position).getLink_type().equals("2")) {
            String strlinkurl = bodyinfo.getList().getNews_list().get(position).getLink().toLowerCase();
            String strsearchlingurla = "http://uu1.native.com/SearchDetailView/";
            String strsearchlingurl = strsearchlingurla.toLowerCase();
            // Exact, case-insensitive matching decides the special screens.
            if (strlinkurl.equals("http://uu1.native.com/Chartered".toLowerCase())) {
                Intent intentbaoche = new Intent(context, BaoCheActivity.class);
                context.startActivity(intentbaoche);
            } else if (strlinkurl.equals("http://uu1.native.com/Family".toLowerCase())) {
                Intent intentfamliy = new Intent(context, FreeTravelActivity.class);
                // The Family address sends topicname "qz" and the news entry's title.
                intentfamliy.putExtra("topicname", "qz");
                intentfamliy.putExtra("titlename", bodyinfo.getList().getNews_list().get(position).getTitle());
                context.startActivity(intentfamliy);
            } else if (strlinkurl.equals("http://uu1.native.com/Visa".toLowerCase())) {
                Intent intentqianz = new Intent(context, QianZhengActivity.class);
                context.startActivity(intentqianz);
            } else if (strlinkurl.equals("http://uu1.native.com/Island".toLowerCase())) {
                Intent intenthd = new Intent(context, FreeTravelActivity.class);
                // The Island address sends topicname "hd" and the same title.
                intenthd.putExtra("topicname", "hd");
                intenthd.putExtra("titlename", bodyinfo.getList().getNews_list().get(position).getTitle());
                context.startActivity(intenthd);
            } else if (strlinkurl.equals("http://uu1.native.com/Cruise".toLowerCase())) {
                // Cruise opens ShipActivity.
                Intent intentd = new Intent(context, ShipActivity.class);
                context.startActivity(intentd);
            } else {
                // Links that reach this test must pass the length and piece-count rules, or
                // nothing starts.
                if (strlinkurl.length() > strsearchlingurl.length() && strlinkurl.split("/").length > 4) {
                    //判断是否是旅品的网址，如果不是tag数据就返回
                    String[] spStr = strlinkurl.split("/");
                    String stra = spStr[0];
                    String strb = spStr[1];
                    String strc = spStr[2];
                    String strd = spStr[3];
                    // Piece 4 of the lowered link is the keyword. Deeper segments are dropped.
                    String strcontent = spStr[4];
                    String equrla = stra + strb + strc + strd;

                    //split分割给出的数据
                    spStr = strsearchlingurl.split("/");
                    String straa = spStr[0];
                    String strba = spStr[1];
                    String strca = spStr[2];
                    String strda = spStr[3];
                    String equrlb = straa + strba + strca + strda;
                    // Only links under the search prefix path open the results screen.
                    if (equrla.equals(equrlb)) {
                        Intent intentresulta = new Intent(context, SearchResultActivity.class);
                        intentresulta.putExtra("searchcontent", strcontent);
                        context.startActivity(intentresulta);
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, JSActivityWebView.class);
            // Non-"2" news entries load their stored link in the web view.
            intent.putExtra("loadurl", bodyinfo.getList().getNews_list().get(position).getLink());
            context.startActivity(intent);
        }
    }
}
