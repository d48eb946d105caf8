/*
 * Describes one service as Gson reads it from JSON, stores it as a Room row in
 * table_service_category_item keyed by serviceId, and hands it between Android components as a
 * Parcelable. Most fields are text copied as is from the server; serviceDetailsSaved and language
 * carry no JSON name, and categoryIconUri is skipped by Room but still parceled. Identity in
 * equals and hashCode rests on serviceId alone, while compareTo sorts by serviceName. getUri adds
 * a query suffix at read time, while the field, the setter and the Parcel keep the raw value.
 */
package com.ixnonix.dmca.DataModels;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "table_service_category_item")
public class ServiceCategoryItem implements Parcelable, Comparable {
    /**
     * Primary key of the Room table and the sole input to equals and hashCode, so two items with
     * one serviceId count as the same service even if every other field differs.
     */
    @SerializedName("ServiceId")
    @Expose
    @NonNull
    @PrimaryKey
    private String serviceId;

    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    /**
     * Kept as the raw int from JSON; Gson leaves it 0 when the key is absent.
     */
    @SerializedName("Persona")
    @Expose
    private int persona;

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("PersonaDisplayName")
    @Expose
    private String personaDisplayName;

    /**
     * Stored as the raw int; the JSON also carries a separate ServiceOnlineAvailabilityName
     * string, and nothing here checks that the two agree.
     */
    @SerializedName("ServiceOnlineAvailability")
    @Expose
    private int serviceOnlineAvailability;

    /**
     * Gson accepts either status or Status on input and writes status on output, so both server
     * spellings fill the same field.
     */
    @SerializedName(value = "status", alternate = {"Status"})
    @Expose
    private String status;

    @SerializedName("ServiceOnlineAvailabilityName")
    @Expose
    private String serviceOnlineAvailabilityName;

    /**
     * Also accepts uri or URI on input. The field holds the value without the suffix that getUri
     * appends, unless the stored text already ends with it.
     */
    @SerializedName(value = "uri", alternate = {"URI"})
    @Expose
    private String uri;

    /**
     * This and each string field through customersInquiriesHandlingTime is free text copied as is;
     * none is parsed, so fees and times stay in whatever form the server sent.
     */
    @SerializedName("ServiceDescription")
    @Expose
    private String serviceDescription;

    @SerializedName("Objectives")
    @Expose
    private String objectives;

    @SerializedName("ServiceTargetCustomers")
    @Expose
    private String serviceTargetCustomers;

    @SerializedName("ServiceCenters")
    @Expose
    private String serviceCenters;

    @SerializedName("DurationOfMarineDrivingLicense")
    @Expose
    private String durationOfMarineDrivingLicense;

    @SerializedName("Procedures")
    @Expose
    private String procedures;

    @SerializedName("GovernmentalAuthoritiesParticipatingInService")
    @Expose
    private String governmentalAuthoritiesParticipatingInService;

    @SerializedName("ServiceFees")
    @Expose
    private String serviceFees;

    @SerializedName("MethodsOfPayment")
    @Expose
    private String methodsOfPayment;

    @SerializedName("ServiceProvisionTimingViaVariousChannels")
    @Expose
    private String serviceProvisionTimingViaVariousChannels;

    @SerializedName("ServiceExpectedCompilationTime")
    @Expose
    private String serviceExpectedCompilationTime;

    @SerializedName("CustomersInquiriesHandlingTime")
    @Expose
    private String customersInquiriesHandlingTime;

    /**
     * Accepts isFavorite or IsFavorite; a missing key leaves it false.
     */
    @SerializedName(value = "isFavorite", alternate = {"IsFavorite"})
    @Expose
    private boolean isFavorite;

    /**
     * Room names the column after the field, so the column is UAEPassAvailable with its capital
     * letters.
     */
    @SerializedName("UAEPassAvailable")
    @Expose
    private boolean UAEPassAvailable;

    @SerializedName("NormalUserAvailable")
    @Expose
    private boolean normalUserAvailable;

    /**
     * Held as a plain string column; the entity declares no foreign key, so Room does not check it
     * against any other table.
     */
    @SerializedName("ServiceCategoryId")
    @Expose
    private String serviceCategoryId;

    @SerializedName("ServiceCategoryName")
    @Expose
    private String serviceCategoryName;

    /**
     * Carries no SerializedName or Expose, unlike the server fields; Room stores it as a column
     * and it starts false.
     */
    private boolean serviceDetailsSaved;

    /**
     * Starts as en for objects made by the no-arg constructor; the Parcel constructor overwrites
     * it with the parceled value.
     */
    private String language = "en";

    /**
     * Room skips this Uri, so it is null on items Room builds until setCategoryIconUri runs; the
     * Parcel path does carry it.
     */
    @Ignore
    private Uri categoryIconUri;

