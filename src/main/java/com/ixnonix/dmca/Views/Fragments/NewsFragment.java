/*
 * Loads news articles page by page from a web API, fills a RecyclerView with them, and keeps them
 * across recreation. The first page is requested from onCreateView through NewsServiceExcute.
 * Later pages are requested by the endless-scroll listener, and every page passes through the
 * GetNEwsService AsyncTask. Its onPostExecute appends results to the shared newsDataModels list
 * and builds or refreshes the adapter. The networkError and dataError flags, saved with the list
 * in onSaveInstanceState, decide after recreation whether to show an error, rebuild from saved
 * data or fetch again. onStop cancels the running task and onStart may restart it.
 */
package com.ixnonix.dmca.Views.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnonix.dmca.Adapters.EndlessScrollRecyclListener;
import com.ixnonix.dmca.Adapters.NewsRecycleAdapter;
import com.ixnonix.dmca.DataModels.NewsDataModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.NewsResponces;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ServiceHandler;
import com.ixnonix.dmca.Helpers.Utilities;
import com.ixnonix.dmca.Helpers.network.GsonWrapper;
import com.ixnonix.dmca.R;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class NewsFragment extends Fragment {

    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreateView.
     */
    public static final String NEWS_DATA_MODEL = "NEWS_DATA_MODEL";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String DATA_ERROR = "DATA_ERROR";

    private TextView txtNetworkError;


    private int LangCode;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private Context context;
    private GetNEwsService getNEwsService;
    private ProgressBar progressBar;
    /**
     * Null means no page has been received yet, and the code uses that to tell a failed first load
     * (shown as an error) from a failed or empty later page (ignored).
     */
    private ArrayList<NewsDataModel> newsDataModels = null;

    /**
     * Set only when a request fails before anything has loaded, so a restored fragment repeats the
     * error message instead of refetching.
     */
    private boolean networkError = false;
    private boolean dataError = false;
    private ProgressActivity progressActivity;

    public static NewsFragment newInstance() {
        NewsFragment homeFragment = new NewsFragment();
        return homeFragment;
    }

    /**
     * Makes the offset-0 request only when ConnectionDetector reports a connection, and otherwise
     * shows the no-internet message without starting a task.
     */
    private void NewsServiceExcute() {

        if (new ConnectionDetector(context).isConnectingToInternet()) {

            getNEwsService = new GetNEwsService(context);
            getNEwsService.execute("https://mobile.example/MobileWebApi/api/news/GetNews/" + "0/10/"+LangCode);

            progressActivity.showLoading();

        } else {

            ConnectionDetector.internetIsOff(context, txtNetworkError, getString(R.string.title_no_internet_connection),
                    ConnectionDetector.NetworkErrorColor.BLUE);
        }
    }

    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * doInBackground runs off the main thread and only fetches and parses, while onPreExecute and
     * onPostExecute run on the main thread and are the only parts that touch views.
     */
    private class GetNEwsService extends AsyncTask<String, Void, NewsResponces> {

        final Context appContext;

        GetNEwsService(Context context) {
            this.appContext = context;
        }

        @Override
        protected NewsResponces doInBackground(String... param) {

            Uri newsUri = Uri.parse(param[0]).buildUpon()
                    .build();
            ServiceHandler sh = new ServiceHandler();
            String jsonResponse = sh.makeServiceCall(newsUri.toString(), appContext);
            // Only an HTTP 200 with a body is parsed, and every other outcome returns null, which
            // onPostExecute treats as a network failure.
            if (sh.status == HttpURLConnection.HTTP_OK && jsonResponse != null) {
                final Gson mGson = GsonWrapper.getInstance().getGson();
                // The raw JSON is rewritten by Utilities.replaceAppNameWithVoicedString before
                // Gson maps it onto NewsResponces.
                return mGson.fromJson(Utilities.replaceAppNameWithVoicedString(jsonResponse.toString(), appContext), NewsResponces.class);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(NewsResponces newsResponces) {
            super.onPostExecute(newsResponces);

            // The spinner is hidden for success, empty and failed results alike.
            progressBar.setVisibility(View.GONE);
            if (progressActivity != null) {
                progressActivity.showContent();
            }


            if (newsResponces != null) {

                if(newsResponces.getArticles() != null){

                    if (newsResponces.getArticles().size() > 0) {

                        // initialize the ArrayList at first.
                        if (newsDataModels == null) {
                            newsDataModels = new ArrayList<>();

                        }
                        // Appending instead of replacing lets each page add to the same list, so
                        // after offsets 0 and 10 it holds both pages.
                        newsDataModels.addAll(newsResponces.getArticles());
                        // The layout manager and adapter are built once; later pages only notify
                        // the adapter.
                        if (mAdapter == null || mRecyclerView.getAdapter() != mAdapter) {
                            // This also runs when the RecyclerView is new after view recreation,
                            // because its adapter is then null and differs from the retained
                            // mAdapter.
                            initAdapter();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (newsDataModels == null) {

                        dataError = true;
                        showDataError();
                    }
                }else if (newsDataModels == null) {

                    dataError = true;
                    showDataError();
                }

            } else {

                // Shown for any null result, including a failed later page, but the flag below is
                // set only when nothing has loaded.
                ConnectionDetector.internetIsOff(appContext, txtNetworkError, getString(R.string.internet_connection_msg),
                        ConnectionDetector.NetworkErrorColor.BLUE);
                // When nothing has loaded, this flag is saved, so after recreation the message is
                // shown again instead of reloading.
                if (newsDataModels == null) {
                    networkError = true;
                }
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the connection-error display with the no-data text, so both messages appear in the
     * same TextView.
     */
    private void showDataError() {
        ConnectionDetector.internetIsOff(context, txtNetworkError, getString(R.string.noData),
                ConnectionDetector.NetworkErrorColor.BLUE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        context = getActivity();


        progressActivity = rootView.findViewById(R.id.progressActivity);

        mRecyclerView = rootView.findViewById(R.id.newsRecycleView);
        txtNetworkError = rootView.findViewById(R.id.txtNetworkError);
        progressBar = rootView.findViewById(R.id.progressBar);

        mRecyclerView.setHasFixedSize(true);

        LangCode = Helpers.getCurrentLanguage(context);

        // Each onLoadMore starts a new task whose path carries the listener's offset in place of
        // the first page's 0.
        mRecyclerView.addOnScrollListener(new EndlessScrollRecyclListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onLoadMore(int offset, int count) {
                // Run on a background thread

                getNEwsService = new GetNEwsService(context);
                getNEwsService.execute("https://mobile.example/MobileWebApi/api/news/GetNews/" + offset + "/10/"+LangCode);



            }
        });

        // The network error is checked before the data error, and saved articles are used only
        // when neither flag is set.
        if (savedInstanceState != null) {

            dataError = savedInstanceState.getBoolean(DATA_ERROR);
            networkError = savedInstanceState.getBoolean(NETWORK_ERROR);

            if (networkError) {

                ConnectionDetector.internetIsOff(context, txtNetworkError, getString(R.string.internet_connection_msg),
                        ConnectionDetector.NetworkErrorColor.BLUE);

            } else if (dataError) {

                showDataError();

            } else {

                newsDataModels = savedInstanceState.getParcelableArrayList(NEWS_DATA_MODEL);
                if (newsDataModels != null) {
                    initAdapter();
                } else {
                    // A restored state with no saved list means no page had arrived, so the first
                    // page is requested again.
                    NewsServiceExcute();
                }
            }
        } else {
            NewsServiceExcute();
        }

        return rootView;
    }

    /**
     * Builds a new layout manager and adapter on the current newsDataModels, and is called again
     * whenever the RecyclerView has lost its adapter.
     */
    private void initAdapter() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewsRecycleAdapter(newsDataModels, context);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null list is saved as null and read back as null, which later leads onCreateView to
        // fetch again.
        outState.putParcelableArrayList(NEWS_DATA_MODEL, newsDataModels);
        outState.putBoolean(DATA_ERROR, dataError);
        outState.putBoolean(NETWORK_ERROR, networkError);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only a task that onStop cancelled before any data or error arrived, so leaving
        // the screen during the first load and returning reloads it.
        if (getNEwsService != null && getNEwsService.isCancelled() && newsDataModels == null
                && !networkError && !dataError) {
            NewsServiceExcute();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled AsyncTask does not call onPostExecute, so no views are updated after the
        // fragment has stopped.
        if (getNEwsService != null)
            getNEwsService.cancel(true);
    }

}
