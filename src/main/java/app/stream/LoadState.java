/*
 * Models loading status as three stateless singletons, Idle, Loading and Refreshing, each reached
 * through its INSTANCE field. Each class has a private constructor, so comparisons can use either
 * identity or equals. equals accepts any object of the same class, hashCode is a fixed constant
 * per class, and toString yields the bare state name.
 */
package app.stream;

public interface LoadState
{
   public final static class Idle implements LoadState
   {
      public final static Idle INSTANCE = new Idle();

      /**
       * Private, so INSTANCE is the only Idle created through ordinary code.
       */
      private Idle()
      {
      }


      // : java.lang.Object
      @Override
      public boolean equals(Object o)
      {
         if (this == o) {
            return true;
         }
         // Any other Idle counts as equal because the class has no fields to compare.
         if (!(o instanceof Idle)) {
            return false;
         }
         return true;
      }

      // : java.lang.Object
      @Override
      public int hashCode()
      {
         // A constant is enough: all Idle objects are equal, so they must share one hash.
         return -207130095;
      }

      // : java.lang.Object
      @Override
      public String toString()
      {
         return "Idle";
      }
   }




   public final static class Loading implements LoadState
   {
      public final static Loading INSTANCE = new Loading();


      private Loading()
      {

      }


      // : java.lang.Object
      @Override
      public boolean equals(Object o)
      {
         if (this == o) {
            return true;
         }
         if (!(o instanceof Loading)) {
            return false;
         }
         return true;
      }

      // : java.lang.Object
      @Override
      public int hashCode()
      {
         return -72275489;
      }

      // : java.lang.Object
      @Override
      public String toString()
      {
         return "Loading";
      }
   }




   public final static class Refreshing implements LoadState
   {
      public final static Refreshing INSTANCE = new Refreshing();


      private Refreshing()
      {

      }


      // : java.lang.Object
      @Override
      public boolean equals(Object o)
      {
         if (this == o) {
            return true;
         }
         if (!(o instanceof Refreshing)) {
            return false;
         }
         return true;
      }

      // : java.lang.Object
      @Override
      public int hashCode()
      {
         return -2110381148;
      }

      // : java.lang.Object
      @Override
      public String toString()
      {
         return "Refreshing";
      }
   }
}
