// Stand-in for the vendor push SDK's token cache (see PushSubscriber).
package com.zoho.wms.push;

public class PushTokenCache {
}
