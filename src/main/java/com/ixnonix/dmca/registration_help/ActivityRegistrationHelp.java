/*
 * Shows a dismissible list of registration steps and a short description for one of two
 * registration kinds. The int passed to startActivity is read back in onCreate and handed to the
 * presenter, whose loadData calls updateUI here with step strings and text. Tapping the container
 * or the OK button ends the activity through dismissHelpScreen.
 */
package com.ixnonix.dmca.registration_help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

import java.util.ArrayList;

public class ActivityRegistrationHelp extends BaseActivity implements ViewRegistrationHelp {

    private RelativeLayout rlRegistrationHelpContainer;
    private RecyclerView rvSteps;
    private TextView txtBriefDesc;
    private ScrollView svContainer;
    private TextView btnOk;
    private AdapterRegistrationHelp adapterRegistrationHelp;
    private PresenterRegistrationHelp presenterRegistrationHelp;

    /**
     * The int travels under the "registerKey" extra that onCreate reads back, so both keys must
     * match; 1 picks the individual steps, any other value the corporate ones.
     */
    public static void startActivity(Context context, int registerKey) {
        Intent intent = new Intent(context, ActivityRegistrationHelp.class);
        intent.putExtra("registerKey", registerKey);
        context.startActivity(intent);
    }

    /**
     * Tapping anywhere on the container layout closes the screen the same way the OK button does.
     */
    private View.OnClickListener rlRegistrationHelpContainerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissHelpScreen();
        }
    };

    private View.OnClickListener btnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissHelpScreen();
        }
    };

    @Override
    public void dismissHelpScreen() {
        finish();
    }

    @Override
    protected void initViews() {
        rlRegistrationHelpContainer = findViewById(R.id.rlRegistrationHelpContainer);
        rvSteps = findViewById(R.id.rvSteps);
        txtBriefDesc = findViewById(R.id.txtBriefDesc);
        svContainer = findViewById(R.id.svContainer);
        btnOk = findViewById(R.id.btnOk);

        // Vertical, non-reversed list; nested scrolling is turned off so the steps list does not
        // scroll on its own inside svContainer.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvSteps.setLayoutManager(linearLayoutManager);
        rvSteps.setNestedScrollingEnabled(false);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_help);

        // initViews must run before setListeners and loadData, since both use the view fields it
        // fills and would otherwise hit null.
        initViews();
        setListeners();

        presenterRegistrationHelp = new PresenterRegistrationHelp(this, this);
        // 1 = individual registration, anything else = corporate
        int registrationType = 1;
        // Falls back to 1 both when there is no intent and when the extra is absent, because
        // getIntExtra returns its default then.
        if (getIntent() != null)
            registrationType = getIntent().getIntExtra("registerKey", 1);
        presenterRegistrationHelp.loadData(registrationType);
    }

    @Override
    public void setListeners() {
        rlRegistrationHelpContainer.setOnClickListener(rlRegistrationHelpContainerListener);
        btnOk.setOnClickListener(btnOkClickListener);
    }

    @Override
    public void showProgress(boolean show) {

    }

    /**
     * Called by the presenter on each loadData; a new adapter is built every time rather than the
     * old one being updated.
     */
    @Override
    public void updateUI(ArrayList<String> listSteps, String briefDesc) {
        // load list
        adapterRegistrationHelp = new AdapterRegistrationHelp(this, listSteps);
        rvSteps.setAdapter(adapterRegistrationHelp);

        // set brief description
        txtBriefDesc.setText(briefDesc);
    }
}
