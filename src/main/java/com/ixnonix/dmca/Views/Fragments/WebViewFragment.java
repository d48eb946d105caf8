/*
 * Shows a portal page in a web view inside a fragment and sends the signed-in user's bearer token
 * with requests to the page's own host. onCreate reads the arguments, and onCreateView calls
 * webViewHandler. webViewHandler either reattaches the retained web view or builds a new one and
 * goes through loadTheWebView, openWebView, startWebView, settingWebView and loadWebView.
 * loadWebView first renews an expired login through the LoginService AsyncTask, which calls
 * loadWebView again on success. The shared customWebView client sends some links to native
 * screens, attaches headers to same-host navigation and fetches a few document requests through
 * OkHttp. File uploads and downloads share the fields mFilePathCallback and
 * urlString/mimetypeString/contentDispositionString with the permission and activity-result
 * callbacks.
 */
package com.ixnonix.dmca.Views.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.UserLoginData;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.ServiceHandler;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.ShowHideProgressBar;
import com.ixnonix.dmca.Helpers.UploadHelper;
import com.ixnonix.dmca.Helpers.WebViewUrlsToNativeScreenHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Custom.CustomExtendedWebView;
import com.ixnonix.dmca.Views.Custom.CustomWebView;
import com.ixnonix.dmca.common.BackToHomeFragment;
import com.ixnonix.dmca.license_veiwer.documents.OnFragmentSelected;
import com.ixnonix.dmca.login.LoginActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.io.File;
import java.util.HashMap;

public class WebViewFragment extends Fragment implements ShowHideProgressBar, OnFragmentSelected
{
    /**
     * Argument key for the flag telling whether the fragment sits inside the web view activity;
     * the flag picks the request-code set in shouldOverrideUrlLoading, hides viewEmpty and skips
     * the login gate in loadTheWebView.
     */
    public static final String WEB_VIEW_ACTIVITY_FLAG = "WEBVIEW_ACTIVITY_FLAG";
    /**
     * Request codes handed to openNativeScreen when the fragment is not in the web view activity;
     * that activity gets 1000 to 6000 instead, in the same order.
     */
    public static final int REGISTER_REQUEST_CODE_FRAGMENT = 10000;
    public static final int FORGOT_USERNAME_REQUEST_CODE_FRAGMENT = 20000;
    public static final int FORGOT_PASSWORD_REQUEST_CODE_FRAGMENT = 30000;
    public static final int CHANGE_PASSWORD_REQUEST_CODE_FRAGMENT = 40000;
    public static final int VERIFY_REQUEST_CODE_FRAGMENT = 50000;
    public static final int LOGIN_REQUEST_CODE_FRAGMENT = 60000;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String WEB_VIEW_INDEX = "WEB_VIEW_INDEX";
    public static final String VISIBILITY = "VISIBILITY";
    private static final String WEB_VIEW_STATE = "webViewState";
    /**
     * This flag and the next are the only state written in onSaveInstanceState and read back in
     * onCreateView before webViewHandler decides how to rebuild the screen.
     */
    private static final String IS_LOGIN_SECTION_SHOWN = "IS_LOGIN_SECTION_SHOWN";
    private static final String IS_WEB_VIEW_FINISHED = "IS_WEB_VIEW_FINISHED";

    static final public String ENABLE_BACK_IN_WEB_VIEW = "enable_back_in_web_view";
    public static final String IS_LOGGED_IN_KEY = "Login";
    /**
     * Subfolder under the public Downloads directory where downloadFile saves files.
     */
    static final public String DMCA_FOLDER = "/Portal";

