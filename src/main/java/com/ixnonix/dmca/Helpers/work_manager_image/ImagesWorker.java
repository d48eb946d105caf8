/*
 * Downloads up to two images per license from a JSON list given as the "list_item_license" work
 * input. The list is parsed with the shared Gson instance, and each usable URL goes to
 * ImageHelper.downloadImage on the shared Volley request queue, with a file name built from the
 * license id.
 */
package com.ixnonix.dmca.Helpers.work_manager_image;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.RequestQueue;
import com.google.gson.reflect.TypeToken;
import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.Helpers.ImageHelper;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.Helpers.network.ServicesQueue;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ImagesWorker extends Worker {

    public ImagesWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            RequestQueue mRequestQueue = ServicesQueue.getInstance(context).getRequestQueue();
            String jsonStringList = getInputData().getString("list_item_license");
            Type listType = new TypeToken<ArrayList<ItemLicense>>(){}.getType();
            ArrayList<ItemLicense> itemLicenses = GsonWrapper.getInstance().getGson().fromJson(jsonStringList, listType);
            if(itemLicenses!=null && itemLicenses.size()>0){
                for (int i = 0; i < itemLicenses.size(); i++) {
                    // Licenses that are null, have no URL list or have an empty id are skipped,
                    // since the id names the saved files.
                    if(itemLicenses.get(i) != null && itemLicenses.get(i).getUrLs()!=null && !TextUtils.isEmpty(itemLicenses.get(i).getId())) {
                        if(itemLicenses.get(i).getUrLs().size()>0 && !TextUtils.isEmpty(itemLicenses.get(i).getUrLs().get(0))) {
                            // Index 0 is saved as the id plus "fr.png", so id "A1" gives
                            // "A1fr.png".
                            ImageHelper.downloadImage(context, mRequestQueue, itemLicenses.get(i).getUrLs().get(0), itemLicenses.get(i).getId() + "fr.png");
                        }
                        // Index 1 is optional and is saved as the id plus "bk.png".
                        if(itemLicenses.get(i).getUrLs().size()>1 && !TextUtils.isEmpty(itemLicenses.get(i).getUrLs().get(1))) {
                            ImageHelper.downloadImage(context, mRequestQueue, itemLicenses.get(i).getUrLs().get(1), itemLicenses.get(i).getId() + "bk.png");
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Success is returned even when parsing or a download call threw, so WorkManager never
        // retries this work.
        return  Result.success();
    }
}
