// Stand-in for the Unity engine's UnityPlayerActivity (the engine is not here):
// a plain Activity, so that MainActivity runs without Unity's player view.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
