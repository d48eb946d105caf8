/*
 * Shows one news item's title, description, date and image, parsed from a JSON string. onCreate
 * takes the JSON from the "data" intent extra, or uses a built-in sample entry when the extra is
 * absent, and initViews parses it with ParserHelper and fills the views.
 */
package com.ixnonix.dmca.Views.Acivities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixnonix.dmca.DataModels.NewsDataModel;
import com.ixnonix.dmca.Helpers.ParserHelper;
import com.ixnonix.dmca.R;
import com.ixnonix.dmca.common.base.BaseActivity;
import com.squareup.picasso.Picasso;

public class NewsDetailsActivity extends BaseActivity {

    /**
     * Must be set before initViews runs, since initViews parses it.
     */
    private String json;
    @Override
    protected void initViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.news_and_announcments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView titleTextView = findViewById(R.id.titleTextView);
        TextView briefTextView = findViewById(R.id.briefTextView);
        TextView dateTextView = findViewById(R.id.dateTextView);
        ImageView imageView = findViewById(R.id.imageView);

        NewsDataModel newsDataModel = ParserHelper.stringJsonNewsDataModel(json);
        // If parsing yields null, the views keep their layout defaults.
        if(newsDataModel !=null) {
            titleTextView.setText(newsDataModel.getTitleTitle());
            briefTextView.setText(newsDataModel.getDescriptionDescription());
            // The date string is built by NewsDataModel using this activity's context.
            dateTextView.setText(newsDataModel.getDate(NewsDetailsActivity.this));

            // A null image URL shows the logo directly; otherwise the logo is a placeholder while
            // the image loads.
            if (newsDataModel.getImageUrl() != null)
                Picasso.with(this).load(newsDataModel.getImageUrl()).placeholder(R.drawable.logoo).into(imageView);
            else imageView.setImageResource(R.drawable.logoo);
        }
    }

    @Override
    protected void logScreenName() {

    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_of_news);
        // The sample entry is only a fallback and is overwritten whenever the intent has a "data"
        // extra, even one whose value is null.
        json = "{\n" +
                "      \"Id\": \"67d8cc4c-f147-46ec-9805-72bdf407b6f5\",\n" +
                "      \"Content\": \"sample string 1\",\n" +
                "      \"CreatedOn\": \"2016-09-10T02:25:35.2290698+02:00\",\n" +
                "      \"Description_Description\": \"sample string 2\",\n" +
                "      \"Brief\": \"sample string 3\",\n" +
                "      \"Date\": \"2016-09-10T02:25:35.2290698+02:00\",\n" +
                "      \"Number\": \"sample string 4\",\n" +
                "      \"Title_Title\": \"sample string 5\",\n" +
                "      \"ImageUrl\": \"sample string 1\"\n" +
                "    }";
        if (getIntent().hasExtra("data")) {
            json = getIntent().getStringExtra("data");
        }
        initViews();

    }
}
