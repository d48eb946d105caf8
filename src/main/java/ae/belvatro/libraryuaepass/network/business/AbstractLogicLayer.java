/*
 * Runs Retrofit calls asynchronously and turns each outcome into an SDGResponse or
 * SDGResponseError for an SDGResponseCallback. Subclasses start requests through enqueue, which
 * records each call in a list until its callback fires. cancelAllRequest cancels the shared
 * httpClient's requests and every recorded call. Transport failures pass through sendFailure and
 * the overridable notifyFailure, while HTTP error statuses are built in sendSuccess and handed
 * straight to the callback, bypassing notifyFailure.
 */
package ae.belvatro.libraryuaepass.network.business;

import ae.belvatro.libraryuaepass.network.SDGAbstractHttpClient;
import ae.belvatro.libraryuaepass.network.model.SDGResponse;
import ae.belvatro.libraryuaepass.network.model.SDGResponseCallback;
import ae.belvatro.libraryuaepass.network.model.SDGResponseError;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractLogicLayer {
   private static final String TAG = AbstractLogicLayer.class.getName();
   protected SDGAbstractHttpClient httpClient;
   /**
    * Calls enqueued but not yet answered; an entry leaves on response, on failure, or when
    * cancelAllRequest cancels it.
    */
   private List<Call> calls = new ArrayList<>();

   private <T> void sendFailure(Call<T> call, @NonNull final Throwable throwable, @NonNull SDGResponseCallback<T> callback) {
      SDGResponseError responseError = new SDGResponseError(throwable);
      // Marks errors caused by cancelAllRequest, so SDGResponseError.handleError shows no dialog
      // for them.
      responseError.setCancelled(call.isCanceled());
      notifyFailure(responseError, callback);
   }

   private <T> void sendSuccess(@NonNull final Response<T> response, @NonNull SDGResponseCallback<T> callback) {

      // Non-2xx statuses become failures that carry the status code and the raw error body text;
      // if reading that body throws, the error message stays null.
      if (response.isSuccessful()) {
         SDGResponse<T> responseEntity = new SDGResponse<>(response.isSuccessful(), response.code(), response.body());
         responseEntity.setHeaders(response.headers());
         callback.onResponse(responseEntity);
      } else {
         String errorMessage = response.message();
         SDGResponseError error = new SDGResponseError(response.code(), new Throwable(errorMessage));
         try {
            error.setErrorMessage(response.errorBody().string());
         } catch (IOException e) {
            Log.d(TAG, e.getMessage());
         }
         callback.onFailure(error);
      }
   }

   public void cancelAllRequest() {
      if (this.httpClient != null) {
         httpClient.cancelAll();
      }
      Iterator<Call> iterator = calls.iterator();
      while (iterator.hasNext()) {
         Call call = iterator.next();
         call.cancel();
         iterator.remove();
      }
   }

   /**
    * A null responseCallback still lets the call run and be dropped from the list when it
    * completes.
    */
   protected <T> void enqueue(final Call<T> call, final SDGResponseCallback<T> responseCallback) {
      call.enqueue(new Callback<T>() {
         @Override
         public void onResponse(Call<T> call, Response<T> response) {
            if (responseCallback != null) {
               sendSuccess(response, responseCallback);
            }
            calls.remove(call);
         }

         @Override
         public void onFailure(Call<T> call, Throwable throwable) {
            if (responseCallback != null) {
               sendFailure(call, throwable, responseCallback);
            }
            calls.remove(call);
         }
      });
      calls.add(call);
   }

   protected <T> void notifyFailure(@NonNull SDGResponseError error, @NonNull SDGResponseCallback<T> callback) {
      callback.onFailure(error);
   }
}
