/*
 * Holds a token and a type and compares by value: two credentials are equal when their getToken()
 * results and their type strings match, compared null-safely. Subclasses construct through the
 * public marker constructor.
 */
package pex.message;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Credential {
  private final String token;
  private final String type;

  public Credential(String token, String type, DefaultConstructorMarker defaultConstructorMarker) {
    this(token, type);
  }

  public final String getType() {
    return type;
  }

  public String getToken() {
    return token;
  }

  public boolean equals(Object other) {
    boolean res;
    if(this==other) {
      return true;
    }
    if(!(other instanceof Credential)) {
      res = false;
    }
    else if(!Intrinsics.areEqual(getToken(), ((Credential)other).getToken())) {
      res = false;
    }
    else {
      res = Intrinsics.areEqual(type, ((Credential)other).type);
    }
    return res;
  }

  public int hashCode() {
    // Uses getToken(), so a subclass that overrides it changes the hash; a null token or type
    // throws here, though equals accepts them.
    return getToken().hashCode() * 0x1F + type.hashCode();
  }

  private Credential(String token, String type) {
    this.token = token;
    this.type = type;
  }
}
