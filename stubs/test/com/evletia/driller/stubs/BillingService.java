/*
 * Stand-in for Google Play's billing service. It answers unpaid: nothing is owned (response 0 and
 * empty lists), and a buy hands out a real PendingIntent whose result never says paid. Only a
 * test's own call to setCharmOwned makes it report the lucky charm owned.
 */
package com.evletia.driller.stubs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

public class BillingService extends IInAppBillingService.Stub {
	private final Context context;
	private boolean charmOwned;

	public BillingService(Context context) {
		this.context = context;
	}

	/** For tests only: the charm counts as bought from now on. */
	public void setCharmOwned(boolean owned) {
		charmOwned = owned;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle bundle = new Bundle();
		if (charmOwned) {
			bundle.putInt("RESPONSE_CODE", 7);
			return bundle;
		}
		bundle.putInt("RESPONSE_CODE", 0);
		Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
		bundle.putParcelable("BUY_INTENT",
				PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> items = new ArrayList<>();
		ArrayList<String> data = new ArrayList<>();
		if (charmOwned) {
			items.add("lucky_charm");
			data.add("{\"productId\":\"lucky_charm\"}");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 0);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return bundle;
	}
}
