/*
 * Screen for looking up a medicine by its numeric national code, typed into a chat-style bar. On
 * send, an empty field shows an error dialog and a lost connection shows the shared connection
 * dialog; otherwise the code goes to ApiService.searchMedicinesFromCode with no expiry, batch or
 * serial data. The progress bar and text field are shared between view setup and the asynchronous
 * callbacks. A detail with a name opens the detail screen, and any other answer or error shows a
 * dialog that brings the keyboard back when it closes.
 */
package com.lanleren.accessiblemedicine.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanleren.accessiblemedicine.medicines.online.detail.MedicineDetailControllerActivity;
import com.lanleren.accessiblemedicine.model.detail.MedicineDetail;
import com.lanleren.accessiblemedicine.utils.ChatBarView;
import com.lanleren.accessiblemedicine.utils.Connectivity;
import com.lanleren.accessiblemedicine.utils.Utils;

/**
 * Pantalla de búsqueda del medicamento por Código Nacional
 */

public class SearchCodeFragment extends Fragment
{
	/**
	 * Shown when a request starts and hidden in both API callbacks, whatever the outcome.
	 */
	ProgressBar progressBar;
	/**
	 * Holds the code the user types; it is read again on every send click, so the current text is
	 * always what gets sent.
	 */
	EditText messageEditText;
	ChatBarView chatBar;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_search_code, container, false);

		// rootView must already be assigned, because both setup methods look up their views inside
		// it.
		setupUI();

		setupSendCode();

		return rootView;
	}

	private void setupUI()
	{
		// Any exception here, such as a ClassCastException when the host is not a
		// MainControllerActivity or a null action bar, is printed and swallowed, and the
		// statements after it in this block are skipped.
		try {

			messageEditText = rootView.findViewById(R.id.messageEditText);

			progressBar = rootView.findViewById(R.id.progressBar);

			// Numeric input type, so the soft keyboard offers digits for the code.
			messageEditText.setInputType(InputType.TYPE_CLASS_NUMBER);


			((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(rootView.getResources().getString(R.string.textCodeNational1));
			((MainControllerActivity)getActivity()).setVisibilitySearchCodeDescription(false, Html.fromHtml(getString(R.string.national_code_description), Html.FROM_HTML_MODE_LEGACY));
			((TextView)rootView.findViewById(R.id.txtSearchDescriptionTest)).setText(Html.fromHtml(getString(R.string.national_code_description), Html.FROM_HTML_MODE_LEGACY));
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void setupSendCode()
	{
		try {

			chatBar = rootView.findViewById(R.id.chatBar);
			chatBar.showMic();
			chatBar.setSendClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// An empty field stops here with an error dialog, and no request or progress
					// bar is started.
					if (messageEditText.getText().toString().isEmpty())
					{
						showError(getString(R.string.empty_code));
					}
					else
					{
						// Connectivity is checked before any request; when offline, only the
						// generic connection dialog is shown.
						if (Connectivity.isConnected(getActivity().getApplicationContext()))
						{
							// Get medicine detail
							getMedicineDetailForCode(messageEditText.getText().toString(), "", "", "", false, false);

						}
						else
						{
							Utils.showDialog(getActivity(), getString(R.string.errorConnection));
						}
					}

				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private String tratarCodigo(String codigoNacional){
		String codigo;
		if (codigoNacional.length() == 7)
			codigo = codigoNacional;
		else {

			// Cálculo del dígito de control a partir de los seis primeros dígitos
			Integer a1 = Integer.parseInt(codigoNacional.substring(1,2));
			Integer a3 = Integer.parseInt(codigoNacional.substring(3,4));
			Integer a5 = Integer.parseInt(codigoNacional.substring(5,6));
			Integer a0 = Integer.parseInt(codigoNacional.substring(0,1));
			Integer a2 = Integer.parseInt(codigoNacional.substring(2,3));
			Integer a4 = Integer.parseInt(codigoNacional.substring(4,5));

			Integer numImpares = a1*3+a3*3+a5*3;
			Integer numPares = a0+a2+a4;
			Integer suma = numImpares+numPares;

			Integer sumaPlusManual = suma+27;	//Numero manual

			Integer decena = sumaPlusManual-(sumaPlusManual%10);
			decena = decena+10;

			Integer checksum = decena-sumaPlusManual;
			if (checksum == 10)
				checksum = 0;

			codigo = codigoNacional + checksum.toString();

		}
		return codigo;
	}

	/**
	 * The send button passes empty strings for date, batch and serial and false for both flags, so
	 * only the code narrows the search.
	 */
	private void getMedicineDetailForCode(String codeNational, String expirationDate, String batch, String serialNumber, Boolean compatibleExpired, Boolean nearExpiration)
	{
		try {

			// Made visible before the asynchronous call, so it shows until a callback hides it.
			progressBar.setVisibility(View.VISIBLE);

			// A new ApiService and ServiceClient are built for every search, so no client state
			// carries over between requests.
			ApiService apiService = new ApiService(new ServiceClient(), getActivity().getApplicationContext());

			apiService.searchMedicinesFromCode(codeNational, expirationDate, batch, serialNumber, compatibleExpired, nearExpiration, new ApiService.CallApiService<MedicineDetail>()
			{
				@Override
				public void onResponseSuccess(MedicineDetail response)
				{
					// The spinner is hidden before the isAdded check, so it is cleared even when
					// the answer arrives after the user has left.
					progressBar.setVisibility(View.GONE);
					// The user left the screen before the answer came.
					if (!isAdded())
						return;

					// A detail whose name is null counts as no match, and the not-found message is
					// shown instead of the detail screen.
					if (response.getNombre() != null)
					{
						MedicineDetailControllerActivity.newInstance(getActivity(), "Code", response, true);
					}
					else
					{
						showError(getString(R.string.empty_response_search_code_medicine));
					}
				}

				@Override
				public void onResponseError(String error)
				{
					// Errors take the same path as success: hide the spinner, drop the answer if
					// detached, then show the message as it came.
					progressBar.setVisibility(View.GONE);
					if (!isAdded())
						return;

					showError(error);
				}

			});
		}catch(Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * Builds the shared custom dialog with the app name as title and one accept button that only
	 * dismisses it.
	 */
	private void showError(String message)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_layout, null);

		TextView title = dialogView.findViewById(R.id.dialog_title);
		TextView textView = dialogView.findViewById(R.id.dialog_message);
		Button okButton = dialogView.findViewById(R.id.positive_button);

		title.setText(R.string.app_name);
		textView.setText(message);
		okButton.setText(R.string.accept);

		builder.setView(dialogView);

		final AlertDialog dialog = builder.create();

		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// Runs on any dismissal, including the back key, and reopens the keyboard so the
				// user can correct the code straight away.
				Utils.showKeyboard(getActivity(), true);
			}
		});
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without this flag, onCreateOptionsMenu and onOptionsItemSelected below are never called
		// for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		// Removes items that the activity or earlier fragments added, so only the about menu is
		// shown.
		menu.clear();

		inflater.inflate(R.menu.menu_about, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		int id = item.getItemId();

		if (id == R.id.action_about)
		{
			// Ocultar teclado si está visible
			Utils.showKeyboard(getActivity(), false);
			// Opens the help web screen for the search section; the keyboard is hidden first so it
			// does not stay over it.
			WebViewControllerActivity.newInstance(getActivity(), false, "busqueda", -1, null);
			// Called right after the activity starts, so the new screen slides in with these
			// animations.
			getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);
			return true;
		}

		// Any other item goes to the default handling, which lets the activity process it.
		return super.onOptionsItemSelected(item);
	}
}
