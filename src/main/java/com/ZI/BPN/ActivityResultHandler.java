/*
 * Contract for receiving an activity result's request code, result code and data.
 */
package com.ZI.BPN;

import android.content.Intent;

public interface ActivityResultHandler  {

     void onActivityResult(int requestCode, int resultCode, Intent data);

}
