/*
 * Binds a list of ExamListItem entries to rows, each showing a title, an information link and an
 * image; every row uses the same drawable id. Taps are forwarded to an ExamListInteraction, which
 * the hosting fragment implements. A tap on the row sends the item's url and title, and a tap on
 * the information text sends its title and description.
 */
package com.ixnonix.dmca.exams.exam_listing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ExamListItem;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class ExamListItemAdapter extends RecyclerView.Adapter<ExamListItemAdapter.ExamListViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ExamListItem> examListItems;
    /**
     * Drawable resource id applied to every row's image.
     */
    private int imgId;
    private ExamListInteraction examListInteraction;

    /**
     * Implemented by the host to react to taps; a null instance disables both callbacks.
     */
    interface ExamListInteraction
    {
        void onExamItemClicked(String url, String examTitle);
        void onInformationClicked(String title, String description);
    }

    class ExamListViewHolder extends RecyclerView.ViewHolder
    {
        private TextView txtExamTitle;
        private TextView txtInformation;
        private ImageView imgExam;

        ExamListViewHolder(View view) {
            super(view);
            txtExamTitle = view.findViewById(R.id.txtExamTitle);
            txtInformation = view.findViewById(R.id.txtInformation);
            imgExam = view.findViewById(R.id.imgExam);
        }

        /**
         * Called from every onBindViewHolder. A recycled holder would otherwise keep listeners
         * that capture the item it showed earlier.
         */
        void bindListeners(ExamListItem item)
        {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ExamListItemAdapter.this.examListInteraction != null)
                        ExamListItemAdapter.this.examListInteraction
                                .onExamItemClicked(item.getUrl(), item.getTitle());
                }
            });

            txtInformation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ExamListItemAdapter.this.examListInteraction != null) {
                        ExamListItemAdapter.this.examListInteraction
                                .onInformationClicked(item.getTitle(), item.getDescription());
                    }
                }
            });
        }
    }

    public ExamListItemAdapter(Context context, ArrayList<ExamListItem> examListItems, int imgId,
                               ExamListInteraction examListInteraction)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.examListItems = examListItems;
        this.imgId = imgId;
        this.examListInteraction = examListInteraction;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        if (examListItems != null)
            return examListItems.size();
        return 0;
    }

    @Override
    @NonNull
    public ExamListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.exam_list_item, viewGroup, false);
        return new ExamListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExamListViewHolder examListViewHolder, int i) {
        ExamListItem item = examListItems.get(i);
        examListViewHolder
                .txtExamTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // The drawable is looked up again on each bind, with the same id for every position.
        examListViewHolder.imgExam.setImageDrawable(ContextCompat.getDrawable(context, imgId));
        examListViewHolder.bindListeners(item);
    }
}
