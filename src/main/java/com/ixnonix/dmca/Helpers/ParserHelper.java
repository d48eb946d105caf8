/*
 * Converts the app's request, response and local data models to and from JSON text with Gson, with
 * one static method per model type and direction. Every method builds a fresh Gson with default
 * settings, so JSON keys are the Java field names and calls share no state. Each method wraps the
 * Gson work in a try block that prints any exception and returns null instead, so callers must
 * check for null both when encoding and when parsing. Encoders (…ToString…) and decoders
 * (stringJson…) pair up by model type, so text written by one can be read back by the other.
 */
package com.ixnonix.dmca.Helpers;

import com.google.gson.Gson;
import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.MopProviderDataModel;
import com.ixnonix.dmca.DataModels.NationalittyDataModel;
import com.ixnonix.dmca.DataModels.NewsDataModel;
import com.ixnonix.dmca.DataModels.OtpAndEmailCounter;
import com.ixnonix.dmca.DataModels.Reponses.ForgotUserNameResponse;
import com.ixnonix.dmca.DataModels.SelectedUserNameModel;
import com.ixnonix.dmca.DataModels.TrackServiceModel;
import com.ixnonix.dmca.DataModels.UserDataModel;
import com.ixnonix.dmca.DataModels.UserLoginData;
import com.ixnonix.dmca.DataModels.dto.Reponses.BasicResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.DepartmentDataModelsResp;
import com.ixnonix.dmca.DataModels.dto.Reponses.FeedBackBasicResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.FeedBackResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.NewsResponces;
import com.ixnonix.dmca.DataModels.dto.Reponses.NotificationResponseModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.WeatherModel;
import com.ixnonix.dmca.DataModels.dto.Requests.ChangePasswordRequestModel;
import com.ixnonix.dmca.DataModels.dto.Requests.CorporateRegisterModel;
import com.ixnonix.dmca.DataModels.dto.Requests.ForgetUserNameRequestModel;
import com.ixnonix.dmca.DataModels.dto.Requests.ForgotPasswordRequestModel;
import com.ixnonix.dmca.DataModels.dto.Requests.IndividualRegisterModel;
import com.ixnonix.dmca.DataModels.dto.Requests.SubmitFeedBackRequest;
import com.ixnonix.dmca.DataModels.dto.Requests.ValidateOtpRequestModel;

public class ParserHelper {

