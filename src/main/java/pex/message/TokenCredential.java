/*
 * A credential for a non-null token whose type is always "13".
 */
package pex.message;

import kotlin.jvm.internal.Intrinsics;

public final class TokenCredential extends Credential {
  public TokenCredential(String token) {
    super(token, "13", null);
    Intrinsics.checkNotNullParameter(token, "token");
  }
}
