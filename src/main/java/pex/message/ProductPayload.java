/*
 * A request spec whose endpoint is built once from productId and type, and whose query parameters
 * are the caller's map as passed in.
 */
package pex.message;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ProductPayload extends PexRequest.RequestSpec {
  private final String productId;
  private final String type;
  private final Map data;
  private String payload;

  public ProductPayload(String productId, String type, Map data) {
    Intrinsics.checkNotNullParameter(productId, "productId");
    Intrinsics.checkNotNullParameter(type, "type");
    Intrinsics.checkNotNullParameter(data, "data");
    this.productId = productId;
    this.type = type;
    this.data = data;
    // Example: productId "p1" and type "t" give the endpoint "teg@p1:t".
    payload = "teg@"+productId+":"+type;
  }

  @Override
  public Map getQueryParams() {
    return data;
  }

  @Override
  public String getEndpoint() {
    return payload;
  }
}
