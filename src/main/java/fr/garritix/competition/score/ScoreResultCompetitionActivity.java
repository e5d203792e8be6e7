/*
 * Shows the result of a finished competition test, records it, and offers Facebook invite, share
 * and challenge actions. onCreate reads the score, the bonus and the test index from the Intent
 * extras and saves a timestamped result. It then shows the formatted score with custom fonts and
 * animations, uploads the score when its whole part beats the stored best, and finally calls
 * initFacebook, which relies on scoreText already being set. Each of the three Facebook labels
 * acts directly when the inherited sessionOpen flag is true; otherwise it opens a session first
 * and repeats the same work inside the /me callback. awardAchievements submits to the test's
 * leaderboard and unlocks achievements based on score, bonus and total play minutes. The lifecycle
 * methods forward to the inherited uiHelper and record visible time in SettingsStore.
 */
package fr.garritix.competition.score;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;

import fr.garritix.R;
import fr.garritix.competition.TestActivityCompetition;
import fr.garritix.competition.TestListActivityCompetition;
import fr.garritix.facebook.FacebookCommon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Achievements;
import unnamed.EventBuilder;
import unnamed.ReportHelper;
import unnamed.ScoreReporter;
import unnamed.SettingsStore;
import unnamed.Tracker;
import unnamed.Analytics;

public class ScoreResultCompetitionActivity extends FacebookCommon {
	/**
	 * Set in onStart, and used to log the publish and challenge events.
	 */
	Tracker tracker2 = null;
	/**
	 * Score plus unit, built in onCreate and placed in the label texts and the share messages.
	 */
	String scoreText;
	/**
	 * Static, so all instances share it; onResume sets it and onPause subtracts it to measure
	 * visible time.
	 */
	private static long resumeTime;
	private float score;
	/**
	 * Progress value from the extras; only the value 1 unlocks the good-start achievement.
	 */
	private int bonus;
	/**
	 * Zero-based index, used both into test_list_item_tricardcompetition and to choose the
	 * leaderboard.
	 */
	int testIndex;

