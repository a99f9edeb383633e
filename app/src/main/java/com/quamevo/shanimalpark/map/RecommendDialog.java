/*
 * Shows a full-screen dialog with two map images, each in its own WebView, and lets the user
 * switch between them with two radio buttons. The constructor inflates the layout at a 1920×1200
 * design size, then findId binds the views, loads both pages at once and wires the close button,
 * and setOnClick wires the radio toggles. Because both pages load up front, switching only flips
 * visibility and never reloads anything. showjointlyProposerdlg opens the dialog, and tapping the
 * close text or outside the dialog dismisses it.
 */
package com.quamevo.shanimalpark.map;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.utils.ViewTool;

public class RecommendDialog {
    private WebView webView_wd;
    private WebView webView_pd;
    private Dialog dialog;
    private Context context;
    private TextView tv_cha;
    private RadioButton tv_wd;
    private RadioButton tv_pd;

    /**
     * Inline HTML page, not a URL. It centres map_01.gif, scaled to 3000 px wide, inside a 1000 px
     * high table cell on a #E1E4C9 background.
     */
    private final String URL_1 = "<html>" +
            "<head>" +
            "<meta http-equiv='Content-Type' content='text/html'; charset='UTF-8'>" +
            "<style type='text/css'>" +
            "#box {" +
            "width: 10px;" +
            "height: 1000px;" +
            "display: table;" +
            "text-align: center;" +
            "background: #E1E4C9;" +
            "}" +
            "#box span {" +
            "display: table-cell;" +
            "vertical-align: middle;" +
            "}" +
            "</style>" +
            "<title></title>" +
            "</head>" +
            "<body style='text-align: center;' onClick='window.myInterfaceName.showToast(\"finish Activity\")'>" +
            "<div id='box'><span><img src='file:///android_asset/map_01.gif' class='response-img' style='width: 3000px;' /></span></div>" +
            "</body>" +
            "</html>\n";
    /**
     * Same page as URL_1 except that it shows map_02.gif.
     */
    private final String URL_2 = "<html>" +
            "<head>" +
            "<meta http-equiv='Content-Type' content='text/html'; charset='UTF-8'>" +
            "<style type='text/css'>" +
            "#box {" +
            "width: 10px;" +
            "height: 1000px;" +
            "display: table;" +
            "text-align: center;" +
            "background: #E1E4C9;" +
            "}" +
            "#box span {" +
            "display: table-cell;" +
            "vertical-align: middle;" +
            "}" +
            "</style>" +
            "<title></title>" +
            "</head>" +
            "<body style='text-align: center;' onClick='window.myInterfaceName.showToast(\"finish Activity\")'>" +
            "<div id='box'><span><img src='file:///android_asset/map_02.gif' class='response-img' style='width: 3000px;' /></span></div>" +
            "</body>" +
            "</html>\n";

    /**
     * Views must be found (findId) before setOnClick attaches listeners to them, so these two
     * calls cannot swap order.
     */
    public RecommendDialog(Context context) {
        this.context = context;
        View view = ViewTool.inflateLayoutPixels(context, R.layout.dialog_recommend, 1920, 1200);
        dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        findId(view);
        setOnClick();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Guarded so that repeated calls while the dialog is already up do nothing.
     */
    public void showjointlyProposerdlg() {
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Sets up webView_pd and loads URL_1 (map_01.gif) into it; the empty WebViewClient keeps page
     * navigation inside this view.
     */
    private void setPlayday() {
        // A colour of 0 is fully transparent, so the dialog shows through wherever the page paints
        // nothing.
        webView_pd.setBackgroundColor(0);
        webView_pd.getSettings().setJavaScriptEnabled(true);
        webView_pd.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView_pd.setHorizontalScrollBarEnabled(false);//水平不显示
        webView_pd.setVerticalScrollBarEnabled(false); //垂直不显示

        //启用缩放以及双击缩放
        WebSettings webSettings = webView_pd.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // Starts at 10% scale so the 3000 px image opens about 300 px wide; with wide viewport and
        // zoom enabled the user can pinch in from there.
        webView_pd.setInitialScale(10);

        webView_pd.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView_pd.loadDataWithBaseURL(null, URL_1, "text/html", "UTF-8", null);
    }

    /**
     * Same configuration as setPlayday but for webView_wd with URL_2 (map_02.gif), and without a
     * WebViewClient or scroll bar style.
     */
    private void setWorkday() {
        webView_wd.setBackgroundColor(0);
        webView_wd.getSettings().setJavaScriptEnabled(true);
        webView_wd.setHorizontalScrollBarEnabled(false);//水平不显示
        webView_wd.setVerticalScrollBarEnabled(false); //垂直不显示

        WebSettings webSettings = webView_wd.getSettings();
        //启用缩放以及双击缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        webView_wd.setInitialScale(10);
        webView_wd.loadDataWithBaseURL(null, URL_2, "text/html", "UTF-8", null);
    }


    private void findId(View view) {
        webView_wd = (WebView) view.findViewById(R.id.webView_wd);
        webView_pd = (WebView) view.findViewById(R.id.webView_pd);
        tv_wd = (RadioButton) view.findViewById(R.id.tv_wd);
        tv_pd = (RadioButton) view.findViewById(R.id.tv_pd);
        tv_cha = (TextView) view.findViewById(R.id.tv_cha);
        setPlayday();
        setWorkday();

        tv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Sets the starting state to the webView_wd map, because the radio listeners only act once
        // a button is checked.
        webView_wd.setVisibility(View.VISIBLE);
        webView_pd.setVisibility(View.INVISIBLE);

    }

    // 切换选项时显示对应的地图
    private void setOnClick() {
        // Each listener acts only when its own button becomes checked, so the unchecked event from
        // the other button of the pair is ignored.
        tv_wd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    webView_wd.setVisibility(View.VISIBLE);
                    webView_pd.setVisibility(View.INVISIBLE);
                }
            }
        });
        tv_pd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    webView_pd.setVisibility(View.VISIBLE);
                    webView_wd.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
