/*
 * Starts the libGDX game inside an Android activity. Other code can read the activity, its
 * application context, the in-app billing service and the last activity result through public
 * static fields. onCreate initializes the game and then binds to the billing service.
 * billingService stays null until BillingConnection reports the connection, and it is set back to
 * null on disconnect.
 */
package com.evletia.driller.starter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evletia.driller.utils.DrillerGame;

public class AndroidStarter extends AndroidApplication {
	// Billing
	public static IInAppBillingService billingService;
	public static Context appContext;
	public static Activity activity;
	public static int resultCode, requestCode;
	public static Intent resultIntent;
	ServiceConnection billingConnection = new BillingConnection(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup the game configuration.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		// The wake lock keeps the screen on while the game runs. The accelerometer and compass are
		// not used.
		cfg.useWakelock = true;
		initialize(new DrillerGame(), cfg);

		// Keeping reference to the app in case activity context is needed.
		activity = this;
		appContext = getApplicationContext();

		// Binds to the billing service.
		bindService(new Intent(
				"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				billingConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Keeps the last activity result for the game to read.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each result overwrites the previous one, so only the latest request code, result code
		// and intent are kept.
		AndroidStarter.requestCode = requestCode;
		AndroidStarter.resultCode = resultCode;
		AndroidStarter.resultIntent = data;
	}
}
