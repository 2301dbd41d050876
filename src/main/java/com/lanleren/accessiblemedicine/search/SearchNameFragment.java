package com.lanleren.accessiblemedicine.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.comm.ApiService;
import com.lanleren.accessiblemedicine.comm.ServiceClient;
import com.lanleren.accessiblemedicine.medicines.online.search.MedicineSearchControllerActivity;
import com.lanleren.accessiblemedicine.model.search.MedicinesSearch;
import com.lanleren.accessiblemedicine.utils.ChatBarView;
import com.lanleren.accessiblemedicine.utils.Connectivity;
import com.lanleren.accessiblemedicine.utils.Utils;

/**
 * Pantalla de búsqueda del medicamento por Nombre.
 */
public class SearchNameFragment extends Fragment
{
	ProgressBar progressBar;
	EditText messageEditText;
	ChatBarView chatBar;

	View rootView;

	/**
	 * Crea pantalla de búsqueda del medicamento por nombre.
	 * @param inflater			objeto que consta de una serie de métodos para crear instancias de fragmentos, cada uno correspondiente con un elemento XML.
	 * @param container			parent view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_search_name, container, false);

		setupUI();

		setupSendCode();

		return rootView;
	}

	private void setupUI() {
		try {
			progressBar = rootView.findViewById(R.id.progressBar);

			messageEditText = rootView.findViewById(R.id.messageEditText);
			messageEditText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(rootView.getResources().getString(R.string.textNameMedicine1));
			((MainControllerActivity) getActivity()).setVisibilitySearchDescription(false, getString(R.string.search_description));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Configura el botón de envío: si está en modo micrófono lanza el dictado del nombre del fármaco,
	 * si no, busca el nombre escrito.
	 */

	private void setupSendCode(){
		try {
			chatBar = rootView.findViewById(R.id.chatBar);
			chatBar.setSendClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// One button does two jobs: in mic mode it starts dictation, otherwise it
					// submits the typed text.
					if (chatBar.isMic())
					{
						if (v != null)
						{
							// The keyboard is hidden before the recognizer opens so it does not
							// cover the speech dialog.
							InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						}

						Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
						// Spanish is forced as the recognition language, whatever the device
						// locale is.
						String lang = "es-ES";
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
						intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, lang);
						intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, lang);

						// Request code 2 must match the handler for this fragment's activity
						// result that reads the dictated text.
						startActivityForResult(intent, MainControllerActivity.VOICE_RECOGNITION_REQUEST_CODE);
					}
					else
					{
						// Compruebo que el editText esté relleno
						if (messageEditText.getText().toString().isEmpty())
						{
							showError(getString(R.string.empty_name));
						}
						else
						{
							if (Connectivity.isConnected(getActivity().getApplicationContext()))
							{
								// Get medicine names list
								getMedicineList(messageEditText.getText().toString().trim());

							}
							else
							{
								Utils.showDialog(getActivity(), getString(R.string.errorConnection));
							}
						}

					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Muestra los medicamentos asociados a la búsqueda.
	 * @param name nombre del medicamento a buscar.
	 */
	public void getMedicineList(final String name)
	{
		try {

			progressBar.setVisibility(View.VISIBLE);

			ApiService apiService = new ApiService(new ServiceClient(), getActivity().getApplicationContext());

			apiService.searchMedicinesFromName(name, new ApiService.CallApiService<MedicinesSearch>() {
				@Override
				public void onResponseSuccess(MedicinesSearch response) {
					progressBar.setVisibility(View.GONE);
					// The user left the screen before the answer came.
					if (!isAdded())
						return;

					// A null response or one without records is shown as "no results" rather than
					// as a failure.
					if (response != null && response.getRegistro() != null) {
						MedicineSearchControllerActivity.newInstance(getActivity(), "Name", name, response);
						// The input is cleared only after a successful navigation, so on error the
						// user keeps what they typed.
						chatBar.setMessageText("", false);
					} else {
						showError(getString(R.string.empty_response_search_name_medicine));
					}
				}

				@Override
				public void onResponseError(String error) {
					progressBar.setVisibility(View.GONE);
					if (!isAdded())
						return;
					showError(error);
				}

			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Muestra mensajes de error.
	 * @param message mensaje de error que desea mostrar.
	 */
	private void showError(String message) {
		String textToAnnounce;
		// Low-level network error texts containing "unable" or "not permitted" are replaced with
		// the localized connection message; other messages are shown as they are.
		if (message.toLowerCase().contains("unable") || message.toLowerCase().contains("not permitted"))
			textToAnnounce = getActivity().getString(R.string.errorConnection);
		else
			textToAnnounce = message;

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
			View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_layout, null);

			TextView title = dialogView.findViewById(R.id.dialog_title);
			TextView textView = dialogView.findViewById(R.id.dialog_message);
			Button okButton = dialogView.findViewById(R.id.positive_button);

			title.setText(R.string.app_name);
			textView.setText(textToAnnounce);
			okButton.setText(R.string.accept);

			builder.setView(dialogView);

			final AlertDialog dialog = builder.create();

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					Utils.showKeyboard(getActivity(), true);
				}
			});
			dialog.show();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Indica que el fragmento tiene menú de opciones.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	/**
	 * Infla el menú de acerca de
	 * @param menu este es el menu en el cual se vaciara la informacion del inflado.
	 * @param inflater variable para pasar en XML y conseguir un menú para mostrar.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		menu.clear();

		inflater.inflate(R.menu.menu_about, menu);
	}

	/**
	 * Opción del menú "Acerca de" abre la pantalla web de información de la búsqueda.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.action_about) {
			// Ocultar teclado si está visible
			Utils.showKeyboard(getActivity(), false);
			WebViewControllerActivity.newInstance(getActivity(), false, "busqueda", -1, null);
			getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
