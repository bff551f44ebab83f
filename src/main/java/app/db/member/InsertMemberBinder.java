package app.db.member;

import Oc.F_2;

import app.meeting2.RequestType;

import cd.l_2;

import dd.t_2;
import dd.u_2;

final class InsertMemberBinder extends u_2 implements l_2 {
   final Long pkId;
   final String confId;
   final String userId;
   final app.db.member.StreamApiResult owner;
   final RequestType requestType;
   final long addedTime;

   InsertMemberBinder(Long pkId, String confId, String userId, app.db.member.StreamApiResult owner, RequestType requestType, long addedTime) {
      super(1);
      this.pkId = pkId;
      this.confId = confId;
      this.userId = userId;
      this.owner = owner;
      this.requestType = requestType;
      this.addedTime = addedTime;
   }

   /**
    * Indexes 0 to 4 follow the INSERT column list: pkId, confId, userId, requestType, addedTime.
    * Reordering either side swaps values between columns.
    */
   public final void bind(r2.e_2 $this$execute) {
      t_2.f($this$execute, "$this$execute");
      $this$execute.a(0, this.pkId);
      $this$execute.c(1, this.confId);
      $this$execute.c(2, this.userId);
      // requestType is stored as the adapter's encoded String. The status literals in the UPDATE
      // and SELECT statements must equal that text.
      $this$execute.c(3, (String)app.db.member.StreamApiResult.memberEntityAdapterOf(this.owner).getRequestTypeAdapter().encode(this.requestType));
      $this$execute.a(4, this.addedTime);
   }

   @Override
   public Object invoke(Object o) {
      this.bind((r2.e_2)o);
      return F_2.a;
   }
}
