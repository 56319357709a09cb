// Stand-in for the CSJ ad SDK's interstitial: it renders at the slot's accepted size, and a shown
// ad is closed by the player.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
        void onAdDismiss();
    }

    private final AdSlot slot;
    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(AdSlot slot, View view) {
        this.slot = slot;
        this.view = view;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void render() {
        listener.onRenderSuccess(view, slot.expressViewAcceptedWidth, slot.expressViewAcceptedHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        listener.onAdShow(view, 0);
        listener.onAdDismiss();
    }

    public void destroy() {
    }
}
