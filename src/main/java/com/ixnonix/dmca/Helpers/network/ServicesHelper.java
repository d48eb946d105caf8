/*
 * Sends the app's account, service-catalogue, favourites, licence and push-registration calls to
 * fixed HTTPS endpoints and returns the results through listeners that the caller supplies. Each
 * public method builds a CustomJsonObjectRequest, tags it with a label (mostly from Tags) so the
 * queue can cancel it by tag, and adds it to the request queue that ServicesQueue holds for the
 * given context. Replies arrive as a JSONObject. Some methods pass that on as raw JSON text and
 * others parse it with the shared Gson instance into a response model. Failures while building a
 * request and null replies both reach the error listener as an empty VolleyError.
 */
package com.ixnonix.dmca.Helpers.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.Reponses.ContactUsResponse;
import com.ixnonix.dmca.DataModels.Reponses.GetFavoriteLocationsResponse;
import com.ixnonix.dmca.DataModels.SelectedUserNameModel;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.DepartmentDataModelsResp;
import com.ixnonix.dmca.DataModels.dto.Reponses.GetServiceCategoryResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.GetServiceDetailsResponse;
import com.ixnonix.dmca.DataModels.dto.Reponses.LicensesResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.AddRemoveFavoriteRequest;
import com.ixnonix.dmca.DataModels.dto.Requests.ForgetUserNameRequestModel;
import com.ixnonix.dmca.DataModels.dto.Requests.GetServiceCategoryRequest;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.Utilities;

import org.json.JSONObject;

/**
 * Holds no per-instance fields, so every instance behaves the same. Request state lives in the
 * shared queue, not here.
 */
public class ServicesHelper {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ServicesHelper mInstance;

    public ServicesHelper() {
    }

