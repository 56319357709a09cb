// Stand-in for TalkingData's account (not served): it logs each call with its values.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.d(TalkingDataGA.TAG, "setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountName(String name) {
        Log.d(TalkingDataGA.TAG, "setAccountName " + accountId + " " + name);
    }

    public void setLevel(int level) {
        Log.d(TalkingDataGA.TAG, "setLevel " + accountId + " " + level);
    }
}
