package app.db.member;

import Oc.F_2;

import Pc.s_2;

import cd.l_2;

import dd.t_2;
import dd.u_2;

import java.util.Collection;
import java.util.Iterator;

final class ApproveMembersBinder extends u_2 implements l_2 {
   final String confId;
   final Collection userIds;

   ApproveMembersBinder(String confId, Collection userIds) {
      super(1);
      this.confId = confId;
      this.userIds = userIds;
   }

   /**
    * confId takes index 0, so each id binds one past its position. For example, ids [a, b] bind at
    * 1 and 2.
    */
   public final void bindUserIds(r2.e_2 $this$execute) {
      t_2.f($this$execute, "$this$execute");
      $this$execute.c(0, this.confId);
      Iterator iterator = this.userIds.iterator();

      for(int index = 0; iterator.hasNext(); ) {
         Object element = iterator.next();
         int position = index++;
         // Guards against index overflow.
         if (position < 0) {
            s_2.w();
         }

         // Elements must be Strings, or the cast throws ClassCastException.
         $this$execute.c(position + 1, (String)element);
      }

   }

   @Override
   public Object invoke(Object o) {
      this.bindUserIds((r2.e_2)o);
      return F_2.a;
   }
}
