/*
 * Exposes UAE Pass sign-in, profile lookup, document signing and signed-document download through
 * one process-wide singleton. Each public entry point first checks configurationLoaded; if it is
 * false, it runs loadConfiguration and then calls itself again with the same arguments, so later
 * calls skip that step. Interactive flows open a dialog and record in two flags whether a sign-in
 * or a signing request is under way. The host activity passes returning deep-link URIs to resume,
 * which routes them to the matching dialog. Results reach the caller through callbacks, and clear
 * resets the flags and drops the authentication dialog once a flow ends.
 */
package ae.belvatro.libraryuaepass

import ae.belvatro.libraryuaepass.business.Environment
import ae.belvatro.libraryuaepass.business.authentication.UAEPassAuthenticationBusiness
import ae.belvatro.libraryuaepass.business.authentication.model.AuthTokenModel
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassAccessTokenRequestModel
import ae.belvatro.libraryuaepass.business.authentication.model.UAEPassConfigurationModel
import ae.belvatro.libraryuaepass.business.configuration.UAEPassConfigurationBusiness
import ae.belvatro.libraryuaepass.business.documentsigning.UAEPassDocumentSigningBusiness
import ae.belvatro.libraryuaepass.business.documentsigning.model.DocSignatureProcessModel
import ae.belvatro.libraryuaepass.business.documentsigning.model.UAEPassDocumentDownloadRequestModel
import ae.belvatro.libraryuaepass.business.documentsigning.model.UAEPassDocumentSigningRequestModel
import ae.belvatro.libraryuaepass.business.profile.UAEPassProfileBusiness
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import ae.belvatro.libraryuaepass.business.profile.model.UAEPassProfileRequestByAccessTokenModel
import ae.belvatro.libraryuaepass.business.profile.model.UAEPassProfileRequestModel
import ae.belvatro.libraryuaepass.network.Utils
import ae.belvatro.libraryuaepass.network.model.SDGResponse
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback
import ae.belvatro.libraryuaepass.network.model.SDGResponseError

import android.content.Context

/**
 * This controller class is responsible for exposing UAE Pass authentication and document signing modules
 */
object UAEPassController {
    /**
     * True while a sign-in flow owns incoming URIs. It is only changed together with
     * isSigningRequest through the two setters, so the two are never both true. Both start false,
     * so resume returns false until a flow has begun.
     */
    private var isAuthenticationRequest: Boolean = false
    private var isSigningRequest: Boolean = false
    /**
     * Dialog for the sign-in flow that is currently running. resume forwards URIs to it, and clear
     * sets it back to null.
     */
    private var authenticationDialog: UAEPassAuthenticationDialog? = null
    /**
     * Dialog for the current signing flow. clear does not reset it, so it keeps the last instance
     * until createDocSignProcess replaces it.
     */
    internal var documentSigningDialog: UAEPassDocumentSigningDialog? = null
    /**
     * Once set to true, it stays true for the life of the process, because nothing in this object
     * sets it back to false. All later calls then skip the configuration request.
     */
    internal var configurationLoaded = false
    /**
     * Runs at the end of every sign-in and signing outcome. It puts the flags back to sign-in mode
     * and releases the authentication dialog so that a stale dialog cannot consume a later URI.
     */
    internal fun clear() {
        setAuthenticationRequest()
        authenticationDialog = null
    }

    private fun setAuthenticationRequest() {
        isAuthenticationRequest = true
        isSigningRequest = false
    }

    private fun setSigningRequest() {
        isAuthenticationRequest = false
        isSigningRequest = true
    }

