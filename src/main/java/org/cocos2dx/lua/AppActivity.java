/*
 * The Cocos2d-x game activity. It hands each of its lifecycle steps to PlatformMiui: initPlatform
 * after creation, then resume, pause, stop and destroy.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.game.platform.PlatformMiui;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformMiui.initPlatform(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformMiui.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformMiui.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformMiui.onStop();
    }

    @Override
    protected void onDestroy() {
        // PlatformMiui.onDestroy runs before super.onDestroy, while the activity is not yet torn
        // down.
        PlatformMiui.onDestroy();
        super.onDestroy();
    }
}
