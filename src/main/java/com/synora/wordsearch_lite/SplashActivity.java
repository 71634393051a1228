/*
 * Shows the title, then on a background thread waits 1.5 seconds, prepares the database file and
 * opens it through DatabaseAccessor. When that work finishes, it opens the home screen with a fade
 * and closes itself.
 */
package com.synora.wordsearch_lite;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.db.DataBaseHelper;
import com.db.DatabaseAccessor;

public class SplashActivity  extends Activity{

	private TextView titleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.splash_activity);
			
			titleView = (TextView)findViewById(R.id.textTitle);
			titleView.setText(Html.fromHtml("<font color=#EF1CD1>Word</font> <font color=#B30000>Search</font> <font color=#0041b2>Lite</font>"));
			
			new AsyncTask<String, String, String>(){

				@Override
				protected String doInBackground(String... params) {
					try {
						// The database setup runs on this same background thread only after the
						// 1500 ms pause.
						Thread.sleep(1500);
						// Set up the database file
						DataBaseHelper.manageDatabase(SplashActivity.this);
						
						DatabaseAccessor.initDB(SplashActivity.this);
						
					} catch (Exception e) {
						// Failures are only logged and onPostExecute still runs, so the home
						// screen opens even if database setup failed.
						e.printStackTrace();
					}
					return null;
				}
				
				@Override
				protected void onPostExecute(String result) {
					Intent i = new Intent(SplashActivity.this, HomeActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
					// Finishing removes the splash from the back stack, so pressing back on the
					// home screen does not return here.
					finish();
				}
			}.execute();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
