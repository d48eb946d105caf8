/*
 * Hosts the filter screen. It passes the online-status and user-type positions from its launching
 * intent into a ServiceFilterFragment. As that fragment's IServiceFilterInteraction, it writes the
 * chosen positions back into the same intent as an OK result, and it finishes when asked to
 * dismiss. A position of -1 stands for no stored choice.
 */
package com.ixnonix.dmca.service_catalog.service_filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;

public class ServiceFilterActivity extends BaseActivity implements ServiceFilterFragment.IServiceFilterInteraction {

    /**
     * Builds the launch intent. These extra keys must match the ones read in onCreate and written
     * in onApplyFilter, so the caller reads the result under the same names.
     */
    public static Intent createIntent(Context context, int onlineStatusPosition, int userTypePosition){
        Intent intent = new Intent(context,ServiceFilterActivity.class);
        intent.putExtra("online_status",onlineStatusPosition);
        intent.putExtra("user_types",userTypePosition);
        return intent;
    }

    @Override
    public void dismissScreen() {
        finish();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onApplyFilter(int onlineStatusPosition, int userTypePosition) {
        // Reuses the launch intent so the result carries the same keys. ServiceFilterFragment
        // calls dismissScreen right after this, which finishes the activity with this result set.
        Intent intent = getIntent();
        intent.putExtra("online_status",onlineStatusPosition);
        intent.putExtra("user_types",userTypePosition);
        setResult(RESULT_OK,intent);
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_filter);
        initViews();
        setListeners();
        // Extras that are missing fall back to -1 through getIntExtra's default.
        if (getIntent() != null)
            loadFragment(getIntent().getIntExtra("online_status",-1),getIntent().getIntExtra("user_types",-1));
        else
            loadFragment(-1,-1);
    }


    private void loadFragment(int onlineStatusPosition, int userTypePosition) {
        // A fragment already restored under this tag is kept with its own arguments instead of
        // being rebuilt from the intent.
        ServiceFilterFragment fragment = (ServiceFilterFragment) getSupportFragmentManager().findFragmentByTag("service_filter");
        if (fragment==null)
            fragment = ServiceFilterFragment.newInstance(onlineStatusPosition,userTypePosition);
        replaceFragment(fragment,R.id.frmServiceFilter,"service_filter",false);
    }
}
