/*
 * Shared dialog options: a weakly held listener and remind-button visibility.
 */
package app.rate;

import java.lang.ref.Reference;

public final class RateState {
    public RateState() {
    }

    public Reference<RateListener> listener;

    public boolean showRemindButton = true;

}
