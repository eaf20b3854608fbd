/*
 * Stand-in for CheckVersionLib 2.x's ForceUpdateListener, written for this project because the
 * library is not served by any registry. Setting one makes the update dialog impossible to
 * cancel; it is called when the user presses back on that dialog.
 */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
