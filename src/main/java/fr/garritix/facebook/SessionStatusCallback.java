/*
 * Copies the Facebook session state into FacebookCommon.sessionOpen each time the session reports
 * a change.
 */
package fr.garritix.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {

	private FacebookCommon common;

    //----------------------------------------------------------------------------------------------------------------------------------	
	
	SessionStatusCallback(FacebookCommon firstCommon){
		common = firstCommon;
	}
	
    //----------------------------------------------------------------------------------------------------------------------------------	
	
	//déterminer si la connexion est établie
	@Override
    public final void call(Session session, SessionState state, Exception exception) {
    	// Only the open and closed states change the flag, so transitional states keep the
    	// previous value; since the field starts false, it stays false until the first open.
    	if (state.isOpened()) {
    		common.sessionOpen = true;
        } 
    	else 
    		if (state.isClosed()) {
    			common.sessionOpen = false;
    		} 
    }
}
