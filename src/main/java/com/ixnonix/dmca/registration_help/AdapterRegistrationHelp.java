/*
 * Feeds a list of step strings into a RecyclerView, one inflated item_help_step row per string,
 * showing the string in that row's text view. The list reference is stored as given, not copied.
 */
package com.ixnonix.dmca.registration_help;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class AdapterRegistrationHelp extends RecyclerView.Adapter<AdapterRegistrationHelp.RegistrationHelpViewHolder> {

    private ArrayList<String> listSteps;
    private Context context;
    private LayoutInflater inflater;

    public AdapterRegistrationHelp(Context context, ArrayList<String> listSteps) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listSteps = listSteps;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView shows nothing instead of throwing.
        return listSteps == null ? 0 : listSteps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RegistrationHelpViewHolder holder, int position) {
        // Only a non-null, non-empty entry sets the text; for a null or empty entry setText is not
        // called at all.
        if (!TextUtils.isEmpty(listSteps.get(position))) {
            holder.txtStep.setText(listSteps.get(position));
        }
    }

    @NonNull
    @Override
    public RegistrationHelpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        View stepView = inflater.inflate(R.layout.item_help_step, parent, false);
        RegistrationHelpViewHolder registrationHelpViewHolder = new RegistrationHelpViewHolder(stepView);
        return registrationHelpViewHolder;
    }

    class RegistrationHelpViewHolder extends RecyclerView.ViewHolder {

        private TextView txtStep;

        /**
         * The text view is found once per holder, so binding does not search the view tree again.
         */
        RegistrationHelpViewHolder(View itemView) {
            super(itemView);
            txtStep = itemView.findViewById(R.id.txtHelpStep);
        }
    }
}
