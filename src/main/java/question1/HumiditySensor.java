package question1;

/**
 * Subclasses supply a humidity reading and the shortest interval between value updates.
 */
public abstract class HumiditySensor {

    /**
     * Get the humidity value
     * @return the value
     * @throws Exception
     */
    public abstract float value() throws Exception;

    /**
     * Get the minimal period for value update
     * @return Minimum Period
     */
    public abstract long minimalPeriod();
}
