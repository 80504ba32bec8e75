/*
 * A SettingsStore named UiPreferencesManager holding one flag, whether system apps are listed; it
 * reads false until first set.
 */
package com.galratec.appsuninstaller;

import android.content.Context;

import com.evsalia.preferences.SettingsStore;

class UiPreferences extends SettingsStore {
    public UiPreferences(Context context) {
        super(context, "UiPreferencesManager");
    }

    public void setShowSystemApps(boolean show) {
        putBoolean("P_SHOW_SYSTEM_APPS", show);
    }

    public boolean isShowSystemApps() {
        return getBoolean("P_SHOW_SYSTEM_APPS", false);
    }
}
