// Stand-in for the vendor push SDK's account kind of a subscription (see PushSubscriber).
package com.zoho.wms.push;

public enum PushAccountsState {
    SSO
}
