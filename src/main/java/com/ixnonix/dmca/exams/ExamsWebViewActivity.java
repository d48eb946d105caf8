/*
 * Shows a single web page in an embedded WebViewFragment, with an optional scrolling toolbar
 * title. Callers launch it through startActivity, which packs the url and title into the intent.
 * onCreate reads them back, runs initViews to install the toolbar, and then either adds a new
 * fragment or, on recreation, looks up the one the fragment manager restored. When an
 * account-related activity returns RESULT_OK under one of the listed request codes, that same
 * fragment has its cookies cleared and its page reloaded.
 */
package com.ixnonix.dmca.exams;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.Views.Custom.MovingTextView;
import com.ixnonix.dmca.Views.Fragments.WebViewFragment;
import com.ixnonix.dmca.common.base.BaseActivity;

/**
 * Hosts one WebViewFragment for the URL given to startActivity (exams and every other web page).
 * The fragment reports through setCanGoBack whether its page history allows going back.
 */
public class ExamsWebViewActivity extends BaseActivity implements WebViewFragment.WebViewCanBack{

    private Context context;
    private FragmentManager fragmentManager;
    private WebViewFragment webViewFragment;
    private boolean canGoBack;
    /**
     * Starts as an empty string, so the fragment receives "" rather than null when the intent
     * carries no url extra at all.
     */
    private String url="";

    /**
     * Passed as the first argument to WebViewFragment.newInstance in onCreate.
     */
    private static final int NONE_INDEX_WEB_VIEW = -3;
    public static final String HOME_EN = "https://eservices.example/en/";
    public static final String HOME_AR = "https://eservices.example/ar/";

    public static final String REGISTER_PATTERN = "register";
    public static final String lOGIN_PATTERN = "account/login";
    public static final String FORGOT_USERNAME_PATTERN = "forgot-username";
    public static final String FORGOT_PASSWORD_PATTERN = "ForgotPassword";
    public static final String CHANGE_PASSWORD_PATTERN = "change-password";
    public static final String CONTACT_US_PATTERN = "contact";
    public static final String VERIFY_PHONE_NUMBER_PATTERN = "VerifyPhoneNumber";
    public static final String RE_VERIFY_PHONE_NUMBER_PATTERN = "ReVerifyPhoneNumber";

    /**
     * Matched in onActivityResult both as is and multiplied by ten, so LOGIN_REQUEST_CODE is
     * handled as 6000 and as 60000.
     */
    public static final int REGISTER_REQUEST_CODE = 1000;
    public static final int FORGOT_USERNAME_REQUEST_CODE = 2000;
    public static final int FORGOT_PASSWORD_REQUEST_CODE = 3000;
    public static final int CHANGE_PASSWORD_REQUEST_CODE = 4000;
    public static final int VERIFY_REQUEST_CODE = 5000;
    public static final int LOGIN_REQUEST_CODE = 6000;

    private static final String KEY_URL = "url";

    @Override
    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getIntent().getBooleanExtra("HomeFragment",false);
        context = this;
        TextView txtMovingToolBarTitle = (MovingTextView) findViewById(R.id.txtMovingToolBarTitle);
        // startActivity always puts this extra, even for a null title. setText(null) then shows an
        // empty title, and the action bar title is still cleared.
        if (getIntent().hasExtra(EXAM_TITLE))
        {
            txtMovingToolBarTitle.setText(getIntent().getStringExtra(EXAM_TITLE));
            // Clears the default action bar title so only the moving title text is shown.
            getSupportActionBar().setTitle(null);
        }
    }

    @Override
    protected void logScreenName() {

    }

    private static final String EXAM_TITLE = "Title";

    /**
     * Url is stored under KEY_URL and read back in onCreate. Title may be null.
     */
    public static void startActivity(Context context , String Url, @Nullable String Title) {
        Intent intent = new Intent(context,ExamsWebViewActivity.class);
        intent.putExtra(KEY_URL,Url);
        intent.putExtra(EXAM_TITLE,Title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubai_coast_today);
        // initViews must run before the getSupportActionBar call below, which relies on the
        // toolbar it installs as the support action bar.
        initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragmentManager = getSupportFragmentManager();
        if (getIntent().hasExtra(KEY_URL))
            url = getIntent().getStringExtra(KEY_URL);
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would create a duplicate. On recreation the field is read back from the fragment manager.
        if (savedInstanceState==null)
        {
            // Built only on a fresh start. Apart from the url, the arguments are the same
            // constants for every page this activity shows.
            webViewFragment = WebViewFragment.newInstance(NONE_INDEX_WEB_VIEW,url,null,
                    8,true,false,"home",false);


            loadFragment(webViewFragment);
        }
        else
        {
            webViewFragment = (WebViewFragment) fragmentManager.findFragmentById(R.id.frmWebViewContainer);
        }
    }

    private void loadFragment(Fragment fragmentToLoad)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // replace removes whatever fragment is already in frmWebViewContainer before adding this
        // one, with a fade transition.
        transaction.replace(R.id.frmWebViewContainer, fragmentToLoad).commit();
    }



    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }


    // Account request codes (and their tenfold variants) reload the web view on success
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case LOGIN_REQUEST_CODE:
            case REGISTER_REQUEST_CODE:
            case FORGOT_PASSWORD_REQUEST_CODE:
            case FORGOT_USERNAME_REQUEST_CODE:
            case CHANGE_PASSWORD_REQUEST_CODE:
            case VERIFY_REQUEST_CODE:
            case LOGIN_REQUEST_CODE*10:
            case REGISTER_REQUEST_CODE*10:
            case FORGOT_PASSWORD_REQUEST_CODE*10:
            case FORGOT_USERNAME_REQUEST_CODE*10:
            case CHANGE_PASSWORD_REQUEST_CODE*10:
            case VERIFY_REQUEST_CODE*10:
                // Results other than RESULT_OK for these codes are dropped here and never reach
                // super.onActivityResult.
                if (resultCode == RESULT_OK){
                    // Cookies are cleared first and the page reloaded second, so the reload
                    // happens after the clear.
                    webViewFragment.clearCookie();
                    webViewFragment.loadWebView();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
