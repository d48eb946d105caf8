/*
 * Handles taps on OneSignal notifications by starting HomeActivity with a boolean extra that says
 * whether to open the work space. The extra's value comes from parsing the notification's
 * additionalData JSON into a NotificationResponseModel. The stored context is used both to build
 * and to start the Intent.
 */
package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.content.Intent;

import com.ixnonix.dmca.DataModels.dto.Reponses.NotificationResponseModel;
import com.ixnonix.dmca.HomeActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    public static final String OPEN_WORK_SPACE_FLAG_KEY = "open_work_space_flag_key";
    /**
     * These Integer constants are compared against intValue(), so the comparison unboxes and is
     * numeric rather than by reference.
     */
    private static final Integer OPEN_WORK_SPACE = 1;
    private static final Integer DO_NOT_OPEN_WORK_SPACE = 0;
    private Context context;

    public NotificationOpenHandler(Context context) {

        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        Intent myIntent = new Intent(context, HomeActivity.class);

        NotificationResponseModel notificationResponseModel = null;

        try {

            // If additionalData is null or cannot be parsed, the exception is caught and the model
            // stays null, which leads to the false flag below.
            notificationResponseModel = ParserHelper.stringJsonToNotificationResponseModel(result.notification.payload.additionalData.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // An isWorkSpace of 1 sets true and 0 sets false. Any other value, such as 2, adds no
        // extra at all, so HomeActivity sees its own default.
        if (notificationResponseModel != null && notificationResponseModel.getIsWorkSpace() != null) {
            if (notificationResponseModel.getIsWorkSpace().intValue() == OPEN_WORK_SPACE) {

                myIntent.putExtra(OPEN_WORK_SPACE_FLAG_KEY, true);
            } else if (notificationResponseModel.getIsWorkSpace().intValue() == DO_NOT_OPEN_WORK_SPACE) {
                myIntent.putExtra(OPEN_WORK_SPACE_FLAG_KEY, false);
            }
        } else {
            myIntent.putExtra(OPEN_WORK_SPACE_FLAG_KEY, false);
        }

        // NEW_TASK is needed to start an Activity from a context that may not be an Activity.
        // REORDER_TO_FRONT brings an existing HomeActivity forward instead of stacking a new one.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        context.startActivity(myIntent);
    }
}
