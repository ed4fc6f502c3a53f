/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.wl.jskks.jsis;

import android.content.DialogInterface;

// "进入软件" and "取消"
final class DialogCloseListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