    /**
     * Room and Gson can build an empty item through this constructor, after which field values
     * come from columns or JSON.
     */
    public ServiceCategoryItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings and ints by type,
     * booleans as single bytes, then the Uri last; a change to one side alone misaligns every
     * field after it.
     */
    protected ServiceCategoryItem(Parcel in) {
        serviceId = in.readString();
        serviceName = in.readString();
        persona = in.readInt();
        type = in.readString();
        personaDisplayName = in.readString();
        serviceOnlineAvailability = in.readInt();
        status = in.readString();
        serviceOnlineAvailabilityName = in.readString();
        // Reads the raw stored uri, so a parcel round trip neither adds nor duplicates the suffix
        // that getUri applies.
        uri = in.readString();
        serviceDescription = in.readString();
        objectives = in.readString();
        serviceTargetCustomers = in.readString();
        serviceCenters = in.readString();
        durationOfMarineDrivingLicense = in.readString();
        procedures = in.readString();
        governmentalAuthoritiesParticipatingInService = in.readString();
        serviceFees = in.readString();
        methodsOfPayment = in.readString();
        serviceProvisionTimingViaVariousChannels = in.readString();
        serviceExpectedCompilationTime = in.readString();
        customersInquiriesHandlingTime = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isFavorite = in.readByte() != 0;
        UAEPassAvailable = in.readByte() != 0;
        normalUserAvailable = in.readByte() != 0;
        serviceCategoryId = in.readString();
        serviceCategoryName = in.readString();
        serviceDetailsSaved = in.readByte() != 0;
        language = in.readString();
        // Uses the Uri class loader to rebuild the Parcelable; a null written by writeParcelable
        // reads back as null.
        categoryIconUri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild items, and newArray sizes the arrays it
     * fills.
     */
    public static final Creator<ServiceCategoryItem> CREATOR = new Creator<ServiceCategoryItem>() {
        @Override
        public ServiceCategoryItem createFromParcel(Parcel in) {
            return new ServiceCategoryItem(in);
        }

        @Override
        public ServiceCategoryItem[] newArray(int size) {
            return new ServiceCategoryItem[size];
        }
    };

    @NonNull
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(@NonNull String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getPersona() {
        return persona;
    }

    public void setPersona(int persona) {
        this.persona = persona;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPersonaDisplayName() {
        return personaDisplayName;
    }

    public void setPersonaDisplayName(String personaDisplayName) {
        this.personaDisplayName = personaDisplayName;
    }

    public int getServiceOnlineAvailability() {
        return serviceOnlineAvailability;
    }

    public void setServiceOnlineAvailability(int serviceOnlineAvailability) {
        this.serviceOnlineAvailability = serviceOnlineAvailability;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServiceOnlineAvailabilityName() {
        return serviceOnlineAvailabilityName;
    }

    public void setServiceOnlineAvailabilityName(String serviceOnlineAvailabilityName) {
        this.serviceOnlineAvailabilityName = serviceOnlineAvailabilityName;
    }

    /**
     * Appends a fixed suffix to the stored value, so "a/b" becomes "a/b/?mobileappview=1". Room
     * stores what this returns, so a value read back from Room already has it and is left as is;
     * a null uri stays null.
     */
    public String getUri() {
        return uri == null || uri.endsWith("/?mobileappview=1") ? uri : uri + "/?mobileappview=1";
    }

    /**
     * Stores the argument as given, with or without the suffix; getUri decides at read time
     * whether to append it.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getObjectives() {
        return objectives;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

    public String getServiceTargetCustomers() {
        return serviceTargetCustomers;
    }

    public void setServiceTargetCustomers(String serviceTargetCustomers) {
        this.serviceTargetCustomers = serviceTargetCustomers;
    }

    public String getServiceCenters() {
        return serviceCenters;
    }

    public void setServiceCenters(String serviceCenters) {
        this.serviceCenters = serviceCenters;
    }

    public String getDurationOfMarineDrivingLicense() {
        return durationOfMarineDrivingLicense;
    }

    public void setDurationOfMarineDrivingLicense(String durationOfMarineDrivingLicense) {
        this.durationOfMarineDrivingLicense = durationOfMarineDrivingLicense;
    }

    public String getProcedures() {
        return procedures;
    }

    public void setProcedures(String procedures) {
        this.procedures = procedures;
    }

    public String getGovernmentalAuthoritiesParticipatingInService() {
        return governmentalAuthoritiesParticipatingInService;
    }

    public void setGovernmentalAuthoritiesParticipatingInService(String governmentalAuthoritiesParticipatingInService) {
        this.governmentalAuthoritiesParticipatingInService = governmentalAuthoritiesParticipatingInService;
    }

    public String getServiceFees() {
        return serviceFees;
    }

    public void setServiceFees(String serviceFees) {
        this.serviceFees = serviceFees;
    }

    public String getMethodsOfPayment() {
        return methodsOfPayment;
    }

    public void setMethodsOfPayment(String methodsOfPayment) {
        this.methodsOfPayment = methodsOfPayment;
    }

    public String getServiceProvisionTimingViaVariousChannels() {
        return serviceProvisionTimingViaVariousChannels;
    }

    public void setServiceProvisionTimingViaVariousChannels(String serviceProvisionTimingViaVariousChannels) {
        this.serviceProvisionTimingViaVariousChannels = serviceProvisionTimingViaVariousChannels;
    }

    public String getServiceExpectedCompilationTime() {
        return serviceExpectedCompilationTime;
    }

    public void setServiceExpectedCompilationTime(String serviceExpectedCompilationTime) {
        this.serviceExpectedCompilationTime = serviceExpectedCompilationTime;
    }

    public String getCustomersInquiriesHandlingTime() {
        return customersInquiriesHandlingTime;
    }

    public void setCustomersInquiriesHandlingTime(String customersInquiriesHandlingTime) {
        this.customersInquiriesHandlingTime = customersInquiriesHandlingTime;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isUAEPassAvailable() {
        return UAEPassAvailable;
    }

    public void setUAEPassAvailable(boolean UAEPassAvailable) {
        this.UAEPassAvailable = UAEPassAvailable;
    }

    public boolean isNormalUserAvailable() {
        return normalUserAvailable;
    }

    public void setNormalUserAvailable(boolean normalUserAvailable) {
        this.normalUserAvailable = normalUserAvailable;
    }

    public String getServiceCategoryId() {
        return serviceCategoryId;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }

    public boolean isServiceDetailsSaved() {
        return serviceDetailsSaved;
    }

    public void setServiceDetailsSaved(boolean serviceDetailsSaved) {
        this.serviceDetailsSaved = serviceDetailsSaved;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Uri getCategoryIconUri() {
        return categoryIconUri;
    }

    /**
     * Not persisted by Room, so setting it changes only this in-memory object and anything
     * parceled from it.
     */
    public void setCategoryIconUri(Uri categoryIconUri) {
        this.categoryIconUri = categoryIconUri;
    }

    /**
     * Returns 0 because no written field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, including the Room-ignored categoryIconUri, in the order the Parcel
     * constructor reads them; booleans go out as one byte each.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(serviceId);
        parcel.writeString(serviceName);
        parcel.writeInt(persona);
        parcel.writeString(type);
        parcel.writeString(personaDisplayName);
        parcel.writeInt(serviceOnlineAvailability);
        parcel.writeString(status);
        parcel.writeString(serviceOnlineAvailabilityName);
        // Writes the raw field, not getUri, so the suffix is not added here; a stored a/b is
        // parceled as a/b, and getUri on the copy still returns a/b/?mobileappview=1.
        parcel.writeString(uri);
        parcel.writeString(serviceDescription);
        parcel.writeString(objectives);
        parcel.writeString(serviceTargetCustomers);
        parcel.writeString(serviceCenters);
        parcel.writeString(durationOfMarineDrivingLicense);
        parcel.writeString(procedures);
        parcel.writeString(governmentalAuthoritiesParticipatingInService);
        parcel.writeString(serviceFees);
        parcel.writeString(methodsOfPayment);
        parcel.writeString(serviceProvisionTimingViaVariousChannels);
        parcel.writeString(serviceExpectedCompilationTime);
        parcel.writeString(customersInquiriesHandlingTime);
        parcel.writeByte((byte) (isFavorite ? 1 : 0));
        parcel.writeByte((byte) (UAEPassAvailable ? 1 : 0));
        parcel.writeByte((byte) (normalUserAvailable ? 1 : 0));
        parcel.writeString(serviceCategoryId);
        parcel.writeString(serviceCategoryName);
        parcel.writeByte((byte) (serviceDetailsSaved ? 1 : 0));
        parcel.writeString(language);
        // The flags value is passed on to the Uri's own writeToParcel.
        parcel.writeParcelable(categoryIconUri, i);
    }

    /**
     * Two items are equal when both are ServiceCategoryItem and their serviceId strings match; any
     * other argument, including null, gives false because instanceof fails.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceCategoryItem && getServiceId().equals(((ServiceCategoryItem) obj).getServiceId())) {
            return true;
        }
        return false;
    }

    /**
     * Hashes serviceId alone to match equals and uses 0 for a null id, so items that are equal
     * always land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return serviceId == null ? 0 : serviceId.hashCode();
    }

    /**
     * Orders items by serviceName with String.compareTo, so Alpha sorts before Beta and uppercase
     * letters sort before lowercase. This ordering differs from equals: two items with different
     * ids but the same name compare as 0, and a sorted set would keep only one of them. The
     * argument is cast without a check, so any other type throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return getServiceName().compareTo(((ServiceCategoryItem) o).getServiceName());
    }
}
