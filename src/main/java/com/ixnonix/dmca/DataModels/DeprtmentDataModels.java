/*
 * Carries one department entry with its name, id, icon and mobile URLs, and eight service sections
 * whose JSON shape is not fixed, so they are typed as Object. Gson fills it through the
 * @SerializedName keys. It is passed between components as a Parcelable, with the strings written
 * first and each Object written through Parcel.writeValue. For an Object field, Gson produces a
 * String, Double, Boolean, null, or nested ArrayList and map values. Parcel.writeValue can write
 * all of these, and on reading, a list returns as an ArrayList and a map as a HashMap rather than
 * Gson's own map type.
 */
package com.ixnonix.dmca.DataModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Not a Room entity. It is only deserialized from JSON and parceled.
 */
public class DeprtmentDataModels implements Parcelable {


    @Expose
    @SerializedName("DepartmentName")
    private String departmentName;

    @Expose
    @SerializedName("MobileIconURL")
    private String mobileIconURL;

    @Expose
    @SerializedName("MobileURL")
    private String mobileURL;

    /**
     * This and the following Object fields keep whatever Gson produced for that key. A JSON string
     * arrives as a String, a number as a Double, and an array or object as a list or map, so
     * callers must check the type before casting.
     */
    @Expose
    @SerializedName("ServiceRequirements")
    private Object serviceRequirements;

    @Expose
    @SerializedName("ServiceProcedures")
    private Object serviceProcedures;

    @Expose
    @SerializedName("ServiceExpectedCompilationTime")
    private Object serviceExpectedCompilationTime;

    @Expose
    @SerializedName("ServiceFees")
    private Object serviceFees;

    @Expose
    @SerializedName("ServiceCenters")
    private Object serviceCenters;

    @Expose
    @SerializedName("ServiceForms")
    private Object serviceForms;

    @Expose
    @SerializedName("RelatedServices")
    private Object relatedServices;

    @Expose
    @SerializedName("AdditionalInformation")
    private Object additionalInformation;

    /**
     * Declared last but written to and read from the Parcel first. The Parcel order, not the
     * declaration order, is what must stay consistent.
     */
    @Expose
    @SerializedName("DepartmentId")
    private String departmentId;

    /**
     * Gson needs this no-arg constructor to build the object before it fills the fields.
     */
    public DeprtmentDataModels() {
    }

    /**
     * Arguments are assigned by name, with departmentId first, so the argument order does not
     * follow the field declaration order.
     */
    public DeprtmentDataModels(String departmentId, String departmentName, String mobileIconURL, String mobileURL, Object serviceRequirements, Object serviceProcedures, Object serviceExpectedCompilationTime, Object serviceFees, Object serviceCenters, Object serviceForms, Object relatedServices, Object additionalInformation) {
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.mobileIconURL = mobileIconURL;
        this.mobileURL = mobileURL;
        this.serviceRequirements = serviceRequirements;
        this.serviceProcedures = serviceProcedures;
        this.serviceExpectedCompilationTime = serviceExpectedCompilationTime;
        this.serviceFees = serviceFees;
        this.serviceCenters = serviceCenters;
        this.serviceForms = serviceForms;
        this.relatedServices = relatedServices;
        this.additionalInformation = additionalInformation;
    }

    /**
     * Reads the four strings, then the eight Object values, in the order writeToParcel writes
     * them. A change to either method without the other shifts every later value into the wrong
     * field.
     */
    protected DeprtmentDataModels(Parcel in) {
        departmentId = in.readString();
        departmentName = in.readString();
        mobileIconURL = in.readString();
        mobileURL = in.readString();
        // readValue relies on the type tag that writeValue stored. Object's class loader is enough
        // for platform types such as String, Double, lists and maps.
        serviceRequirements = in.readValue(Object.class.getClassLoader());
        serviceProcedures = in.readValue(Object.class.getClassLoader());
        serviceExpectedCompilationTime = in.readValue(Object.class.getClassLoader());
        serviceFees = in.readValue(Object.class.getClassLoader());
        serviceCenters = in.readValue(Object.class.getClassLoader());
        serviceForms = in.readValue(Object.class.getClassLoader());
        relatedServices = in.readValue(Object.class.getClassLoader());
        additionalInformation = in.readValue(Object.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<DeprtmentDataModels> CREATOR = new Creator<DeprtmentDataModels>() {
        @Override
        public DeprtmentDataModels createFromParcel(Parcel in) {
            return new DeprtmentDataModels(in);
        }

        @Override
        public DeprtmentDataModels[] newArray(int size) {
            return new DeprtmentDataModels[size];
        }
    };

    /**
     * Like the other Object getters, this returns whatever was deserialized or unparceled,
     * possibly null, with no conversion.
     */
    public Object getAdditionalInformation() {
        return additionalInformation;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getMobileIconURL() {
        return mobileIconURL;
    }

    public String getMobileURL() {
        return mobileURL;
    }

    public Object getRelatedServices() {
        return relatedServices;
    }

    public Object getServiceCenters() {
        return serviceCenters;
    }

    public Object getServiceExpectedCompilationTime() {
        return serviceExpectedCompilationTime;
    }

    public Object getServiceFees() {
        return serviceFees;
    }

    public Object getServiceForms() {
        return serviceForms;
    }

    public Object getServiceProcedures() {
        return serviceProcedures;
    }

    public Object getServiceRequirements() {
        return serviceRequirements;
    }

    public void setAdditionalInformation(Object additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setMobileIconURL(String mobileIconURL) {
        this.mobileIconURL = mobileIconURL;
    }

    public void setMobileURL(String mobileURL) {
        this.mobileURL = mobileURL;
    }

    public void setRelatedServices(Object relatedServices) {
        this.relatedServices = relatedServices;
    }

    public void setServiceCenters(Object serviceCenters) {
        this.serviceCenters = serviceCenters;
    }

    public void setServiceExpectedCompilationTime(Object serviceExpectedCompilationTime) {
        this.serviceExpectedCompilationTime = serviceExpectedCompilationTime;
    }

    public void setServiceFees(Object serviceFees) {
        this.serviceFees = serviceFees;
    }

    public void setServiceForms(Object serviceForms) {
        this.serviceForms = serviceForms;
    }

    public void setServiceProcedures(Object serviceProcedures) {
        this.serviceProcedures = serviceProcedures;
    }

    public void setServiceRequirements(Object serviceRequirements) {
        this.serviceRequirements = serviceRequirements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused. The strings go first, in the order departmentId,
     * departmentName, mobileIconURL, mobileURL.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departmentId);
        dest.writeString(departmentName);
        dest.writeString(mobileIconURL);
        dest.writeString(mobileURL);
        // writeValue prefixes each value with a type tag so that readValue can rebuild it. A value
        // of a type the Parcel cannot write makes this call throw at runtime.
        dest.writeValue(serviceRequirements);
        dest.writeValue(serviceProcedures);
        dest.writeValue(serviceExpectedCompilationTime);
        dest.writeValue(serviceFees);
        dest.writeValue(serviceCenters);
        dest.writeValue(serviceForms);
        dest.writeValue(relatedServices);
        dest.writeValue(additionalInformation);
    }
}
