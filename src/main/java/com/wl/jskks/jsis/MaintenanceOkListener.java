/*
 * Dialog button handler that finishes the activity stored as the app context, so that context must
 * be an Activity.
 */
package com.wl.jskks.jsis;

import android.app.Activity;
import android.content.DialogInterface;

// maintenance "确定": closes the activity
final class MaintenanceOkListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
      ((Activity) AppContextHolder.context).finish();
   }
}
