package app.db.member;

import android.content.Context;
import android.os.Build;

import app.fetch.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The StringResolver StringResolverFactory hands out. The name is the client platform, as the
 * meeting logs carry it in their "client" field (for example "Android 35"); lookup reads the app's
 * string resource of that name from the context given to the meeting module.
 */
final class StringResolverImpl implements StringResolver {
   StringResolverImpl() {
   }

   @Override
   public String getName() {
      return "Android " + Build.VERSION.SDK_INT;
   }

   /**
    * An id that names no string resource gives null.
    */
   @Override
   public String lookup(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      Context context = AppContextHolder.INSTANCE.getContext();
      int resId = context.getResources().getIdentifier(id, "string", context.getPackageName());
      return resId == 0 ? null : context.getString(resId);
   }
}
