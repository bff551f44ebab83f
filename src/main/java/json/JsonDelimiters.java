/*
 * Encodes the three JSON array delimiters, open bracket, close bracket and comma, into bytes of
 * one chosen charset. The three arrays are built once in the constructor and exposed through
 * getters, so raw-byte JSON array framing needs no re-encoding on each use.
 */
package json;

import io.ktor.utils.io.charsets.CharsetJVMKt;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

final class JsonDelimiters {
   private final byte[] openBracket;
   private final byte[] closeBracket;
   private final byte[] comma;

   public JsonDelimiters(Charset charset) {
      super();
      Intrinsics.checkNotNullParameter(charset, "charset");
      byte[] bytes;
      // UTF-8 takes a direct string-to-bytes path, and every other charset gets a fresh encoder
      // for each delimiter because a CharsetEncoder keeps state. Each result is one byte in UTF-8
      // but can be longer in other charsets, such as two bytes per character in UTF-16LE.
      if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
         bytes = StringsKt.encodeToByteArray("[");
      } else {
         CharsetEncoder encoder = charset.newEncoder();
         Intrinsics.checkNotNullExpressionValue(encoder, "charset.newEncoder()");
         // Encodes the whole one-character string, from index 0 up to 1.
         bytes = CharsetJVMKt.encodeToByteArray(encoder, "[", 0, 1);
      }

      this.openBracket = bytes;
      if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
         bytes = StringsKt.encodeToByteArray("]");
      } else {
         CharsetEncoder encoder = charset.newEncoder();
         Intrinsics.checkNotNullExpressionValue(encoder, "charset.newEncoder()");
         bytes = CharsetJVMKt.encodeToByteArray(encoder, "]", 0, 1);
      }

      this.closeBracket = bytes;
      if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
         bytes = StringsKt.encodeToByteArray(",");
      } else {
         CharsetEncoder encoder = charset.newEncoder();
         Intrinsics.checkNotNullExpressionValue(encoder, "charset.newEncoder()");
         bytes = CharsetJVMKt.encodeToByteArray(encoder, ",", 0, 1);
      }

      this.comma = bytes;
   }

   /**
    * Returns the stored array itself, so a caller that writes into it changes the bytes that every
    * later caller sees.
    */
   public final byte[] getOpenBracket() {
      return this.openBracket;
   }

   public final byte[] getCloseBracket() {
      return this.closeBracket;
   }

   public final byte[] getComma() {
      return this.comma;
   }
}
