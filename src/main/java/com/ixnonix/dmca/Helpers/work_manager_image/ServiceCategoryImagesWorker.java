/*
 * Downloads the mobile icon of each service category passed as a JSON list in the "category_item"
 * work input, saving it through ImageHelper.downloadImage on the shared Volley queue as the
 * department id plus ".png".
 */
package com.ixnonix.dmca.Helpers.work_manager_image;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.Helpers.ImageHelper;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ServiceCategoryImagesWorker extends Worker {

    public ServiceCategoryImagesWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String categoryList = getInputData().getString("category_item");
        // A missing or empty input string is reported as failure; once input is present the method
        // returns success, even if a download call threw inside the loop.
        if(!TextUtils.isEmpty(categoryList)){
        Type listType = new TypeToken<ArrayList<ServiceCategory>>(){}.getType();
        ArrayList<ServiceCategory> serviceCategories = GsonWrapper.getInstance().getGson().fromJson(categoryList, listType);
            RequestQueue mRequestQueue = ServicesQueue.getInstance(context).getRequestQueue();
            try {
                for (int i = 0; i < serviceCategories.size(); i++) {
                    ServiceCategory serviceCategory = serviceCategories.get(i);
                    // Categories without a department id are skipped, because that id names the
                    // saved file, e.g. "12" becomes "12.png".
                    if(serviceCategory!=null && !TextUtils.isEmpty(serviceCategory.getDepartmentId())) {
                        // An empty icon URL skips the download for that category only.
                        if(!TextUtils.isEmpty(serviceCategory.getMobileIconURL())){
                            ImageHelper.downloadImage(context,mRequestQueue,serviceCategory.getMobileIconURL(),serviceCategory.getDepartmentId()+ ".png");
                        }
                    }
                }
            }catch (Throwable throwable){
                throwable.printStackTrace();
            }
            return Result.success();
        }
        return Result.failure();
    }
}
