/*
 * Game activity that connects a Facebook session and runs the friend-invite flow. initFacebook
 * must run before onActivityResult or any invite, since it creates uiHelper and the tracker those
 * paths use. Session changes reach sessionOpen through SessionStatusCallback. inviteFriends asks
 * for the friend list asynchronously; InviteCallback filters it and calls showRequestDialog, and
 * RequestDialogListener then handles the dialog's outcome. Both callbacks log events through this
 * activity's tracker.
 */
package fr.garritix.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;
import com.google.example.games.basegameutils.BaseGameActivity;

import fr.garritix.R;

import unnamed.Analytics;
import unnamed.Tracker;

//gestion de l'invitation et de la connexion à Facebook

public class FacebookCommon extends BaseGameActivity {

	public UiLifecycleHelper uiHelper;			//gère la connexion à Facebook
	public boolean sessionOpen;					//sert à savoir si le joueur est connecté Facebook
    Tracker tracker = null;						//Google Analytics
    
    /**
     * Built at field initialisation with this activity, so it is ready to hand to the
     * UiLifecycleHelper in initFacebook.
     */
    private Session.StatusCallback statusCallback = new SessionStatusCallback(this);		//déclaration du callback appelé sur un changement d'état de la Session
    
	//----------------------------------------------------------------------------------------------------------------------------------	
	
    //initialise Facebook
	public void initFacebook(Bundle savedInstanceState){
    	// InviteCallback and RequestDialogListener read common.tracker directly, so it has to be
    	// set here before any invite starts.
    	tracker = Analytics.getInstance(this).newTracker(R.xml.track_tintelligence);
    	
		uiHelper = new UiLifecycleHelper(this, statusCallback);
		uiHelper.onCreate(savedInstanceState);
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------	
	
	@Override
	public void f(){
		
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------	
	
	@Override
	public void g(){
	    
	}
	
	//----------------------------------------------------------------------------------------------------------------------------------	
	
    //envoi d'invitations à d'autres personnes ayant des appareils Android
    public final void inviteFriends(String provenance){
    	
    	// The invitation text is read now and carried through InviteCallback into the dialog
    	// parameters.
    	String message = getResources().getString(R.string.invitationMessage);
    	
    	Session session = Session.getActiveSession();
    	
        // The callback captures this same session, so a reply that arrives after the active
        // session has changed can be ignored.
        Request request = Request.newGraphPathRequest(session, "me/friends", new InviteCallback(this, session, message, provenance));

        Bundle params = new Bundle();
        // Only names and device lists are requested; InviteCallback relies on the devices array to
        // pick out friends with an Android device.
        params.putString("fields", "name,devices");
        request.setParameters(params);
        
        // The request runs asynchronously, so this method returns before any dialog appears; the
        // reply arrives later in InviteCallback.onCompleted.
        Request.executeBatchAsync(request);
    }
	
    //----------------------------------------------------------------------------------------------------------------------------------	
    
    //affiche l'interface utilisée pour l'invitation
    public final void showRequestDialog(String message, Bundle data, String provenance) {
    	// The dialog is built from the data bundle prepared by InviteCallback and the active
    	// session; provenance goes to the listener so the logged event says where the invite
    	// began.
    	WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(FacebookCommon.this, Session.getActiveSession(), data))
            .setOnCompleteListener(new RequestDialogListener(this, provenance))
            .build();
    	
        // The fullscreen flag is set on the dialog window before show() so the dialog opens full
        // screen.
        Window dialog_window = requestsDialog.getWindow();
        
        //pour que l'interface soit un plein écran
        dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestsDialog.show();
    }
    	
    //----------------------------------------------------------------------------------------------------------------------------------	

    //something happened in my activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
        // The superclass, then the active session, then the helper each receive the same result,
        // in that order; an active session is expected to exist here.
        super.onActivityResult(requestCode, resultCode, data);

        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        
        // uiHelper is only assigned in initFacebook, so that method must have run before any
        // activity result comes back.
        uiHelper.onActivityResult(requestCode, resultCode, data, new ActivityResultCallback(this));
    }
}
