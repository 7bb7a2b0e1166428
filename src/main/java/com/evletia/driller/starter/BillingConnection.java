package com.evletia.driller.starter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * A class to connect the game with google play service for billing.
 * 
 */
class BillingConnection implements ServiceConnection {
	final AndroidStarter starter;

	BillingConnection(final AndroidStarter starter) {
		this.starter = starter;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clearing the field means callers see null after a disconnect and must check before each
		// use.
		AndroidStarter.billingService = null;
	}

	/**
	 * asInterface wraps the binder in the AIDL proxy, or returns the local object when the service
	 * runs in the same process.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Save how to reference our billing service.
		AndroidStarter.billingService = IInAppBillingService.Stub.asInterface(service);
	}
};
