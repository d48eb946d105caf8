/*
 * Decides where the app goes at launch once the splash animation ends: a first-run language panel,
 * the walkthrough, login options, home, or an automatic login. When the ships animation ends, it
 * either resumes a pending login or calls splashLoadAndCheck, which reads stored credentials and
 * flags through SharedPreferenceHelper. Automatic login first shows the fingerprint screen when it
 * is supported and enabled. It then uses SplashPresenter for a stored UaePass token, or the
 * LoginService AsyncTask for the stored username and password. Fingerprint and walkthrough results
 * return through onActivityResult with request codes 1026, 5 and 6. isLoading and userLoginData
 * are saved across recreation so an interrupted login is retried.
 */
package com.ixnonix.dmca.splash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.UserLoginData;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.FingerprintHandler;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.NotificationOpenHandler;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.ServiceHandler;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.fingerprint.ActivityFingerPrint;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.login_options.LoginOptionsActivity;
import com.ixnonix.dmca.walkthrough.WalkthroughActivity;
import com.onesignal.OneSignal;

public class SplashScreenActivity extends Activity implements SplashView {

    /**
     * Bundle keys used by onSaveInstanceState and onCreate.
     */
    private static final String IS_LOGIN_LOADING = "IS_LOGIN_LOADING";
    /**
     * The same "firstTime" key that the code otherwise writes as a literal.
     */
    public static final String OPENED_BEFORE = "firstTime";

    // duration for splash screen and constant
    // for success state of http status
    public final static int SPLASH_DISPLAY_LENGTH = 1000;
    /**
     * Compared with ServiceHandler.status in doInBackground; any other status counts as failure.
     */
    public static final int SUCCESS_STATE = 200;
    private static final String USER_DATA = "USER_DATA";
    // variables for splash screen
    private ImageView imgSplashScreen, imgShips, imgLogo, imgDubaiLogo;
    // splash screen ships loading status
    private boolean isLoading = false;
    private String userName;
    private String password;

    /**
     * Created only on API M and above, inside handleAutoLogin.
     */
    private FingerprintHandler mFingerprintHandler;
    // while loading, ships will be animated daynamically and
    // any action would be taken after loading is done
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        // when loading is done, a pending login is resumed,
        // otherwise the stored state decides the next screen
        @Override
        public void onAnimationEnd(Animation arg0) {
            // isLoading is true only between LoginService's onPreExecute and onPostExecute, or
            // when restored from the bundle. A recreated activity whose login was in flight
            // therefore logs in again instead of re-reading preferences.
            if (isLoading && userLoginData != null) {
                login();
            } else {
                splashLoadAndCheck();
            }
        }


        @Override
        public void onAnimationRepeat(Animation arg0) {
        }


