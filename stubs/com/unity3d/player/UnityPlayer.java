// Stand-in for the Unity engine's UnityPlayer (the engine is not here):
// UnitySendMessage writes what the game's scripts would receive to the log, tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", "UnitySendMessage " + gameObject + "|" + methodName + "|" + message);
	}
}
