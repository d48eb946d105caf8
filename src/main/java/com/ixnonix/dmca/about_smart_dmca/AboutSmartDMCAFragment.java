package com.ixnonix.dmca.about_smart_dmca;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseFragment;

/**
 * A Fragment for the About SmartDMCA Screen
 * Uses {@link AboutSmartDMCAPresenter} to get the Version name from the currently installed SmartDMCA App.
 *
 */
public class AboutSmartDMCAFragment extends BaseFragment implements AboutSmartDMCAView {

    private AboutSmartDMCAPresenter presenter; // Presenter responsible for Getting app version
    private TextView txtVersionName, txtEmail, txtWebsite;
    private Context context;

    /**
     * Used by the parent activity to create an Instance of {@link AboutSmartDMCAFragment}
     * @return A New {@link AboutSmartDMCAFragment} Instance.
     */
    static AboutSmartDMCAFragment createInstance()
    {
        return new AboutSmartDMCAFragment();
    }

    /**
     * Send an email to the SmartDMCA Support Email
     */
    private void sendEmail(){

        Utilities.sendEmail(context, getString(R.string.support_email));
    }


    protected void initializeViews(View view) {

        txtVersionName = view.findViewById(R.id.txtVersionName);
        txtEmail = view.findViewById(R.id.txtEmail);
        txtWebsite = view.findViewById(R.id.txtWebsite);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.context = getContext();

        presenter = new AboutSmartDMCAPresenter(context, this);
        presenter.loadData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.about_smart_dmca_fragment, container, false);
        initializeViews(rootView);
        setListeners();
        return rootView;
    }

    protected void setListeners() {

        txtEmail.setOnClickListener(onEmailClicked);
        txtWebsite.setOnClickListener(onWebsiteClicked);
    }

    private View.OnClickListener onEmailClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            sendEmail();
        }
    };
    private View.OnClickListener onWebsiteClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Utilities.openBrowser(context, getString(R.string.dmca_website));
        }
    };

    @Override
    public void showProgress(boolean show) {

    }

    /**
     * Update the Fragment UI with the SmartDMCA Version Name textfield with latest version.
     * @param version The version text to display.
     */
    @Override
    public void updateUI(String version) {

        txtVersionName.setText(version);
    }
}
