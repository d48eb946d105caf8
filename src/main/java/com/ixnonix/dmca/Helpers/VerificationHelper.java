/*
 * Drives the verification prompt shown after sign-in when the server reports that the mobile
 * number or the email is still unverified. mobileAndEmailVerification picks a dialog from the
 * need-verification value and the user type. Each dialog offers to resend a code, to go to a
 * validation screen, or to proceed. A resend runs as an AsyncTask that sends the access token to
 * the server. On success it increments a per-day counter stored as JSON in shared preferences, one
 * for mobile codes and one for emails. canResendCode and canResendEmail read those counters before
 * each resend, so three successful sends on one date block a fourth until the date changes. The
 * context passed in must be an Activity that implements ShowHideProgressBar.
 */
package com.ixnonix.dmca.Helpers;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixnonix.dmca.DataModels.OtpAndEmailCounter;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.validate_email_otp.ValidateMailOTPActivity;
import com.ixnonix.dmca.validate_otp.ValidateOTPActivity;

import java.net.HttpURLConnection;
import java.util.Calendar;

public class VerificationHelper {

    /**
     * Allows a resend unless the stored mobile counter is exactly 3 and its date equals today's
     * formatted date. Example: {today, 3} gives false, {yesterday, 3} gives true and {today, 2}
     * gives true. A missing or unparsable entry also gives true.
     */
    public static boolean canResendCode(Context context) {
        boolean can = true;
        OtpAndEmailCounter otpCounter;

        String otpCounterString = SharedPreferenceHelper.getString(context, "COUNTER_VALIDATION_KEY");

        if (!TextUtils.isEmpty(otpCounterString)) {

            try {
                otpCounter = ParserHelper.stringJsontoOtpCounterModel(otpCounterString);

                if (otpCounter == null) {
                    return can;
                }

                // Only the value 3 blocks a resend; ResendActivationCode resets the count to 1
                // once the stored date is no longer today.
                if (otpCounter.getCounter() == 3) {
                    String currentDateString = DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime());

                    if (otpCounter.getCurrentDate().equals(currentDateString)) {
                        can = false;
                    }
                }
            } catch (Exception e) {
                // A parse failure or a missing date leaves the result true, so a corrupt entry
                // never locks the user out.
                e.printStackTrace();
            }
        }

