/*
 * Builds the medicine detail menu as a list of rows and routes each tapped row to the matching
 * detail content. Row names come from a string array. Some rows are added or skipped depending on
 * the medicine detail held in the host activity's static mMedicineDetail. The finished list goes
 * to a MedicineAdapter, which calls back into onClickMedicine. A click either opens a sub-screen
 * fragment in the shared container, or builds a text and opens WebViewControllerActivity with a
 * numeric code and the same medicine detail. Nothing reacts to clicks until mMedicineDetail is
 * set.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.Consejos;
import com.lanleren.accessiblemedicine.model.detail.Epigraph;

import java.util.ArrayList;

public class MedicineFragment extends Fragment implements MedicineAdapter.MedicineAdapterCallback {

    /**
     * Inflated layout, kept after onCreateView so that loadMedicines, createConservation and
     * createTips can reach views and resources through it.
     */
    View rootView;

    RecyclerView recyclerView;
    MedicineAdapter adapter;
    /**
     * Rows in display order, filled only through addItem and handed to the adapter. A skipped row
     * shifts every later row up by one.
     */
    ArrayList<MedicineItems> itemsData;
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_medicine, container, false);

        // The list is filled before the view is returned, so the rows exist by the time the
        // fragment is first laid out.
        loadMedicines();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is MedicineDetailControllerActivity; any other host throws
        // ClassCastException here.
        MedicineDetailControllerActivity mainActivity = (MedicineDetailControllerActivity) getActivity();
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            // Runs on every resume, not just at creation, so the title and back-button description
            // come back after a replacing fragment is popped. UsageMedicineFragment, for example,
            // sets its own title.
            actionBar.setHomeActionContentDescription(getString(R.string.atras_detalle_medicamento));
            actionBar.setTitle(R.string.medicineDetail);

            // Puts focus back on the toolbar each time the list becomes visible.
            mainActivity.findViewById(R.id.toolbar).requestFocus();
        }
    }

    /**
     * Fills itemsData from the medicineDetail array, then sets up and attaches the RecyclerView.
     * Any exception stops the whole process and is only logged, which leaves the progress bar
     * visible and no adapter attached.
     */
    private void loadMedicines(){

        try {

            progressBar = rootView.findViewById(R.id.progressBar);
            recyclerView = rootView.findViewById(R.id.recycleViewMedicine);
            // With nested scrolling off, the list does not take part in nested scrolling, and an
            // enclosing scrolling parent handles the scroll.
            recyclerView.setNestedScrollingEnabled(false);
            itemsData = new ArrayList<>();

            // Each index in this array has a fixed meaning in the switch below. Indices 3 and 4
            // also get a composed description.
            String[] txtItemName  = rootView.getResources().getStringArray(R.array.medicineDetail);

            // For a ten-name array, this gives 9 rows (0–8) when no detail is loaded, 9 rows (0
            // and 2–9) for a detail with a lot, and 8 rows (0 and 2–8) for a detail without one.
            for (int i = 0; i < txtItemName.length; i++){

                switch (i){
                    case 0:
                        addItem(txtItemName[0], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.ic_next));
                        break;
                    case 1:
                        // The indications entry is only listed while no medicine detail is loaded
                        if (mMedicineDetail == null) {
                            addItem(txtItemName[1], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next));
                        }
                        break;
                        case 2:
                            addItem(txtItemName[2], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next));
                        break;
                    case 3:
                        // The extra argument joins the name, the before-usage label and a text
                        // formatted with the name, separated by spaces, and is stored as the row's
                        // descriptionContainer.
                        addItem(txtItemName[3], getString(R.string.before_usage), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next), txtItemName[3] + " " + getString(R.string.before_usage) + " " + getString(R.string.change_content_list_detail, txtItemName[3]));
                        break;
                    case 4:
                        addItem(txtItemName[4], getString(R.string.usage), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next), txtItemName[4] + " " + getString(R.string.usage) + " " + getString(R.string.change_content_list_detail, txtItemName[4]));
                        break;
                    case 5:
                        addItem(txtItemName[5], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next));
                        break;
                    case 6:
                        addItem(txtItemName[6], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.ic_next));
                        break;
                    case 7:
                        addItem(txtItemName[7], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.ic_next));
                        break;
                    case 8:
                        addItem(txtItemName[8], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.ic_next));
                        break;
                    case 9:
                        // Only a loaded medicine with a lot gets the lot row.
                        if (mMedicineDetail != null && !Strings.isNullOrEmpty(mMedicineDetail.getLote()))
                            addItem(txtItemName[9], getString(R.string.detail), ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.ic_next));
                        break;
                    // Any name past index 9 becomes a row with empty texts and only the arrow
                    // icon.
                    default:
                        addItem("", "", ContextCompat.getDrawable(getActivity().getApplicationContext(),R.drawable.ic_next));
                        break;

                }
            }

            // Hidden only after every row has been built, just before the list is configured.
            progressBar.setVisibility(View.GONE);

            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayout);
            // The default divider drawable is replaced with divider_item_alerts between vertical
            // rows.
            DividerItemDecoration horizontalDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            Drawable horizontalDivider = ContextCompat.getDrawable(getActivity(), R.drawable.divider_item_alerts);
            horizontalDecoration.setDrawable(horizontalDivider);
            recyclerView.addItemDecoration(horizontalDecoration);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Passes this fragment as the callback, so row taps arrive in onClickMedicine.
            adapter = new MedicineAdapter(itemsData, this);
            recyclerView.setAdapter(adapter);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClickMedicine(int position){
        if (mMedicineDetail != null){
            switch (position){
                case 0:
                    // The text is chosen only by whether the medicine requires a prescription
                    // flag, isConReceta.
                    if(mMedicineDetail.isConReceta()){
                        loadMedicineDetail(getActivity().getString(R.string.yes_recipe), position);
                    }else{
                        loadMedicineDetail(getActivity().getString(R.string.not_recipe), position);
                    }
                    break;
                case 1:
                    loadMedicineDetail(loadIndications(), position);
                    break;
                case 2:
                    loadBeforeMedicine();
                    break;
                case 3:
                    loadUsageMedicine();
                    break;
                case 4:
                    loadMedicineDetail(loadPossibleAdverseEffects(), position + 10);
                    break;
                case 5:
                    loadMedicineDetail(createConservation(), position + 10);
                    break;
                case 6:
                    loadMedicineDetail(createTips(), position + 10);
                    break;
                case 7:
                    loadMedicineDetail(createAdditional(), position + 10);
                    break;
                case 8:
                    loadMedicineDetail(createLot(), position + 10);
                    break;
            }
        }

    }

    /**
     * Joins every indication string with no separator between them. If the list is null or reading
     * it fails, the text built so far is returned, which may be empty.
     */
    private String loadIndications(){

        StringBuilder indications = new StringBuilder();

        try {

            for (String txtIndication : mMedicineDetail.getIndicaciones()) {
                indications.append(txtIndication);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return indications.toString();
    }

    /**
     * Builds a text from the name-formatted adverse string, the indications and adverse1,
     * separated by blank lines. If any part fails, the empty initial value is returned.
     */
    private String loadPossibleAdverseEffects(){
        String adverseEffects="";

        try {

            adverseEffects = String.format(getString(R.string.adverse), mMedicineDetail.getNombre()) + "\n\n"
                    + loadIndications() + "\n\n"
                    + getString(R.string.adverse1);

        }catch (Exception e){
            e.printStackTrace();
        }

        return adverseEffects;
    }

    /**
     * Uses only the first composition entry for the active ingredient, amount and units, then
     * lists the excipients one per line. If the composition list is empty, get(0) throws and the
     * text appended before that point is returned.
     */
    private String createAdditional(){

        StringBuilder additional =  new StringBuilder();

        try {

            additional.append(getString(R.string.additional2)).append(" ")
                    .append(mMedicineDetail.getNombre()).append("\n")
                    .append(mMedicineDetail.getDescripcion()).append("\n\n")
                    .append(getString(R.string.additional)).append(" ")
                    .append(mMedicineDetail.getComposicion().get(0).getPrincipioActivo()).append("\n\n")
                    .append(getString(R.string.additional3)).append(" ")
                    .append(mMedicineDetail.getFormaFarmaceutica()).append(" ")
                    .append(getString(R.string.additional4)).append("\n")
                    .append(mMedicineDetail.getComposicion().get(0).getCantidad()).append(" ")
                    .append(getString(R.string.additional5)).append(" ")
                    .append(mMedicineDetail.getComposicion().get(0).getPrincipioActivo()).append(" ")
                    .append(getString(R.string.additional6)).append(" ")
                    .append(mMedicineDetail.getComposicion().get(0).getUnidades())
                    .append("\n\n")
                    .append(getString(R.string.additional1)).append("\n");


            for (String builder : mMedicineDetail.getExcipientes()) {
                additional.append(builder);
                additional.append("\n");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return additional.toString();
    }

    /**
     * Builds the lot line and the serial-number line, separated by a blank line.
     */
    private String createLot(){

        StringBuilder lot = new StringBuilder();

        try {
            lot.append(getString(R.string.lot)).append(" ").append(mMedicineDetail.getLote()).append("\n\n")
                    .append(getString(R.string.serial_number)).append(" ").append(mMedicineDetail.getNumeroSerie());
        }catch (Exception e){
            e.printStackTrace();
        }

        return lot.toString();
    }

    /**
     * Lists the conservation array one entry per line, then adds a name-formatted sentence, the
     * expired heading and a second name-formatted sentence.
     */
    private String createConservation(){

        StringBuilder conservation = null;

        try {

            conservation = new StringBuilder();

            String[] textConservation = rootView.getResources().getStringArray(R.array.conservation);

            for (String s : textConservation) {
                conservation.append(s);
                conservation.append("\n");
            }

            conservation.append("\n");
            conservation.append(String.format(getString(R.string.conservation0),
                    mMedicineDetail.getNombre()));

            conservation.append("\n\n");
            conservation.append(getString(R.string.expired));
            conservation.append("\n");
            conservation.append(String.format(getString(R.string.conservation8), mMedicineDetail.getNombre()));

        }catch (Exception e){
            e.printStackTrace();
        }
        return conservation.toString();
    }

    /**
     * Builds three sections separated by blank lines: the advice messages one per line, the shared
     * conservation lines, and the trip heading followed by excipient precaution texts.
     */
    private String createTips(){

        StringBuilder tips = null;

        try {

            tips = new StringBuilder();

            for (Consejos consejo : mMedicineDetail.getConsejos()) {
                tips.append(consejo.getMensaje());
                tips.append("\n");
            }

            tips.append("\n\n");

            String[] textConservation = rootView.getResources().getStringArray(R.array.conservation);

            for (String s : textConservation) {
                tips.append(s);
                tips.append("\n");
            }
            tips.append("\n\n");

            tips.append(getString(R.string.trip));
            tips.append("\n");

            for (Epigraph precaucion: mMedicineDetail.getEpigrafes()) {
                // The heading comparison ignores case. Every matching epigraph is appended, in
                // list order.
                if(precaucion.getNombe().equalsIgnoreCase("PRECAUCIONES RELATIVAS A EXCIPIENTES")){
                    tips.append(precaucion.getTexto());
                    tips.append("\n");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return tips.toString();
    }

    /**
     * Adds a row with a null descriptionContainer. If the add fails, the row is skipped and the
     * exception is logged.
     */
    private void addItem(String txtItemName, String txtItem, Drawable imageItem){

        try {
            itemsData.add(new MedicineItems(txtItemName,txtItem, imageItem, null));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void addItem(String txtItemName, String txtItem, Drawable imageItem, String descriptionContainer){

        try {
            itemsData.add(new MedicineItems(txtItemName,txtItem, imageItem, descriptionContainer));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Swaps this list for BeforeMedicineFragment in the shared container.
     */
    private void loadBeforeMedicine(){
        try {

            BeforeMedicineFragment beforeMedicineFragment = new BeforeMedicineFragment();

            FragmentTransaction ft;
            ft = getFragmentManager().beginTransaction();
            // The four animations are, in order, the new fragment entering, this one leaving, and
            // the reverse pair used when the back stack is popped.
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            ft.replace(R.id.contentMedicineFragment, beforeMedicineFragment, "BeforeMedicineFragment");
            // Pressing back pops this entry and brings the list back, and onResume then restores
            // its title.
            ft.addToBackStack("BeforeMedicineFragment");
            ft.commit();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loadUsageMedicine(){
        try {

            UsageMedicineFragment usageMedicineFragment = new UsageMedicineFragment();

            FragmentTransaction ft;
            ft = getFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            ft.replace(R.id.contentMedicineFragment, usageMedicineFragment, "UsageMedicineFragment");
            ft.addToBackStack("UsageMedicineFragment");
            ft.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts WebViewControllerActivity with the "prospecto" key, the given code and the loaded
     * medicine detail. The transition animation is overridden right after the start, so it applies
     * to that opening.
     */
    private void loadMedicineDetail(String description, int position){

        try {

            WebViewControllerActivity.newInstance(getActivity(), false, "prospecto", position, mMedicineDetail);

            getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);


        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
