/*
 * Buys one in-app product through the billing service held by AndroidStarter and records ownership
 * as a saved preference flag. purchaseLuckyCharm gets a buy intent and launches it through
 * AndroidStarter's activity. It then reads the request code, result code and result intent that
 * AndroidStarter stores. queryOwnedLuckyCharm asks the service for current purchases instead. Both
 * write and flush the "luckyCharm" key that GameHelper.isLuckyCharmOwned reads.
 */
package com.evletia.driller.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.evletia.driller.starter.AndroidStarter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingHelper {

	/**
	 * Request code used to launch the buy intent; the result branch below runs only when
	 * AndroidStarter's stored request code equals it.
	 */
	public static int REQUEST_CODE = 100001;
	public final String productId = "lucky_charm";
	public final String logTag = "bill";


	public void purchaseLuckyCharm() {
		try {
			// Arguments are billing API version 3, this app's package, the product, the in-app
			// item type and a fixed developer payload string.
			Bundle buyIntentBundle = AndroidStarter.billingService.getBuyIntent(
					3,
					AndroidStarter.appContext.getPackageName(), productId,
					"inapp",
					"up");
			Log.v(logTag, "The response from setting up the buyIntentBundle was " + getResponseCode(buyIntentBundle));
			if (getResponseCode(buyIntentBundle) == 7){//Item already owned
				GameHelper.preferences.putBoolean("luckyCharm", true);
				GameHelper.preferences.flush();
				return;
			} else {
				// Every response code other than 7 reaches this branch.
				PendingIntent pendingIntent = buyIntentBundle
						.getParcelable("BUY_INTENT");

				
				// An empty fill-in intent and zero flag mask, flag values and extra flags launch
				// the sender unchanged.
				AndroidStarter.activity.startIntentSenderForResult(pendingIntent
						.getIntentSender(), REQUEST_CODE, new Intent(), Integer
						.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
			}
		} catch (RemoteException e) {
			Log.e(logTag, "Error in creating the buy intent", e);
			e.printStackTrace();
		} catch (IntentSender.SendIntentException e) {
			Log.e(logTag, "Failed to send intent with activity", e);
			e.printStackTrace();
		}


		// Runs after the launch attempt, even after a caught exception, and reads whatever results
		// AndroidStarter currently holds.
		if (AndroidStarter.requestCode == REQUEST_CODE){
			int responseCode = 0;

			// Retrieve response data
			responseCode = AndroidStarter.resultIntent.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = AndroidStarter.resultIntent.getStringExtra("INAPP_PURCHASE_DATA");

			System.out.print("The response code from the purchase intent data was " + AndroidStarter.resultCode);

			// If the result is successful and response code is BILLING_RESPONSE_RESULT_OK
			if (AndroidStarter.resultCode == Activity.RESULT_OK && responseCode == 0) {
				Log.d(logTag, "Successful result code and response code");

				// Convert to JSON and retrieve product ID

				try {
					JSONObject jo = new JSONObject(purchaseData);
					// A missing productId key throws JSONException, so the flag below is then left
					// unset.
					String orderId = jo.getString("productId");
					Log.d(logTag, "You have purchased " + orderId);
					//At this point you can write data to internal storage to signify 
					//that the user has paid.
					GameHelper.preferences.putBoolean("luckyCharm", true);
					GameHelper.preferences.flush();

				} catch (JSONException e) {
					Log.e(logTag, "Failed to parse purchase data");

					e.printStackTrace();
				}

			}
		}

	}


	public boolean queryOwnedLuckyCharm(){
		try {
			Bundle ownedItems = AndroidStarter.billingService.getPurchases(
					3, AndroidStarter.activity.getPackageName(), "inapp", null);

			Log.v(logTag, "The response from setting up the ownedItemsBundle was " + getResponseCode(ownedItems));
			// Bundle.getInt returns 0 for a missing key, so a bundle without RESPONSE_CODE counts
			// as success here.
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> ownedSkus =
						ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList =
						ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

				// Only the first owned item is checked
				if (0 < purchaseDataList.size()){
					// Case-insensitive match on the first SKU; on a mismatch the stored flag is
					// left as it was, not cleared.
					if (ownedSkus.get(0).equalsIgnoreCase(productId)){
						Log.d(logTag, "Check was successful, play owns upgrade");
						//At this point you can write data to internal storage to signify 
						//that the user has paid.
						GameHelper.preferences.putBoolean("luckyCharm", true);
						GameHelper.preferences.flush();
						return true;
					}
					Log.e(logTag, "Did not find any purchased items with the name");
					return false;
				}

			}
		}catch (RemoteException e) {
			Log.e(logTag, "Not able to get the purchases from service");

			e.printStackTrace();
		}
		// Reached on a non-zero response, an empty purchase list or a RemoteException; none of
		// these clear a flag stored earlier.
		return false;
	}

	private int getResponseCode(Bundle bundle) {
		Object code = bundle.get("RESPONSE_CODE");

		if (code == null) {
			Log.d(logTag, "Bundle with null response code, assuming OK (known issue)");
			return 0;
		} else if (code instanceof Integer) {
			return ((Integer) code).intValue();
		} else if (code instanceof Long) {
			// A Long code is narrowed to int; any other type throws an unchecked exception that
			// neither caller catches.
			return (int) ((Long) code).longValue();
		} else {
			Log.e(logTag, "Unexpected type for bundle response code.");
			Log.e(logTag, code.getClass().getName());
			throw new RuntimeException("Unexpected type for bundle response code: " + code.getClass().getName());
		}
	}

}
