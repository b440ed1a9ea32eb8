/*
 * Dialog fragment that collects written feedback with a rating and sends both by mail.
 * onCreateDialog inflates the layout through onCreateView and wraps it in a Material alert dialog,
 * keeping the view so getView returns it. The rating arrives through setRating and the address
 * through the constructor; onSaveInstanceState stores both so a re-created fragment reads them
 * back in onCreateView. The send button builds an ACTION_SEND intent from the text, rating and
 * device details, aiming it at a Gmail activity when one matches.
 */
package com.ixvodor.hidephonenumbercontact.ratingdialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixvodor.hidephonenumbercontact.R;

import java.util.List;

public class MaterialFeedback extends DialogFragment {

	public float rating;
	private String deviceInfo;
	private static final String RATING_KEY = "rating";
	private static final String EMAIL_KEY = "email";
	/**
	 * Set in onCreateDialog; getView returns this instead of a view attached by the fragment.
	 */
	private View theDialogView;
	private EditText et_input;
	public String email;
	// Used when the fragment is re-created; the rating and address come back from the saved state.
	public MaterialFeedback() {
	}

	public MaterialFeedback(String email){
		this.email =email;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

		// Calls onCreateView directly with no container, so the inflated layout comes back
		// unattached and can become the dialog's content.
		theDialogView = onCreateView(LayoutInflater.from(requireActivity()), null, savedInstanceState);

		builder.setCancelable(false);
		builder.setView(theDialogView);
		return builder.create();

	}

	@Override
	public View getView() {
		return theDialogView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.lib_material_fragment_feedback,container);
		// A saved state, when present, overrides the rating set through setRating and the address.
		if (savedInstanceState != null) {
			this.rating = savedInstanceState.getFloat(RATING_KEY);
			this.email = savedInstanceState.getString(EMAIL_KEY);
		}

		Button maybeLater = rootView.findViewById(R.id.bt_maybeLater);
		maybeLater.setOnClickListener(v->dismiss());

		// Built each time the view is created and added to the end of the mail body, after the
		// feedback text.
		StringBuilder sb = new StringBuilder();
		sb.append("Device Info:");
		sb.append("\n OS Version: ").append(System.getProperty("os.version"))
				.append("(").append(Build.VERSION.INCREMENTAL).append(")");
		sb.append("\n OS API Level: ").append(Build.VERSION.SDK_INT);
		sb.append("\n Device: ").append(Build.DEVICE);
		sb.append("\n Model (and Product): ").append(Build.MODEL)
				.append(" (").append(Build.PRODUCT).append(")");
		deviceInfo = sb.toString();

		EditText feedback = rootView.findViewById(R.id.et_feedback);

		Button btFeedbackSend = rootView.findViewById(R.id.bt_feedbackSend);
		btFeedbackSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at click time: restoring the dialog's state after a rotation gives the field
				// a new buffer.
				Editable text = feedback.getText();
				int length = text == null ? 0 : text.length();
				if (v.getId() == R.id.bt_feedbackSend) {
					// The mail is sent only with at least 10 characters; shorter input gets the
					// field's error below.
					if (length >= 10) {
						Intent sendFeedback = new Intent(Intent.ACTION_SEND);
						String uriText;

						sendFeedback.setType("text/plain");
						// EXTRA_EMAIL takes an array of addresses; here it holds the single
						// address given.
						sendFeedback.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
						sendFeedback.putExtra(	Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" App Rating...!");
						// For rating 4.0 and text "Nice app!!", the body is
						// "Ratings:\n4.0\n\nFeedback:\nNice app!!\n\n" followed by the device info.
						uriText = 	"Ratings:" + "\n" + rating + "\n\n" + "Feedback:" + "\n" + text + "\n\n" + deviceInfo;
						sendFeedback.putExtra(Intent.EXTRA_TEXT, uriText);

						ResolveInfo resolved = null;

						// Prefer a Gmail activity if one can handle the intent
						List<ResolveInfo> resolveInfos = requireActivity().getPackageManager().queryIntentActivities(sendFeedback,0);
						// When several activities match, the last matching one in the list is
						// kept.
						for (ResolveInfo resolveInfo : resolveInfos) {
							if (resolveInfo.activityInfo.packageName.endsWith(".gm")
									||
									resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
								resolved = resolveInfo;
							}
						}

						if (resolved != null) {
							// Naming the class makes the intent explicit, so that activity opens
							// directly; otherwise the system picks a handler for the implicit
							// intent.
							sendFeedback.setClassName(resolved.activityInfo.packageName,resolved.activityInfo.name);
						}

						startActivity(sendFeedback);
						MaterialFeedback.this.dismiss();
					}
				}

				// Text under 10 characters leaves the dialog open with an error on the field; any
				// other case closes it.
				if (v.getId() == R.id.bt_feedbackSend && length < 10) {
					et_input = rootView.findViewById(R.id.et_feedback);
					et_input.setError("Please enter at least 10 characters.");
				} else {
					MaterialFeedback.this.dismiss();
				}

			}
		});
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored so a fragment re-created through the no-argument constructor regains both values
		// in onCreateView.
		outState.putFloat(RATING_KEY, rating);
		outState.putString(EMAIL_KEY, email);
	}

	/**
	 * Called by DialogManager before show; the value appears as a float in the mail, so 4 becomes
	 * "4.0".
	 */
	public void setRating(float rating) {
		this.rating = rating;
	}

}
