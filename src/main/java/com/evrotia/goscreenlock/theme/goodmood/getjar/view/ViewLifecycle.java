package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.os.Bundle;

/**
 * Defines the lifecycle callbacks and methods that every themeable view needs.
 */
public interface ViewLifecycle {
    public void onStart();

    public void updateBackground();

    public void onPreviewData(Bundle bundle);
    
    public void onResume();

    public void onPause();
    
    public void onDestroy();

    public void onStop();

    /**
     * The bundle may be null, so implementations check before reading, as ThemePreviewView does.
     */
    public void onMessage(Bundle bundle);

    public void onCreate(Bundle bundle);
}
