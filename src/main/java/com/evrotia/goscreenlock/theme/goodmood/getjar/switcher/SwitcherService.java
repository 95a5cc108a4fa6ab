package com.evrotia.goscreenlock.theme.goodmood.getjar.switcher;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

/**
 * Runs while LustreSwitchPanel is shown and answers its "lustre.switch" broadcasts: switch_state
 * 0 asks for the state of every switch, switch_state 1 toggles the switch with id switch_type.
 * Each state goes back as that switch's change action with STATUS1 1 (on) or 0 (off). A switch
 * the platform won't change first sends its failed action, then its unchanged state.
 */
public final class SwitcherService extends Service {
    // Switch type ids, as in LustreSwitchPanel.switchIds, and their change actions
    private static final int WIFI = 21, GPRS = 20, BLUETOOTH = 15, RINGER = 5, FLASHLIGHT = 13;
    private static final int[] TYPES = {WIFI, GPRS, BLUETOOTH, RINGER, FLASHLIGHT};
    private static final String[] ACTIONS = {"lustre_switch_wifi_change", "lustre_switch_gprs_change",
            "lustre_switch_blue_tooth_change", "lustre_switch_ringer_change", "lustre_flash_light_change"};

    private BroadcastReceiver switchReceiver;
    private CameraManager cameraManager;
    private CameraManager.TorchCallback torchCallback;
    /** The first camera with a flash unit, or null; torchOn is its torch state. */
    private String torchId;
    private boolean torchOn;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 23) {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                for (String id : cameraManager.getCameraIdList()) {
                    if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                        torchId = id;
                        break;
                    }
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            // Keeps torchOn right when another app turns the torch.
            torchCallback = new CameraManager.TorchCallback() {
                @Override
                public void onTorchModeChanged(String cameraId, boolean enabled) {
                    if (cameraId.equals(torchId)) {
                        torchOn = enabled;
                    }
                }
            };
            cameraManager.registerTorchCallback(torchCallback, null);
        }
        switchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("switch_state", 0) == 1) {
                    toggle(intent.getIntExtra("switch_type", -1));
                } else {
                    for (int type : TYPES) {
                        report(type, isOn(type));
                    }
                }
            }
        };
        registerReceiver(switchReceiver, new IntentFilter("com.evrotia.goscreenlock.lustre.switch"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(switchReceiver);
        if (torchCallback != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
        super.onDestroy();
    }

    private boolean isOn(int type) {
        switch (type) {
            case WIFI:
                return wifiManager().isWifiEnabled();
            case GPRS:
                // Readable by apps, though mobile data has no public switch.
                return Build.VERSION.SDK_INT >= 17
                        ? Settings.Global.getInt(getContentResolver(), "mobile_data", 0) == 1
                        : Settings.Secure.getInt(getContentResolver(), "mobile_data", 0) == 1;
            case BLUETOOTH:
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                return adapter != null && adapter.isEnabled();
            case RINGER:
                return audioManager().getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
            case FLASHLIGHT:
                return torchOn;
        }
        return false;
    }

    /**
     * Wi-Fi and Bluetooth turn on or off some time after the call is accepted, so an accepted
     * change reports the requested state.
     */
    private void toggle(int type) {
        boolean on = !isOn(type);
        boolean changed = false;
        String failedAction = null;
        switch (type) {
            case WIFI:
                failedAction = "lustre_failed_wifi_change";
                // Refused (false) for apps targeting Android 10 or later on such devices.
                changed = wifiManager().setWifiEnabled(on);
                break;
            case GPRS:
                failedAction = "lustre_failed_apn_change";
                break;
            case BLUETOOTH:
                failedAction = "lustre_failed_bluth_change";
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                try {
                    changed = adapter != null && (on ? adapter.enable() : adapter.disable());
                } catch (SecurityException e) {
                    // BLUETOOTH_CONNECT not granted (Android 12 and later)
                }
                break;
            case RINGER:
                failedAction = "lustre_failed_ring_change";
                try {
                    audioManager().setRingerMode(on ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
                    changed = true;
                } catch (SecurityException e) {
                    // Leaving or entering silent needs Do Not Disturb access (Android 7 and later)
                }
                break;
            case FLASHLIGHT:
                if (torchId != null) {
                    try {
                        cameraManager.setTorchMode(torchId, on);
                        torchOn = on;
                        changed = true;
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                return;
        }
        if (!changed && failedAction != null) {
            sendBroadcast(new Intent(failedAction));
        }
        report(type, changed ? on : !on);
    }

    private void report(int type, boolean on) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                sendBroadcast(new Intent(ACTIONS[i]).putExtra("STATUS1", on ? 1 : 0));
            }
        }
    }

    private WifiManager wifiManager() {
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private AudioManager audioManager() {
        return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }
}
