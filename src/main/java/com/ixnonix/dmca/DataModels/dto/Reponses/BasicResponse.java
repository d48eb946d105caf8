package com.ixnonix.dmca.DataModels.dto.Reponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the account calls. Status 0 means done; ErrorCode then tells the cases apart
 * (-1 model validation, -2 expired code, -5 resend refused, 100 a user name list follows).
 * The server's casing varies, so each key also accepts its lower-case form.
 */
public class BasicResponse {

    @Expose
    @SerializedName(value = "Status", alternate = {"status"})
    private int status;

    @Expose
    @SerializedName(value = "Message", alternate = {"message"})
    private String message;

    @Expose
    @SerializedName(value = "ErrorCode", alternate = {"errorCode"})
    private int errorCode;

    /**
     * The server's diagnostic text; never shown.
     */
    @Expose
    @SerializedName(value = "InternalMessage", alternate = {"internalMessage"})
    private String internalMessage;

    public BasicResponse() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
