package com.norsalor.wallet.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ticket-shaped card that holds the fields of a ticket, a season card or the loyalty card.
 */
public class TicketView extends FrameLayout {

    public static final String TAG = "TicketView";

    public TicketView(Context context) {
        super(context);
    }

    public TicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
