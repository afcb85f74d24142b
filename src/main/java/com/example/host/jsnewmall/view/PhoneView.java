package com.example.host.jsnewmall.view;

import android.content.Context;

/**
 * The call row of the detail dialogs: the same job as {@link DialogCallPhone}, which it hands on to.
 */
public class PhoneView {

    public static void onCallphone(Context context) {
        DialogCallPhone.showdialog(context);
    }
}
