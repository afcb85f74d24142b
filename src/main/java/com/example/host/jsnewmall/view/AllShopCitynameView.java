/*
 * Shows a full-screen, dimmed popup that lists CitynameEntry items. Tapping a row makes it the
 * only checked entry, passes its name and id to CallBackUi and closes the popup. A touch released
 * below the top of ln_pop_layout_a also closes it. The list given to the constructor is kept and
 * changed in place, so its checked flags stay set after the popup is gone.
 */
package com.example.host.jsnewmall.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.host.jsnewmall.adapter.AllShopCitynameAdapter;
import com.example.host.jsnewmall.model.CitynameEntry;
import com.example.host.jsnewmall.model.HomeViewPagerInfo;
import com.uu1.nmw.R;

import java.util.List;

public class AllShopCitynameView extends PopupWindow {
    private List<CitynameEntry> mData;
    private ListView mListSearcha;
    private AllShopCitynameAdapter mAdapter;
    private Context mContext;
    private View contentView;

    public AllShopCitynameView(Activity context, final List<CitynameEntry> data, final CallBackUi callBackUi) {
        mContext = context;
        mData = data;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindow_shoptype_view, null);
        mListSearcha = (ListView) contentView.findViewById(R.id.searchresult_list_a);
        mAdapter = new AllShopCitynameAdapter(mContext, mData);
        mListSearcha.setAdapter(mAdapter);
        mListSearcha.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row is toggled and every other row is cleared, so at most one entry
                // stays checked. Tapping a row that is already checked leaves none checked, yet it
                // is still reported.
                data.get(position).setIschecked(!data.get(position).ischecked());
                for (int i = 0; i < data.size(); i++) {
                    if (i != position) {
                        data.get(i).setIschecked(false);
                    }
                }
                // mData and data are the same list, so the name and id come from the entry that
                // was just toggled.
                callBackUi.onRequestUi(mData.get(position).getName(), mData.get(position).getId());
                popdismiss();
            }
        });
        int h = WindowManager.LayoutParams.MATCH_PARENT;
        int w = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(w);

        // 设置弹出窗体的高
        this.setHeight(h);

        // 设置背景
        int colorbg = 0xb0000000;
        // ColorDrawable takes ARGB, so alpha 0xb0 (176 of 255) gives a black layer about 69%
        // opaque behind the list.
        ColorDrawable dw = new ColorDrawable(colorbg);
        this.setBackgroundDrawable(dw);

        // Being focusable lets the popup take key events such as Back, and outside-touchable lets
        // a touch outside the window dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 触摸点击

        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Only a release counts. For example, if the panel top is 300, a release at y 450
                // dismisses and one at y 120 does not.
                int height = contentView.findViewById(R.id.ln_pop_layout_a).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }

                }
                // Returning true takes every touch that reaches contentView, so those touches go
                // no further.
                return true;
            }

        });

    }

    public void showResultaPopup(View parent, List<HomeViewPagerInfo> result) {

    }

    private void popdismiss() {
        dismiss();
    }

    /**
     * This is called once for each tap, before the popup dismisses itself.
     */
    public interface CallBackUi {
        void onRequestUi(String name, String id);
    }

    public void showpop(View parent) {
        // showAsDropDown puts the popup under the anchor's bottom-left corner and stretches it to
        // full width and height.
        this.showAsDropDown(parent);

    }
}
