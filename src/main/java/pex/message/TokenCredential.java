package pex.message;

import kotlin.jvm.internal.Intrinsics;

public final class TokenCredential extends Credential {
  public TokenCredential(String token) {
    // Every TokenCredential carries type "13". The token's null check runs only after the super
    // call has stored it.
    super(token, "13", null);
    Intrinsics.checkNotNullParameter(token, "token");
  }
}
