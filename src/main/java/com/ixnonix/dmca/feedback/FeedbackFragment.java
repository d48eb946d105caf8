/*
 * Shows one of two screens in a Fragment, picked by the section number stored in its arguments:
 * section 1 is a form for sending a suggestion or complaint, and any other number is a list of
 * earlier feedback. On the form, the submit click validates the text, builds a JSON body and URL,
 * and runs FeedBackService, which shows a progress overlay, posts the request, parses the reply
 * and shows a toast. On the list, onActivityCreated either restores a saved list or runs
 * GetFeedbackService, which fetches the list and binds it to the RecyclerView. The URL, JSON,
 * loading flag, list and empty flag are saved in onSaveInstanceState, onStop cancels running
 * tasks, and onStart starts them again.
 */
package com.ixnonix.dmca.feedback;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixnonix.dmca.Adapters.FeedbackRecycleAdapter;
import com.ixnonix.dmca.DataModels.FeedbackDataModel;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.FeedBackBasicResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.FeedBackResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.SubmitFeedBackRequest;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.ServiceHandler;
import com.ixnonix.dmca.Helpers.SharedPreferenceHelper;
import com.ixnonix.dmca.Helpers.ShowHideProgressBar;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.R;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Shows either the submit-feedback form (section 1) or the list of previous feedback.
 */
