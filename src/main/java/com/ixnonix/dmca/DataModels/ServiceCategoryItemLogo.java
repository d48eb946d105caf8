/*
 * Pairs an icon Uri with a department name and carries them between Android components as a
 * Parcelable; it has no Room or Gson annotations, so it is built through its public constructor or
 * from a Parcel.
 */
package com.ixnonix.dmca.DataModels;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ServiceCategoryItemLogo implements Parcelable
{
    private String departmentName;
    private Uri iconImage;

    public ServiceCategoryItemLogo(Uri iconImage, String departmentName)
    {
        this.iconImage = iconImage;
        this.departmentName = departmentName;
    }

    /**
     * Reads the Uri first and the name second, matching writeToParcel; a null Uri written there
     * comes back null.
     */
    protected ServiceCategoryItemLogo(Parcel in)
    {
        iconImage = in.readParcelable(Uri.class.getClassLoader());
        departmentName = in.readString();
    }

    public static final Creator<ServiceCategoryItemLogo> CREATOR =
            new Creator<ServiceCategoryItemLogo>()
            {
                @Override
                public ServiceCategoryItemLogo createFromParcel(Parcel in)
                {
                    return new ServiceCategoryItemLogo(in);
                }

                @Override
                public ServiceCategoryItemLogo[] newArray(int size)
                {
                    return new ServiceCategoryItemLogo[size];
                }
            };

    public String getDepartmentName()
    {
        return departmentName;
    }

    /**
     * The getter and setter names say ImageURI while the field is iconImage; both refer to the
     * same Uri.
     */
    public Uri getImageURI()
    {
        return iconImage;
    }

    public void setDepartmentName(String departmentName)
    {
        this.departmentName = departmentName;
    }

    public void setImageURI(Uri iconImage)
    {
        this.iconImage = iconImage;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Flags pass through to the Uri, and this order must stay in step with the Parcel
        // constructor.
        parcel.writeParcelable(iconImage, i);
        parcel.writeString(departmentName);
    }
}
