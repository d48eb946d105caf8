/*
 * Signs the user in by one of two paths and leaves the rules to LoginPresenter. The password path
 * copies the fields and the chosen customer type into the presenter (getDataFromViews), then
 * validates and logs in. When a field loses focus only that field is validated, and errors come
 * back through displayValidationError and disableError. The UAE Pass path gets an access token
 * from the library's dialog, locks the form and passes the token to the presenter. The register
 * link picks a registration type in another screen for a result, then opens RegisterActivity with
 * that type.
 */
package com.ixnonix.dmca.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.flurry.android.FlurryAgent;
import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ShowHideProgressBar;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.forget_password.ForgetPasswordActivity;
import com.ixnonix.dmca.forget_username.ForgetUserNameActivity;
import com.ixnonix.dmca.forget_username_individual.ForgetUserNameIndividualActivity;
import com.ixnonix.dmca.register.RegisterActivity;
import com.ixnonix.dmca.registration_types.ActivityRegistrationTypes;

import java.util.UUID;

import ae.belvatro.libraryuaepass.UAEPassController;
import ae.belvatro.libraryuaepass.business.Environment;
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel;

/**
 * Login with user name, password and customer type (individual 1, corporate 2), or with UAE Pass.
 * After a login LoginHelper.onPostLogin decides where to go: home, the verification dialogs
 * (which need this screen to be a ShowHideProgressBar), or back to the caller with RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements LoginView, ShowHideProgressBar {

    /**
     * An optional int extra read in onCreate; the presenter gets -100 when the caller did not set
     * it.
     */
    public static final String LOGIN_CODE_KEY = "LOGIN_CODE_KEY";
    private static final String USER_NAME_KEY = "username";
    private static final String FROM_SERVICE_CATALOG_KEY = "from_service_catalog";
    /**
     * Used both to start the registration types screen and to recognise its result in
     * onActivityResult. Results with any other request code are ignored.
     */
    private static final int REGISTRATION_TYPES_REQUEST_CODE = 20;

    /**
     * The UAE Pass sign-in request: the staging service with its public sandbox client.
     */
    private static final String UAE_PASS_CLIENT_ID = "sandbox_stage";
    private static final String UAE_PASS_CLIENT_SECRET = "sandbox_stage";
    /**
     * The scheme combined with the success or failure host forms the app link on which UAE Pass
     * hands control back. onNewIntent passes such links to the library.
     */
    private static final String UAE_PASS_SCHEME = "dmca";
    private static final String UAE_PASS_SUCCESS_HOST = "uaepass.success";
    private static final String UAE_PASS_FAILURE_HOST = "uaepass.failure";
    private static final String UAE_PASS_REDIRECT_URL = "https://eservices.dmca.ae/uaepass/callback";
    private static final String UAE_PASS_SCOPE = "urn:uae:digitalid:profile:general";
    private static final String UAE_PASS_RESPONSE_TYPE = "code";
    private static final String UAE_PASS_ACR_VALUES = "urn:safelayer:tws:policies:authentication:level:low";

    private LoginPresenter loginPresenter;
    private TextInputLayout tinUserName, tinPassword;
    private EditText edtUserName, edtPassword;
    private RadioButton rdbtnIndividual, rdbtnCorporate;
    private Button btnLogin, btnUaePass;
    private TextView txtForgotUserName, txtForgotPassword, txtRegister;
    private FrameLayout frmProgressBarHolder;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Opens with the user name already filled in.
     */
    public static void startActivity(Context context, String userName) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra(USER_NAME_KEY, userName));
    }

    /**
     * Opens as the only screen of a new task.
     */
    public static void startActivityClearTask(Context context) {
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so back from login cannot
        // return to an earlier screen. The flags also let the call come from a non-activity
        // context.
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * For a result: after a login the screen returns RESULT_OK to the service screen that asked.
     */
    public static Intent createIntentForServiceCategory(Context context) {
        // The flag reaches the presenter as its last constructor argument.
        return new Intent(context, LoginActivity.class).putExtra(FROM_SERVICE_CATALOG_KEY, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        setListeners();
        setToolbar(findViewById(R.id.toolbar), getString(R.string.login), true, false);
        String userName = getIntent().getStringExtra(USER_NAME_KEY);
        // Only on a first creation: after recreation the field restores its own text, which may
        // have been edited since.
        if (savedInstanceState == null && userName != null)
            edtUserName.setText(userName);
        // ViewModelProviders returns the same LoginViewModel after recreation, so state the
        // presenter kept there survives. This screen is passed twice, as the LoginView and as the
        // ShowHideProgressBar.
        loginPresenter = new LoginPresenter(this, this, getApplication(), ViewModelProviders.of(this).get(LoginViewModel.class),
                false, userName, getIntent().getIntExtra(LOGIN_CODE_KEY, -100),
                getIntent().getBooleanExtra(FROM_SERVICE_CATALOG_KEY, false));
        initFlurry();
        // After recreation a login that was running is sent again.
        loginPresenter.checkSavedData();
    }

    @Override
    protected void initViews() {
        tinUserName = findViewById(R.id.tinUserName);
        tinPassword = findViewById(R.id.tinPassword);
        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        rdbtnIndividual = findViewById(R.id.rdbtnIndividual);
        rdbtnCorporate = findViewById(R.id.rdbtnCorporate);
        btnLogin = findViewById(R.id.btnLogin);
        btnUaePass = findViewById(R.id.btnUaePass);
        txtForgotUserName = findViewById(R.id.txtForgotUserName);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        txtRegister = findViewById(R.id.txtRegister);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
    }

    @Override
    protected void setListeners() {
        btnLogin.setOnClickListener(v -> onLoginClicked());
        btnUaePass.setOnClickListener(v -> loginWithUaePass());
        txtRegister.setOnClickListener(v -> onRegisterBtnClicked());
        txtForgotPassword.setOnClickListener(v -> ForgetPasswordActivity.startActivity(this));
        // The fields, including the customer type, are copied into the presenter before it
        // navigates, so it does not act on stale values.
        txtForgotUserName.setOnClickListener(v -> {
            getDataFromViews();
            loginPresenter.navigateToForgotUserName();
        });
        // Each field is validated as soon as it loses focus, not only when the login button is
        // pressed.
        edtUserName.setOnFocusChangeListener((v, hasFocus) -> onUserMailFocusChanged(hasFocus));
        edtPassword.setOnFocusChangeListener((v, hasFocus) -> onUserPassFocusChanged(hasFocus));
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A login still running is sent again by the recreated screen (checkSavedData).
        loginPresenter.cancelPendingRequests();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The UAE Pass app returns to the sign-in through its app link.
        if (intent.getData() != null)
            UAEPassController.INSTANCE.resume(intent.getDataString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the login screen as it was.
        if (requestCode == REGISTRATION_TYPES_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // If the result lacks "user_types", the type defaults to 1, individual.
            loginPresenter.setSelectedUserType(data.getIntExtra("user_types", 1));
            navigateToRegistrationActivity();
        }
    }

    @Override
    public void getDataFromViews() {
        // Corporate wins when it is checked, then individual. Corporate checked gives 2, only
        // individual checked gives 1, and neither checked gives -1.
        int customerType = rdbtnCorporate.isChecked() ? 2 : rdbtnIndividual.isChecked() ? 1 : -1;
        loginPresenter.setUserName(edtUserName.getText().toString());
        loginPresenter.setPassword(edtPassword.getText().toString());
        loginPresenter.setCustomerType(customerType);
        // The same value goes into the selected user type; the registration path later overwrites
        // it with its own result.
        loginPresenter.setSelectedUserType(customerType);
    }

    @Override
    public void onLoginClicked() {
        getDataFromViews();
        loginPresenter.validateAndLogin();
    }

    @Override
    public void onRegisterBtnClicked() {
        startRegistrationTypeActivity();
    }

    @Override
    public void onUserMailFocusChanged(boolean hasFocus) {
        // Only on focus loss. The presenter's copy is updated first, then validated with the field
        // id that routes any error to tinUserName.
        if (!hasFocus) {
            loginPresenter.setUserName(edtUserName.getText().toString());
            loginPresenter.validateField(loginPresenter.getUserName(), getString(R.string.validate_user_name), LoginPresenter.userNameFieldId);
        }
    }

    @Override
    public void onUserPassFocusChanged(boolean hasFocus) {
        // Works like the user name field, with the password message and field id.
        if (!hasFocus) {
            loginPresenter.setPassword(edtPassword.getText().toString());
            loginPresenter.validateField(loginPresenter.getPassword(), getString(R.string.validate_password), LoginPresenter.passwordFieldId);
        }
    }

    /**
     * UAE Pass signs the user in (its own dialog) and gives an access token, which the backend
     * turns into a login.
     */
    private void loginWithUaePass() {
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            showMessage(getString(R.string.title_no_internet_connection));
            return;
        }
        // A new random state is created for each attempt and sent with the request.
        UAEPassAccessTokenRequestModel requestModel = new UAEPassAccessTokenRequestModel(Environment.STAGING,
                UAE_PASS_CLIENT_ID, UAE_PASS_CLIENT_SECRET, UAE_PASS_SCHEME, UAE_PASS_FAILURE_HOST, UAE_PASS_SUCCESS_HOST,
                UAE_PASS_REDIRECT_URL, UAE_PASS_SCOPE, UAE_PASS_RESPONSE_TYPE, UAE_PASS_ACR_VALUES, UUID.randomUUID().toString());
        // The callback is moved to the main thread before any view is touched.
        UAEPassController.INSTANCE.getAccessToken(this, requestModel, (accessToken, state, error) -> runOnUiThread(() -> {
            // A result that arrives after the screen has started finishing is dropped.
            if (isFinishing())
                return;
            // A null or empty token shows the generic UAE Pass alert, whatever the error was, and
            // the form stays enabled.
            if (!TextUtils.isEmpty(accessToken)) {
                showProgress();
                // The form stays locked while the backend login runs.
                enableDisableViews(false);
                loginPresenter.sendUaeAccessTokenToBackend(accessToken);
            } else {
                showUAEPassAlertMessage(getString(R.string.uae_pass_error_message));
            }
        }));
    }

    @Override
    public void displayValidationError(String message, int fieldId) {
        // Any field id other than the user name id is shown on the password layout.
        showErrorOnField(message, fieldId == LoginPresenter.userNameFieldId ? tinUserName : tinPassword);
    }

    @Override
    public void disableError(int fieldId) {
        (fieldId == LoginPresenter.userNameFieldId ? tinUserName : tinPassword).setErrorEnabled(false);
    }

    @Override
    public void showErrorOnField(String message, TextInputLayout layout) {
        layout.setErrorEnabled(true);
        // The message is passed through Utilities.createInputLayoutErrorStyle instead of being set
        // as plain text.
        layout.setError(Utilities.createInputLayoutErrorStyle(this, message));
    }

    @Override
    public void showProgress(boolean show) {
        // Lets the presenter drive the progress holder with one boolean through BaseView.
        if (show)
            showProgress();
        else
            hideProgress();
    }

    @Override
    public void showProgress() {
        frmProgressBarHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        frmProgressBarHolder.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showUAEPassAlertMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void enableDisableViews(boolean isEnable) {
        // Every input, button and link is toggled together, so while the form is disabled neither
        // login path nor any navigation link can be started.
        edtUserName.setEnabled(isEnable);
        edtPassword.setEnabled(isEnable);
        rdbtnIndividual.setEnabled(isEnable);
        rdbtnCorporate.setEnabled(isEnable);
        btnLogin.setEnabled(isEnable);
        btnUaePass.setEnabled(isEnable);
        txtForgotUserName.setEnabled(isEnable);
        txtForgotPassword.setEnabled(isEnable);
        txtRegister.setEnabled(isEnable);
    }

    @Override
    public void initFlurry() {
        // Starts Flurry with the app's key each time this screen is created.
        FlurryAgent.init(this, Helpers.FLURRY_API_KEY);
    }

    @Override
    public void loadUserDataIntoViews(UserDataModel user) {

    }

    @Override
    public void startRegistrationTypesActivityForResult(String titleMsgDialog, int registrationType) {
        // The registrationType argument is used as the request code. onActivityResult acts only on
        // REGISTRATION_TYPES_REQUEST_CODE.
        startActivityForResult(ActivityRegistrationTypes.createIntent(this, titleMsgDialog), registrationType);
    }

    @Override
    public void startRegistrationTypeActivity() {
        startRegistrationTypesActivityForResult(getString(R.string.register), REGISTRATION_TYPES_REQUEST_CODE);
    }

    @Override
    public void navigateToForgotUserNameCorporate() {
        ForgetUserNameActivity.startActivity(this);
    }

    @Override
    public void navigateToForgotUserNameIndividual() {
        ForgetUserNameIndividualActivity.startActivity(this);
    }

    @Override
    public void navigateToRegistrationActivity() {
        // Uses the type that was set last: either from the radio buttons via getDataFromViews, or
        // from the registration types result.
        RegisterActivity.startActivity(this, loginPresenter.getSelectedUserType());
    }
}