    /**
     * The page's pending file-chooser callback; setFileCallBackToNull, onShowFileChooser and
     * onActivityResult each answer it and clear it, so the page can open the chooser again.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    private ProgressActivity progressActivity;
    /**
     * The last download request is kept here so onRequestPermissionsResult can resume it once
     * storage permission is granted.
     */
    private String mimetypeString, contentDispositionString, urlString;
    private String url, screenName;
    /**
     * Headers for portal loads, rebuilt by every loadWebView call; empty when no user is signed
     * in.
     */
    private HashMap<String, String> map;
    private Context context;
    public CustomExtendedWebView webView;
    private WebViewCanBack webViewCanBack;
    private BackToHomeFragment backToHomeFragment;
    private FrameLayout frmProgressBarHolder;
    private TextView txtNetworkError;
    private FrameLayout frmWebViewContainer;
    private boolean isVisable;
    private boolean fromWebViewActivity;
    private Bundle webViewBundle;
    private int visibilty;
    private int webViewIndex;
    private boolean isWebViewFinishTheLoad = false;
    private boolean isLoginSectionShown = false;
    private boolean enableBackInWebView = true;
    public LinearLayout lnrLogin;
    private TextView tv_login;
    private TextView tv_cancel;

    public WebViewFragment()
    {
        // With the instance retained across configuration changes, the fields, and the webView
        // among them, survive, so webViewHandler can find a non-null webView and reattach it
        // rather than reload.
        this.setRetainInstance(true);
    }

    /**
     * Passed to UploadHelper; when the picker dialog closes without a choice, the pending callback
     * is answered with null.
     */
    private UploadDismissed uploadDismissed = new UploadDismissed()
    {
        @Override
        public void onDismiss()
        {
            setFileCallBackToNull();
        }
    };

