/*
 * Shows the page named by the "webUrl" extra in an embedded WebView, with JavaScript and DOM
 * storage enabled, a progress bar, and a title taken from the page. CustomWebViewClient decides
 * for each navigation whether to stay in the WebView or hand the link to the store or another app.
 * It also holds network images back until each page finishes. ProgressChromeClient drives the bar
 * and the toolbar title, and every download goes to a hint dialog. Back steps through the WebView
 * history before closing, and the activity lifecycle is forwarded to the WebView and ends by
 * destroying it.
 */
package com.evsadex.perbangan.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.dialog.PhotoSelectDialog;
import com.evsadex.perbangan.manager.DialogManager;
import com.wdjk.jrweidlib.utils.AppUtils;
import com.wdjk.jrweidlib.utils.CameraUtils;
import com.wdjk.jrweidlib.utils.FileUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.StorageUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import java.io.File;

public class WebViewActivity extends BaseActivity {

  /**
   * Stored by showPhotoDialog when the camera is chosen; the single-Uri and Uri-array forms are
   * kept separately.
   */
  public ValueCallback<Uri> filePathCallback;
  public ValueCallback<Uri[]> filePathCallbacks;
  @BindView(R.id.progressBar)
  ProgressBar mProgressBar;
  @BindView(R.id.webView)
  WebView mWebView;

  private String url;
  /**
   * Set to 1 once the camera is chosen in the photo dialog; a camera permission grant (request
   * 200) reopens the camera only in that case.
   */
  private int pendingCameraRequest = 0;

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebSettings() {
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDefaultTextEncodingName("utf-8");    //设置编码
    webSettings.setSupportZoom(false);  //不支持缩放
    webSettings.setBuiltInZoomControls(false);          //不显示原生的缩放按钮
    webSettings.setUseWideViewPort(true);               //将图片调整到适合View的大小
    webSettings.setNeedInitialFocus(false);             //当WebView调用requestFocus时不为webview设置节点
    webSettings.setLoadWithOverviewMode(true);          //指示WebView是否加载全部页面，如果为true，使用wide viewport
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //设置网页渲染的优先级
    // Images start blocked. onPageStarted blocks them again and onPageFinished unblocks them, so
    // page text loads before network images.
    webSettings.setBlockNetworkImage(true);             //是否阻塞网络图像。
    // TEXT_AUTOSIZING from API 20 upward, SINGLE_COLUMN on KitKat and below.
    webSettings.setLayoutAlgorithm(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING : WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    // The test is strictly greater than LOLLIPOP, so only API 22 and up refuse HTTP content inside
    // HTTPS pages; API 21 keeps the WebView default.
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    mWebView.setWebViewClient(new CustomWebViewClient());
    mWebView.setWebChromeClient(new ProgressChromeClient());
    mWebView.setDownloadListener(new FileDownloadListener());
    LogUtils.e("webUrl--->" + url);
    mWebView.loadUrl(url);
  }

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_webview;
  }

