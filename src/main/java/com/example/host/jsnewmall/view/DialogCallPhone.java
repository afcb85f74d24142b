/*
 * Shows a confirm dialog for the service hotline before handing the number to the phone's dialer;
 * cancelling does nothing.
 */
package com.example.host.jsnewmall.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.host.jsnewmall.utils.PhoneUtils;

/**
 * 客服电话对话框: shows the service line {@link PhoneUtils#PHONE}; "呼叫" opens the dialer with it.
 */
public class DialogCallPhone {

    public static void showdialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("客服热线")
                .setMessage(PhoneUtils.PHONE)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the number in the dialer, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PhoneUtils.PHONE));
                        // Starting an activity from a non-Activity context requires a new task,
                        // otherwise startActivity throws.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