    /**
     * This method is responsible for exposing UAE Pass authentication module by providing only access code.
     * @param context of calling object must be provided
     * @param requestModel Authentication request details
     * @param callback the callback to get access code for the requested Authentication request details
     */
    fun getAccessCode(
        context: Context,
        requestModel: UAEPassAccessTokenRequestModel,
        callback: UAEPassAccessCodeCallback
    ) {
        // The first call waits for the configuration request and then re-enters this method. Only
        // that second pass opens the dialog.
        if (!configurationLoaded) {
            loadConfiguration(requestModel.environment, requestModel.clientId,object:UAEPassConfigurationCallback{
                override fun configurationLoaded(loaded: Boolean) {
                    if(loaded)
                        getAccessCode(
                            context,
                            requestModel,
                            callback
                        )
                }
            })

        } else {
            // This must be set before the dialog is shown, so that resume sends the returning URI
            // to authenticationDialog rather than to the signing dialog.
            setAuthenticationRequest()
            authenticationDialog = UAEPassAuthenticationDialog(context,
                requestModel, callback = object : UAEPassAccessTokenCallback {
                    // The value called accessToken here is the authorization code returned by the
                    // dialog. This flow passes it to the caller as the access code and never
                    // exchanges it for a token.
                    override fun getToken(accessToken: String?, state: String, error: String?) {
                        if (!Utils.isEmpty(accessToken))
                            callback.getAccessCode(accessToken, null)
                        else
                            callback.getAccessCode(null, error)
                        // clear runs after the caller's callback, on both the success branch and
                        // the error branch.
                        clear()
                    }
                })
            // The dialog is assigned on the line above, so the non-null assertion holds here.
            authenticationDialog!!.show()
        }
    }

    /**
     * Requests the configuration for this client and environment. Both onResponse and onFailure
     * set the flag and report true, so the calling method continues whether the request succeeded
     * or failed. The response body is not read here.
     */
    private fun loadConfiguration(environment: Environment, clientId:String, callback:UAEPassConfigurationCallback){
        UAEPassConfigurationBusiness(environment).getConfiguration(clientId,object:SDGResponseCallback<UAEPassConfigurationModel>{
            override fun onResponse(response: SDGResponse<UAEPassConfigurationModel>?) {
                configurationLoaded=true
                callback.configurationLoaded(true)
            }

            override fun onFailure(error: SDGResponseError?) {
                configurationLoaded=true
                callback.configurationLoaded(true)
            }
        })
    }

    /**
     * This method is responsible for exposing UAE Pass authentication module.
     * @param context of calling object must be provided
     * @param requestModel Authentication request details
     * @param callback the callback to get access token for the requested Authentication request details
     */
    fun getAccessToken(
        context: Context,
        requestModel: UAEPassAccessTokenRequestModel,
        callback: UAEPassAccessTokenCallback
    ) {
        if (!configurationLoaded) {
            loadConfiguration(requestModel.environment, requestModel.clientId,object:UAEPassConfigurationCallback{
                override fun configurationLoaded(loaded: Boolean) {
                    if(loaded)
                        getAccessToken(
                            context,
                            requestModel,
                            callback
                        )
                }
            })

        } else {
            // Marks sign-in mode before showing the dialog so that resume can route the redirect
            // URI to this dialog.
            setAuthenticationRequest()
            authenticationDialog = UAEPassAuthenticationDialog(context,
                requestModel, callback = object : UAEPassAccessTokenCallback {
                    override fun getToken(accessToken: String?, state: String, error: String?) {
                        // If the dialog returns a non-empty code, the code is exchanged for a
                        // token. Otherwise the empty result and any error go straight to the
                        // caller, and the flow ends.
                        if (!Utils.isEmpty(accessToken))
                            retrieveAccessToken(accessToken, state, error, requestModel, callback)
                        else {
                            callback.getToken(accessToken, state, error)
                            clear()
                        }
                    }
                })
            authenticationDialog!!.show()
        }
    }

