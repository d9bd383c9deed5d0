/*
 * Formats one card payment per row for the paging list: name, card, bill and discount with the
 * currency sign, remarks, and entry date on separate lines.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.app.collection.GetTransaction;
import com.talnerix.action.AppConfig;

/**
 * Rows of the shopkeeper's card payments.
 */
public class HistoryAdapter extends LoadMoreAdapter<GetTransaction> {

    public HistoryAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    String rowText(GetTransaction item) {
        // String concatenation prints any null field as "null".
        return item.FullName + "\nCard: " + item.CardID
                + "\nBill: " + AppConfig.SIGN_RS + item.BillAmount
                + "   Discount: " + AppConfig.SIGN_RS + item.DiscountAmount
                + "\nRemarks: " + item.Remarks + "\n" + item.EntryDate;
    }
}
