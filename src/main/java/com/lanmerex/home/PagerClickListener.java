/*
 * Callback that receives a Context and the DialogsKeyData of a clicked pager item.
 */
package com.lanmerex.home;

import android.content.Context;

import com.lanmerex.bean.DialogsKeyData;

public interface PagerClickListener {
    void onClick(Context context, DialogsKeyData dialogsKeyData);
}
