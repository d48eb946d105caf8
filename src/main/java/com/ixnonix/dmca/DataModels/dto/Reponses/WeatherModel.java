/*
 * Holds a weather reading as three strings: the temperature, an image path and a timestamp. Gson
 * reads them from "temperature", "img_path" and "timestamp", and the object moves between Android
 * components as a Parcelable. All three stay text, so any numeric or time parsing happens outside
 * this class.
 */
package com.ixnonix.dmca.DataModels.dto.Reponses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeatherModel implements Parcelable {

    @Expose
    @SerializedName("temperature")
    private String temperature;

    @Expose
    @SerializedName("img_path")
    private String imgPath;

    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    public WeatherModel(){

    }


    /**
     * Reads the strings in the order writeToParcel writes them: temperature, imgPath, timestamp.
     * writeString and readString carry nulls, so an unset field comes back null.
     */
    protected WeatherModel(Parcel in) {
        temperature = in.readString();
        imgPath = in.readString();
        timestamp = in.readString();
    }

    public WeatherModel(String temperature, String imgPath, String timestamp) {
        this.temperature = temperature;
        this.imgPath = imgPath;
        this.timestamp = timestamp;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public static final Creator<WeatherModel> CREATOR = new Creator<WeatherModel>() {
        @Override
        public WeatherModel createFromParcel(Parcel in) {
            return new WeatherModel(in);
        }

        @Override
        public WeatherModel[] newArray(int size) {
            return new WeatherModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; because all three are strings, swapping two
        // writes would silently swap their values instead of failing.
        dest.writeString(temperature);
        dest.writeString(imgPath);
        dest.writeString(timestamp);
    }
}
