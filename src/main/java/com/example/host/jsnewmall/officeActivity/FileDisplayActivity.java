/*
 * Downloads one file, given by URL, into the app cache and then opens it in another app. show
 * starts the screen with the URL as an extra. onCreate builds a Retrofit LoadFileApi and queues
 * the download. The callback writes the body to file and posts FINISH_CODE or ERROR_CODE to
 * handler, which updates the status text and, on success, calls openFile. file is shared by these
 * steps and is set before the download is queued, so the callback and handler can both use it.
 */
package com.example.host.jsnewmall.officeActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.BaseActivity;
import com.example.host.jsnewmall.utils.NetUrlUtils;
import com.uu1.nmw.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Previews an office attachment that is not a picture: fetches the file through LoadFileApi into the
 * cache folder and hands it to a viewer app of the device.
 */
public class FileDisplayActivity extends BaseActivity {
    /**
     * These are the codes the download callback posts to handler; they only need to differ from
     * each other.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private TextView mTvstate;
    private File file;

    /**
     * The URL should end in the file's name, because onCreate uses the text after its last slash
     * as the cache file name.
     */
    public static void show(Context context, String url) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display_view);
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("文件预览");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvstate = (TextView) findViewById(R.id.tv_file_display_state);
        // A missing extra leaves url null, and the next line then throws.
        String url = getIntent().getStringExtra("url");
        // The cache name is whatever follows the last '/', so a URL ending in /docs/plan.pdf gives
        // plan.pdf. With no slash, lastIndexOf gives -1, so the substring starts at 0 and the
        // whole URL is used. Two URLs that end in the same name share one cache file, and the
        // later download overwrites the earlier one.
        file = new File(getCacheDir(), url.substring(url.lastIndexOf('/') + 1));
        mTvstate.setText("正在下载:" + file.getName());
        // No converter is added, which is why the call returns a raw ResponseBody.
        LoadFileApi api = new Retrofit.Builder().baseUrl(NetUrlUtils.getBaseUrl()).build().create(LoadFileApi.class);
        api.loadPdfFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The stream opens before the status is checked, so a failed reply still creates
                // or empties the cache file before ERROR_CODE is posted.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException(String.valueOf(response.code()));
                    }
                    // bytes() reads the whole body into memory before writing, so a large file
                    // needs that much heap.
                    out.write(response.body().bytes());
                    handler.sendEmptyMessage(FINISH_CODE);
                } catch (IOException e) {
                    // A non-2xx status and a write error both land here and show the same failure
                    // text.
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or call failure produces the same status as a bad reply code.
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }

    /**
     * This handler is created while the activity is built, so it runs on the main thread; view
     * updates from the Retrofit callback go through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // file.length() reads the size on disk after the write, so a 2048-byte body
                    // shows as (2048字节).
                    mTvstate.setText("已下载:" + file.getName() + " (" + file.length() + "字节)");
                    openFile();
                    break;
                case ERROR_CODE:
                    mTvstate.setText("文件下载失败:" + file.getName());
                    break;
            }
        }
    };

    /** Hands the downloaded file to an app that views its type. */
    private void openFile() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The authority must match a FileProvider declared for this package with a path that
        // covers the cache folder; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // This flag lets the viewer app read the content URI without needing access to this app's
        // storage.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mTvstate.setText("没有可以打开" + file.getName() + "的应用");
        }
    }
}
