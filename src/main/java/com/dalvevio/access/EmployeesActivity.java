/*
 * Loads the company's users from the server and shows them as a searchable list. About 100 ms
 * after onCreate, a one-shot timer posts to a main-thread Handler, which clears the shared lists
 * and calls getCompanyInfo. That request sends the company id and password kept in the
 * "Shp_companyid" preferences; on success, getLogInfo fills OnlineLogList while loadUsers turns
 * each server record into a UserItem, feeds UsersList and redraws through showUsers. Missing or
 * rejected credentials, or a failed request, open CreateAlertDialog, whose OK button saves new
 * values and retries. A cancelled return from a started activity reloads everything the same way.
 */
package com.dalvevio.access;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevio.Api.ApiServer;
import com.dalvevio.Api.BaseUrl;
import com.dalvevio.app.OnlineLogList;
import com.dalvevio.app.UserItem;
import com.dalvevio.app.UsersList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmployeesActivity extends Activity implements SearchView.OnQueryTextListener{

	private ListView listView;
	private List<Map<String, Object>> mData;
	private SimpleAdapter adapter;
	private ArrayList<String> mData2;
	private TextPaint tp1,tp2,tp3;
	private TextView tv1,tv2,tv3;

	SearchView searchView;
	ArrayList<UserItem> userItems;
	AdapterSearchview adapterSearchview;
	List<String> list;
	ProgressDialog progressDialog;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String cmpname,password,companyid;
	String[] employeeNameList;
	String res;

	ArrayList<SearchPojo> pojolist=new ArrayList<SearchPojo>();
	/**
	 * Filled by the last successful user request and read by loadUsers; being static, it outlives
	 * this activity instance.
	 */
	public static ArrayList<Pojo_user_data> pojo_user_data;
	ArrayList<getlogDatum> getLoginfoData;
	/**
	 * Device ANDROID_ID, sent with every user request in getCompanyInfo.
	 */
	String Serialnumber;
	/**
	 * names, ids and entries are parallel lists: index i in each belongs to the same user, so they
	 * are always cleared and filled together.
	 */
	ArrayList<String> names=new ArrayList<>();
	ArrayList<String> ids=new ArrayList<>();
	ArrayList<String> entries=new ArrayList<>();
	UserItem userItemdata = null;
	/**
	 * authkey comes from a successful user response and must be set before getLogInfo sends it.
	 */
	String authkey,emp_id,group_id;


	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employees);

		prefs =getSharedPreferences("Shp_companyid", MODE_PRIVATE);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		searchView=findViewById(R.id.search);

		userItems=new ArrayList<UserItem>();
		list=new ArrayList<>();
		Serialnumber=Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);

		listView = this.findViewById(R.id.listView1);

		// Starting the timer before reading the preferences is harmless: its message is handled on
		// this thread only after onCreate returns, and getCompanyInfo re-reads the preferences
		// itself.
		TimerStart();

		// The key is spelled "comapnyid" in every read and write, so a rename must touch all of
		// them; each value stays null until CreateAlertDialog first saves it.
		companyid=prefs.getString("comapnyid",null);
		password=prefs.getString("password",null);
		// group_id takes the "empid" value, the same one getCompanyInfo sends as its device id
		// argument.
		group_id=prefs.getString("empid",null);

		userItems.clear();list.clear();pojolist.clear();
		names.clear(); ids.clear(); entries.clear();
		UsersList.getInstance().usersList.clear();

	}

	private Timer startTimer;
	private TimerTask startTask;
	Handler startHandler;

	/**
	 * The Handler is created here on the main thread, so handleMessage runs there, while the timer
	 * task runs on the Timer's own thread.
	 */
	public void TimerStart(){
		startTimer=new Timer();

		startHandler=new Handler(){
			@SuppressLint("HandlerLeak")
			@Override
			public void handleMessage(Message msg){

				list.clear();pojolist.clear();
				names.clear(); ids.clear(); entries.clear();

				UsersList.getInstance().usersList.clear();
				UsersList.getInstance().Clear();

				getCompanyInfo();

				super.handleMessage(msg);
			}
		};

		startTask=new TimerTask(){

			@Override
			public void run(){
				// Cancelling first turns the periodic schedule into a single run; without it,
				// getCompanyInfo would be requested every 100 ms.
				TimeStop();
				Message message=new Message();
				message.what=1;
				startHandler.sendMessage(message);
			}

		};

		// First run after 100 ms, then every 100 ms until TimeStop cancels it.
		startTimer.schedule(startTask,100,100);
	}

	/**
	 * Does nothing once the timer is already stopped, so repeated calls are harmless.
	 */
	public void TimeStop(){
		if (startTimer!=null){
			startTimer.cancel();
			startTimer=null;
			startTask.cancel();
			startTask=null;
		}
	}

	/**
	 * Switches on the result code, not the request code: any child returning RESULT_CANCELED,
	 * including after a back press, clears all lists and fetches users again; any other result
	 * leaves the screen as is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(resultCode){
			case RESULT_CANCELED:
				list.clear();pojolist.clear();
				userItems.clear();
				names.clear(); ids.clear(); entries.clear();
				UsersList.getInstance().Clear();
				getCompanyInfo();

				break;

			default:
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.employees, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.action_enroll:

				// Enrolling needs both saved credentials; if either is null, the credentials
				// dialog opens instead.
				if(companyid!=null && (password!=null)){
					Intent intent = new Intent(this,EnrollActivity.class);
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
				}else {
					CreateAlertDialog();
				}
				return true;

			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Rebuilds the displayed list from UsersList: each user becomes one entry of username and
	 * userid on two lines, e.g. username "A" and userid "17" give "A\n17", wrapped in a SearchPojo
	 * for AdapterSearchview. With no users, nothing is attached to the list view.
	 */
	public void showUsers() {

		list.clear();pojolist.clear();
		userItems.clear();
		names.clear(); ids.clear(); entries.clear();

		SearchPojo employeeName;

		int n=UsersList.getInstance().usersList.size();

		if(n<1)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", getString(R.string.txt_enrolinfo1));
			map.put("info", getString(R.string.txt_enrolinfo2));
		}else{
			for( int i=0;i<n;i++){
				UserItem person = UsersList.getInstance().usersList.get(i);
				names.add(person.username);
				ids.add(person.userid);
			}

			for(int l=0; l<names.size(); l++){
				entries.add(names.get(l)+"\n"+ids.get(l));
			}

			for(int i=0; i<names.size(); i++){
				employeeName=new SearchPojo(entries.get(i));
				pojolist.add(employeeName);

			}

			adapterSearchview= new AdapterSearchview(this,pojolist);
			listView.setAdapter(adapterSearchview);
			// The search listener is registered only after the adapter is assigned, so
			// onQueryTextChange always has an adapter to filter.
			searchView.setOnQueryTextListener(this);

		}


	}

	/**
	 * Asks for company id and password. OK with either field empty re-opens the dialog and shows a
	 * toast; with both filled, it saves them, sets "deviceid" and "empid" to empty strings and
	 * retries getCompanyInfo.
	 */
	public void CreateAlertDialog(){

		AlertDialog.Builder alertbox = new AlertDialog.Builder (this);

		LinearLayout ll_alert_layout=new LinearLayout(this);
		ll_alert_layout.setOrientation(LinearLayout.VERTICAL);

		final EditText ed_input =new EditText(this);
		final EditText pass_input=new EditText(this);

		ed_input.setHint("Cmp_id");
		pass_input.setHint("password");

		ll_alert_layout.addView(ed_input);
		ll_alert_layout.addView(pass_input);


		alertbox.setTitle("Set Company Id");
		alertbox.setMessage("Enter your company id & Password");
		alertbox.setView(ll_alert_layout);

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

				String input_text=ed_input.getText().toString();

				String input_pass=pass_input.getText().toString();

				if(!input_text.equalsIgnoreCase("") && !(input_pass.equalsIgnoreCase("")))
				{

					companyid=input_text;
					password=input_pass;
					String device_id="";
					emp_id="";
					editor=getSharedPreferences("Shp_companyid", MODE_PRIVATE).edit();
					editor.putString("comapnyid",companyid);
					editor.putString("password",password);
					editor.putString("deviceid",device_id);
					editor.putString("empid",emp_id);
					// commit writes synchronously, so getCompanyInfo below reads the new values
					// back from the preferences.
					editor.commit();
					getCompanyInfo();
				}else {

					// ask again until both values are filled in
					CreateAlertDialog();
					Toast.makeText(EmployeesActivity.this, "Please Fill Details", Toast.LENGTH_LONG).show();
				}
			}
		});
		alertbox.show();
	}

	/**
	 * Reads company id, password and the "empid" value fresh from the preferences and sends them
	 * with the ANDROID_ID; the local password shadows the field. The local progress dialog blocks
	 * touches outside it until a callback dismisses it.
	 */
	private void getCompanyInfo(){

		pojolist.clear();
		list.clear();
		names.clear(); ids.clear(); entries.clear();

		ProgressDialog progressDialog;
		progressDialog=new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("Please wait...");
		progressDialog.show();

		prefs = getSharedPreferences("Shp_companyid", MODE_PRIVATE);
		String cmpid=prefs.getString("comapnyid",null);
		String password=prefs.getString("password",null);
		String deviceid=prefs.getString("empid",null);

		BaseUrl base=new BaseUrl(this);
		// Each timeout is 80 seconds, so a stalled server can keep the progress dialog up for that
		// long per phase.
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
				.connectTimeout(80, TimeUnit.SECONDS)
				.readTimeout(80, TimeUnit.SECONDS)
				.writeTimeout(80, TimeUnit.SECONDS);
		Retrofit.Builder builder = new Retrofit.Builder()
				.baseUrl(base.baseURL)
				.addConverterFactory(GsonConverterFactory.create());
		builder.client(httpClient.build());
		Retrofit retrofit = builder.build();
		ApiServer apiServer = retrofit.create(ApiServer.class);
		Call<Pojo_user_reaposne> user_reaposneCall = apiServer.USER_RESPONSE_CALL(cmpid,password,deviceid,Serialnumber);
		user_reaposneCall.enqueue(new Callback<Pojo_user_reaposne>() {
			@Override
			public void onResponse(Call<Pojo_user_reaposne> call, Response<Pojo_user_reaposne> response) {

				progressDialog.dismiss();
				// A response without a body, such as an HTTP error, is handled like a network
				// failure: the message becomes e.g. "HTTP 500" and the credentials dialog opens.
				if(response.body()==null){
					onFailure(call, new IOException("HTTP "+response.code()));
					return;
				}
				res=response.body().getMessage();

				// Any message other than "success", in any letter case, is treated as rejected
				// credentials.
				if(res.equalsIgnoreCase("success")){

					pojo_user_data=(ArrayList<Pojo_user_data>)response.body().getData();
					cmpname=response.body().getCompany_name();
					// authkey is kept in the field for getLogInfo and also saved under "authkey".
					authkey=response.body().getAuthKey();

					editor=getSharedPreferences("Shp_companyid", MODE_PRIVATE).edit();
					editor.putString("authkey",authkey);
					editor.commit();

					// getLogInfo only enqueues its request, so loadUsers runs before the log
					// response arrives.
					getLogInfo();

					loadUsers();

				}else {

					// ask again for the company id and password
					CreateAlertDialog();
					Toast.makeText(EmployeesActivity.this, "Invalid Authentication", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onFailure(Call<Pojo_user_reaposne> call, Throwable t) {

				progressDialog.dismiss();

				Toast.makeText(EmployeesActivity.this, "Network Issue: "+t.getMessage(), Toast.LENGTH_SHORT).show();
				CreateAlertDialog();

			}
		});
	}

	/**
	 * Byte fields arrive as comma-separated signed values, e.g. "12,-5,100" becomes {12, -5, 100},
	 * the form Helper_note.toText writes. A value outside -128..127 or an empty item makes
	 * Byte.parseByte throw NumberFormatException, and each action field must parse as an int.
	 */
	private void loadUsers() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				for(Pojo_user_data user:pojo_user_data){

						userItemdata = new UserItem();

						userItemdata.setCompanyname(cmpname);
						userItemdata.setStatus(user.getStatus());
						userItemdata.setUpdateddate(user.getUpdatedDate());
						userItemdata.setInactivedate(user.getInactiveDate());
						userItemdata.setUsername(user.getUserName());
						userItemdata.setPassword(user.getUserPassword());
						userItemdata.setEmpid(user.getPin_number());

						// pin and name are overwritten on each pass, so after the loop they hold
						// the last user's values.
						editor=getSharedPreferences("Shp_companyid", MODE_PRIVATE).edit();
						editor.putString("pin",user.getPin_number());
						editor.putString("name",user.getUserName());
						editor.commit();

						userItemdata.setUserid(user.getUserId());

						String[]enlcarray=user.getEnlcon1().split(",");
						byte[] enlcbytes=new byte[enlcarray.length];
						int countenlc=0;
						for(String data:enlcarray){
							enlcbytes[countenlc++] = Byte.parseByte(data);
						}
						String[]enlcarray2=user.getEnlcon2().split(",");
						byte[] enlcbytes2=new byte[enlcarray2.length];
						int countenlc2=0;
						for(String data:enlcarray2){
							enlcbytes2[countenlc2++] = Byte.parseByte(data);
						}
						String[]enlcarray3=user.getEnlcon3().split(",");
						byte[] enlcbytes3=new byte[enlcarray3.length];
						int countenlc3=0;
						for(String data:enlcarray3){
							enlcbytes3[countenlc3++] = Byte.parseByte(data);
						}

						userItemdata.setEnlcon1(enlcbytes);
						userItemdata.setEnlcon2(enlcbytes2);
						userItemdata.setEnlcon3(enlcbytes3);

						userItemdata.setAction1(Integer.parseInt(user.getAction1()));
						userItemdata.setAction2(Integer.parseInt(user.getAction2()));
						userItemdata.setAction3(Integer.parseInt(user.getAction3()));

						byte[] bytes = null;
						// The literal text "null", in any case, means no finger is stored and
						// leaves that array null; the three enlcon fields have no such case and
						// must hold numbers.
						if(!user.getFinger1().equalsIgnoreCase("null")) {

							String[] dataArray = user.getFinger1().split(",");
							bytes = new byte[dataArray.length];

							int count = 0;
							for (String data : dataArray) {
								bytes[count++] = Byte.parseByte(data);
							}
							userItemdata.setFp1(bytes);
						}

						byte[]bytes2=null;
						if(!user.getFinger2().equalsIgnoreCase("null")) {
							String[]dataArray2=user.getFinger2().split(",");
							bytes2=new byte[dataArray2.length];

							int count2=0;
							for(String data:dataArray2){
								bytes2[count2++] = Byte.parseByte(data);
							}
						}
						byte[]bytes3=null;
						if(!user.getFinger3().equalsIgnoreCase("null")) {
							String[]dataArray3=user.getFinger3().split(",");
							bytes3=new byte[dataArray3.length];

							int count3=0;
							for(String data:dataArray3){
								bytes3[count3++] = Byte.parseByte(data);
							}
						}

						userItemdata.setFp1(bytes);
						userItemdata.setFp2(bytes2);
						userItemdata.setFp3(bytes3);

						// Each item joins userItems, that list is passed to UsersList, and
						// showUsers redraws from UsersList on every pass.
						userItems.add(userItemdata);
						UsersList.getInstance().AppendUsers(userItems);

						showUsers();

				}

			}
		});
	}

	/**
	 * Returning false lets the SearchView run its default submit action; filtering already happens
	 * as the text changes.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	/**
	 * Filters on every text change; false leaves the SearchView's default suggestion behaviour in
	 * place.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		adapterSearchview.filter(newText);
		return false;
	}


	/**
	 * Fetches login records for the saved company id with the current authkey and appends each one
	 * to the shared OnlineLogList; it is skipped when no company id is saved.
	 */
	private void getLogInfo() {

		SharedPreferences prefs = getSharedPreferences("Shp_companyid", MODE_PRIVATE);
		String inputValue = prefs.getString("comapnyid", null);

		if(inputValue!=null)
		{
			ApiServer apiServer= new BaseUrl(this).apiServer();
			Call<Getlogresponse> loginforesponseCall=apiServer.getLogInfo(inputValue,authkey);
			loginforesponseCall.enqueue(new Callback<Getlogresponse>() {
				@Override
				public void onResponse(Call<Getlogresponse> call, Response<Getlogresponse> response) {
					// A missing body is reported through onFailure, which only shows a toast.
					if (response.body()==null) {
						onFailure(call, new IOException("HTTP "+response.code()));
						return;
					}
					if (response.body().getStatus().equalsIgnoreCase("success")) {
						getLoginfoData=(ArrayList<getlogDatum>)response.body().getData();
						// A non-success status or an empty list appends nothing and shows no
						// message.
						if (getLoginfoData.size()>0){
							for (getlogDatum infodata:getLoginfoData)
							{
								  // The record id is converted to text; the blank and "1"
								  // arguments are the same for every record.
								  OnlineLogList.getInstance().Append(String.valueOf(infodata.getId()), infodata.getUserId(), "", infodata.getLoginTime(),
										infodata.getLogoutTime(),"1","");
							}

						}

					}

				}

				@Override
				public void onFailure(Call<Getlogresponse> call, Throwable t) {
					Toast.makeText(EmployeesActivity.this, "Network Issue datainfo", Toast.LENGTH_SHORT).show();

				}
			});

		}
	}

}
