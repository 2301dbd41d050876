/*
 * Builds a list of before-use leaflet sections from R.array.before and opens the chosen section's
 * text in WebViewControllerActivity. onCreateView inflates the binding, fills the list through
 * loadData, and sets the title and Up description on the host MedicineDetailControllerActivity.
 * Taps come back through MedicineAdapterCallback and use that activity's static mMedicineDetail,
 * so nothing opens while it is null. onResume scrolls the activity's detail view back to the top.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import static com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity.mMedicineDetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.databinding.FragmentBeforeMedicinesBinding;

import java.util.ArrayList;

/**
 * Lists the before-use sections from the before string array; row i opens leaflet position i + 2
 * in the web view (patient advice, contraindications, precautions, interactions, pregnancy,
 * lactation, children, elderly, driving, doping).
 */
public class BeforeMedicineFragment extends Fragment implements MedicineAdapter.MedicineAdapterCallback {

    FragmentBeforeMedicinesBinding binding;
    MedicineAdapter adapter;
    /**
     * A new list is built on each onCreateView. The adapter copies it, so later changes here do
     * not reach the rows.
     */
    ArrayList<MedicineItems> itemsData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBeforeMedicinesBinding.inflate(inflater, container, false);

        // Any failure inside is caught there, so the action bar below is still set up.
        loadData();

        // Set here, not in onResume, as UsageMedicineFragment does.
        MedicineDetailControllerActivity mainActivity = (MedicineDetailControllerActivity) getActivity();
        // getActivity is null when the fragment is not attached; the action bar is then left
        // unchanged.
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            actionBar.setHomeActionContentDescription(getString(R.string.atras_inf_general_medicamento));
            actionBar.setTitle(R.string.seccion_antesuso);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll view is in the activity's layout, not this fragment's. The null check covers
        // a host without it, and FOCUS_UP brings the view back to its top.
        if (requireActivity().findViewById(R.id.scrollDetailMedicine) != null) {
            ((NestedScrollView) requireActivity().findViewById(R.id.scrollDetailMedicine)).fullScroll(View.FOCUS_UP);
        }
    }

    private void loadData() {

        try {
            // A fresh list each call, so calling again does not stack duplicate rows.
            itemsData = new ArrayList<>();

            String[] txtItemName = getResources().getStringArray(R.array.before);

            for (String s : txtItemName) {
                // Every row shares the same subtitle and arrow icon; only the name differs.
                itemsData.add(new MedicineItems(s, getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next)));
            }

            // The rows come from local resources and are built at once, so the spinner is hidden
            // right away.
            binding.progressBar.setVisibility(View.GONE);
            // The row count does not change after creation, so RecyclerView can skip re-measuring
            // itself when items change.
            binding.recycleViewBeforeMedicine.setHasFixedSize(true);

            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
            binding.recycleViewBeforeMedicine.setLayoutManager(linearLayout);
            // VERTICAL orientation draws lines between rows stacked top to bottom, using the
            // divider_item_alerts drawable.
            DividerItemDecoration horizontalDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            Drawable horizontalDivider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_item_alerts);
            horizontalDecoration.setDrawable(horizontalDivider);
            binding.recycleViewBeforeMedicine.addItemDecoration(horizontalDecoration);
            binding.recycleViewBeforeMedicine.setItemAnimator(new DefaultItemAnimator());

            // The fragment passes itself as the callback, so row taps come back to onClickMedicine
            // with the row index.
            adapter = new MedicineAdapter(itemsData, this);
            binding.recycleViewBeforeMedicine.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickMedicine(int position) {
        // A static of the detail activity; while it is null, a tap does nothing.
        if (mMedicineDetail != null) {
            try {
                // Web view positions 2 to 11 are the before-use sections, in the array's order.
                WebViewControllerActivity.newInstance(getActivity(), false, "prospecto", position + 2, mMedicineDetail);
                // Placed right after newInstance, because overridePendingTransition applies to the
                // transition just requested.
                getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
