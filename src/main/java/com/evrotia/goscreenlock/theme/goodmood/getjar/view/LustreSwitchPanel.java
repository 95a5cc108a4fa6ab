/*
 * Shows the row of switch icons and keeps it in step with SwitcherService purely through
 * broadcasts. Two receivers listen: one maps a change action to a switch id, finds that id's index
 * in switchIds and sets switchStates and the icon from STATUS1. The other answers failure actions
 * by sending an unlock broadcast that carries an intent for the matching Settings screen.
 * switchIds, switchStates and SwitchButtonRow.iconNames are index-aligned, so reordering one means
 * reordering all three. A click in SwitchButtonRow calls sendSwitchType and then
 * refreshSwitchIcon.
 */
package com.evrotia.goscreenlock.theme.goodmood.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.goodmood.getjar.switcher.ComponentChecker;
import com.evrotia.goscreenlock.theme.goodmood.getjar.switcher.SwitcherService;
import com.evrotia.goscreenlock.theme.goodmood.getjar.util.IntentLauncher;

/**
 * Top row of five quick-setting switches. It starts SwitcherService on construction and stops it
 * in onDestroy. Icons flip on click, then change broadcasts from the service set their confirmed
 * state.
 */
public final class LustreSwitchPanel extends BaseItemView
{

    // Switch type ids, in the same order as the icons of the row
    public int[] switchIds = {21, 20, 15, 5, 13};
    
    /**
     * One flag per entry of switchIds, at the same index; all start false, matching the "_off"
     * icons SwitchButtonRow sets first.
     */
    public boolean[] switchStates = new boolean[switchIds.length];
    
    /**
     * Reassigned on each failure broadcast; whatever that branch builds is the target placed in
     * the unlock broadcast.
     */
    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
    
    /**
     * Full screen width and 125*screenHeight/1280 high, e.g. 187 px on a 1920-high screen
     * (240000/1280 = 187.5, truncated).
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ThemeConfig.screenWidth, 125 * ThemeConfig.screenHeight / 1280, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    /**
     * Field initializers run in order after super(context), so getContext() is set and
     * layoutParams already exists; SwitchButtonRow reads panel.layoutParams in its constructor, so
     * this field must stay declared after layoutParams.
     */
    private SwitchButtonRow switchRow  = new SwitchButtonRow(this, getContext());
    
    /**
     * Kept in fields so onDestroy can unregister exactly these instances.
     */
    private BroadcastReceiver failedReceiver;
    private BroadcastReceiver switchReceiver;
    
