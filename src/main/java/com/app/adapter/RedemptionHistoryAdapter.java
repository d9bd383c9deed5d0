/*
 * Formats one payout per row for the paging list, on three lines: the amount paid with the
 * currency sign, the record's ID, and its entry date.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.app.collection.GetRedemption;
import com.talnerix.action.AppConfig;

/**
 * Rows of the amounts paid out to the shopkeeper.
 */
public class RedemptionHistoryAdapter extends LoadMoreAdapter<GetRedemption> {

    public RedemptionHistoryAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    String rowText(GetRedemption item) {
        return "Amount Paid: " + AppConfig.SIGN_RS + item.AmountPaid
                + "\nID: " + item.TxnShopkeeper_SchoolID + "\n" + item.EntryDate;
    }
}
