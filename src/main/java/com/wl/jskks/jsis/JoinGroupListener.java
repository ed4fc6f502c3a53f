/*
 * Dialog button handler that opens the group link in LoginActivity.group with a view intent on the
 * stored app context.
 */
package com.wl.jskks.jsis;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// "加入q群": opens the group link
final class JoinGroupListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
      AppContextHolder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LoginActivity.group)));
   }
}