  @Override
  public void initView() {
    super.initView();
    // The title starts empty; onReceivedTitle later replaces it and installs the same back handler
    // again.
    setToolbar(R.mipmap.icon_back, "");
    setTitleText(R.style.Toolbar_TitleText);
    setOnBackClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mWebView.canGoBack()) {
          mWebView.goBack();
        } else {
          finish();
        }
      }
    });

    Intent intent = getIntent();
    url = intent.getStringExtra("webUrl");

    // Called last because initWebSettings loads url, which has to be read from the intent first.
    initWebSettings();
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.e("requestCode-->" + requestCode);
    if (resultCode == RESULT_OK && requestCode == 200) {
      File imageFile = new File(StorageUtils.getSDPath(), "image.jpg");
      FileUtils.isFile(imageFile);
    }
    // Request 100 closes the activity whatever the result code.
    if (requestCode == 100) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mWebView != null) {
      // WebView.destroy expects the view to be removed from the view hierarchy first, so it is
      // detached from its parent before the cleanup calls.
      ViewParent parent = mWebView.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(mWebView);
      }
      mWebView.stopLoading();
      mWebView.clearFormData();
      mWebView.clearHistory();
      mWebView.removeAllViews();
      mWebView.destroy();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    mWebView.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
    if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingCameraRequest == 1) {
      CameraUtils.openCamera(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    mWebView.onResume();
  }

  /**
   * dialog
   */
  public void showPhotoDialog(final ValueCallback<Uri> filePathCallback, final ValueCallback<Uri[]> filePathCallbacks) {
    PhotoSelectDialog selectDialog = new PhotoSelectDialog(context);
    selectDialog.setOnDialigSelect(new PhotoSelectDialog.PhotoSelectListener() {
      @Override
      public void selectCamera() {
        pendingCameraRequest = 1;
        CameraUtils.openCamera(WebViewActivity.this);
        // Only non-null callbacks replace the stored ones, so a callback of the other type from an
        // earlier call is kept.
        if (filePathCallback != null) {
          WebViewActivity.this.filePathCallback = filePathCallback;
        }
        if (filePathCallbacks != null) {
          WebViewActivity.this.filePathCallbacks = filePathCallbacks;
        }
      }

      @Override
      public void selectAblum() {
      }
    });
    selectDialog.show();
  }

  public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      LogUtils.e("requestUrl-->" + url);
      if (url.startsWith("market://details?id=")){
        AppUtils.jumpAppStore(WebViewActivity.this, url, "", 2);
      } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
        try {// Otherwise allow the OS to handle it
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(url));
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
      } else {
        // An https Play Store link is caught here, after the scheme check, so it opens in the
        // store instead of loading in the page.
        if (url.startsWith("https://play.google.com/store")) {
          AppUtils.jumpAppStore(WebViewActivity.this, url, 2);
        } else {
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return false;
          }
          view.loadUrl(url);
        }
      }
      return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        LogUtils.e("requestUrl-->" + request.getUrl().toString());
        if (request.getUrl().toString().startsWith("market://details?id=")){
          AppUtils.jumpAppStore(WebViewActivity.this, request.getUrl().toString(), "", 2);
          WebViewActivity.this.finish();
        } else {
          if (!request.getUrl().toString().startsWith("https://play.google.com/store")) {
            if (!request.getUrl().toString().startsWith("http:") && !request.getUrl().toString().startsWith("https:")) {
              try {// Otherwise allow the OS to handle it
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(request.getUrl().toString()));
                startActivity(intent);
              } catch (ActivityNotFoundException e) {
                e.printStackTrace();
              }
            } else {
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                return false;
              }
              view.loadUrl(request.getUrl().toString());
            }
            return true;
          }
          AppUtils.jumpAppStore(WebViewActivity.this, request.getUrl().toString(), 2);
        }
      }
      return true;
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
      AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
      builder.setMessage(R.string.notification_error_ssl_cert_invalid);
      builder.setPositiveButton(WebViewActivity.this.getResources().getString(R.string.confirm),
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              handler.cancel();
            }
          });
      builder.setNegativeButton(WebViewActivity.this.getResources().getString(R.string.cancle),
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              handler.cancel();// Android默认的处理方式
            }
          });
      builder.create().show();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      mWebView.getSettings().setBlockNetworkImage(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      mProgressBar.setVisibility(View.GONE);
      mWebView.getSettings().setBlockNetworkImage(false);
    }
  }

  //WebChromeClient 主要辅助 WebView 处理 JavaScript 的对话框、网站图标、网站标题、加载进度等
  public class ProgressChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // At 100 the bar is hidden; onPageFinished hides it as well, whichever happens first.
      if (newProgress < 100) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
      } else {
        mProgressBar.setVisibility(View.GONE);
      }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // The toolbar is rebuilt with the page title, so the back handler is set again afterwards to
      // keep stepping through history before finishing.
      setToolbar(R.mipmap.icon_back, StringUtils.getText(title));
      setOnBackClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mWebView.canGoBack()) {
            mWebView.goBack();
          } else {
            finish();
          }
        }
      });
    }
  }

  public class FileDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimetype, /* 资源的媒体类型 */
                                long contentLength) {
      // Only the url is passed on; user agent, disposition, MIME type and length are not used.
      DialogManager.showHintDownLoadDialog(WebViewActivity.this, url);
    }
  }
}
