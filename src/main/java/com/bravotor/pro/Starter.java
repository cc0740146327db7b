/*
 * Serves as a start screen with three buttons, each opening a different activity through an
 * explicit Intent. onCreate binds the buttons and registers this activity as their shared click
 * listener. onClick then chooses the target by the clicked view's id.
 */
package com.bravotor.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Starter extends Activity implements View.OnClickListener{
	
	Button last, next, summer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starter);
		
		last = (Button) findViewById(R.id.last);
		next =  (Button) findViewById(R.id.next);
		summer = (Button) findViewById(R.id.summer);
		
		last.setOnClickListener(this);
		next.setOnClickListener(this);
		summer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any id other than these three falls through the switch and does nothing; this activity
		// is not finished, so Back returns here.
		switch (v.getId()){
		case (R.id.last) : 
			Intent accas = new Intent (this, MainActivityLastSeason.class);
			startActivity(accas);
			break;
		case (R.id.next):
			Intent nextSeason = new Intent (this, MainActivity.class);
			startActivity(nextSeason);
			break;
		case (R.id.summer) :
			Intent bts = new Intent (this, BTS.class);
			startActivity(bts);
			break;
		}
		
			
	}

}
