/*
 * Builds the settings screen in code. A settings group holds the camera choice, rotation,
 * brightness, frame-rate and photos-folder entries; an extras group holds a store link; a help
 * group holds contact and about entries. The keyed entries persist to default SharedPreferences
 * themselves, so the list listeners only refresh their summaries. The photos folder has no key:
 * FolderSelectionActivity is started for request 0, and onActivityResult saves its reply under
 * photos_folder.
 */
package com.pelderex.faizan.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.pelderex.faizan.hassan.magnifier.R;
import com.pelderex.faizan.mirror.folderselectionlibrary.FolderSelectionActivity;

public class Settings1 extends PreferenceActivity {
	/**
	 * The default preferences file is the one the keyed preferences write to, so the summaries
	 * read here show the saved choices.
	 */
	public SharedPreferences prefs;
	public Context context;
	/**
	 * Index i holds the label for i*90 degrees; RotationChangeListener uses it to turn a stored
	 * index back into a label.
	 */
	public CharSequence [] rotationLabels = new CharSequence[4];
	public Preference photosFolderPref;
	/**
	 * Set to this in onCreate; the inner listeners use it to start activities.
	 */
	public Activity activity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	context = getApplicationContext();
        activity = this;
        prefs= PreferenceManager.getDefaultSharedPreferences(this);

        PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);

        PreferenceCategory mirrorSettings = new PreferenceCategory(this);
        mirrorSettings.setTitle(R.string.settings);
        root.addPreference(mirrorSettings);

        // Each camera becomes a 1-based label with a 0-based string value; two cameras give
        // entries "Camera 1", "Camera 2" and values "0", "1".
        int cameras = Camera.getNumberOfCameras();
        CharSequence[] entries = new CharSequence[cameras];
        CharSequence[] values = new CharSequence[cameras];
        Camera.CameraInfo info = new Camera.CameraInfo();
		int defaultValue = 0;
        for(int i=0; i<cameras; i++){
        	Camera.getCameraInfo(i, info);
        	entries[i] = "Camera " + (i+1) ;
        	values[i] = String.valueOf(i);
        	// The default is the last front-facing camera found, or 0 when none faces front.
        	if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
        		defaultValue = i;
        	}
        }
        
        // ListPreference stores entry values as strings, so the saved index is parsed, then
        // shifted by one for the summary.
        int cameraInUse = Integer.valueOf(prefs.getString("camera_in_use", String.valueOf(defaultValue)));

        ListPreference cameraInUse1 = new ListPreference(this);
        cameraInUse1.setEntries(entries);
        cameraInUse1.setEntryValues(values);
        cameraInUse1.setDialogTitle(R.string.camera_in_use);
        cameraInUse1.setKey("camera_in_use");
        cameraInUse1.setTitle(R.string.camera_in_use);
        cameraInUse1.setSummary("Camera " + (cameraInUse+1));
        cameraInUse1.setOnPreferenceChangeListener(new CameraChangeListener());
        mirrorSettings.addPreference(cameraInUse1);

        
        Resources res = this.getResources();
		rotationLabels[0] = "0" + res.getString(R.string.degrees);
		rotationLabels[1] = "90" + res.getString(R.string.degrees);
		rotationLabels[2] = "180" + res.getString(R.string.degrees);
		rotationLabels[3] = "270" + res.getString(R.string.degrees);
		//rotation
        ListPreference rotation = new ListPreference(this);        
        CharSequence [] rotationValues = new CharSequence[4];
        for(int i=0;i<4;i++){
        	rotationValues[i]=String.valueOf(i);
        }
        rotation.setEntries(rotationLabels);
        rotation.setEntryValues(rotationValues);
        rotation.setKey("rotation");
        rotation.setTitle(R.string.rotation);
        // "1" is the 90-degree entry; the summary below reads the same default, so an unset
        // preference still shows the 90-degree label.
        rotation.setDefaultValue("1");
        rotation.setSummary(rotationLabels[Integer.valueOf(prefs.getString("rotation","1"))]);
        rotation.setOnPreferenceChangeListener(new RotationChangeListener());
        mirrorSettings.addPreference(rotation);

        
      //max brightness
        CheckBoxPreference setBrightness = new CheckBoxPreference(this);        
        setBrightness.setTitle(R.string.maximum_brightness);
        setBrightness.setKey("set_brightness");
        // Checked by default until the user changes it; the same holds for high_fps below.
        setBrightness.setDefaultValue(true);
        setBrightness.setSummary(R.string.maximum_brightness_summary);
        mirrorSettings.addPreference(setBrightness);
        
        //high fps
        CheckBoxPreference highFps = new CheckBoxPreference(this);        
        highFps.setTitle(R.string.high_fps);
        highFps.setKey("high_fps");
        highFps.setDefaultValue(true);
        highFps.setSummary(R.string.high_fps_summary);
        mirrorSettings.addPreference(highFps);
        
        //Photos folder
        photosFolderPref = new Preference(this);
        photosFolderPref.setTitle(R.string.photos_folder);
        // The default folder is the app's external files directory plus /Mirror.
        // FolderClickListener uses the same default, so the summary and the picker agree.
        photosFolderPref.setSummary(prefs.getString("photos_folder",getApplicationContext().getExternalFilesDir(null).toString() + "/Mirror"));
        photosFolderPref.setOnPreferenceClickListener(new FolderClickListener());
        mirrorSettings.addPreference(photosFolderPref);
        
        //Extras
        PreferenceCategory extras = new PreferenceCategory(this);
        extras.setTitle(R.string.extras);
        root.addPreference(extras);
        
        //More free apps
        Preference moreFreeApps = new Preference(this);        
        moreFreeApps.setTitle(R.string.more_free_apps);
        moreFreeApps.setOnPreferenceClickListener(new MoreAppsClickListener());

        extras.addPreference(moreFreeApps);
        
        //Help
        PreferenceCategory help = new PreferenceCategory(this);
        help.setTitle(R.string.help);
        root.addPreference(help);
        
        //Developer contact
        Preference devContact = new Preference(this);        
        devContact.setTitle(R.string.contact_dev);
        devContact.setOnPreferenceClickListener(new ContactClickListener());

        help.addPreference(devContact);
        
      //About
        Preference about = new Preference(this);        
        about.setTitle(R.string.about);
        about.setOnPreferenceClickListener(new AboutClickListener());

        help.addPreference(about);
        
        
        this.setPreferenceScreen(root);
    }
    
    /**
     * The folder picker's answer to request 0 is stored as the photos folder and shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 matches FolderClickListener; a cancelled pick leaves the stored folder and the
        // summary unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String folder = data.getStringExtra("folder");
            prefs.edit().putString("photos_folder", folder).apply();
            photosFolderPref.setSummary(folder);
        }
    }

    public class CameraChangeListener implements Preference.OnPreferenceChangeListener{
		@Override
		public boolean onPreferenceChange(Preference arg0, Object arg1) {
			// The new value is the string index; adding one gives the label, so "1" shows "Camera
			// 2". Returning true lets the preference save the value.
			arg0.setSummary("Camera " + (Integer.parseInt((String)arg1)+1));
			return true;
		}
    }
    
    public class RotationChangeListener implements Preference.OnPreferenceChangeListener{
		@Override
		public boolean onPreferenceChange(Preference arg0, Object arg1) {
			// Maps the stored index string to its label; for example, "2" shows the 180-degree
			// label.
			arg0.setSummary(rotationLabels[Integer.parseInt((String)arg1)]);
			return true;
		}
    }
    
    public class FolderClickListener implements Preference.OnPreferenceClickListener{
		@Override
		public boolean onPreferenceClick(Preference arg0) {
			// Passes the current folder, or the same default as the summary, so the picker can
			// open at it.
			Intent selectFolder = new Intent(activity, FolderSelectionActivity.class);
			selectFolder.putExtra("folder", prefs.getString("photos_folder",getApplicationContext().getExternalFilesDir(null).toString() + "/Mirror"));
			startActivityForResult(selectFolder, 0);
			return false;
		}
    }
    
    public class MoreAppsClickListener implements Preference.OnPreferenceClickListener{
		@Override
		public boolean onPreferenceClick(Preference arg0) {
			try {
				// The exception is swallowed, so the tap does nothing when no installed app
				// handles the store link.
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:SampleDev")));
			} catch (Exception e) {
			}
			
			return false;
		}
    }
    
    public class ContactClickListener implements Preference.OnPreferenceClickListener{
		@Override
		public boolean onPreferenceClick(Preference arg0) {
			PackageInfo info;
			
			try {
				info = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);				
				  Intent i = new Intent(Intent.ACTION_SEND);
		            i.setType("plain/text");
		            i.putExtra(Intent.EXTRA_EMAIL,
		                    new String[]{"developer@mail.example"});
		            // The subject follows the form "<app name> <versionName> (<model>/Android
		            // <release>)", so each message carries the app version and device details.
		            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + info.versionName +
		            		" (" + Build.MODEL + '/' + "Android " + Build.VERSION.RELEASE + ")");
		            i.putExtra(Intent.EXTRA_TEXT, "");
		            activity.startActivity(i);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return false;
		}
    }
    
    public class AboutClickListener implements Preference.OnPreferenceClickListener{
		@Override
		public boolean onPreferenceClick(Preference arg0) {
			// Id 0 is the about dialog built in onCreateDialog; the activity creates the dialog
			// once and reuses it on later taps.
			showDialog(0);
			return false;
		}
    }
    
    @Override
    public Dialog onCreateDialog(int id) {
        // Stays null for any id other than 0, or when the package lookup fails, in which case no
        // dialog is shown.
        Dialog dialog = null;
			AlertDialog.Builder builder = null;
			PackageInfo info;
			try {
				switch(id) {
				case 0:
					info = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);
	                builder = new AlertDialog.Builder(this);
	                builder.setMessage(getString(R.string.app_name) + " version " + info.versionName + " - by SampleDev.")
	                        .setNeutralButton("Close", null);
	                dialog = builder.create();
	                break;
				default:
				}				
	        	} catch (PackageManager.NameNotFoundException e) {				
				e.printStackTrace();
			}
        return dialog;
    }

}