public class FeedbackFragment extends Fragment implements ShowHideProgressBar {
    /**
     * Case type values written into SubmitFeedBackRequest, chosen from the radio group on each
     * submit click.
     */
    public static final int SUGGEST = 1;
    public static final int COMPLAIN = 2;
    /**
     * Bundle keys for saved state; CUSTOMER_ID and LANGUAGE are instead used as query parameter
     * names in both request URLs.
     */
    public static final String NO_FEED_BACK = "NO_FEED_BACK";
    public static final String PREVIOUS_FEEDBACK = "PREVIOUS_FEEDBACK";
    public static final String SUBMIT_URL = "SUBMIT_URL";
    public static final String SUBMIT_FFED_BACK_JSON = "SUBMIT_FFED_BACK_JSON";
    public static final String CUSTOMER_ID = "customerId";
    public static final String LANGUAGE = "language";
    public static final String IS_SUBMITION_LOADING = "IS_SUBMITION_LOADING";
    /**
     * Key written by newInstance and read by onCreateView to choose which layout to inflate.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private TextView notfeedback;
    private RecyclerView mRecyclerView;
    private NestedScrollView scrlSubmitFeedBack;
    private Context context;
    private Button btnPreviousFeedBack;
    private EditText editTextComplain;
    private RadioGroup rdgrbFeedbackType;
    private RadioButton rdbtnComplain, rdbtnSuggestion;
    private Button buttonSubmit;
    private FrameLayout frmProgressBarHolder;
    private ProgressActivity progressActivity;
    private int suggestOrComplain = SUGGEST;
    /**
     * Kept as fields so onSaveInstanceState can store the last submission and onActivityCreated or
     * onStart can send it again.
     */
    private String url, submitFeedBackJson;
    private GetFeedbackService getNEwsService;
    private TextInputLayout tilTextComplain;
    private TextView txtNetworkError;
    /**
     * onCreateView sets submitfeedBack for section 1 and feedbackListFragment otherwise; the
     * lifecycle methods use these flags to decide which views and state they handle.
     */
    private boolean submitfeedBack = false;
    private boolean feedbackListFragment = false;
    private boolean noFeedBacks = false;
    /**
     * True from showProgress until hideProgress; it is saved so that a submission running during a
     * configuration change is sent again on restore.
     */
    private boolean isSubmitionLoading = false;
    /**
     * The list last passed to initAdapter, kept so it can be saved and restored without fetching
     * it again.
     */
    private ArrayList<FeedbackDataModel> feedbackDataModels = null;
    /**
     * Casts the host context to PreviousFeedBack, so the activity hosting the form must implement
     * that interface or this click throws ClassCastException.
     */
    private View.OnClickListener btnPreviousFeedBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((PreviousFeedBack) context).openPreviousFeedBack();
        }
    };
    private FeedBackService submitFeedBackService;

    /**
     * Binds the form layout's views and wires both buttons; these views exist only in the section
     * 1 layout, so the progress and enable methods depend on this having run.
     */
    private View firstFeg(View view) {
        scrlSubmitFeedBack = view.findViewById(R.id.scrlSubmitFeedBack);
        btnPreviousFeedBack = view.findViewById(R.id.btnPreviousFeedBack);
        editTextComplain = view.findViewById(R.id.editTextComplain);
        btnPreviousFeedBack.setOnClickListener(btnPreviousFeedBackClickListener);
        rdgrbFeedbackType = view.findViewById(R.id.rdgrbFeedbackType);
        rdbtnSuggestion = view.findViewById(R.id.rdbtnSuggestion);
        rdbtnComplain = view.findViewById(R.id.rdbtnComplain);
        frmProgressBarHolder = view.findViewById(R.id.frmProgressBarHolder);
        tilTextComplain = view.findViewById(R.id.til_editTextComplain);

        buttonSubmit = view.findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateComplainText()) {
                    // Any checked id other than rdbtnSuggestion, including -1 when nothing is
                    // checked, gives COMPLAIN (2).
                    suggestOrComplain = rdgrbFeedbackType.getCheckedRadioButtonId() == R.id.rdbtnSuggestion ? SUGGEST : COMPLAIN;
                    UserDataModel userDataModel = Helpers.getCurrentUser(context);
                    SubmitFeedBackRequest submitFeedBackRequest = new SubmitFeedBackRequest();
                    submitFeedBackRequest.setCaseType(suggestOrComplain);
                    submitFeedBackRequest.setDescription(editTextComplain.getText().toString());
                    // The body is built before the user check, so the signed-in and guest branches
                    // send the same JSON and differ only in the customerId parameter.
                    submitFeedBackJson = ParserHelper.submitFeedBackRequestToStringJson(submitFeedBackRequest);
                    if (userDataModel != null && suggestOrComplain != 0) {
                        // For a signed-in user the URL ends in "?language=<current
                        // language>&customerId=<CRM id>"; the guest branch below leaves customerId
                        // empty.
                        url = "https://mobile.example/MobileWebApi/api/feedback/SubmitFeedback" + "?" + LANGUAGE +
                                "=" + Helpers.getCurrentLanguage(context) +
                                "&" + CUSTOMER_ID + "=" + userDataModel.getCRMid();
                        submitFeedBack(url, submitFeedBackJson);
                    } else if (userDataModel == null && suggestOrComplain != 0) {
                        url = "https://mobile.example/MobileWebApi/api/feedback/SubmitFeedback" + "?" + LANGUAGE +
                                "=" + Helpers.getCurrentLanguage(context) +
                                "&" + CUSTOMER_ID + "=";
                        submitFeedBack(url, submitFeedBackJson);
                    } else {
                        Toast.makeText(context, R.string.login_first, Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        return view;
    }

    /**
     * Replaces the adapter on each call and records the list so onSaveInstanceState can store it.
     */
    private void initAdapter(ArrayList<FeedbackDataModel> arrayList) {
        feedbackDataModels = arrayList;
        FeedbackRecycleAdapter recycleviewAdapter = new FeedbackRecycleAdapter(arrayList, context);
        mRecyclerView.setAdapter(recycleviewAdapter);
    }

    /**
     * Factory that stores the section number in the arguments; onCreateView reads it from there,
     * so instances made without these arguments fail there.
     */
    public static FeedbackFragment newInstance(int sectionNumber) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the list layout's views and gives the RecyclerView a vertical LinearLayoutManager;
     * progressActivity, notfeedback and txtNetworkError used by GetFeedbackService come from here.
     */
    private View secFeg(View view) {
        notfeedback = view.findViewById(R.id.notfeedback);
        mRecyclerView = view.findViewById(R.id.feedbackRecycleView);
        progressActivity = view.findViewById(R.id.progressActivityFeedback);
        mRecyclerView.setHasFixedSize(true);
        txtNetworkError = view.findViewById(R.id.txtNetworkError);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        return view;
    }

    /**
     * A new task is made on each call because an AsyncTask instance can be executed only once; the
     * field keeps it so onStop and onStart can cancel or rerun it.
     */
    private void submitFeedBack(String url, String feedbackJson) {
        submitFeedBackService = new FeedBackService();
        submitFeedBackService.execute(url, feedbackJson);
    }

    /**
     * Returns false and sets an error on the TextInputLayout when the text is empty or only
     * whitespace, or when Utilities.isValidText rejects the trimmed text; on success it turns the
     * error off.
     */
    private boolean validateComplainText() {
        String complainText = editTextComplain.getText().toString().trim();

        // Empty and whitespace-only text are both empty.
        if (editTextComplain.getText().toString().isEmpty() || complainText.trim().length() <= 0) {
            tilTextComplain.setError(getString(R.string.cant_be_empty_text));
            return false;
        } else if (!Utilities.isValidText(complainText)) {
            tilTextComplain.setError(getString(R.string.invalid_text));
            return false;
        }
        tilTextComplain.setErrorEnabled(false);
        return true;
    }

    /**
     * Loads earlier feedback for the list section, using the context passed at construction for
     * preferences, language and network calls.
     */
    private class GetFeedbackService extends AsyncTask<String, Void, ArrayList<FeedbackDataModel>> {
        Context context;

        private GetFeedbackService(Context con) {
            context = con;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressActivity.showLoading();
        }

        @Override
        protected ArrayList<FeedbackDataModel> doInBackground(String... strings) {
            // Uses the CRM id stored under "crm_id", or the literal "notFound" when none is
            // stored; appendQueryParameter encodes both parameter values.
            String crmId = SharedPreferenceHelper.getString(context, "crm_id", "notFound");
            Uri builtUri = Uri.parse("https://mobile.example/MobileWebApi/api/feedback/GetPreviousFeedback?").buildUpon()
                    .appendQueryParameter(FeedbackFragment.CUSTOMER_ID, crmId)
                    .appendQueryParameter(FeedbackFragment.LANGUAGE, String.valueOf(Helpers.getCurrentLanguage(context)))
                    .build();

            ServiceHandler serviceHandler = new ServiceHandler();
            String jsonStr = serviceHandler.makeServiceCall(builtUri.toString(), context);

            // Returns a list only for HTTP 200 with a non-null body whose parsed response has a
            // non-null list; every other case, including a parse exception, falls through to null.
            if (serviceHandler.status == HttpURLConnection.HTTP_OK && jsonStr != null) {
                FeedBackResponse feedBackResponse;
                try {
                    Log.e("TAG", jsonStr);
                    feedBackResponse = ParserHelper.stringJsonFeedBackResponse(jsonStr);
                    if (feedBackResponse != null && feedBackResponse.getFeedbackDataModelArrayList() != null) {
                        return feedBackResponse.getFeedbackDataModelArrayList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedbackDataModel> list) {
            super.onPostExecute(list);
            if (progressActivity != null)
                progressActivity.showContent();
            if (list != null) {
                if (list.size() > 0) {
                    initAdapter(list);
                    notfeedback.setVisibility(View.GONE);
                } else {
                    notfeedback.setVisibility(View.VISIBLE);
                    noFeedBacks = true;
                }
            } else {
                ConnectionDetector.internetIsOff(context, txtNetworkError, getString(R.string.internet_connection_msg), ConnectionDetector.NetworkErrorColor.BLUE);
            }

        }
    }

    /**
     * Checks connectivity before starting; when offline it only shows the message and starts no
     * task, so getNEwsService keeps its earlier value.
     */
    public void FeedbackServiceExcute() {
        ConnectionDetector connectionDetector = new ConnectionDetector(context);
        if (connectionDetector.isConnectingToInternet()) {
            getNEwsService = new GetFeedbackService(context);
            getNEwsService.execute("https://mobile.example/MobileWebApi/api/feedback/GetPreviousFeedback?");
        } else {
            ConnectionDetector.internetIsOff(context, txtNetworkError, getString(R.string.title_no_internet_connection), ConnectionDetector.NetworkErrorColor.BLUE);
        }
    }

    @Override
    public void enableDisableViews(boolean enable) {
        scrlSubmitFeedBack.setNestedScrollingEnabled(enable);
        btnPreviousFeedBack.setEnabled(enable);
        editTextComplain.setEnabled(enable);
        buttonSubmit.setEnabled(enable);
        rdbtnComplain.setEnabled(enable);
        rdbtnSuggestion.setEnabled(enable);
    }

    @Override
    public void showProgress() {
        isSubmitionLoading = true;
        frmProgressBarHolder.setVisibility(View.VISIBLE);
        enableDisableViews(false);
    }


    @Override
    public void hideProgress() {
        isSubmitionLoading = false;
        frmProgressBarHolder.setVisibility(View.GONE);
        enableDisableViews(true);
    }

    /**
     * Posts a feedback submission; params[0] is the URL and params[1] the JSON body.
     */
    private class FeedBackService extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            ServiceHandler serviceHandler = new ServiceHandler();
            // The body-taking makeServiceCall overload is used here, unlike the URL-only call in
            // GetFeedbackService.
            String log = serviceHandler.makeServiceCall(params[0], params[1],
                    getContext());
            // Anything other than HTTP 200 with a body becomes null, which onPostExecute reports
            // as a server error.
            if (serviceHandler.status == HttpURLConnection.HTTP_OK && log != null) {
                return log;
            } else
                return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            FeedBackBasicResponse feedBackBasicResponse;
            String msg;

            if (!TextUtils.isEmpty(response))
                Log.e("TAG", response);
            hideProgress();
            if (response != null) {
                feedBackBasicResponse = ParserHelper.stringJsonToFeedBackBasicResponse(response);
                if (feedBackBasicResponse != null) {
                    msg = feedBackBasicResponse.getMessage();
                    if (feedBackBasicResponse.getStatus() == 0) {
                        Toast.makeText(context, String.format("%s %s", getString(R.string.donesubmit), msg), Toast.LENGTH_SHORT).show();
                        editTextComplain.setText("");
                        FeedbackActivity.isShouldLoadGetFeedBack = true;
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView;
        // Assumes arguments were set by newInstance; a section number of 1 gives the form, and any
        // other value, including the default 0, gives the list.
        int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        // The activity is kept as context and is also the object cast to PreviousFeedBack on the
        // previous-feedback click.
        context = getActivity();

        if (sectionNumber == 1) {
            rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
            submitfeedBack = true;
            rootView = firstFeg(rootView);
        } else {
            rootView = inflater.inflate(R.layout.fragment_feedback_past, container, false);
            feedbackListFragment = true;
            rootView = secFeg(rootView);
        }
        return rootView;
    }

    public interface PreviousFeedBack {
        void openPreviousFeedBack();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For the list: a saved empty state shows notfeedback with no request; a saved list is
        // rebound; a missing list, such as one saved while the load was still running, or no saved
        // state at all triggers a fetch.
        if (feedbackListFragment) {
            if (savedInstanceState != null) {
                if (savedInstanceState.getBoolean(NO_FEED_BACK)) {
                    noFeedBacks = true;
                    notfeedback.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<FeedbackDataModel> feedbackDataModels = savedInstanceState.getParcelableArrayList(PREVIOUS_FEEDBACK);
                    if (feedbackDataModels != null) {
                        initAdapter(feedbackDataModels);
                    } else {
                        FeedbackServiceExcute();
                    }
                }
            } else {
                FeedbackServiceExcute();
            }
        } else if (submitfeedBack) {
            if (savedInstanceState != null) {
                isSubmitionLoading = savedInstanceState.getBoolean(IS_SUBMITION_LOADING);
                // Resume a submission that was running when the state was saved
                if (isSubmitionLoading) {
                    url = savedInstanceState.getString(SUBMIT_URL);
                    submitFeedBackJson = savedInstanceState.getString(SUBMIT_FFED_BACK_JSON);
                    // An empty URL means no submit click happened before the save, so there is
                    // nothing to send again.
                    if (!TextUtils.isEmpty(url)) {
                        submitFeedBack(url, submitFeedBackJson);
                    }

                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // List state is stored only for the list section and submission state only for the form,
        // matching the flags set in onCreateView.
        super.onSaveInstanceState(outState);
        if (feedbackListFragment) {
            if (feedbackDataModels != null) {
                outState.putParcelableArrayList(PREVIOUS_FEEDBACK, feedbackDataModels);
            }
            outState.putBoolean(NO_FEED_BACK, noFeedBacks);
        }
        if (submitfeedBack) {
            // The URL and JSON are stored even when idle; onActivityCreated sends them again only
            // when IS_SUBMITION_LOADING was true.
            outState.putString(SUBMIT_URL, url);
            outState.putString(SUBMIT_FFED_BACK_JSON, submitFeedBackJson);
            outState.putBoolean(IS_SUBMITION_LOADING, isSubmitionLoading);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts a load or submission that onStop cancelled before it finished.
        if (getNEwsService != null && getNEwsService.isCancelled()) {
            FeedbackServiceExcute();
        }
        if (submitFeedBackService != null && submitFeedBackService.isCancelled()) {
            submitFeedBack(url, submitFeedBackJson);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getNEwsService != null && getNEwsService.getStatus() != AsyncTask.Status.FINISHED) {
            getNEwsService.cancel(true);
        }
        if (submitFeedBackService != null && submitFeedBackService.getStatus() != AsyncTask.Status.FINISHED) {
            submitFeedBackService.cancel(true);
        }
    }


}