    /**
     * Exchanges an authorization code for an access token. If the code is null or empty, or an
     * error string is present, it reports null with that error and makes no network call. For
     * example, the code "abc" with a null error leads to the token request, while the code "abc"
     * with the error "denied" reports null and "denied".
     */
    internal fun retrieveAccessToken(
        code: String?,
        state: String,
        error: String?,
        requestModel: UAEPassAccessTokenRequestModel,
        callback: UAEPassAccessTokenCallback
    ) {
        if (Utils.isEmpty(code) || !Utils.isEmpty(error)) {
            callback.getToken(null, state, error)
            clear()
        } else {
            val authenticationBusiness = UAEPassAuthenticationBusiness(
                requestModel.environment,
                requestModel.clientId,
                requestModel.clientSecret
            )
            // Sends the code together with the redirectUrl. The caller gets the token's
            // accessToken field along with the state it was passed.
            authenticationBusiness.getAccessToken(
                code!!,
                requestModel.redirectUrl,
                object : SDGResponseCallback<AuthTokenModel> {
                    override fun onFailure(sdgError: SDGResponseError) {
                        callback.getToken(null, state, sdgError.errorMessage)
                        clear()
                    }

                    override fun onResponse(response: SDGResponse<AuthTokenModel>) {
                        // The body is asserted non-null on the next line, so a successful response
                        // with an empty body throws before the callback or clear can run.
                        val data = response.body()
                        callback.getToken(
                            data!!.accessToken,
                            state, null
                        )
                        clear()
                    }
                })
        }
    }

    /**
     * This method is responsible for exposing UAE Pass profile module.
     * @param context of calling object must be provided
     * @param requestModel profile request details
     * @param callback the callback to get profile
     */
    fun getUserProfile(context: Context, requestModel: UAEPassProfileRequestModel,callback: UAEPassProfileCallback){
        if (!configurationLoaded) {
            loadConfiguration(requestModel.environment, requestModel.clientId,object:UAEPassConfigurationCallback{
                override fun configurationLoaded(loaded: Boolean) {
                    if(loaded)
                        getUserProfile(
                            context,
                            requestModel,
                            callback
                        )
                }
            })

        } else {
            // Builds a token request from the profile request's fields and runs the full sign-in
            // flow through getAccessToken. That flow sets the flags, shows the dialog, exchanges
            // the code and calls clear. The profile is fetched only after a token arrives.
            getAccessToken(context,
                UAEPassAccessTokenRequestModel(
                    requestModel.environment,
                    requestModel.clientId,
                    requestModel.clientSecret,
                    requestModel.scheme,
                    requestModel.failureHost,
                    requestModel.successHost,
                    requestModel.redirectUrl,
                    requestModel.scope,
                    requestModel.responseType,
                    requestModel.acrValues,
                    requestModel.state
                ), callback = object : UAEPassAccessTokenCallback {
                    override fun getToken(accessToken: String?, state: String, error: String?) {
                        // Only null counts as failure at this step. getAccessToken passes an empty
                        // token on without exchanging it, so an empty string would reach
                        // UAEPassProfileBusiness.
                        if (accessToken != null) {
                            val profileBusiness = UAEPassProfileBusiness(
                                requestModel.environment,
                                accessToken
                            )
                            profileBusiness.getProfile(object : SDGResponseCallback<ProfileModel> {
                                override fun onFailure(error: SDGResponseError) {
                                    callback.getProfile(null, state, error.errorMessage)
                                }

                                override fun onResponse(response: SDGResponse<ProfileModel>) {
                                    // The body is asserted non-null here, while
                                    // getUserProfileByAccessToken passes a possibly null body
                                    // through unchanged.
                                    callback.getProfile(response.body()!!, state, null)
                                }
                            })
                        } else
                            callback.getProfile(null, state, error)
                    }
                })
        }
    }

    /**
     * This method is responsible for exposing UAE Pass profile module by providing only access token.
     * @param requestModel profile request details
     * @param callback the callback to get profile
     */
    fun getUserProfileByAccessToken(requestModel: UAEPassProfileRequestByAccessTokenModel, callback: UAEPassProfileCallback){
        // Needs no Context and shows no dialog. It uses the caller's token as given, and the state
        // in the result is always requestModel.state.
        if (!configurationLoaded) {
            loadConfiguration(requestModel.environment, requestModel.clientId,object:UAEPassConfigurationCallback{
                override fun configurationLoaded(loaded: Boolean) {
                    if(loaded)
                        getUserProfileByAccessToken(
                            requestModel,
                            callback
                        )
                }
            })

        } else {
            val profileBusiness = UAEPassProfileBusiness(
                requestModel.environment,
                requestModel.accessToken
            )
            profileBusiness.getProfile(object : SDGResponseCallback<ProfileModel> {
                override fun onFailure(error: SDGResponseError) {
                    callback.getProfile(null, requestModel.state, error.errorMessage)
                }

                override fun onResponse(response: SDGResponse<ProfileModel>) {
                    callback.getProfile(response.body(), requestModel.state, null)
                }
            })
        }
    }



