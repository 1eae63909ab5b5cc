package app.rate;

/**
 * Receives the rate dialog's button clicks.
 */
public interface RateListener {
    /**
     * Called when the user clicks one of the rate dialog's buttons.
     *
     * @param which dialog button which clicked
     */
    void onRateAction(int which);
}