	@Override
    public void initFacebook(Bundle savedInstanceState) {
		super.initFacebook(savedInstanceState);
		
		TextView tv = null;
		tv = (TextView) findViewById(R.id.TextView04);
		TextView tv1 = null;
		tv1 = (TextView) findViewById(R.id.TextView05);
		// The share and challenge labels show the score in parentheses, so scoreText must already
		// be set.
		tv1.setText(getResources().getString(R.string.invite_from_competition) + " (" + getResources().getString(R.string.score_title) + "=" + scoreText + ")");
		TextView tv3 = null;
		tv3 = (TextView) findViewById(R.id.TextView06);
		tv3.setText(getResources().getString(R.string.challenge_text) + " (" + getResources().getString(R.string.score_title) + "=" + scoreText + ")");
		tv.setOnClickListener(new OnClickListener() {
		    public void onClick(final View v) {
				// sessionOpen is inherited. When it is false, the same invite is done only after a
				// session opens.
				if (sessionOpen) {
					inviteFriends("Competition");
				} 
				else {
					// Passing true allows the login UI. The callback runs on session state
					// changes, and only an opened session goes on to the /me request and the
					// invite.
					Session.openActiveSession(ScoreResultCompetitionActivity.this, true, new Session.StatusCallback() {
						// callback when session changes state
						public void call(Session session, SessionState state, Exception exception) {
							if (session.isOpened()) {
								// make request to the /me API
								Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
									public void onCompleted(GraphUser user, Response response) {
										inviteFriends("Competition");
									}
								});
							}
						}
					});
				}
		    }
		});
		tv1.setOnClickListener(new OnClickListener() {
		    public void onClick(final View v) {
				if (sessionOpen) {
					// The post name joins shareTitle with this test's entry, and the description
					// puts scoreText in place of the "xxx" placeholder in shareDescription2.
					String name = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareTitle) + ", " + ScoreResultCompetitionActivity.this.getResources().getStringArray(R.array.test_list_item_tricardcompetition)[testIndex];
					String caption = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription1);
					String description = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription2).replace("xxx", scoreText);
					// Uses the native share dialog when the installed Facebook app supports it;
					// otherwise it falls back to the web feed dialog.
					if (FacebookDialog.canPresentShareDialog(ScoreResultCompetitionActivity.this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
						// Publish the post using the Share Dialog
						FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(ScoreResultCompetitionActivity.this)
		                    .setLink("https://play.google.com/store/apps/details?id=fr.garritix")
		                    .setName(name)
		                    .setCaption(caption)
		                    .setPicture("https://lh4.ggpht.com/5Dt181qquB0_0JYqSAKDMQSigVYg6gFc_yG05L06P30Dvn8v8Bx6RPH6ZhSjhRTKaxr8=w300")
		                    .setDescription(description)
		                	.build();
					    // Registers the pending call with uiHelper so the dialog's result returns
					    // through the helper's lifecycle handling.
					    uiHelper.trackPendingDialogCall(shareDialog.present());
						tracker2.set("&cd","ScoreResultCompetitionActivity");
						tracker2.send(new EventBuilder()
				        	.setCategory("Facebook")
				        	.setAction("publish1")
						.build());
					}
					else {
						// The feed dialog gets the same link, name, caption, description and
						// picture as the native dialog.
						Bundle params = new Bundle();
					    params.putString("link", "https://play.google.com/store/apps/details?id=fr.garritix");
					    params.putString("name", name);
					    params.putString("caption", caption);
					    params.putString("description", description);
					    params.putString("picture", "https://lh4.ggpht.com/5Dt181qquB0_0JYqSAKDMQSigVYg6gFc_yG05L06P30Dvn8v8Bx6RPH6ZhSjhRTKaxr8=w300");
						
						tracker2.set("&cd","ScoreResultCompetitionActivity");
						tracker2.send(new EventBuilder()
				        	.setCategory("Facebook")
				        	.setAction("publish2")
						.build());
					    showRequestDialog("feed", params, "publish2DONE");
					}
				} 
				else {
					// Same share logic as the logged-in branch, run once the opened session's /me
					// request completes.
					Session.openActiveSession(ScoreResultCompetitionActivity.this, true, new Session.StatusCallback() {
						// callback when session changes state
						public void call(Session session, SessionState state, Exception exception) {
							if (session.isOpened()) {
								// make request to the /me API
								Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
									public void onCompleted(GraphUser user, Response response) {
										String name = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareTitle) + ", " + ScoreResultCompetitionActivity.this.getResources().getStringArray(R.array.test_list_item_tricardcompetition)[testIndex];
										String caption = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription1);
										String description = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription2).replace("xxx", scoreText);
										if (FacebookDialog.canPresentShareDialog(ScoreResultCompetitionActivity.this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
											// Publish the post using the Share Dialog
											FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(ScoreResultCompetitionActivity.this)
							                    .setLink("https://play.google.com/store/apps/details?id=fr.garritix")
							                    .setName(name)
							                    .setCaption(caption)
							                    .setPicture("https://lh4.ggpht.com/5Dt181qquB0_0JYqSAKDMQSigVYg6gFc_yG05L06P30Dvn8v8Bx6RPH6ZhSjhRTKaxr8=w300")
							                    .setDescription(description)
							                	.build();
										    uiHelper.trackPendingDialogCall(shareDialog.present());
											tracker2.set("&cd","ScoreResultCompetitionActivity");
											tracker2.send(new EventBuilder()
									        	.setCategory("Facebook")
									        	.setAction("publish1")
											.build());
										}
										else {
											Bundle params = new Bundle();
										    params.putString("link", "https://play.google.com/store/apps/details?id=fr.garritix");
										    params.putString("name", name);
										    params.putString("caption", caption);
										    params.putString("description", description);
										    params.putString("picture", "https://lh4.ggpht.com/5Dt181qquB0_0JYqSAKDMQSigVYg6gFc_yG05L06P30Dvn8v8Bx6RPH6ZhSjhRTKaxr8=w300");

											tracker2.set("&cd","ScoreResultCompetitionActivity");
											tracker2.send(new EventBuilder()
									        	.setCategory("Facebook")
									        	.setAction("publish2")
											.build());
										    showRequestDialog("feed", params, "publish2DONE");
										}
									}
								});
							}
						}
					});
				}
		    }
		});
		tv3.setOnClickListener(new OnClickListener() {
		    public void onClick(final View v) {
				if (sessionOpen) {
					String caption = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription1);
					// The message has three lines: title with the test name, description with the
					// score, then the caption.
					final String message = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareTitle) + ", " + ScoreResultCompetitionActivity.this.getResources().getStringArray(R.array.test_list_item_tricardcompetition)[testIndex] + "\n" + ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription2).replace("xxx", scoreText) + ".\n" + caption;

					Bundle params = new Bundle();
				    // FQL query for the user's friends who also use the app; their uids become the
				    // request suggestions.
				    params.putString("q", "SELECT uid, name, pic_square FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user=1");
				    
				    Request fqlRequest = new Request(Session.getActiveSession(),
			                "/fql", params, HttpMethod.GET, new Request.Callback() {
			            public void onCompleted(Response response) {
			                try {
			                	Bundle params = new Bundle();
								params.putString("message", message);
								params.putString("link", "https://play.google.com/store/apps/details?id=fr.garritix");

			                	// No graph object, for example after a failed request, means the
			                	// method returns and no dialog opens.
			                	if (response.getGraphObject() == null) {
			                		return;
			                	}
			                	JSONArray values = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
			    				// An empty data array makes getJSONObject(0) throw JSONException,
			    				// which is caught and printed, so no dialog opens.
			    				JSONObject element = values.getJSONObject(0);
								String ids = element.getString("uid");
			    				// Joins the uids with commas; three friends give "u1,u2,u3".
			    				for (int j = 1; j < values.length(); j++) {
				    				element = values.getJSONObject(j);
				    				ids += "," + element.getString("uid");
			    				}
								params.putString("suggestions", ids);

								tracker2.set("&cd","ScoreResultCompetitionActivity");
								tracker2.send(new EventBuilder()
						        	.setCategory("Facebook")
						        	.setAction("challenge")
								.build());
							    showRequestDialog("apprequests", params, "challengeDONE");
			                } catch (JSONException e) 
			                {
			                    e.printStackTrace();
			                }

			            }
			        });
				    
				    // Runs asynchronously, so the dialog opens from the callback after the
				    // response arrives.
				    Request.executeBatchAsync(fqlRequest);
				} 
				else {
					// Same challenge flow as the logged-in branch, started after login and the /me
					// request.
					Session.openActiveSession(ScoreResultCompetitionActivity.this, true, new Session.StatusCallback() {
						// callback when session changes state
						public void call(Session session, SessionState state, Exception exception) {
							if (session.isOpened()) {
								// make request to the /me API
								Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
									public void onCompleted(GraphUser user, Response response) {
										String caption = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription1);
										String message = ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareTitle) + ", " + ScoreResultCompetitionActivity.this.getResources().getStringArray(R.array.test_list_item_tricardcompetition)[testIndex] + "\n" + ScoreResultCompetitionActivity.this.getResources().getString(R.string.shareDescription2).replace("xxx", scoreText) + ".\n" + caption;
										Bundle params = new Bundle();
									    params.putString("q", "SELECT uid, name, pic_square FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user=1");
									    // Final copy, so the anonymous callback below can capture
									    // the message.
									    final String message1 = message;
									    
									    Request fqlRequest = new Request(Session.getActiveSession(),
								                "/fql", params, HttpMethod.GET, new Request.Callback() {
								            public void onCompleted(Response response) {
								                try {
								                	Bundle params = new Bundle();
													params.putString("message", message1);
													params.putString("link", "https://play.google.com/store/apps/details?id=fr.garritix");

								                	if (response.getGraphObject() == null) {
								                		return;
								                	}
								                	JSONArray values = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
								    				JSONObject element = values.getJSONObject(0);
													String ids = element.getString("uid");
								    				for (int j = 1; j < values.length(); j++) {
									    				element = values.getJSONObject(j);
									    				ids += "," + element.getString("uid");
								    				}
													params.putString("suggestions", ids);
													
													tracker2.set("&cd","ScoreResultCompetitionActivity");
													tracker2.send(new EventBuilder()
											        	.setCategory("Facebook")
											        	.setAction("challenge")
													.build());
												    showRequestDialog("apprequests", params, "challengeDONE");
								                } catch (JSONException e) 
								                {
								                    e.printStackTrace();
								                }

								            }
								        });
									    
									    Request.executeBatchAsync(fqlRequest);
									}
								});
							}
						}
					});
				}
		    }
		});
	}
	
	/**
	 * Nothing has to happen on session updates here.
	 */
	@Override
	public void onSessionUpdated() {
	}

	@Override
    public void awardAchievements() {
        
		//Leaderboards
    	if (score < 9999) {
        	if (testIndex == 0) {
            	Achievements.leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_illusion), (long) (score * 10));
        	}
        	else if (testIndex == 1) {
            	Achievements.leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_memorization), (long) (score * 10));
        	}
        	else if (testIndex == 2) {
            	Achievements.leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_rotation), (long) (score * 10));
        	}
        	else if (testIndex == 3) {
            	Achievements.leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_visualization), (long) (score * 10));
        	}
        	else if (testIndex == 4) {
            	Achievements.leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_perspective), (long) (score * 10));
        	}
    	}
        
		//Achievements
        if (bonus == 1) {
        	//Good start
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_good_start));
        }
        // The checks are independent, so thresholds add up: a score of 250 unlocks brain1, brain2
        // and brain3.
        if (score >= 50) {
        	//Brain1
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_brain1));
        }
        if (score >= 100) {
        	//Brain2
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_brain2));
        }
        if (score >= 200) {
        	//Brain3
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_brain3));
        }
        if (score >= 400) {
        	//Brain4
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_brain4));
        }
        if (score >= 600) {
        	//Brain5
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_brain5));
        }
        if (score >= 1000) {
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.singleScoreId));
        }

        //Play time achievements
        int playMinutes = SettingsStore.playMinutes(getApplicationContext());
        // Play-time thresholds add up too: 200 minutes unlocks smart mobile and smart tablet.
        if (playMinutes >= 60) {
        	//Smart mobile
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_smart_mobile));
        }
        if (playMinutes >= 180) {
        	//Smart tablet
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_smart_tablet));
        }
        if (playMinutes >= 300) {
        	//IQ gods
        	Achievements.unlocker.unlock(getApiClient(), getResources().getString(R.string.achievement_iq_gods));
        }
	}
	
	@Override
	public void onBackPressed() {
    	// Like the list button, back goes to the competition list and closes this screen.
    	Intent myIntent = new Intent(ScoreResultCompetitionActivity.this,
    			TestListActivityCompetition.class);
    	startActivity(myIntent);
    	finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_score_result_competition);
		
		Bundle bundle = this.getIntent().getExtras();
		// The keys come from TestActivityCompetition; a missing int or float key reads as 0.
		score = bundle.getFloat(TestActivityCompetition.scoreKey); 
		bonus = bundle.getInt(TestActivityCompetition.progressKey);
		testIndex = bundle.getInt("testCompetition");

    	
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRANCE);    
		// The stored test number is one-based (index 0 saves as 1), with a minute-precision
		// timestamp in the French locale.
		ReportHelper.saveResult(getApplicationContext(), testIndex+1, sdf.format(new Date()), score, bonus);

		getState().counter = 0;
		
        Button TestListActivityButton = (Button) findViewById(R.id.competitionListButton);
        TestListActivityButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	//Go to competition selection
            	Intent myIntent = new Intent(ScoreResultCompetitionActivity.this, TestListActivityCompetition.class);
                startActivity(myIntent);
                finish();
            }
        });
        TextView tv = (TextView)findViewById(R.id.textView01);
        tv.setText(getResources().getString(R.string.score_title));
        // The fonts are loaded from assets every time the screen is created.
        Typeface font = Typeface.createFromAsset(getApplication().getAssets(), "Outwrite.ttf");
        tv.setTypeface(font);
        Animation MyAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        MyAnimation.setDuration(800);
        tv.startAnimation(MyAnimation);

        TextView tv1 = (TextView)findViewById(R.id.textView02);
        // Must be set before initFacebook, which uses it in labels and share text.
        scoreText = ReportHelper.scoreFormat.format(score) + " " + getResources().getString(R.string.score_unit);
        tv1.setText(scoreText);
    	Typeface font1 = Typeface.createFromAsset(getApplication().getAssets(), "SegoePrint.ttf");
    	tv1.setTypeface(font1);
        Animation MyAnimation1 = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        MyAnimation1.setDuration(1200);
        tv1.startAnimation(MyAnimation1);
        
		//Global ranking
	    if ((int) score > ReportHelper.getBestScore(getApplicationContext())) {
	    	ScoreReporter.uploadScore(getApplicationContext(), 
	    							  SettingsStore.getUserId(getApplicationContext()), 
	    							  SettingsStore.getUserName(getApplicationContext()),
	    							  SettingsStore.getUserPhoto(getApplicationContext()),
	    							  (int) score);
	    }
	    
	    // Called last, once scoreText and the layout views exist.
	    initFacebook(savedInstanceState);
    }

	@Override
	public void onDestroy() {
        super.onDestroy();
        // The Facebook helper gets each lifecycle event after the superclass call.
        uiHelper.onDestroy();
	}

	@Override
    public void onResume() {
        super.onResume();
        uiHelper.onResume();
        SettingsStore.startSession(this);
        ScoreResultCompetitionActivity.resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
	public void onPause() {
        super.onPause();
        uiHelper.onPause();
		SettingsStore.stopTimer();
		// Adds the time since onResume to the stored play time that awardAchievements reads as
		// playMinutes.
		SettingsStore.recordTime(getApplicationContext(),System.currentTimeMillis() - ScoreResultCompetitionActivity.resumeTime);
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Assigned before any click can happen, so the Facebook handlers can log through it.
		tracker2 = Analytics.getInstance(this).getTracker(R.xml.app_tracker);
		Analytics.getInstance(this).register(this);		    
	}

	@Override
	public void onStop() {
		super.onStop();
		Analytics.getInstance(this).unregister(this);
	}

}