        return can;
    }

    /**
     * Applies the same rule as canResendCode to the email counter. It returns false only for
     * {today, 3}.
     */
    public static boolean canResendEmail(Context context) {
        boolean can = true;
        OtpAndEmailCounter emailCounter;

        String emailCounterString = SharedPreferenceHelper.getString(context, "EMAIL_COUNTER_VALIDATION_KEY");

        if (!TextUtils.isEmpty(emailCounterString)) {
            try {
                emailCounter = ParserHelper.stringJsontoOtpCounterModel(emailCounterString);

                if (emailCounter == null) {
                    return can;
                }
                if (emailCounter.getCounter() == 3) {
                    String currentDateString = DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime());

                    if (emailCounter.getCurrentDate().equals(currentDateString)) {
                        can = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return can;
    }

    /**
     * Corporate users get a plain, non-cancelable alert. Resend mails the verification link again,
     * and Proceed either leaves the login flow or closes the alert.
     */
    private static void emailCorporateVerification(UserDataModel userDataModel, final Context context,
                                                   final boolean isFromTrackServices, final boolean isSplashLogin,
                                                   final boolean isLoginScreen, final int loginCode)
 {

        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(context);

        builder.setMessage(userDataModel.getMessage().toString());
        // Not cancelable, so the user has to pick one of the two buttons.
        builder.setCancelable(false);

        builder.setPositiveButton(
                context.getString(R.string.resendMail),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which)
 {

                        // Offline taps only show a toast; the alert closes on the click and no
                        // request is made.
                        ConnectionDetector cd = new ConnectionDetector(context);
                        // Check for internet connection
                        if (cd.isConnectingToInternet()) {

                            // check the reaching the limit
                            if (VerificationHelper.canResendEmail(context)) {
                                // call resend email

                                new ResendEmail(
                                        context,
                                        isFromTrackServices,
                                        isSplashLogin,
                                        isLoginScreen,
                                        userDataModel.getUserName(),
                                        userDataModel.getMobileNumber(),
                                        userDataModel.getType().intValue())
                                        .execute("https://eservices.example/Mobileservices/api/accounts/ResendEmail", userDataModel.getAccessToken());
                            }
                            else {
                                // When the daily limit is reached on the login screen, home opens
                                // unless LoginHelper.ReturnResult returns true. The login activity
                                // is not finished on this path.
                                Toast.makeText(context, context.getString(R.string.reachTheMaxEmail), Toast.LENGTH_LONG).show();

                                if (isLoginScreen) {

                                    if (!LoginHelper.ReturnResult(context, loginCode))
                                        HomeActivity.openHomeFromLogin(context, isFromTrackServices);
 }
                            }
 }
                        else {
                            Toast.makeText(context, context.getString(R.string.title_no_internet_connection), Toast.LENGTH_SHORT).show();
 }
 }
                }
        );

        String proceedText = context.getString(R.string.proceed);
        // On the login screen Proceed leaves the login flow by opening home and finishing this
        // activity, unless ReturnResult returns true. Elsewhere Proceed only closes the alert
        // through its null listener.
        if (isLoginScreen) {
            builder.setNegativeButton(
                    proceedText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (!LoginHelper.ReturnResult(context, loginCode)) {
                                HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                                ((Activity) context).finish();
 }
 }
                    }
            );
 }
        else {
            builder.setNegativeButton(
                    proceedText,
                    null);
 }

        builder.show();
 }

    /**
     * Individual users get the custom OTP dialog with four actions. Resend requests a new email
     * OTP, Validate opens the email OTP screen, and Proceed continues.
     */
    private static void emailIndividualVerification(
            UserDataModel userDataModel,
            final Context context,
            Application application,
            String password,
            final boolean isFromTrackServices,
            final boolean isSplashLogin,
            final boolean isLoginScreen,
            final int loginCode
    ) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View inflatedLayout = inflater.inflate(R.layout.dialog_validate_otp, null);

        AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(context);
        mAlertBuilder.setView(inflatedLayout);

        // Created but not shown until the end, so all listeners are attached before the user can
        // tap.
        final Dialog dialog = mAlertBuilder.create();
        dialog.setCancelable(false);

        TextView txtMessage = inflatedLayout.findViewById(R.id.txtMessage);
        TextView txtResend = inflatedLayout.findViewById(R.id.txtResend);
        TextView txtValidate = inflatedLayout.findViewById(R.id.txtValidate);
        TextView txtProced = inflatedLayout.findViewById(R.id.txtProced);

        txtMessage.setText(userDataModel.getMessage().toString());

        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the network check, so on failure the user is left
                // with only a toast and no dialog.
                dialog.dismiss();

                ConnectionDetector cd = new ConnectionDetector(context);
                // Check for internet connection
                if (cd.isConnectingToInternet()) {

                    // check the reaching the limit
                    if (VerificationHelper.canResendEmail(application)) {
                        // call resend email OTP

                        new ResendEmail(
                                context,
                                isFromTrackServices,
                                isSplashLogin,
                                isLoginScreen,
                                userDataModel.getUserName(),
                                userDataModel.getMobileNumber(),
                                userDataModel.getType().intValue()

                        ).execute("https://eservices.example/Mobileservices/api/accounts/ResendEmailOTP", userDataModel.getAccessToken());

                    } else {
                        Toast.makeText(context, context.getString(R.string.reachTheMax), Toast.LENGTH_LONG).show();

                        if (isLoginScreen) {

                            if (!LoginHelper.ReturnResult(context, loginCode))
                                HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                        }
                    }

                } else {
                    Toast.makeText(context, context.getString(R.string.title_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the email OTP screen for this user and finishes the current activity, leaving only
        // that screen.
        txtValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start validate OTP activity
                ValidateMailOTPActivity.startActivity(context, userDataModel.getUserName(), userDataModel.getMobileNumber(), false);
                ((Activity) context).finish();

            }
        });

        // On the login screen this goes home through openHome unless ReturnResult returns true.
        // Otherwise it just closes the dialog.
        txtProced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoginScreen) {
                    if (!LoginHelper.ReturnResult(context, loginCode))
                        openHome(context, isFromTrackServices);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Entry point after sign-in. A need-verification value of 1 shows the mobile OTP dialog and 2
     * shows an email dialog. Any other value shows nothing.
     */
    public static void mobileAndEmailVerification(
            UserDataModel userDataModel,
            final Context context,
            Application application,
            String password,
            final boolean isFromTrackServices,
            final boolean isSplashLogin,
            final boolean isLoginScreen,
            final int loginCode
    ) {
        switch (userDataModel.getNeedVerfication()) {

            case 1:
                mobileVerification(
                        userDataModel,
                        context,
                        application,
                        password,
                        isFromTrackServices,
                        isSplashLogin,
                        isLoginScreen,
                        loginCode
                );

                break;
            // The type is compared with longValue so the numeric value is matched whatever boxed
            // width getType returns.
            case 2:
                // user type 2 is a corporate account
                if (userDataModel.getType().longValue() == 2L)
                    emailCorporateVerification(userDataModel, context, isFromTrackServices, isSplashLogin, isLoginScreen, loginCode);
                else {
                    emailIndividualVerification(
                            userDataModel,
                            context,
                            application,
                            password,
                            isFromTrackServices,
                            isSplashLogin,
                            isLoginScreen,
                            loginCode
                    );
                }
                break;
        }
    }

    /**
     * Mobile OTP dialog with the same layout and Proceed behaviour as the email one. Resend
     * requests a new SMS code through ResendActivationCode, and Validate opens
     * ValidateOTPActivity.
     */
    private static void mobileVerification(UserDataModel userDataModel, final Context context, Application application, String password, final boolean isFromTrackServices, final boolean isSplashLogin, final boolean isLoginScreen, final int loginCode) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View inflatedLayout = inflater.inflate(R.layout.dialog_validate_otp, null);

        AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(context);
        mAlertBuilder.setView(inflatedLayout);

        final Dialog dialog = mAlertBuilder.create();
        dialog.setCancelable(false);

        TextView txtMessage = inflatedLayout.findViewById(R.id.txtMessage);
        TextView txtResend = inflatedLayout.findViewById(R.id.txtResend);
        TextView txtValidate = inflatedLayout.findViewById(R.id.txtValidate);
        TextView txtProced = inflatedLayout.findViewById(R.id.txtProced);

        txtMessage.setText(userDataModel.getMessage().toString());

        // The password fills ResendActivationCode's userEmail slot. onPostExecute then passes it
        // to openValidateOtp in the same first position that the Validate button uses.
        txtResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ConnectionDetector cd = new ConnectionDetector(context);
                // Check for internet connection
                if (cd.isConnectingToInternet()) {
                    // check the reaching the limit
                    if (VerificationHelper.canResendCode(application)) {
                        // call resend OTP
                        new ResendActivationCode(context, application, password, userDataModel.getMobileNumber(), false, isFromTrackServices, isSplashLogin, loginCode)
                                .execute("https://eservices.example/Mobileservices/api/accounts/NewOTP", userDataModel.getAccessToken());
                    } else {
                        // Reaching the limit on the login screen goes home unless ReturnResult
                        // returns true, like the other resend paths.
                        Toast.makeText(context, context.getString(R.string.reachTheMax), Toast.LENGTH_LONG).show();
                        if (isLoginScreen) {
                            if (!LoginHelper.ReturnResult(context, loginCode))
                                HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                        }
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.title_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Passes false for the openLogin flag, matching what ResendActivationCode forwards from
        // this dialog.
        txtValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start validate OTP activity
                ValidateOTPActivity.openValidateOtp(context, password, userDataModel.getMobileNumber(), false, isSplashLogin, loginCode);
                ((Activity) context).finish();
            }
        });

        txtProced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoginScreen) {
                    if (!LoginHelper.ReturnResult(context, loginCode))
                        openHome(context, isFromTrackServices);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Opens home and finishes the calling activity so that back does not return to login. The
     * context must be an Activity.
     */
    private static void openHome(Context context, boolean isFromTrackServices) {
        HomeActivity.openHomeFromLogin(context, isFromTrackServices);
        ((Activity) context).finish();
    }

    /**
     * Requests a new mobile OTP off the main thread. execute takes the endpoint URL first and the
     * access token second. On success it records the send in the mobile counter and opens the OTP
     * screen.
     */
    public static class ResendActivationCode extends AsyncTask<String, Object, String> {
        /**
         * A server errorCode of -5 is handled separately from other failures: its message is
         * shown, and home may open.
         */
        public static final int ERROR_CODE = -5;
        private android.content.Context context;
        private Application application;
        private String userEmail;
        private String mobileNumber;
        private boolean openLogin;
        private boolean isFromTrackServices;
        private boolean isSplashLogin;

        private int loginCode;

        public ResendActivationCode(
                android.content.Context context,
                Application application,
                String userEmail,
                String mobileNumber,
                boolean openLogin,
                boolean isFromTrackServices,
                boolean isSplashLogin,
                int loginCode
        ) {
            this.context = context;
            this.application = application;
            this.userEmail = userEmail;
            this.mobileNumber = mobileNumber;
            this.openLogin = openLogin;
            this.isFromTrackServices = isFromTrackServices;
            this.isSplashLogin = isSplashLogin;
            this.loginCode = loginCode;
        }

        /**
         * Returns the body only when the status is HTTP 200 and the body is non-null. Any other
         * outcome returns null, which onPostExecute reports as a server error.
         */
        @Override
        protected String doInBackground(String... params) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], context, params[1]);

            if (sh.status == HttpURLConnection.HTTP_OK) {
                if (jsonStr != null) {
                    // Process was successful.
                    return jsonStr;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            // Runs on the main thread, so it hides the progress shown in onPreExecute before doing
            // anything else, whatever the outcome.
            super.onPostExecute(jsonStr);
            ((ShowHideProgressBar) context).hideProgress();

            if (jsonStr != null) {
                try {
                    BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(jsonStr);
                    if (basicResponse != null) {
                        // Status 0 means success. A non-zero status whose errorCode is not -5 only
                        // hides the progress.
                        if (basicResponse.getStatus() == 0) {

                            OtpAndEmailCounter otpCounter;
                            // Counts this send for canResendCode: the same date increments the
                            // count, and a new date restarts it at 1. Example: {yesterday, 3}
                            // becomes {today, 1}, then {today, 2} on the next send.
                            if (SharedPreferenceHelper.hasValue(context, "COUNTER_VALIDATION_KEY")) {

                                otpCounter = ParserHelper.stringJsontoOtpCounterModel(
                                        SharedPreferenceHelper.getString(context, "COUNTER_VALIDATION_KEY")
                                );

                                String currentDateString = DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime());

                                // If the stored entry cannot be parsed, the exception lands in the
                                // catch below and shows the generic error even though the server
                                // accepted the request.
                                if (otpCounter.getCurrentDate().equals(currentDateString)) {
                                    otpCounter.setCounter(otpCounter.getCounter() + 1);
                                } else {
                                    otpCounter.setCounter(1);

                                    otpCounter.setCurrentDate(DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime()));
                                }

                                SharedPreferenceHelper.addString(
                                        context,
                                        "COUNTER_VALIDATION_KEY",
                                        ParserHelper.otpCounterModelToStringJson(otpCounter)
                                );
                            } else {
                                // First send ever: store {today, 1}.
                                otpCounter = new OtpAndEmailCounter(
                                        DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime()),
                                        1
                                );

                                SharedPreferenceHelper.addString(
                                        context,
                                        "COUNTER_VALIDATION_KEY",
                                        ParserHelper.otpCounterModelToStringJson(otpCounter)
                                );
                            }

                            Toast.makeText(context, basicResponse.getMessage(), Toast.LENGTH_LONG).show();
                            // Forwards the values given to the constructor unchanged to the OTP
                            // screen.
                            ValidateOTPActivity.openValidateOtp(context, userEmail, mobileNumber, openLogin, isSplashLogin, loginCode);
                        }
                        else if (basicResponse.getErrorCode() == ERROR_CODE) {
                            Toast.makeText(context, basicResponse.getMessage(), Toast.LENGTH_LONG).show();
                            if (!isSplashLogin && !LoginHelper.ReturnResult(context, loginCode))
                                HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                        }
                    } else {
                        // An unparsable success body is reported as a generic error. Outside
                        // splash login it also falls back to home, unless ReturnResult returns
                        // true.
                        Toast.makeText(context, context.getString(R.string.someThingWentWrong), Toast.LENGTH_LONG).show();
                        if (!isSplashLogin && !LoginHelper.ReturnResult(context, loginCode))
                            HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.someThingWentWrong), Toast.LENGTH_LONG).show();
                    if (!isSplashLogin && !LoginHelper.ReturnResult(context, loginCode))
                        HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                }
            } else {
                // A null result covers both a non-200 status and a null body. No navigation
                // happens, so the user stays on the current screen.
                Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Casts the context to ShowHideProgressBar; a context without that interface throws
         * ClassCastException here before the request starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ShowHideProgressBar) context).showProgress();
        }
    }

    /**
     * Requests a new verification email off the main thread for either account type. execute takes
     * the endpoint URL and the access token. On success it records the send in the email counter
     * and then routes by user type.
     */
    public static class ResendEmail extends AsyncTask<String, Object, String> {
        public static final int ERROR_CODE = -5;
        private Context context;
        private boolean isFromTrackServices;
        private boolean isSplashLogin;
        private boolean isLoginScreen;
        private String userName;
        private String mobileNumber;
        private int userType;

        public ResendEmail(Context context, boolean isFromTrackServices, boolean isSplashLogin, boolean isLoginScreen, String userName, String mobileNumber, int userType) {
            this.context = context;
            this.isFromTrackServices = isFromTrackServices;
            this.isSplashLogin = isSplashLogin;
            this.isLoginScreen = isLoginScreen;
            this.userName = userName;
            this.mobileNumber = mobileNumber;
            this.userType = userType;
        }

        /**
         * Returns the body only on HTTP 200 with a non-null body, and null otherwise.
         */
        @Override
        protected String doInBackground(String... params) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], context, params[1]);

            if (sh.status == HttpURLConnection.HTTP_OK) {
                if (jsonStr != null) {
                    // Process was successful.
                    return jsonStr;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * Hides progress first, then reads status 0 as success, errorCode -5 as a server-reported
         * refusal, and a null body as a server error.
         */
        @Override
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);
            ((ShowHideProgressBar) context).hideProgress();

            if (jsonStr != null) {
                try {
                    BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(jsonStr);

                    if (basicResponse != null) {

                        if (basicResponse.getStatus() == 0) {

                            OtpAndEmailCounter emailCounter;
                            // Same per-day counting as ResendActivationCode, but under the email
                            // key, which canResendEmail reads.
                            if (SharedPreferenceHelper.hasValue(context, "EMAIL_COUNTER_VALIDATION_KEY")) {

                                emailCounter = ParserHelper.stringJsontoOtpCounterModel(
                                        SharedPreferenceHelper.getString(context, "EMAIL_COUNTER_VALIDATION_KEY")
                                );
                                String currentDateString = DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime());
                                if (emailCounter.getCurrentDate().equals(currentDateString)) {
                                    emailCounter.setCounter(emailCounter.getCounter() + 1);
                                } else {
                                    emailCounter.setCounter(1);
                                    emailCounter.setCurrentDate(DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime()));
                                }

                                SharedPreferenceHelper.addString(
                                        context,
                                        "EMAIL_COUNTER_VALIDATION_KEY",
                                        ParserHelper.otpCounterModelToStringJson(emailCounter)
                                );
                            } else {
                                emailCounter = new OtpAndEmailCounter(
                                        DateAndTimeHelper.convertDateToString(Calendar.getInstance().getTime()),
                                        1
                                );

                                SharedPreferenceHelper.addString(
                                        context,
                                        "EMAIL_COUNTER_VALIDATION_KEY",
                                        ParserHelper.otpCounterModelToStringJson(emailCounter)
                                );
                            }
                            Toast.makeText(context, basicResponse.getMessage(), Toast.LENGTH_LONG).show();

                            // user type 2 is a corporate account
                            if (isSplashLogin || userType != 2) {
                                // Example: a corporate user (type 2) outside splash login goes
                                // home, because the corporate alert has no code to enter. Every
                                // other case opens the email OTP screen.
                                ValidateMailOTPActivity.startActivity(context, userName, mobileNumber, false);
                            }
                            else {
                                HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                            }
                        } else if (basicResponse.getErrorCode() == ERROR_CODE) {
                            // Unlike the mobile task, this path and the error paths below skip
                            // LoginHelper.ReturnResult and open home whenever this is not a splash
                            // login.
                            Toast.makeText(context, basicResponse.getMessage(), Toast.LENGTH_LONG).show();
                            if (!isSplashLogin)
                                HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.someThingWentWrong), Toast.LENGTH_LONG).show();
                        if (!isSplashLogin)
                            HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, context.getString(R.string.someThingWentWrong), Toast.LENGTH_LONG).show();
                    if (!isSplashLogin)
                        HomeActivity.openHomeFromLogin(context, isFromTrackServices);
                }
            } else {
                // No navigation on a null result, so the user stays where the dialog was shown.
                Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((ShowHideProgressBar) context).showProgress();
        }
    }
}
