/*
 * Binds the scanner screen: the preview surface, the flash checkbox and the empty view, relaying
 * surface lifecycle events to QRActivity. resultDialog and resultDialogCameraX apply the same
 * rules to decoded text. A null result shows a not-read dialog, short text yields a
 * seven-character code, and longer text is split by CodeInformation.obtenerDatos into keyed
 * fields. An accepted code goes into the static result fields, and the activity finishes with
 * RESULT_OK. A rejected one shows a dialog whose dismissal releases the hook, restarts capture and
 * finishes the activity.
 */
package com.lanleren.accessiblemedicine.scan;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Strings;
import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.utils.CodeInformation;
import com.pacific.mvc.ActivityView;

import java.util.Map;

public class QRView extends ActivityView<QRActivity> implements SurfaceHolder.Callback {

	/**
	 * Static, so the values stay readable after the activity finishes; each accepted scan writes
	 * all four, clearing the ones a short code lacks.
	 */
	public static String numeroSerieResult = "";
	public static String loteResult = "";
	public static String fechaCaducidadResult = "";
	public static String codeResult = "";

	private SurfaceView surfaceView;
	private QRCodeView qrCodeView;

	QRView(QRActivity activity) {
		super(activity);
	}

	@Override
	protected void findView() {

		surfaceView = (SurfaceView) retrieveView(R.id.sv_preview);
		qrCodeView = (QRCodeView) retrieveView(R.id.qr_view);
	}

	@Override
	protected void initialize() {

	}

