/*
 * Reads three text fields on save and refuses to send if any field is empty. The request carries
 * the company id and empid from the "Shp_companyid" preferences and "0" for each of the three
 * actions. A reply with a body shows the server's message and finishes, which returns to the
 * employee list. A failure or a bodiless error status shows a network toast and leaves the fields
 * for another try.
 */
package com.dalvevio.access;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvevio.Api.BaseUrl;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new employee of the saved company. No fingerprint or card reader is reached from
 * here, so each finger and card goes as Helper_note's blank template.
 */
public class EnrollActivity extends Activity {

	EditText idInput, nameInput, passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enroll);
		idInput = findViewById(R.id.user_id);
		nameInput = findViewById(R.id.user_name);
		passwordInput = findViewById(R.id.user_password);

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		String id = idInput.getText().toString();
		String name = nameInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (id.equals("") || name.equals("") || password.equals("")) {
			Toast.makeText(this, "Please Fill Details", Toast.LENGTH_LONG).show();
			return;
		}
		SharedPreferences prefs = getSharedPreferences("Shp_companyid", MODE_PRIVATE);
		// One conversion is reused for all six finger and card slots, so each slot carries
		// identical text.
		String template = Helper_note.toText(new Helper_note().fp1);
		// Unset preferences make the company id and empid null in the request.
		Call<Res_Finger> call = new BaseUrl(this).apiServer().FINGER_CALL(id, name, password,
				template, template, template, template, template, template, "",
				prefs.getString("comapnyid", null), "", prefs.getString("empid", null), "0", "0", "0");
		call.enqueue(new Callback<Res_Finger>() {
			@Override
			public void onResponse(Call<Res_Finger> call, Response<Res_Finger> response) {
				// Retrofit gives a null body for a non-2xx status, so that case is shown as a
				// failure too.
				if (response.body() == null) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				Toast.makeText(EnrollActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onFailure(Call<Res_Finger> call, Throwable t) {
				Toast.makeText(EnrollActivity.this, "Network Issue", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
