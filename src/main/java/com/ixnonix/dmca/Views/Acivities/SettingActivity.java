/*
 * Runs the settings screen: a language choice between English and Arabic confirmed through a
 * dialog, a change-password entry, and a fingerprint switch. onCreate stores the context, then
 * initViews finds the views and toolbar, setListeners wires the handlers, and initSettings fills
 * in the stored state and sets up the fingerprint switch. The field locale holds the language
 * tapped but not yet confirmed, between the radio click and the dialog answer. It is saved with
 * isDialogShown in onSaveInstanceState, so a recreated screen shows the dialog again. Confirming
 * applies and stores the language, then restarts HomeActivity in a new task.
 */
package com.ixnonix.dmca.Views.Acivities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.Helpers.FingerprintHandler;
import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.change_password.ChangePasswordActivity;
import com.ixnonix.dmca.common.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    /**
     * Bundle keys that carry the pending-dialog flag and the pending language across recreation.
     */
    public static final String IS_DIALOG_SHOWN = "IS_DIALOG_SHOWN";
    public static final String LOCALE = "LOCALE";
    public static final String PRIVACY_POLICY = "http://www.privacy.example/en/PrivacyPolicy.aspx";

    private LinearLayout linearLayoutChangePassword;
    private RadioButton rdbtnArabic;
    private RadioButton rdbtnEnglish;
    private RadioGroup rdgrbLanguage;
    private Button btnChangePassword;
    private Switch mSwitchFingerPrint;
    private FingerprintHandler mFingerprintHandler;
    /**
     * The pending language: a radio click sets it, and either dialog button resets it to 0; 0
     * means no choice is pending.
     */
    private int locale = 0;
    /**
     * Assigned first in onCreate, before any listener or init method reads it.
     */
    private Context context;
    /**
     * Set true once the dialog is shown and false only by cancel; the confirm path leaves it set
     * but finishes the activity.
     */
    private boolean isDialogShown = false;

    private View.OnClickListener btnChangePasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);

            SettingActivity.this.startActivity(intent);

        }
    };

    private DialogInterface.OnClickListener yesChangeLangClickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The locale is applied first; the preference "lang" is stored only when locale is EN
            // or AR.
            LocaleHelper.setLocale(context, locale);
            if (locale == Helpers.EN) {
                SharedPreferenceHelper.addInt(context, "lang", Helpers.EN);
                rdgrbLanguage.check(R.id.rdbtnEnglish);


            } else if (locale == Helpers.AR) {
                SharedPreferenceHelper.addInt(context, "lang", Helpers.AR);
                rdgrbLanguage.check(R.id.rdbtnArabic);
            }

            Utilities.applyFont(getApplicationContext());
            openHome();
            // Clears the pending choice after it has been applied.
            locale = 0;

        }


    };


    private DialogInterface.OnClickListener cancelChangeLangClickListner = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The RadioGroup has already checked the tapped button, so the stored language's
            // button is checked again (also when the tapped one was already the stored one).
            if (SharedPreferenceHelper.getInt(context, "lang", 0) != Helpers.AR) {
                rdgrbLanguage.check(R.id.rdbtnEnglish);
            } else {
                rdgrbLanguage.check(R.id.rdbtnArabic);
            }
            // With both fields reset, a later recreation restores no dialog.
            locale = 0;
            isDialogShown = false;


        }


    };

    private CompoundButton.OnCheckedChangeListener mOnFingerPrintCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @SuppressLint("NewApi")
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The switch is kept on only if the authentication check passes. setChecked(false)
            // re-enters this listener once with isChecked false, which stores the disabled state.
            if (!isChecked || (mFingerprintHandler != null && mFingerprintHandler.checkFingerPrintAuthentication())) {
                FingerprintHandler.enableFingerPrint(context, isChecked);
            } else {
                Toast.makeText(context, getString(R.string.fingerprint_setup_instructions), Toast.LENGTH_SHORT).show();
                //Set to false as we are waiting for user to setup
                mSwitchFingerPrint.setChecked(false);
            }
        }
    };
    private View.OnClickListener linearLayoutChangePasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);

            SettingActivity.this.startActivity(intent);


        }
    };

    /**
     * The RadioGroup has already checked this button when the click arrives. The dialog opens even
     * when the tapped language is the current one.
     */
    private View.OnClickListener rdbtnEnglishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            locale = Helpers.EN;
            showAlertDialog();

        }
    };

    private View.OnClickListener rdbtnArabicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            locale = Helpers.AR;
            showAlertDialog();

        }
    };

    /**
     * The switch is hidden below API level M, or when the handler reports no fingerprint support.
     * Otherwise the switch is checked only if the stored flag is set and
     * checkFingerPrintAuthentication passes.
     */
    @SuppressLint("NewApi")
    private void initFingerprint() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mSwitchFingerPrint.setVisibility(View.GONE);
        } else {
            // it requires marshmallow
            mFingerprintHandler = new FingerprintHandler(this, null);
            if (mFingerprintHandler.isFingerprintSupported()) {

                mSwitchFingerPrint.setVisibility(View.VISIBLE);
                // setListeners runs before this, so any change of state here fires
                // mOnFingerPrintCheckedListener. That listener either stores the value again, or
                // shows the setup toast and turns the switch off.
                mSwitchFingerPrint.setChecked(FingerprintHandler.isFingerPrintEnabled(context));
                if (!mFingerprintHandler.checkFingerPrintAuthentication()) {
                    mSwitchFingerPrint.setChecked(false);
                }
                if (mFingerprintHandler.isFingerprintSupported()) {
                    mSwitchFingerPrint.setEnabled(true);
                }
            } else {
                mSwitchFingerPrint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The local locale hides the field of the same name; the field is changed here only from the
     * saved bundle.
     */
    private void initSettings(Bundle savedInstanceState) {


        // A missing preference gives 0, which is not AR, so English is checked.
        int locale = SharedPreferenceHelper.getInt(context, "lang", 0);
        // The change-password row appears only for a logged-in user with no stored "UAEPassToken"
        // value. Within that row, the button is also hidden when the current user model reports a
        // login with UAE Pass.
        if (LoginHelper.isLoggedIn(this) && !SharedPreferenceHelper.hasValue(this, "UAEPassToken")) {
            linearLayoutChangePassword.setVisibility(View.VISIBLE);
            setChangePasswordButtonVisibility();
        } else {
            linearLayoutChangePassword.setVisibility(View.GONE);
        }
        // RadioGroup.check calls no OnClickListener, so restoring the stored language here opens
        // no dialog.
        if (locale == Helpers.AR) {
            rdgrbLanguage.check(R.id.rdbtnArabic);
        } else {
            rdgrbLanguage.check(R.id.rdbtnEnglish);
        }

        if (savedInstanceState != null) {
            isDialogShown = savedInstanceState.getBoolean(IS_DIALOG_SHOWN, false);
            // With no saved value this reads 0, meaning no pending choice.
            this.locale = savedInstanceState.getInt(LOCALE);
            if (isDialogShown) {
                showAlertDialog();
            }
        }

        initFingerprint();
    }

    /**
     * Returns false when no current user is stored.
     */
    private boolean isUAEPassUser() {
        UserDataModel user = Helpers.getCurrentUser(context);
        if (user == null)
            return false;

        return user.isLoginWithUAEPass();
    }

    private void openHome() {
        // A new task: no screen below is left in the old language.
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Launches this screen from any caller's context.
     */
    public static void startActivity(Context context) {

        context.startActivity(new Intent(context, SettingActivity.class));

    }

    private void setChangePasswordButtonVisibility() {
        if (isUAEPassUser()) {
            btnChangePassword.setVisibility(View.GONE);
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.areYourSureYouWantToChangeLang));
        // Not cancelable, so only the two buttons can close it, and each one resets locale.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yes, yesChangeLangClickListner);

        builder.setNegativeButton(

                R.string.cancel, cancelChangeLangClickListner);
        builder.show();

        // Set after show so that onSaveInstanceState records the open dialog.
        isDialogShown = true;

    }



    @Override
    protected void logScreenName() {
        FireBaseAnalyticsHelper.logScreenName(this, "settings", "settings");
    }

    /**
     * Does not call super. Both back and the up arrow start HomeActivity as the root of a new,
     * cleared task, which removes this screen.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        initViews();
        setListeners();

        // Runs after initViews and setListeners, because it needs the views and the switch
        // listener set up first.
        initSettings(savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow takes the same path as the back button.
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void initViews() {

        btnChangePassword = findViewById(R.id.btnChangePassword);


        Toolbar toolbar = findViewById(R.id.toolbar);
        rdbtnArabic = findViewById(R.id.rdbtnArabic);
        rdbtnEnglish = findViewById(R.id.rdbtnEnglish);
        rdgrbLanguage = findViewById(R.id.rdgrbLanguage);
        linearLayoutChangePassword = findViewById(R.id.linearLayoutChangePassword);
        mSwitchFingerPrint = findViewById(R.id.switchFingerprint);


        setToolbar(toolbar, getString(R.string.action_settings), true, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen on every resume, including returns from ChangePasswordActivity.
        logScreenName();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_DIALOG_SHOWN, isDialogShown);
        // Saves the field, not the local copy in initSettings, so an unconfirmed tap survives
        // rotation.
        outState.putInt(LOCALE, this.locale);
    }

    @Override
    protected void setListeners() {


        // The whole row and the button inside it both open ChangePasswordActivity.
        linearLayoutChangePassword.setOnClickListener(linearLayoutChangePasswordClickListener);

        rdbtnEnglish.setOnClickListener(rdbtnEnglishClickListener);

        rdbtnArabic.setOnClickListener(rdbtnArabicClickListener);

        btnChangePassword.setOnClickListener(btnChangePasswordClickListener);

        mSwitchFingerPrint.setOnCheckedChangeListener(mOnFingerPrintCheckedListener);

    }

}