	@Override
	protected void setListener() {
		qrCodeView.setLightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The checkbox state after the click decides the action, and the label switches to
				// the opposite action.
				CheckBox cb = (CheckBox) view;
				if (cb.isChecked()) {
					activity.onFlash();
					cb.setText(R.string.action_light_off_desc);
				} else {
					activity.offFlash();
					cb.setText(R.string.action_light_on_desc);
				}
			}
		});

		// Registering here lets surfaceCreated and surfaceDestroyed forward the surface lifecycle
		// to the activity.
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected void setAdapter() {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		activity.onSurfaceCreated(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Shows the empty view once the surface is gone, before the activity is told.
		setEmptyViewVisible(true);
		activity.onSurfaceDestroyed();
	}

	void resultDialog(QRResult result) {
		if (result == null){
			final AlertDialog.Builder alertadd = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
			LayoutInflater factory = LayoutInflater.from(activity);

			final View view = factory.inflate(R.layout.custom_dialog_layout, null);

			TextView title = view.findViewById(R.id.dialog_title);
			TextView message = view.findViewById(R.id.dialog_message);
			Button positiveButton = view.findViewById(R.id.positive_button);

			title.setText(R.string.app_name);
			message.setText(R.string.not_read_code);
			positiveButton.setText(R.string.accept);

			alertadd.setView(view);
			final AlertDialog dialog = alertadd.create();

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					activity.setHook(false);
					activity.restartCapture();
					activity.finish();
				}
			});

			dialog.show();
		} else {
			String textoQR = result.getResult().getText();

			// Text shorter than 15 characters is treated as a short code, and characters 6 to 12
			// become the code. Text shorter than 13 characters holds no such code: not a medicine.
			if(textoQR.length() <13){
				alertNoMedicina();
			}else if(textoQR.length() <15){
				// For the 14-character text ABCDEF1234567X this keeps 1234567; length 13 is the
				// shortest text that has index 12.
				textoQR = textoQR.substring(6,13);
				codeResult = textoQR;

				fechaCaducidadResult = "";
				loteResult = "";
				numeroSerieResult = "";

				// No intent data is attached; the values exist only in the static fields.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else{
				// Longer text is split into a map keyed by strings such as 712, 01, 17, 10 and 21.
				Map<String, String> mp = CodeInformation.obtenerDatos(textoQR);
				// The value under 712 is preferred as the code. Otherwise characters 7 to 13 of
				// the value under 01 are used, e.g. 00000001234567 gives 1234567, so that value
				// must be at least 14 characters long.
				if(Strings.isNullOrEmpty(mp.get("712"))){
					if(Strings.isNullOrEmpty(mp.get("01"))){
						alertNoMedicina();
						return;
					}else{
						codeResult = mp.get("01").substring(7,14);
					}
				}else{
					codeResult = mp.get("712");
				}


				// All three of 17, 10 and 21 must be present; codeResult may already hold a code
				// here even when the scan is rejected.
				if(Strings.isNullOrEmpty(mp.get("17"))||Strings.isNullOrEmpty(mp.get("10"))||Strings.isNullOrEmpty(mp.get("21"))){
					alertNoMedicina();
				}else{
					fechaCaducidadResult = mp.get("17");
					loteResult = mp.get("10");
					numeroSerieResult = mp.get("21");

					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}


			}
		}
	}

	/**
	 * Applies the same rules as resultDialog to raw text from the CameraX analyzer instead of a
	 * QRResult, so keeping the two in step means editing both.
	 */
	void resultDialogCameraX(String result) {
		if (result == null){
			final AlertDialog.Builder alertadd = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
			LayoutInflater factory = LayoutInflater.from(activity);

			final View view = factory.inflate(R.layout.custom_dialog_layout, null);

			TextView title = view.findViewById(R.id.dialog_title);
			TextView message = view.findViewById(R.id.dialog_message);
			Button positiveButton = view.findViewById(R.id.positive_button);

			title.setText(R.string.app_name);
			message.setText(R.string.not_read_code);
			positiveButton.setText(R.string.accept);

			alertadd.setView(view);
			final AlertDialog dialog = alertadd.create();

			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					activity.setHook(false);
					activity.restartCapture();
					activity.finish();
				}
			});

			dialog.show();
		} else {
			String textoQR = result;

			// Short text takes characters 6 to 12 as the code and clears the other fields; text
			// shorter than 13 characters is not a medicine.
			if(textoQR.length() <13){
				alertNoMedicina();
			}else if(textoQR.length() <15){
				textoQR = textoQR.substring(6,13);
				codeResult = textoQR;

				fechaCaducidadResult = "";
				loteResult = "";
				numeroSerieResult = "";

				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else{
				Map<String, String> mp = CodeInformation.obtenerDatos(textoQR);
				if(Strings.isNullOrEmpty(mp.get("712"))){
					if(Strings.isNullOrEmpty(mp.get("01"))){
						alertNoMedicina();
						return;
					}else{
						codeResult = mp.get("01").substring(7,14);
					}
				}else{
					codeResult = mp.get("712");
				}


				if(Strings.isNullOrEmpty(mp.get("17"))||Strings.isNullOrEmpty(mp.get("10"))||Strings.isNullOrEmpty(mp.get("21"))){
					alertNoMedicina();
				}else{
					fechaCaducidadResult = mp.get("17");
					loteResult = mp.get("10");
					numeroSerieResult = mp.get("21");

					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}


			}
		}
	}

	/**
	 * Shows the not-a-medicine message. Accept only dismisses. The dismiss listener then clears
	 * the hook, restarts capture and finishes the activity without setting a result here.
	 */
	private void alertNoMedicina(){
		final AlertDialog.Builder alertadd = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
		LayoutInflater factory = LayoutInflater.from(activity);

		final View view = factory.inflate(R.layout.custom_dialog_layout, null);

		TextView title = view.findViewById(R.id.dialog_title);
		TextView message = view.findViewById(R.id.dialog_message);
		Button positiveButton = view.findViewById(R.id.positive_button);

		title.setText(R.string.app_name);
		message.setText(R.string.codigo_no_medicina);
		positiveButton.setText(R.string.accept);

		alertadd.setView(view);
		final AlertDialog dialog = alertadd.create();

		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				activity.setHook(false);
				activity.restartCapture();
				activity.finish();
			}
		});

		dialog.show();
	}

	void setEmptyViewVisible(boolean visible) {
		if (visible) {
			retrieveView(R.id.v_empty).setVisibility(View.VISIBLE);
		} else {
			retrieveView(R.id.v_empty).setVisibility(View.GONE);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the preview's layout space while paused.
	 */
	void setSurfaceViewVisible(boolean visible) {
		if (visible) {
			surfaceView.setVisibility(View.VISIBLE);
		} else {
			surfaceView.setVisibility(View.INVISIBLE);
		}
	}
}
