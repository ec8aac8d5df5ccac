/*
 * Pairs one Listener with a fixed source id. onClick forwards the clicked view together with that
 * id, so a single Listener can serve many views and branch on the id.
 */
package unnamed;

import android.view.View;

/** A binding's click listener: hands each click to the binding with the id of its source view. */
public final class ClickDispatcher implements View.OnClickListener {
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final Listener mListener;
    /**
     * Fixed at construction. The listener receives this id, not the clicked view's own id.
     */
    private final int mSourceId;

    public ClickDispatcher(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
