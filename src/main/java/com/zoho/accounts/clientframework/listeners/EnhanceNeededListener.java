package com.zoho.accounts.clientframework.listeners;

import com.zoho.accounts.clientframework.IAMTokenCallback;

/**
 * Told the outcome of a scope enhancement: the new token, or why it failed.
 */
public interface EnhanceNeededListener extends IAMTokenCallback {
}
