/*
 * Holds one tracked service application's details and carries them between Android components as a
 * Parcelable. Fields are filled through the setters or rebuilt by the Parcel constructor, which
 * reads them in exactly the order writeToParcel writes them. The two date getters use the Context
 * to choose an Arabic or US locale. They turn "MM/dd/yyyy" text, optionally followed by a "T" time
 * part, into "dd MMM yyyy" and store the trimmed or emptied text back in the field, so a later
 * parcel carries the trimmed value.
 */
package com.ixnonix.dmca.DataModels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixnonix.dmca.Helpers.Helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TrackServiceModel implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<TrackServiceModel> CREATOR = new Creator<TrackServiceModel>() {
        @Override
        public TrackServiceModel createFromParcel(Parcel in) {
            return new TrackServiceModel(in);
        }

        @Override
        public TrackServiceModel[] newArray(int size) {
            return new TrackServiceModel[size];
        }
    };
    private String RequestId;
    private String Name;
    private String ApplicationNumber;
    private String CreationDate;
    private String ModificationDate;
    private String ApplicationStatus;
    private String ServiceName;
    private String DetailsURL;
    /**
     * Boxed so that null survives parcelling; writeToParcel puts a presence byte before it.
     */
    private Integer Status;
    /**
     * Written with Parcel.writeValue, so it may only hold a type Parcel can write, such as a
     * String, a number, or a list or map of those; any other type makes writing throw.
     */
    private Object Message;
    private String InternalMessage;
    private int ApplicationStatusCode;

    /**
     * Reads the fields in the same order and count that writeToParcel writes them; changing one
     * method without the other shifts every later read onto the wrong field.
     */
    protected TrackServiceModel(Parcel in) {
        RequestId = in.readString();
        Name = in.readString();
        ApplicationNumber = in.readString();
        CreationDate = in.readString();
        ModificationDate = in.readString();
        ApplicationStatus = in.readString();
        ServiceName = in.readString();
        DetailsURL = in.readString();
        // Presence byte: 0 means writeToParcel saw a null Status, and any other value means an int
        // follows.
        if (in.readByte() == 0) {
            Status = null;
        } else {
            Status = in.readInt();
        }
        Message = in.readValue(Object.class.getClassLoader());
        InternalMessage = in.readString();
        ApplicationStatusCode = in.readInt();
    }

    public String getApplicationNumber() {
        return ApplicationNumber;
    }

    public String getApplicationStatus() {
        return ApplicationStatus;
    }

    public int getApplicationStatusCode() {
        return ApplicationStatusCode;
    }

    /**
     * Returns CreationDate reformatted for display, e.g. "03/15/2021T10:30:00" gives "15 Mar 2021"
     * under Locale.US; text that does not start with a parsable MM/dd/yyyy date comes back as
     * stored. Calling it also rewrites the field.
     */
    public String getCreationDate(Context context) {

        Locale locale;
        // 1025 selects the Arabic locale
        if (Helpers.getCurrentLanguage(context) == Helpers.AR) {
            locale = new Locale("ar".toLowerCase());
        } else {
            locale = Locale.US;
        }

        // Built on each call, so no formatter state is shared between calls or threads.
        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy",locale);
        // Null is replaced in the field itself, so after this call writeToParcel writes "" instead
        // of null.
        if (CreationDate == null)
            CreationDate = "";

        if (!CreationDate.isEmpty()) {
            try {

                // The assignment stores the text before the first "T" back into CreationDate, so
                // later calls and writeToParcel see the trimmed value. A date with no time part,
                // such as "03/15/2021", also matches this pattern; any trailing time is ignored.
                Date oneWayTripDate = input.parse(CreationDate = CreationDate.split("T")[0]);                 // parse input
                // The month name follows the chosen locale, so the Arabic locale gives an Arabic
                // month name while Locale.US gives e.g. "Mar".
                SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy",locale);
                return output.format(oneWayTripDate);    // format output

            } catch (ParseException e) {
                e.printStackTrace();
                // On failure the already trimmed text is returned and kept, e.g.
                // "2021-03-15T10:00" becomes "2021-03-15", which fails at the first "/" the
                // pattern expects.
                return CreationDate;
            }

        }
        else
            return CreationDate;
    }

    public String getDetailsURL() {
        return DetailsURL;
    }

    public String getInternalMessage() {
        return InternalMessage;
    }

    public Object getMessage() {
        return Message;
    }

    /**
     * Same steps as getCreationDate applied to ModificationDate, including the locale choice, the
     * null-to-empty replacement and the fallback to the stored text.
     */
    public String getModificationDate(Context context) {

        Locale locale;
        // 1025 selects the Arabic locale
        if (Helpers.getCurrentLanguage(context) == Helpers.AR) {
            locale = new Locale("ar".toLowerCase());
        } else {
            locale = Locale.US;
        }

        SimpleDateFormat input = new SimpleDateFormat("MM/dd/yyyy",locale);
        if (ModificationDate == null)
            ModificationDate = "";

        if (!ModificationDate.isEmpty()) {
            try {

                // As with the creation date, the split result is assigned back, so everything from
                // the first "T" onward is dropped from the field for good.
                Date oneWayTripDate = input.parse(ModificationDate=ModificationDate.split("T")[0]);                 // parse input
                SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy",locale);
                return output.format(oneWayTripDate);    // format output

            } catch (ParseException e) {
                e.printStackTrace();
                return ModificationDate;
            }

        }
        else
            return ModificationDate;
    }

    public String getName() {
        return Name;
    }

    public String getRequestId() {
        return RequestId;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setApplicationNumber(String applicationNumber) {
        ApplicationNumber = applicationNumber;
    }

    public void setApplicationStatus(String applicationStatus) {
        ApplicationStatus = applicationStatus;
    }

    public void setApplicationStatusCode(int applicationStatusCode) {
        ApplicationStatusCode = applicationStatusCode;
    }

    public void setCreationDate(String creationDate) {
        CreationDate = creationDate;
    }

    public void setDetailsURL(String detailsURL) {
        DetailsURL = detailsURL;
    }

    public void setInternalMessage(String internalMessage) {
        InternalMessage = internalMessage;
    }

    public void setMessage(Object message) {
        Message = message;
    }

    public void setModificationDate(String modificationDate) {
        ModificationDate = modificationDate;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RequestId);
        dest.writeString(Name);
        dest.writeString(ApplicationNumber);
        dest.writeString(CreationDate);
        dest.writeString(ModificationDate);
        dest.writeString(ApplicationStatus);
        dest.writeString(ServiceName);
        dest.writeString(DetailsURL);
        // The flag byte comes first so the reader can tell a null Status from a value before
        // reading an int.
        if (Status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Status);
        }
        dest.writeValue(Message);
        dest.writeString(InternalMessage);
        // Primitive, so it is always written; an unset code travels as 0.
        dest.writeInt(ApplicationStatusCode);
    }
}
