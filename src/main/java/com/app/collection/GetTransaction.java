/*
 * Gson fills these rows from the ResultEntities array by field name, so the fields keep the
 * server's spelling; every value is a string.
 */
package com.app.collection;

public class GetTransaction {
    public String TxnShopkeeper_CardID;
    public String BillAmount;
    public String DiscountAmount;
    public String EntryDate;
    public String IsCardNoManuallyEntered;
    public String CardID;
    public String StudentMasterCardAssignID;
    public String Remarks;
    public String FullName;
    public String ShopkeeperID;
}
