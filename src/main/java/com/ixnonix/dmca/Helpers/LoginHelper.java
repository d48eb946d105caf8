/*
 * Decides where the app goes after a login and stores or reports the logged-in user. onPostLogin
 * sends users who still need verification either to the home screen with that state or into
 * VerificationHelper. Other users either finish the calling Activity with RESULT_OK or open the
 * home screen, depending on the request code and flags. saveUserInPrefersnces writes the session
 * values read elsewhere, including the "Login" flag checked by isLoggedIn.
 */
package com.ixnonix.dmca.Helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.HomeActivity;

public class LoginHelper {

    /**
     * Verification applies when needVerification is 1 or 2 for type 1, or 2 for type 2. With
     * needVerification 1 and type 2, for example, no condition matches and the normal finish path
     * runs. In both verification branches, flag_state without a forced login opens home with the
     * verification code; otherwise the full verification flow starts. The final branch casts
     * context, so it must be an Activity.
     */
    public static void onPostLogin(UserDataModel userDataModel, Context context, Application application, String password, boolean fbLogin, boolean flag_state, boolean flag_ForceLogin,int requestCode, boolean finishResultOK){
        if (userDataModel.getNeedVerfication() == 1 && userDataModel.getType() == 1 || userDataModel.getNeedVerfication() == 2 && userDataModel.getType() == 1) {
            if (flag_state && !flag_ForceLogin) {
                HomeActivity.openHomeWithVerification(context, userDataModel.getNeedVerfication());
            } else {
                VerificationHelper.mobileAndEmailVerification(userDataModel, context, application, password, fbLogin, flag_state, flag_ForceLogin,requestCode);
            }
        } else if (userDataModel.getNeedVerfication() == 2 && userDataModel.getType() == 2) {
            if (flag_state && !flag_ForceLogin) {
                HomeActivity.openHomeWithVerification(context, userDataModel.getNeedVerfication());
            } else {
                VerificationHelper.mobileAndEmailVerification(userDataModel, context, application, password, fbLogin
                        , flag_state,flag_ForceLogin,requestCode);
            }
        } else {
            // ReturnResult may already finish the Activity for known request codes; only when it
            // did not, and finishResultOK is false, does the home screen open from here.
            boolean result = ReturnResult(context,requestCode);

            if (finishResultOK)
            {
                finishResultOk((Activity) context);
            }
            else if  (!result) {
                HomeActivity.openHomeFromLogin(context, fbLogin);
                ((Activity) context).finish();
            }

        }





    }

    /**
     * Request codes 6000 and 60000 end the calling Activity with RESULT_OK and return true; any
     * other code, including -100, returns false and leaves the Activity running.
     */
    public static boolean ReturnResult(Context context,int requestCode){
        if(requestCode != -100) {
            if (requestCode == 6000|| requestCode == 60000) {
                finishResultOk((Activity) context);
                return true;
            }
        }
        return false;
    }

    private static void finishResultOk(Activity context){
        Intent dataIntent = new Intent();
        context.setResult(Activity.RESULT_OK, dataIntent);
        context.finish();
    }

    /**
     * A null context reports logged out instead of reaching preferences.
     */
    public static boolean isLoggedIn(Context context) {
        boolean isLoggedIn = false;
        if (context != null) {
            isLoggedIn = SharedPreferenceHelper.getBoolean(context, "Login", false);
        }
        return isLoggedIn;
    }

    /**
     * The expiry is stored as an absolute time: expiresIn is in seconds, so 3600 gives now plus
     * 3,600,000 ms. An empty password is not written, so any previously stored password stays in
     * place.
     */
    public static void saveUserInPrefersnces(Context context, UserDataModel userDataModel, String password) {
        SharedPreferenceHelper.addString(context, "userObject", ParserHelper.userDataModelToStringJson(userDataModel));
        SharedPreferenceHelper.addString(context, "user_id", userDataModel.getId());
        if (userDataModel.getType() != null) {
            SharedPreferenceHelper.addString(context, "type", userDataModel.getType().toString());
        }
        SharedPreferenceHelper.addLong(context, "expire-time", System.currentTimeMillis() + userDataModel.getExpiresIn() *1000L);
        if (!TextUtils.isEmpty(password))
            SharedPreferenceHelper.addString(context, "password", password);
        SharedPreferenceHelper.addString(context, "username", userDataModel.getUserName());
        SharedPreferenceHelper.addString(context, "crm_id", userDataModel.getCRMid());
        SharedPreferenceHelper.addBoolean(context,"Login",true);
        SharedPreferenceHelper.addString(context, "access_token", userDataModel.getAccessToken());
    }

    // Track Firebase analytics log in event

    public static void logLoggedInSuccessEvent(UserDataModel userDataModel, Context context){
        // Type 1 is reported as "individual"; every other type is reported as "corporate".
        String accountType;

        if(userDataModel.getType() == 1){
            accountType = "individual";
        }else{
            accountType = "corporate";
        }

        FireBaseAnalyticsHelper.logInEvent(context, accountType);
    }

}
