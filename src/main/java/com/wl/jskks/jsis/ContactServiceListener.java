/*
 * Dialog button handler that starts a view intent for a QQ chat with the contact number in
 * LoginActivity.kfQq, using the stored app context.
 */
package com.wl.jskks.jsis;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// "联系客服" / "联系作者": opens a QQ chat with kfQq
final class ContactServiceListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
      AppContextHolder.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + LoginActivity.kfQq)));
   }
}
