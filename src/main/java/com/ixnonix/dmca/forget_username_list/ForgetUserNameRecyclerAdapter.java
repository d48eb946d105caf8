/*
 * Shows each found username as a radio button row and keeps at most one row checked.
 * lastSelectedPosition records the tapped row. The click handler reports the chosen entry to the
 * SelectUserNameListener and then rebinds every row. onBindViewHolder checks only the row whose
 * position matches lastSelectedPosition.
 */
package com.ixnonix.dmca.forget_username_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.DataModels.ForgotUserName;
import com.ixnonix.dmca.R;

import java.util.ArrayList;

public class ForgetUserNameRecyclerAdapter extends RecyclerView.Adapter<ForgetUserNameRecyclerAdapter.ForgetUserNameViewHolder> {

    private ArrayList<ForgotUserName> forgotUserNames;
    private Context context;
    /**
     * -1 means no row is checked; otherwise this holds the adapter position of the last row
     * tapped.
     */
    private int lastSelectedPosition = -1;
    private SelectUserNameListener selectUserNameClickListener;

    ForgetUserNameRecyclerAdapter(Context context, ArrayList<ForgotUserName> forgotUserNames, SelectUserNameListener selectUserNameClickListener){
        this.context = context;
        this.forgotUserNames = forgotUserNames;
        this.selectUserNameClickListener = selectUserNameClickListener;
    }


    class ForgetUserNameViewHolder extends RecyclerView.ViewHolder {
        private RadioButton rdbtnUserName;
        private View viewDivider;

        ForgetUserNameViewHolder(View itemView) {
            super(itemView);
            rdbtnUserName = itemView.findViewById(R.id.rdbtnUserName);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            rdbtnUserName.setOnClickListener(itemClickListener);
        }
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // A click that arrives while the row is being removed or is not yet laid out has
                // no position, so it is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                lastSelectedPosition = position;
                selectUserNameClickListener.onUserNameSelected(forgotUserNames.get(position));
                // The radio buttons sit in separate rows rather than in one group, so every row is
                // rebound to uncheck the row tapped before.
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public ForgetUserNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_forget_username, parent, false);
        return new ForgetUserNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ForgetUserNameViewHolder holder, int position) {
        ForgotUserName forgotUserName = forgotUserNames.get(position);
        // The divider is reset to visible first, because a recycled holder may still have it
        // hidden from when it showed the last row. For example, with 3 entries only position 2
        // loses its divider.
        holder.viewDivider.setVisibility(View.VISIBLE);
        if(position == forgotUserNames.size() - 1){
            holder.viewDivider.setVisibility(View.GONE);
        }
        holder.rdbtnUserName.setText(forgotUserName.getValue());
        // Recycled holders keep their old checked state, so the state is set again on every bind.
        holder.rdbtnUserName.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if(forgotUserNames != null && forgotUserNames.size() > 0){
            return forgotUserNames.size();
        }
        return 0;
    }
}