    /**
     * Synchronized on the class, so two threads calling this at the same time cannot both see null
     * and build two instances. Later calls return the cached one.
     */
    public static synchronized ServicesHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ServicesHelper();
        }
        return mInstance;
    }

    /**
     * Null and empty tokens both yield null, and loginWithUaePass treats that as a failure.
     * Otherwise the builder has no scheme or path, so its string is just the encoded query part.
     * For token abc the result is ?accesstoken=abc, which the caller appends directly to an
     * endpoint.
     */
    public static String getUAETokenQueryParameter(String token) {
        String uaeTokenQueryParam = null;
        if (token != null && !TextUtils.isEmpty(token)) {
            // appendQueryParameter URL-encodes the token, so characters such as & or = inside it
            // cannot split the query.
            uaeTokenQueryParam = new Uri.Builder().appendQueryParameter("accesstoken", token).toString();
        }

        return uaeTokenQueryParam;
    }

    /**
     * Language values equal to Helpers.EN select the URL ending in 1033. Any other value,
     * including an unknown one, selects the URL ending in 1025.
     */
    private String getNationalitiesURL(int language) {

        return (language == Helpers.EN) ? "https://mobileint.dmca.ae/MobileWebApi/api/service/GetDropdownLists?EntityName=pmdci_country&language=1033" : "https://mobileint.dmca.ae/MobileWebApi/api/service/GetDropdownLists?EntityName=pmdci_country&language=1025";
    }


    /**
     * Switching on a null String throws NullPointerException. getLicenses catches it and reports a
     * VolleyError.
     */
    private String getLicenseURL(String type) {
        switch (type) {
            case "crew_license":
                return "https://eservices.dmca.ae/mobileservices/api/mob/GetCrewLicenses";
            case "permits":
                return "https://eservices.dmca.ae/mobileservices/api/mob/GetPermits";
        }
        // Any type other than the two named cases, including an empty or misspelled one, falls
        // through to this endpoint.
        return "https://eservices.dmca.ae/mobileservices/api/mob/GetCraftLicenses";
    }

    @NonNull
    private String getMopProvidersURL(int currentLanguage) {
        // Uses the same language choice as getNationalitiesURL: Helpers.EN gets the URL ending in
        // 1033, and every other value gets the one ending in 1025.
        return currentLanguage == Helpers.EN ? "https://mobileint.dmca.ae/MobileWebApi/api/service/GetDropdownLists?EntityName=account&OptionSetName=ldv_mopprovidertype&language=1033" : "https://mobileint.dmca.ae/MobileWebApi/api/service/GetDropdownLists?EntityName=account&OptionSetName=ldv_mopprovidertype&language=1025";
    }

    /**
     * Serializes the request model into a JSON body and POSTs it. The success listener receives
     * the reply parsed as ApiResponse.
     */
    public void addLocationToFavorite(final Context context, AddRemoveFavoriteRequest requestModel, final Response.Listener<ApiResponse> onSuccess, final Response.ErrorListener onError) {
        try {
            // Goes through a JSON string because the request takes a JSONObject body. A
            // JSONException from that step lands in the catch below.
            JSONObject body = new JSONObject(GsonWrapper.getInstance().getGson().toJson(requestModel, AddRemoveFavoriteRequest.class));

            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/mobileservices/api/mob/AddToFavorites", body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    // A null reply is reported as a failure rather than passed on, so the success
                    // listener only ever sees a parsed object. A Gson error here happens after
                    // this method has returned, so the surrounding catch does not cover it.
                    if (response != null) {
                        final ApiResponse respObject = GsonWrapper.getInstance().getGson().fromJson(response.toString(), ApiResponse.class);
                        onSuccess.onResponse(respObject);
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            // removeLocationFromFavorite uses the same literal tag, so cancelling it stops pending
            // add and remove calls together.
            request.setTag("add_remove_favorite");
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            // The error listener runs synchronously on the caller's thread here, before this
            // method returns, and not later from the queue.
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * The body must be JSON text. A malformed string makes the JSONObject constructor throw, and
     * the catch reports an empty VolleyError without sending anything. The success listener
     * receives the raw reply as a JSON string, which the caller parses.
     */
    public void changePassword(final Context context, String body, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            // Network and HTTP errors go straight to onError, unchanged from what the request
            // reports.
            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/ChangePassword", new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            // This tag lets a screen cancel a pending password change, for example when it is torn
            // down.
            request.setTag(Tags.CHANGE_PASSWORD);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Works the same way as changePassword with a different endpoint: the body text is parsed to
     * JSON first, and a parse failure goes to onError with nothing queued.
     */
    public void forgetPassword(final Context context, String body, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/ForgotPassword", new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            request.setTag(Tags.FORGET_PASSWORD);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Unlike the raw-body account calls, this one builds its body from a model through
     * ParserHelper and checks the result before sending.
     */
    public void forgotUsername(final Context context, ForgetUserNameRequestModel requestModel, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            // The conversion happens inside the try, so any exception it throws is also turned
            // into an empty VolleyError.
            String jsonBody = ParserHelper.forgetUserNameRequestModelToString(requestModel);
            // TextUtils.isEmpty is true for both null and an empty string, so either outcome of
            // the conversion stops the request from being sent.
            if (!TextUtils.isEmpty(jsonBody)) {
                Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/ForgotUserNameWithList", new JSONObject(jsonBody), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(@Nullable JSONObject response) {
                        if (response != null)
                            onSuccess.onResponse(String.valueOf(response));

                        else
                            onError.onErrorResponse(new VolleyError());
                    }

                }, onError);
                request.setTag(Tags.FORGET_USERNAME_LIST);
                ServicesQueue.getInstance(context).getRequestQueue().add(request);
            } else {
                // Reached when serialization produced nothing. The caller still gets exactly one
                // error callback.
                onError.onErrorResponse(new VolleyError());
            }

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * POSTs the serialized category request and delivers a GetServiceCategoryResponse.
     */
    public void getCategoryServices(final Context context, GetServiceCategoryRequest requestModel, final Response.Listener<GetServiceCategoryResponse> onSuccess, final Response.ErrorListener onError) {
        try {
            JSONObject body = new JSONObject(GsonWrapper.getInstance().getGson().toJson(requestModel, GetServiceCategoryRequest.class));

            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/mob/GetServices", body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        // The reply text is passed through
                        // Utilities.replaceAppNameWithVoicedString with the context before Gson
                        // parses it. Only this method, getContactUsInfo and getServiceDetails
                        // apply that step.
                        final GetServiceCategoryResponse respObject = GsonWrapper.getInstance().getGson().fromJson(Utilities.replaceAppNameWithVoicedString(response.toString(), context), GetServiceCategoryResponse.class);
                        onSuccess.onResponse(respObject);
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag(Tags.GET_CATEGORY_SERVICES);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * A GET with no body. A null body argument is passed to the request in place of a JSON
     * payload.
     */
    public void getContactUsInfo(final Context context, final Response.Listener<ContactUsResponse> onSuccess, final Response.ErrorListener onError) {
        try {
            // The listener below parses the substituted reply text into ContactUsResponse.
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, "https://eservices.dmca.ae/MobileServices/api/mob/Contactlocations", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        final ContactUsResponse respObject = GsonWrapper.getInstance().getGson().fromJson(Utilities.replaceAppNameWithVoicedString(response.toString(), context), ContactUsResponse.class);
                        onSuccess.onResponse(respObject);
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag("contact_us_tag");
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * The type number appears in the URL path and also selects the item class used for parsing.
     * Type 1 parses items as ContactUsLocation, and any other value parses them as
     * ServiceCategoryItem. T is not checked against that choice, so the caller must declare the T
     * that matches the type it passes, or reading the items later will fail with a cast error.
     */
    public <T> void getFavoriteList(final Context context, final Response.Listener<GetFavoriteLocationsResponse<T>> onSuccess, final Response.ErrorListener onError, final int type) {
        try {
            // For type 2 the path ends in /Getfavoriteslist/2. The int is turned into text by
            // plain concatenation.
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, "https://eservices.dmca.ae/mobileservices/api/mob/Getfavoriteslist/" + type, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        final GetFavoriteLocationsResponse<T> respObject;
                        // The anonymous TypeToken subclasses keep the generic item type at
                        // runtime. Without them Gson would not know the element class of the list
                        // inside GetFavoriteLocationsResponse.
                        if (type == 1) {
                            //Contact us Response...
                            respObject = GsonWrapper.getInstance().getGson().fromJson(response.toString(), new TypeToken<GetFavoriteLocationsResponse<ContactUsLocation>>() {
                            }.getType());
                        } else {
                            //Service Category Response...
                            respObject = GsonWrapper.getInstance().getGson().fromJson(response.toString(), new TypeToken<GetFavoriteLocationsResponse<ServiceCategoryItem>>() {
                            }.getType());
                        }
                        onSuccess.onResponse(respObject);

                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag(Tags.GET_FAVORITE_LOCATIONS_TAG);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * The endpoint comes from getLicenseURL. For type "permits" the GET goes to GetPermits, and
     * the reply is parsed as LicensesResponse whichever endpoint was used.
     */
    public void getLicenses(Context context, String type, final Response.Listener<LicensesResponse> onSuccess, final Response.ErrorListener onError) {
        try {
            // Unlike most methods here, this one declares no final on context, since the listener
            // never reads it.
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, getLicenseURL(type), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        LicensesResponse licensesResponse = GsonWrapper.getInstance().getGson().fromJson(response.toString(), LicensesResponse.class);
                        onSuccess.onResponse(licensesResponse);
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag(Tags.GET_LICENSE_TAG);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Passes the reply on as raw JSON text. The caller decides how to read the list.
     */
    public void getMopProviders(Context context, int currentLanguage, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, getMopProvidersURL(currentLanguage), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        onSuccess.onResponse(String.valueOf(response));
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag(Tags.GET_MOP_PROVIDERS);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Same structure as getMopProviders. Only the URL differs, chosen by getNationalitiesURL from
     * the language argument.
     */
    public void getNationalService(Context context, int currentLanguage, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, getNationalitiesURL(currentLanguage), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        onSuccess.onResponse(String.valueOf(response));
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag(Tags.GET_NATIONAL_SERVICE);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Takes the language from Helpers.getCurrentLanguage(context) rather than from a parameter,
     * and appends it as the last path segment.
     */
    public void getServiceCategories(Context context, final Response.Listener<DepartmentDataModelsResp> onSuccess, final Response.ErrorListener onError) {
        try {
            // The reply is parsed as DepartmentDataModelsResp. A change of language in the app
            // only affects requests made after it.
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, "https://mobileint.dmca.ae/MobileWebApi/api/service/GetServiceDepartments/" + Helpers.getCurrentLanguage(context), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        final DepartmentDataModelsResp model = GsonWrapper.getInstance().getGson().fromJson(response.toString(), DepartmentDataModelsResp.class);
                        onSuccess.onResponse(model);

                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag(Tags.TAG_HOME_SERVICE_CATEGORY);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * The service id is concatenated into the query string as is, without URL encoding. Ids must
     * therefore already be safe to place in a URL.
     */
    public void getServiceDetails(final Context context, String serviceId, final Response.Listener<GetServiceDetailsResponse> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, "https://eservices.dmca.ae/MobileServices/api/mob/GetServiceDetails?serviceID=" + serviceId, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        // Applies the same reply-text substitution as getCategoryServices before
                        // parsing into GetServiceDetailsResponse.
                        final GetServiceDetailsResponse respObject = GsonWrapper.getInstance().getGson().fromJson(Utilities.replaceAppNameWithVoicedString(response.toString(), context), GetServiceDetailsResponse.class);
                        onSuccess.onResponse(respObject);
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            request.setTag(Tags.GET_SERVICE_DETAILS);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Sends the caller's JSON credentials body. The raw reply goes back as text for the caller to
     * interpret.
     */
    public void login(final Context context, String body, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {

            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/Login", new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            request.setTag(Tags.LOGIN);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Logs in with an access token that is sent as a URL query parameter rather than in a JSON
     * body.
     */
    public void loginWithUaePass(final Context context, String accessToken, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            // A null or empty token gives null here, and that path reports an error without making
            // a network call.
            String queryParam = getUAETokenQueryParameter(accessToken);
            if (queryParam != null) {

                // The query string from getUAETokenQueryParameter starts with its own question
                // mark, so it is appended to the path with no separator added.
                Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/LoginUaePass" + queryParam, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(@Nullable JSONObject response) {
                        if (response != null)
                            onSuccess.onResponse(String.valueOf(response));

                        else
                            onError.onErrorResponse(new VolleyError());
                    }

                }, onError);
                request.setTag(Tags.LOGIN_WITH_UAE_PASS);
                ServicesQueue.getInstance(context).getRequestQueue().add(request);
            } else {
                // Taken when the token was null or empty.
                onError.onErrorResponse(new VolleyError());
            }

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Runs without callbacks: the caller gets no success or failure signal, and a failure while
     * building the request is only printed.
     */
    public void logout(final Context context) {
        try {
            // Null body and null listeners are handed to CustomJsonObjectRequest. Whatever the
            // server answers is not delivered to anyone here.
            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/Logout", null, null, null);
            request.setTag(Tags.LOGOUT);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers or unregisters the device by encoding every value into the URL path, with no
     * request body. With isRegister true and state 2, the path ends in
     * /ANDROID/<deviceToken>/true/2.
     */
    public void pushNotification(final Context context, String deviceToken, boolean isRegister, int state, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            // Booleans and ints become the text true, false or digits through string
            // concatenation. deviceToken is inserted unencoded, so a token containing a slash
            // would add extra path segments.
            String s = "https://mobileint.dmca.ae/MobileWebApi/api/Notification/RegisterUnRegisterDeviceToken/true/" + Helpers.ONE_SIGNAL_ID + "/ANDROID/" + deviceToken + "/" + isRegister + "/" + state;

            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, s, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            request.setTag(Tags.PUSH_NOTIFICATION);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Same pattern as registerIndividual, posting to the corporate endpoint with its own tag.
     */
    public void registerCorporate(final Context context, String body, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/CorporateRegister", new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            request.setTag(Tags.REGISTER_CORPORATE);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * The caller builds the registration JSON text. This method only parses it to check it, posts
     * it, and returns the raw reply text.
     */
    public void registerIndividual(final Context context, String body, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/IndividualRegister", new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            request.setTag(Tags.REGISTER_INDIVIDUAL);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Mirrors addLocationToFavorite, posting the same request model to the remove endpoint and
     * parsing the reply as ApiResponse.
     */
    public void removeLocationFromFavorite(final Context context, AddRemoveFavoriteRequest requestModel, final Response.Listener<ApiResponse> onSuccess, final Response.ErrorListener onError) {
        try {
            JSONObject body = new JSONObject(GsonWrapper.getInstance().getGson().toJson(requestModel, AddRemoveFavoriteRequest.class));

            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/mobileservices/api/mob/RemoveFavorite", body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null) {
                        final ApiResponse respObject = GsonWrapper.getInstance().getGson().fromJson(response.toString(), ApiResponse.class);
                        onSuccess.onResponse(respObject);
                    } else {
                        onError.onErrorResponse(new VolleyError());
                    }
                }

            }, onError);
            // Shares its tag with addLocationToFavorite, so a cancel by this tag affects both
            // kinds of call.
            request.setTag("add_remove_favorite");
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Sends a fire-and-forget unregister call: there are no listeners, and exceptions are only
     * printed.
     */
    public void removePushNotification(final Context context, String deviceToken, int state) {
        try {
            // The first flag is fixed to false and the last segment is fixed to 1033. The state
            // segment is state minus one, so a state of 2 sends 1.
            String s = "https://mobileint.dmca.ae/MobileWebApi/api/Notification/RegisterUnRegisterDeviceToken/false/" + Helpers.ONE_SIGNAL_ID + "/ANDROID/" + deviceToken + "/" + (state - 1) + "/1033";

            // Sent as a GET, while pushNotification sends its path to the same route as a POST.
            Request request = new CustomJsonObjectRequest(context, Request.Method.GET, s, null, null, null);
            request.setTag(Tags.TAG_REMOVE_NOTIFICATION);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like forgotUsername: ParserHelper builds the body from the model, and an empty or null
     * result is reported as an error without sending.
     */
    public void selectUserName(final Context context, SelectedUserNameModel requestModel, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            // Any exception from the conversion is caught below and reported as an empty
            // VolleyError.
            String jsonBody = ParserHelper.selectedUserNameRequestModelToString(requestModel);
            if (!TextUtils.isEmpty(jsonBody)) {
                Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/SelectedUserName", new JSONObject(jsonBody), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(@Nullable JSONObject response) {
                        if (response != null)
                            onSuccess.onResponse(String.valueOf(response));

                        else
                            onError.onErrorResponse(new VolleyError());
                    }

                }, onError);
                request.setTag(Tags.SELECT_USERNAME);
                ServicesQueue.getInstance(context).getRequestQueue().add(request);
            } else {
                onError.onErrorResponse(new VolleyError());
            }

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Posts the caller's JSON body holding an email code and returns the raw reply text. Malformed
     * JSON fails before anything is queued.
     */
    public void validateEmailOTP(final Context context, String body, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/ValidateEmailOTP", new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            request.setTag(Tags.VALIDATE_EMAIL_OTP);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }

    /**
     * Same shape as validateEmailOTP, posting to the endpoint that validates a code and then sends
     * an email.
     */
    public void validateOTP(final Context context, String body, final Response.Listener<String> onSuccess, final Response.ErrorListener onError) {
        try {
            Request request = new CustomJsonObjectRequest(context, Request.Method.POST, "https://eservices.dmca.ae/MobileServices/api/accounts/ValidateOTPAndSendEmail", new JSONObject(body), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(@Nullable JSONObject response) {
                    if (response != null)
                        onSuccess.onResponse(String.valueOf(response));

                    else
                        onError.onErrorResponse(new VolleyError());
                }

            }, onError);
            request.setTag(Tags.VALIDATE_OTP);
            ServicesQueue.getInstance(context).getRequestQueue().add(request);

        } catch (Exception e) {
            e.printStackTrace();
            onError.onErrorResponse(new VolleyError());
        }
    }


    /**
     * Labels set on queued requests so that callers can cancel pending work by label through the
     * queue. Each value is distinct within this class. The favourites add and remove calls use an
     * inline literal instead of a constant from here.
     */
    public static class Tags {
        public static final String LOGOUT = "logout";
        public static final String REGISTER_INDIVIDUAL = "register_individual";
        public static final String REGISTER_CORPORATE = "register_corporate";
        public static final String LOGIN = "login";
        public static final String CHANGE_PASSWORD = "change_password";
        public static final String FORGET_PASSWORD = "forget_password";
        /**
         * No method in this class uses this label. The forgotUsername call tags its requests with
         * FORGET_USERNAME_LIST.
         */
        public static final String FORGET_USERNAME = "forget_username";
        public static final String FORGET_USERNAME_LIST = "forget_username_list";
        public static final String SELECT_USERNAME = "select_username";
        public static final String VALIDATE_OTP = "validate_otp";
        public static final String VALIDATE_EMAIL_OTP = "validate_email_otp";
        public static final String TAG_HOME_SERVICE_CATEGORY = "home_license_service";
        /**
         * Typed as Object, not String. setTag accepts any Object, so it works as a tag all the
         * same.
         */
        public static final Object GET_SERVICE_DETAILS = "get_service_details";
        public static final String LOGIN_WITH_UAE_PASS = "loginWithUaePass";
        public static final String GET_CATEGORY_SERVICES = "category_services";
        public static final String GET_LICENSE_TAG = "license_tag";
        public static final String PUSH_NOTIFICATION = "push_notification";
        /**
         * Also typed as Object. It is used only by removePushNotification.
         */
        public static final Object TAG_REMOVE_NOTIFICATION = "remove_notification";
        public static final String GET_MOP_PROVIDERS = "get_mop_providers";
        public static final String GET_NATIONAL_SERVICE = "get_national_service";
        /**
         * Shared by every getFavoriteList call, whatever the type argument, so cancelling it stops
         * both kinds of favourites request.
         */
        public static final String GET_FAVORITE_LOCATIONS_TAG = "get_favorite_locations";
    }


}
