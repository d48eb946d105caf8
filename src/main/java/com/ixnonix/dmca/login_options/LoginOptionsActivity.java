/*
 * Shows the three entry choices (log in, create account, continue as guest) and routes each tap
 * through PresenterLoginOptions, which calls back into this activity's ViewLoginOptions methods to
 * start the matching screen. onCreate binds the views and attaches the listeners before it creates
 * the presenter; the listeners read the presenter field only when clicked. Creating an account
 * takes two steps: a registration-type picker is started for a result, and the chosen user type
 * then opens RegisterActivity.
 */
package com.ixnonix.dmca.login_options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.dmca.HomeActivity;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;
import com.ixnonix.dmca.register.RegisterActivity;
import com.ixnonix.dmca.registration_types.ActivityRegistrationTypes;

public class LoginOptionsActivity extends BaseActivity implements ViewLoginOptions {
    private TextView btnLogin, btnCreateAccount, btnContinueGuest;
    private PresenterLoginOptions presenterLoginOptions;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginOptionsActivity.class);
        // Clearing the task and starting a new one makes this screen the only activity in the back
        // stack, so Back leaves the app instead of returning to whatever launched it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void logScreenName() {}

    @Override
    protected void initViews() {
        btnLogin = findViewById(R.id.btnLogin);
        btnCreateAccount = findViewById(R.id.btnCreateAccount);
        btnContinueGuest = findViewById(R.id.btnContinueGuest);
    }

    @Override
    protected void setListeners() {
        btnLogin.setOnClickListener(btnLoginClickListener);
        btnCreateAccount.setOnClickListener(btnCreateAccountClickListener);
        btnContinueGuest.setOnClickListener(btnContinueGuestClickListener);
    }


    private View.OnClickListener btnLoginClickListener = v -> presenterLoginOptions.openScreen(presenterLoginOptions.getLoginIndex());
    private View.OnClickListener btnCreateAccountClickListener =
            v -> presenterLoginOptions.openScreen(presenterLoginOptions.getRegistrationIndex());
    private View.OnClickListener btnContinueGuestClickListener = v -> presenterLoginOptions.openScreen(presenterLoginOptions.getHomeIndex());

    @Override
    public void startLoginActivity() {
        LoginActivity.startActivityClearTask(this);
    }

    @Override
    public void startRegistrationTypesActivity() {
        // Request code 20 must match the check in onActivityResult, because that check is how the
        // picker's answer reaches RegisterActivity.
        startActivityForResult(ActivityRegistrationTypes.createIntent(this, getString(R.string.register)), 20);
    }

    @Override
    public void startHomeActivity() {
        HomeActivity.startActivity(this);
    }

    @Override
    public void navigateToRegistrationActivity(int userType) {
        RegisterActivity.startActivity(this, userType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The flow continues only for a successful result on request 20 with non-null data; a
            // cancelled picker leaves the user on this screen. If the extra is absent, user type 1
            // is used.
            if (requestCode == 20) {
                if (data != null) {
                    navigateToRegistrationActivity(data.getIntExtra("user_types", 1));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        initViews();
        setListeners();
        presenterLoginOptions = new PresenterLoginOptions(this, this);
    }

    @Override
    public void showProgress(boolean showProgress) {

    }

}
