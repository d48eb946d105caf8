/*
 * Add and remove follow the same path. Each checks connectivity, then login, shows progress and
 * sends an AddRemoveFavoriteRequest through ServicesHelper. On success it hides progress and hands
 * the response to the subclass. A failure in either request goes through one shared error
 * listener, which hides progress and shows a message built by VolleyErrorHandler. Subclasses
 * decide how messages appear and what a response does to their item.
 */
package com.ixnonix.dmca.favorite;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.dmca.DataModels.dto.Reponses.ApiResponse;
import com.ixnonix.dmca.DataModels.dto.Requests.AddRemoveFavoriteRequest;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.LoginHelper;
import com.ixnonix.dmca.Helpers.network.ServicesHelper;
import com.ixnonix.dmca.Helpers.network.VolleyErrorHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BasePresenter;
import com.ixnonix.dmca.common.base.BaseView;

/**
 * Shared add and remove favorite calls. favoriteType goes into every request. T is the caller's
 * item, which is handed back to handleFavoriteResponse along with its position.
 */
public abstract class FavoritesBasePresenter<T> extends BasePresenter {
    private Context context;
    private BaseView baseView;
    /**
     * Fixed per presenter; every request built here pairs it with the entity id.
     */
    private int favoriteType;
    private ConnectionDetector connectionDetector;

    public FavoritesBasePresenter(Context context, BaseView baseView, int favoriteType) {
        this.context = context;
        this.baseView = baseView;
        this.favoriteType = favoriteType;
        connectionDetector = new ConnectionDetector(context);
    }

    protected abstract void showErrorMessage(String message);

    /**
     * Public, unlike addToFavorite; item and position are not sent, only carried through to
     * handleFavoriteResponse.
     */
    public void callRemoveItemFromFavorite(String entityId, final T item, final int position) {
        // Connectivity is checked before login, so an offline user who is logged out sees the
        // no-internet message.
        if (connectionDetector.isConnectingToInternet()) {
            if (LoginHelper.isLoggedIn(context)) {
                // Progress is shown only once a request is actually sent; both validation failures
                // return with no progress change.
                baseView.showProgress(true);
                ServicesHelper.getInstance().removeLocationFromFavorite(context,
                        new AddRemoveFavoriteRequest(favoriteType, entityId),
                        new Response.Listener<ApiResponse>() {
                            @Override
                            public void onResponse(ApiResponse apiResponse) {
                                baseView.showProgress(false);
                                handleFavoriteResponse(apiResponse, item, position);
                            }

                        }, addRemoveFavoriteErrorListener);
            } else {
                showErrorMessage(context.getString(R.string.login_to_add_or_remove_favorite));
            }
        } else {
            showErrorMessage(context.getString(R.string.noInternet));
        }
    }

    /**
     * Called on success only, after progress is hidden; item and position are the values captured
     * when the request started.
     */
    protected abstract void handleFavoriteResponse(ApiResponse apiResponse, final T item, final int position);

    /**
     * Shared by add and remove, so it has no item or position and cannot tell the subclass which
     * entry failed.
     */
    private Response.ErrorListener addRemoveFavoriteErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            baseView.showProgress(false);
            showErrorMessage(VolleyErrorHandler.getErrorMessage(context, error));
        }
    };

    /**
     * Mirror of callRemoveItemFromFavorite using the add endpoint; the same checks and error
     * listener apply.
     */
    protected void addToFavorite(String entityId, final T item, final int position) {
        if (connectionDetector.isConnectingToInternet()) {
            if (LoginHelper.isLoggedIn(context)) {
                baseView.showProgress(true);
                ServicesHelper.getInstance()
                        .addLocationToFavorite(context, new AddRemoveFavoriteRequest(favoriteType, entityId),
                                new Response.Listener<ApiResponse>() {
                                    @Override
                                    public void onResponse(ApiResponse apiResponse) {
                                        baseView.showProgress(false);
                                        handleFavoriteResponse(apiResponse, item, position);
                                    }

                                }, addRemoveFavoriteErrorListener);
            } else {
                showErrorMessage(context.getString(R.string.login_to_add_or_remove_favorite));
            }
        } else {
            showErrorMessage(context.getString(R.string.noInternet));
        }
    }
}
