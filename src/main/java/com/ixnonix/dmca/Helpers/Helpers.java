/*
 * Holds the app's shared constants and small URL helpers: endpoint addresses made by joining paths
 * onto a portal base or a CRM base, shared-preference keys, and the two language codes. The helper
 * methods read the stored language and return the English or Arabic variant of a page, edit,
 * manual, weather or enquiry URL. The rest validate an email with a regular expression and load
 * the saved user by parsing the JSON stored under USER_KEY.
 */
package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.net.Uri;

import com.ixnonix.dmca.DataModels.UserDataModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Helpers {

    /**
     * BaseLink and portalDomain hold the same value and end in a slash, so paths joined to them
     * start without one; crmDomain has no trailing slash, so its suffixes begin with a slash.
     */
    public static final String BaseLink = "https://eservices.agency.example/";
    public static final String portalDomain = "https://eservices.agency.example/";
    public static final String crmDomain = "https://mobileint.agency.example/MobileWebApi";
    /**
     * Language page prefixes; the BASE_URL and EDIT_URL constants are identical per language and
     * differ only in which helper uses them.
     */
    private static final String BASE_URL_Arabic = BaseLink+"ar/";
    private static final String BASE_URL_English =  BaseLink+"en/";
    private static final String EDIT_URL_EN =  BaseLink+"en/";
    private static final String EDIT_URL_AR =  BaseLink+"ar/";
    private static final String MANUAL_UR_ENGL = "http://www.agency.example/Data/Files/Regulationen/Safety%20Guide_ENG_final.pdf";
    private static final String MANUAL_URl_ARL = "http://www.agency.example/Data/Files/RegulationAr/Safety%20Guide_A.pdf";
    public static final String WEATHER_URL = "http://weather.agency.example/";
    public static final String DUBAI_COAST_TODAY = "http://www.coast.example/";
    public static final String DUBAI_COAST_TODAY_Ar = "http://www.coast.example/?locale=ar-AR";
    public static final String SEA_DUBAI = "http://sea.agency.example/";
    public static final String URL_CREW_LICENSE = BaseLink+"mobileservices/api/mob/GetCrewLicenses";
    public static final String URL_CRAFT_LICENSE = BaseLink+"mobileservices/api/mob/GetCraftLicenses";
    public static final String URL_PERMIT_LICENSE = BaseLink+"mobileservices/api/mob/GetPermits";
    /**
     * Appended after a path by getTrackServiceRequest, which puts a slash before the query, as in
     * enquiry/?mobileappview=1.
     */
    public static final String URL_END = "/?mobileappview=1";
    public static final String URL_happiness = "happiness";
    public static final String URL_WORKSPACE = "workspace";
    public static final String TRACK_SERVICE_REQUEST_EN = BaseLink+"en/enquiry";
    public static final String TRACK_SERVICE_REQUEST_AR = BaseLink+"ar/enquiry";
    public static final String QUIZ_URL = "https://www.classmarker.com/online-test/start/?quiz=6n652c527c1ede16";
    public static final String QUIZ_URL_AR = "https://www.classmarker.com/online-test/start/?quiz=3yy52f9ef9f1b0a5";
    public static final String DUBAI_MARITIME_VIRTUAL_CLUSTER = "http://www.cluster.example/";
    /**
     * A document address is concatenated directly after the url= parameter to show it in the
     * embedded viewer.
     */
    public static final String BASE_PDF = "https://drive.google.com/viewerng/viewer?embedded=true&url=";


    public static final String PRIVACY_POLICY_ARABIC_URL = "https://eservices.agency.example/ar/About/PrivacyPolicy?mobileappview=1";
    public static final String PRIVACY_POLICY_ENGLISH_URL = "https://eservices.agency.example/en/About/PrivacyPolicy?mobileappview=1";
    public static final int TRACK_SERVICES_LOGIN_CODE=87;


    /////////////////////////////// SHARED KEY ///////////////////////////////
    public static final String CUSTOMER_TYPE = "customer_type";
    /**
     * Keys into shared preferences; renaming one leaves values saved under the old name unreadable
     * by code that uses the new one.
     */
    public static final String CRM_ID = "crm_id";
    public static final String USER_ID = "user_id";
    public static final String USER_ACCESS_TOKEN = "access_token";
    public static final String USER_KEY = "userObject";
    public static final String USER_NAME = "username";
    public static final String USER_TYPE = "type";
    public static final String IS_FROM_TRACK_SERVICES = "is_from_track_services";
    public static final String LANG_KEY = "lang";
    /**
     * Distinct from USER_ACCESS_TOKEN, which is access_token with an underscore; the two name
     * separate preference entries.
     */
    public static final String ACCESS_TOKEN = "accesstoken";
    public static final String URL = "url";
    public static final String Title = "Title";
    public static final String EXPIRE_TIME = "expire-time";
    public static final String SITTING_KEY = "Setting";
    public static final String PASSWORD = "password";
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";




    //////////////////////////// LANGUAGE ///////////////////////////////////////
    public static final int EN = 1033;
    /**
     * getCurrentLanguage falls back to AR, so every language helper here returns the Arabic
     * variant until EN has been stored.
     */
    public static final int AR = 1025;

    public static String Get_Base_url(Context context) {

        // Any stored value other than EN, not only AR, selects Arabic.
        if (getCurrentLanguage(context) == EN)
            return BASE_URL_English ;
        else
            return BASE_URL_Arabic ;
    }

    public  static String Get_Edit_url(Context context, Long Type) {

        // Example: English with Type 1 gives BaseLink + en/individual?mobileappview=1, and any
        // other Type gives corporate in that place.
        if (getCurrentLanguage(context) == EN)
            return EDIT_URL_EN +Get_userType(Type)+"?mobileappview=1" ;
        else
            return EDIT_URL_AR+Get_userType(Type)+"?mobileappview=1" ;
    }
    private static String Get_userType(Long userType) {
        // userType is unboxed for this comparison, so values are compared, and a null Long throws
        // NullPointerException.
        if (userType==1)
            return "individual";
        else
            return "corporate";
    }

    public static String get_Manual_url(Context context) {

        if (getCurrentLanguage(context) == EN)
            return MANUAL_UR_ENGL ;
        else
            return MANUAL_URl_ARL ;
    }

    public static int getCurrentLanguage(Context context) {
        return SharedPreferenceHelper.getInt(context, LANG_KEY, AR);
    }




    /// check of Email is valid
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        // matches() must cover the whole string; a null email throws here.
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    public static UserDataModel getCurrentUser(Context context) {
        // Reads the JSON saved under USER_KEY and parses it into a new model on every call;
        // nothing is cached.
        return  ParserHelper.stringJsonToUserDataModel(SharedPreferenceHelper.getString(context, Helpers.USER_KEY));
    }

    ///////////////////////////////////////////// ON SIGNAL  //////////////////////////////
    public static String ONE_SIGNAL_ID;

    // Push Notification API's

    public static final String serviceURLPushNotification_NEW =  crmDomain + "/api/Notification/RegisterUnRegisterDeviceToken";

    /**
     * Portal weather API, separate from WEATHER_URL, which Get_Weather_url uses.
     */
    public static final String WEATHER_LINK =  portalDomain + "MobileServices/api/mob/weather";

    // Get the Weather  URL
    public static String Get_Weather_url(Context context) {
        String lang;
        if (getCurrentLanguage(context) == EN)
            lang = "en";
        else
            lang = "ar";
        // A Uri.Builder holding only one query parameter prints as ?lang=en or ?lang=ar, which is
        // appended to WEATHER_URL.
        return WEATHER_URL + new Uri.Builder().appendQueryParameter(LANG_KEY, lang).toString();
    }


    ////////// Login API ////////////////

    // Login API
    public static final String serviceURLLogin =  portalDomain+"MobileServices/api/accounts/Login";
    /**
     * Account endpoints all hang off portalDomain under the accounts API path.
     */
    public static final String serviceURLLoginWithUaePass =  portalDomain+"MobileServices/api/accounts/LoginUaePass";
    public static final String serviceURLLogout =  portalDomain+"MobileServices/api/accounts/Logout";
    public static final String serviceURLRegister =  portalDomain+"MobileServices/api/accounts/IndividualRegister";
    public static final String serviceURLRegisterCorporate =  portalDomain+"MobileServices/api/accounts/CorporateRegister";
    public static final String serviceURLChangePassword =  portalDomain+"MobileServices/api/accounts/ChangePassword";
    public static final String serviceURLForgetPassword =  portalDomain+"MobileServices/api/accounts/ForgotPassword";
    public static final String serviceURLForgetUsername =  portalDomain+"MobileServices/api/accounts/FORGOTUSERNAME";
    public static final String serviceURLForgetUsernameList =  portalDomain+"MobileServices/api/accounts/ForgotUserNameWithList";
    public static final String serviceURLSelectUsername =  portalDomain+"MobileServices/api/accounts/SelectedUserName";
    public static final String serviceURLValidateOTP =  portalDomain+"MobileServices/api/accounts/ValidateOTPAndSendEmail";
    public static final String serviceURLValidateEmailOTP =  portalDomain+"MobileServices/api/accounts/ValidateEmailOTP";
    public static final String SERVICE_URL_VALIDATE_EMAIL =  portalDomain+"Mobileservices/api/accounts/ResendEmail";

    // Feedback and news API's
    public static final String serviceURLFeedBack = "/api/feedback/SubmitFeedback?";
    /**
     * Same value as crmDomain and SERVICE_NEWS_URL; relative paths such as NEWS_SERVICE_LINK start
     * with a slash so they can follow a CRM base.
     */
    public static final String SERVICE_URL_Feedback_NEW =  crmDomain;
    public static final String GET_PREVIOUS_Feedback_NEW =  crmDomain+"/api/feedback/GetPreviousFeedback?";
    public static final String SERVICE_NEWS_URL =  crmDomain;


    /**
     * Both constants name the same dropdown-list endpoint.
     */
    public static final String MOP_PROVIDERS_SERVICE =  crmDomain+"/api/service/GetDropdownLists";
    public static final String NATIONALITY_SERVICE =  crmDomain+"/api/service/GetDropdownLists";
    public static final String NEWS_SERVICE_LINK =  "/api/news/GetNews/";
    public static final String SERVICE_URL_VALIDATE_NEW_OTP =  portalDomain+"Mobileservices/api/accounts/NewOTP";
    public static final String SERVICE_URL_NEW_EMAIL_OTP =  portalDomain+"Mobileservices/api/accounts/ResendEmailOTP";

    public static final String GET_CATEGORY_SERVICES_URL =  portalDomain+"MobileServices/api/mob/GetServices";
    public static final String CATEGORY_SERVICE_LINK =  crmDomain+"/api/service/GetServiceDepartments/";
    /**
     * Ends with serviceID=, so the service id is appended straight after it; likewise entries
     * ending in a slash or ? expect a path segment or query to follow.
     */
    public static final String GET_SERVICE_DETAILS_URL =  portalDomain+"MobileServices/api/mob/GetServiceDetails?serviceID=";
    public static final String CONTACT_US_LINK =  portalDomain+"MobileServices/api/mob/Contactlocations";
    public static final String GET_FAVORITE_LIST =  portalDomain+"mobileservices/api/mob/Getfavoriteslist/";
    public static final String ADD_LOCATION_TO_FAVORITE =  portalDomain+"mobileservices/api/mob/AddToFavorites";
    public static final String REMOVE_LOCATION_FROM_FAVORITE =  portalDomain+"mobileservices/api/mob/RemoveFavorite";



    public static final String serviceURLTrack =  crmDomain+"/api/service/TrackServiceRequest?";


    /////////////////////////////////////// ENQUIRY  ////////////////////////////////////////////////////////////////
    public static final String getTrackServiceRequest(Context context) {
        // Builds the same page as the TRACK_SERVICE_REQUEST constants plus URL_END, for example
        // BaseLink + en/enquiry/?mobileappview=1, with the language from the stored preference.
        if (getCurrentLanguage(context) == EN)
            return BASE_URL_English +"enquiry"+URL_END;
        else
            return BASE_URL_Arabic +"enquiry"+URL_END;

    }

    public static String getEnquiryApplicationURL(Context context){

        // Unlike the helpers above, these take the language from LocaleHelper; the enquiry URLs
        // below differ only in the fragment that selects a section of the page.
        return portalDomain+ LocaleHelper.getLocale(LocaleHelper.getLanguage(context))+"/enquiry?mobileappview=1#ApplicationStatus";

    }

    public static String getEnquiryPenalitiesURL(Context context){

        return portalDomain+ LocaleHelper.getLocale(LocaleHelper.getLanguage(context))+"/enquiry?mobileappview=1#Penalties";

    }

    public static String getEnquiryPaymentURL(Context context){

        return portalDomain+ LocaleHelper.getLocale(LocaleHelper.getLanguage(context))+"/enquiry?mobileappview=1#SplInvoice";

    }

    public static String getEnquiryValidityURL(Context context){

        return portalDomain+ LocaleHelper.getLocale(LocaleHelper.getLanguage(context))+"/enquiry?mobileappview=1#LicenseValidity";

    }

    public static String getEnquiryAnchorageClearanceURL(Context context){

        return portalDomain+ LocaleHelper.getLocale(LocaleHelper.getLanguage(context))+"/enquiry?mobileappview=1#AnchorageClearance";

    }


}
