/*
 * Room entity for table_url holding one URL of a license; each row points to an ItemLicense id,
 * and deleting that license deletes its URL rows through the cascade.
 */
package com.ixnonix.dmca.DataModels;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

/**
 * The url and licenseId key lets the same URL appear under different licenses but only once per
 * license, and a licenseId with no matching ItemLicense row fails the foreign key check.
 */
@Entity(tableName = "table_url",
        foreignKeys = @ForeignKey(entity = ItemLicense.class,
                                  parentColumns = "id",
                                  childColumns = "licenseId",
                                  onDelete = ForeignKey.CASCADE),
        primaryKeys = {"url", "licenseId"})
public class ItemLicenseUrl {

    @NonNull
    private String licenseId;

    @NonNull
    private String url;

    public ItemLicenseUrl(@NonNull String licenseId, @NonNull String url) {
        this.licenseId = licenseId;
        this.url = url;
    }

    @NonNull
    public String getLicenseId() {
        return licenseId;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    public void setLicenseId(@NonNull String licenseId) {
        this.licenseId = licenseId;
    }

    public void setUrl(@NonNull String url) {
        this.url = url;
    }
}
