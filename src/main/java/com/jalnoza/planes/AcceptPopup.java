package com.jalnoza.planes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The privacy acceptance asked for on a first start. Its one button calls the listener, which
 * stores keyAccept and lets the preloader go on.
 */
public class AcceptPopup extends DialogFragment {
	public static final String keyAccept = "privacy_accepted";

	public interface IAcceptPopupListener {
		void onPositiveClick();
	}

	private IAcceptPopupListener listener;

	public void setListener(IAcceptPopupListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// keeps the listener when the activity is built again
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.accept_title)
				.setMessage(R.string.accept_message)
				.setPositiveButton(R.string.accept_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) listener.onPositiveClick();
					}
				})
				.create();
	}
}
