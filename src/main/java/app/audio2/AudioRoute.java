/*
 * Represents an audio route as one of four value types, None, Speaker, Earpiece and Bluetooth,
 * each carrying a device name and a connected flag. The base class stores both values and exposes
 * them through final getters, while each nested class keeps its own copies, which drive its
 * equals, hashCode and toString. Two routes are equal only when their class, name and flag all
 * match, whereas isSameKind compares the class alone.
 */
package app.audio2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AudioRoute {
   /**
    * Set once by the constructor; each nested class passes the same name it stores in its own
    * field, so getDeviceName agrees with that class's equals and toString.
    */
   private final String deviceName;
   private final boolean connected;

   public final String getDeviceName() {
      return this.deviceName;
   }

   public final boolean isConnected() {
      return this.connected;
   }

   /**
    * Compares route kind only: a Speaker named A and a Speaker named B, one connected and one not,
    * are the same kind, yet equals on them returns false. Any argument that is not one of the four
    * nested classes, including null, gives false.
    */
   public final boolean isSameKind(Object other) {
      return this instanceof AudioRoute.None && other instanceof AudioRoute.None || this instanceof AudioRoute.Speaker && other instanceof AudioRoute.Speaker || this instanceof AudioRoute.Earpiece && other instanceof AudioRoute.Earpiece || this instanceof AudioRoute.Bluetooth && other instanceof AudioRoute.Bluetooth;
   }

   private AudioRoute(String deviceName, boolean connected) {
      this.deviceName = deviceName;
      this.connected = connected;
   }

   // Constructor reachable from the nested route classes.
   public AudioRoute(String deviceName, boolean connected, DefaultConstructorMarker marker) {
      this(deviceName, connected);
   }

   public static final class None extends AudioRoute {
      private final String deviceName;
      private final boolean connected;

      /**
       * The base constructor runs first, then the Kotlin null check rejects a null name with an
       * exception, so a constructed None never holds a null name.
       */
      public None(String bluetoothDeviceName, boolean connected) {
         super(bluetoothDeviceName, connected, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(bluetoothDeviceName, "bluetoothDeviceName");
         this.deviceName = bluetoothDeviceName;
         this.connected = connected;
      }

      // Default-argument constructor: bit 1 omits the name, bit 2 the connected flag.
      // No-argument constructor: both defaults.
      public None() {
         this(null, false, 3, null);
      }

      /**
       * Mask 3, passed by the no-argument constructor, yields the name "Bluetooth Device" and
       * connected false; mask 0 keeps both arguments, and mask 2 keeps the name but forces
       * connected to false.
       */
      public None(String bluetoothDeviceName, boolean connected, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? "Bluetooth Device" : bluetoothDeviceName, (mask & 2) != 0 ? false : connected);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof None)) {
            return false;
         } else {
            None route = (None)other;
            // Intrinsics.areEqual compares the names with equals and tolerates null, though the
            // constructor already excludes a null name.
            if (!Intrinsics.areEqual(this.deviceName, route.deviceName)) {
               return false;
            } else {
               return this.connected == route.connected;
            }
         }
      }

      @Override
      public int hashCode() {
         // Built from the same two fields as equals: for name "a" (hash 97) and connected false
         // this is 97 * 31 + 1237 = 4244, and with connected true Boolean.hashCode gives 1231, so
         // 4238.
         return this.deviceName.hashCode() * 31 + Boolean.hashCode(this.connected);
      }

      @Override
      public String toString() {
         // Uses the bluetooth-prefixed labels shared with Speaker and Earpiece; only
         // Bluetooth.toString prints deviceName and isConnected.
         return "NONE(bluetoothDeviceName=" + this.deviceName + ", bluetoothConnected=" + this.connected + ")";
      }
   }

   /**
    * Same shape as None; it equals only another Speaker with the same name and flag, and prints
    * with the SPEAKER label.
    */
   public static final class Speaker extends AudioRoute {
      private final String deviceName;
      private final boolean connected;

      public Speaker(String bluetoothDeviceName, boolean connected) {
         super(bluetoothDeviceName, connected, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(bluetoothDeviceName, "bluetoothDeviceName");
         this.deviceName = bluetoothDeviceName;
         this.connected = connected;
      }

      // Default-argument constructor: bit 1 omits the name, bit 2 the connected flag.
      // No-argument constructor: both defaults.
      public Speaker() {
         this(null, false, 3, null);
      }

      public Speaker(String bluetoothDeviceName, boolean connected, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? "Bluetooth Device" : bluetoothDeviceName, (mask & 2) != 0 ? false : connected);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Speaker)) {
            return false;
         } else {
            Speaker route = (Speaker)other;
            if (!Intrinsics.areEqual(this.deviceName, route.deviceName)) {
               return false;
            } else {
               return this.connected == route.connected;
            }
         }
      }

      @Override
      public int hashCode() {
         // Same formula as None.hashCode, so a Speaker and a None with equal name and flag share a
         // hash code while staying unequal.
         return this.deviceName.hashCode() * 31 + Boolean.hashCode(this.connected);
      }

      @Override
      public String toString() {
         return "SPEAKER(bluetoothDeviceName=" + this.deviceName + ", bluetoothConnected=" + this.connected + ")";
      }
   }

   /**
    * Same shape as None; it equals only another Earpiece with the same name and flag, and prints
    * with the EARPIECE label.
    */
   public static final class Earpiece extends AudioRoute {
      private final String deviceName;
      private final boolean connected;

      public Earpiece(String bluetoothDeviceName, boolean connected) {
         super(bluetoothDeviceName, connected, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(bluetoothDeviceName, "bluetoothDeviceName");
         this.deviceName = bluetoothDeviceName;
         this.connected = connected;
      }

      // Default-argument constructor: bit 1 omits the name, bit 2 the connected flag.
      // No-argument constructor: both defaults.
      public Earpiece() {
         this(null, false, 3, null);
      }

      public Earpiece(String bluetoothDeviceName, boolean connected, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? "Bluetooth Device" : bluetoothDeviceName, (mask & 2) != 0 ? false : connected);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Earpiece)) {
            return false;
         } else {
            Earpiece route = (Earpiece)other;
            if (!Intrinsics.areEqual(this.deviceName, route.deviceName)) {
               return false;
            } else {
               return this.connected == route.connected;
            }
         }
      }

      @Override
      public int hashCode() {
         return this.deviceName.hashCode() * 31 + Boolean.hashCode(this.connected);
      }

      @Override
      public String toString() {
         return "EARPIECE(bluetoothDeviceName=" + this.deviceName + ", bluetoothConnected=" + this.connected + ")";
      }
   }

   /**
    * Unlike the other three, its constructor parameter and printed labels use deviceName and
    * isConnected; the default constructor still gives "Bluetooth Device" and false.
    */
   public static final class Bluetooth extends AudioRoute {
      private final String deviceName;
      private final boolean connected;

      public Bluetooth(String deviceName, boolean connected) {
         super(deviceName, connected, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(deviceName, "deviceName");
         this.deviceName = deviceName;
         this.connected = connected;
      }

      // Default-argument constructor: bit 1 omits the name, bit 2 the connected flag.
      // No-argument constructor: both defaults.
      public Bluetooth() {
         this(null, false, 3, null);
      }

      public Bluetooth(String deviceName, boolean connected, int mask, DefaultConstructorMarker marker) {
         this((mask & 1) != 0 ? "Bluetooth Device" : deviceName, (mask & 2) != 0 ? false : connected);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Bluetooth)) {
            return false;
         } else {
            Bluetooth route = (Bluetooth)other;
            if (!Intrinsics.areEqual(this.deviceName, route.deviceName)) {
               return false;
            } else {
               return this.connected == route.connected;
            }
         }
      }

      @Override
      public int hashCode() {
         return this.deviceName.hashCode() * 31 + Boolean.hashCode(this.connected);
      }

      @Override
      public String toString() {
         return "BLUETOOTH(deviceName=" + this.deviceName + ", isConnected=" + this.connected + ")";
      }
   }
}
