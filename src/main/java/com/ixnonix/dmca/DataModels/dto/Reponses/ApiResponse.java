package com.ixnonix.dmca.DataModels.dto.Reponses;

/**
 * The envelope of the "mob" calls (services, favourites, licences).
 */
public class ApiResponse extends BasicResponse {

    public ApiResponse() {
    }

    /**
     * Both status and error code must be 0, so an object built only with an error code (e.g.
     * new LicensesResponse(-1)) is a failure.
     */
    public boolean isSuccess() {
        return getStatus() == 0 && getErrorCode() == 0;
    }
}
