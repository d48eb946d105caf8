/*
 * Lists safety tips from one of two string-array resources, each paired with an image, in a
 * RecyclerView. The section number passed to newInstance picks the list: 0 selects the
 * doSafetyFirst strings with their images, and any other value selects doNotSafetyFirst. Strings
 * and drawables are matched by index into SafetyDataModel objects. These go to
 * SafetyRecycleAdapter along with the section number.
 */
package com.ixnonix.dmca.Views.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnonix.dmca.Adapters.SafetyRecycleAdapter;
import com.ixnonix.dmca.DataModels.SafetyDataModel;
import com.ixnonix.dmca.R;

public class SafetyFirstFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    private Context context;

    /**
     * Stores the section number in the fragment arguments so it survives recreation and can be
     * read again in onCreateView.
     */
    public static SafetyFirstFragment newInstance(int sectionNumber) {
        SafetyFirstFragment fragment = new SafetyFirstFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_safety_first, container, false);
        context = getActivity();

        RecyclerView safetyRecycleView = rootView.findViewById(R.id.safetyRecycleView);
        safetyRecycleView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        safetyRecycleView.setLayoutManager(layoutManager);


        String[] data;
        int[] images;

        // The arguments set in newInstance are required here, so creating this fragment some other
        // way leaves getArguments null.
        int sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);

        final Resources res = context.getResources();
        // Section 0 uses nine drawables and every other section uses six, and each list must line
        // up with its string array by position.
        if (sectionNumber == 0) {
            data = res.getStringArray(R.array.doSafetyFirst);
            images = new int[]{R.drawable.ado, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i};
        } else {
            data = res.getStringArray(R.array.doNotSafetyFirst);
            images = new int[]{R.drawable.j, R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o};

        }


        SafetyDataModel[] mSafetyDataModels = new SafetyDataModel[data.length];
        // The loop runs over the string array's length and indexes images at the same position, so
        // string 2 is shown with image 2.
        for (int index = 0; index < data.length; index++) {
            mSafetyDataModels[index] = new SafetyDataModel();
            mSafetyDataModels[index].setData(data[index]);
            mSafetyDataModels[index].setImgeId(images[index]);

        }

        // The adapter also receives the section number, so it can tell which of the two lists it
        // is showing.
        SafetyRecycleAdapter safetyRecycleAdapter = new SafetyRecycleAdapter(mSafetyDataModels, getActivity(), sectionNumber);

        safetyRecycleView.setAdapter(safetyRecycleAdapter);

        return rootView;
    }


}