    /**
     * Serialises a BasicResponse; a null argument gives the text "null" rather than a null return,
     * because Gson writes a JSON null for it.
     */
    public static String basicResponseModelToStringJson(BasicResponse basicResponseModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(basicResponseModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Produces the JSON for a change-password request; model fields that are null are left out of
     * the output, because a default Gson skips nulls.
     */
    public static String changePasswordRequestModelToString(ChangePasswordRequestModel changePasswordRequestModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(changePasswordRequestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises a corporate registration model into the shape that
     * stringJsonCorporateRegisterModel reads back.
     */
    public static String corporateRegisterModelToString(CorporateRegisterModel corporateRegisterModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(corporateRegisterModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Takes the same type and runs the same Gson call as forgetUserNameRequestModelToString, so
     * both give identical text for the same object.
     */
    public static String forgetUserNameIndividualRequestModelToString(ForgetUserNameRequestModel forgetUserNameIndividualRequestModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(forgetUserNameIndividualRequestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Its output can be parsed by stringJsonToForgetUserNameRequestModel or by its Individual
     * twin, since both target this same type.
     */
    public static String forgetUserNameRequestModelToString(ForgetUserNameRequestModel forgetUserNameRequestModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(forgetUserNameRequestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises the forgot-password request; a default Gson skips fields the model marks
     * transient or static.
     */
    public static String forgotPasswordRequestModelToString(ForgotPasswordRequestModel forgotPasswordRequestModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(forgotPasswordRequestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises an individual registration model into the JSON that
     * stringJsonIndividualRegisterModel reads back.
     */
    public static String individualRegisterModelToString(IndividualRegisterModel individualRegisterModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(individualRegisterModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Parses a top-level JSON array into ContactUsLocation objects, so "[{...},{...}]" gives a
     * two-element array. A top-level object instead of an array makes Gson throw, and the method
     * then returns null. A null jsonStr also gives null.
     */
    public static ContactUsLocation[] jsonArrayToContactUsDataModelArray(String jsonStr){
        ContactUsLocation[] contactUsLocationArray = null;

        Gson gson = new Gson();
        try {
            contactUsLocationArray = gson.fromJson(jsonStr, ContactUsLocation[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contactUsLocationArray;
    }

    /**
     * Serialises one NewsDataModel; stringJsonNewsDataModel parses it back.
     */
    public static String newsDataModelToStringJson(NewsDataModel newsDataModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(newsDataModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises a NewsResponces object; it is the inverse of stringJsonNewsResponses.
     */
    public static String newsResponsesToStringJson(NewsResponces newsResponces){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(newsResponces);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Turns an OtpAndEmailCounter into JSON text that stringJsontoOtpCounterModel can parse back.
     */
    public static String otpCounterModelToStringJson(OtpAndEmailCounter otpAndEmailCounter){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(otpAndEmailCounter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises the selected-username model.
     */
    public static String selectedUserNameRequestModelToString(SelectedUserNameModel selectedUserNameModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(selectedUserNameModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Parses text into a BasicResponse; JSON keys with no matching field are ignored, and fields
     * absent from the text are not assigned by Gson.
     */
    public static BasicResponse stringJsonBasicResponseModel(String jsonStr){
        BasicResponse basicResponse = null;
        Gson gson = new Gson();
        try {
            // Malformed text, such as an HTML error page in place of JSON, throws inside fromJson
            // and ends up as a null result.
            basicResponse = gson.fromJson(jsonStr, BasicResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return basicResponse;
    }

    /**
     * Parses a change-password request; it is the inverse of changePasswordRequestModelToString.
     */
    public static ChangePasswordRequestModel stringJsonChangePasswordRequestModel(String jsonStr){
        ChangePasswordRequestModel changePasswordRequestModel = null;
        Gson gson = new Gson();
        try {
            changePasswordRequestModel = gson.fromJson(jsonStr, ChangePasswordRequestModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return changePasswordRequestModel;
    }

    /**
     * Parses a corporate registration model written by corporateRegisterModelToString.
     */
    public static CorporateRegisterModel stringJsonCorporateRegisterModel(String jsonStr){
        CorporateRegisterModel corporateRegisterModel = null;
        Gson gson = new Gson();
        try {
            corporateRegisterModel = gson.fromJson(jsonStr, CorporateRegisterModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return corporateRegisterModel;
    }

    /**
     * Parses response text into DepartmentDataModelsResp; gives null when the input is null or
     * malformed.
     */
    public static DepartmentDataModelsResp stringJsonDeprtmentDataModelsResp(String jsonStr){
        DepartmentDataModelsResp departmentDataModelsResp = null;
        Gson gson = new Gson();
        try {
            departmentDataModelsResp = gson.fromJson(jsonStr, DepartmentDataModelsResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return departmentDataModelsResp;
    }

    /**
     * Parses response text into FeedBackResponse, which is a different target type from the one
     * stringJsonToFeedBackBasicResponse uses.
     */
    public static FeedBackResponse stringJsonFeedBackResponse(String jsonStr){
        FeedBackResponse feedBackResponse = null;
        Gson gson = new Gson();
        try {
            feedBackResponse = gson.fromJson(jsonStr, FeedBackResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return feedBackResponse;
    }

    /**
     * A JSON value whose type does not fit its field, such as an object where a string is
     * declared, throws here and gives null.
     */
    public static ForgotUserNameResponse stringJsonForgotUserNameResponseModel(String jsonStr){
        ForgotUserNameResponse forgotUserNameResponse = null;
        Gson gson = new Gson();
        try {
            forgotUserNameResponse = gson.fromJson(jsonStr, ForgotUserNameResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return forgotUserNameResponse;
    }

    /**
     * Parses an individual registration model; gives null when jsonStr is null or is not valid
     * JSON.
     */
    public static IndividualRegisterModel stringJsonIndividualRegisterModel(String jsonStr){
        IndividualRegisterModel individualRegisterModel = null;
        Gson gson = new Gson();
        try {
            individualRegisterModel = gson.fromJson(jsonStr, IndividualRegisterModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return individualRegisterModel;
    }

    /**
     * Parses one news item into NewsDataModel.
     */
    public static NewsDataModel stringJsonNewsDataModel(String jsonStr){
        NewsDataModel newsDataModel = null;
        Gson gson = new Gson();
        try {
            newsDataModel = gson.fromJson(jsonStr, NewsDataModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsDataModel;
    }

    /**
     * The local variable has the same name as the type, but NewsResponces.class still names the
     * type, because a class literal is read as a type name.
     */
    public static NewsResponces stringJsonNewsResponses(String jsonStr){
        NewsResponces NewsResponces = null;
        Gson gson = new Gson();
        try {
            NewsResponces = gson.fromJson(jsonStr, NewsResponces.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NewsResponces;
    }

    /**
     * Parses response text into FeedBackBasicResponse.
     */
    public static FeedBackBasicResponse stringJsonToFeedBackBasicResponse(String jsonStr){
        FeedBackBasicResponse feedBackBasicResponse = null;
        Gson gson = new Gson();
        try {
            feedBackBasicResponse = gson.fromJson(jsonStr, FeedBackBasicResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return feedBackBasicResponse;
    }

    /**
     * Runs the same parse as stringJsonToForgetUserNameRequestModel below; both target
     * ForgetUserNameRequestModel, so text from either encoder fits either decoder.
     */
    public static ForgetUserNameRequestModel stringJsonToForgetUserNameIndividualRequestModel(String jsonStr){
        ForgetUserNameRequestModel requestModel = null;
        Gson gson = new Gson();
        try {
            requestModel = gson.fromJson(jsonStr, ForgetUserNameRequestModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestModel;
    }

    public static ForgetUserNameRequestModel stringJsonToForgetUserNameRequestModel(String jsonStr){
        ForgetUserNameRequestModel requestModel = null;
        Gson gson = new Gson();
        try {
            requestModel = gson.fromJson(jsonStr, ForgetUserNameRequestModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestModel;
    }

    /**
     * Parses the forgot-password request; it is the inverse of forgotPasswordRequestModelToString.
     */
    public static ForgotPasswordRequestModel stringJsonToForgotPasswordRequestModel(String jsonStr){
        ForgotPasswordRequestModel requestModel = null;
        Gson gson = new Gson();
        try {
            requestModel = gson.fromJson(jsonStr, ForgotPasswordRequestModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestModel;
    }

    /**
     * Parses text into MopProviderDataModel; gives null on null or malformed input.
     */
    public static MopProviderDataModel stringJsonToMopProviderDataModel(String jsonStr){
        MopProviderDataModel model = null;
        Gson gson = new Gson();
        try {
            model = gson.fromJson(jsonStr, MopProviderDataModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Parses text into NationalittyDataModel.
     */
    public static NationalittyDataModel stringJsonToNationalittyDataModel(String jsonStr){
        NationalittyDataModel model = null;
        Gson gson = new Gson();
        try {
            model = gson.fromJson(jsonStr, NationalittyDataModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * A number too large for its declared field throws and gives null, for example 3000000000 read
     * into an int.
     */
    public static NotificationResponseModel stringJsonToNotificationResponseModel(String jsonStr){
        NotificationResponseModel model = null;
        Gson gson = new Gson();
        try {
            model = gson.fromJson(jsonStr, NotificationResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Parses text into TrackServiceModel.
     */
    public static TrackServiceModel stringJsonToTrackServiceModel(String jsonStr){
        TrackServiceModel model = null;
        Gson gson = new Gson();
        try {
            model = gson.fromJson(jsonStr, TrackServiceModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Parses a user model; it is the inverse of userDataModelToStringJson.
     */
    public static UserDataModel stringJsonToUserDataModel(String jsonStr){
        UserDataModel model = null;
        Gson gson = new Gson();
        try {
            model = gson.fromJson(jsonStr, UserDataModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Parses the OTP validation request written by validateOtpRequestModelToString.
     */
    public static ValidateOtpRequestModel stringJsonValidateOtpRequestModel(String jsonStr){
        ValidateOtpRequestModel validateOtpRequestModel = null;
        Gson gson = new Gson();
        try {
            validateOtpRequestModel = gson.fromJson(jsonStr, ValidateOtpRequestModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return validateOtpRequestModel;
    }

    /**
     * Parses response text into WeatherModel.
     */
    public static WeatherModel stringJsonWeatherModel(String jsonStr){
        WeatherModel weatherModel = null;
        Gson gson = new Gson();
        try {
            weatherModel = gson.fromJson(jsonStr, WeatherModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherModel;
    }

    /**
     * Reads back counters written by otpCounterModelToStringJson.
     */
    public static OtpAndEmailCounter stringJsontoOtpCounterModel(String jsonStr){
        OtpAndEmailCounter otpAndEmailCounter = null;
        Gson gson = new Gson();
        try {
            otpAndEmailCounter = gson.fromJson(jsonStr, OtpAndEmailCounter.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return otpAndEmailCounter;
    }

    /**
     * Produces the JSON for a feedback submission request.
     */
    public static String submitFeedBackRequestToStringJson(SubmitFeedBackRequest submitFeedBackRequest){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(submitFeedBackRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises the user model into text that stringJsonToUserDataModel can parse back.
     */
    public static String userDataModelToStringJson(UserDataModel userDataModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(userDataModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises UserLoginData even though the parameter is named userDataModel; this class has no
     * decoder for this type.
     */
    public static String userLoginDataModelToStringJson(UserLoginData userDataModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(userDataModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Serialises the OTP validation request.
     */
    public static String validateOtpRequestModelToString(ValidateOtpRequestModel validateOtpRequestModel){
        String results = null;
        Gson gson = new Gson();
        try {
            results = gson.toJson(validateOtpRequestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

}