    private View.OnClickListener galleryClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Request code 1 matches the gallery branch of onActivityResult, which reads the
            // picked item from getDataString.
            startActivityForResult(UploadHelper.getGalleryIntent(), 1);
        }
    };

    private View.OnClickListener pdfClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            UploadHelper.openFilePicker(WebViewFragment.this);
        }
    };

    private View.OnClickListener loginClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
    };
    private View.OnClickListener cancelClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            backToHomeFragment.back();
        }
    };

    private boolean isPortalUrl(String target)
    {
        if (url == null || target == null)
            return false;
        Uri base = Uri.parse(url.trim());
        Uri dest = Uri.parse(target.trim());
        return base.getHost() != null && base.getScheme() != null
                && base.getHost().equalsIgnoreCase(dest.getHost())
                && base.getScheme().equalsIgnoreCase(dest.getScheme());
    }

    /**
     * Answering null tells the web view the pick was cancelled.
     */
    private void setFileCallBackToNull()
    {
        if (mFilePathCallback != null)
        {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    /**
     * On API 21 and above, pending cookies are flushed and third-party cookies are allowed for
     * this web view; cookies are accepted on all versions.
     */
    private void loadCookies()
    {
        if (Build.VERSION.SDK_INT >= 21)
        {
            CookieManager.getInstance().flush();
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        CookieManager.getInstance().setAcceptCookie(true);
    }


    /**
     * Runs on the current webView, once from startWebView and again from loadWebView on the new
     * view that loadWebView creates, so each view gets the same clients and settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void settingWebView()
    {
        webView.setWebViewClient(customWebView);

        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                contentDispositionString = contentDisposition;
                mimetypeString = mimetype;
                urlString = url;

                // On Android 6 and above without write permission, the download waits for request
                // code 1 in onRequestPermissionsResult, which uses the fields saved just above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else
                {
                    downloadFile(url, mimetype, contentDisposition);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                // An older chooser still waiting is answered with null first so that it is not
                // left pending when replaced.
                if (mFilePathCallback != null)
                {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;

                // When the helper reports missing permissions, read permission is asked for with
                // code 2; a grant opens the upload dialog and a denial cancels the callback.
                if (!UploadHelper.checkPermissionsAndOpenFilePickerForFragment(context, pdfClickListener, galleryClickListener, uploadDismissed))
                {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                }

                // Returning true means the app handles the chooser and will answer
                // mFilePathCallback itself.
                return true;
            }
        });

        /* Java Script Enabled */
        webView.getSettings().setJavaScriptEnabled(true);
        // Pages from file URLs may not reach other origins or other file URLs, while file and
        // content access for the view itself stays on.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // to adjust page into view
        webView.getSettings().setLoadWithOverviewMode(true);
        //to be able read text
        webView.getSettings().setUseWideViewPort(true);
        /* Enable Storage */
        webView.getSettings().setDomStorageEnabled(true);
        // to adjust page into view
        webView.getSettings().setLoadWithOverviewMode(true);
        //to be able read text
        webView.getSettings().setUseWideViewPort(true);
        // Disable form data autofill.
        webView.getSettings().setSaveFormData(false);
        // Cookie settings come after the clients are set; together with the no-cache mode below
        // and clearCache in loadWebView, every load goes to the network.
        loadCookies();
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
    }


    /**
     * One client instance is shared by every web view this fragment builds, so hasLoadError and
     * the other fields it touches follow whichever view is loading.
     */
    private CustomWebView customWebView = new CustomWebView()
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            // The error flag is reset at each page start so that an earlier failure does not keep
            // the next successful page from being marked loaded.
            hasLoadError[0] = false;
            progressActivity.showLoading();
            if (webViewCanBack != null)
            {
                webViewCanBack.setCanGoBack(webView.canGoBack());
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            // This overload is called for errors on any resource, not only the main page, so one
            // failed resource keeps onPageFinished from marking the page loaded.
            hasLoadError[0] = true;
            if (progressActivity != null)
                progressActivity.showContent();
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {

            String cookie = CookieManager.getInstance().getCookie(url);

            // Only an error-free load sets isWebViewFinishTheLoad, which webViewHandler uses to
            // reattach the view rather than reload it.
            if (!hasLoadError[0])
            {
                progressActivity.showContent();
                isWebViewFinishTheLoad = true;
            }

        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
        {
            // Matching is a lowercase substring test; for example
            // ".../Payments/DownloadInvoice?id=5" contains "downloadinvoice" and is fetched by
            // getNewResponse so it can carry the token. The web view calls this method off the
            // main thread.
            String requestUrl = request.getUrl().toString();
            boolean newResponse =
                    requestUrl.toLowerCase().contains("downloadReceipt".toLowerCase()) ||
                            requestUrl.toLowerCase().contains("DownloadAnchorageClearance".toLowerCase()) ||
                            requestUrl.toLowerCase().contains("DownloadInvoice".toLowerCase()) ||
                            requestUrl.toLowerCase().contains("InspectionCheckList".toLowerCase());
            if (newResponse)
            {
                return getNewResponse(requestUrl);
            } else
            {
                return super.shouldInterceptRequest(view, request);
            }
        }

        // Builds the OkHttp request with Authorization and Content-Type headers only for a
        // signed-in user on the portal host. It turns the body's media type into mime and charset,
        // for example "application/pdf; charset=utf-8" into "application/pdf" and "UTF-8". Any
        // exception returns null, which lets the web view load the request itself.
        private WebResourceResponse getNewResponse(String url)
        {
            try
            {
                OkHttpClient httpClient = new OkHttpClient();

                Request.Builder requestBuilder = Helpers.getCurrentUser(getActivity()) != null && isPortalUrl(url) ? new Request.Builder()
                        .url(url.trim())
                        .addHeader("Authorization", "Bearer " + Helpers.getCurrentUser(getActivity()).getAccessToken())
                        .addHeader("Content-Type", "application/json") : new Request.Builder().url(url.trim());

                Request request = requestBuilder.build();
                // execute blocks, which suits the background thread that shouldInterceptRequest
                // runs on.
                Response response = httpClient.newCall(request).execute();

                MediaType contentType = response.body().contentType();
                HashMap<String, String> headers = new HashMap<>();
                // response.header returns the last value of a repeated header, and the map keeps
                // one value per name.
                for (String name : response.headers().names())
                    headers.put(name, response.header(name));

                WebResourceResponse webResourceResponse = new WebResourceResponse(
                        contentType != null ? contentType.type() + "/" + contentType.subtype() : null,
                        contentType != null && contentType.charset() != null ? contentType.charset().name() : null,
                        response.body().byteStream()
                );
                webResourceResponse.setResponseHeaders(headers);
                return webResourceResponse;
            } catch (Exception e)
            {
                return null;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            boolean overRide = false;

            // Mail links go to an email app with ACTION_SENDTO; returning true stops the web view
            // from loading them.
            if (url.startsWith("mailto:"))
            {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                return true;
            }

            // Signed-out users, the English and Arabic home pages and any URL ending in "contact"
            // are first offered to openNativeScreen, with the request-code set chosen by
            // fromWebViewActivity.
            if (Helpers.getCurrentUser(context) == null
                    || url.equals(Helpers.BaseLink + "en/")
                    || url.equals(Helpers.BaseLink + "ar/")
                    || url.toLowerCase().endsWith("contact"))
            {
                if (!WebViewUrlsToNativeScreenHelper.openNativeScreen(fromWebViewActivity ? context : WebViewFragment.this.context, url, fromWebViewActivity ? 6000 : WebViewFragment.LOGIN_REQUEST_CODE_FRAGMENT, fromWebViewActivity ? 1000 : WebViewFragment.REGISTER_REQUEST_CODE_FRAGMENT,
                        fromWebViewActivity ? 2000 : WebViewFragment.FORGOT_USERNAME_REQUEST_CODE_FRAGMENT, fromWebViewActivity ? 3000 : WebViewFragment.FORGOT_PASSWORD_REQUEST_CODE_FRAGMENT,
                        fromWebViewActivity ? 4000 : WebViewFragment.CHANGE_PASSWORD_REQUEST_CODE_FRAGMENT, fromWebViewActivity ? 5000 : WebViewFragment.VERIFY_REQUEST_CODE_FRAGMENT))
                {
                    // When no native screen handles the URL, the result is whatever the base
                    // client decides.
                    if (!super.shouldOverrideUrlLoading(view, url))
                        overRide = false;
                    else
                        overRide = true;
                } else
                    overRide = true;

            } else
            {
                // Signed-in navigation is loaded by hand, with the header map only for same-host
                // URLs; returning true keeps the web view from loading it a second time.
                if (isPortalUrl(url))
                    view.loadUrl(url, map);
                else
                    view.loadUrl(url);
                overRide = true;
            }

            return overRide;
        }
    };


    public static WebViewFragment newInstance(int webViewIndex, String param1, String param2, int visibilty, boolean fromWebViewActivity, boolean addMobileView, String screenName)
    {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();

        if (addMobileView)
            param1 += "/?mobileappview=1";

        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString("screen_name", screenName);
        args.putInt(VISIBILITY, visibilty);
        args.putInt(WEB_VIEW_INDEX, webViewIndex);
        args.putBoolean(WEB_VIEW_ACTIVITY_FLAG, fromWebViewActivity);
        args.putBoolean(ENABLE_BACK_IN_WEB_VIEW, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but the caller decides whether the back key walks the web view's
     * history.
     */
    public static WebViewFragment newInstance(int index, String param1, String param2, int visibilty, boolean fromWebViewActivity, boolean addMobileView, String screenName, boolean enableBackInWebView)
    {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();

        if (addMobileView)
            param1 += "/?mobileappview=1";

        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString("screen_name", screenName);
        args.putInt(VISIBILITY, visibilty);
        args.putInt(WEB_VIEW_INDEX, index);
        args.putBoolean(WEB_VIEW_ACTIVITY_FLAG, fromWebViewActivity);
        args.putBoolean(ENABLE_BACK_IN_WEB_VIEW, enableBackInWebView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The host activity is cast to each callback interface on its own; a failed cast leaves that
     * field null, so the host may implement either one, both or neither.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context != null)
        {
            try
            {
                webViewCanBack = (WebViewCanBack) context;
            } catch (Exception e)
            {
                webViewCanBack = null;
                e.printStackTrace();
            }

            try
            {
                this.backToHomeFragment = (BackToHomeFragment) context;
            } catch (Exception e)
            {
                this.backToHomeFragment = null;
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments these fields keep their defaults, url included.
        if (getArguments() != null)
        {
            screenName = getArguments().getString("screen_name");
            webViewIndex = getArguments().getInt(WEB_VIEW_INDEX);
            url = getArguments().getString(ARG_PARAM1);
            visibilty = getArguments().getInt(VISIBILITY);
            fromWebViewActivity = getArguments().getBoolean(WEB_VIEW_ACTIVITY_FLAG);
            enableBackInWebView = getArguments().getBoolean(ENABLE_BACK_IN_WEB_VIEW);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The activity is kept as context for the listeners, preferences and helpers used later.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        progressActivity = view.findViewById(R.id.progressActivity);
        lnrLogin = view.findViewById(R.id.lnrLogin);
        tv_login = view.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(loginClickListener);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(cancelClickListener);
        frmWebViewContainer = view.findViewById(R.id.frmWebViewContainer);
        View viewEmpty = view.findViewById(R.id.viewEmpty);
        // Inside the web view activity the spacer is always hidden; elsewhere it takes the
        // visibility value passed to newInstance.
        viewEmpty.setVisibility(fromWebViewActivity ? View.GONE : visibilty);
        frmProgressBarHolder = view.findViewById(R.id.frmProgressBarHolder);
        txtNetworkError = view.findViewById(R.id.txtNetworkError);

        // The flags are restored before webViewHandler reads them to choose between the login
        // panel, reattaching and reloading.
        if (savedInstanceState != null)
        {
            isLoginSectionShown = savedInstanceState.getBoolean(IS_LOGIN_SECTION_SHOWN);
            isWebViewFinishTheLoad = savedInstanceState.getBoolean(IS_WEB_VIEW_FINISHED);
        }
        webViewHandler();

        return view;
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // The retained instance outlives the activity, so the references to it are dropped here.
        this.webViewCanBack = null;
        this.backToHomeFragment = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 0 is the camera path, which reads a file path from the "result_file_path" extra,
        // and code 1 is the gallery; other codes, or no pending callback, go to the base class.
        if ((requestCode == 1 || requestCode == 0) && mFilePathCallback != null)
        {
            // The result stays null when there is no data or no path, which the page receives as a
            // cancelled pick.
            Uri[] result = null;
            if (data != null)
            {
                String filePath = null;

                boolean fromCamera = false;
                switch (requestCode)
                {
                    case 0:
                        filePath = data.getStringExtra("result_file_path");
                        fromCamera = true;
                        break;
                    case 1:
                        filePath = data.getDataString();
                        break;
                }

                if (filePath != null)
                {
                    result = new Uri[1];

                    try
                    {
                        result[0] = Uri.parse(filePath);
                        // camera results carry a plain file path, turn it into a file Uri
                        if (fromCamera)
                        {
                            String realPath = null;

                            if (result[0].getPath() != null)
                            {
                                realPath = result[0].getPath();
                            }

                            result[0] = Uri.fromFile(new File(realPath));
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            }

            // The callback is answered on every path through this branch, even with null, and then
            // cleared.
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 granted resumes the saved download and code 2 granted opens the upload dialog. A
        // denied code 2 cancels the chooser, and a denied code 1 does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 1)
        {
            downloadFile(urlString, mimetypeString, contentDispositionString);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 2)
        {
            UploadHelper.startDialog(context, uploadDismissed);
        } else if (requestCode == 2)
        {
            setFileCallBackToNull();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Only the view is detached; the retained webView field lets webViewHandler put it back
        // later.
        frmWebViewContainer.removeView(webView);
    }

    /**
     * Enqueues the file with DownloadManager, sending the bearer token only to the portal host.
     * The name comes from guessFileName, so "attachment; filename=r.pdf" saves to
     * Downloads/Portal/r.pdf. The toast shows before enqueue, and any exception is only printed.
     */
    private void downloadFile(String url, String mimetype, String contentDisposition)
    {
        try
        {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setMimeType(mimetype);
            if (Helpers.getCurrentUser(getActivity()) != null && isPortalUrl(url))
                request.addRequestHeader("Authorization", "Bearer " + Helpers.getCurrentUser(getActivity()).getAccessToken());

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Needs an attached activity to reach the download service.
            DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DMCA_FOLDER + "/" + filename);

            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            Toast.makeText(getActivity(), getString(R.string.downloadingFile), Toast.LENGTH_LONG).show();

            dm.enqueue(request);

        } catch (Exception e)
        {
            e.printStackTrace();

        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // save webView state
        webViewBundle = new Bundle();
        // The page state goes into a field bundle here, not into the saved instance state.
        webView.saveState(webViewBundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Screen views are logged on each resume for fragments given a screen name.
        if (!TextUtils.isEmpty(screenName) && getActivity() != null)
        {
            FireBaseAnalyticsHelper.logScreenName(getActivity(), screenName, this.screenName);
        }
    }

    /**
     * Hosts implementing this are told on each page start whether the web view has history to go
     * back to.
     */
    public interface WebViewCanBack
    {
        void setCanGoBack(boolean canGoBack);
    }

    public interface UploadDismissed
    {
       void onDismiss();
    }

    /**
     * Also used by LoginService to cover the screen while it renews the login.
     */
    @Override
    public void showProgress()
    {
        frmProgressBarHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress()
    {
        frmProgressBarHolder.setVisibility(View.GONE);
    }

    @Override
    public void enableDisableViews(boolean enable)
    {

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putBoolean(IS_LOGIN_SECTION_SHOWN, isLoginSectionShown);
        outState.putBoolean(IS_WEB_VIEW_FINISHED, isWebViewFinishTheLoad);
    }

    public boolean isLoginSectionShown()
    {
        return isLoginSectionShown;
    }

    /**
     * When offline, the message goes into txtNetworkError and nothing is loaded.
     */
    public void openWebView()
    {
        if (new ConnectionDetector(context).isConnectingToInternet())
        {
            startWebView();
        } else
        {
            ConnectionDetector.internetIsOff(context, txtNetworkError, getString(R.string.title_no_internet_connection), ConnectionDetector.NetworkErrorColor.BLUE);
        }
    }

    /**
     * A null or empty "access_token" in the "Setting" preferences shows the login panel in place
     * of the web view; otherwise the web view shows.
     */
    @Override
    public void checkLoggedInDevice()
    {
        if (context != null)
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
            if (TextUtils.isEmpty(sharedPreferences.getString("access_token", null)))
            {
                lnrLogin.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else
            {
                lnrLogin.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * loadWebView swaps in a new webView, so the key listener must be attached after it;
     * settingWebView before it configures the old view.
     */
    private void startWebView()
    {
        settingWebView();
        loadWebView();

        if (enableBackInWebView)
        {
            webView.setOnKeyListener(new android.view.View.OnKeyListener()
            {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event)
                {
                    // Only the key release with history is consumed; the step back is posted to
                    // the handler, which runs webViewGoBack.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack())
                    {
                        handler.sendEmptyMessage(1);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                webViewGoBack();
            }
        }
    };

    /**
     * A one-slot array lets the anonymous client share a mutable flag with the fragment.
     */
    final Boolean[] hasLoadError = {false};

    /**
     * Tab index 2 needs a login outside the web view activity: signed-out users get a blank page
     * and the login panel. Inside the activity, index 2 loads nothing; every other index loads at
     * once.
     */
    public void loadTheWebView()
    {
        switch (webViewIndex)
        {
            case 2:
                if (!fromWebViewActivity && !LoginHelper.isLoggedIn(context))
                {
                    isLoginSectionShown = true;
                    webView.stopLoading();
                    // Loading a blank page clears whatever the view showed before.
                    webView.loadUrl("about:blank");
                    lnrLogin.setVisibility(View.VISIBLE);
                } else if (!fromWebViewActivity && LoginHelper.isLoggedIn(context))
                {
                    openWebView();
                }
                break;
            default:
                openWebView();
                break;
        }
    }

    /**
     * Clears stored and session cookies on API 21 and above; on older versions nothing happens.
     */
    public void clearCookie()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
        }
    }

    public void webViewGoBack()
    {
        webView.goBack();
    }

    /**
     * Builds a new web view, configures it and clears its cache. It attaches the token headers, or
     * first renews the login when the stored expiry has passed. An expire-time of -1 means no
     * expiry is stored and the token is used as is.
     */
    public void loadWebView()
    {
        UserDataModel userDataModel = Helpers.getCurrentUser(getActivity());
        frmWebViewContainer.removeView(webView);
        webView = new CustomExtendedWebView(context);
        frmWebViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        settingWebView();

        webView.clearCache(true);
        map = new HashMap<>();
        if (userDataModel != null)
        {
            long time = SharedPreferenceHelper.getLong(context, "expire-time", -1);
            // expire-time is the login time plus expiresIn seconds; with expiresIn 3600, loads
            // after one hour go through LoginService first.
            if (time != -1 && System.currentTimeMillis() > time)
            {
                String userName = SharedPreferenceHelper.getString(context, "username");
                String password = SharedPreferenceHelper.getString(context, "password");
                String type = SharedPreferenceHelper.getString(context, "type");
                String jsonLogin = ParserHelper.userLoginDataModelToStringJson(new UserLoginData(userName, password, Integer.parseInt(type)));

                if (jsonLogin != null)
                {
                    new LoginService().execute("https://eservices.portal.example/MobileServices/api/accounts/Login", jsonLogin);
                } else
                {
                    Toast.makeText(context, getString(R.string.someThingWentWrong), Toast.LENGTH_LONG).show();
                }
                // The page is not loaded now; LoginService calls loadWebView again after a
                // successful login.
                return;
            }
            map.put("Authorization", "Bearer " + userDataModel.getAccessToken());
            map.put("Content-Type", "application/json");
        }

        // Workspace URLs need a signed-in user; without one the new view is hidden and nothing
        // loads.
        if (url.contains("workspace"))
        {
            if (userDataModel == null)
            {
                webView.setVisibility(View.INVISIBLE);
                webView.stopLoading();
                webView.destroyDrawingCache();
                return;
            } else
            {
                webView.setVisibility(View.VISIBLE);
            }

        }
        webView.loadUrl(url, map);
    }


    /**
     * Renews the login in the background and reloads the page when a token comes back.
     */
    private class LoginService extends AsyncTask<String, Void, UserDataModel>
    {
        public LoginService()
        {
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected UserDataModel doInBackground(String... params)
        {
            String jsonStr;

            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            jsonStr = sh.makeServiceCall(params[0], params[1], getContext());

            // Only HTTP 200 with a body counts as success; any other result gives null and a blank
            // page in onPostExecute.
            if (sh.status == 200 && jsonStr != null)
            {
                return ParserHelper.stringJsonToUserDataModel(jsonStr);
            } else
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(UserDataModel r)
        {
            super.onPostExecute(r);
            hideProgress();
            if (r != null)
            {
                // A reply without a token shows the server's message and leaves the page as it is.
                if (r.getAccessToken() == null)
                    Toast.makeText(getContext(), "" + r.getMessage(), Toast.LENGTH_SHORT).show();
                else
                {
                    SharedPreferenceHelper.addString(context, "userObject", ParserHelper.userDataModelToStringJson(r));
                    SharedPreferenceHelper.addString(context, "user_id", r.getId());
                    SharedPreferenceHelper.addString(context, "type", r.getType().toString());
                    // The L suffix makes the multiplication long; expiresIn 86400 gives now plus
                    // 86,400,000 ms.
                    SharedPreferenceHelper.addLong(context, "expire-time", System.currentTimeMillis() + (r.getExpiresIn() * 1000L));
                    SharedPreferenceHelper.addString(context, "crm_id", r.getCRMid());
                    SharedPreferenceHelper.addBoolean(context, IS_LOGGED_IN_KEY, true);
                    String access_token = r.getAccessToken();
                    SharedPreferenceHelper.addString(context, "access_token", access_token);
                    // With the new expiry in the future, this call attaches the headers and loads
                    // url.
                    loadWebView();
                }
            } else
            {
                // A failed login leaves a blank page in place of the portal.
                webView.stopLoading();
                webView.loadUrl("about:blank");
            }
        }
    }

    /**
     * With a retained view it shows the login panel or reattaches the finished page. If the last
     * load never finished, or there is no view yet, it builds a new one and starts loading.
     */
    public void webViewHandler()
    {
        if (webView != null)
        {
            progressActivity.showContent();
            // The container is emptied first because addView fails if the reused view still has a
            // parent.
            frmWebViewContainer.removeAllViews();
            if (isLoginSectionShown)
            {
                lnrLogin.setVisibility(View.VISIBLE);
            } else if (isWebViewFinishTheLoad)
            {
                frmWebViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else
            {
                webView = new CustomExtendedWebView(getActivity());
                frmWebViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadTheWebView();
            }
        } else
        {
            webView = new CustomExtendedWebView(getActivity());
            frmWebViewContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            loadTheWebView();
        }
    }
}
