/*
 * Defines the credit module's network accessor, inheriting all request behaviour from
 * NetworkAccess.
 */
package com.belrevio.jindouyun.networkaccess;

import com.soldano.taco.networkaccessor.NetworkAccess;

public class CreditNetworkAccessor extends NetworkAccess {
}