    /**
     * This method is responsible for exposing UAE Pass document signing module.
     * Please ensure that code implemented to read fragment and deep link in activity onCreate() or onNewIntent() method
     * @param context of calling object must be provided
     * @param requestModel details
     * @param callback the callback to get signed document
     */
    fun signDocument(context: Context, requestModel: UAEPassDocumentSigningRequestModel, callback: UAEPassDocumentSigningCallback) {
        if (!configurationLoaded) {
            loadConfiguration(requestModel.environment, requestModel.clientId,object:UAEPassConfigurationCallback{
                override fun configurationLoaded(loaded: Boolean) {
                    if(loaded)
                        signDocument(
                            context,
                            requestModel,
                            callback
                        )
                }
            })

        } else {
            // Switches resume to signing mode before any network call. It stays in that mode until
            // clear runs at the end of the flow.
            setSigningRequest()
            // The 24-character random string is used only as the state that
            // getAccessTokenForSigningDocument echoes back in its callback. getSignAuthToken
            // receives only the scope.
            getAccessTokenForSigningDocument(
                requestModel.environment,
                requestModel.clientId,
                requestModel.clientSecret,
                ae.belvatro.libraryuaepass.utils.Utils.generateRandomString(24),
                requestModel.scope,
                callback = object : UAEPassAccessTokenCallback {
                    override fun getToken(accessToken: String?, state: String, error: String?) {
                        // The upload goes ahead only when the token is non-empty and the error is
                        // empty. Otherwise the caller gets null for both the process id and the
                        // URL, together with the error.
                        if (!Utils.isEmpty(accessToken) && Utils.isEmpty(error)) {
                            createDocSignProcess(context, accessToken, requestModel, callback)
                        } else {
                            callback.getDocumentUrl(null, null, error)
                            clear()
                        }
                    }
                })
        }
    }

    /**
     * This method is responsible to download signed document
     * @param context of calling object must be provided
     * @param requestModel details
     * @param callback the callback to get downloaded document
     */
    fun downloadDocument(
        context: Context,
        requestModel: UAEPassDocumentDownloadRequestModel,
        callback: UAEPassDocumentDownloadCallback

    ) {
        if (!configurationLoaded) {
            loadConfiguration(requestModel.environment, requestModel.clientId,object: UAEPassConfigurationCallback{
                override fun configurationLoaded(loaded: Boolean) {
                    if(loaded) downloadDocument(context,requestModel,callback)
                }
            })

        } else {
            // Fetches a token the same way signDocument does, but it does not set the signing
            // flags or call clear, so a sign-in or signing flow already running keeps its routing.
            getAccessTokenForSigningDocument(requestModel.environment, requestModel.clientId,requestModel.clientSecret, ae.belvatro.libraryuaepass.utils.Utils.generateRandomString(24),requestModel.scope, object:UAEPassAccessTokenCallback{
                override fun getToken(accessToken: String?, state: String, error: String?) {
                    // Only a null error is checked. A null token with a null error would reach the
                    // non-null assertion below.
                    if(error==null)
                    {
                        // Passes empty strings for the last two constructor arguments, and the
                        // download is authorized only by the bearer token passed to
                        // downloadDocument.
                        val documentBusiness = UAEPassDocumentSigningBusiness(
                            requestModel.environment,
                            "",
                            ""
                        )
                        documentBusiness.downloadDocument(context, accessToken!!,requestModel.documentURL,callback)
                    }
                    else{
                        // Any token failure is replaced by this fixed message, so the server's
                        // error text is not passed on.
                        callback.getDocument(null,"Unable to get accessToken")
                    }
                }


            })
        }
    }

