/*
 * Shows a paged news list fetched from the news web API, ten items per request. NewsServiceExcute
 * requests the first page and the endless scroll listener requests later pages, each through a
 * GetNEwsService AsyncTask whose onPostExecute appends articles to newsDataModels and creates or
 * refreshes the adapter. The loaded list and two error flags are saved across recreation, so a
 * restored screen shows the same data or message without fetching again. onStop cancels the
 * running task, and onStart restarts the first page only when nothing has loaded and no error was
 * recorded.
 */
package com.ixnonix.dmca.Views.Acivities;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.Adapters.EndlessScrollRecyclListener;
import com.ixnonix.dmca.Adapters.NewsRecycleAdapter;
import com.ixnonix.dmca.DataModels.NewsDataModel;
import com.ixnonix.dmca.DataModels.dto.Reponses.NewsResponces;
import com.ixnonix.dmca.Helpers.ConnectionDetector;
import com.ixnonix.dmca.Helpers.FireBaseAnalyticsHelper;
import com.ixnonix.dmca.Helpers.Helpers;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.Helpers.ServiceHandler;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class NewsActivity  extends BaseActivity {


    /**
     * Bundle keys for the saved list and the two error flags written in onSaveInstanceState.
     */
    public static final String NEWS_DATA_MODEL = "NEWS_DATA_MODEL";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String DATA_ERROR = "DATA_ERROR";
    private TextView  txtNetworkError;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    /**
     * Stays null until the first non-empty page arrives; onPostExecute and onStart use null here
     * to tell that nothing has loaded yet.
     */
    private ArrayList<NewsDataModel> newsDataModels = null;
    private GetNEwsService getNEwsService;
    /**
     * Set when a task returns no result before anything has loaded; once set, it stops the fetch
     * on restore and in onStart.
     */
    private boolean networkError = false;
    private boolean dataError =false ;
    /**
     * Language code from Helpers.getCurrentLanguage, appended as the last path segment of every
     * news URL.
     */
    private int LangCode;
    private ProgressActivity progressActivity;

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.news_and_announcments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressActivity = findViewById(R.id.progressActivity);
        mRecyclerView = findViewById(R.id.newsRecycleView);
        txtNetworkError= findViewById(R.id.txtNetworkError);
        progressBar = findViewById(R.id.progressBar);
        mRecyclerView.setHasFixedSize(true);
        LangCode = Helpers.getCurrentLanguage(this);
    }

    @Override
    protected void logScreenName() {
        FireBaseAnalyticsHelper.logScreenName(this,"bews","bews");

    }

    @Override
    protected void setListeners() {
        mRecyclerView.addOnScrollListener(new EndlessScrollRecyclListener() {
            @Override
            public void onLoadMore(int offset, int totalItemsCount) {
                getNEwsService = new GetNEwsService(NewsActivity.this);
                // Each call replaces getNEwsService, so onStop cancels only the most recent
                // request. The path is offset/10/language, so offset 10 with language code 1 gives
                // GetNews/10/10/1.
                getNEwsService.execute("https://mobile.portal.example/MobileWebApi/api/news/GetNews/" +offset+"/10/"+LangCode);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initViews();
        setListeners();

        // On recreation the saved state is checked in order: a network error, then a data error,
        // then a saved list; a fresh fetch starts only if none of these applies.
        if(savedInstanceState!=null){
            dataError = savedInstanceState.getBoolean(DATA_ERROR);
            networkError =savedInstanceState.getBoolean(NETWORK_ERROR);
            if(networkError){
                ConnectionDetector.internetIsOff(this, txtNetworkError, getString(R.string.internet_connection_msg), ConnectionDetector.NetworkErrorColor.BLUE);
                return;
            }
            if(dataError){
                showDataError();
                return;
            }
            newsDataModels = savedInstanceState.getParcelableArrayList(NEWS_DATA_MODEL);
            if(newsDataModels!=null){
                initAdapter();
                return;
            }
        }
        NewsServiceExcute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreenName();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(NEWS_DATA_MODEL,newsDataModels);
        outState.putBoolean(DATA_ERROR,dataError);
        outState.putBoolean(NETWORK_ERROR,networkError);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps onPostExecute from running against the stopped screen, and onStart
        // can then restart the first fetch.
        if(getNEwsService !=null)
            getNEwsService.cancel(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first page is refetched only if a task was cancelled before any data or error was
        // recorded; a cancelled load-more request with data already present is not retried.
        if(getNEwsService !=null && getNEwsService.isCancelled() && newsDataModels==null && !networkError && !dataError)
            NewsServiceExcute();
    }

    private void NewsServiceExcute() {
        // Without a connection no task starts and only the no-connection message is shown;
        // networkError stays false, so this case is not saved across recreation.
        if (new ConnectionDetector(NewsActivity.this).isConnectingToInternet()) {
            String URl = "https://mobile.portal.example/MobileWebApi/api/news/GetNews/" + "0/10/"+LangCode;
            getNEwsService = new GetNEwsService(NewsActivity.this);
            getNEwsService.execute(URl);

            progressActivity.showLoading();
        } else {
            ConnectionDetector.internetIsOff(NewsActivity.this, txtNetworkError, getString(R.string.title_no_internet_connection), ConnectionDetector.NetworkErrorColor.BLUE);
        }

    }



    private class GetNEwsService extends AsyncTask<String, Void, NewsResponces> {

        final Context context;

        GetNEwsService(Context applicationContext) {
            context = applicationContext;
        }

        @Override
        protected NewsResponces doInBackground(String... arg0) {
            Uri uri = Uri.parse(arg0[0]).buildUpon().build();

            ServiceHandler httpStringHandler = new ServiceHandler();
            String result = httpStringHandler.makeServiceCall(uri.toString(), context);

            // Any status other than HTTP 200, or a null body, yields null, which onPostExecute
            // treats as a network error.
            if (httpStringHandler.status == HttpURLConnection.HTTP_OK && result != null) {
                return ParserHelper.stringJsonNewsResponses(result);
            }
            return null;
        }

        @Override
        protected void onPostExecute(NewsResponces result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            if (progressActivity != null)
                progressActivity.showContent();
            if (result != null){
                if(result.getArticles()!=null){
                    // A non-empty page is appended, and the existing adapter is notified of the
                    // change.
                    if(result.getArticles().size()>0) {
                        if(newsDataModels==null)
                            newsDataModels= new ArrayList<>();

                        newsDataModels.addAll(result.getArticles());
                        if(mAdapter==null)
                            initAdapter();
                        else
                            mAdapter.notifyDataSetChanged();
                    }else if (newsDataModels==null){
                        dataError = true;
                        showDataError();
                    }
                }else if (newsDataModels==null){
                    dataError = true;
                    showDataError();
                }
            }
            else {
                // When nothing has loaded, sets networkError so the same message is shown again
                // after recreation, instead of refetching.
                ConnectionDetector.internetIsOff(NewsActivity.this, txtNetworkError, getString(R.string.internet_connection_msg), ConnectionDetector.NetworkErrorColor.BLUE);
                if(newsDataModels==null)
                    networkError =true;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // The layout manager is set here together with the adapter, so the list has none until the
        // first page or a restored list arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewsRecycleAdapter(newsDataModels, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Reuses the network-error view to show the no-data message.
     */
    private void showDataError(){
        ConnectionDetector.internetIsOff(NewsActivity.this, txtNetworkError, getString(R.string.noData), ConnectionDetector.NetworkErrorColor.BLUE);
    }
}
