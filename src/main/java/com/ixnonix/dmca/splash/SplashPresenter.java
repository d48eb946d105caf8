/*
 * Runs the UaePass login attempt started from the splash screen. It reads the stored access token,
 * sends it through ServicesHelper, and parses the response into a user. It then either completes
 * the login or asks the SplashView to open the login screen. The success listener writes the user
 * field before it calls onLoginSuccess, which reads it. cancelLoginRequests drops queued requests
 * tagged "loginWithUaePass" on the shared queue; the activity calls it when it stops.
 */
package com.ixnonix.dmca.splash;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.uae_pass.UaePassLoginHelper;

class SplashPresenter {
    private Context context;
    private ConnectionDetector connectionDetector;
    private SplashView splashView;
    private Application application;
    private UserDataModel user;

    SplashPresenter(Context context, Application application, ConnectionDetector connectionDetector, SplashView splashView) {
        this.context = context;
        this.connectionDetector = connectionDetector;
        this.splashView = splashView;
        this.application = application;
    }

    private void onLoginSuccess() {
        // The third argument is empty here, where the activity's password login passes the stored
        // password. The display name is the full name while a UAEPassToken is stored, otherwise
        // the user name. The trailing arguments match the activity's own login.
        LoginHelper.saveUserInPrefersnces(application, user, "");
        LoginHelper.logLoggedInSuccessEvent(user, context);
        if (SharedPreferenceHelper.hasValue(context, "UAEPassToken")) {
            LoginHelper.onPostLogin(user, context, application, user.getFullName(), false, true, false, -100, false);
        } else {
            LoginHelper.onPostLogin(user, context, application, user.getUserName(), false, true, false, -100, false);
        }
    }


    void cancelLoginRequests() {
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("loginWithUaePass");
    }

    void attemptUaePassLogin() {

        // Offline goes to handleNoInternet. A null or empty token, or any exception while reading
        // it, goes to the login screen. Only a non-empty token leads to a network call.
        if (connectionDetector.isConnectingToInternet()) {
            try {
                String accessToken = UaePassLoginHelper.getUaePassAccessToken(context);

                if (accessToken != null && !accessToken.isEmpty()) {
                    ServicesHelper.getInstance().loginWithUaePass(context, accessToken, loginWitUaePasseSuccessListener, loginWitUaePasseErrorListener);
                } else {
                    splashView.navigateToLoginScreen();
                }
            } catch (Exception e) {
                e.printStackTrace();
                splashView.navigateToLoginScreen();
            }
        } else {
            splashView.handleNoInternet();
        }
    }


    private Response.Listener<String> loginWitUaePasseSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {


            try {
                if (response != null) {
                    user = ParserHelper.stringJsonToUserDataModel(response);
                    if (user != null) {

                        // The login is accepted only with a non-empty access token and status 0.
                        // Anything else falls through to the login screen, including a parse that
                        // returns null or throws.
                        if ((!TextUtils.isEmpty(user.getAccessToken())) && (user.getStatus() == 0)) {
                            user.setLoginWithUAEPass(true);
                            onLoginSuccess();
                            return;
                        }

                    }
                    splashView.navigateToLoginScreen();

                } else {
                    splashView.navigateToLoginScreen();
                }

            } catch (Exception e) {
                e.printStackTrace();
                splashView.navigateToLoginScreen();

            }
        }
    };

    private Response.ErrorListener loginWitUaePasseErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Any network or server error sends the user to the login screen.
            splashView.navigateToLoginScreen();

        }
    };


}
