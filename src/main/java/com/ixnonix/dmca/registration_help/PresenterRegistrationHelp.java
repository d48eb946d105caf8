/*
 * Picks the step list and brief description for a registration type from app resources and sends
 * both to the view in one updateUI call. Type 1 selects the individual resources; any other value,
 * such as 2 or 0, selects the corporate ones.
 */
package com.ixnonix.dmca.registration_help;

import android.content.Context;

import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;

public class PresenterRegistrationHelp extends BasePresenter {

    private ViewRegistrationHelp viewRegistrationHelp;
    private Context context;

    PresenterRegistrationHelp(Context context, ViewRegistrationHelp viewRegistrationHelp) {
        this.context = context;
        this.viewRegistrationHelp = viewRegistrationHelp;
    }

    public void loadData(int registrationType) {

        ArrayList<String> listSteps;
        String briefDesc;

        if (registrationType == 1) {
            // The resource array is copied into an ArrayList because the view takes ArrayList, and
            // Arrays.asList alone returns a fixed-size list.
            listSteps = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.registrationStepsIndividual)));
            briefDesc = context.getString(R.string.register_help_desc_brief_individual);
        } else {
            listSteps = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.registrationStepsCorporate)));
            briefDesc = context.getString(R.string.register_help_desc_brief_corporate);
        }

        viewRegistrationHelp.updateUI(listSteps, briefDesc);
    }
}
