/*
 * Holds the logic of the username selection screen. Every getter and setter passes straight
 * through to a ForgetUserNameListViewModel. sendSelectedUserNameToServer turns the stored email,
 * mobile, notification method and selected index into a SelectedUserNameModel and passes it to
 * ServicesHelper.selectUserName. The view is locked and a progress overlay is shown before the
 * call. Both the success listener and the error listener unlock the view first, then show either
 * the success dialog or a message. cancelSelectedUserNameService drops the pending request by tag
 * when the screen is destroyed.
 */
package com.ixnonix.dmca.forget_username_list;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.DataModels.SelectedUserNameModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class ForgetUserNameListPresenter implements ForgetUserNameListPresenterContract {

    private ForgetUserNameListViewModel forgetUserNameListViewModel;
    private Context context;
    private ForgetUserNameView forgetUserNameView;

    /**
     * Stores the Intent data in the view model and creates the connectivity checker from the given
     * context. These setters run inside the constructor, so the getters work as soon as it
     * returns.
     */
    ForgetUserNameListPresenter(Context context, ForgetUserNameListViewModel forgetUserNameListViewModel, ForgetUserNameView forgetUserNameView, ArrayList<ForgotUserName> userNameArrayList, int methodID, String email, String mobile){
        this.context = context;
        this.forgetUserNameListViewModel = forgetUserNameListViewModel;
        this.forgetUserNameView = forgetUserNameView;
        setUserNamesList(userNameArrayList);
        setConnectionDetector(new ConnectionDetector(context));
        setNotificationMethod(methodID);
        setEmail(email);
        setMobile(mobile);
    }

    @Override
    public void setUserNamesList(ArrayList<ForgotUserName> forgotUserNamesList) {
        forgetUserNameListViewModel.setForgotUserNames(forgotUserNamesList);
    }

    @Override
    public ArrayList<ForgotUserName> getUserNameList() {
        return forgetUserNameListViewModel.getForgotUserNames();
    }

    @Override
    public int getNotificationMethod() {
        return forgetUserNameListViewModel.getNotificationMethod();
    }

    @Override
    public void setNotificationMethod(int notificationMethod) {
        forgetUserNameListViewModel.setNotificationMethod(notificationMethod);
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        forgetUserNameListViewModel.setSelectedIndex(selectedIndex);
    }

    @Override
    public int getSelectedIndex() {
        return forgetUserNameListViewModel.getSelectedIndex();
    }

    @Override
    public ConnectionDetector getConnectionDetector() {
        return forgetUserNameListViewModel.getConnectionDetector();
    }

    @Override
    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        forgetUserNameListViewModel.setConnectionDetector(connectionDetector);
    }

    @Override
    public String getMobile() {
        return forgetUserNameListViewModel.getMobile();
    }

    @Override
    public String getEmail() {
        return forgetUserNameListViewModel.getEmail();
    }

    @Override
    public void setMobile(String mobile) {
        forgetUserNameListViewModel.setMobile(mobile);
    }

    @Override
    public void setEmail(String email) {
        forgetUserNameListViewModel.setEmail(email);
    }

    @Override
    public SelectedUserNameModel getRequestModel() {
        // Builds a new model on every call from the current state, so it always reflects the
        // latest selection.
        return new SelectedUserNameModel(getEmail(), getMobile(),getNotificationMethod(),getSelectedIndex());
    }

    @Override
    public void sendSelectedUserNameToServer() {

        // The checks run in this order: a selection, then connectivity, then a request model. The
        // first check that fails shows its message and nothing is sent. An index of -1, the
        // default, means nothing was ticked.
        if(getSelectedIndex() >= 0) {

            if (getConnectionDetector().isConnectingToInternet()) {

                if (getRequestModel() != null) {
                    // The views are locked before the request starts, so a second tap on Continue
                    // cannot start another request.
                    forgetUserNameView.disableEnableViews(false);
                    forgetUserNameView.showProgress(true);

                    ServicesHelper.getInstance().selectUserName(context, getRequestModel(), selectedUsernameSuccessListener, selectedUsernameErrorListener);
                } else {
                    forgetUserNameView.showMessage(context.getString(R.string.someThingWentWrong));
                }
            } else {
                forgetUserNameView.showMessage(context.getString(R.string.title_no_internet_connection));
            }
        }
        else{
            forgetUserNameView.showMessage(context.getString(R.string.validate_select_username));
        }
    }

    @Override
    public void cancelSelectedUserNameService() {
        // Volley drops every request in the shared queue tagged "select_username" and does not
        // deliver their responses.
        ServicesQueue.getInstance(context).getRequestQueue().cancelAll("select_username");
    }

    private Response.Listener<String> selectedUsernameSuccessListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            // Progress is hidden and the views are re-enabled before the response is read, so
            // every outcome leaves the screen usable.
            forgetUserNameView.showProgress(false);
            forgetUserNameView.disableEnableViews(true);

            String msg = "";

            if (response != null) {
                // A status of 0 counts as success and shows the dialog with the server's message.
                // Any other status, such as 1, passes the same message to showMessage. If the
                // response does not parse and gives null, the server error text is shown instead.
                BasicResponse basicResponse = ParserHelper.stringJsonBasicResponseModel(response);
                if (basicResponse != null) {
                    msg = basicResponse.getMessage();
                    if (basicResponse.getStatus() == 0){
                        forgetUserNameView.onForgetUsernameSuccess(msg);

                    }else{
                        forgetUserNameView.showMessage(msg);
                    }
                }else{
                    msg = context.getString(R.string.server_error);
                    forgetUserNameView.showMessage(msg);
                }
            } else {
                msg = context.getString(R.string.server_error);
                forgetUserNameView.showMessage(msg);
            }
        }
    };

    private Response.ErrorListener selectedUsernameErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            forgetUserNameView.showProgress(false);
            forgetUserNameView.disableEnableViews(true);
            // VolleyErrorHandler turns the network error into text to show the user.
            String errorMessage = VolleyErrorHandler.getErrorMessage(context, error);
            forgetUserNameView.showMessage(errorMessage);
        }
    };
}
