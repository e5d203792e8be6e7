/*
 * Handles the reply to the friends request sent by FacebookCommon.inviteFriends. It keeps the ids
 * of friends that list an Android device and puts them, together with a store link and the
 * invitation message, into the parameters of an app-request dialog. It then logs an invite event
 * and asks FacebookCommon to show the dialog. Nothing happens on an error, a changed active
 * session or an empty friend list.
 */
package fr.garritix.facebook;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventBuilder;

final class InviteCallback implements Request.Callback {

	/**
	 * The session the request was made with, compared against the active one when the reply
	 * arrives.
	 */
	private final Session session;
	private final String message, provenance;
	private FacebookCommon common;

    //----------------------------------------------------------------------------------------------------------------------------------	
	
	InviteCallback (FacebookCommon firstCommon, Session firstSession, String firstMessage, String firstProvenance){
		common = firstCommon;
		session = firstSession;
		message = firstMessage;
		provenance = firstProvenance;
	}
	
    //----------------------------------------------------------------------------------------------------------------------------------	
	
	@Override
	public final void onCompleted(Response response) {
		
		if(response.getError() == null){
			// Reference comparison: a reply for a session that was replaced in the meantime is
			// dropped.
			if (session == Session.getActiveSession()) {
				if (response != null) {
					JSONArray rawFriends = (JSONArray) response.getGraphObject().getProperty("data");
			    	
					// With no friends, no dialog is shown and no event is logged.
					if(rawFriends.length() > 0){
				        ArrayList<String> friendsWithAndroid = new ArrayList<String>();
						
						// A friend is added once for each Android device it lists, so a friend
						// with two Android entries appears twice in the suggestions.
						for (int i = 0; i < rawFriends.length(); i++) {
							JSONObject nextFriend = rawFriends.optJSONObject(i);
							
							if (nextFriend != null) {
								JSONArray devices = nextFriend.optJSONArray("devices");
								
								if (devices != null) {
									for (int j = 0; j < devices.length(); j++) {
										JSONObject nextDevice = devices.optJSONObject(j);
										
										if (nextDevice != null) {
											String os = nextDevice.optString("os");
											
											// The match is exact and case-sensitive; a device
											// whose os is "iOS" or absent is skipped.
											if (os != null && os.equals("Android")) {
												String fbId = nextFriend.optString("id");
					 
												friendsWithAndroid.add(fbId);
											}
										}
									}
								}
							}
						}
						
						Bundle requestParameters = new Bundle();
						requestParameters.putString("link", "https://play.google.com/store/apps/details?id=fr.garritix");
						requestParameters.putString("message", message);
	
						// extract the ids from the list.
						String commaSeparatedIds = TextUtils.join(",", friendsWithAndroid.toArray(new String[friendsWithAndroid.size()]));
						requestParameters.putString("suggestions", commaSeparatedIds);
						
						common.tracker.set("&cd", "FacebookCommon");
						// The action joins "invite " with the provenance, so provenance "menu"
						// logs "invite menu".
						common.tracker.send(new EventBuilder().setCategory("Facebook").setAction("invite " + provenance).build());
	
						// The "inviteDONE " prefix lets RequestDialogListener log completion as an
						// action separate from the "invite " event above.
						common.showRequestDialog("apprequests", requestParameters, "inviteDONE " + provenance);
					}
				}
			}
		}
	}
}
