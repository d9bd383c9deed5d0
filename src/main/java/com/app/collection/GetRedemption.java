/*
 * Redemption record whose amount, ID and entry date are all held as strings.
 */
package com.app.collection;

public class GetRedemption {
    public String AmountPaid;
    public String TxnShopkeeper_SchoolID;
    public String EntryDate;
}
