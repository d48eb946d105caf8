/*
 * Routes a URL from a web page to a native Android screen. openNativeScreen first checks the URL
 * with its query string removed. If that is the base link plus "en/" or "ar/", it opens the home
 * screen and finishes the caller. It then tests the full, lowercased URL against path fragments in
 * a fixed order and starts the activity of the first match. Request codes from the caller are used
 * for startActivityForResult and also copied into the intent as extras under the keys below. The
 * context must be an Activity, since both methods cast it.
 */
package com.ixnonix.dmca.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.change_password.ChangePasswordActivity;
import com.ixnonix.dmca.contact_us.ContactUsActivity;
import com.ixnonix.dmca.forget_password.ForgetPasswordActivity;
import com.ixnonix.dmca.forget_username.ForgetUserNameActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.register.RegisterActivity;
import com.ixnonix.dmca.validate_otp.ValidateOTPActivity;

public class WebViewUrlsToNativeScreenHelper {
    /**
     * Intent extra keys under which the request codes are handed to the launched screens.
     */
    public static final String REGISTER_CODE_KEY = "REGISTER_CODE_KEY";
    public static final int EMPTY_REGISTER_CODE = -200;
    public static final String LOGIN_CODE_KEY = "LOGIN_CODE_KEY";
    public static final int EMPTY_LOGIN_CODE = -100;
    public static final String VALIDATE_CODE_KEY = "VALIDATE_CODE_KEY";
    public static final int EMPTY_VALIDATE_CODE = -600;
    public static final String FORGOT_PASSWORD_CODE_KEY = "FORGOT_PASSWORD_CODE_KEY";
    public static final int EMPTY_FORGOT_PASSWORD_CODE = -500;
    public static final String FORGOT_USER_NAME_CODE_KEY = "FORGOT_USER_NAME_CODE_KEY";
    public static final int EMPTY_FORGOT_USERNAME_CODE = -400;
    public static final String CHANGE_PASSWORD_KEY = "CHANGE_PASSWORD_KEY";
    public static final int EMPTY_CHANGE_PASSWORD_CODE = -300;

    /**
     * Returns true only when one of the fragment branches starts a screen. Opening home alone
     * leaves the result false, and the fragment tests still run afterwards against the full URL,
     * query included.
     */
    public static boolean openNativeScreen(Context context, String url, int loginActionRequestCode, int registerActionRequestCode,
                                           int forgotUserNameActionRequestCode, int forgotPasswordActionRequestCode, int changePasswordActionRequestCode,
                                           int validateActionRequestCode) {

        boolean isNativeScreenOpened = false;

        // indexOf gives -1 when there is no '?'. For base + "en/?x=1" the prefix cut at index is
        // base + "en/", which opens home.
        int index = url.indexOf('?');
        //URL that has a param
        if (index != -1) {
            String urlWithOutPram = url.substring(0, index);
            if (urlWithOutPram.equals(Helpers.BaseLink + "en/") ||
                    urlWithOutPram.equals(Helpers.BaseLink + "ar/"))
                openHome(context);
        }
        //URL that does not have any param
        else {
            //Open Home
            if (url.equals(Helpers.BaseLink + "en/")
                    || url.equals(Helpers.BaseLink + "ar/"))
                openHome(context);
        }


        // Only the first matching branch runs, so order decides ties: a URL containing both
        // "account/login" and "register" opens the login screen.
        if (url.toLowerCase().contains("account/login".toLowerCase())) {
            //Open screen
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LOGIN_CODE_KEY, loginActionRequestCode);
            ((Activity) context).startActivityForResult(intent, loginActionRequestCode);
            isNativeScreenOpened = true;
        } else if (url.toLowerCase().contains("register".toLowerCase())) {
            //open screen
            Intent intent = new Intent(context, RegisterActivity.class);
            // Besides its own code, the register screen also receives the validate and login
            // codes.
            intent.putExtra(REGISTER_CODE_KEY, registerActionRequestCode);
            intent.putExtra(VALIDATE_CODE_KEY, validateActionRequestCode);
            intent.putExtra(LOGIN_CODE_KEY, loginActionRequestCode);
            ((Activity) context).startActivityForResult(intent, registerActionRequestCode);
            isNativeScreenOpened = true;
        } else if (url.toLowerCase().contains("forgot-username".toLowerCase())) {
            //open screen
            Intent intent = new Intent(context, ForgetUserNameActivity.class);
            intent.putExtra(FORGOT_USER_NAME_CODE_KEY, forgotUserNameActionRequestCode);
            intent.putExtra(LOGIN_CODE_KEY, loginActionRequestCode);
            ((Activity) context).startActivityForResult(intent, forgotUserNameActionRequestCode);
            isNativeScreenOpened = true;
        } else if (url.toLowerCase().contains("ForgotPassword".toLowerCase())) {
            //open screen
            Intent intent = new Intent(context, ForgetPasswordActivity.class);
            intent.putExtra(FORGOT_PASSWORD_CODE_KEY, forgotPasswordActionRequestCode);
            intent.putExtra(LOGIN_CODE_KEY, loginActionRequestCode);
            ((Activity) context).startActivityForResult(intent, forgotPasswordActionRequestCode);
            isNativeScreenOpened = true;
        } else if (url.toLowerCase().contains("change-password".toLowerCase())) {
            //open screen
            Intent intent = new Intent(context, ChangePasswordActivity.class);
            intent.putExtra(CHANGE_PASSWORD_KEY, changePasswordActionRequestCode);
            ((Activity) context).startActivityForResult(intent, changePasswordActionRequestCode);
            isNativeScreenOpened = true;
        } else if (url.toLowerCase().contains("VerifyPhoneNumber".toLowerCase())
                || url.toLowerCase().contains("ReVerifyPhoneNumber".toLowerCase())) {
            //open screen
            Intent intent = new Intent(context, ValidateOTPActivity.class);
            intent.putExtra(VALIDATE_CODE_KEY, validateActionRequestCode);
            //send register user data to prefill them
            UserDataModel userDataModel = ParserHelper.stringJsonToUserDataModel(SharedPreferenceHelper.getString(context, "userObject"));
            if (userDataModel != null) {
                intent.putExtra("username", userDataModel.getUserName());
                intent.putExtra("Mobile", userDataModel.getMobileNumber());
            }
            ((Activity) context).startActivityForResult(intent, validateActionRequestCode);
            isNativeScreenOpened = true;
        } else if (url.toLowerCase().endsWith("contact")) {
            context.startActivity(new Intent(context, ContactUsActivity.class));
            isNativeScreenOpened = true;
        }

        return isNativeScreenOpened;
    }

    /**
     * Starts the home screen and finishes the calling activity so it leaves the back stack. The
     * result is always true.
     */
    public static boolean openHome(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
        ((Activity) context).finish();
        return true;
    }
}
