/*
 * Entry screen offering three ways to find a medicine: scanning, typing a national code, or typing
 * a name. The code and name options each replace this fragment in the contentMainFragment
 * container with the matching search fragment. Scanning first checks the camera permission. When
 * it is granted, the host activity starts QRActivity, so the scan result goes back to the activity
 * rather than to this fragment. When it is not granted, the app shows either a rationale dialog
 * that leads to the app settings or the system permission request, whose answer also goes to the
 * activity.
 */
package com.lanleren.accessiblemedicine.search;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.app.MainControllerActivity;
import com.lanleren.accessiblemedicine.app.WebViewControllerActivity;
import com.lanleren.accessiblemedicine.scan.QRActivity;

/**
 * Pantalla de búsqueda del medicamento
 */
public class SearchFragment extends Fragment
{

	/**
	 * Tappable layouts for the three search modes; each gets a click listener in its setup method.
	 */
	LinearLayout ly_scan;
	LinearLayout ly_code;
	LinearLayout ly_name;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_search, container, false);


		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(rootView.getResources().getString(R.string.textSearchFor));

		// All three setups need rootView, which is assigned above, and each catches its own
		// exceptions, so one failing does not stop the others.
		setupNationalCode();
		setupMedicineName();
		setupScan();
		return rootView;
	}

	private void setupScan()
	{
		try {

			ly_scan = rootView.findViewById(R.id.ly_scan);
			ly_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The scanner is reached only through the permission check, never opened
					// directly.
					checkPermissionCamera();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

	private void checkPermissionCamera()
	{
		try {
			// If the permission is already granted, the scanner starts at once with no dialog.
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
			{
				// True after an earlier denial. The user then sees an explanation whose button
				// opens the app settings instead of asking the system again.
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
					View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog_layout, null);

					TextView title = dialogView.findViewById(R.id.dialog_title);
					TextView textView = dialogView.findViewById(R.id.dialog_message);
					Button okButton = dialogView.findViewById(R.id.positive_button);

					title.setText(R.string.app_name);
					textView.setText(R.string.permissionsCamera);
					okButton.setText(R.string.accept);

					builder.setView(dialogView);

					final AlertDialog dialog = builder.create();

					// The OK button starts the settings screen in a new task and closes the dialog
					// afterwards; any failure is printed and the dialog stays open.
					okButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try
							{
								Intent intent = new Intent();
								intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
								Uri uri = Uri.fromParts("package", "com.technosite.medicamentoaccesible", null);
								intent.setData(uri);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								dialog.dismiss();
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						}
					});

					dialog.show();

				} else {
					// The request goes through the activity, so its onRequestPermissionsResult
					// receives the PERMISSIONS_REQUEST_CAMERA answer, and this fragment's does
					// not.
					ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, MainControllerActivity.PERMISSIONS_REQUEST_CAMERA);
				}
			} else {
				Intent intent = new Intent(getActivity(), QRActivity.class);
				// Started from the activity, so the activity's onActivityResult gets the
				// QR_SCAN_REQUEST result.
				getActivity().startActivityForResult(intent, MainControllerActivity.QR_SCAN_REQUEST);
			}



		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void showSnackBar(final String mainText, final int actionStringId, View.OnClickListener listener) {
		Snackbar.make(ly_code, mainText, Snackbar.LENGTH_INDEFINITE).setAction(getString(actionStringId), listener).show();
	}


	/*
	 *	Evento para clickar en el código nacional de medicamento y realizar la búsqueda
	 */
	private void setupNationalCode(){
		try {
			ly_code = rootView.findViewById(R.id.ly_code);
			ly_code.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SearchCodeFragment fragment = new SearchCodeFragment();
					// A replace without addToBackStack, so this menu screen is not kept on the
					// back stack and the tag is the only way to find the new fragment.
					getFragmentManager().beginTransaction().replace(R.id.contentMainFragment, fragment, "SearchCodeFragment").commit();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*
	 *	Evento para clickar en el nombre del medicamento y realizar la búsqueda
	 */
	private void setupMedicineName()
	{
		try {
			ly_name = rootView.findViewById(R.id.ly_name);
			ly_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SearchNameFragment fragment = new SearchNameFragment();
					// Same pattern as the code option, with the name search fragment and its own
					// tag.
					getFragmentManager().beginTransaction().replace(R.id.contentMainFragment, fragment, "SearchNameFragment").commit();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Required for this fragment's menu callbacks below to run.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		// Clears the items already in the menu so that only the about entry from menu_about
		// remains.
		menu.clear();

		inflater.inflate(R.menu.menu_about, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		int id = item.getItemId();

		if (id == R.id.action_about)
		{
			// Unlike the two search screens, this handler does not hide the keyboard before
			// opening the help page, since this screen has no text field.
			WebViewControllerActivity.newInstance(getActivity(), false, "busqueda", -1, null);
			getActivity().overridePendingTransition(R.anim.up_in, R.anim.down_out);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
