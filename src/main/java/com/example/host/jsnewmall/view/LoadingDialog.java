package com.example.host.jsnewmall.view;

import android.app.Dialog;
import android.content.Context;

import com.uu1.nmw.R;

/**
 * The "加载中" dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
