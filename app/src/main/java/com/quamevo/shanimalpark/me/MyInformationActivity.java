/*
 * Lets the user view and edit a profile whose fields start from values stored through
 * Util.getDataOut and are changed in place, through a date picker, or through child activities.
 * Results from the address, avatar and sex screens come back through onActivityResult, keyed by
 * request codes 1, 2 and 3. A new avatar goes from the picker to getOsstoken, which fetches
 * temporary storage credentials and builds mOss, then to uploadfile on a worker thread; a
 * successful upload sets img_path. Pressing the title's right button runs initData, which
 * validates and posts the form, sending img_path as imgUrl once it is set.
 */
package com.quamevo.shanimalpark.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.squareup.picasso.Picasso;
import com.quamevo.shanimalpark.MyBaseActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.bean.OssTokenBean;
import com.quamevo.shanimalpark.net.BaseBean;
import com.quamevo.shanimalpark.net.NetUtils;
import com.quamevo.shanimalpark.utils.Util;
import com.quamevo.shanimalpark.view.CircleImageView;
import com.quamevo.shanimalpark.view.WPopupWindow;
import com.quamevo.shanimalpark.view.WheelView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Field injection needs the bound fields to be non-private, which is why the views below have
 * package access.
 */
public class MyInformationActivity extends MyBaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.my_img)
    CircleImageView mMyImg;
    @BindView(R.id.my_phone)
    EditText mMyPhone;
    @BindView(R.id.my_name)
    EditText mMyName;
    @BindView(R.id.my_birthday)
    TextView mMyBirthday;
    @BindView(R.id.my_sex)
    TextView mMySex;
    @BindView(R.id.my_address)
    TextView mMyAddress;
    @BindView(R.id.my_id)
    EditText mMyId;
    /**
     * Sex code sent by initData: 0 when the label reads 男, otherwise 1, matching initView's
     * reading of a stored "0".
     */
    private int index;
    /**
     * Public avatar URL; stays empty until an upload succeeds, and while empty initData leaves
     * imgUrl out of the request.
     */
    private String img_path = "";
    /**
     * onActivityResult tests the literal 2 rather than this constant, so a change here must be
     * made there too.
     */
    private static final int PHOTO_REQUEST_CUT = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinformation);
        // Must follow setContentView and come before initView, which writes to the bound fields;
        // without it those fields are null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("我的资料");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        mTvRight.setTextColor(Color.parseColor("#C5D942"));

        // Each field is prefilled from a locally stored value under its key; the avatar key is
        // rewritten after every successful upload.
        mMyName.setText(Util.getDataOut(this, "realname"));
        mMyBirthday.setText(Util.getDataOut(this, "birthday"));
        String imgUrl = Util.getDataOut(this, "imgurl");
        // No stored URL shows the bundled default head; otherwise Picasso shows a placeholder
        // while loading and the same image on error.
        if (TextUtils.isEmpty(imgUrl)) {
            mMyImg.setImageResource(R.drawable.head_default);
        } else {
            Picasso.with(this).load(imgUrl).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(mMyImg);
        }
        mMyPhone.setText(Util.getDataOut(this, "mobile"));
        mMyId.setText(Util.getDataOut(this, "idcard"));
        // Only a stored "0" shows 男; any other value, including an empty one, shows 女.
        if ("0".equals(Util.getDataOut(this, "sex"))) {
            mMySex.setText("男");
        } else {
            mMySex.setText("女");
        }
        mMyAddress.setText(Util.getDataOut(this, "address"));


        // Removes a digit typed into the name: onTextChanged records where the change began, and
        // afterTextChanged deletes the character there if it is 0 to 9. Only that one position is
        // checked, so pasting "1a" at 0 loses the 1 but pasting "a1" keeps it.
        mMyName.addTextChangedListener(new TextWatcher() {
            // Starts at -1 but is always set by onTextChanged before afterTextChanged runs for the
            // same edit.
            int editPos = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editPos = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String tmp = s.toString();

                    // Clearing the field leaves nothing to inspect.
                    if (tmp.equals("")) {
                        return;
                    }
                    // A deletion at the end leaves no character at editPos; that indexing failure
                    // lands in the catch below, which only logs, so the text stays as it is.
                    char keyChar = tmp.split("")[editPos].toCharArray()[0];
                    if (keyChar >= '0' && keyChar <= '9') {
                        // Deleting fires this watcher again with the same start, so the character
                        // that shifts into that slot is checked in turn; pasting "12" at 0 into
                        // "ab" ends as "ab".
                        s.delete(editPos, editPos + 1);
                    }
                } catch (Exception e) {
                    // The exception is built only to print a stack trace carrying that message;
                    // nothing is rethrown and the text is left unchanged.
                    try {
                        throw new Exception("输入框只能输入中文或者英文出错");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Set by onActivityResult from the address screen's extras; only the names reach the screen,
     * and initData sends only the displayed text.
     */
    private String str_p, str_c, str_a, str_pcode, str_ccode, str_acode;

    @OnClick({R.id.back1, R.id.tv_right, R.id.my_rl_img, R.id.my_rl_birth, R.id.my_rl_sex, R.id.my_rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.tv_right:
                // Saving runs the validation and request in initData; the screen closes only when
                // the server answers code "0".
                initData();
                break;
            case R.id.my_rl_img:
                //打开图片选择,单选并裁剪为圆形
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);

                // The cropped image comes back to onActivityResult under request code 2.
                startActivityForResult(new Intent(this, ImageGridActivity.class), PHOTO_REQUEST_CUT);
                break;
            case R.id.my_rl_birth:
                initTimePicker();
                break;
            case R.id.my_rl_sex:
                Intent intent_sex = new Intent(MyInformationActivity.this, Sex_Activity.class);
                // The chosen label returns under request code 3 in the "sex" extra.
                startActivityForResult(intent_sex, 3);
                break;
            case R.id.my_rl_address:
                Intent intent_address = new Intent(MyInformationActivity.this, AddressActivity.class);
                // The address parts return under request code 1.
                startActivityForResult(intent_address, 1);
                break;
        }
    }

    /**
     * 修改用户信息
     */
    private void initData() {
        // Phone and id checks run after some parameters are added; an invalid value returns early
        // and the partly built request is dropped.
        String my_phone = mMyPhone.getText().toString();
        String my_id = mMyId.getText().toString();
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        // An avatar URL is sent only once an upload has succeeded while this screen is open.
        if (!img_path.equals("")) {
            params.addBodyParameter("imgUrl", img_path);
        }
        params.addBodyParameter("name", mMyName.getText().toString());
        if (mMySex.getText().toString().equals("男")) {
            index = 0;
        } else {
            index = 1;
        }
        String address = mMyAddress.getText().toString();
        // "--" is treated as no address and sent as an empty location.
        if (address.equals("--")) {
            address = "";
        }
        params.addBodyParameter("location", address);
        params.addBodyParameter("sex", "" + index);
        // An empty phone number passes; only a non-empty one must match Util.isMobileNO.
        if (!TextUtils.isEmpty(my_phone) && !Util.isMobileNO(my_phone)) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        params.addBodyParameter("mobile", my_phone);
        params.addBodyParameter("birthday", mMyBirthday.getText().toString());
        // Same rule as the phone: an empty id card passes and a non-empty one must pass
        // Util.isLegalId.
        if (!TextUtils.isEmpty(my_id) && !Util.isLegalId(my_id)) {
            Toast.makeText(this, "身份证格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        params.addBodyParameter("idcard", my_id);
        params.addBodyParameter("ch", "1");
        String url = this.getResources().getString(R.string.service_host_address) + "/api/app/userinfo/updUserInfo";
        NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // Any other code shows nothing and leaves the screen open.
                if (baseBean.getCode().equals("0")) {
                    Toast.makeText(MyInformationActivity.this, baseBean.getDesc(), Toast.LENGTH_SHORT).show();
                    // Posts 0 under the tag "refresh" so subscribers can reload the profile before
                    // this screen closes.
                    EventBus.getDefault().post(0, "refresh");
                    finish();
                }
            }

            @Override
            public void onFailure(String info) {
                Toast.makeText(MyInformationActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a bottom popup with a two-entry wheel; confirming copies the centred entry into the
     * sex label, and cancelling only closes the popup.
     */
    private void get_sex() {
        final View view = LayoutInflater.from(MyInformationActivity.this).inflate(R.layout.sex_wheelview, null);
        final WheelView picker = (WheelView) view.findViewById(R.id.wheel);
        picker.addData("男");
        picker.addData("女");
        picker.setCenterItem(2);
        picker.setTextSize(30f);
        picker.setLineColor(0xFFFFFFFF);
        RelativeLayout re = (RelativeLayout) view.findViewById(R.id.re_mian);
        final WPopupWindow popupWindow = new WPopupWindow(view);
        popupWindow.showAtLocation(re, Gravity.BOTTOM, 0, 0);

        view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself becomes the value initData maps to 0 or 1.
                mMySex.setText(picker.getCenterItem() + "");
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Builds a picker showing year, month and day only, opened on today's date rather than the
     * stored birthday; a selection is written as text by getTime.
     */
    private void initTimePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The birthday is kept only as this text and sent as-is by initData.
                mMyBirthday.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .setContentSize(21)
                .build();

        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Formats with the default locale, e.g. 7 March 1990 becomes "1990-03-07".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each branch relies on the data it receives, so a cancelled
        // child is handled by the null and empty checks below.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // 城市选择
            try {
                // A null Intent throws here, and the catch below only logs it, leaving the address
                // unchanged.
                str_p = data.getStringExtra("pname");
                str_c = data.getStringExtra("cname");
                str_a = data.getStringExtra("aname");
                str_pcode = data.getStringExtra("pcode");
                str_ccode = data.getStringExtra("ccode");
                str_acode = data.getStringExtra("acode");
                // All six parts empty means nothing was chosen and the current address stays.
                if ("".equals(str_p) && "".equals(str_pcode) && "".equals(str_c) && "".equals(str_ccode) && "".equals(str_a)
                        && "".equals(str_acode)) {
                    return;
                }
                // With an area both name and code must be non-empty, giving "P-C-A"; otherwise
                // only "P-C" is shown.
                if (!"".equals(str_a) && !"".equals(str_acode)) {
                    mMyAddress.setText(str_p + "-" + str_c + "-" + str_a);
                } else {
                    mMyAddress.setText(str_p + "-" + str_c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //裁剪
        if (requestCode == 2) {
            // Backing out of the picker returns no data, so the avatar stays as it was.
            if (data == null) {
                return;
            }
            // Single mode is set before launch, so only the first item is used.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images.size() > 0) {
                mPath = images.get(0).path;
                // The object name is the part after "cropTemp" plus one separator:
                // ".../cropTemp/IMG_1.jpg" gives "mandroid/IMG_1.jpg". Without the marker, a is -1
                // and the name starts at index 8 of the path.
                int a = mPath.indexOf("cropTemp");
                mImgName = "mandroid/" + mPath.substring(a + 9);
                // mPath and mImgName must be set before this call, because uploadfile reads both
                // on a worker thread.
                getOsstoken();
            }
        }

        if (requestCode == 3) {
            if (data == null) {
                return;
            }
            String sex = data.getStringExtra("sex");
            // An empty choice keeps the current label.
            if (sex.equals("")) {
                return;
            }
            mMySex.setText(sex);
        }
    }

    ///sts上传图片
    private OssTokenBean mBean;
    /**
     * Built by getOsstoken from the latest temporary credentials and used by uploadfile; a new
     * avatar choice builds a new client.
     */
    private OSS mOss;
    /**
     * Object key in the bucket, derived from the cropped file's path in onActivityResult.
     */
    private String mImgName;
    /**
     * Local path of the cropped image; it is both the upload source and the input for the MD5
     * check.
     */
    private String mPath;

    /**
     * Asks the app server for temporary storage credentials, parses them with Gson into mBean, and
     * on code "0" builds mOss with a 15-second connect and socket timeout, at most 5 concurrent
     * requests and 2 retries, then starts the upload.
     */
    private void getOsstoken() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", Util.getDataOut(this, "logt"));
        params.addBodyParameter("ch", "1");

        String url = this.getResources().getString(R.string.service_host_address) + getString(R.string.getStsToken);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                try {
                    Gson gson = new Gson();
                    // A malformed reply throws inside this try and is only logged, so no upload
                    // starts.
                    mBean = gson.fromJson(stringResponseInfo.result.toString(), OssTokenBean.class);
                    // A non-"0" code leaves mBean replaced but starts no upload and shows nothing.
                    if ("0".equals(mBean.getCode())) {
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mBean.getData().getAccessKeyId(), mBean.getData().getAccessKeySecret(), mBean.getData().getSecurityToken());
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
                        OSSLog.enableLog();
                        mOss = new OSSClient(getApplicationContext(), mBean.getData().getEndpoint(), credentialProvider, conf);
                        // uploadfile blocks on waitUntilFinished, so it runs on its own thread
                        // rather than on the main thread where this callback runs.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadfile();
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed token request is reported to the user, and img_path keeps its previous value.
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(MyInformationActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Puts the file at mPath into the bucket from mBean under key mImgName, declared as JPEG.
     */
    private void uploadfile() {
        PutObjectRequest put = new PutObjectRequest(mBean.getData().getBucketName(), mImgName, mPath);

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        try {
            // The MD5 lets the storage service reject a corrupted upload; if reading the file
            // fails, the request goes out without it.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(mPath)); // 校验MD5
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);

        // 上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                // Progress is only logged, with nothing shown to the user.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // Both callbacks run off the main thread, so every view or Toast change is posted through
        // runOnUiThread.
        OSSAsyncTask task = mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The public URL is the domain plus "/" plus the key, e.g. domain +
                        // "/mandroid/IMG_1.jpg"; it is stored locally right away, so the next
                        // initView shows it even if the form is never saved.
                        img_path = mBean.getData().getDomainName() + "/" + mImgName;
                        Picasso.with(MyInformationActivity.this).load(img_path).into(mMyImg);
                        Util.saveDataInto(MyInformationActivity.this, "imgurl", img_path);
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
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Client and service errors share one message to the user; their details go only
                // to the log.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyInformationActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        // Keeps the worker thread alive until the callback above has run.
        task.waitUntilFinished();  // 等待上传完成
    }

    /**
     * Sends the file at path as a multipart "img" field and takes the first entry of the reply's
     * "data" array as the avatar URL, showing the local file as the new image.
     */
    private void upLoadIma(final String path) {
        RequestParams params = new RequestParams();

        params.addBodyParameter("relationtype", "0");
        params.addBodyParameter("ch", "1");
        params.addBodyParameter("img", new File(path));
        String url = this.getResources().getString(R.string.service_host_address) + getString(R.string.upload);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                String response = stringResponseInfo.result.toString();
                Log.d("8383", stringResponseInfo.result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // The URL is the array's first element turned into a string; an empty array or
                    // missing key throws JSONException, which is only logged.
                    img_path = String.valueOf(jsonArray.get(0));
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    mMyImg.setImageBitmap(bm);
                    Util.saveDataInto(MyInformationActivity.this, "imgurl", img_path);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public String getActivityName() {
        return "我的资料Activity";
    }
}
