/*
 * Shows the usernames found for a forgotten-username request, lets the user tick one, and sends
 * that choice to the server. startActivity packs the list, notification method, email and mobile
 * into the Intent. onCreate reads them back under the same keys and hands them to
 * ForgetUserNameListPresenter, which keeps the state in a ForgetUserNameListViewModel. The adapter
 * reports each tick through onUserNameSelected, and the Continue button asks the presenter to
 * send. The presenter then calls back through ForgetUserNameView to lock the screen, show
 * progress, show messages or open the success dialog, whose OK button opens the login screen.
 */
package com.ixnonix.dmca.forget_username_list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.ixnonix.dmca.login.LoginActivity;

import java.util.ArrayList;

public class ForgetUserNameListActivity extends BaseActivity implements ForgetUserNameView ,SelectUserNameListener {

    private NestedScrollView scrollForgetUserName;
    private RecyclerView rvUserNames;
    private Button btnContinue;
    private FrameLayout frmProgressBarHolder;
    private ForgetUserNameListPresenter forgetUserNameListPresenter;
    private TextView txtCardTitle;
    private RelativeLayout rlListContainer;
    private TextView txtErrorMessage;

    /**
     * The extra keys written here must match the ones read in onCreate. If they differ, the list
     * reads as null and the notification method falls back to its default of 0.
     */
    public static void startActivity(Context currentContext, ArrayList<ForgotUserName> userNamesList, int notificationMethod, String email, String mobile){
        Intent intent = new Intent(currentContext, ForgetUserNameListActivity.class);
        intent.putParcelableArrayListExtra("username_list",userNamesList);
        intent.putExtra("notification_method",notificationMethod);
        intent.putExtra("Mobile", mobile);
        intent.putExtra("Email", email);
        currentContext.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_user_name_list);

        // Views are bound before listeners are set, because setListeners needs btnContinue.
        initViews();
        setListeners();

        if(getIntent() != null) {
            // The presenter must exist before setCardTitle and initRecyclerView run, since both
            // read from it. A missing notification_method extra reads as 0, which picks the email
            // title.
            forgetUserNameListPresenter = new ForgetUserNameListPresenter(this, new ForgetUserNameListViewModel(), this, getIntent().getParcelableArrayListExtra("username_list"), getIntent().getIntExtra("notification_method",0), getIntent().getStringExtra("Email"), getIntent().getStringExtra("Mobile"));
            setCardTitle();
            initRecyclerView();
        }
        else{
            displayErrorText();
        }
    }

    @Override
    protected void initViews() {
        scrollForgetUserName = findViewById(R.id.scrollForgetUserName);
        rvUserNames = findViewById(R.id.rvUserNames);
        btnContinue = findViewById(R.id.btnContinue);
        frmProgressBarHolder = findViewById(R.id.frmProgressBarHolder);
        txtCardTitle = findViewById(R.id.txtCardTitle);
        rlListContainer = findViewById(R.id.rlListContainer);
        txtErrorMessage = findViewById(R.id.txtErrorMessage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView)findViewById(R.id.txtToolBarTitle)).setText(R.string.forget_username);
        setToolbar(toolbar, "", true, false);
    }

    @Override
    protected void setListeners() {
        btnContinue.setOnClickListener(continueBtnClickListener);
    }

    @Override
    public void showProgress(boolean show) {
        frmProgressBarHolder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void disableEnableViews(boolean enableValue) {
        // Called with false while a request runs and with true when it ends. This turns off the
        // Continue button and nested scrolling, so a second send cannot start in the meantime.
        scrollForgetUserName.setNestedScrollingEnabled(enableValue);
        btnContinue.setEnabled(enableValue);
    }

    @Override
    public void setCardTitle() {
        // Method 0 is treated as the email case; any other value, such as 1, gets the mobile
        // title.
        if(forgetUserNameListPresenter.getNotificationMethod() == 0){
            txtCardTitle.setText(R.string.multiple_email);
        }
        else{
            txtCardTitle.setText(R.string.multiple_mobile);
        }
    }

    @Override
    public void initRecyclerView() {
        // The adapter gets the presenter's own list object, so adapter positions and the index
        // stored by the presenter point to the same entries.
        ForgetUserNameRecyclerAdapter forgetUserNameRecyclerAdapter = new ForgetUserNameRecyclerAdapter(this,forgetUserNameListPresenter.getUserNameList(), this);
        rvUserNames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the list moves with scrollForgetUserName instead of scrolling
        // on its own.
        rvUserNames.setNestedScrollingEnabled(false);
        rvUserNames.setAdapter(forgetUserNameRecyclerAdapter);
    }

    @Override
    public void displayErrorText() {
        // Hides the list and shows a generic error in its place, for the case where no Intent data
        // is available.
        rlListContainer.setVisibility(View.GONE);
        txtErrorMessage.setVisibility(View.VISIBLE);
        txtErrorMessage.setText(getString(R.string.somethingWrong));
    }

    @Override
    public void navigateToLoginScreen() {
        LoginActivity.startActivityClearTask(this);
    }

    @Override
    public void onUserNameSelected(ForgotUserName userName) {
        // indexOf finds the entry because the adapter passes an element of this same list. The
        // resulting index becomes the selection sent to the server.
        forgetUserNameListPresenter.setSelectedIndex(forgetUserNameListPresenter.getUserNameList().indexOf(userName));
    }

    @Override
    public void onForgetUsernameSuccess(String msg) {
        // The dialog is not cancelable, so the user can leave it only through OK, which opens the
        // login screen.
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,dialogPositiveListener)
                .show();
    }

    @Override
    public void showMessage(String msg) {
        Utilities.displayToast(this,msg);
    }

    private View.OnClickListener continueBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The presenter checks the selection and connectivity before it sends anything.
            forgetUserNameListPresenter.sendSelectedUserNameToServer();
        }
    };

    private DialogInterface.OnClickListener dialogPositiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            navigateToLoginScreen();
        }
    };

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any select-username request still pending, so its callbacks cannot reach this
        // screen after it is destroyed.
        forgetUserNameListPresenter.cancelSelectedUserNameService();
    }
}