    public LustreSwitchPanel(Context context)
    {
        super(context);
        setLayoutParams(layoutParams);
        addView(this.switchRow, this.layoutParams);
        // The service is started before the receivers are registered, and onDestroy stops it again.
        Intent switchStartIntent = new Intent();
        switchStartIntent.setClass(getContext(), SwitcherService.class);
        getContext().startService(switchStartIntent);
        IntentFilter switchIntentFilter = new IntentFilter();
        switchIntentFilter.addAction("lustre_switch_wifi_change");
        switchIntentFilter.addAction("lustre_switch_gprs_change");
        switchIntentFilter.addAction("lustre_switch_ringer_change");
        switchIntentFilter.addAction("lustre_switch_blue_tooth_change");
        switchIntentFilter.addAction("lustre_flash_light_change");
        // Maps each change action to a switch type id and updates only the icon whose switchIds
        // entry matches.
        switchReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    String action = intent.getAction();
                    if (bundle != null && action != null) {
                        // Bundle.getInt returns 0 when the key is missing, so a broadcast without
                        // STATUS1 sets the switch off.
                        int state1 = bundle.getInt("STATUS1");
                        try {
                            // -1 matches no entry of switchIds, so an unrecognised action leaves
                            // every state unchanged.
                            int switchId = -1;
                            if (action.equals("lustre_switch_wifi_change")) {
                                switchId = 21;
                            } else if (action.equals("lustre_switch_gprs_change")) {
                                switchId = 20;
                            } else if (action.equals("lustre_switch_brightness_change")) {
                                switchId = 14;
                            } else if (action.equals("lustre_switch_ringer_change")) {
                                switchId = 5;
                            } else if (action.equals("lustre_switch_blue_tooth_change")) {
                                switchId = 15;
                            } else if (action.equals("lustre_switch_airplane_change")) {
                                switchId = 19;
                            } else if (action.equals("lustre_switch_gps_change")) {
                                switchId = 11;
                            } else if (action.equals("lustre_switch_battery_change")) {
                                switchId = 16;
                            } else if (action.equals("lustre_switch_auto_sync_change")) {
                                switchId = 17;
                            } else if (action.equals("lustre_flash_light_change")) {
                                switchId = 13;
                            } else if (action.equals("lustre_switch_vibrate_change")) {
                                switchId = 6;
                            }
                            // Example: "lustre_switch_blue_tooth_change" gives id 15, found at
                            // index 2, whose icon name is "blue".
                            for (int i=0; i<switchIds.length; ++i)
                            {
                                if (switchId == switchIds[i])
                                {
                                    // Only a status of exactly 1 means on; any other value means
                                    // off.
                                    switchStates[i] = (state1 == 1);
                                    refreshSwitchIcon(i);
                                    // Ids in switchIds are distinct, so the first match is the
                                    // only one.
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Registered on getContext(); onDestroy must unregister with the same context.
        getContext().registerReceiver(switchReceiver, switchIntentFilter);
        IntentFilter failedFilter = new IntentFilter();
        failedFilter.addAction("lustre_failed_wifi_change");
        failedFilter.addAction("lustre_failed_apn_change");
        failedFilter.addAction("lustre_failed_bluth_change");
        failedFilter.addAction("lustre_failed_ring_change");
        // Chooses a Settings screen for the switch that failed and asks for an unlock that opens
        // it.
        failedReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    try {
                        if (action != null) {
                            // A fresh intent each time, so no earlier failure's screen is reused.
                            launchIntent = new Intent(Intent.ACTION_MAIN);
                            if (intent.getAction().equals("lustre_failed_wifi_change")) {
                                // check wifi
                                if (!(ComponentChecker.checkActivity(getContext(), "com.android.settings",
                                        "com.android.settings.wifi.WifiSettings")).equalsIgnoreCase("none")) {
                                    launchIntent.setClassName("com.android.settings",
                                            "com.android.settings.wifi.WifiSettings");
                                } else {
                                    launchIntent.setPackage("com.android.settings");
                                }
                                // The new-task flag lets the activity start from a non-activity
                                // context.
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if (intent.getAction().equals("lustre_failed_apn_change")) {
                                launchIntent.setPackage("com.android.settings");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if (intent.getAction().equals("lustre_failed_bluth_change")) {
                                if (!ComponentChecker.checkActivity(getContext(), "com.android.settings",
                                        "com.android.settings.bluetooth.BluetoothSettings").equalsIgnoreCase("none")) {
                                    launchIntent.setClassName("com.android.settings",
                                            "com.android.settings.bluetooth.BluetoothSettings");
                                } else {
                                    launchIntent.setPackage("com.android.settings");
                                }
                            } else if (intent.getAction().equals("lustre_failed_ring_change")) {
                                launchIntent.setPackage("com.android.settings");
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Type 3 goes with an Intent and 0 with none. The target is wrapped in
                            // a Bundle under "shareIntent".
                            Intent unlockIntent = new Intent(
                                    "com.evrotia.goscreenlock.unlock");
                            // The theme's own package name tells the receiver which theme sent the
                            // request.
                            unlockIntent.putExtra("theme", getContext().getPackageName());
                            if (launchIntent != null) {
                                unlockIntent.putExtra("type", 3);
                                Bundle shareIntentBundle = new Bundle();
                                shareIntentBundle.putParcelable("shareIntent", launchIntent);
                                unlockIntent.putExtra("shareIntent", shareIntentBundle);
                            } else {
                                unlockIntent.putExtra("type", 0);
                            }
                            // The three keys are sent explicitly with null String values rather
                            // than being left out.
                            unlockIntent.putExtra("action", (String) null);
                            unlockIntent.putExtra("pkgname", (String) null);
                            unlockIntent.putExtra("classname", (String) null);
                            // Broadcast with no permission or target package, so any registered
                            // receiver of this action gets it.
                            getContext().sendBroadcast(unlockIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            
        };
        getContext().registerReceiver(failedReceiver, failedFilter);
        // Runs 200 ms later through the view's message queue, after both receivers are registered.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.evrotia.goscreenlock.lustre.switch");
                Bundle bundle = new Bundle();
                // A state of 0 without a switch_type, unlike the 1 plus type that sendSwitchType
                // sends.
                bundle.putInt("switch_state", 0);
                intent.putExtras(bundle);
                getContext().sendBroadcast(intent);
            }
        }, 200);
    }

    /**
     * Called from SwitchButtonRow.onClick with the id stored in the icon's tag, one of switchIds.
     */
    public final void sendSwitchType(int switchType)
    {
        Intent intent = new Intent("com.evrotia.goscreenlock.lustre.switch");
        Bundle bundle = new Bundle();
        bundle.putInt("switch_state", 1);
        bundle.putInt("switch_type", switchType);
        intent.putExtras(bundle);
        getContext().sendBroadcast(intent);
    }
    
    /**
     * Index must be 0 to 4; e.g. index 0 with its state true loads the drawable named "wifi_on"
     * through IntentLauncher.getDrawableId.
     */
    void refreshSwitchIcon(int index)
    {
        String suffix = switchStates[index] ? "_on" : "_off";
        this.switchRow.icons[index].setImageResource(
            IntentLauncher.getDrawableId(getContext(), this.switchRow.iconNames[index] + suffix) );
    }
    
    /**
     * Empty because the constructor adds the switch row.
     */
    @Override
    protected final void buildViews()
    {
    }

    @Override
    public final void onResume()
    {
        
    }

    @Override
    public final void onCreate(Bundle state)
    {
        
    }

    @Override
    public final void onPause()
    {
        
    }

    @Override
    public final void onStart()
    {
        
    }

    /**
     * The null checks and resets mean a second call skips unregistering; unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public final void onDestroy()
    {
        if (failedReceiver != null) {
            getContext().unregisterReceiver(failedReceiver);
            failedReceiver = null;
        }
        if (switchReceiver != null) {
            getContext().unregisterReceiver(switchReceiver);
            switchReceiver = null;
        }
        // The stop request is sent on every call, even when both receivers were already null.
        Intent stopSwitchService = new Intent();
        stopSwitchService.setClass(getContext(), SwitcherService.class);
        getContext().stopService(stopSwitchService);
    }

    @Override
    public final void onMessage(Bundle state)
    {
    }

    @Override
    public final void onPreviewData(Bundle state)
    {
    }

}
