/*
 * Lets the user choose individual or corporate registration in a popup-style screen and returns
 * the choice to the caller as an activity result. createIntent supplies the title; the presenter
 * keeps it in a plain view model and maps the checked radio button to a number, which comes back
 * through onTypeSelected. Tapping the outer layout closes the screen without setting a result.
 */
package com.ixnonix.dmca.registration_types;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ActivityRegistrationTypes extends BaseActivity implements ViewRegistrationTypes {

    private Button btnContinue;
    private PresenterRegistrationTypes presenterRegistrationTypes;
    private RelativeLayout rlChooseType;
    private TextView txtTitle;

    private View.OnClickListener btnRegisterNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The radio group is looked up on each click; with nothing checked the id is -1, which
            // the presenter turns into 0.
            RadioGroup radioGroupSelectUserType = findViewById(R.id.rdgrbUserTypeDialog);
            int checkedRadioButtonId = radioGroupSelectUserType.getCheckedRadioButtonId();
            presenterRegistrationTypes.selectUserType(checkedRadioButtonId);
        }
    };

    /**
     * Builds, without starting, an intent whose "popup_title" extra becomes the text of txtTitle;
     * the caller decides how to launch it, for example to receive the result.
     */
    public static Intent createIntent(Context context, String titlePopUp) {
        Intent intent = new Intent(context, ActivityRegistrationTypes.class);
        intent.putExtra("popup_title", titlePopUp);
        return intent;
    }

    /**
     * No title extra is set here, so the presenter ends up holding a null title.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActivityRegistrationTypes.class);
        context.startActivity(intent);
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    protected void initViews() {
        btnContinue = findViewById(R.id.btnContinue);
        rlChooseType = findViewById(R.id.rlChooseType);
        txtTitle = findViewById(R.id.txtTitle);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_types);

        initViews();
        setListeners();

        // The presenter is created only in this branch, and both btnContinue's listener and
        // setPopUPTextTitle depend on it.
        if (getIntent() != null) {
            presenterRegistrationTypes = new PresenterRegistrationTypes(this, new RegistrationTypeViewModel(), getIntent().getStringExtra("popup_title"));
            setPopUPTextTitle();
        }
    }

    @Override
    public void onTypeSelected(int selectedUserType) {
        // return selected type in data intent
        Intent intent = new Intent();
        intent.putExtra("user_types", selectedUserType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setListeners() {
        btnContinue.setOnClickListener(btnRegisterNowClickListener);
        rlChooseType.setOnClickListener(rlChooseRegistrationClickListener);
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener is already set
     * when setListeners attaches it.
     */
    private View.OnClickListener rlChooseRegistrationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    @Override
    public void setPopUPTextTitle() {
        txtTitle.setText(presenterRegistrationTypes.getPopUpTitle());
    }

    @Override
    public void showProgress(boolean show) {

    }
}
