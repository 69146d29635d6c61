/*
 * Shows the magnifier's settings screen from an XML preference resource and wires two entries to
 * outside apps: one opens an image viewer, the other opens the privacy policy page. The static
 * instance field points at the live screen from onCreate until onDestroy.
 */
package com.pelderex.faizan.magnifier;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.pelderex.faizan.hassan.magnifier.R;

/**
 * Settings screen built by the platform's preference framework; nothing is stored here beyond the
 * static reference.
 */
public class PreferenceActivi extends PreferenceActivity {
    /**
     * Static reference to the latest instance; it is cleared when that instance is destroyed.
     */
    public static PreferenceActivi instance;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        addPreferencesFromResource(R.xml.mag_preference);
        // findPreference returns null for a key absent from mag_preference, so both keys must
        // exist in that resource or onCreate throws here.
        findPreference("key_open_gallery").setOnPreferenceClickListener(new GalleryClickListener());
        findPreference("key_view_privacy_policy").setOnPreferenceClickListener(new PrivacyPolicyClickListener());
    }

    public void onDestroy() {
        super.onDestroy();
        // Comparing with this keeps a newer screen's reference when an older one is destroyed
        // after it.
        if (instance == this) {
            instance = null;
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
        public PrivacyPolicyClickListener() {
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            String str = "https://apps.example/privacy-policy.html";
            PreferenceActivi.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            // Returning true marks the click as handled.
            return true;
        }
    }

    public class GalleryClickListener implements Preference.OnPreferenceClickListener {
        public GalleryClickListener() {
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Any failure is swallowed, such as no app handling an image view intent, so the tap
            // then does nothing.
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setType("image/*");
                PreferenceActivi.this.startActivity(intent);
            } catch (Exception unused) {
            }
            return true;
        }
    }
}
