/*
 * Collects a star rating, comment text and up to three photos for one order item, then posts them
 * to the server as a comment. Photos come back from another activity as bitmaps, are written to
 * PNG files and kept in the shared static list Bimp.tempSelectBitmap, which the grid adapter also
 * reads. With photos, submitting first fetches temporary storage credentials, builds an OSS client
 * and uploads each file on a worker thread, collecting public URLs in urls. It then sends message
 * 1 to the handler, which calls Submit_Comment on the main thread. The shared list is cleared
 * after a successful post and in onDestroy, so a selection does not carry over to the next screen.
 */
package com.quamevo.shanimalpark.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quamevo.shanimalpark.MyApplication;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OssTokenBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Bimp;
import com.quamevo.shanimalpark.utils.ImageItem;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.utils.Utils;
import com.quamevo.shanimalpark.view.RatingBar;
import com.quamevo.shanimalpark.view.RoundRectImageView;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CommentActivity extends MyBaseActivity {

    /**
     * Request code for the photo screen; onActivityResult handles only results carrying this code.
     */
    public static final int REQUEST_CODE1 = 1;
    @BindView(R.id.iv_comment)
    RoundRectImageView img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rating_comment)
    RatingBar ratingBar1;
    @BindView(R.id.edit_comment)
    EditText edit_comment;
    @BindView(R.id.grid_img)
    MyGridView gridview;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Star count taken from the rating bar listener; stays 0 if the bar is never touched and is
     * sent as the "star" field.
     */
    private int ratingbaenum;
    /**
     * Token response, kept after parsing because uploadfile reads the bucket name and the URL
     * domain from it.
     */
    private OssTokenBean mBean;
    /**
     * Rebuilt on every successful token fetch; uploadfile needs it set before it runs.
     */
    private OSS mOss;
    private String imgurl;
    /**
     * Created fresh in uploadPic and filled on the main thread as each upload succeeds;
     * Submit_Comment joins it into one field.
     */
    List<String> urls;
    /**
     * These three ids come from intent extras in onCreate and are sent unchanged with the comment.
     */
    String orderid;
    String shopid;
    String spuid;

    /**
     * Created while the activity is constructed on the main thread, so it runs there. uploadPic
     * sends message 1 from its worker thread, and the submit, with its toasts and views, then runs
     * on the main thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Submit_Comment();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_view);
        ButterKnife.bind(this);
        mTitle.setText("发表评价");
        // The item image URL is loaded asynchronously; the placeholder shows while it loads and
        // the error drawable shows if it fails.
        String imgurl2 = getIntent().getStringExtra("img");
        Glide.with(this)
                .load(imgurl2)
                .diskCacheStrategy(MyApplication.strategy)
                .placeholder(R.drawable.imageloading)
                .error(R.drawable.imageerror)
                .into(img);
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_price.setText("￥" + getIntent().getStringExtra("price"));
        orderid = getIntent().getStringExtra("orderid");
        shopid = getIntent().getStringExtra("shopid");
        spuid = getIntent().getStringExtra("spuid");
        ratingBar1.setClickable(true);//设置可以点击
        ratingBar1.setStepSize(RatingBar.StepSize.Full);//设置每次评分的改变值
        // The listener casts the float count to int, so 3.0 becomes 3 and any fraction is dropped.
        ratingBar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float count) {
                Log.d("RatingBar", "RatingBar-Count=" + count);
                ratingbaenum = (int) count;
            }
        });
        intiview();
    }

    /**
     * Wired by the binding class to the back button and the submit button.
     */
    public void oncilck(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.btn_resit:
                // With photos, the comment is sent later through the handler once the token has
                // arrived and the uploads end. Without photos it is sent directly.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    getOsstoken();
                } else {
                    Submit_Comment();
                }
                break;
        }
    }

    /**
     * 初始化 GridView
     */
    private void intiview() {
        picsBind();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                // Only a tap on the cell whose index equals the photo count opens the photo
                // screen; taps on photo cells do nothing. With two photos, position 2 opens it.
                if (position == Bimp.tempSelectBitmap.size()) {
                    Intent intent1 = new Intent(CommentActivity.this, UserHeadimgSetDialogActivity2.class);
                    startActivityForResult(intent1, REQUEST_CODE1);
                }
            }
        });
    }

    /**
     * A new adapter is set each time, so the grid redraws from the current contents of the shared
     * list, for example after a photo is added.
     */
    public void picsBind() {
        UploadImgGridAdapter adapter = new UploadImgGridAdapter(this);
        gridview.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE1) {
            // No intent or no extras means there is no bitmap to read, so nothing is added.
            if (data == null) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            // The limit is checked after the photo screen returns, so a fourth photo is discarded
            // after it was taken.
            if (Bimp.tempSelectBitmap.size() >= 3) {
                Toast.makeText(this, "最多只能选择3张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The file name comes from uptime in milliseconds, so 123456 gives Utils.PATH +
            // "123456.png".
            String path = Utils.PATH + SystemClock.uptimeMillis() + ".png";
            BufferedOutputStream bos;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(path, false));
                // PNG is lossless, so Bitmap.compress ignores the quality value 80.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
                bos.flush();
                bos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // A write failure returns above, so no item is added for it.
            ImageItem takePhoto = new ImageItem();
            takePhoto.setBitmap(bitmap);
            takePhoto.setImagePath(path);
            // This id becomes the object key in uploadfile and the tail of the public URL. It
            // comes from a second uptime read, so it can differ from the file name.
            takePhoto.setImageId("mandroid/" + SystemClock.uptimeMillis() + ".png");
            Bimp.tempSelectBitmap.add(takePhoto);
            picsBind();
        }
    }

    /**
     * Sends the comment form. Empty text shows a toast and returns before any request is built or
     * sent.
     */
    private void Submit_Comment() {
        RequestParams requestParams = new RequestParams();
        String content = edit_comment.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "原因不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins the uploaded URLs with commas, so ["a", "b"] becomes "a,b". urls holds only
        // uploads whose success callback has run.
        if (Bimp.tempSelectBitmap.size() > 0) {
            StringBuffer res = new StringBuffer();
            for (int i = 0; i < urls.size(); i++) {
                res.append(urls.get(i));
                if (i != (urls.size() - 1)) {
                    res.append(",");
                }
            }
            requestParams.addBodyParameter("ImgStrs", res.toString().trim());
        }
        requestParams.addBodyParameter("orderdetaileid", orderid);
        // The login token is read from stored data under the key "logt"; the token request sends
        // it as well.
        requestParams.addBodyParameter("token", Util.getDataOut(this, "logt"));
        requestParams.addBodyParameter("content", content);
        requestParams.addBodyParameter("shopid", shopid);
        requestParams.addBodyParameter("spuid", spuid);
        requestParams.addBodyParameter("star", ratingbaenum + "");
        requestParams.addBodyParameter("ch", "1");
        String url = getResources().getString(R.string.service_host_address).
                concat("/api/app/comment/addComment");
        NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean bean) {
                try {
                    // Code "0" is success: the screen clears the shared photo list, closes, and
                    // posts 0 with tag "refreshorder" so subscribers can reload orders. Any other
                    // code only shows the server message.
                    if (bean.getCode().equals("0")) {
                        Toast.makeText(CommentActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                        Bimp.tempSelectBitmap.clear();
                        finish();
                        EventBus.getDefault().post(0, "refreshorder");
                    } else {
                        Toast.makeText(CommentActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("dgg", bean.getData());
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(CommentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取oss上传token
     */
    private void getOsstoken() {
        // POSTs the login token and reads the reply with Gson; only code "0" leads to uploads.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("token", Util.getDataOut(this, "logt"));
        requestParams.addBodyParameter("ch", "1");
        String url = getResources().getString(R.string.service_host_address).
                concat(getString(R.string.getStsToken));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, url, requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    Gson gson = new Gson();
                    mBean = gson.fromJson(responseInfo.result.toString(), OssTokenBean.class);
                    if ("0".equals(mBean.getCode())) {
                        // Credentials are built from the reply's access key id, secret and
                        // security token.
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mBean.getData().getAccessKeyId(), mBean.getData().getAccessKeySecret(), mBean.getData().getSecurityToken());
                        ClientConfiguration conf = new ClientConfiguration();
                        // Timeouts are in milliseconds: 15 * 1000 = 15000 ms, or 15 seconds.
                        conf.setConnectionTimeout(15 * 1000); // 连接超时
                        conf.setSocketTimeout(15 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数
                        OSSLog.enableLog();
                        mOss = new OSSClient(getApplicationContext(), mBean.getData().getEndpoint(), credentialProvider, conf);
                        // uploadPic needs the client and blocks on each upload until it finishes,
                        // so it starts here, off the main thread.
                        new Thread(new Runnable() {
                            public void run() {
                                uploadPic();
                            }
                        }).start();
                    } else {
                        // Without credentials nothing is uploaded and the comment is not sent.
                        Toast.makeText(CommentActivity.this, "获取上传凭证失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed token request shows its message and stops the submit there.
                Toast.makeText(CommentActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * oss上传文件，等待上传结束
     *
     * @param fname   本地文件路径
     * @param absPath 在oss上的对象名
     */
    private void uploadfile(final String fname, final String absPath) {
        // Uploads local file fname to object key absPath in the bucket named by the token reply,
        // and blocks the calling thread until the upload ends.
        PutObjectRequest put = new PutObjectRequest(mBean.getData().getBucketName(), absPath, fname);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/png");
        try {
            // 文件内容的md5验证
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(fname));
        } catch (IOException e) {
            // If hashing fails, the upload still goes ahead without the MD5 header.
            e.printStackTrace();
        }
        put.setMetadata(metadata);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                com.lidroid.mutils.utils.Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // asyncPutObject starts the transfer, and waitUntilFinished below blocks until it ends, so
        // uploadPic uploads files one at a time in list order.
        OSSAsyncTask task = mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                com.lidroid.mutils.utils.Log.d("PutObject", "UploadSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Public URL is domain + "/" + key; domain D with key "mandroid/123.png"
                        // gives "D/mandroid/123.png".
                        String url = mBean.getData().getDomainName() + "/" + absPath;
                        urls.add(url);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    com.lidroid.mutils.utils.Log.e("ErrorCode", serviceException.getErrorCode());
                    com.lidroid.mutils.utils.Log.e("RequestId", serviceException.getRequestId());
                    com.lidroid.mutils.utils.Log.e("HostId", serviceException.getHostId());
                    com.lidroid.mutils.utils.Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        task.waitUntilFinished();
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        try {
            int count = Bimp.tempSelectBitmap.size();
            if (count == 0) {
                Toast.makeText(this, "请选择上传的图片", Toast.LENGTH_SHORT).show();
                return;
            }
            // A fresh list on each attempt, so a second submit does not repeat URLs from the
            // first.
            urls = new ArrayList<>();
            String uploadBuffer = getResources().getString(R.string.service_host_address).
                    concat(getString(R.string.upload)).concat("?relationtype=0&ch=1");
            for (int i = 0; i < count; i++) {
                ImageItem item = Bimp.tempSelectBitmap.get(i);
                String msg = item.getImagePath();//本地路径
                String inName = item.getImageId();//在oss服务器上面命名
                // Items with an empty path or the literal text "null" are skipped.
                if (!TextUtils.isEmpty(msg) && !"null".equals(msg)) {
                    uploadfile(msg, inName);//上传图片
                }
            }
            // Sent only after the loop ends, and each uploadfile call has blocked until its upload
            // ended, so the submit starts after all uploads.
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The photo list is static and shared, so it is cleared here to keep old photos out of the
        // next screen.
        Bimp.tempSelectBitmap.clear();
    }

    @Override
    public String getActivityName() {
        return "商品评价Activity";
    }
}