    /**
     * Gets a token by sending the scope to getSignAuthToken. The state argument is never sent; it
     * is only returned to the callback with the token or the error message.
     */
    private fun getAccessTokenForSigningDocument(
        environment: Environment,
        clientId:String,
        clientSecret:String,
        state: String,
        scope: String,
        callback: UAEPassAccessTokenCallback
    ) {
        val authenticationBusiness =
            UAEPassAuthenticationBusiness(environment, clientId, clientSecret)
        authenticationBusiness.getSignAuthToken(scope,
            object : SDGResponseCallback<AuthTokenModel> {
                override fun onFailure(error: SDGResponseError) {
                    callback.getToken(null, state, error.errorMessage)
                }

                override fun onResponse(response: SDGResponse<AuthTokenModel>) {
                    val data = response.body()
                    callback.getToken(data!!.accessToken, state, null)
                }
            })
    }

    /**
     * Creates the signing process by uploading the document with a bearer token. It then opens the
     * dialog at the process's first pending task URL and reports the outcome once the dialog
     * returns a status.
     */
    internal fun createDocSignProcess(
        context: Context,
        accessToken: String?,
        requestModel: UAEPassDocumentSigningRequestModel,
        callback: UAEPassDocumentSigningCallback
    ) {
        // If accessToken is null, string interpolation produces the text "Bearer null";
        // signDocument only calls this method after checking that the token is non-empty.
        val headers = HashMap<String, String>(2)
        headers["Authorization"] = "Bearer $accessToken"
        headers["Cache-Control"] = "no-cache"
        // The file's existence is checked before any upload. A missing file ends the flow with
        // null process id, null URL and this message.
        if(!requestModel.document.exists()){
            callback.getDocumentUrl(null, null, "Document not found")
            clear()
            return
        }
        val signatureBusiness =
            UAEPassDocumentSigningBusiness(requestModel.environment, "", "")
        signatureBusiness.uploadFileForSigning(headers,requestModel.document, requestModel.requestObject,object:
            SDGResponseCallback<DocSignatureProcessModel> {
            override fun onFailure(error: SDGResponseError) {
                callback.getDocumentUrl(null, null, error.errorMessage)
                clear()
            }

            override fun onResponse(response: SDGResponse<DocSignatureProcessModel>) {
                val data = response.body()
                // This is positional destructuring, so the names depend on the order of the
                // model's components: processId is first, tasks is fourth and documents is fifth.
                val (processId, _, _, tasks, documents) = data!!
                // Opens the signing page at the URL of the first pending task. The chain of
                // non-null assertions throws if the process has no pending task or no task URL.
                documentSigningDialog = UAEPassDocumentSigningDialog(context,tasks!!.pending!![0].url!!,requestModel,object:UAEPassDocumentResponseCallback{
                    override fun getStatus(status: String?, signerProcessId:String?, error: String?) {
                        // The download URL is the first document's URL followed by "/content". For
                        // example, a document URL of X gives X/content, and the caller can later
                        // pass this to downloadDocument.
                        val url = "${documents!![0].url}/content"
                        // Only the exact status "finished" counts as success. Any other status,
                        // including null, is passed to the caller in the error slot along with the
                        // process id and URL.
                        if ("finished" == status) {
                            callback.getDocumentUrl(processId, url, null)
                        } else {
                            callback.getDocumentUrl(processId, url, status)
                        }
                        clear()
                    }

                })
                // documentSigningDialog is assigned on the line above, so the non-null assertion
                // holds here. resume then routes signing URIs to this dialog.
                documentSigningDialog!!.show()
            }

        })


    }
    /**
     * This method is responsible to get launching call return back URL with necessary parameters.
     * @param uri fragment URL
     * @return true if URL contains necessary parameters. Otherwise false.
     */
    fun resume(uri : String?): Boolean {
        // An empty string returns false at once. A null URI is not stopped here and is passed to
        // whichever dialog is active.
        if(uri!=null && uri.isEmpty())
            return false
        // The URI goes to the dialog that matches the current mode. If no flow has started, or the
        // matching dialog is null, the method returns false.
        if (isAuthenticationRequest && authenticationDialog != null) {
            return authenticationDialog!!.resumeAuthentication(uri)
        } else if (isSigningRequest && documentSigningDialog != null) {
            return documentSigningDialog!!.resumeSigning(uri)
        }
        return false
    }


}