        @Override
        public void onAnimationStart(Animation arg0) {
        }
    };
    // languages container
    private LinearLayout lnrLangContainer;
    private ConnectionDetector connectionDetector;
    private LoginService loginService;
    // on arabic selection, language will be installed to arabic and
    // application will be loaded accordingly
    private View.OnClickListener btnArabicClickListenr = new View.OnClickListener() {


        @Override
        public void onClick(View v) {

            // The choice is stored under "lang" so later launches keep it; changeLangAndGoHome
            // then applies it and moves on.
            SharedPreferenceHelper.addInt(SplashScreenActivity.this, "lang", Helpers.AR);
            changeLangAndGoHome(Helpers.AR);
        }
    };
    private SplashPresenter splashPresenter;
    private UserLoginData userLoginData;
    // on english selection, language will be installed to english and
    // application will be loaded accordingly

    private View.OnClickListener btnEnglishClickListenr = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            changeLangAndGoHome(Helpers.EN);
            SharedPreferenceHelper.addInt(SplashScreenActivity.this, "lang", Helpers.EN);

        }
    };

    // splash screen animation
    private void animateSplash() {


        // Only anim_lang, on the ships image, carries the listener, so its end alone drives
        // navigation; the other animations are visual.
        Animation anim_lang = AnimationUtils.loadAnimation(this,
                R.anim.scaledown);
        Animation logoAnim = AnimationUtils.loadAnimation(this, R.anim.scaleup);
        Animation animLogoScale = AnimationUtils.loadAnimation(this,
                R.anim.scaleup_splash_logo);

        imgShips.setAnimation(anim_lang);
        imgSplashScreen.setAnimation(logoAnim);
        imgLogo.setAnimation(animLogoScale);
        // Both logo images share one Animation object, so they scale in step.
        imgDubaiLogo.setAnimation(animLogoScale);

        anim_lang.setAnimationListener(animationListener);
    }

    // change app language for arabic and english and install them
    // as well as set appliction font according to the language choice
    private void changeLangAndGoHome(int lang) {

        // Setting "firstTime" stops the language panel from showing on later launches. Font and
        // locale are applied next. The walkthrough opens with code 5 if it has not been shown,
        // otherwise checkLoggedInOptions runs directly.
        langSelected();

        Utilities.applyFont(getApplicationContext());

        LocaleHelper.setLocale(this, lang);
        if (!SharedPreferenceHelper.getBoolean(this, "tutorial_shown", false)) {
            showTutorialActivity(5);
        } else {
            checkLoggedInOptions();
        }


    }

    private void checkLoggedInOptions() {
        // Without "login_choice" the login options screen opens and this activity stays. With it,
        // openHome opens home and finishes this activity.
        if (!SharedPreferenceHelper.getBoolean(this, "login_choice", false)) {
            LoginOptionsActivity.startActivity(this);
        } else {
            openHome();
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void handleAutoLogin() {

        // Below API M the fingerprint check is skipped. For example, on API 22 login() runs at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            login();
            return;
        }

        mFingerprintHandler = new FingerprintHandler(this, null);

        // All three must hold: hardware support, an enrolled fingerprint, and the user's
        // fingerprint preference. Otherwise login runs without the fingerprint screen.
        boolean autoLogin = mFingerprintHandler.isFingerprintSupported() && mFingerprintHandler.hasEnrolledFingerPrint() && FingerprintHandler.isFingerPrintEnabled(this);

        if (autoLogin) {
            startFingerPrintAuthentication();
        } else {
            login();

        }
    }

    // hide ships loader
    private void hideShips() {
        // Alpha 0 hides the ships image but keeps its layout space.
        imgShips.setAlpha(0.0f);
    }

    // remember that a language has been selected
    private void langSelected() {
        // on selecting a language, preference will be
        // stored
        SharedPreferenceHelper.addBoolean(this, "firstTime", true);
    }

    private void login() {
        // A new task is created on each call because an AsyncTask instance can execute only once.
        loginService = new LoginService();
        // A stored UaePass token takes priority over stored credentials. If neither exists,
        // nothing starts and the splash stays.
        if (SharedPreferenceHelper.hasValue(this, "UAEPassToken")) {
            startLoginWithUaePass();
        } else if (userLoginData != null) {
            loginService.execute(new LoginParams("https://eservices.portal.example/MobileServices/api/accounts/Login", userLoginData));
        }

    }


    // move to home activity
    private void openHome() {
        startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
        // Finishing removes the splash from the back stack.
        finish();
    }

    private void redirectToLoginScreen() {

            // With a UaePass token the login screen opens empty; otherwise it is prefilled with
            // the stored username. The splash finishes either way.
            if (SharedPreferenceHelper.hasValue(SplashScreenActivity.this, "UAEPassToken")) {
                LoginActivity.startActivity(this);
            } else {
                LoginActivity.startActivity(this, SharedPreferenceHelper.getString(SplashScreenActivity.this, "username"));
            }

            finish();

    }


    private void showLanguages() {
        lnrLangContainer.setVisibility(View.VISIBLE);
    }

    private void showTutorialActivity(int requestCode) {
        Intent tutorialActivityIntent = WalkthroughActivity.createIntent(this);
        startActivityForResult(tutorialActivityIntent, requestCode);
    }    // application loading and handling


    /**
     * Checks in priority order: full stored credentials, then a UaePass token, then the first-run
     * language panel, then the tutorial flag choosing login options or home, and otherwise the
     * walkthrough with code 6. For example, with credentials stored but "tutorial_shown" false,
     * the walkthrough opens and this method runs again when it returns.
     */
    private void splashLoadAndCheck() {

        if (SharedPreferenceHelper.hasValue(this, "password") && SharedPreferenceHelper.hasValue(this, "username") && SharedPreferenceHelper.hasValue(this, "type")) {

            userName = SharedPreferenceHelper.getString(this, "username");
            password = SharedPreferenceHelper.getString(this, "password");
            String type = SharedPreferenceHelper.getString(this, "type");

            // Integer.parseInt throws NumberFormatException if the stored type is not numeric;
            // this method does not catch it.
            userLoginData = new UserLoginData(userName, password, Integer.parseInt(type));
            if (!SharedPreferenceHelper.getBoolean(this, "tutorial_shown", false)) {
                showTutorialActivity(6);
            } else {
                validateLoggedInUser();
            }


        } else if (SharedPreferenceHelper.hasValue(this, "UAEPassToken")) {
            validateLoggedInUser();
        } else if (!SharedPreferenceHelper.getBoolean(this, "firstTime", false)) {
            // first time user wont see home/login tab, will
            // be shown languages tab
            showLanguages();
            hideShips();
        } else if (SharedPreferenceHelper.getBoolean(this, "tutorial_shown", false)) {
            if (!SharedPreferenceHelper.getBoolean(this, "login_choice", false)) {
                LoginOptionsActivity.startActivity(this);
            } else {
                openHome();
            }


        } else {
            showTutorialActivity(6);
        }

    }

    private void startFingerPrintAuthentication() {
        Intent fingerPrintActivityIntent = ActivityFingerPrint.createIntent(this);
        // Code 1026 is matched in onActivityResult.
        startActivityForResult(fingerPrintActivityIntent, 1026);
    }

    private void startLoginWithUaePass() {
        // A fresh presenter is made per attempt and kept in the field so onStop can cancel its
        // requests.
        splashPresenter = new SplashPresenter(this, getApplication(), connectionDetector, this);
        splashPresenter.attemptUaePassLogin();
    }

    private void validateLoggedInUser() {
        // Offline skips login entirely and goes to handleNoInternet.
        if (connectionDetector.isConnectingToInternet()) {
            //handle auto login
            handleAutoLogin();
        } else {
            //Handle no internet
            handleNoInternet();

        }
    }

    @Override
    public void handleNoInternet() {
        // Same first-run test as in splashLoadAndCheck. Once a language has been chosen, having no
        // connection opens home directly. The presenter calls this too.
        if (!SharedPreferenceHelper.getBoolean(this, "firstTime", false)) {
            // first time user wont see home/login tab, will
            // be shown languages tab
            showLanguages();
            hideShips();
        } else {
            openHome();
        }
    }

    @Override
    public void navigateToHomeScreen() {
        HomeActivity.openHomeFromLogin(this, false);
    }

    @Override
    public void navigateToLoginScreen() {
        LoginActivity.startActivityClearTask(this);
    }

    // results of the fingerprint and tutorial screens
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1026 is the fingerprint screen: result 2 logs in, 1 opens the login screen, and any
        // other result, including the platform's cancel value 0, finishes the activity. Code 5
        // follows the language choice; code 6 re-runs the startup checks. Other codes are ignored.
        switch (requestCode) {

            case 1026:
                if (resultCode == 2) {
                    login();
                }else if(resultCode == 1){
                    redirectToLoginScreen();
                }else{
                    finish();
                }
                break;
            case 5:
                checkLoggedInOptions();
                break;

            case 6:
                splashLoadAndCheck();
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // push: opened notifications go to NotificationOpenHandler; the player id is what the device registers with
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenHandler(getApplicationContext())).init();
        // The callback runs when ids become available and stores the player id in the static
        // Helpers.ONE_SIGNAL_ID.
        OneSignal.idsAvailable((userId, registrationId) -> Helpers.ONE_SIGNAL_ID = userId);
        setContentView(R.layout.activity_splash_screen);

        // get language buttons
        Button btnArabic = findViewById(R.id.btnArabic);
        Button btnEnglish = findViewById(R.id.btnEnglish);

        imgSplashScreen = findViewById(R.id.imgSplashScreen);
        imgShips = findViewById(R.id.imgSplashShips);
        imgLogo = findViewById(R.id.imgLogo);
        imgDubaiLogo = findViewById(R.id.imgDubaiLogo);

        // register on click event for arabic and english
        btnArabic.setOnClickListener(btnArabicClickListenr);
        btnEnglish.setOnClickListener(btnEnglishClickListenr);

        connectionDetector = new ConnectionDetector(this);

        // get Languages container
        lnrLangContainer = findViewById(R.id.lnrLangContainer);

        // Only userLoginData and isLoading are in the bundle, so username and password are re-read
        // from preferences; onPostExecute needs them.
        if (savedInstanceState != null) {
            isLoading = savedInstanceState.getBoolean(IS_LOGIN_LOADING, false);
            userLoginData = savedInstanceState.getParcelable(USER_DATA);
            if (userLoginData != null) {
                userName = SharedPreferenceHelper.getString(this, "username");
                password = SharedPreferenceHelper.getString(this, "password");
            }
        }


        // Started last so the end listener finds the views, connectionDetector and restored state
        // ready.
        animateSplash();

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UserLoginData must be Parcelable for putParcelable. A null value is stored as null and
        // restored as null.
        outState.putParcelable(USER_DATA, userLoginData);
        outState.putBoolean(IS_LOGIN_LOADING, isLoading);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancels the task. A cancelled AsyncTask calls onCancelled, not onPostExecute, so
        // isLoading stays true and the login restarts on return.
        if (isLoading) login();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel(true) interrupts the background thread and stops onPostExecute from running; the
        // presenter's queued requests are cancelled by tag.
        if (loginService != null) loginService.cancel(true);
        if (splashPresenter != null) splashPresenter.cancelLoginRequests();
    }

    /* parameters for user login */
    private class LoginParams {
        private String url;
        private UserLoginData userLoginData;

        public LoginParams(String url) {
            this.url = url;
        }

        private LoginParams(String url, UserLoginData userLoginData) {
            this.url = url;
            this.userLoginData = userLoginData;
        }

        private UserLoginData getUserLoginData() {
            return userLoginData;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserLoginData(UserLoginData userLoginData) {
            this.userLoginData = userLoginData;
        }
    }

    // login
    private class LoginService extends AsyncTask<LoginParams, Void, UserDataModel> {
        @Override
        protected UserDataModel doInBackground(LoginParams... arg0) {

            // call service handler to get a json string response
            ServiceHandler sh = new ServiceHandler();
            // An empty serialization returns null before any network call, which onPostExecute
            // treats as a failed login.
            String jsonString = ParserHelper.userLoginDataModelToStringJson(arg0[0].getUserLoginData());
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            // ServiceHandler sets its status field during this call, so status is read only
            // afterwards.
            String jsonStr = sh.makeServiceCall(arg0[0].getUrl(), jsonString, SplashScreenActivity.this);

            // in case of success state of http calls, return a user
            // object representing json string parsed response or return
            // null
            if (sh.status == SUCCESS_STATE && jsonStr != null) {

                return ParserHelper.stringJsonToUserDataModel(jsonStr);
            } else {
                return null;
            }

        }

        @Override
        protected void onPostExecute(UserDataModel result) {

            super.onPostExecute(result);
            // Cleared before branching so a later onRestart does not retry a finished login.
            isLoading = false;

            // in case of successful login, save user in preferences
            // and continue with the post login flow
            if (result != null && !TextUtils.isEmpty(result.getAccessToken()) && result.getStatus() == 0) {


                // password comes from splashLoadAndCheck or from the restore in onCreate.
                LoginHelper.saveUserInPrefersnces(getApplication(), result, password);

                LoginHelper.logLoggedInSuccessEvent(result, SplashScreenActivity.this);

                LoginHelper.onPostLogin(result, SplashScreenActivity.this, getApplication(), userName, false, true, false, -100, false);


            } else {
                HomeActivity.openHomeFromLogin(SplashScreenActivity.this, false);
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // onPreExecute runs on the UI thread before doInBackground, so the flag is set before
            // any network work.
            isLoading = true;
        }
    }
}
