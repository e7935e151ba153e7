/*
 * Fills two text fields from the launching intent's extras and keeps the same Bundle for the save
 * click. Save checks the fields, reads the company id from shared preferences and enqueues one
 * Retrofit call with every extra converted to text. Only a reply with a body shows the server
 * message and closes the screen. A missing body or a failed request shows a generic toast and
 * keeps the screen open.
 */
package com.dalvevio.access;

import android.app.Activity;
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
 * Edits one employee's name and password; the fingers, cards and actions from the extras go back
 * to the server unchanged.
 */
public class EditUser extends Activity {

	EditText nameInput, passwordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user);
		// The screen must be started with the employee extras; with none, getExtras returns null
		// and the lines below throw.
		final Bundle extras = getIntent().getExtras();
		nameInput = findViewById(R.id.user_name);
		passwordInput = findViewById(R.id.user_password);
		nameInput.setText(extras.getString("name"));
		passwordInput.setText(extras.getString("password"));

		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save(extras);
			}
		});
	}

	private void save(Bundle extras) {
		String name = nameInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (name.equals("") || password.equals("")) {
			Toast.makeText(this, "Please Fill Details", Toast.LENGTH_LONG).show();
			return;
		}
		// The key "comapnyid" must match, letter for letter, the key the company dialog writes, or
		// a null company id is sent.
		String companyid = getSharedPreferences("Shp_companyid", MODE_PRIVATE).getString("comapnyid", null);
		// Missing byte-array extras come through as null and reach Helper_note.toText that way.
		// Missing action extras become "0", because getInt defaults to 0.
		Call<Model_edit_response> call = new BaseUrl(this).apiServer().EDIT_RESPONSE_CALL(extras.getString("id"), name, password,
				Helper_note.toText(extras.getByteArray("finger1")), Helper_note.toText(extras.getByteArray("finger2")),
				Helper_note.toText(extras.getByteArray("finger3")), Helper_note.toText(extras.getByteArray("card1")),
				Helper_note.toText(extras.getByteArray("card2")), Helper_note.toText(extras.getByteArray("card3")),
				"", companyid, "", String.valueOf(extras.getInt("action1")),
				String.valueOf(extras.getInt("action2")), String.valueOf(extras.getInt("action3")));
		call.enqueue(new Callback<Model_edit_response>() {
			@Override
			public void onResponse(Call<Model_edit_response> call, Response<Model_edit_response> response) {
				// Retrofit leaves body null for a non-2xx status, so that case goes through the
				// failure path instead of being read.
				if (response.body() == null) {
					onFailure(call, new IOException("HTTP " + response.code()));
					return;
				}
				Toast.makeText(EditUser.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onFailure(Call<Model_edit_response> call, Throwable t) {
				Toast.makeText(EditUser.this, "Network Issue", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
