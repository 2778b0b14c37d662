/*
 * Reacts to a refreshed Firebase token by reading the new token into AppConstants.fcmRegId, saving
 * it through AppUtility and sending device info through SplashScreenActivity.
 */
package com.zensarix.debeers.util;

import com.zensarix.debeers.activity.SplashScreenActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.AppConstants;
import unnamed.AppUtility;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
		super.onTokenRefresh();
		try {
			// Both branches fetch the token and send device info; with an id already stored a null
			// token is not saved, otherwise an empty string is saved in its place so the stored
			// value is never null.
			if (AppUtility.getFcmRegId(this.getBaseContext()).trim().length() > 0) {

				AppConstants.fcmRegId = FirebaseInstanceId.getInstance().getToken(); // Refresh
				// token

				if (AppConstants.fcmRegId != null) {
					AppUtility.saveFcmRegId(this.getBaseContext(), AppConstants.fcmRegId);
				}

				SplashScreenActivity.sendDeviceInfo(this.getBaseContext());

			} else {

				AppConstants.fcmRegId = FirebaseInstanceId.getInstance().getToken();

				if (AppConstants.fcmRegId == null) {
					AppConstants.fcmRegId = "";
				}

				AppUtility.saveFcmRegId(this.getBaseContext(), AppConstants.fcmRegId);

				SplashScreenActivity.sendDeviceInfo(this.getBaseContext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
