/*
 * Shows the "how to use" sub-list for the medicine held in MedicineDetailControllerActivity's
 * static mMedicineDetail. Rows come from the usage string array. The first two positions each
 * build a text from matching leaflet epigraphs and open WebViewControllerActivity with a code
 * offset by 12. The action bar title is set when the view is created, and the activity's scroll
 * view returns to the top on resume.
 */
package com.lanleren.accessiblemedicine.medicines.online.detail;

import static com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity.mMedicineDetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.Epigraph;

import java.util.ArrayList;

public class UsageMedicineFragment extends Fragment implements MedicineAdapter.MedicineAdapterCallback {

    View rootView;

    RecyclerView recyclerView;
    MedicineAdapter adapter;
    ArrayList<MedicineItems> itemsData;
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_usage_medicines, container, false);

        // Rows are built before the view is returned, so the list is ready at first layout.
        loadData();

        // Title and back description are set here in onCreateView rather than in onResume, as
        // MedicineFragment does.
        MedicineDetailControllerActivity mainActivity = (MedicineDetailControllerActivity) getActivity();
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            actionBar.setHomeActionContentDescription(getString(R.string.atras_inf_general_medicamento));
            actionBar.setTitle(R.string.detalle_medicamento_como_usuar);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll view belongs to the activity, not to this fragment's layout. It is looked up
        // on each resume and scrolled to the top only when it exists.
        if (requireActivity().findViewById(R.id.scrollDetailMedicine) != null) {
            ((NestedScrollView) requireActivity().findViewById(R.id.scrollDetailMedicine)).fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * Adds one row per usage name, each with the detail text and arrow icon, then configures and
     * attaches the list. Any exception is logged and leaves the list without an adapter.
     */
    private void loadData(){

        try {

            progressBar = rootView.findViewById(R.id.progressBar);
            recyclerView = rootView.findViewById(R.id.recycleViewUsageMedicine);
            itemsData = new ArrayList<>();

            String[] txtItemName  = rootView.getResources().getStringArray(R.array.usage);

            for (String s : txtItemName) {
                itemsData.add(new MedicineItems(s, getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next)));
            }

            // Declares that the list's size does not depend on its contents, so RecyclerView can
            // skip re-measuring when items change.
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayout);
            DividerItemDecoration horizontalDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            Drawable horizontalDivider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_item_alerts);
            horizontalDecoration.setDrawable(horizontalDivider);
            recyclerView.addItemDecoration(horizontalDecoration);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            adapter = new MedicineAdapter(itemsData, this);
            recyclerView.setAdapter(adapter);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while mMedicineDetail is null. Position 0 builds the posology text and position
     * 1 builds the overdose text, and any other position is ignored.
     */
    @Override
    public void onClickMedicine(int position) {

        StringBuilder description = new StringBuilder();

        if (mMedicineDetail != null){

            switch (position) {
                case 0:
                    description.append(getString(R.string.posology));

                    // Appends the text of every epigraph whose heading matches, ignoring case, in
                    // list order. No separator is added between multiple matches.
                    for (Epigraph mPosologia: mMedicineDetail.getEpigrafes()) {
                        if (mPosologia.getNombe().equalsIgnoreCase("POSOLOGÍA"))
                            description.append(mPosologia.getTexto());
                    }

                    // Separates the posology text from the administration-rules text.
                    description.append("\n\n");

                    for (Epigraph mNormas: mMedicineDetail.getEpigrafes()) {
                        if (mNormas.getNombe().equalsIgnoreCase("NORMAS PARA LA CORRECTA ADMINISTRACIÓN"))
                            description.append(mNormas.getTexto());
                    }

                    loadMedicineDetail(description.toString(), position);
                    break;
                case 1:
                    // The overdose heading is formatted with the medicine name, followed by the
                    // matching epigraph texts and the closing overdose1 text after a blank line.
                    description.append(String.format(getString(R.string.overdose), mMedicineDetail.getNombre()));

                    for (Epigraph mSobredosis: mMedicineDetail.getEpigrafes()) {
                        if (mSobredosis.getNombe().equalsIgnoreCase("SOBREDOSIS"))
                            description.append(mSobredosis.getTexto());
                    }

                    description.append("\n\n").append(getString(R.string.overdose1));

                    loadMedicineDetail(description.toString(), position);
                    break;
            }
        }
    }

    /**
     * Adds 12 to the position, so posology sends code 12 and overdose sends code 13, both distinct
     * from the codes MedicineFragment sends. The detail object goes to WebViewControllerActivity
     * along with the "prospecto" key.
     */
    private void loadMedicineDetail(String description, int position){

        try {

            WebViewControllerActivity.newInstance(getActivity(), false, "prospecto", position + 12, mMedicineDetail);

            getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);


        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
