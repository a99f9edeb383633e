/*
 * Shows a pending app upgrade from Bugly Beta and drives its download. onCreate fills the labels
 * from Beta's upgrade info, sets the button text from the current download task and registers a
 * download listener. That listener updates the progress bar, the percentage text and the button on
 * each event until onDestroy unregisters it. updateBtn maps a task's status to the button label
 * and is shared by the initial setup, the start button and every callback. The back key is
 * intercepted so the screen stays open.
 */
package com.quamevo.shanimalpark.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quamevo.shanimalpark.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {
    private TextView tv;
    private TextView title;
    private TextView content;
    private TextView version;
    private TextView time;
    private TextView size;
    private ProgressBar progressBar1;
    private Button cancel;
    private Button start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView or
        // the framework throws.
        requestWindowFeature(1);
        setContentView(R.layout.activity_upgrade);

        tv = this.<TextView>getView(R.id.tv);
        title = this.<TextView>getView(R.id.title);
        version = this.<TextView>getView(R.id.version);
        size = this.<TextView>getView(R.id.size);
        time = this.<TextView>getView(R.id.time);

        content = this.<TextView>getView(R.id.content);

        cancel = this.<Button>getView(R.id.cancel);
        start = this.<Button>getView(R.id.start);
        progressBar1 = this.<ProgressBar>getView(R.id.progressBar1);

        // The bar starts visible at 0 of 100 and stays in percent for the callbacks below.
        progressBar1.setVisibility(View.VISIBLE);
        progressBar1.setMax(100);
        progressBar1.setProgress(0);

        // Sets the button label from the existing task before any callback arrives, for example
        // "继续下载" when a paused download exists.
        updateBtn(Beta.getStrategyTask());

        // Each label keeps its layout text as a prefix and gets the value appended, here the bytes
        // already saved.
        tv.setText(tv.getText().toString() + Beta.getStrategyTask().getSavedLength());
        title.setText(title.getText().toString() + Beta.getUpgradeInfo().title);
        version.setText(version.getText().toString() + Beta.getUpgradeInfo().versionName);
        size.setText(size.getText().toString() + Beta.getUpgradeInfo().fileSize);
        time.setText(time.getText().toString() + Beta.getUpgradeInfo().publishTime);
        content.setText(Beta.getUpgradeInfo().newFeature);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task Beta returns decides the new label, for example "暂停" while it is
                // downloading.
                DownloadTask task = Beta.startDownload();
                updateBtn(task);
            }
        });

        // Only one listener is registered, and onDestroy removes it so callbacks stop touching
        // this screen's views.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                updateBtn(downloadTask);
                // Multiplying before dividing keeps the long math exact: 512 of 2048 bytes gives
                // 51200 / 2048 = 25. This requires a non-zero total length.
                int i = (int) (downloadTask.getSavedLength() * 100 / downloadTask.getTotalLength());
                progressBar1.setProgress(i);
                tv.setText(i + "%");
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateBtn(downloadTask);
                int i = (int) (downloadTask.getSavedLength() * 100 / downloadTask.getTotalLength());
                progressBar1.setProgress(i);
                tv.setText(i + "%");
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                updateBtn(downloadTask);
                // Shows "下载失败!" in place of the percentage and a long "网络异常!" toast.
                tv.setText("下载失败!");
                Toast.makeText(UpgradeActivity.this, "网络异常!", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Beta.unregisterDownloadListener();
    }

    /**
     * Status 0, 4 and 5 show "开始下载", status 1 shows "安装" and hides the bar, status 2 shows "暂停",
     * status 3 shows "继续下载", and any other status leaves the text unchanged.
     */
    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case 0:
            case 4:
            case 5:
                start.setText("开始下载");
                break;
            case 1:
                start.setText("安装");
                progressBar1.setVisibility(View.GONE);
                break;
            case 2:
                start.setText("暂停");
                break;
            case 3:
                start.setText("继续下载");
                break;
        }
    }

    public <T extends View> T getView(int id) {
        // The cast is unchecked, so the caller's choice of T must match the view or the assignment
        // throws ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity's default back handling, so the
        // back key does not close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
